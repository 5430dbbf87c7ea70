package com.velvato.game.sdks;

import android.content.Intent;
import android.os.Bundle;

import com.velvato.game.GameActivity;

/**
 * What the Unity scripts call on GameActivity.This.sdk, and the activity lifecycle that
 * GameActivity hands on. The lifecycle hooks do nothing unless a channel overrides them.
 */
public abstract class GameSDKInterface {

	public abstract void init();

	public abstract void init2(Bundle savedInstanceState);

	public abstract void login();

	public abstract void setUid(String uid);

	public abstract void logout();

	public abstract void pay(String data);

	public abstract void createRole(String data);

	public abstract void enterScene(String data);

	public abstract void roleUpgrade(String data);

	public abstract void quitGame();

	public void start() {
	}

	public void restart() {
	}

	public void stop() {
	}

	public void onNewIntent(Intent intent) {
	}

	public void resume() {
	}

	public void pause() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void destroy() {
	}

	public void finish() {
		GameActivity.This.finish();
	}
}
