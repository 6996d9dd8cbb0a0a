// Plain stand-in for the Google Play store's billing service (not the real service, which can't be
// had here), no network. It answers unpaid: nothing is owned and every purchase is refused, unless a
// test calls setAnswerPaidForTest(true).
package com.android.vending.billing;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class BillingService {

	public interface Listener {
		void onPurchaseFinished(String sku, boolean success);
		void onRestoreFinished(List<String> ownedSkus);
	}

	private static final BillingService instance = new BillingService();

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final LinkedHashSet<String> owned = new LinkedHashSet<String>();
	private String publicKey;
	private boolean answerPaid;
	private int restoreCount;

	private BillingService() {
	}

	public static BillingService getInstance() {
		return instance;
	}

	public void setPublicKey(String key) {
		publicKey = key;
	}

	public String getPublicKey() {
		return publicKey;
	}

	public void purchase(final String sku, final Listener l) {
		final boolean paid = answerPaid;
		handler.post(() -> {
			if (paid)
				owned.add(sku);
			if (l != null)
				l.onPurchaseFinished(sku, paid);
		});
	}

	public void restore(final Listener l) {
		restoreCount++;
		final List<String> skus = new ArrayList<String>(owned);
		handler.post(() -> {
			if (l != null)
				l.onRestoreFinished(skus);
		});
	}

	public int getRestoreRequestCount() {
		return restoreCount;
	}

	/** Only tests call this: makes later purchases succeed. The game's code never does. */
	public void setAnswerPaidForTest(boolean paid) {
		answerPaid = paid;
	}

	/** For tests: nothing owned, no restore counted, purchases refused again. */
	public void reset() {
		owned.clear();
		restoreCount = 0;
		answerPaid = false;
	}
}
