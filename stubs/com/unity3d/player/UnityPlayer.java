package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's player class, which is not rebuilt here. It logs what the
 * plug-in sends to a Unity object, under the tag "UnityPlayer", as object.method(message).
 */
public class UnityPlayer {

	public static void UnitySendMessage(String obj, String method, String msg) {
		Log.i("UnityPlayer", obj + "." + method + "(" + msg + ")");
	}
}
