/*
 * Robolectric tests of the home screen and what its buttons open. They check the splash timing and
 * the loaded icon lists, the More, Favourites and Start buttons, the settings panel with its music
 * and sound toggles, the back key's exit dialog, restoring purchases, the more-games web page, and
 * music following pause and resume. A local tap helper taps a node's centre for nodes held
 * directly rather than found by picture.
 */
package com.zalranex.android_make_candyappleskf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.android.vending.billing.BillingService;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;
import com.zalranex.android_make_candyappleskf.ads.MoPubViewFull;
import com.zalranex.android_make_candyappleskf.layer.HomeLayer;
import com.zalranex.android_make_candyappleskf.step.Step01;
import com.zalranex.android_make_candyappleskf.util.MyHomeScene;
import com.zenlerix.framework.app.base.BaseApplication;
import com.zenlerix.framework.app.base.MoreGamesActivity;
import com.zenlerix.framework.audio.Sound;
import com.zenlerix.framework.scene.FavoriteScene;
import com.zenlerix.framework.scene.GameScene;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

public class HomeTest extends GameTestBase {

	@Test
	public void homeShowsStartFavouritesAndMoreAfterSplashAndIcons() {
		// The splash logo still shows at 3.4 s and is gone by 3.6 s, when the home buttons show.
		host.waitSeconds(3.4);
		assertNotNull(host.find("ui02_logo.jpg"));
		host.waitSeconds(0.2);
		assertNull(host.find("ui02_logo.jpg"));
		assertNotNull(host.find("ui02_btn_start.png"));
		assertNotNull(host.find("ui02_btn_fav.png"));
		assertNotNull(host.find("ui02_btn_more.png"));
		assertNotNull(host.find("ui02_btn_setting.png"));
		// Six decoration categories are loaded, 13 of them plates.
		assertEquals(6, BaseApplication.type_icons.size());
		assertEquals(13, BaseApplication.type_icons.get("plates").size());
		// the 1 s clip still plays at 3.6 s: it loops
		assertTrue(HomeActivity.backMusic.isPlaying());
		assertTrue(BaseApplication.EXTERNAL_FOLDER_PATH.endsWith("android_make_candyappleskf_KF"));
		assertTrue(host.find("ui02_btn_start.png").getScaleX() < 0.99f);
	}

	@Test
	public void homeButtonsOpenMoreGamesFavouritesAndStep01() {
		home();
		// More only starts MoreGamesActivity by intent, read from the shadow; Favourites switches
		// scene, and back returns home.
		host.tap("ui02_btn_more.png");
		assertEquals(MoreGamesActivity.class.getName(),
				shadowOf(host.activity).getNextStartedActivity().getComponent().getClassName());
		host.tap("ui02_btn_fav.png");
		assertTrue(scene() instanceof FavoriteScene);
		host.back();
		host.tap("ui02_btn_start.png");
		assertTrue(scene() instanceof GameScene);
		assertTrue(scene().getChildren().get(0) instanceof Step01);
		assertNotNull(host.find("ui02_btn_choose_candy_apple0.png"));
		assertTrue(MoPubViewFull.getInstance().getMopubInterstitial().getAdUnitId().endsWith("crosspromo-unit"));
	}

	@Test
	public void settingsToggleMusicAndSoundAndBlockHomeUntilClosed() {
		home();
		host.tap("ui02_btn_setting.png");
		assertNotNull(host.find("ui02_setting_bg.png"));
		// While settings are open, tapping where Start shows leaves the home scene in place.
		host.tap("ui02_btn_start.png");
		assertTrue(scene() instanceof MyHomeScene);
		// Both toggles show the on picture at first, so find returns the music toggle; once it
		// turns off, the next find returns the sound toggle.
		Sprite m = (Sprite) host.find("ui02_setting_on.png");
		tap(m);
		assertFalse(HomeActivity.backMusic.isPlaying());
		assertTrue(m.getTexture().getPath().endsWith("ui02_setting_off.png"));
		Sprite s = (Sprite) host.find("ui02_setting_on.png");
		// with music off, pause and resume keep it off
		host.activity.onPause();
		host.activity.onResume();
		assertFalse(HomeActivity.backMusic.isPlaying());
		tap(m);
		assertTrue(HomeActivity.backMusic.isPlaying());
		assertTrue(m.getTexture().getPath().endsWith("ui02_setting_on.png"));
		// A one-element array lets the anonymous Sound count its plays.
		int[] plays = { 0 };
		Sound snd = new Sound() {
			public void play(float v) { plays[0]++; }
			public void dispose() {}
		};
		tap(s);
		assertFalse(Application.isSoundNeedPlay);
		// playSound plays nothing while isSoundNeedPlay is false and plays once when it is true.
		HomeActivity.playSound(snd, 1);
		assertEquals(0, plays[0]);
		tap(s);
		assertTrue(Application.isSoundNeedPlay);
		HomeActivity.playSound(snd, 1);
		assertEquals(1, plays[0]);
		host.tap("ui02_btn_close.png");
		assertNull(host.find("ui02_setting_bg.png"));
		host.tap("ui02_btn_start.png");
		assertTrue(scene() instanceof GameScene);
	}

