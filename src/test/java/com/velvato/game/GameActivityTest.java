/*
 * Robolectric tests that launch GameActivity, call GameActivity.This.sdk the way the Unity scripts
 * do, and check the logged traffic. Each check reads ShadowLog: "UnityPlayer" holds what the
 * driver object got, "UCGameSdk" holds what the SDK took, and "Unity" holds the plug-in's own log.
 * SDK answers arrive as tasks posted to the main looper, so a test makes its call, runs idle(),
 * and only then asserts on the answers. Some tests instead use create() alone, so the first init
 * answer is still queued when they call in.
 */
package com.velvato.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import cn.uc.gamesdk.UCGameSdk;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/** Android launches GameActivity; each test then calls GameActivity.This.sdk as the Unity scripts do. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	private static final String ROLE = "{\"roleId\":\"r1\",\"roleName\":\"Li\",\"level\":7,\"serverId\":3,\"serverName\":\"S3\",\"regTime\":1700000000}";
	private static final String PAY = "{\"amount\":600,\"extInfo\":\"sig\",\"extInfo2\":\"cb\"}";

	private ActivityController<GameActivity> controller;

	/** Android's launch of the activity, up to resumed, with the SDK's answers delivered. */
	private GameActivity launch(Intent intent) {
		controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
		return controller.get();
	}

	@After
	public void destroyActivity() {
		if (controller != null && !controller.get().isDestroyed()) {
			controller.pause().stop().destroy();
		}
	}

	/**
	 * Runs every task queued on the main looper, including SDK events that other events post while
	 * running.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The messages logged under a tag: "UnityPlayer" is what the "driver" object got, "UCGameSdk" what the SDK took. */
	private static List<String> log(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * Counts the messages under the tag that contain the part as a substring; a message counts
	 * once even if the part appears in it twice.
	 */
	private static int count(String tag, String part) {
		int n = 0;
		for (String message : log(tag)) {
			if (message.contains(part)) {
				n++;
			}
		}
		return n;
	}

	/**
	 * The launch URI wins over the "data" extra for pullup_info, and the game settings that are
	 * checked are fixed: gameId 810005, user change on, landscape.
	 */
	@Test
	public void startInitsTheSdkWithGameSettingsAndPullupData() {
		Intent intent = new Intent(Intent.ACTION_MAIN, Uri.parse("game://pullup?from=uc")).putExtra("data", "extra");
		launch(intent);
		assertEquals(1, count("UCGameSdk", "initSdk {"));
		assertEquals(1, count("UCGameSdk", "gameId=810005, enableUserChange=true, orientation=LANDSCAPE"));
		assertEquals(1, count("UCGameSdk", "pullup_info=game://pullup?from=uc"));
	}

	/**
	 * With no URI in the intent, pullup_info falls back to the "data" extra.
	 */
	@Test
	public void pullupInfoFallsBackToTheDataExtra() {
		launch(new Intent(Intent.ACTION_MAIN).putExtra("data", "from-extra"));
		assertEquals(1, count("UCGameSdk", "pullup_info=from-extra"));
	}

	/**
	 * The whole-list equality proves that exactly one answer is sent, with no duplicate.
	 */
	@Test
	public void initAfterTheSdkSucceededAnswersOnce() {
		launch(new Intent(Intent.ACTION_MAIN)).sdk.init();
		idle();
		assertEquals(List.of("driver.SDKKitOnResponse(1_success)"), log("UnityPlayer"));
	}

	/**
	 * Only create() runs here, so the init success is still queued when init() is called. No
	 * answer may come before idle(), and exactly one must come after it.
	 */
	@Test
	public void initBeforeTheSdkSucceededAnswersOnce() {
		controller = Robolectric.buildActivity(GameActivity.class).create();
		GameActivity.This.sdk.init();
		assertTrue(log("UnityPlayer").isEmpty());
		idle();
		assertEquals(List.of("driver.SDKKitOnResponse(1_success)"), log("UnityPlayer"));
	}

	@Test
	public void initFailureInitsAgain() {
		launch(new Intent(Intent.ACTION_MAIN));
		UCGameSdk.defaultSdk().dispatch(2, "timeout");
		idle();
		assertEquals(1, count("Unity", "初始化失败->data:timeout"));
		assertEquals(2, count("UCGameSdk", "initSdk {"));
		GameActivity.This.sdk.init();
		assertEquals(List.of("driver.SDKKitOnResponse(1_success)"), log("UnityPlayer"));
	}

	/**
	 * The first initSdk is made to fail before the activity exists. init() is called while the
	 * answer is pending, and its single answer must wait for the retry to succeed.
	 */
	@Test
	public void initBeforeAFailedFirstInitAnswersAfterTheRetry() {
		UCGameSdk.defaultSdk().failNextInit("timeout");
		controller = Robolectric.buildActivity(GameActivity.class).create();
		GameActivity.This.sdk.init();
		idle();
		assertEquals(2, count("UCGameSdk", "initSdk {"));
		assertEquals(List.of("driver.SDKKitOnResponse(1_success)"), log("UnityPlayer"));
	}

	/**
	 * Offline, the plug-in skips init and shows a dialog. The positive button opens system
	 * Settings for a result. The network is restored before that result returns, so the return
	 * path finds it online; it then runs initSdk once and answers the earlier init() once.
	 */
	@Test
	public void noNetworkShowsADialogWhoseSettingsReturnInits() {
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		GameActivity activity = launch(new Intent(Intent.ACTION_MAIN));
		assertEquals(0, count("UCGameSdk", "initSdk"));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Settings.ACTION_SETTINGS, settings.getAction());
		activity.sdk.init();
		shadowOf(cm).setActiveNetworkInfo(online);
		shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
		idle();
		assertEquals(1, count("UCGameSdk", "initSdk {"));
		assertEquals(List.of("driver.SDKKitOnResponse(1_success)"), log("UnityPlayer"));
	}

	/**
	 * FLAG_ACTIVITY_BROUGHT_TO_FRONT marks the activity as a repeat. It must finish without any
	 * SDK call, and every lifecycle hook must only log that it is a repeat.
	 */
	@Test
	public void aRepeatedActivityFinishesWithoutInitAndOnlyLogsItsLifecycle() {
		GameActivity activity = launch(new Intent(Intent.ACTION_MAIN).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
		// These calls drive onNewIntent, onPause, onStop, onRestart and onStart, so that each hook
		// runs.
		controller.newIntent(new Intent()).pause().stop().restart();
		shadowOf(activity).callOnActivityResult(0, Activity.RESULT_OK, null);
		controller.destroy();
		assertTrue(activity.isFinishing());
		assertTrue(log("UCGameSdk").isEmpty());
		for (String call : new String[] {"onStart", "onRestart", "onStop", "onNewIntent", "onActivityResult", "onDestroy"}) {
			assertTrue(call, count("Unity", call + " is repeat activity!") > 0);
		}
		// Unlike the others, the onResume message is logged under the tag "onResume", and the
		// onPause message carries an "AppActivity:" prefix.
		assertTrue(count("onResume", "is repeat activity!") > 0);
		assertTrue(count("Unity", "AppActivity:onPause is repeat activity!") > 0);
	}

	/**
	 * The uid sent to Unity is the session id from event 4, which is 36 hex and dash characters.
	 */
	@Test
	public void loginSendsTheSessionIdToUnity() {
		launch(new Intent(Intent.ACTION_MAIN)).sdk.login();
		idle();
		String message = log("UnityPlayer").get(0);
		assertTrue(message, message.matches("driver\\.SDKKitOnResponse\\(2_\\{\"userName\":\"userName\",\"uid\":\"[0-9a-f-]{36}\"\\}\\)"));
		// The message ends with the uid followed by the three characters quote, brace and
		// parenthesis. Taking length-39 to length-3 therefore cuts out exactly the 36-character
		// id.
		assertEquals(1, count("Unity", "登录成功->sid:" + message.substring(message.length() - 39, message.length() - 3)));
	}

	/**
	 * login() runs before the queued init success is delivered, so it logs the not-initialised
	 * message. A login failure (event 5) is logged and sends Unity nothing.
	 */
	@Test
	public void loginFailureAndLoginBeforeInitAreLogged() {
		controller = Robolectric.buildActivity(GameActivity.class).create();
		GameActivity.This.sdk.login();
		assertEquals(1, count("Unity", "未初始化或正在初始化时调用此接口将抛出此异常"));
		UCGameSdk.defaultSdk().dispatch(5, "denied");
		idle();
		assertEquals(1, count("Unity", "登录失败->desc:denied"));
		assertTrue(log("UnityPlayer").isEmpty());
	}

	/**
	 * With the default answer, event 8 is logged as the pay screen closing. After
	 * answerNextPayPaid, event 7 is logged as an order created.
	 */
	@Test
	public void payUsesTheUidAndTheOrderResultIsLogged() {
		GameActivity activity = launch(new Intent(Intent.ACTION_MAIN));
		activity.sdk.setUid("10086");
		activity.sdk.pay(PAY);
		idle();
		assertEquals(1, count("UCGameSdk", "pay {callbackInfo=cb, sign=sig, accountId=10086, signType=MD5, amount=600}"));
		assertEquals(1, count("Unity", "支付界面关闭->orderInfo：OrderInfo{orderId=order"));
		UCGameSdk.defaultSdk().answerNextPayPaid();
		activity.sdk.pay(PAY);
		idle();
		assertEquals(1, count("Unity", "订单已生成，获取支付结果请留意服务端回调->orderInfo：OrderInfo{orderId=order"));
	}

	/**
	 * A pay with no uid set and a pay with a non-numeric amount each log their own error, and
	 * neither call reaches the SDK.
	 */
	@Test
	public void payWithoutUidOrWithBadJsonPaysNothing() {
		GameActivity activity = launch(new Intent(Intent.ACTION_MAIN));
		activity.sdk.pay(PAY);
		activity.sdk.pay("{\"amount\":\"six\"}");
		idle();
		assertEquals(1, count("Unity", "传入参数错误异常处理"));
		assertEquals(1, count("Unity", "支付数据解析异常->data:{\"amount\":\"six\"}"));
		assertEquals(0, count("UCGameSdk", "pay "));
	}

	/**
	 * All three reports submit the same role data, so the same line appears three times.
	 */
	@Test
	public void roleReportsSubmitTheRoleData() {
		GameActivity activity = launch(new Intent(Intent.ACTION_MAIN));
		activity.sdk.createRole(ROLE);
		activity.sdk.enterScene(ROLE);
		activity.sdk.roleUpgrade(ROLE);
		assertEquals(3, count("UCGameSdk", "submitRoleData {roleCTime=1700000000, roleId=r1, roleName=Li, zoneId=3, roleLevel=7, zoneName=S3}"));
	}

	/**
	 * An unparseable "{" is logged under a message specific to each report, and nothing is
	 * submitted.
	 */
	@Test
	public void roleReportsWithBadJsonAreLogged() {
		GameActivity activity = launch(new Intent(Intent.ACTION_MAIN));
		activity.sdk.createRole("{");
		activity.sdk.enterScene("{");
		activity.sdk.roleUpgrade("{");
		assertEquals(1, count("Unity", "创建角色异常->data:{"));
		assertEquals(1, count("Unity", "进入游戏异常->data:{"));
		assertEquals(1, count("Unity", "角色升级异常->data:{"));
		assertEquals(0, count("UCGameSdk", "submitRoleData"));
	}

	/**
	 * A logout with no login is logged as failed. After a login, a logout makes the driver show
	 * its login view with the argument "other".
	 */
	@Test
	public void logoutShowsTheLoginViewAndAFailedLogoutIsLogged() {
		GameActivity activity = launch(new Intent(Intent.ACTION_MAIN));
		activity.sdk.logout();
		idle();
		assertEquals(1, count("Unity", "退出账号失败"));
		activity.sdk.login();
		activity.sdk.logout();
		idle();
		assertEquals(1, count("UnityPlayer", "driver.ShowTencentLoginView(other)"));
	}

	/**
	 * Event 16 (exit cancelled) is only logged and the game keeps running. quitGame finishes the
	 * activity, starts the home screen and kills the process.
	 */
	@Test
	public void quitFinishesGoesHomeAndKillsTheProcess() {
		GameActivity activity = launch(new Intent(Intent.ACTION_MAIN));
		UCGameSdk.defaultSdk().dispatch(16, "stay");
		idle();
		assertEquals(1, count("Unity", "放弃退出，继续游戏->desc:stay"));
		assertFalse(activity.isFinishing());
		activity.sdk.quitGame();
		idle();
		assertTrue(activity.isFinishing());
		assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	/**
	 * After destroy, the SDK still takes the login call, but no event reaches Unity.
	 */
	@Test
	public void afterDestroyNoSdkEventReachesThePlugin() {
		GameActivity activity = launch(new Intent(Intent.ACTION_MAIN));
		controller.pause().stop().destroy();
		activity.sdk.login();
		idle();
		assertEquals(1, count("UCGameSdk", "login"));
		assertTrue(log("UnityPlayer").isEmpty());
	}
}
