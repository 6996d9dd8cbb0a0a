/*
 * Singleton that shows full-screen interstitials. createMopubFull stores the activity and picks
 * the phone or tablet IDs for both the regular and cross-promo units; showad relies on it having
 * run first. Each showad call, on the UI thread of the Director's activity, destroys any previous
 * interstitial, creates a new one and loads it. onInterstitialLoaded shows the ad as soon as it is
 * ready. The loaded, shown and dismissed callbacks set Application.isShowedAds, which blocks
 * HomeActivity from requesting another until the next pause.
 */
package com.zalranex.android_make_candyappleskf.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.zalranex.android_make_candyappleskf.Application;
import com.zenlerix.framework.app.base.BaseApplication;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.wiyun.engine.nodes.Director;

public class MoPubViewFull implements MoPubInterstitial.InterstitialAdListener {

	private MoPubInterstitial mInterstitial;	
	
	private static MoPubViewFull mopubFull = new MoPubViewFull();
	
	private Context context;
	
	private String id;
	
	private String crossId;
	
	private MoPubViewFull(){}
	
	public static MoPubViewFull getInstance(){
		return mopubFull;
	}
	
	public void createMopubFull(Activity ac,String phone,String table,String crossPhone,String crossTable){
		context = ac;
		if(Application.isTablet(ac))
		{
			id = table;
			crossId = crossTable;
		}
		else
		{
			id = phone;
			crossId = crossPhone;
		}
	}
	
	/**
	 * Always uses the regular ad unit, the same as showad(0).
	 */
	public void showad(){
		((Activity)Director.getInstance().getContext()).runOnUiThread(new Runnable(){
			@Override
			public void run() {
				if(mInterstitial!=null)
					mInterstitial.destroy();
				mInterstitial = new MoPubInterstitial((Activity)context,id);
				mInterstitial.setInterstitialAdListener(MoPubViewFull.this);
				if (mInterstitial != null) {
					mInterstitial.load();
				}
			}
		});
	}
	
	/**
	 * type 0 selects the regular unit and any other value selects the cross-promo unit.
	 */
	public void showad(final int type){
		((Activity)Director.getInstance().getContext()).runOnUiThread(new Runnable(){
			@Override
			public void run() {
				if(mInterstitial!=null)
					mInterstitial.destroy();
				if(type==0)
					mInterstitial = new MoPubInterstitial((Activity)context,id);
				else
					mInterstitial = new MoPubInterstitial((Activity)context,crossId);
				mInterstitial.setInterstitialAdListener(MoPubViewFull.this);
				if (mInterstitial != null) {
					mInterstitial.load();
				}
			}
		});
	}
	
	public MoPubInterstitial getMopubInterstitial(){
		return mInterstitial;
	}

	@Override
	public void onInterstitialClicked(MoPubInterstitial interstitial) {
		
	}

	@Override
	public void onInterstitialDismissed(MoPubInterstitial interstitial) {
		if(BaseApplication.DEBUG_INFO)
			Log.w("MoPubViewFull", "onInterstitialDismissed");
		Application.isShowedAds = true;
	}

	@Override
	public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
		if(BaseApplication.DEBUG_INFO)
			Log.e("MoPubViewFull", "onInterstitialFailed"+errorCode);
	}

	@Override
	public void onInterstitialLoaded(MoPubInterstitial interstitial) {
		if(BaseApplication.DEBUG_INFO)
			Log.w("MoPubViewFull", "onInterstitialLoaded:"+interstitial);
		// The ad is shown only when it reports ready; otherwise the loaded ad stays unshown and
		// the flag is left as it was.
		if(interstitial.isReady()){
			mInterstitial.show();
			Application.isShowedAds = true;
		}
	}

	@Override
	public void onInterstitialShown(MoPubInterstitial interstitial) {
		if(BaseApplication.DEBUG_INFO)
			Log.w("MoPubViewFull", "onInterstitialShown");
		Application.isShowedAds = true;
	}
	
}
