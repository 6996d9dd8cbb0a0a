// Plain stand-in for the MoPub ads SDK error codes (not the real SDK), no network.
package com.mopub.mobileads;

public enum MoPubErrorCode {
	NO_FILL, NETWORK_FAILURE
}
