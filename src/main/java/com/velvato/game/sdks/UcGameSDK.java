/*
 * Connects the Unity game to the UC game SDK: Unity calls come in through the overridden
 * GameSDKInterface methods, and SDK results go back through eventReceiver, whose methods are
 * matched to SDK event codes by @Subscribe. init2 must run first. It checks for a duplicate
 * activity, starts the network check and SDK init, creates the main-thread handler and registers
 * the receiver. Most SDK calls are posted to the UI thread. The isInit and initCalled flags let
 * Unity's init() and the SDK's init-success callback arrive in either order, and whichever comes
 * second sends "1_success" to Unity. setUid must be called before pay, because pay reads
 * accountId.
 */
package com.velvato.game.sdks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.open.UCOrientation;
import cn.uc.gamesdk.param.SDKParams;

import com.velvato.game.GameActivity;
import com.velvato.game.HaoyueUtils;
import com.velvato.game.util.APNUtil;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UcGameSDK extends GameSDKInterface{
	
	private final String TAG = "Unity";
	/**
	 * Read once, when this object is constructed, so GameActivity.This must already be set by
	 * then; a later change to it is not seen here.
	 */
	private Activity activity =  GameActivity.This;
	/**
	 * Bound to the main looper and created only in init2's non-duplicate branch, before the
	 * receiver is registered. This means onInitSucc and onLoginSucc always find it set when they
	 * post work.
	 */
	private Handler handler;
	/**
	 * Set by onInitSucc and read by init(). It is cleared once "1_success" has been sent from the
	 * callback, and also before an init retry.
	 */
	private boolean isInit = false; // 创角等流程一定要在SDK初始化成功后调用
	/**
	 * Records that Unity has asked for init. init() clears it only when it sends the success
	 * itself; if the callback sends it instead, it stays true, so any later successful init (for
	 * example after onActivityResult) sends "1_success" again.
	 */
	private boolean initCalled = false;
	/**
	 * Passed to GameParamInfo.setGameId in ucSdkInit.
	 */
	private final int GameId = 810005;
	/**
	 * Once true, init2 skips all SDK setup, and destroy skips unregistering the receiver, because
	 * this instance never registered it.
	 */
	private boolean mRepeatCreate = false;// 是否有重复的activity
	/**
	 * Filled by setUid and sent as "accountId" in pay; it stays "" until setUid is called.
	 */
	private String accountId = "";

	/**
	 * Handles the case where the SDK finished init before Unity asked. Trace: onInitSucc sets
	 * isInit=true while initCalled is false and sends nothing; this call then finds isInit true,
	 * sends "1_success" and clears initCalled. If init has not succeeded yet, it only sets
	 * initCalled, and onInitSucc sends the message later.
	 */
	@Override
	public void init() {
		showLog("---init---");
        initCalled = true;
        if (isInit){ // SDK 初始化早于 init 完成时，直接通知
        	showLog("初始化成功");
	         UnityPlayer.UnitySendMessage("driver", "SDKKitOnResponse", "1_success");//init_success任何时候登录都通过sdk去登陆
	         initCalled= false;
        }
	}
	

	/**
	 * The whole body runs on the UI thread. The receiver is registered after initSdk is called, in
	 * the same runnable, so callbacks posted by the SDK are delivered to it.
	 */
	@Override
	public void init2(Bundle savedInstanceState){
		showLog("---OnCreate---");
		activity.runOnUiThread(new Runnable() { 
            /**这段代码只对重复产生的activity生效 即进入时：A-A 跳入活动 再次进入：B-A 不生效。这样的话 使用UC时直接从跳入进入即可  每次只有一个activity*/
			@Override
            public void run() {
				 // This flag on the launching intent means an existing task was brought to the
				 // front, so this instance is treated as a duplicate. It calls finish() and never
				 // initialises the SDK or registers the receiver.
				 if ((activity.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
	               // If an existing task is bought to front, there are two
	               // instance in the same task. (A and A)
	               // We think the lower instance under the newer one as an
	               // invalid instance.
	                   // Treat this instance as invalid.
	                   Log.i(TAG, "onCreate with flag FLAG_ACTIVITY_BROUGHT_TO_FRONT");
	                   mRepeatCreate = true;
	                   finish();
	               } else {
	                	// Passes the intent's data URI, or its "data" extra, to the SDK as
	                	// "pullup_info".
	                	ucNetworkAndInitUCGameSDK(getPullupInfo(activity.getIntent())); //网络状态判断及SDK初始化

	                	handler = new Handler(Looper.getMainLooper());
	                	UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiver);//监听器注册	                	
	                }
            }
		});
	}
	/**
	 * A null second argument passes no extra parameters. The result arrives through eventReceiver
	 * as event 4 (success, carrying the sid) or event 5 (failure), not as a return value.
	 */
	@Override
	public void login() {
		showLog("---login---");
		activity.runOnUiThread(new Runnable() {
			
            @Override
            public void run() {
		        try{
		            // Throws AliNotInitException while init is still running or has not been done.
		            // That is logged and dropped, so Unity gets no reply for this attempt.
		            UCGameSdk.defaultSdk().login(activity, null);
		        } catch (AliLackActivityException e) {
		            showLog("Activity对象为null时将抛出此异常");
		            e.printStackTrace();
		        } catch (AliNotInitException e) {
		            showLog("未初始化或正在初始化时调用此接口将抛出此异常");
		            e.printStackTrace();
		        }
            }
		});
	}
	/**
	 * Stores the id that pay later sends as accountId; nothing here checks it for null or empty.
	 */
	@Override
	public void setUid(String uid){
		showLog("uid->"+uid);
		this.accountId = uid;
	}
	
	/**
	 * Success comes back as event 13, which tells Unity to show its login view again; failure
	 * comes back as event 14 and is only logged.
	 */
	@Override
	public void logout() {
		showLog("---logout---");
		activity.runOnUiThread(new Runnable() {
			
            @Override
            public void run() {
		        try {
		            UCGameSdk.defaultSdk().logout(activity,null);//null:不带扩展参数
		        } catch (AliLackActivityException e) {
		            showLog("Activity对象为null时将抛出此异常");
		            e.printStackTrace();
		        } catch (AliNotInitException e) {
		            showLog("未初始化或正在初始化时调用此接口将抛出此异常");
		            e.printStackTrace();
		        }
            }
		});		
		
	}
	/** 支付  data => amount//extInfo(sign)//extInfo2(callbackInfo)*/
	@Override
	public void pay(final String data) {
		showLog("---pay---");
		activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	try {
            		 JSONObject payData = new JSONObject(data);
            		 int amount = payData.getInt("amount");            	 
            		 String sign = payData.getString("extInfo");            	 
            		 String extParam = payData.getString("extInfo2");            		 
            		 showLog("payParam->amount:"+amount+",extParam:"+extParam+",sign:"+sign);
		 

                     Map<String, Object> paramsMap = new HashMap<String, Object>(); // 参数集
                     paramsMap.put("callbackInfo", extParam);
                     // The SDK takes the amount as a string, so the parsed int is turned back into
                     // text.
                     paramsMap.put("amount", String.valueOf(amount)); // 支付金额(游戏币)
                     paramsMap.put("accountId", accountId);
                     paramsMap.put("signType", "MD5"); // 此字段不需更改
                     // The sign comes from the caller already computed; signType only labels it as
                     // MD5, and nothing is hashed here.
                     paramsMap.put("sign", sign);
                     SDKParams sdkParams = new SDKParams();
                     sdkParams.putAll(paramsMap);//新建支付参数列表
                     showLog("sdkParams:" + sdkParams.toString());
                     try {
 		                // Order creation and the user closing the payment screen are reported as
 		                // events 7 and 8. Both only log, so Unity gets no payment result from this
 		                // class.
 		                UCGameSdk.defaultSdk().pay(activity, sdkParams);
 		            } catch (IllegalArgumentException e) {
 		                // 错误的参数
 		                showLog("传入参数错误异常处理");
 		                e.printStackTrace();
 		            } catch (AliNotInitException e) {
 		                // 未初始化
 		                showLog("未初始化或正在初始化时，异常处理");
 		                e.printStackTrace();
 		            } catch (AliLackActivityException e) {
 		                // activity为空
 		                showLog("activity为空，异常处理");
 		                e.printStackTrace();
 		            }
             	
            	} catch (JSONException e){
            		Log.e(TAG, "支付数据解析异常->data:"+data);
            		e.printStackTrace();
            	}
            }
		});		
	}
	/**创建角色 param => roleId//roleName//..*/
	@Override
	public void createRole(final String data) {
		showLog("---createRole---");
		activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	try {
	           		 JSONObject obj = new JSONObject(data);
		               String roleId = obj.getString("roleId");// 角色ID
		               String roleName = obj.getString("roleName");// 角色名称
		               long roleLevel = obj.getInt("level");// 角色等级
		               int serverId = obj.getInt("serverId");// 服务器ID
		               String serverName = obj.getString("serverName");// 服务器名称
		               long regTime = obj.getInt("regTime");// 注册时间

		               showLog("createRole->roleId:"+roleId+",roleName:"+roleName+",roleLevel:"+roleLevel+",serverId:"+serverId+",serverName:"+serverName+",regTime:"+regTime);
		               
		               // Maps the game's names onto the SDK's keys: level becomes roleLevel,
		               // regTime becomes roleCTime, and serverId/serverName become
		               // zoneId/zoneName.
		               SDKParams params = new SDKParams();
		               params.put("roleId", roleId);
		               params.put("roleName", roleName);
		               params.put("roleLevel", roleLevel);
		               params.put("roleCTime", regTime);
		               params.put("zoneId", String.valueOf(serverId));
		               params.put("zoneName", serverName);
		               //最后可直接将角色数据上报sdk后台。				 
		               try {
		                   UCGameSdk.defaultSdk().submitRoleData(activity, params);
		                   // 此方法可上传角色名称、角色ID、角色等级以及所属服务器名称和所属服务器ID。
		               } catch (IllegalArgumentException e) {
		                   // 错误的参数
		                   showLog("传入参数错误异常处理");
		                   e.printStackTrace();
		               } catch (AliNotInitException e) {
		                   // 未初始化
		                   showLog("未初始化或正在初始化时，异常处理");
		                   e.printStackTrace();
		               } catch (AliLackActivityException e) {
		                   // activity为空
		                   showLog("activity为空，异常处理");
		                   e.printStackTrace();
		               }
            	} catch (JSONException e){
            		Log.e(TAG, "创建角色异常->data:"+data);
            		e.printStackTrace();
            	}

            }
		});		
	}
	
	
	@Override
	public void enterScene(final String data) {
		showLog("---enterScene---");
		activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	try {
	           		 JSONObject obj = new JSONObject(data);
		               String roleId = obj.getString("roleId");// 角色ID
		               String roleName = obj.getString("roleName");// 角色名称
		               long roleLevel = obj.getInt("level");// 角色等级
		               int serverId = obj.getInt("serverId");// 服务器ID
		               String serverName = obj.getString("serverName");// 服务器名称
		               long regTime = obj.getInt("regTime");// 注册时间

		               showLog("createRole->roleId:"+roleId+",roleName:"+roleName+",roleLevel:"+roleLevel+",serverId:"+serverId+",serverName:"+serverName+",regTime:"+regTime);
		               
		               SDKParams params = new SDKParams();
		               params.put("roleId", roleId);
		               params.put("roleName", roleName);
		               params.put("roleLevel", roleLevel);
		               params.put("roleCTime", regTime);
		               params.put("zoneId", String.valueOf(serverId));
		               params.put("zoneName", serverName);
		               //最后可直接将角色数据上报sdk后台。				 
		               try {
		                   UCGameSdk.defaultSdk().submitRoleData(activity, params);
		                   // 此方法可上传角色名称、角色ID、角色等级以及所属服务器名称和所属服务器ID。
		               } catch (IllegalArgumentException e) {
		                   // 错误的参数
		                   showLog("传入参数错误异常处理");
		                   e.printStackTrace();
		               } catch (AliNotInitException e) {
		                   // 未初始化
		                   showLog("未初始化或正在初始化时，异常处理");
		                   e.printStackTrace();
		               } catch (AliLackActivityException e) {
		                   // activity为空
		                   showLog("activity为空，异常处理");
		                   e.printStackTrace();
		               }
            	} catch (JSONException e){
            		Log.e(TAG, "进入游戏异常->data:"+data);
            		e.printStackTrace();
            	}

            }
		});		
	}
	
	@Override
	public void roleUpgrade(final String data) {
		showLog("---roleUpgrade---");
		activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	try {
	           		 JSONObject obj = new JSONObject(data);
		               String roleId = obj.getString("roleId");// 角色ID
		               String roleName = obj.getString("roleName");// 角色名称
		               long roleLevel = obj.getInt("level");// 角色等级
		               int serverId = obj.getInt("serverId");// 服务器ID
		               String serverName = obj.getString("serverName");// 服务器名称
		               long regTime = obj.getInt("regTime");// 注册时间

		               showLog("createRole->roleId:"+roleId+",roleName:"+roleName+",roleLevel:"+roleLevel+",serverId:"+serverId+",serverName:"+serverName+",regTime:"+regTime);
		               
		               SDKParams params = new SDKParams();
		               params.put("roleId", roleId);
		               params.put("roleName", roleName);
		               params.put("roleLevel", roleLevel);
		               params.put("roleCTime", regTime);
		               params.put("zoneId", String.valueOf(serverId));
		               params.put("zoneName", serverName);
		               //最后可直接将角色数据上报sdk后台。				 
		               try {
		                   UCGameSdk.defaultSdk().submitRoleData(activity, params);
		                   // 此方法可上传角色名称、角色ID、角色等级以及所属服务器名称和所属服务器ID。
		               } catch (IllegalArgumentException e) {
		                   // 错误的参数
		                   showLog("传入参数错误异常处理");
		                   e.printStackTrace();
		               } catch (AliNotInitException e) {
		                   // 未初始化
		                   showLog("未初始化或正在初始化时，异常处理");
		                   e.printStackTrace();
		               } catch (AliLackActivityException e) {
		                   // activity为空
		                   showLog("activity为空，异常处理");
		                   e.printStackTrace();
		               }
            	} catch (JSONException e){
            		Log.e(TAG, "角色升级异常->data:"+data);
            		e.printStackTrace();
            	}

            }
		});		
	}
	
	
	/** activity生命周期*/
	@Override
	public void start() {
		super.start();
        if (mRepeatCreate) {
            Log.i(TAG, "onStart is repeat activity!");
            return;
        }
	}
	@Override
	public void restart() {
		super.restart();
        if (mRepeatCreate) {
            Log.i(TAG, "onRestart is repeat activity!");
            return;
        }
	}
	@Override
	public void stop() {
		super.stop();
        if (mRepeatCreate) {
            Log.i(TAG, "onStop is repeat activity!");
            return;
        }
	}
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent); //sdk接入
        if (mRepeatCreate) {
            Log.i(TAG, "onNewIntent is repeat activity!");
            return;
        }
	}
	@Override
	public void resume() {
		super.resume();
		 if (mRepeatCreate) {
			 Log.i("onResume", "is repeat activity!");
			 return;
	        }
	}
	@Override
	public void pause() {
        super.pause();  // sdk接入代码
        if (mRepeatCreate) {
             Log.i(TAG,"AppActivity:onPause is repeat activity!");
             return;
        }
	}
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // sdk接入
        if (mRepeatCreate) {
            Log.i(TAG, "onActivityResult is repeat activity!");
        } else {        	
        	ucNetworkAndInitUCGameSDK(null); //网络状态判断及SDK初始化
        }

    }
	
	@Override
	public void destroy() {
		// The base class runs first. Only the instance that registered the receiver unregisters
		// it, and after that the field is null for the rest of this object's life.
		super.destroy();
        if (mRepeatCreate) {
            Log.i(TAG, "onDestroy is repeat activity!");
        } else {
        	Log.d("GameActivity", "----------onDestroy---------");
            UCGameSdk.defaultSdk().unregisterSDKEventReceiver(eventReceiver);// 注销注册的消息监听
            eventReceiver = null;
        }
	}
	
	/** 退出  exit => onExit => finish & exit process */
	@Override
	public void quitGame() {
		showLog("---quitGame---");
		activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
		        try {
		        	// 此处游戏方可按照自己需要由游戏控制写入些游戏内结算等动作后，再调用SDK的退出方法
		            UCGameSdk.defaultSdk().exit(activity, null);
		        } catch (AliNotInitException e) {
		            // 未初始化
		            showLog("未初始化或正在初始化时，异常处理");
		            e.printStackTrace();
		        } catch (AliLackActivityException e) {
		            // activity为空
		            showLog("activity为空，异常处理");
		            e.printStackTrace();
		        }
            }
		});		
	}
	
	/**
	 * Returns null for a null intent. The data URI string is used first; if it is null or empty,
	 * the "data" extra is used, which may itself be null.
	 */
	private String getPullupInfo(Intent intent) {
        String value = null;

        if (intent == null) {
            return value;
        }

        value = intent.getDataString();

        // 无 data 时改取 extra "data"
        if (TextUtils.isEmpty(value)) {
            value = intent.getStringExtra("data");
        }

        return value;
    }

	/**
	 * Called from init2, from onActivityResult and from onInitFailed. With no network it shows a
	 * dialog: "设置" opens system settings for a result, so onActivityResult retries init on return,
	 * and "退出" ends the process. With a network it goes straight to ucSdkInit.
	 */
	public void ucNetworkAndInitUCGameSDK(String pullUpInfo){
        if (!APNUtil.isNetworkAvailable(activity)) {

            // 跳转设置界面
            AlertDialog.Builder ab = new AlertDialog.Builder(activity);
            ab.setMessage("网络未连接,请设置网络");
            ab.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                    activity.startActivityForResult(intent, 0);
                }
            });

            ab.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 按钮事件
                    System.exit(0);
                }
            });
            ab.show();
        } else {
            	ucSdkInit(pullUpInfo);
        }
    }
	/**
	 * Builds the init parameters: the fixed game id, user switching allowed, landscape orientation
	 * and the pull-up info, which may be null. The outcome comes back as event 1 or 2; only a
	 * missing activity is caught here.
	 */
	private void ucSdkInit(String pullUpInfo) {
        //初始化
        GameParamInfo gameParamInfo = new GameParamInfo();
        gameParamInfo.setGameId(GameId);
        gameParamInfo.setEnableUserChange(true);
//        游戏方向设定：PORTRAIT为竖屏，LANDSCAPE为横屏, UNDEFINED为重力感应
        gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gameParamInfo);
        sdkParams.put("pullup_info", pullUpInfo);

        try {
            UCGameSdk.defaultSdk().initSdk(activity, sdkParams);
        } catch (AliLackActivityException e) {
            showLog("Activity对象为null时将抛出此异常");
            e.printStackTrace();
        }
	}
	
	private void showLog(String msg){
		 Log.d(TAG,msg); 
	}
	
    SDKEventReceiver eventReceiver = new SDKEventReceiver() {

        /**
         * 初始化成功回调。
         * <p/>
         * 此回调中做有关游戏的一些初始化动作。
         */
        @Subscribe(event = 1)
        private void onInitSucc() {
            // Setting the flag and reading initCalled both happen on the main thread, in the same
            // order as init() runs them, so the two paths cannot both miss the handshake.
            handler.post(new Runnable() {
                @Override
                public void run() {
                	isInit = true;
                	if (initCalled){
                		showLog("初始化成功");
         		         UnityPlayer.UnitySendMessage("driver", "SDKKitOnResponse", "1_success");//init_success任何时候登录都通过sdk去登陆
         		         // Cleared after sending, so init()'s check of isInit does not send the
         		         // same success a second time.
         		         isInit = false;                	
                	}
                }
            });

        }

        /**
         * 初始化失败回调。
         * 可以在此回调中再次尝试调用初始化接口
         *
         * @param data
         *         初始化失败的信息。
         */
        @Subscribe(event = 2)
        private void onInitFailed(String data) {
        	showLog("初始化失败->data:"+data);  
        	// Only isInit is cleared before the retry: a call to init() that is still waiting keeps
        	// initCalled, so the retry's success still answers it.
        	isInit=false;
            // Retries straight away with null pull-up info, which can show the no-network dialog
            // again.
            ucNetworkAndInitUCGameSDK(null);
        }

        /**
         * 登录成功回调
         * 在此回调中处理登录成功后的内容。
         *
         * @param sid
         *         会话 ID。游戏 server 端验证时用
         */
        @Subscribe(event = 4)
        private void onLoginSucc(final String sid) {
            // The sid is the session id meant for server-side checking. It is passed to
            // HaoyueUtils with the fixed label "userName", and the login reply to Unity depends on
            // that helper.
            handler.post(new Runnable() {
                @Override
                public void run() {					
					showLog("登录成功->sid:"+sid);
					HaoyueUtils.unitySendLoginInfo("userName", sid);//uid=sid
                }
            });
        }

        /**
         * 登录失败回调
         *
         * @param desc
         *         登陆失败的详细信息。
         */
        @Subscribe(event = 5)
        private void onLoginFailed(String desc) {
        	showLog("登录失败->desc:"+desc);  
        }

        /**
         * 订单生成后的回调。
         * 获取订单信息后，请留意服务端的回调。此处只显示订单信息。
         *
         * @param orderInfo
         *         订单信息。
         */
        @Subscribe(event = 7)
        private void onCreateOrderSucc(OrderInfo orderInfo) {
        	// Only logs. The payment result is expected on the server side, not here.
        	if (null != orderInfo){
        		showLog("订单已生成，获取支付结果请留意服务端回调->orderInfo："+orderInfo.toString());
        	}
        }

        /**
         * 支付用户退出支付界面时的回调
         *
         * @param orderInfo
         *         订单信息。
         */
        @Subscribe(event = 8)
        private void onPayUserExit(OrderInfo orderInfo) {
        	if (null != orderInfo){
        		showLog("支付界面关闭->orderInfo："+orderInfo.toString());
        	}

        }

        /**
         * 退出GUI帐号切换时结果回调
         */
        @Subscribe(event = 13)
        private void onLogoutSucc() {
        	 // Sends Unity the "ShowTencentLoginView" message with "other" as its argument, so the
        	 // game can go back to its login view.
        	 activity.runOnUiThread(new Runnable() {
                 @Override
                 public void run() {
                	 showLog("退出账号成功");
                	 UnityPlayer.UnitySendMessage("driver", "ShowTencentLoginView", "other");
                 }
        	 });
        }
        // Only logs; Unity gets no message when logout fails.
        @Subscribe(event = 14)
        private void onLogoutFailed() {
      	 showLog("退出账号失败");
        }

        /**
         * 应用退出时回调。
         *
         * @param desc
         *         退出信息。
         */
        @Subscribe(event = 15)
        private void onExit(String desc) {
            showLog("退出游戏->desc:"+desc);   
            // Finishes the activity and sends the user to the home screen before killing the
            // process, so no game activity is left in the task when the process dies.
            activity.finish();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        /**
         * 用户放弃退出的回调。
         * 可以在该回调中继续游戏。
         *
         * @param desc
         *         退出信息。
         */
        @Subscribe(event = 16)
        private void onExitCanceled(String desc) {
        	// Only logs; the game keeps running and Unity is not told.
        	showLog("放弃退出，继续游戏->desc:"+desc);  
        }
    };

}
