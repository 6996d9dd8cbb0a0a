// Plain stand-in for the MoPub ads SDK banner view (not the real SDK), no network.
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Map;

public class MoPubView extends View {

	public interface BannerAdListener {
		void onBannerLoaded(MoPubView banner);
		void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);
		void onBannerClicked(MoPubView banner);
		void onBannerExpanded(MoPubView banner);
		void onBannerCollapsed(MoPubView banner);
	}

	private String adUnitId;
	private BannerAdListener listener;
	private Map<String, Object> localExtras;
	private boolean destroyed;

	public MoPubView(Context context) {
		super(context);
	}

	public void setAdUnitId(String id) {
		adUnitId = id;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void setBannerAdListener(BannerAdListener l) {
		listener = l;
	}

	public void setLocalExtras(Map<String, Object> extras) {
		localExtras = extras;
	}

	public Map<String, Object> getLocalExtras() {
		return localExtras;
	}

	/**
	 * loadAd fetches nothing and always reports loaded, unlike the MoPub SDK, which requests an ad
	 * and can fail.
	 */
	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null && !destroyed)
				listener.onBannerLoaded(this);
		});
	}

	public void destroy() {
		destroyed = true;
	}
}
