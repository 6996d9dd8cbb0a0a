/*
 * Hosts the home scene and connects the framework base activity to this app's settings. onCreate
 * sets up the banner and interstitial singletons with ad unit IDs read from meta-data.
 * initNecessaryInfo loads the background music into the static backMusic. The pause and resume
 * callbacks coordinate through the static flags in Application: onPause records the music state
 * and clears isShowedAds, and onResume then restarts sprites and music and shows an interstitial
 * on every return after the first. The static play helpers null-check their argument before
 * playing.
 */
package com.zalranex.android_make_candyappleskf;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;

import com.common.android.utils.Utils;
import com.zalranex.android_make_candyappleskf.ads.MoPubViewFull;
import com.zalranex.android_make_candyappleskf.ads.MoPubViewManager;
import com.zalranex.android_make_candyappleskf.layer.HomeLayer;
import com.zalranex.android_make_candyappleskf.util.MyHomeScene;
import com.zenlerix.framework.app.base.BaseActivity;
import com.zenlerix.framework.app.base.BaseApplication;
import com.zenlerix.framework.app.iap.InAppBilling;
import com.zenlerix.framework.audio.AndroidAudio;
import com.zenlerix.framework.audio.Audio;
import com.zenlerix.framework.audio.Music;
import com.zenlerix.framework.audio.Sound;
import com.zenlerix.framework.sprtite.extend.DynamicSpriteFactory;
import com.wiyun.engine.nodes.Director;

public class HomeActivity extends BaseActivity{

	public static Music backMusic;
	
	public Audio mAudio;
	
	public static boolean isFirstShow = true;
	
	public static boolean isFirst = true;

	@Override
	public boolean enableEvent() {
		return true;
	}

	@Override
	public int getPlatformCode() {
		return BaseApplication.PLATFORM;
	}

	@Override
	public boolean getDebugMode() {
		return BaseApplication.DEBUG_INFO;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseApplication.THUMBNAIL_IMAGE_HEIGHT = 400;
		BaseApplication.THUMBNAIL_IMAGE_WIDTH = 300;
		initNewsBlast();
		// The lock screen receiver is registered only below API 17.
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN_MR1)
			initLockScreenReceiver();
		// Each meta-data key is a prefix plus PLATFORM, for example "MoPub_phone_banner_" + 32
		// gives "MoPub_phone_banner_32"; the two cross-promo keys take no suffix.
		MoPubViewManager.getInstance().createad(this, Utils.getMetaData(HomeActivity.this,Application.MOPUB_PHONE_BANNER + BaseApplication.PLATFORM),
				Utils.getMetaData(HomeActivity.this,Application.MOPUB_TABLET_BANNER + BaseApplication.PLATFORM));
		
		MoPubViewFull.getInstance().createMopubFull(HomeActivity.this,Utils.getMetaData(HomeActivity.this,Application.MOPUB_PHONE_FULLSCREEN + BaseApplication.PLATFORM),
				Utils.getMetaData(HomeActivity.this,Application.MOPUB_TABLET_FULLSCREEN + BaseApplication.PLATFORM), Utils.getMetaData(HomeActivity.this,Application.PHONE_CROSSPROMO_FULL),
				Utils.getMetaData(HomeActivity.this,Application.TABLET_CROSSPROMO_FULL));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);  
		return true;
	}

	@Override
	protected void onStartSession() {
		
	}

	@Override
	protected void init_RateUs() {
		
	}

	@Override
	public void doRestore() {
		InAppBilling.getInstance().restore(BaseApplication.DEBUG_INFO);
	}

	@Override
	public void initNecessaryInfo() {
		registerPublicKey(getString(R.string.security_pub_key));
		setPlatformCode(BaseApplication.PLATFORM);
		stringArrayClass = R.array.class;
		showPackageNames = getResources().getStringArray(R.array.showPacakgeNames);
		// backMusic is static so the lifecycle callbacks and static helpers share one instance;
		// onResume, onPause and onDestroy dereference it, so they depend on this method having
		// run.
		mAudio = AndroidAudio.getInstance((Activity) Director.getInstance().getContext());
		backMusic = mAudio.newMusic(Application.Sounds.BACK_MUSIC);
	}

	@Override
	public boolean enableAnalytics() {
		return true;
	}

	@Override
	public void createHomeScene() {
		HomeLayer mHomeLayer = new HomeLayer();
		homeScene = new MyHomeScene(mHomeLayer);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The body is skipped only while the lock receiver is initialised and the screen is
		// locked.
		if(!isInitLock || !isLock)
		{
			DynamicSpriteFactory.getInstance().resume();
			// On the first resume isFirstShow is still true, so no interstitial appears; on later
			// resumes onPause has cleared isShowedAds, so a type-0 interstitial is requested.
			if(!isFirstShow&&!Application.isShowedAds)
				MoPubViewFull.getInstance().showad(0);
			if(isFirstShow)
			{	
				isFirstShow = false;
				// Calls the base onStartSession directly because this class overrides it with an
				// empty body; the flag limits this to the first resume.
				super.onStartSession();
				againDoNewBalst();
			}
			// Restarts the music only if onPause paused it while it was playing, which is the case
			// where onPause set isMusicPlaying to true.
			if(backMusic.isPause( ) && Application.isMusicPlaying)
			{
				backMusic.play();
				Application.isMusicPlaying = true;
			}
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if( backMusic.isPlaying( ) )
		{
			backMusic.stop();
			Application.isMusicPlaying = false;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onPause() {
		super.onPause();
		isFirstShow = false;
		// Clearing the flag lets the next onResume request a new interstitial.
		Application.isShowedAds = false;
		if(backMusic.isPlaying( ))
		{
			backMusic.pause();
			Application.isMusicPlaying = true;
		}
		else
		{
			Application.isMusicPlaying = false;
		}
	}
	
	/**
	 * Plays the sound only when it is non-null and Application.isSoundNeedPlay is true; angle is
	 * passed unchanged to Sound.play.
	 */
	public static void playSound (Sound mSound ,float angle) {
		if(mSound != null && Application.isSoundNeedPlay)
		{
			mSound.play(angle);
		}
	}
	
	/**
	 * Volume and looping are applied before play so they take effect from the start; a null music
	 * does nothing.
	 */
	public static void playMusic (Music mMusic ,boolean isLoop ,float volume) {
		if(mMusic != null)
		{
			mMusic.setVolume(volume);
			mMusic.setLooping(isLoop);
			mMusic.play();
		}
	}
}
