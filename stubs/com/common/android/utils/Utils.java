// Plain stand-in for the common Android utility library (not the real library), no network.
package com.common.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Utils {

	/** The manifest's application meta-data value for key as a String, or null when missing. */
	public static String getMetaData(Context context, String key) {
		try {
			Bundle md = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			Object v = md == null ? null : md.get(key);
			return v == null ? null : String.valueOf(v);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
