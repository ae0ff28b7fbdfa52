/*
 * Parses one JSON text once, then reads named fields from it as strings; every getter returns text
 * and never null, so callers need no null checks.
 */
package com.caldario.issue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The role data that the game client sends as JSON; a missing key, or text that is no JSON,
 * reads as "".
 */
public class UserInfo
{
	/**
	 * The initializer runs before the constructor body, so when parsing throws, this empty object
	 * stays and every getter falls back to "".
	 */
	private JSONObject data = new JSONObject();

	public UserInfo(String json)
	{
		try {
			data = new JSONObject(json);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private String get(String key)
	{
		// optString turns a value that is not a string into text, so a numeric ratio:10 reads as
		// "10".
		return data.optString(key, "");
	}

	public String getZoneID() { return get("zoneID"); }
	public String getZoneName() { return get("zoneName"); }
	public String getRoleID() { return get("roleID"); }
	public String getRoleName() { return get("roleName"); }
	public String getRoleLevel() { return get("roleLevel"); }
	public String getRoleCurrency() { return get("roleCurrency"); }
	public String getRoleCapability() { return get("roleCapability"); }
	public String getVIP() { return get("vip"); }
	public String getGuildName() { return get("guildName"); }
	public String getCreateTime() { return get("createTime"); }
	public String getRechargeAmount() { return get("rechargeAmount"); }
	public String getRatio() { return get("ratio"); }
	public String getProductName() { return get("productName"); }
	public String getProductDesc() { return get("productDesc"); }
}
