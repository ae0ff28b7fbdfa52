/*
 * Base of the channel agent. One lazily built instance takes the client's calls and the activity's
 * lifecycle hooks, and it reports results back through one listener as (event, data) string pairs.
 * Subclasses call the protected trigger methods from their SDK callbacks. While no listener is
 * set, those events are dropped.
 */
package com.caldario.issue;

import android.content.Intent;
import android.os.Bundle;

/**
 * The channel agent as the game client and the activity see it: the client's calls, the host
 * lifecycle (nothing to do here) and the events told back to the client's one listener.
 */
public abstract class WGChannelAgent
{
	public interface EventListener
	{
		void onEvent(String event, String data);
	}

	private static WGChannelAgent instance;
	private EventListener listener;

	/**
	 * Synchronized so that threads racing on the first call still get one instance; the first
	 * caller builds it.
	 */
	public static synchronized WGChannelAgent getInstance()
	{
		if (instance == null) {
			instance = new MainAgent();
		}
		return instance;
	}

	/**
	 * A later call replaces the listener; passing null silences all events.
	 */
	public void setEventListener(EventListener listener)
	{
		this.listener = listener;
	}

	private void trigger(String event, String data)
	{
		if (listener != null) {
			listener.onEvent(event, data);
		}
	}

	/**
	 * The flag becomes the data "true" or "false".
	 */
	protected void triggerInitializedEvent(boolean success)
	{
		trigger("initialized", String.valueOf(success));
	}

	protected void triggerLoginEvent(String data)
	{
		trigger("login", data);
	}

	protected void triggerLogoutEvent()
	{
		trigger("logout", "");
	}

	public abstract void initialize();
	public abstract void login(String param);
	public abstract void logout(String param);
	public abstract void pay(String roleJson, String orderId, String goodsId, double amount);
	public abstract void onExit();
	public abstract void reportCreateRole(String roleJson);
	public abstract void reportLoginRole(String roleJson);
	public abstract void reportLevelUp(String roleJson);

	public void onCreate(Bundle savedInstanceState) {}
	public void onStart() {}
	public void onRestart() {}
	public void onResume() {}
	public void onPause() {}
	public void onStop() {}
	public void onDestroy() {}
	public void onNewIntent(Intent intent) {}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
