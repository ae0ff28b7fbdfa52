/* Stand-in for the QuickSDK channel SDK, which no registry serves: only what MainAgent calls. */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/**
 * Signs in a local guest account with a fresh token; logout answers at once.
 */
public class User
{
	private static final User instance = new User();

	public static User getInstance()
	{
		return instance;
	}

	public void login(Activity activity)
	{
		QuickSDK.log("login", activity);
		QuickSDK.getInstance().loginNotifier.onSuccess(new UserInfo("guest", "guest", UUID.randomUUID().toString()));
	}

	public void logout(Activity activity)
	{
		QuickSDK.log("logout", activity);
		QuickSDK.getInstance().logoutNotifier.onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreateRole)
	{
		QuickSDK.log("setGameRoleInfo", activity, role, isCreateRole);
	}
}
