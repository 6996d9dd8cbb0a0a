/*
 * Robolectric tests of the decorating layer and the eat layer that follows it. Each test first
 * plays to decorating through toDecoration, then drives the screen with GameHost taps and drags
 * and checks what shows by picture path. Categories are addressed by their index in C: btn builds
 * a category button's picture name and pick opens a category and taps one of its item icons. The
 * tests cover opening and closing the category grids with their locks, free items and reset, a
 * locked item leading to the shop and a paid unlock, and eating, sharing, saving a favourite and
 * going back.
 */
package com.zalranex.android_make_candyappleskf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import com.android.vending.billing.BillingService;
import com.zalranex.android_make_candyappleskf.layer.DecorationLayer;
import com.zalranex.android_make_candyappleskf.layer.EatLayer;
import com.zenlerix.framework.app.base.BaseApplication;
import com.zenlerix.framework.scene.ShopScene;
import com.zenlerix.framework.widget.MKGridView;

import java.io.File;

import org.junit.Test;

public class DecorationTest extends GameTestBase {
	/**
	 * Category names in button order; the name is also the key into BaseApplication.type_icons and
	 * the prefix of each item icon.
	 */
	private static final String[] C = { "plates", "candy", "cookies", "faces", "extras", "backgrounds" };

	private String btn(int c) {
		// Only the extras button drops the s: btn(4) is "ui02_btn_extra", while btn(0) is
		// "ui02_btn_plates".
		return "ui02_btn_" + C[c].replace("extras", "extra");
	}

	/**
	 * pick(5, 2) taps "ui02_btn_backgrounds.png" and then "icon_backgrounds2.png".
	 */
	private void pick(int c, int item) {
		host.tap(btn(c) + ".png");
		host.tap("icon_" + C[c] + item + ".png");
	}

	private boolean enabled(String pic) {
		return host.find(pic).isEnabled();
	}

	/**
	 * Unlike find, which matches the end of a path, this compares the whole texture path, so pic
	 * must be given in full.
	 */
	private long count(String pic) {
		return host.shown().stream().filter(n -> pic.equals(GameHost.look(n))).count();
	}

	@Test
	public void categoryPickOpensItsGridWithLocksAndSecondPickClosesIt() {
		toDecoration();
		assertFalse(shows(MKGridView.class));
		for (int c = 0; c < 6; c++) {
			host.tap(btn(c) + ".png");
			assertNotNull(host.find(btn(c) + "_h.png"));
			int n = BaseApplication.type_icons.get(C[c]).size();
			// The first four items of each category are free: the icon's second child shows only
			// from index 4 on, so 13 plates give 9 lock pictures, which the next check counts.
			for (int i = 0; i < n; i++)
				assertEquals(C[c] + i, i >= 4, host.find("icon_" + C[c] + i + ".png").getChild(1).isVisible());
			assertEquals(n - 4, count("images/ingredient/ui/ui02_icon_lock.png"));
			// While a grid is open, next and reset are disabled; tapping the category's
			// highlighted button closes the grid and enables them again.
			assertFalse(enabled("ui02_btn_next.png") || enabled("ui02_btn_reset.png"));
			host.tap(btn(c) + "_h.png");
			assertNull(host.find(btn(c) + "_h.png"));
			assertFalse(shows(MKGridView.class));
			assertTrue(enabled("ui02_btn_next.png") && enabled("ui02_btn_reset.png"));
		}
	}

	@Test
	public void freeItemsApplyAndResetTakesThemAway() {
		toDecoration();
		pick(5, 2);
		assertFalse(shows(MKGridView.class));
		assertNotNull(host.find("images/backgrounds/backgrounds2.jpg"));
		// Expected plate heights by plate index; y[0] is the height of the default plate0 that
		// reset puts back.
		int[] y = { 310, 240, 345, 310 };
		for (int i = 1; i < 4; i++) {
			pick(0, i);
			at("images/plates/plates" + i + ".png", 240, y[i]);
		}
		pick(4, 0);
		at("images/extras/extras0.png", 240, 430);
		// The extra lands at (240, 430) and the drag carries it to (300, 500).
		host.drag(240, 430, 300, 500);
		at("images/extras/extras0.png", 300, 500);
		pick(3, 0);
		assertNotNull(host.find("images/faces/faces0.png"));
		// Only one face shows at a time: picking a second face removes the first.
		pick(3, 1);
		assertNotNull(host.find("images/faces/faces1.png"));
		assertNull(host.find("images/faces/faces0.png"));
		pick(1, 0);
		pick(2, 0);
		assertNotNull(host.find("images/candy/candy0.png"));
		assertNotNull(host.find("images/cookies/cookies0.png"));
		// Reset asks first; button 0 confirms, and only the default plate, the "480(2)" picture
		// and the apple remain.
		host.tap("ui02_btn_reset.png");
		asks(R.string.reset_message).pressButton(0);
		for (String s : new String[] { "extras0.png", "faces1.png", "candy0.png", "cookies0.png", "backgrounds2.jpg" })
			assertNull(s, host.find(s));
		at("ingredient/plates0.png", 240, 310);
		assertNotNull(host.find("ui/480(2).png"));
		assertNotNull(host.find("candy_apple0.png"));
		// Back asks to restart; button 1 declines, so the decoration stays and next leads to
		// eating without the extra that reset removed.
		host.back();
		asks(R.string.restart).pressButton(1);
		assertNull(shownDialog());
		host.tap("ui02_btn_next.png");
		assertTrue(shows(EatLayer.class));
		assertNull(host.find("extras0.png"));
	}

