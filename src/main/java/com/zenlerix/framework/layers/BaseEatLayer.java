package com.zenlerix.framework.layers;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;
import com.zenlerix.framework.app.base.BaseApplication;
import com.zenlerix.framework.widget.MKDialogFactory;

import java.io.File;

/**
 * The eat screen over the decorating layer. The decorated sprite is moved into eatSpriteLayer; a
 * touch on it (or on anything else there) leaves a bite of eatShape at that point. The buttons
 * come from texturePaths/btnsX/btnsY, in order: back, share, save to album, add to favourites,
 * start a new one (an empty path shows none). completeOperate(2 save or 3 favourite, ok) reports.
 */
public abstract class BaseEatLayer extends BaseLayer {
	/** Tag of the bite marks in eatSpriteLayer. */
	public static final int TAG_BITE = 99;
	private static final String[] SELECTORS = { "preLayer", "onShareClick", "onAlbumClick", "onFavoriteClick", "startNewOne" };

	protected Layer bottomLayer = Layer.make();
	protected Layer eatSpriteLayer;
	protected Button preLayer;
	protected Button favorite;
	protected Button startNew;
	protected Button btnYes;
	protected float[] btnsX;
	protected float[] btnsY;
	protected String[] texturePaths;
	private Sprite eatSprite;
	private Texture2D eatShape;
	private Node eatSpriteParent;
	private int eatSpriteZ;

	public BaseEatLayer(Sprite eatSprite, Texture2D eatShape) {
		this.eatSprite = eatSprite;
		this.eatShape = eatShape;
		initNecessaryInfo();
		addChild(bottomLayer, 1);
		eatSpriteLayer = new Layer() {
			@Override
			public boolean wyTouchesBegan(MotionEvent event) {
				bite(event.getX(), event.getY());
				return false;
			}
		};
		eatSpriteLayer.setTouchEnabled(true);
		addChild(eatSpriteLayer, 2);
		eatSpriteParent = eatSprite.getParent();
		eatSpriteZ = eatSprite.getZOrder();
		if (eatSpriteParent != null)
			eatSpriteParent.removeChild(eatSprite, false);
		eatSpriteLayer.addChild(eatSprite, 0);
		Button[] buttons = new Button[texturePaths.length];
		for (int i = 0; i < texturePaths.length; i++) {
			if (texturePaths[i].length() == 0)
				continue;
			buttons[i] = Button.make(Sprite.make(Texture2D.make(texturePaths[i])), null, null, null, this, SELECTORS[i]);
			buttons[i].setAnchor(0, 0);
			buttons[i].setPosition(btnsX[i], btnsY[i]);
			addChild(buttons[i], 3);
		}
		preLayer = buttons[0];
		favorite = buttons[3];
		startNew = buttons[4];
		btnYes = MKDialogFactory.getInstance().createButton(MKDialogFactory.getInstance().okPath);
	}

	private void bite(float x, float y) {
		boolean hit = false;
		for (Node n : eatSprite.getChildren())
			hit |= n.isVisible() && n.hitTest(x, y);
		for (Node n : eatSpriteLayer.getChildren())
			hit |= n != eatSprite && n.getTag() != TAG_BITE && n.isVisible() && n.hitTest(x, y);
		if (!hit)
			return;
		Sprite bite = Sprite.make(eatShape);
		WYPoint p = eatSpriteLayer.convertToNodeSpace(x, y);
		bite.setPosition(p.x, p.y);
		eatSpriteLayer.addChild(bite, 100, TAG_BITE);
	}

	public abstract void onShareClick();

	public abstract void startNewOne();

	public abstract void completeOperate(int type, boolean isSuccess);

	/**
	 * Back to the decorating layer, which gets its sprite back.
	 */
	public void preLayer() {
		eatSpriteLayer.removeChild(eatSprite, false);
		if (eatSpriteParent != null)
			eatSpriteParent.addChild(eatSprite, eatSpriteZ);
		gameScene.removeLayer(this);
	}

	/**
	 * Shares a picture of the screen by e-mail.
	 */
	public void sharePicture(String subject, String content) {
		File file = new File(BaseApplication.EXTERNAL_FOLDER_SHARE_PATH, "share" + BaseApplication.PNG_SUFFIX);
		if (savePicture(Director.getInstance().makeScreenshot(), file))
			sendPicture(subject, content, file);
	}

	/**
	 * Saves a picture of the screen to the album folder.
	 */
	public void onAlbumClick() {
		File file = new File(BaseApplication.EXTERNAL_FOLDER_ALBUM_PATH, System.currentTimeMillis() + BaseApplication.PNG_SUFFIX);
		completeOperate(2, savePicture(Director.getInstance().makeScreenshot(), file));
	}

	/**
	 * Saves a picture of the screen and its thumbnail as a new favourite.
	 */
	public void onFavoriteClick() {
		Bitmap bmp = Director.getInstance().makeScreenshot();
		String name = String.valueOf(System.currentTimeMillis());
		Bitmap thumbnail = Bitmap.createScaledBitmap(bmp, BaseApplication.THUMBNAIL_IMAGE_WIDTH,
				BaseApplication.THUMBNAIL_IMAGE_HEIGHT, true);
		boolean ok = savePicture(bmp, new File(BaseApplication.EXTERNAL_FOLDER_FAVORITE_PATH, name + BaseApplication.FAVORITE_SUFFIX))
				&& savePicture(thumbnail, new File(BaseApplication.EXTERNAL_FOLDER_FAVORITE_THUMBNAIL_PATH,
						name + BaseApplication.FAVORITE_THUMBNAIL_SUFFIX));
		completeOperate(3, ok);
	}
}
