/*
 * Connects the game's channel-agent calls to the QuickSDK Android SDK. Login, logout, payment,
 * exit and role-report calls build SDK objects from a role JSON string through UserInfo, then post
 * the SDK call to the activity's UI thread. Results come back later through the notifiers
 * registered in onCreate: login, logout and account-switch outcomes become the base class's
 * trigger events, while payment outcomes are only logged. onCreate has to run first, because it
 * registers those notifiers and then posts SDK init. The lifecycle overrides pass each activity
 * callback on to the SDK.
 */
package com.caldario.issue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.caldario.and.ActManager;

import org.json.JSONException;
import org.json.JSONObject;

final class MainAgent extends WGChannelAgent 
{
	/**
	 * Passed with Product_Key to Sdk.init at the end of onCreate.
	 */
	public static final String Product_Code  ="YOUR_QUICKSDK_PRODUCT_CODE";//quicksdk的产品号                  
	public static final String Product_Key   ="YOUR_QUICKSDK_PRODUCT_KEY";//quicksdk的产品key

	/**
	 * Log tag used by every Log.d call in this class.
	 */
	private static String Tag = "amn";

	/**
	 * Reports success to the game at once rather than waiting for the InitNotifier result from
	 * onCreate, which only logs.
	 */
	public void initialize()
	{
		//让客户端可以开始调用sdk
		triggerInitializedEvent(true);
	}
	