	@Test
	public void backKeyAsksToExitCancelStaysOkFinishes() {
		home();
		host.back();
		Dialog d = shownDialog();
		assertEquals("Are you sure you want to exit the game ?", d.getContent().getText().trim());
		// Button 1 cancels and keeps the game running; button 0 finishes the activity.
		tap(d.getButtons().get(1));
		assertNull(shownDialog());
		assertFalse(host.activity.isFinishing());
		host.back();
		tap(shownDialog().getButtons().get(0));
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void restoreAsksBillingOnceAndNeedsNetwork() {
		home();
		HomeLayer l = (HomeLayer) scene().getChildren().get(0);
		// Two clicks make a single restore request.
		l.onRestoreClicked();
		l.onRestoreClicked();
		BillingService b = BillingService.getInstance();
		assertEquals(1, b.getRestoreRequestCount());
		// Without an active network, restore shows the no-network dialog; the restore menu item
		// then raises the count to 2.
		shadowOf(host.activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		l.onRestoreClicked();
		assertEquals(host.activity.getString(R.string.no_network), shownDialog().getContent().getText());
		assertTrue(shadowOf(host.activity).clickMenuItem(R.id.action_restore));
		assertEquals(2, b.getRestoreRequestCount());
	}

	@Test
	public void moreGamesLoadsPageGoesBackAndOpensMarket() {
		// The more-games activity is built on its own and checked through its WebView's shadow.
		Activity a = Robolectric.buildActivity(MoreGamesActivity.class).setup().get();
		WebView w = a.findViewById(com.zenlerix.framework.R.id.more_game_view);
		ShadowWebView sw = shadowOf(w);
		String url = sw.getLastLoadedUrl();
		// The page URL is per game and ends with the platform parameter.
		assertTrue(url, url.startsWith("http://services.zalranex.com/more/android_make_candyappleskf/"));
		assertTrue(url, url.endsWith("platform=32"));
		// Plain web links load in the same view, while market links start a view intent.
		sw.getWebViewClient().shouldOverrideUrlLoading(w, "http://x/");
		assertEquals("http://x/", sw.getLastLoadedUrl());
		sw.getWebViewClient().shouldOverrideUrlLoading(w, "market://details?id=q");
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("market://details?id=q", i.getDataString());
		// no store app: the link is left and the page stays
		shadowOf(a.getApplication()).checkActivities(true);
		assertTrue(sw.getWebViewClient().shouldOverrideUrlLoading(w, "market://details?id=q"));
		assertFalse(a.isFinishing());
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// Back steps back in the page while it can go back and finishes the activity when it
		// cannot.
		sw.setCanGoBack(true);
		a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(1, sw.getGoBackInvocations());
		assertFalse(a.isFinishing());
		sw.setCanGoBack(false);
		a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(a.isFinishing());
	}

	@Test
	public void pauseAndResumeFollowTheMusic() {
		home();
		host.activity.onPause();
		assertTrue(HomeActivity.backMusic.isPause());
		assertFalse(HomeActivity.backMusic.isPlaying());
		host.activity.onResume();
		assertTrue(HomeActivity.backMusic.isPlaying());
	}

	private void tap(Node n) {
		WYRect r = n.getBoundingBoxRelativeToWorld();
		host.tap(r.x + r.width / 2, r.y + r.height / 2);
	}
}
