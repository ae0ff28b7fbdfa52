/* Stand-in for the QuickSDK channel SDK, which no registry serves: only what MainAgent calls. */
package com.quicksdk.entity;

/**
 * The signed-in channel account.
 */
public class UserInfo
{
	private final String uid;
	private final String userName;
	private final String token;

	public UserInfo(String uid, String userName, String token)
	{
		this.uid = uid;
		this.userName = userName;
		this.token = token;
	}

	public String getUID() { return uid; }
	public String getUserName() { return userName; }
	public String getToken() { return token; }
}
