package com.zalranex.android_make_candyappleskf;

import com.android.vending.billing.BillingService;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.zenlerix.framework.app.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game from HomeActivity for each test, with the game's static state as a new process
 * has it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected GameHost host;

	@Before
	public void startGame() {
		HomeActivity.isFirstShow = true;
		Application.isMusicPlaying = false;
		Application.isSoundNeedPlay = true;
		Application.isShowedAds = false;
		BaseApplication.NO_ADS = false;
		BaseApplication.AD_HEIGHT = 0;
		BillingService.getInstance().reset();
		host = new GameHost();
	}

	@After
	public void stopMusic() {
		if (HomeActivity.backMusic != null && HomeActivity.backMusic.isPlaying())
			HomeActivity.backMusic.stop();
	}

	protected Scene scene() {
		return Director.getInstance().getRunningScene();
	}

	/** Waits out the splash and the icon loading. */
	protected void home() {
		host.waitSeconds(4);
	}
}
