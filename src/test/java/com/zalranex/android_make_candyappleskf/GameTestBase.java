package com.zalranex.android_make_candyappleskf;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.android.vending.billing.BillingService;
import com.mopub.mobileads.MoPubView;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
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

	/** From home: Start, the first candy type, candy, milk and sugar on the plate, 40 stirs. */
	protected void makeBatter() {
		home();
		host.tap("ui02_btn_start.png");
		fillPlate();
		for (int i = 0; i < 4; i++)
			host.drag(240, 270, 250 + i % 2 * -20, 280);
	}

	/** In Step01: the first candy type, then candy, milk and sugar dragged onto the plate. */
	protected void fillPlate() {
		host.tap("ui02_btn_choose_candy_apple0.png");
		host.drag(120, 600, 240, 270);
		host.drag(240, 600, 240, 270);
		host.drag(360, 600, 240, 270);
	}

	/** Plays on through boiling, the apple and the dip to the decorating layer. */
	protected void toDecoration() {
		makeBatter();
		host.tap("ui02_btn_next.png");
		host.waitSeconds(9);
		host.tap("ui02_btn_next.png");
		host.tap("icon_apple0.png");
		host.tap("ui02_btn_next.png");
		host.drag(240, 640, 242, 246);
		host.tap("ui02_btn_next.png");
	}

	/** Whether a node of class c shows. */
	protected boolean shows(Class<?> c) {
		for (Node n : host.shown())
			if (c.isInstance(n))
				return true;
		return false;
	}

	/** Checks that the shown node with picture pic is placed at x, y. */
	protected void at(String pic, float x, float y) {
		Node n = host.find(pic);
		assertEquals(pic, x, n.getPositionX(), 0.5f);
		assertEquals(pic, y, n.getPositionY(), 0.5f);
	}

	/** The ad banner's view in the activity, or null. */
	protected MoPubView banner() {
		ViewGroup g = host.activity.findViewById(android.R.id.content);
		for (int i = 0; i < g.getChildCount(); i++)
			if (g.getChildAt(i) instanceof MoPubView)
				return (MoPubView) g.getChildAt(i);
		return null;
	}

	/** The dialog shown, or null. */
	protected Dialog shownDialog() {
		for (Node n : host.shown())
			if (n instanceof Dialog)
				return (Dialog) n;
		return null;
	}

	/** The dialog shown, after checking that it says the string text. */
	protected Dialog asks(int text) {
		Dialog d = shownDialog();
		assertEquals(host.activity.getString(text), d.getContent().getText());
		return d;
	}
}
