/*
 * Builds the favorites screen: a background chosen by screen width, a PageControl with one framed
 * page per texture in texs, a delete button layered on the pager, and a back button. Page
 * callbacks copy the selected index into picIndex and currentPicIndex and re-show the delete
 * button, while dragging hides it and scales the moving page. A delete tap opens showDeleteDialog,
 * and deletePicture removes the page at picIndex once the base class reports success. Textures
 * created into cache and cacheList are handed back through destory.
 */
package com.zalranex.android_make_candyappleskf.layer;

import com.zalranex.android_make_candyappleskf.HomeActivity;
import com.zalranex.android_make_candyappleskf.R;
import com.zenlerix.framework.app.base.BaseActivity;
import com.zenlerix.framework.app.base.BaseApplication;
import com.zenlerix.framework.audio.Sound;
import com.zenlerix.framework.layers.BaseFavoriteLayer;
import com.zenlerix.framework.sprtite.extend.MKSprite;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.PageControl;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;

public class FavoriteLayer extends BaseFavoriteLayer implements PageControl.IPageControlCallback {
	private PageControl pageControl;
	private Button deleteBtn;
	/**
	 * Holds the background texture; cacheList holds the button and frame textures, and destory
	 * recycles both lists.
	 */
	private ArrayList<Texture2D> cache = new ArrayList<Texture2D>();
	/**
	 * Mirrors currentPicIndex; deletePicture uses it to pick which page to remove.
	 */
	private int picIndex = -1;
	private Sound delete;
	private ArrayList<Texture2D> cacheList = new ArrayList<Texture2D>();

	@Override
	public void resume(boolean resume) {
		super.resume(resume);
	}

	public FavoriteLayer() {
		super();
		delete = mAudio.newSound("sound/delete.mp3");
		MKSprite bg = null;

		// The background is picked by base width alone; the pager and delete button below are
		// placed by base height instead.
		if (BaseApplication.BASE_WIDTH == 960.0f) {
			bg = new MKSprite(mTextureManagerUtil.createTexture(
					"images/fmUI/ui04_pink_myfav_bg_big.jpg", cache));
		} else if (BaseApplication.BASE_WIDTH == 800.0f) {
			bg = new MKSprite(mTextureManagerUtil.createTexture(
					"images/fmUI/fav0.jpg", cache));
		} else if (BaseApplication.BASE_WIDTH == 480.0f) {
			bg = new MKSprite(mTextureManagerUtil.createTexture(
					"images/fmUI/fav1.jpg", cache));
		}
		bg.setAnchor(0.0f, 0.0f);
		bg.setPosition(0.0f, 0.0f);
		addChild(bg, 0);

		Sprite deleteBtnSprite = Sprite
				.make(mTextureManagerUtil.createTexture(
						"images/fmUI/ui02_btn_delete.png", cacheList));
		deleteBtn = Button.make(deleteBtnSprite, null, null, null, this,
				"deleteClick");
		deleteBtn.setAnchor(1.0f, 1.0f);
		pageControl = PageControl.make();
		pageControl.setCallback(this);
		if (BaseApplication.BASE_HEIGHT == 800.0f) {
			pageControl.setPosition(240.0f, 400.0f);
			pageControl.setContentSize(480.0f, 446.0f);
			deleteBtn.setPosition(435.0f, 485.0f);
		} else if (BaseApplication.BASE_HEIGHT == 480.0f) {
			pageControl.setPosition(400.0f, 220.0f);
			pageControl.setContentSize(800.0f, 284.0f);
			deleteBtn.setPosition(655.0f, 330.0f);
		} else if (BaseApplication.BASE_HEIGHT == 640.0f) {
			pageControl.setPosition(400.0f, 300.0f);
			pageControl.setContentSize(1136.0f, 300.0f);
			deleteBtn.setPosition(805.0f, 310.0f);
		}

		pageControl.setPageSpacing(DP(80));
		pageControl.setRelativeAnchorPoint(true);
		pageControl.addChild(deleteBtn, 4);
		pageControl.setInitialPage(0);
		Sprite topLayer = null;
		// Each favorite gets its own frame sprite, so n textures give n frames and n pages, added
		// in texs order so page i shows texs.get(i).
		for (int i = 0; i < texs.size(); i++) {
			if (BaseApplication.BASE_WIDTH == 800.0f
					|| BaseApplication.BASE_WIDTH == 960.0f) {
				topLayer = Sprite
						.make(mTextureManagerUtil.createTexture(
								"images/fmUI/photo_frame0.png", cacheList));
			} else {
				topLayer = Sprite
						.make(mTextureManagerUtil.createTexture(
								"images/fmUI/photo_frame1.png", cacheList));
			}
			Sprite sp = (Sprite) Sprite.make(texs.get(i)).autoRelease();
			// Centres the picture inside its frame: a 300x400 frame puts it at (150, 200).
			sp.setPosition(topLayer.getWidth() / 2.0f,
					topLayer.getHeight() / 2.0f);
			topLayer.addChild(sp, 1);
			pageControl.addPage(topLayer);
		}
		addChild(pageControl, 2);
		currentPicIndex = 0;
		picIndex = 0;
		// The delete button shows only when the favorites file list is non-null and non-empty.
		deleteBtn.setVisible(false);
		if (mFavoirteFileNames != null && mFavoirteFileNames.size() > 0)
			deleteBtn.setVisible(true);
		Sprite backSpriteNormal = Sprite
				.make(mTextureManagerUtil.createTexture(
						"images/fmUI/ui02_btn_back.png", cacheList));
		Button backSprite = Button.make(backSpriteNormal, null, null, null,
				this, "backClick");
		backSprite.setAnchor(0.0f, 1.0f);
		backSprite.setPosition(20.0f, BaseApplication.BASE_HEIGHT - 20.0f);
		addChild(backSprite, 3);
	}

