/* Stand-in for the QuickSDK channel SDK, which no registry serves: only what MainAgent calls. */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/**
 * Takes no money: every order is answered as not paid.
 */
public class Payment
{
	private static final Payment instance = new Payment();

	public static Payment getInstance()
	{
		return instance;
	}

	public void pay(Activity activity, OrderInfo order, GameRoleInfo role)
	{
		QuickSDK.log("pay", activity, order, role);
		QuickSDK.getInstance().payNotifier.onFailed(order.getCpOrderID(), "nothing was paid: the stand-in takes no payment", "");
	}
}
