/*
 * Holds the asset paths, ad meta-data key names and process-wide flags that the activity and ad
 * classes share. On process start it also configures the framework dialog factory with images from
 * the UI image folder, a font, white text and text-area sizes. isTablet lets the ad classes choose
 * between tablet and phone ad units.
 */
package com.zalranex.android_make_candyappleskf;

import android.app.Activity;
import android.content.res.Configuration;

import com.zenlerix.framework.app.base.BaseApplication;
import com.zenlerix.framework.widget.MKDialogFactory;
import com.wiyun.engine.types.WYColor3B;

public class Application extends BaseApplication {

	public static final String IMAGEPATH = "images/ingredient/";
	public static final String UIIMAGEPATH = IMAGEPATH + "ui/";
	public static final String SOUNDPATH = "sound/";

	/**
	 * Sounds
	 */

	public interface Sounds {
		String BACK_MUSIC = SOUNDPATH + "bg_mlabs023.mp3";
	}

	public static final String SOUNDS_PATH = "sound/";

	/**
	 * Set true by the interstitial callbacks and cleared in HomeActivity.onPause; while true,
	 * HomeActivity.onResume does not request another interstitial.
	 */
	public static boolean isShowedAds = false;
	
	/**
	 * Records in onPause whether background music was playing when it was paused, so that onResume
	 * can restart it.
	 */
	public static boolean isMusicPlaying = false;
	
	/**
	 * Gates HomeActivity.playSound: when false, every sound effect is skipped.
	 */
	public static boolean isSoundNeedPlay = true;
	
	/****
	 * moPub Ads
	 */
	public static final String PHONE_CROSSPROMO_FULL = "MoPub_phone_crosspromo";
	public static final String TABLET_CROSSPROMO_FULL = "MoPub_tablet_crosspromo";
	/**
	 * These prefixes end in an underscore because HomeActivity appends PLATFORM to them to form
	 * the full meta-data key.
	 */
	public static final String MOPUB_PHONE_BANNER = "MoPub_phone_banner_";
	public static final String MOPUB_PHONE_FULLSCREEN = "MoPub_phone_fullscreen_";
	public static final String MOPUB_TABLET_BANNER = "MoPub_tablet_banner_";
	public static final String MOPUB_TABLET_FULLSCREEN = "MoPub_tablet_fullscreen_";

	@Override
	public void onCreate() {
		VERSION = 9;
		super.onCreate();
		PLATFORM = 32;
		appPackageName = getPackageName();
		
		MKDialogFactory.getInstance().setBgPath(UIIMAGEPATH + "frame.png");
		MKDialogFactory.getInstance().setBtnPath(UIIMAGEPATH + "btn_yes.png");
		MKDialogFactory.getInstance().setBntCanclePath(UIIMAGEPATH + "btn_no.png");
		MKDialogFactory.getInstance().setOkPath(UIIMAGEPATH + "btn_ok.png");
		MKDialogFactory.getInstance().setDialog_text_color(new WYColor3B(255,255,255));
		MKDialogFactory.getInstance().setDialog_text_width(340f);
		MKDialogFactory.getInstance().setDialog_text_style("fonts/10915.ttf");
		MKDialogFactory.getInstance().setDialog_text_size(34f);
		MKDialogFactory.getInstance().set_label_contents(310f, 250f);
	}

	/**
	 * Masks the size bits of screenLayout and compares them against LARGE; the size constants rise
	 * from small to xlarge, so both large and xlarge screens count as tablets and a normal screen
	 * counts as a phone.
	 */
	public static boolean isTablet(Activity c) {
		return (c.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

}
