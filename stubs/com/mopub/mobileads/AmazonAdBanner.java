// Plain stand-in for the MoPub-Amazon banner adapter (not the real SDK), no network.
package com.mopub.mobileads;

public class AmazonAdBanner {
	public static final String STR_ADSIZE = "amazon_ad_size";
}
