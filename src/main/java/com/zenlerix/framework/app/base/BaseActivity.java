package com.zenlerix.framework.app.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.WYGLSurfaceView;
import com.zenlerix.framework.app.iap.InAppBilling;
import com.zenlerix.framework.scene.BaseScene;
import com.zenlerix.framework.scene.HomeScene;

/**
 * The game's activity: it shows the engine's view, hands the billing key on, lets the game set
 * itself up (initNecessaryInfo, createHomeScene) and runs the home scene. Scenes opened with
 * changeScene go back with popScene or the back key.
 */
public abstract class BaseActivity extends Activity {
	/** R.array of the game, to find its string arrays by name. */
	public static Class<?> stringArrayClass;
	public static String[] showPackageNames;
	protected HomeScene homeScene;
	protected boolean isInitLock;
	protected boolean isLock;
	private int platformCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WYGLSurfaceView view = new WYGLSurfaceView(this);
		setContentView(view);
		Director director = Director.getInstance();
		director.end();
		director.attachContext(this);
		director.attachInView(view);
		init_RateUs();
		initNecessaryInfo();
		createHomeScene();
		director.runWithScene(homeScene);
	}

	public abstract boolean enableEvent();

	public abstract int getPlatformCode();

	public abstract boolean getDebugMode();

	public abstract boolean enableAnalytics();

	public abstract void initNecessaryInfo();

	public abstract void createHomeScene();

	public abstract void doRestore();

	protected abstract void init_RateUs();

	public void registerPublicKey(String key) {
		InAppBilling.getInstance().init(key);
	}

	public void setPlatformCode(int code) {
		platformCode = code;
	}

	/**
	 * Prepares the news shown at start. The news server can't be had, so nothing is fetched.
	 */
	protected void initNewsBlast() {
	}

	/**
	 * Asks for the news again. The news server can't be had, so nothing is fetched.
	 */
	protected void againDoNewBalst() {
	}

	/**
	 * Starts an analytics session. The analytics server can't be had, so nothing is sent.
	 */
	protected void onStartSession() {
	}

	/**
	 * Follows the screen lock: isLock is true while the screen is off.
	 */
	protected void initLockScreenReceiver() {
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				isLock = Intent.ACTION_SCREEN_OFF.equals(intent.getAction());
			}
		}, filter);
		isInitLock = true;
	}

	public static void changeScene(Scene scene) {
		Director.getInstance().pushScene(scene);
	}

	/**
	 * Leaves the running scene for good and goes back to the one under it.
	 */
	public static void popScene() {
		Scene scene = Director.getInstance().getRunningScene();
		Director.getInstance().popScene();
		if (scene instanceof BaseScene)
			((BaseScene) scene).release();
	}

	private static BaseScene runningScene() {
		Scene scene = Director.getInstance().getRunningScene();
		return scene instanceof BaseScene ? (BaseScene) scene : null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		Director.getInstance().resume();
		if (runningScene() != null)
			runningScene().resume(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Director.getInstance().pause();
		if (runningScene() != null)
			runningScene().pause();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		doRestore();
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);
		if (runningScene() == null || !runningScene().backPressed()) {
			if (Director.getInstance().getSceneStackSize() > 1)
				popScene();
			else
				finish();
		}
		return true;
	}
}
