/*
 * Static slot for the activity: null until MainActivity.onCreate sets it; a later set replaces it.
 */
package com.caldario.and;

import android.app.Activity;

/**
 * Holds the game's activity, which the channel agent hands to the SDK.
 */
public final class ActManager
{
	private static Activity activity;

	public static Activity getActivity()
	{
		return activity;
	}

	public static void setActivity(Activity act)
	{
		activity = act;
	}
}
