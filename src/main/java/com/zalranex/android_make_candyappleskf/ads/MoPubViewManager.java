/*
 * Singleton that owns one bottom-centred banner. createad picks the phone or tablet ad unit, gives
 * the view a fixed height based on density, attaches Amazon size extras and adds it over the
 * activity content; act and moPubView are set only there, and the other methods need them. showAd
 * and hideAd switch visibility on the UI thread, depending on whether billing still allows ads.
 * onBannerLoaded sets BaseApplication.AD_HEIGHT from density and asks the position manager to move
 * the registered sprites.
 */
package com.zalranex.android_make_candyappleskf.ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amazon.device.ads.AdSize;
import com.zalranex.android_make_candyappleskf.Application;
import com.zenlerix.framework.Ad.AdSpritePositionManager;
import com.zenlerix.framework.app.base.BaseApplication;
import com.zenlerix.framework.app.iap.InAppBilling;
import com.mopub.mobileads.AmazonAdBanner;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.wiyun.engine.nodes.Node;

import java.util.HashMap;
import java.util.Map;

public class MoPubViewManager implements MoPubView.BannerAdListener {
	
	private FrameLayout.LayoutParams layoutParams;
	
	private MoPubView moPubView;
	
	private static MoPubViewManager mopview = new MoPubViewManager();
	
	public static MoPubViewManager getInstance(){
		return mopview;
	}
	
	private Activity act;
	
	/**
	 * The add, remove and update sprite methods below all delegate to this shared manager.
	 */
	private AdSpritePositionManager positionManager = AdSpritePositionManager.getInstance();
	
	private MoPubViewManager(){}
	
	
	public void createad(Activity activity,String phone,String table){
		String adid = phone;
		if(Application.isTablet(activity))
			adid = table;
		act = activity;
		moPubView = new MoPubView(activity);
		moPubView.setAdUnitId(adid);
		moPubView.setBannerAdListener(this);
		layoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL
				| Gravity.BOTTOM;
		layoutParams.bottomMargin = 0;// 可以根据ad布局高度来调整距离底部位置
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();  
       Log.i("DisplayMetrics", "DisplayMetrics  dpi = " + dm.densityDpi);

		// Pixel height follows density, for example densityDpi 240 fails the <160 and <220 tests
		// and passes <250, giving 75; a tablet then adds 40 to make 115.
		if(dm.densityDpi<160)
        	layoutParams.height = 38;
        else if(dm.densityDpi<220)
        	layoutParams.height = 60;
        else if(dm.densityDpi<250)
        	layoutParams.height = 75;
        else
        	layoutParams.height = 100;
		
		if(Application.isTablet(activity)) // 平板
		{
			layoutParams.height +=40;
		}

		// The tablet banner requests Amazon size 600x90 and the phone banner 300x50.
		Map<String, Object> localExtras = new HashMap<String, Object>();
		if(Application.isTablet(activity))
			localExtras.put(AmazonAdBanner.STR_ADSIZE, AdSize.SIZE_600x90);
		else
		{
			localExtras.put(AmazonAdBanner.STR_ADSIZE, AdSize.SIZE_300x50);
		}
		moPubView.setLocalExtras(localExtras);
		// addContentView overlays the banner on the existing content instead of replacing it.
		activity.addContentView(moPubView,layoutParams);
	}
	
	public void showAd(){
		if(moPubView!=null){
			// When billing reports that ads should not be shown, the banner is hidden instead of
			// loaded.
			if(InAppBilling.isShowADs()){
				act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Every showAd call starts a fresh loadAd before making the view visible.
						moPubView.loadAd();
						moPubView.setVisibility(View.VISIBLE);
					}
				});
			}
			else{
				hideAd();
			}
		}
	}
	
	public void hideAd(){
		if(moPubView!=null){
			act.runOnUiThread(new Runnable() {			
				@Override
				public void run() {
					moPubView.setVisibility(View.GONE);
				}
			});
		}
	}
	
	public void destroy(){
		if(moPubView!=null){
			moPubView.destroy();
		}
	}
	
	public void addNeedChangePositionSprite(Node node){
		positionManager.addAdSprite(node);
	}
	
	public void removeNeedChangePositionSprite(Node node){
		positionManager.removAdSprite(node);
	}
	
	public void updateAdSpritePosition(){
		positionManager.updateAdSpritePosition();
	}
	
	@Override
	public void onBannerClicked(MoPubView banner) {
		if(BaseApplication.DEBUG_INFO)
			Log.w("MoPubViewManager", "onBannerClicked:"+banner);
	}

	@Override
	public void onBannerCollapsed(MoPubView banner) {
		if(BaseApplication.DEBUG_INFO)
			Log.w("MoPubViewManager", "onBannerCollapsed:"+banner);
	}

	@Override
	public void onBannerExpanded(MoPubView banner) {
		if(BaseApplication.DEBUG_INFO)
			Log.w("MoPubViewManager", "onBannerExpanded:"+banner);
	}

	@Override
	public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
		if(BaseApplication.DEBUG_INFO)
			Log.w("MoPubViewManager", "onBannerFailed:"+banner+"       errorCode:"+errorCode);
	}

	@Override
	public void onBannerLoaded(MoPubView banner) {
		// AD_HEIGHT falls as density rises, for example densityDpi 320 gives 50, and a tablet adds
		// 10 to make 60; this scale is separate from the layout height set in createad.
		DisplayMetrics dm = act.getResources().getDisplayMetrics();  
		if(dm.densityDpi<160)
			BaseApplication.AD_HEIGHT = 90;
		else if(dm.densityDpi<220)	
			BaseApplication.AD_HEIGHT = 80;
		else if(dm.densityDpi<250)	
			BaseApplication.AD_HEIGHT = 75;
		else			
			BaseApplication.AD_HEIGHT = 50;
		
		if(Application.isTablet(act)) // 平板
		{
			BaseApplication.AD_HEIGHT +=10;
		}
		
		// Runs after AD_HEIGHT is assigned, so the sprites registered through
		// addNeedChangePositionSprite are repositioned once per loaded banner.
		positionManager.updateAdSpritePosition();
	}
	
	
}
