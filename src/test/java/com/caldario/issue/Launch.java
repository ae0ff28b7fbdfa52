/*
 * Launches the game activity under Robolectric and drives the agent as the client would, with the
 * SDK log and the agent's events written to standard output.
 */
package com.caldario.issue;

import com.yj.wyxzbt.quick.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start example (README): launches the game activity as Android does and plays the game
 * client, printing the log and the agent's events.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
	@Test
	public void start()
	{
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(MainActivity.class).create().start().resume();
		WGChannelAgent agent = WGChannelAgent.getInstance();
		// Set after launch, so events raised while the activity starts are not printed.
		agent.setEventListener((event, data) -> System.out.println("client event: " + event + " " + data));
		agent.initialize();
		agent.login("");
	}
}
