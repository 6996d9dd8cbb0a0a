/*
 * Shows a web page in a WebView, with a header logo and background chosen by VERSION. moreGames
 * builds the page address from the package name, locale, device id, model and versions, using a
 * shared static StringBuilder. While a page loads, VedioWebViewClient shows a progress dialog and
 * a title spinner, and it hides both when loading ends. Market links go to an outside activity,
 * and other links load in the same view. Back steps through the web history before finishing, and
 * onPause dismisses a showing dialog.
 */
package com.zenlerix.framework.app.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zenlerix.framework.R;
import com.zenlerix.framework.widget.MyProgressDialog;

public class MoreGamesActivity extends Activity {

	private final static String TAG = "MoreGamesActivity";
	private WebView mWebView;
	private final static int PROGRESS_ID = 1;
	private Dialog mProgressDialog;
	private ProgressBar title_progress;
	private ImageView titleIamge;
	private ImageView titlebg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_game);

		mWebView = (WebView) findViewById(R.id.more_game_view);
		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 设置滚动条样式
		title_progress = (ProgressBar) findViewById(R.id.title_progress);
		titleIamge = (ImageView) findViewById(R.id.MoreGame_imageView_logo);
		titlebg = (ImageView) findViewById(R.id.MoreGame_imageView_top_bg);
		// Must follow the findViewById calls, since it sets images on titleIamge and titlebg.
		setTitleImage();

		WebSettings webSetting = mWebView.getSettings();
		webSetting.setJavaScriptEnabled(true);// 设置是否启用JavaScript
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);// 设置是否允许JavaScript自动打开新窗口
		webSetting.setPluginsEnabled(true);// 设置是否启用或禁用插件。此方法已被弃用。
		// Build.VERSION.SDK is a string, so it is parsed before the comparison; plugin state is
		// set only from FROYO on.
		if (Integer.valueOf(Build.VERSION.SDK) >= Build.VERSION_CODES.FROYO) {
			webSetting.setPluginState(WebSettings.PluginState.ON);
		}
		webSetting.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);// 设置页面的缩放密度
		webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);// 设置缓存模式，不使用缓存
		webSetting.setLoadWithOverviewMode(true);
		webSetting.setUseWideViewPort(true);

		mWebView.loadUrl(moreGames());
		mWebView.setWebViewClient(new VedioWebViewClient());
	}

	/**
	 * Static, so every instance shares it; each use clears it first with cleanStringCache.
	 */
	protected static StringBuilder Cache_StringBuilder = new StringBuilder();

	protected static void cleanStringCache() {
		// Deleting the whole range empties the text but keeps the allocated capacity for the next
		// build.
		Cache_StringBuilder.delete(0, Cache_StringBuilder.length());
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The dialog is managed through showDialog, so it is closed with dismissDialog on the same
		// id.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			dismissDialog(PROGRESS_ID);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		switch (keyCode) {
		// Back consumes the key either way: it moves back in the page history when possible and
		// otherwise closes the activity.
		case KeyEvent.KEYCODE_BACK:
			if (mWebView.canGoBack()) {
				mWebView.goBack();
			} else {
				finish();
			}
			handled = true;
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case PROGRESS_ID:
			// Kept in a field so onPause and onPageFinished can check whether it is showing.
			mProgressDialog = MyProgressDialog
					.showProgressDialog(this, getString(R.string.progress_dialog_waiting));
			return mProgressDialog;
		}
		return super.onCreateDialog(id);
	}

	private class VedioWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (BaseApplication.DEBUG_INFO) {
				Log.i(TAG, "url: " + url);
			}
			// Any non-null URL is handled here and true is returned, so the WebView does not load
			// it on its own; a null URL returns false and is left to the WebView.
			if (url != null) {
				if (url.startsWith("market://")) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					try {
						view.getContext().startActivity(intent);
					} catch (ActivityNotFoundException e) {
						// No store app: the page stays as it is.
					}
				} else {
					view.loadUrl(url);
				}
				return true;
			}
			return false;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				dismissDialog(PROGRESS_ID);
			}
			title_progress.setVisibility(View.GONE);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Skipped while the activity is finishing, so no dialog is opened on a closing screen.
			if (!isFinishing()) {
				showDialog(PROGRESS_ID);
				title_progress.setVisibility(View.VISIBLE);
			}
		}
	}

	private void setTitleImage(){
		
		// No case handles CCM, so with the default VERSION of 1 neither image is set here.
		switch (BaseApplication.VERSION) {
		case BaseApplication.JJL:
			titleIamge.setImageResource(R.drawable.jjl_logo);
			titlebg.setImageResource(R.drawable.jjl_top_bg);
			break;
		case BaseApplication.FM:
			titleIamge.setImageResource(R.drawable.fm_logo);
			titlebg.setImageResource(R.drawable.fm_log_bg);
			break;
		case BaseApplication.SHAKE:
			titleIamge.setImageResource(R.drawable.shake_logo);
			titlebg.setImageResource(R.drawable.shake_top_bg);
			break;
		case BaseApplication.BH:
			titleIamge.setImageResource(R.drawable.bh_logo);
			titlebg.setImageResource(R.drawable.bh_top_bg);
			break;
		case BaseApplication.TTY:
			titleIamge.setImageResource(R.drawable.tty_logo);
			titlebg.setImageResource(R.drawable.tty_top_bar_bg);
			break;
		case BaseApplication.MC:
			titleIamge.setImageResource(R.drawable.mc_logo);
			titlebg.setImageResource(R.drawable.mc_logo_bg);
			break;
		case BaseApplication.KF:
			titleIamge.setImageResource(R.drawable.kf_logo);
			titlebg.setImageResource(R.drawable.kf_logo_bg);
			break;
		case BaseApplication.MLAB:
			titleIamge.setImageResource(R.drawable.makerlogo);
			titlebg.setImageResource(R.drawable.maker_top_bg);
			break;
		}
	}
	
	private String moreGames() {
		PackageInfo packageInfo = null;
		PackageManager packageManager = getApplicationContext().getPackageManager();
		try {
			packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Returns null when the package lookup fails.
		if (packageInfo == null) {
			return null;
		}

		cleanStringCache();
		Cache_StringBuilder.append(packageInfo.packageName);
		// Splits the package name at its first and last dots: for a.b.c, company is b and
		// bundleName is c, and for a.b.c.d, company is b.c. With fewer than two dots the start
		// index passes the end index, and substring throws.
		int first_index = Cache_StringBuilder.indexOf(".");
		int last_index = Cache_StringBuilder.lastIndexOf(".");
		String company = Cache_StringBuilder.substring(first_index + 1, last_index);
		String bundleName = Cache_StringBuilder.substring(last_index + 1);
		// Spaces in the model name become underscores before it goes into the query.
		String model = Build.MODEL.replace(" ", "_");
		// company and bundleName are already separate strings, so the builder can be cleared and
		// reused for the address.
		cleanStringCache();
		// Builds an http address whose host is services., then company, then .com. Its path is
		// more, bundleName, the locale language and the Android ID, and its query carries model,
		// sysVer, bundleVer, bundleID and platform joined by &.
		Cache_StringBuilder.append("http://");			//protocol
		Cache_StringBuilder.append("services.");		//host
		Cache_StringBuilder.append(company).append(".com/");	//domain
		Cache_StringBuilder.append("more/").append(bundleName).append("/");	//path
		Cache_StringBuilder.append(getResources().getConfiguration().locale.getLanguage()).append("/");	//language
		Cache_StringBuilder.append(Settings.System.getString(getContentResolver(),Settings.Secure.ANDROID_ID)).append("/?");	//android ID
		Cache_StringBuilder.append("model=").append(model).append("&");
		Cache_StringBuilder.append("sysVer=").append(Build.VERSION.RELEASE).append("&");
		Cache_StringBuilder.append("bundleVer=").append(packageInfo.versionName).append("&");
		Cache_StringBuilder.append("bundleID=").append(packageInfo.packageName).append("&");
		Cache_StringBuilder.append("platform=").append(BaseApplication.PLATFORM);
		// The full address is logged only when DEBUG_INFO is set.
		if (BaseApplication.DEBUG_INFO) {
			Log.i(TAG, "index url: " + Cache_StringBuilder.toString());
		}
		return Cache_StringBuilder.toString();
	}
}
