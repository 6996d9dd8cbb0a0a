// Plain stand-in for the MoPub ads SDK interstitial (not the real SDK), no network.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MoPubInterstitial {

	public interface InterstitialAdListener {
		void onInterstitialLoaded(MoPubInterstitial interstitial);
		void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);
		void onInterstitialShown(MoPubInterstitial interstitial);
		void onInterstitialClicked(MoPubInterstitial interstitial);
		void onInterstitialDismissed(MoPubInterstitial interstitial);
	}

	private final String adUnitId;
	private InterstitialAdListener listener;
	private boolean ready;
	private boolean destroyed;

	public MoPubInterstitial(Activity activity, String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void setInterstitialAdListener(InterstitialAdListener l) {
		listener = l;
	}

	/**
	 * load fetches nothing and always succeeds on the next main-looper turn, unlike the MoPub SDK,
	 * which requests an ad and can report a failure.
	 */
	public void load() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (destroyed)
				return;
			ready = true;
			if (listener != null)
				listener.onInterstitialLoaded(this);
		});
	}

	public boolean isReady() {
		return ready;
	}

	public boolean show() {
		if (!ready)
			return false;
		ready = false;
		if (listener != null)
			listener.onInterstitialShown(this);
		return true;
	}

	public void destroy() {
		ready = false;
		listener = null;
		destroyed = true;
	}

	public boolean isDestroyed() {
		return destroyed;
	}
}