	public void backClick() {
		BaseActivity.popScene();
	}

	@Override
	public void initNecessaryInfo() {
		btnPaths = new String[3];
		pointX = new float[] { 0.0f, 0.0f, 0.0f, 0.0f };
		pointY = new float[] { 0.0f, 0.0f, 0.0f, 0.0f };
		texts = new String[] { context.getString(R.string.email_subject),
				context.getString(R.string.email_content),
				context.getString(R.string.menu_item_delete),
				context.getString(R.string.delete_fav_content), " ", " " };
		editPath = null;
		editPoint = new float[] { 0.0f, 0.0f };
		labelCancel = Label.make(" ");
		labelOk = Label.make(" ");
	}

	@Override
	protected void destory() {
		super.destory();
		mTextureManagerUtil.recycle(cache, true);
		mTextureManagerUtil.recycle(cacheList, true);
	}

	public void onPageChanged(int pageControlPointer, int index) {
		currentPicIndex = index;
		picIndex = index;
		if (texs.size() > 0) {
			deleteBtn.setVisible(true);
		}
	}

	public void onPageClicked(int pageControlPointer, int index) {
		currentPicIndex = index;
		picIndex = index;
		if (texs.size() > 0) {
			deleteBtn.setVisible(true);
		}
	}

	public void onPagePositionChanged(int pageControlPointer, int pagePointer,
			float offset) {
		if (deleteBtn.isVisible()) {
			deleteBtn.setVisible(false);
		}
		// Scale falls from 1.2 to 1.0 as the drag offset grows to 100: offset 0 gives 1.2, offset
		// 50 gives pos 0.5 and 1.1, and offset 100 or more gives 1.0.
		float pos = Math.abs(offset) / 100.0f;
		Node page = Node.from(pagePointer);
		page.setScale(1.0f + 0.2f * (1.0f - Math.min(1.0f, pos)));
	}

	public void deleteClick() {
		// With no pictures left there is nothing to confirm, so the button is hidden instead of
		// opening the dialog.
		if (texs.size() > 0) {
			showDeleteDialog();
		} else {
			deleteBtn.setVisible(false);
			return;
		}
	}

	@Override
	public boolean deletePicture() {
		if (super.deletePicture()) {
			HomeActivity.playSound(delete, 1.0f);
			// After removal the pages behind shift down one index, so going to the same picIndex
			// over 0.2 shows the next picture in the removed one's place.
			pageControl.removePageAt(picIndex);
			pageControl.gotoPage(picIndex, 0.2f);
		}
		if (texs.size() <= 0) {
			deleteBtn.setVisible(false);
		}
		// The result is true whether or not the base deletion succeeded.
		return true;
	}
}
