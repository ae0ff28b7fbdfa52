/* Stand-in for the QuickSDK channel SDK, which no registry serves: only what MainAgent calls. */
package com.quicksdk;

import android.util.Log;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.Arrays;

/**
 * Keeps the game's notifiers, which Sdk, User and Payment answer.
 */
public class QuickSDK
{
	private static final QuickSDK instance = new QuickSDK();

	InitNotifier initNotifier;
	LoginNotifier loginNotifier;
	LogoutNotifier logoutNotifier;
	SwitchAccountNotifier switchAccountNotifier;
	PayNotifier payNotifier;
	ExitNotifier exitNotifier;

	public static QuickSDK getInstance()
	{
		return instance;
	}

	/** Logs a call that reached the SDK, with what it was given. */
	static void log(String call, Object... args)
	{
		Log.d("quicksdk", call + " " + Arrays.toString(args));
	}

	/** The stand-in has no exit screen of its own, so the game shows its own. */
	public boolean isShowExitDialog()
	{
		return false;
	}

	/** The SDK's side: an account switch started on its own screens answers this notifier. */
	public SwitchAccountNotifier getSwitchAccountNotifier()
	{
		return switchAccountNotifier;
	}

	public void setInitNotifier(InitNotifier notifier) { initNotifier = notifier; }
	public void setLoginNotifier(LoginNotifier notifier) { loginNotifier = notifier; }
	public void setLogoutNotifier(LogoutNotifier notifier) { logoutNotifier = notifier; }
	public void setSwitchAccountNotifier(SwitchAccountNotifier notifier) { switchAccountNotifier = notifier; }
	public void setPayNotifier(PayNotifier notifier) { payNotifier = notifier; }
	public void setExitNotifier(ExitNotifier notifier) { exitNotifier = notifier; }
}
