/* Stand-in for the QuickSDK channel SDK, which no registry serves: only what MainAgent calls. */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;

/**
 * init and exit answer their notifiers at once; the lifecycle calls only log.
 */
public class Sdk
{
	/**
	 * Every call only logs its arguments; init and exit also call the stored notifier's onSuccess
	 * at once, so neither can report failure.
	 */
	private static final Sdk instance = new Sdk();

	public static Sdk getInstance()
	{
		return instance;
	}

	public void init(Activity activity, String productCode, String productKey)
	{
		QuickSDK.log("init", activity, productCode, productKey);
		QuickSDK.getInstance().initNotifier.onSuccess();
	}

	public void exit(Activity activity)
	{
		QuickSDK.log("exit", activity);
		QuickSDK.getInstance().exitNotifier.onSuccess();
	}

	public void onCreate(Activity activity) { QuickSDK.log("onCreate", activity); }
	public void onStart(Activity activity) { QuickSDK.log("onStart", activity); }
	public void onRestart(Activity activity) { QuickSDK.log("onRestart", activity); }
	public void onResume(Activity activity) { QuickSDK.log("onResume", activity); }
	public void onPause(Activity activity) { QuickSDK.log("onPause", activity); }
	public void onStop(Activity activity) { QuickSDK.log("onStop", activity); }
	public void onDestroy(Activity activity) { QuickSDK.log("onDestroy", activity); }
	public void onNewIntent(Intent intent) { QuickSDK.log("onNewIntent", intent); }

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
	{
		QuickSDK.log("onActivityResult", activity, requestCode, resultCode, data);
	}
}
