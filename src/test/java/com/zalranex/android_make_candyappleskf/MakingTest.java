/*
 * Robolectric tests of the making steps before decorating. They cover Step01's ingredient drops
 * and 40 stirs with the mix music, a trip to the shop and back, the timed boil, the apple pick and
 * the dip that lead to decorating, and the back key's restart dialog. mixMusic reads Step01's
 * private music by reflection, so the first test can check that it plays only while stirring.
 */
package com.zalranex.android_make_candyappleskf;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;

import com.zalranex.android_make_candyappleskf.layer.DecorationLayer;
import com.zalranex.android_make_candyappleskf.layer.OperateLayer;
import com.zalranex.android_make_candyappleskf.step.*;
import com.zalranex.android_make_candyappleskf.util.MyHomeScene;
import com.zenlerix.framework.audio.Music;
import com.zenlerix.framework.scene.ShopScene;

import java.lang.reflect.Field;

import org.junit.Test;

public class MakingTest extends GameTestBase {

	@Test
	public void stepOneDropsIngredientsAndStirsToNext() throws Exception {
		home();
		host.tap("ui02_btn_start.png");
		// Four candy types show, and the ingredients appear only after one is chosen, whose
		// highlighted button then stays disabled.
		for (int i = 0; i < 4; i++)
			assertNotNull(host.find("choose_candy_apple" + i + ".png"));
		assertNull(host.find("milk0.png"));
		host.tap("choose_candy_apple1.png");
		assertFalse(host.find("choose_candy_apple1_h.png").isEnabled());
		assertNotNull(host.find("milk0.png"));
		assertNotNull(host.find("whitesugar0.png"));
		// A drop off the plate puts the candy back at (120, 600); dropped on the plate, candy,
		// milk and sugar settle at (210, 290), (240, 270) and (270, 220).
		host.drag(120, 600, 420, 450);
		at("candy1_0.png", 120, 600);
		host.drag(120, 600, 240, 270);
		at("candy1_1.png", 210, 290);
		host.drag(240, 600, 240, 270);
		at("milk1.png", 240, 270);
		assertNull(host.find("wood_scoop.png"));
		host.drag(360, 600, 240, 270);
		at("whitesugar1.png", 270, 220);
		assertNotNull(host.find("wood_scoop.png"));
		host.touch(ACTION_DOWN, 240, 270);
		// Each move is one stir and the batter picture is index i / 10: stirs 1 to 9 show
		// batter1_0, stir 40 shows batter1_4, and next appears only at stir 40.
		for (int i = 1; i <= 40; i++) {
			host.touch(ACTION_MOVE, 240 + i % 2 * 10, 275);
			assertNotNull("stir " + i, host.find("before_boiling/1/batter1_" + i / 10 + ".png"));
			assertEquals(i == 40, host.find("ui02_btn_next.png") != null);
		}
		Music mix = mixMusic();
		assertTrue(mix.isPlaying());
		host.touch(ACTION_UP, 250, 275);
		assertFalse(mix.isPlaying());
	}

	/**
	 * The field belongs to Step01, the scene's first child during step one.
	 */
	private Music mixMusic() throws Exception {
		Field f = Step01.class.getDeclaredField("mixMusic");
		f.setAccessible(true);
		return (Music) f.get(scene().getChildren().get(0));
	}

	@Test
	public void shopAndBackKeepStepOneSounds() throws Exception {
		home();
		host.tap("ui02_btn_start.png");
		((Step01) scene().getChildren().get(0)).gotoShop();
		assertTrue(scene() instanceof ShopScene);
		host.back();
		assertTrue(shows(Step01.class));
		fillPlate();
		host.touch(ACTION_DOWN, 240, 270);
		host.touch(ACTION_MOVE, 250, 275);
		assertTrue(mixMusic().isPlaying());
	}

	@Test
	public void boilPickAppleAndDipLeadToDecoration() {
		makeBatter();
		host.tap("ui02_btn_next.png");
		assertTrue(shows(OperateLayer.class) && shows(Step02.class));
		assertFalse(shows(Step01.class));
		// Timer pictures appear by 0.1, 1.8, 3.5, 5.2 and 6.9 s; next is not yet shown at 8.4 s
		// and shows at 8.6 s.
		for (int i = 0; i < 5; i++) {
			host.waitSeconds(i == 0 ? 0.1 : 1.7);
			assertNotNull(host.find("timer_" + i + ".png"));
		}
		host.waitSeconds(1.5);
		assertNull(host.find("ui02_btn_next.png"));
		host.waitSeconds(0.2);
		host.tap("ui02_btn_next.png");
		assertTrue(shows(Step03.class) && !shows(Step02.class));
		host.tap("icon_apple0.png");
		assertNotNull(host.find("s/apple0.png"));
		// Picking a second apple replaces the first.
		host.tap("icon_apple1.png");
		assertNotNull(host.find("s/apple1.png"));
		assertNull(host.find("s/apple0.png"));
		host.tap("ui02_btn_next.png");
		assertTrue(shows(Step04.class) && !shows(Step03.class));
		assertNotNull(host.find("shower_apple1.png"));
		assertNull(host.find("ui02_btn_next.png"));
		// The dip drag shows the finished apple icon and the next button.
		host.drag(240, 640, 242, 246);
		assertNotNull(host.find("icon_candy_apple0.png"));
		host.tap("ui02_btn_next.png");
		assertTrue(shows(DecorationLayer.class) && !shows(OperateLayer.class));
	}

	@Test
	public void backAsksRestartCancelStaysOkGoesHome() {
		makeBatter();
		// Back asks to restart; button 1 stays in Step01, and after next, button 0 goes home.
		host.back();
		asks(R.string.restart).pressButton(1);
		assertNull(shownDialog());
		assertTrue(shows(Step01.class));
		host.tap("ui02_btn_next.png");
		host.back();
		asks(R.string.restart).pressButton(0);
		assertTrue(scene() instanceof MyHomeScene);
	}
}