	@Test
	public void lockedItemOpensShopAndBackKeepsDecorationAPaidBuyFreesIt() {
		toDecoration();
		pick(5, 1);
		pick(4, 0);
		host.drag(240, 430, 300, 500);
		// Plate 5 is locked, so picking it opens the shop instead of applying it.
		pick(0, 5);
		assertTrue(scene() instanceof ShopScene);
		host.back();
		assertTrue(shows(DecorationLayer.class));
		assertNotNull(host.find("backgrounds1.jpg"));
		assertNotNull(host.find("ingredient/plates0.png"));
		at("extras0.png", 300, 500);
		assertEquals(View.VISIBLE, banner().getVisibility());
		// With billing set to answer paid, the unlock is bought in the shop and confirmed with
		// button 0.
		BillingService.getInstance().setAnswerPaidForTest(true);
		host.tap("icon_plates5.png");
		host.drag(240, 150, 240, 750);
		host.tap("unlock_plates_extras.png");
		shownDialog().pressButton(0);
		host.back();
		// On return the plates grid is still open, so its highlighted button closes it before pick
		// opens it again.
		host.tap(btn(0) + "_h.png");
		pick(0, 5);
		assertNotNull(host.find("images/plates/plates5.png"));
	}

	@Test
	public void eatShowsDecorationBitesSharesSavesFavouriteAndGoesBack() {
		toDecoration();
		pick(5, 1);
		pick(0, 2);
		pick(4, 0);
		host.drag(240, 430, 300, 500);
		host.tap("ui02_btn_next.png");
		assertTrue(shows(EatLayer.class) && !shows(DecorationLayer.class));
		assertNotNull(host.find("backgrounds1.jpg"));
		assertNotNull(host.find("candy_apple0.png"));
		at("plates2.png", 240, 345);
		at("extras0.png", 300, 500);
		String bite = "images/ingredient/ui/eat.png";
		// Each tap at (240, 250) adds one bite picture; the tap at (30, 100) adds none.
		for (int i = 1; i <= 2; i++) {
			host.tap(240, 250);
			assertEquals(i, count(bite));
		}
		host.tap(30, 100);
		assertEquals(2, count(bite));

		// Share starts a chooser around a send intent whose stream is an existing file.
		host.tap("ui02d_btn_share.png");
		Intent chooser = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(host.activity.getString(R.string.email_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
		Uri pic = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertTrue(new File(pic.getPath()).isFile());
		host.waitSeconds(2.1);

		host.tap("ui02_btn_fav.png");
		asks(R.string.add_favorite_ok).pressButton(0);
		// Saving a favourite writes a .fvr file and a .tn thumbnail of the same name; decoding
		// only the bounds gives the thumbnail's 300 by 400 size.
		String[] fvr = new File(BaseApplication.EXTERNAL_FOLDER_FAVORITE_PATH).list((d, s) -> s.endsWith(".fvr"));
		assertEquals(1, fvr.length);
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(BaseApplication.EXTERNAL_FOLDER_FAVORITE_THUMBNAIL_PATH + "/" + fvr[0].replace(".fvr", ".tn"), o);
		assertEquals(300, o.outWidth);
		assertEquals(400, o.outHeight);

		// Home asks to restart and button 1 declines; the back button then returns from eating to
		// decorating with the apple kept.
		host.tap("ui02_btn_home.png");
		asks(R.string.restart).pressButton(1);
		host.tap("ui02_btn_back.png");
		assertTrue(shows(DecorationLayer.class) && !shows(EatLayer.class));
		assertNotNull(host.find("candy_apple0.png"));
	}
}
