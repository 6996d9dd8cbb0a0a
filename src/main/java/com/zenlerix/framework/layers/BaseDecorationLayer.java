package com.zenlerix.framework.layers;

import android.graphics.Bitmap;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.zenlerix.framework.app.base.BaseApplication;
import com.zenlerix.framework.app.iap.Category;
import com.zenlerix.framework.app.iap.InAppBilling;
import com.zenlerix.framework.sprtite.extend.EatSpriteInfo;
import com.zenlerix.framework.widget.MKGridView;
import com.zenlerix.framework.widget.MKScrollView;
import com.zenlerix.framework.widget.MKSimpleAdapter;

import java.util.ArrayList;

/**
 * A screen with a list of categories at the top (mListView at lvX, lvY), a grid of the picked
 * category's items (mGridView, when it has an adapter), the Next and Reset buttons in bottomLayer,
 * and eatSpriteContainer, the sprite that is carried to the eat screen. A list pick opens that
 * category's grid, the same pick again closes it; a free grid item is applied through
 * onGridViweItemClick, a locked one calls gotoShop.
 */
public abstract class BaseDecorationLayer extends BaseLayer implements MKScrollView.OnViewItemClickListener {
	/** Dialog id 2 asks to reset (OK calls reset()). */
	public static final int DIALOG_RESET = 2;

	protected String[] mCategoriesNames = InAppBilling.getCategoriesNames();
	protected Layer topLayer = Layer.make();
	protected Layer bottomLayer = Layer.make();
	protected MKScrollView mListView = new MKScrollView();
	protected MKGridView mGridView = new MKGridView();
	protected MKSimpleAdapter gvAdapter;
	protected ArrayList<Texture2D> currentTexs;
	protected ArrayList<EatSpriteInfo> mEatSpriteInfos = new ArrayList<EatSpriteInfo>();
	protected String nextPath;
	protected String resetPath;
	protected float nextX;
	protected float nextY;
	protected float resetX;
	protected float resetY;
	protected float lvX;
	protected float lvY;
	protected Button btnNext;
	protected Button btnReset;
	protected Sprite eatSpriteContainer;
	protected boolean isGridViewVisible;
	protected int currentTypePosition = -1;

	public BaseDecorationLayer() {
		initNecessaryInfo();
		eatSpriteContainer.setAnchor(0, 0);
		eatSpriteContainer.setPosition(0, 0);
		addChild(eatSpriteContainer, 1);
		addChild(bottomLayer, 2);
		addChild(topLayer, 20);
		btnNext = Button.make(Sprite.make(Texture2D.make(nextPath)), null, null, null, this, "next");
		btnNext.setPosition(nextX, nextY);
		bottomLayer.addChild(btnNext);
		btnReset = Button.make(Sprite.make(Texture2D.make(resetPath)), null, null, null, this, "btn_reset");
		btnReset.setPosition(resetX, resetY);
		bottomLayer.addChild(btnReset);
		mListView.setAnchor(0, 1);
		mListView.setPosition(lvX, lvY);
		mListView.setVisible(false);
		mListView.setOnVewItemClick(this);
		topLayer.addChild(mListView, 1);
		mGridView.setVisible(false);
		mGridView.setOnVewItemClick(this);
		topLayer.addChild(mGridView, 1);
	}

	public abstract void clickListView(int position);

	public abstract void onGridViweItemClick(int id, String categoriesName);

	public abstract void screenShotToNext(Bitmap bmp);

	public abstract void next();

	public abstract void btn_reset();

	public abstract void gotoShop();

	public void reset() {
	}

	public void saveEatSprite(EatSpriteInfo info) {
		mEatSpriteInfos.add(info);
	}

	/**
	 * Shows the banner again, as the layer's resume does.
	 */
	public void showADs() {
		resume(false);
	}

	@Override
	public void onViewItemClick(MKScrollView view, int position) {
		if (view == mListView) {
			if (mGridView.getAdapter() != null) {
				if (isGridViewVisible && position == currentTypePosition) {
					mGridView.setVisible(false);
					currentTypePosition = -1;
				} else {
					currentTypePosition = position;
					String name = mCategoriesNames[position];
					currentTexs = BaseApplication.type_icons.get(name);
					gvAdapter.setData(currentTexs, InAppBilling.getCategory(name));
					mGridView.setAdapter(gvAdapter);
					mGridView.setVisible(true);
				}
				isGridViewVisible = mGridView.isVisible();
			}
			clickListView(position);
		} else {
			Category category = gvAdapter.getCategory();
			if (category != null && !category.isFree(position)) {
				gotoShop();
				return;
			}
			String name = mCategoriesNames[currentTypePosition];
			mGridView.setVisible(false);
			isGridViewVisible = false;
			currentTypePosition = -1;
			onGridViweItemClick(position, name);
		}
	}

	@Override
	public void btnOkClick_new(Object dialog) {
		if (dialogId == DIALOG_RESET)
			reset();
		else
			super.btnOkClick_new(dialog);
	}
}
