/*
 * Packs a user name and uid into JSON and sends it to the Unity object driver as a login answer;
 * if building the JSON fails, the error is only logged.
 */
package com.velvato.game;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class HaoyueUtils {

	/** Sends the login info to Unity as driver.SDKKitOnResponse("2_" + {"userName":..,"uid":..}). */
	public static void unitySendLoginInfo(String userName, String uid) {
		try {
			JSONObject info = new JSONObject();
			info.put("userName", userName);
			info.put("uid", uid);
			UnityPlayer.UnitySendMessage("driver", "SDKKitOnResponse", "2_" + info.toString());
		} catch (JSONException e) {
			// On this path nothing is sent, so Unity gets no login answer at all.
			Log.e("Unity", "登录信息生成异常", e);
		}
	}
}
