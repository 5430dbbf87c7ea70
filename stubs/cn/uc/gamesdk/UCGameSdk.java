package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.param.SDKParams;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the UC game SDK, a sign-in and billing service that is not rebuilt here. It logs
 * each call it takes under the tag "UCGameSdk" and answers with SDK events: each is posted to the
 * main looper and handed to the @Subscribe methods of every receiver registered at delivery.
 * Events: 1 init succeeded, 2 init failed, 4 login succeeded (session id), 5 login failed,
 * 7 order created, 8 pay screen closed (both with the order), 13 logout succeeded, 14 logout
 * failed, 15 exit, 16 exit cancelled. Init answers 1, unless a test has called failNextInit.
 * Nothing is paid here: pay answers 8, unless a test has called answerNextPayPaid.
 */
public class UCGameSdk {

	private static final String TAG = "UCGameSdk";
	private static final UCGameSdk SDK = new UCGameSdk();

	private final List<SDKEventReceiver> receivers = new CopyOnWriteArrayList<SDKEventReceiver>();
	private boolean initialised;
	private boolean loggedIn;
	private boolean nextPayPaid;
	private String nextInitFailure;
	private int orders;

	public static UCGameSdk defaultSdk() {
		return SDK;
	}

	public void registerSDKEventReceiver(SDKEventReceiver receiver) {
		if (receiver != null && !receivers.contains(receiver)) {
			receivers.add(receiver);
		}
	}

	public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
		receivers.remove(receiver);
	}

	/** Starts a new session: nothing else is taken until event 1 has been delivered. */
	public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
		if (activity == null) {
			throw new AliLackActivityException();
		}
		Log.d(TAG, "initSdk " + params);
		initialised = false;
		loggedIn = false;
		final String failure = nextInitFailure;
		nextInitFailure = null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (failure != null) {
					deliver(2, failure);
					return;
				}
				initialised = true;
				deliver(1);
			}
		});
	}

	public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		accept(activity, "login", params);
		loggedIn = true;
		dispatch(4, UUID.randomUUID().toString());
	}

	public void logout(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		accept(activity, "logout", params);
		dispatch(loggedIn ? 13 : 14);
		loggedIn = false;
	}

	public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		accept(activity, "pay", params, "callbackInfo", "amount", "accountId", "signType", "sign");
		OrderInfo order = new OrderInfo("order" + (++orders), String.valueOf(params.get("amount")));
		dispatch(nextPayPaid ? 7 : 8, order);
		nextPayPaid = false;
	}

	public void submitRoleData(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		accept(activity, "submitRoleData", params, "roleId", "roleName", "roleLevel", "roleCTime", "zoneId", "zoneName");
	}

	public void exit(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		accept(activity, "exit", params);
		dispatch(15, "exit");
	}

	/** For tests only: the next pay answers as paid (event 7). */
	public void answerNextPayPaid() {
		nextPayPaid = true;
	}

	/** For tests only: the next initSdk fails with this data (event 2). */
	public void failNextInit(String data) {
		nextInitFailure = data;
	}

	/** Posts an SDK event to the main looper for the receivers registered when it is delivered. */
	public void dispatch(final int event, final Object... args) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				deliver(event, args);
			}
		});
	}

	/** Takes a call, or throws: no activity, not initialised, or a required parameter missing or empty. */
	private void accept(Activity activity, String call, SDKParams params, String... required)
			throws AliLackActivityException, AliNotInitException {
		if (activity == null) {
			throw new AliLackActivityException();
		}
		if (!initialised) {
			throw new AliNotInitException();
		}
		for (String name : required) {
			Object value = params == null ? null : params.get(name);
			if (value == null || value.toString().isEmpty()) {
				throw new IllegalArgumentException("missing parameter: " + name);
			}
		}
		Log.d(TAG, call + " " + params);
	}

	private void deliver(int event, Object... args) {
		for (SDKEventReceiver receiver : receivers) {
			for (Method method : receiver.getClass().getDeclaredMethods()) {
				Subscribe subscribe = method.getAnnotation(Subscribe.class);
				if (subscribe == null || subscribe.event() != event) {
					continue;
				}
				try {
					method.setAccessible(true);
					method.invoke(receiver, args);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				} catch (InvocationTargetException e) {
					throw new IllegalStateException(e.getCause());
				}
			}
		}
	}
}
