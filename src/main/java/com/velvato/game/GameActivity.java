package com.velvato.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velvato.game.sdks.GameSDKInterface;
import com.velvato.game.sdks.UcGameSDK;

/** The launcher activity. It makes the channel SDK object and hands it the lifecycle. */
public class GameActivity extends Activity {

	/** The running activity; UcGameSDK reads it when it is made. */
	public static GameActivity This;

	/** The object whose methods the Unity scripts call. */
	public GameSDKInterface sdk;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		This = this;
		sdk = new UcGameSDK();
		sdk.init2(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		sdk.start();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		sdk.restart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		sdk.stop();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		sdk.onNewIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		sdk.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		sdk.pause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		sdk.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		sdk.destroy();
		super.onDestroy();
	}
}
