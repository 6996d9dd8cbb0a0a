package com.zenlerix.framework.app.iap;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.vending.billing.BillingService;
import com.wiyun.engine.nodes.Director;
import com.zenlerix.framework.app.base.BaseActivity;
import com.zenlerix.framework.app.base.BaseApplication;
import com.zenlerix.framework.layers.BaseShopLayer;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The game's purchases through the store's billing service. The packages are the string array
 * "shop_packages"; each package's categories are the string array named as the package, and the
 * categories with their free counts are "categories" and "categories_free" (all found through
 * BaseActivity.stringArrayClass). What is bought is remembered in the "iap" preferences.
 */
public class InAppBilling implements BillingService.Listener {
	private static final String PURCHASED = "purchased";
	private static final String NO_ADS = "no_ads";
	private static InAppBilling instance = new InAppBilling();
	private BaseShopLayer shopLayer;

	public static InAppBilling getInstance() {
		return instance;
	}

	public static boolean isShowADs() {
		return BaseApplication.IS_SHOW_ADS && !BaseApplication.NO_ADS;
	}

	public static String[] getCategoriesNames() {
		return getArray("categories");
	}

	public static Category getCategory(String name) {
		String[] names = getCategoriesNames();
		int free = Integer.parseInt(getArray("categories_free")[Arrays.asList(names).indexOf(name)]);
		return new Category(name, free);
	}

	static String[] getArray(String name) {
		try {
			int id = BaseActivity.stringArrayClass.getField(name).getInt(null);
			return context().getResources().getStringArray(id);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("no string array " + name, e);
		}
	}

	private static Context context() {
		return Director.getInstance().getContext();
	}

	private SharedPreferences prefs() {
		return context().getSharedPreferences("iap", Context.MODE_PRIVATE);
	}

	private Set<String> purchased() {
		return prefs().getStringSet(PURCHASED, new HashSet<String>());
	}

	/**
	 * Hands the app's public key to the billing service and takes the ads off when they were
	 * bought off before.
	 */
	public void init(String publicKey) {
		BillingService.getInstance().setPublicKey(publicKey);
		BaseApplication.NO_ADS = prefs().getBoolean(NO_ADS, false);
	}

	public boolean isPurchased(int packageIndex) {
		return purchased().contains(getArray("shop_packages")[packageIndex]);
	}

	public boolean isUnlocked(String category) {
		for (String sku : purchased()) {
			if (Arrays.asList(getArray(sku)).contains(category))
				return true;
		}
		return false;
	}

	public void purchase(BaseShopLayer layer, int packageIndex) {
		shopLayer = layer;
		BillingService.getInstance().purchase(getArray("shop_packages")[packageIndex], this);
	}

	public void restore(boolean debug) {
		BillingService.getInstance().restore(this);
	}

	@Override
	public void onPurchaseFinished(String sku, boolean success) {
		if (!success)
			return;
		apply(sku);
		if (shopLayer != null)
			shopLayer.IAB_Succeeded();
	}

	@Override
	public void onRestoreFinished(List<String> ownedSkus) {
		for (String sku : ownedSkus)
			apply(sku);
	}

	private void apply(String sku) {
		Set<String> set = new HashSet<String>(purchased());
		set.add(sku);
		// The first package is the whole game and takes the ads off.
		boolean noAds = BaseApplication.NO_ADS || sku.equals(getArray("shop_packages")[0]);
		prefs().edit().putStringSet(PURCHASED, set).putBoolean(NO_ADS, noAds).apply();
		BaseApplication.NO_ADS = noAds;
	}
}
