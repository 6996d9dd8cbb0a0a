package com.zenlerix.framework.layers;

import com.zenlerix.framework.app.iap.InAppBilling;
import com.zenlerix.framework.widget.MKScrollView;
import com.zenlerix.framework.widget.MKShopAdapter;

/**
 * The shop: a list of packages (showPackageNames, described by packagePurchaseInfo); picking one
 * asks whether to buy it, and Yes starts the purchase. IAB_Succeeded runs after a purchase.
 */
public abstract class BaseShopLayer extends BaseLayer implements MKScrollView.OnViewItemClickListener {
	private static final int DIALOG_BUY = 3;

	protected MKScrollView shopList = new MKScrollView();
	protected MKShopAdapter shopAdapter;
	protected String[] packagePurchaseInfo;
	protected String[] showPackageNames;
	private int pendingPackage;

	public BaseShopLayer() {
		initNecessaryInfo();
		shopList.setOnVewItemClick(this);
		addChild(shopList, 5);
	}

	public abstract void IAB_Succeeded();

	@Override
	public void onViewItemClick(MKScrollView view, int position) {
		pendingPackage = position;
		getDialog(showPackageNames[position], packagePurchaseInfo[position], DIALOG_BUY).show(true);
	}

	@Override
	public void btnOkClick_new(Object dialog) {
		if (dialogId == DIALOG_BUY)
			InAppBilling.getInstance().purchase(this, pendingPackage);
		else
			super.btnOkClick_new(dialog);
	}
}
