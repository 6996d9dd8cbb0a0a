/*
 * Drives the game's shop and ad handling under Robolectric. The tests open the shop from the home
 * layer, buy unlocks through BillingService and restore purchases from the menu. They also check
 * banner visibility, ad unit ids and the ad-height offset on phone and tablet configurations. The
 * helpers openShop and buy work on the host and scene from the test base. BillingService and the
 * ad classes answer through posts to the main looper, so each step waits 0.1 s before anything is
 * checked.
 */
package com.zalranex.android_make_candyappleskf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.android.vending.billing.BillingService;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.zalranex.android_make_candyappleskf.ads.MoPubViewFull;
import com.zalranex.android_make_candyappleskf.ads.MoPubViewManager;
import com.zalranex.android_make_candyappleskf.layer.HomeLayer;
import com.zalranex.android_make_candyappleskf.util.MyHomeScene;
import com.zenlerix.framework.app.base.BaseApplication;
import com.zenlerix.framework.app.iap.InAppBilling;
import com.zenlerix.framework.scene.ShopScene;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class ShopAdsTest extends GameTestBase {

	private void openShop() {
		home();
		// Calls onShopClicked on each HomeLayer child of the current scene, then waits before the
		// caller checks which scene is running.
		for (Node n : scene().getChildren())
			if (n instanceof HomeLayer)
				((HomeLayer) n).onShopClicked();
		host.waitSeconds(0.1);
	}

	private Dialog buy(String item) {
		host.tap(item);
		// Takes the scene's last child as the purchase dialog; the cast throws if the tap did not
		// leave a Dialog there.
		Dialog d = (Dialog) scene().getChildren().get(scene().getChildren().size() - 1);
		// Dialog.pressButton dismisses the dialog first and then runs the button's selector, and
		// BillingService posts its answer, hence the wait.
		d.pressButton(0);
		host.waitSeconds(0.1);
		return d;
	}

	private boolean candyFree() {
		return InAppBilling.getCategory("candy").isFree(5);
	}

	@Test
	public void shopScrollsAsksAndUnpaidBuyUnlocksNothingWithBannerShown() {
		home();
		MoPubView v = banner();
		assertEquals("placeholder-phone-banner-unit", v.getAdUnitId());
		assertEquals(View.GONE, v.getVisibility());
		openShop();
		assertTrue(scene() instanceof ShopScene);
		assertEquals(View.VISIBLE, v.getVisibility());
		assertEquals(80, BaseApplication.AD_HEIGHT);
		assertNotNull(host.find("ui/shopbg.jpg"));
		assertNotNull(host.find("unlock_chocolate_apples.png"));
		assertNull(host.find("unlock_cookies.png"));
		// After this 600-pixel downward drag unlock_all.png is no longer found but
		// unlock_plates_extras.png is; the second drag scrolls back toward the candy item.
		host.drag(240, 150, 240, 750);
		assertNull(host.find("unlock_all.png"));
		assertNotNull(host.find("unlock_plates_extras.png"));
		host.drag(240, 600, 240, 100);
		Dialog d = buy("unlock_candy.png");
		assertEquals("Candy", d.getTitle().getText());
		assertEquals("Unlock all candy", d.getContent().getText());
		assertTrue(host.find("unlock_candy.png").isEnabled());
		// Purchases are refused by default, so isFree(5) stays false, while isFree(3) is true even
		// without any purchase.
		assertFalse(candyFree());
		assertTrue(InAppBilling.getCategory("candy").isFree(3));
		host.back();
		assertTrue(scene() instanceof MyHomeScene);
	}

	@Test
	public void paidBuysUnlockRefreshDropAdsAndRestore() {
		// From here every purchase succeeds and BillingService keeps the SKU as owned, which the
		// restore below depends on.
		BillingService.getInstance().setAnswerPaidForTest(true);
		openShop();
		buy("unlock_candy.png");
		assertFalse(((Button) host.find("unlock_candy_h.png")).isEnabled());
		assertTrue(candyFree());
		assertFalse(InAppBilling.getCategory("faces").isFree(5));
		assertTrue(InAppBilling.isShowADs());
		buy("unlock_all.png");
		// Buying unlock_all clears the show-ads flag, yet the banner stays visible until showAd is
		// called again.
		assertFalse(InAppBilling.isShowADs());
		assertEquals(View.VISIBLE, banner().getVisibility());
		MoPubViewManager.getInstance().showAd();
		assertEquals(View.GONE, banner().getVisibility());

		// Clearing the iap preferences and NO_ADS drops the unlocks locally, but BillingService
		// still holds the owned SKUs, so the restore brings back candy and faces.
		host.activity.getSharedPreferences("iap", 0).edit().clear().commit();
		BaseApplication.NO_ADS = false;
		assertFalse(candyFree());
		shadowOf(host.activity).clickMenuItem(R.id.action_restore);
		host.waitSeconds(0.1);
		assertTrue(candyFree());
		assertTrue(InAppBilling.getCategory("faces").isFree(5));
		assertFalse(InAppBilling.isShowADs());
	}

	@Test
	@Config(qualifiers = "xlarge-hdpi")
	public void tabletInterstitialsAndResetRaisedOnceByBanner() {
		// A node added to and then removed from the position-change list must not move when the
		// banner shows; it stays at y 40.
		Node gone = Node.make();
		gone.setPosition(0, 40);
		MoPubViewManager.getInstance().addNeedChangePositionSprite(gone);
		MoPubViewManager.getInstance().removeNeedChangePositionSprite(gone);
		assertEquals("placeholder-tablet-banner-unit", banner().getAdUnitId());
		MoPubViewFull f = MoPubViewFull.getInstance();
		toDecoration();
		MoPubInterstitial first = f.getMopubInterstitial();
		assertEquals("placeholder-tablet-crosspromo-unit", first.getAdUnitId());
		assertTrue(Application.isShowedAds);
		assertEquals(85, BaseApplication.AD_HEIGHT);
		// The xlarge qualifier gives an ad height of 85, so the reset button sits at 40 + 85; a
		// second showAd leaves it there, so the offset is applied once.
		assertEquals(40 + 85, host.find("ui02_btn_reset.png").getPositionY(), 0.1);
		MoPubViewManager.getInstance().showAd();
		host.waitSeconds(0.1);
		assertEquals(40 + 85, host.find("ui02_btn_reset.png").getPositionY(), 0.1);
		assertEquals(40, gone.getPositionY(), 0.1);

		// With isShowedAds cleared, showad(0) destroys the cross-promo interstitial and switches
		// to a fullscreen unit.
		Application.isShowedAds = false;
		f.showad(0);
		host.waitSeconds(0.1);
		assertTrue(first.isDestroyed());
		assertEquals("placeholder-tablet-fullscreen-unit", f.getMopubInterstitial().getAdUnitId());
		assertTrue(Application.isShowedAds);
	}
}
