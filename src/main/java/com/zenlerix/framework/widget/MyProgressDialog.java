package com.zenlerix.framework.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class MyProgressDialog {

	/** Builds (does not show) an indeterminate, cancelable progress dialog with the message. */
	public static Dialog showProgressDialog(Context context, String message) {
		ProgressDialog d = new ProgressDialog(context);
		d.setIndeterminate(true);
		d.setCancelable(true);
		d.setMessage(message);
		return d;
	}
}
