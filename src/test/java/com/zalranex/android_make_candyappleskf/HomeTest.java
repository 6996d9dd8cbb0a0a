package com.zalranex.android_make_candyappleskf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenlerix.framework.app.base.BaseApplication;

import org.junit.Test;

public class HomeTest extends GameTestBase {

	@Test
	public void homeShowsStartFavouritesAndMoreAfterSplashAndIcons() {
		host.waitSeconds(3.4);
		assertNotNull(host.find("ui02_logo.jpg"));
		host.waitSeconds(0.2);
		System.out.println(host.screen());
		assertNull(host.find("ui02_logo.jpg"));
		assertNotNull(host.find("ui02_btn_start.png"));
		assertNotNull(host.find("ui02_btn_fav.png"));
		assertNotNull(host.find("ui02_btn_more.png"));
		assertNotNull(host.find("ui02_btn_setting.png"));
		assertEquals(6, BaseApplication.type_icons.size());
		assertEquals(13, BaseApplication.type_icons.get("plates").size());
		assertTrue(HomeActivity.backMusic.isPlaying());
		assertTrue(BaseApplication.EXTERNAL_FOLDER_PATH.endsWith("android_make_candyappleskf_KF"));
	}
}
