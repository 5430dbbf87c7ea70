package com.velvato.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Android (Robolectric) launches GameActivity, then this does the Unity scripts' part.
 * Each line of the calls file (-Dcalls, default examples/calls.txt) is a method of
 * GameActivity.This.sdk and its one string argument, if it has one. -Dpullup gives the launch
 * intent pull-up data. The log shows what the plug-in did and what the "driver" object got.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		Intent launch = new Intent(Intent.ACTION_MAIN);
		if (System.getProperty("pullup") != null) {
			launch.setData(Uri.parse(System.getProperty("pullup")));
		}
		Robolectric.buildActivity(GameActivity.class, launch).setup();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "examples/calls.txt")))) {
			String[] call = line.trim().split("\\s+", 2);
			if (call[0].isEmpty()) {
				continue;
			}
			System.out.println("> " + line.trim());
			Object sdk = GameActivity.This.sdk;
			if (call.length == 1) {
				sdk.getClass().getMethod(call[0]).invoke(sdk);
			} else {
				sdk.getClass().getMethod(call[0], String.class).invoke(sdk, call[1]);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("GameActivity finishing: " + GameActivity.This.isFinishing());
	}
}
