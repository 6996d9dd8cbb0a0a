package com.zalranex.android_make_candyappleskf;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
