/* Stand-in for the QuickSDK channel SDK, which no registry serves: only what MainAgent calls. */
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An order: keeps what it is given and lists it in toString.
 */
public class OrderInfo
{
	private final Map<String, Object> values = new LinkedHashMap<>();

	public String getCpOrderID() { return (String) values.get("cpOrderID"); }

	public void setCpOrderID(String value) { values.put("cpOrderID", value); }
	public void setGoodsName(String value) { values.put("goodsName", value); }
	public void setCount(int value) { values.put("count", value); }
	public void setAmount(double value) { values.put("amount", value); }
	public void setGoodsID(String value) { values.put("goodsID", value); }
	public void setGoodsDesc(String value) { values.put("goodsDesc", value); }
	public void setPrice(double value) { values.put("price", value); }
	public void setExtrasParams(String value) { values.put("extrasParams", value); }

	@Override
	public String toString()
	{
		return "OrderInfo" + values;
	}
}
