/*
 * Builds the in-app purchase shop screen: a background, a vertically scrolling list, and an
 * adapter fed with two parallel arrays of item images, one normal and one highlighted.
 * initNecessaryInfo supplies the dialog labels plus the description and package-name string arrays
 * from resources. Resume shows the banner ad, and the purchase-success callback refreshes the
 * adapter so the list redraws.
 */
package com.zalranex.android_make_candyappleskf.layer;

import com.zalranex.android_make_candyappleskf.R;
import com.zalranex.android_make_candyappleskf.ads.MoPubViewManager;
import com.zenlerix.framework.layers.BaseShopLayer;
import com.zenlerix.framework.sprtite.extend.MKSprite;
import com.zenlerix.framework.widget.MKShopAdapter;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.opengl.Texture2D;

public class ShopLayer extends BaseShopLayer{
	
	/**
	 * Index i here pairs with index i of shopItemPath_h, and both hold ten entries, so the two
	 * arrays must keep the same length and order for the adapter.
	 */
	private String[] shopItemPath = { "images/ingredient/ui/unlock_all.png",
			"images/ingredient/ui/unlock_candy.png",
			"images/ingredient/ui/unlock_candy_cookies.png",
			"images/ingredient/ui/unlock_chefs_favorites.png",
			"images/ingredient/ui/unlock_chocolate_apples.png",
			"images/ingredient/ui/unlock_cookies.png",
			"images/ingredient/ui/unlock_faces.png",
			"images/ingredient/ui/unlock_faces_backgrounds.png",
			"images/ingredient/ui/unlock_holiday_apples.png",
			"images/ingredient/ui/unlock_plates_extras.png" };
	private String[] shopItemPath_h = {"images/ingredient/ui/unlock_all_h.png",
			"images/ingredient/ui/unlock_candy_h.png",
			"images/ingredient/ui/unlock_candy_cookies_h.png",
			"images/ingredient/ui/unlock_chefs_favorites_h.png",
			"images/ingredient/ui/unlock_chocolate_apples_h.png",
			"images/ingredient/ui/unlock_cookies_h.png",
			"images/ingredient/ui/unlock_faces_h.png",
			"images/ingredient/ui/unlock_faces_backgrounds_h.png",
			"images/ingredient/ui/unlock_holiday_apples_h.png",
			"images/ingredient/ui/unlock_plates_extras_h.png" };
	
	public ShopLayer(){
		/*商店界面的背景*/
		MKSprite backgound = (MKSprite) new MKSprite(Texture2D.make("images/ingredient/ui/shopbg.jpg")).autoRelease();
		backgound.setPosition(240.f, 400.f);
		this.addChild(backgound);
		//商店列表模块
		shopList.setAnchorY(1.0f);
		// With anchor Y at 1.0, the y of 600 is the list's top edge, so at height 530 the list
		// reaches down to y 70.
		shopList.setPosition(250.0f, 600.0f);
		shopList.setSize(480.0f, 530.0f);
		shopList.setSpace(15.0f);
		shopList.setHorizontal(false);
		shopList.setVertical(true);
		
		/*设置商品界面*/
		shopAdapter = new MKShopAdapter(shopItemPath, shopItemPath_h);
		shopList.setAdapter(shopAdapter);
	}
	
	@Override
	public void initNecessaryInfo() {
		// The OK label is made at size 40, while the cancel label keeps the default size.
		labelOk = Label.make(
				context.getString(R.string.alert_dialog_yes), 40);
		labelCancel = Label.make(context.getString(R.string.alert_dialog_no));

		packagePurchaseInfo = Director.getInstance().getContext().getResources()
				.getStringArray(R.array.DescribeInfo);
		showPackageNames = Director.getInstance().getContext().getResources()
				.getStringArray(R.array.showPacakgeNames);
	}
	
	@Override
	public void resume(boolean isActivityResume) {
		super.resume(isActivityResume);
		MoPubViewManager.getInstance().showAd();
	}
	
	@Override
	public void IAB_Succeeded() {
		// Only the adapter is refreshed, so the items redraw after a purchase succeeds.
		shopAdapter.notifyDataSetChanged();
	}
}