	/**
	 * The outcome does not return here; it arrives in the LoginNotifier set in onCreate, which
	 * builds the login JSON on success.
	 */
	public void login(final String param)
	{
		//登录
		ActManager.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run()
			{
				User.getInstance().login(ActManager.getActivity());
			}
		});
	}
	
	/**
	 * On success the LogoutNotifier set in onCreate fires triggerLogoutEvent so the game can go
	 * back to its login screen.
	 */
	public void logout(String param)
	{
		//注销
		ActManager.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				User.getInstance().logout(ActManager.getActivity());
			}
		});
	}
	
	/**
	 * roleJson is the role data parsed by UserInfo.
	 */
	public void pay(final String roleJson,final String orderId,final String goodsId,double amount)
	{
		Log.d(Tag, "pay orderId : " + orderId + ", count : " + amount);
		UserInfo userInfo = new UserInfo(roleJson);
		//支付
		String rolePower;
		// An empty capability is sent as power "0"; any other value is passed through unchanged.
		String roleCapability = userInfo.getRoleCapability();
		if (roleCapability.isEmpty()) {
			rolePower = "0";
		}
		else {
			rolePower = roleCapability;
		}
		
		// The posted Runnable reads this call's own roleInfo and orderInfo; the fields keep only the
		// latest ones.
		final GameRoleInfo roleInfo = this.roleInfo = new GameRoleInfo();//用户当前登录的游戏角色信息，必须传
		roleInfo.setServerID(userInfo.getZoneID());//设置用户当前等级所在的区ID
		roleInfo.setServerName(userInfo.getZoneName());//设置用户当前等级所在的区名称
		roleInfo.setGameRoleName(userInfo.getRoleName());//设置用户当前登录的游戏角色名称
		roleInfo.setGameRoleID(userInfo.getRoleID());//设置用户当前登录的游戏角色ID
		roleInfo.setGameBalance(userInfo.getRoleCurrency());//设置用户当前游戏币余额 游戏币余额数量只能是整数，不能非整数；
		roleInfo.setVipLevel(userInfo.getVIP());//设置用户的VIP等级
		roleInfo.setGameUserLevel(userInfo.getRoleLevel());//设置角色的游戏等级
		roleInfo.setPartyName(userInfo.getGuildName());//设置用户所在帮派。如果没有，传入“无”
		roleInfo.setRoleCreateTime(userInfo.getCreateTime());//设置角色创建时间。10位数时间戳，必须传，因为游戏中的部分功能需要创建多少天之后才能开启，所以该字段非常重要
		roleInfo.setGameRoleGender("男");//设置用户的性别
		roleInfo.setGameRolePower(rolePower);//设置角色的战斗力
		roleInfo.setPartyId("0");//设置用户所在帮会ID 无帮会可填“0”
		roleInfo.setPartyRoleId("0");//设置用户在帮会中的等级ID   291800  无帮会可填“0”
		roleInfo.setPartyRoleName("0");//设置用户在帮会中的等级名称   新手   无帮会可填“0”
		roleInfo.setProfession(userInfo.getRechargeAmount());//设置用户职业名
		roleInfo.setProfessionId("-1");//设置用户职业ID
		roleInfo.setFriendlist("无");//设置用户好友列表
		
		// The ratio must be a decimal integer string, otherwise parseInt throws
		// NumberFormatException before any payment is posted, though the roleInfo field has
		// already been replaced.
		int proportion = Integer.parseInt(userInfo.getRatio());
		Log.d(Tag, "quicksdk ratio:" + proportion);
		final OrderInfo orderInfo = this.orderInfo = new OrderInfo();//订单信息
		orderInfo.setCpOrderID(orderId);//设置游戏的订单号，必须设置此属性
		orderInfo.setGoodsName(userInfo.getProductName());//支付商品的名称，必须设置此属性
		// The cast applies to amount before the multiply, so the fraction is dropped: ratio 10 and
		// amount 6.5 give 10 * 6 = 60.
		orderInfo.setCount(proportion * (int)amount);//设置请求购买的商品数量
		Log.d(Tag, "quicksdk count:" + proportion * (int)amount);
		orderInfo.setAmount(amount);//设置该订单的总金额
		orderInfo.setGoodsID(goodsId);//设置支付商品的ID
		orderInfo.setGoodsDesc(userInfo.getProductDesc());//设置支付商品描述
		orderInfo.setPrice(amount);//设置支付商品的单价
		orderInfo.setExtrasParams(orderId);//设置游戏的透传信息。支付完成后会把该信息回传给游戏
		
		Log.d(Tag, "quicksdk roleInfo:" + roleInfo);
        Log.d(Tag, "quicksdk orderInfo:" + orderInfo);
		
		// The payment result arrives in the PayNotifier set in onCreate, which only writes to the
		// log.
		ActManager.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Payment.getInstance().pay(ActManager.getActivity(), orderInfo , roleInfo);
			}
		});
	}
	
	/**
	 * Shows exactly one exit path: either the SDK's own exit UI or a local confirm dialog, chosen
	 * by isShowExitDialog.
	 */
	public void onExit()
	{
		//isShowExitDialog:quicksdk的退出界面开关，true为开，false为关
		if (QuickSDK.getInstance().isShowExitDialog()) {
			ActManager.getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Sdk.getInstance().exit(ActManager.getActivity());
				}
			});
		} else {
			// 如果游戏没有退出界面，需要游戏自己制作退出界面，退出提示语为“是否退出游戏?”
			new AlertDialog.Builder(ActManager.getActivity())
					.setTitle("退出")
					.setMessage("是否退出游戏?")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								// Confirming posts Sdk.exit; the negative button has a null
								// listener, so cancelling only closes the dialog. Exit success is
								// handled by the ExitNotifier, which ends the process.
								@Override
								public void onClick(DialogInterface dialog,
													int which) {
									ActManager.getActivity().runOnUiThread(new Runnable() {

										@Override
										public void run() {
											Sdk.getInstance().exit(ActManager.getActivity());
										}
									});
								}
							}).setNegativeButton("取消", null).show();
		}

	}
	
	/**
	 * Type "1" is the only code that makes submitExtraData pass true (new role) to
	 * setGameRoleInfo.
	 */
	public void reportCreateRole(final String roleJson)
	{
		//角色创建上报。1表示创建角色
		submitExtraData("1" , roleJson);
	}
	
	public void reportLoginRole(final String roleJson)
	{
		//角色登陆上报。2表示角色登陆
		submitExtraData("2" , roleJson);	
	}
	
	public void reportLevelUp(final String roleJson)
	{
		//角色升级上报。3表示角色升级
		submitExtraData("3" , roleJson);
	}
	
	/**
	 * Builds role data the same way pay does, except profession is fixed at "-1". Type is only
	 * compared with "1", so "2", "3" or any other non-null string all send false, and a null type
	 * throws at the comparison.
	 */
	public void submitExtraData(String type, final String roleJson)
	{
		UserInfo userInfo = new UserInfo(roleJson);
		String rolePower;
		String roleCapability = userInfo.getRoleCapability();
		// Same empty-capability rule as in pay.
		if (roleCapability.isEmpty()) {
			rolePower = "0";
		}
		else {
			rolePower = roleCapability;
		}
		// Each report posts its own object, so a later report or payment made before the UI thread
		// runs does not replace it; the field keeps only the latest.
		final GameRoleInfo reportRoleInfo = this.reportRoleInfo = new GameRoleInfo();
		reportRoleInfo.setServerID(userInfo.getZoneID());//设置用户当前等级所在的区ID
		reportRoleInfo.setServerName(userInfo.getZoneName());//设置用户当前等级所在的区名称
		reportRoleInfo.setGameRoleName(userInfo.getRoleName());//设置用户当前登录的游戏角色名称
		reportRoleInfo.setGameRoleID(userInfo.getRoleID());//设置用户当前登录的游戏角色ID
		reportRoleInfo.setGameBalance(userInfo.getRoleCurrency());//设置用户当前游戏币余额 游戏币余额数量只能是整数，不能非整数；
		reportRoleInfo.setVipLevel(userInfo.getVIP());//设置用户的VIP等级
		reportRoleInfo.setGameUserLevel(userInfo.getRoleLevel());//设置角色的游戏等级
		reportRoleInfo.setPartyName(userInfo.getGuildName());//设置用户所在帮派。如果没有，传入“无”
		reportRoleInfo.setRoleCreateTime(userInfo.getCreateTime());//设置角色创建时间。10位数时间戳，必须传，因为游戏中的部分功能需要创建多少天之后才能开启，所以该字段非常重要
		reportRoleInfo.setGameRoleGender("男");//设置用户的性别
		reportRoleInfo.setGameRolePower(rolePower);//设置角色的战斗力
		reportRoleInfo.setPartyId("0");//设置用户所在帮会ID 无帮会可填“0”
		reportRoleInfo.setPartyRoleId("0");//设置用户在帮会中的等级ID   291800  无帮会可填“0”
		reportRoleInfo.setProfession("-1");//设置用户职业名
		reportRoleInfo.setProfessionId("-1");//设置用户职业ID
		reportRoleInfo.setFriendlist("无");//设置用户好友列表

		// The recharge amount is only logged here, whereas pay sends it as the profession.
		Log.d(Tag, "quicksdk getRechargeAmount:" + userInfo.getRechargeAmount());
		Log.d(Tag, "quicksdk Profession:" + reportRoleInfo.getProfession());
		Log.d(Tag, "quicksdk ProfessionId:" + reportRoleInfo.getProfessionId());
		Log.d(Tag, "quicksdk roleInfo:" + reportRoleInfo);

		if (type.equals("1")) {
			//创建角色时
			ActManager.getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					User.getInstance().setGameRoleInfo(ActManager.getActivity(), reportRoleInfo ,true);
				}
			});
		}
		else {
			//登录、升级时调用此接口 
			ActManager.getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					User.getInstance().setGameRoleInfo(ActManager.getActivity(), reportRoleInfo ,false);
				}
			});
		}
		
	}
	

	/**
	 * Order matters here: SDK onCreate first, then every notifier, then init is posted, so no init
	 * or login callback can fire before its notifier exists.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		Sdk.getInstance().onCreate(ActManager.getActivity());
		
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {
				Log.d(Tag, "quicksdk初始化成功");
			}

			@Override
			public void onFailed(String message, String trace) {
				Log.d(Tag, "quicksdk初始化失败，error message===" + message);
			}
		});
		QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
			@Override
			public void onSuccess(com.quicksdk.entity.UserInfo userInfo) {
				Log.d(Tag, "quicksdk登录成功");
				// Builds {"uid","username","token"} from the SDK user and hands the string to
				// triggerLoginEvent.
				final String channelUid = userInfo.getUID();
				final String channelUsername = userInfo.getUserName();
				final String token = userInfo.getToken();
				
				JSONObject data=new JSONObject();
				try
				{
				data.put("uid", channelUid);
				data.put("username", channelUsername);
				data.put("token", token);
				
				Log.d(Tag,"loginData==" + data.toString());
				triggerLoginEvent(data.toString());
				}
				
				catch(JSONException e)
				{
					// If the JSON cannot be built, only a stack trace is printed and the game gets
					// no login event.
					e.printStackTrace();
				}
				

			}

			// Cancel and failure only log, so the game receives no event and stays waiting.
			@Override
			public void onCancel() {
				Log.d(Tag, "quicksdk登录取消");
			}

			@Override
			public void onFailed(String message, String trace) {
				Log.d(Tag, "quicksdk登录失败，error message==" + message);
			}
		});
		QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
			@Override
			public void onSuccess() {
				Log.d(Tag, "quicksdk注销成功");
				//游戏退出到登陆界面
				triggerLogoutEvent();
				Log.d(Tag,"注销成功==");
			}

			@Override
			public void onFailed(String message, String trace) {
				Log.d(Tag, "quicksdk注销失败，error message==" + message);
			}
		});
		// A successful switch is passed to the game only as a logout; the new account's UserInfo
		// is not forwarded.
		QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
			@Override
			public void onSuccess(com.quicksdk.entity.UserInfo userInfo) {
				Log.d(Tag, "quicksdk切换账号成功");
				triggerLogoutEvent();
			}

			@Override
			public void onFailed(String message, String trace) {
				Log.d(Tag, "quicksdk切换账号失败");
			}

			@Override
			public void onCancel() {
				Log.d(Tag, "quicksdk切换账号取消");
			}
		});
		
		// None of the three outcomes sends an event to the game; these callbacks only log.
		QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
			@Override
			public void onSuccess(String sdkOrderID, String cpOrderID,
								  String extrasParams) {
				// CP需要根据服务器验证充值是否成功的情况
				Log.d(Tag, "quicksdk支付成功");
				Log.d(Tag, "sdkOrderID:" + sdkOrderID + " cpOrderID:" + cpOrderID + " extrasParams:" + extrasParams);
			}

			@Override
			public void onFailed(String cpOrderID, String message, String trace) {
				Log.d(Tag, "quicksdk支付失败");
				Log.d(Tag, "支付失败信息message:" + message + " cpOrderID:" + cpOrderID + " trace:" + trace);
			}

			@Override
			public void onCancel(String cpOrderID) {
				// CP需要根据服务器验证充值取消的情况
				Log.d(Tag, "quicksdk支付取消");
			}
		});

		// On success the activity is finished and the process is killed; failure only logs and the
		// app keeps running.
		QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
			@Override
			public void onSuccess() {
				Log.d(Tag, "quicksdk退出成功");
				Log.d(Tag,"退出成功==");
				ActManager.getActivity().finish();
				android.os.Process.killProcess(android.os.Process.myPid()); //kill掉任务管理器的进程
				System.exit(0); //虚拟机退出点
			}

			@Override
			public void onFailed(String message, String trace) {
				Log.d(Tag, "quicksdk退出失败");
			}
		});
		
		// Posted last so that every notifier above is already registered when init reports its
		// result.
		ActManager.getActivity().runOnUiThread(new Runnable() {   
            @Override  
            public void run() {  
            	Sdk.getInstance().init(ActManager.getActivity(), Product_Code, Product_Key);
            }
        });
		
	}
	
	/**
	 * Each lifecycle override below calls super (except onActivityResult) and then the matching
	 * Sdk method with the current activity.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		Sdk.getInstance().onDestroy(ActManager.getActivity());
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Sdk.getInstance().onNewIntent(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every activity result is handed to the SDK, whatever its request code.
		Sdk.getInstance().onActivityResult(ActManager.getActivity(), requestCode, resultCode, data);
	}

	@Override
	public void onPause() {
		super.onPause();
		Sdk.getInstance().onPause(ActManager.getActivity());
	}

	@Override
	public void onRestart() {
		super.onRestart();
		Sdk.getInstance().onRestart(ActManager.getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		Sdk.getInstance().onResume(ActManager.getActivity());
	}

	@Override
	public void onStart() {
		super.onStart();
		Sdk.getInstance().onStart(ActManager.getActivity());
	}

	@Override
	public void onStop() {
		super.onStop();
		Sdk.getInstance().onStop(ActManager.getActivity());
	}

	/**
	 * Replaced on each pay or submitExtraData call, so they always hold the objects from the most
	 * recent call; they are public and start as null until the first such call.
	 */
	public GameRoleInfo roleInfo = null;
	public GameRoleInfo reportRoleInfo = null;
	public OrderInfo orderInfo = null;
}
