/*
 * Each override runs the Activity's own handling first and then calls the agent's hook of the same
 * name with the same arguments, so the agent sees every callback in Android's order.
 */
package com.yj.wyxzbt.quick;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.caldario.and.ActManager;
import com.caldario.issue.WGChannelAgent;

/**
 * The game's launcher activity: hands itself to ActManager and its lifecycle to the channel agent.
 */
public class MainActivity extends Activity
{
	/**
	 * Taken at construction, so the agent singleton exists before onCreate runs.
	 */
	private final WGChannelAgent agent = WGChannelAgent.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Set before the agent's onCreate, so code that the agent reaches through ActManager
		// already finds this activity.
		ActManager.setActivity(this);
		agent.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		agent.onStart();
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		agent.onRestart();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		agent.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		agent.onPause();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		agent.onStop();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		agent.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		agent.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The codes pass through unchanged, including a null intent.
		agent.onActivityResult(requestCode, resultCode, data);
	}
}
