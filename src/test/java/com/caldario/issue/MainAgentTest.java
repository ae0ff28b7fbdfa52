package com.caldario.issue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.quicksdk.QuickSDK;
import com.yj.wyxzbt.quick.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainAgentTest
{
	/**
	 * Left without its closing brace, so each test appends its own keys and then "}". The unquoted
	 * keys and single quotes parse because org.json is lenient.
	 */
	private static final String ROLE = "{zoneID:'1',zoneName:'S1',roleID:'r9',roleName:'Hero',roleLevel:'30',roleCurrency:'500',"
			+ "vip:'3',guildName:'G',createTime:'1700000000',rechargeAmount:'66',ratio:10,productName:'Gems',productDesc:'60 gems'";

	private ActivityController<MainActivity> controller;
	private WGChannelAgent agent;
	private final List<String> events = new ArrayList<>();

	@Before
	public void launch()
	{
		// setup() runs create, start and resume, so before each test the SDK has logged onCreate,
		// init, onStart and onResume; the listener set next replaces any earlier one.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		agent = WGChannelAgent.getInstance();
		agent.setEventListener((event, data) -> events.add(event + " " + data));
	}

	/** Each call that reached the SDK stand-in, as it logged it. */
	private static List<String> sdkCalls()
	{
		List<String> calls = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("quicksdk")) {
			calls.add(item.msg);
		}
		return calls;
	}

	private static String agentLog()
	{
		return ShadowLog.getLogsForTag("amn").toString();
	}

	private static String lastCall()
	{
		List<String> calls = sdkCalls();
		return calls.get(calls.size() - 1);
	}

	/** Runs calls as the client does, off the UI thread, and then lets the UI thread run what they posted. */
	private static void fromClientThread(Runnable calls) throws InterruptedException
	{
		// join makes sure both calls have run; idle then runs whatever they posted to the main
		// looper, which Robolectric holds until asked.
		Thread client = new Thread(calls);
		client.start();
		client.join();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launchCreatesAndInitsTheSdk()
	{
		// Entries 0 and 1 show that the SDK is created first and then initialized with the
		// placeholder product code and key.
		assertTrue(sdkCalls().get(0).startsWith("onCreate"));
		assertTrue(sdkCalls().get(1).endsWith("YOUR_QUICKSDK_PRODUCT_CODE, YOUR_QUICKSDK_PRODUCT_KEY]"));
		assertTrue(agentLog().contains("quicksdk初始化成功"));
	}

	@Test
	public void lifecycleReachesTheSdk()
	{
		controller.pause().stop().restart().resume().newIntent(new Intent("again"));
		shadowOf(controller.get()).callOnActivityResult(7, -1, null);
		controller.pause().stop().destroy();
		StringBuilder calls = new StringBuilder();
		for (String call : sdkCalls()) {
			calls.append(call, 0, call.indexOf(' ')).append(' ');
		}
		assertEquals("onCreate init onStart onResume onPause onStop onRestart onStart onResume onNewIntent "
				+ "onActivityResult onPause onStop onDestroy ", calls.toString());
		// Counting onCreate as 0, onActivityResult is entry 10, and its arguments end with the
		// request code, the result code and the null intent.
		assertTrue(sdkCalls().get(10).endsWith(", 7, -1, null]"));
	}

	@Test
	public void initializeTellsTheClientAtOnce()
	{
		agent.initialize();
		// The event arrives before initialize returns; no earlier event is recorded, since the
		// listener was set after launch.
		assertEquals("[initialized true]", events.toString());
	}

	@Test
	public void loginSendsTheAccount() throws Exception
	{
		agent.login("");
		assertEquals(1, events.size());
		// Strips the "login " prefix to parse the data as JSON; the token is a fresh UUID, so only
		// its presence is checked.
		JSONObject data = new JSONObject(events.get(0).substring("login ".length()));
		assertEquals("guest", data.getString("uid"));
		assertEquals("guest", data.getString("username"));
		assertFalse(data.getString("token").isEmpty());
	}

	@Test
	public void logoutAndSwitchedAccountSendLogout()
	{
		agent.logout("");
		// A switch begun on the SDK side answers the notifier that the agent registered, and the
		// agent reports it as a logout with empty data, hence the trailing space.
		QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new com.quicksdk.entity.UserInfo("u2", "other", "t2"));
		assertEquals("[logout , logout ]", events.toString());
	}

	@Test
	public void paySendsOrderAndRole() throws Exception
	{
		agent.pay(ROLE + ",roleCapability:'8800'}", "ORDER-1", "goods.60", 6.5);
		// serverID and serverName come from zoneID and zoneName, goodsName and goodsDesc from
		// productName and productDesc; amount and price are both 6.5, and extrasParams repeats the
		// order id.
		assertTrue(lastCall(), lastCall().endsWith("OrderInfo{cpOrderID=ORDER-1, goodsName=Gems, count=60, amount=6.5, goodsID=goods.60, "
				+ "goodsDesc=60 gems, price=6.5, extrasParams=ORDER-1}, GameRoleInfo{serverID=1, serverName=S1, gameRoleName=Hero, "
				+ "gameRoleID=r9, gameBalance=500, vipLevel=3, gameUserLevel=30, partyName=G, roleCreateTime=1700000000, "
				+ "gameRoleGender=男, gameRolePower=8800, partyId=0, partyRoleId=0, partyRoleName=0, profession=66, professionId=-1, friendlist=无}]"));
		assertTrue(agentLog().contains("cpOrderID:ORDER-1"));

		// Two orders from a thread other than the UI thread must each reach the SDK with their own
		// role, Hero then Mage, in call order.
		fromClientThread(() -> {
			agent.pay(ROLE + "}", "ORDER-4", "goods.60", 6);
			agent.pay(ROLE.replace("'Hero'", "'Mage'") + "}", "ORDER-5", "goods.60", 6);
		});
		List<String> calls = sdkCalls();
		assertTrue(calls.get(calls.size() - 2).contains("cpOrderID=ORDER-4") && calls.get(calls.size() - 2).contains("gameRoleName=Hero"));
		assertTrue(lastCall().contains("cpOrderID=ORDER-5") && lastCall().contains("gameRoleName=Mage"));
	}

	@Test
	public void emptyCapabilityIsSentAsZero()
	{
		agent.pay(ROLE + ",roleCapability:''}", "ORDER-2", "goods.60", 6);
		// An empty capability string is sent as "0", not as an empty field.
		assertTrue(lastCall().contains("gameRolePower=0,"));
	}

	@Test
	public void ratioThatIsNoIntegerSendsNothing()
	{
		// The ratio is parsed as an integer before anything reaches the SDK, so "1.5" throws out
		// of pay and no pay is logged.
		assertThrows(NumberFormatException.class, () -> agent.pay(ROLE + ",ratio:'1.5'}", "ORDER-3", "goods.60", 6));
		assertFalse(lastCall().startsWith("pay"));
	}

	@Test
	public void roleReportsFlagOnlyCreatedRolesAsNew() throws Exception
	{
		agent.reportCreateRole(ROLE + "}");
		assertTrue(lastCall().contains("gameRoleName=Hero") && lastCall().endsWith(", true]"));
		agent.reportLoginRole(ROLE + "}");
		assertTrue(lastCall().endsWith(", false]"));
		agent.reportLevelUp("not json");
		// Text that is not JSON still yields a report, with every field empty and the new-role
		// flag false.
		assertTrue(lastCall().contains("{serverID=, serverName=, gameRoleName=, ") && lastCall().endsWith(", false]"));

		fromClientThread(() -> {
			agent.reportCreateRole(ROLE + "}");
			agent.reportLevelUp(ROLE.replace("'Hero'", "'Mage'") + "}");
		});
		List<String> calls = sdkCalls();
		assertTrue(calls.get(calls.size() - 2).contains("gameRoleName=Hero") && calls.get(calls.size() - 2).endsWith(", true]"));
		assertTrue(lastCall().contains("gameRoleName=Mage") && lastCall().endsWith(", false]"));
	}

	@Test
	public void exitAsksFirstThenEndsTheGame()
	{
		agent.onExit();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出", shadowOf(dialog).getTitle());
		assertEquals("是否退出游戏?", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(controller.get().isFinishing());

		agent.onExit();
		final int[] status = {-1};
		// Catches System.exit: checkPermission allows everything else, including removing this
		// manager later, and checkExit records the status and throws, so the test JVM keeps
		// running.
		System.setSecurityManager(new SecurityManager()
		{
			@Override
			public void checkPermission(java.security.Permission perm) {}

			@Override
			public void checkExit(int code)
			{
				status[0] = code;
				throw new SecurityException("exit");
			}
		});
		try {
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		catch (SecurityException expected) {
		}
		finally {
			System.setSecurityManager(null);
		}
		assertTrue(lastCall().startsWith("exit"));
		assertTrue(controller.get().isFinishing());
		// A confirmed exit calls the SDK's exit, finishes the activity and ends the process with
		// status 0.
		assertEquals(0, status[0]);
	}
}
