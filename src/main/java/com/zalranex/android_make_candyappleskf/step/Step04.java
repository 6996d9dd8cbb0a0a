/*
 * Sets up the dipping scene: a title, a plate, and a pair of batter images chosen by candyType,
 * plus a draggable apple chosen by appleType. A LimitSprite keeps the apple inside the world
 * bounding box of the upper batter image. The apple lives in its own layer, added between the two
 * batter images. This layer listens to the apple's touches, so its first release turns it into the
 * finished candy apple, pins it in a smaller rectangle and ends the step into a DecorationLayer
 * built from candyType.
 */
package com.zalranex.android_make_candyappleskf.step;

import android.view.MotionEvent;

import com.zalranex.android_make_candyappleskf.layer.DecorationLayer;
import com.zalranex.android_make_candyappleskf.util.LimitSprite;
import com.zenlerix.framework.layers.BaseOperateLayer;
import com.zenlerix.framework.layers.StepLayer;
import com.zenlerix.framework.sprtite.extend.MKSprite;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class Step04 extends StepLayer {

	private int candyType;
	private Layer layer;// 流动的图片放在layer里
	private int appleType;

	public Step04(BaseOperateLayer mOperateParent, int candyType, int appleType) {
		super(mOperateParent);
		layer = Layer.make();
		this.candyType = candyType;
		this.appleType = appleType;
		Sprite title = (Sprite) Sprite.make(
				Texture2D.make("images/ingredient/ui/Dip Your Apple.png"))
				.autoRelease();
		title.setAcceleration(20.0f, 0.0f);
		title.setPosition(240.0f, 400.0f);
		addChild(title, 0);
		Sprite plate = (Sprite) Sprite.make(
				Texture2D.make("images/ingredient/shower_plate.png"))
				.autoRelease();
		plate.setPosition(240.0f, 220.0f);
		addChild(plate, 0);
		Sprite flavor = (Sprite) Sprite.make(
				Texture2D.make("images/ingredient/batter/after_boiling/batter_boiling_"
								+ candyType + ".png")).autoRelease();
		flavor.setPosition(242, 246);
		addChild(flavor, 0);
		addChild(layer, 0);
		Sprite flavorBg = (Sprite) Sprite.make(
				Texture2D.make("images/ingredient/batter/after_boiling/batter_boiling_"
								+ candyType + "_1.png")).autoRelease();
		flavorBg.setPosition(242, 246);
		addChild(flavorBg, 0);
		LimitSprite dynamicItem = new LimitSprite(
				Texture2D.make("images/ingredient/candy apples/shower_apple"
						+ appleType + ".png"), flavorBg.getBoundingBoxRelativeToWorld(), true);
		dynamicItem.setPosition(240.0f, 640);
		// Called after setPosition, so the saved point is (240, 640).
		dynamicItem.savePosition();
		dynamicItem.setOnMKSpriteTouchListener(this);
		layer.addChild(dynamicItem);
	}

	/**
	 * Cleared on the first release, so the body runs once and later releases do nothing.
	 */
	private boolean isFirst = true;

	@Override
	public void onClickUpSprite(MKSprite dynamicItem, int actionID,
			MotionEvent event) {
		if (isFirst) {
			isFirst = false;
			dynamicItem.setTexture(Texture2D.make("images/ingredient/candy apples/icon_candy_apple" + candyType + ".png"));
			dynamicItem.setPosition(240.0f, 290.0f);
			((LimitSprite) dynamicItem).setBounce(false);
			((LimitSprite) dynamicItem).setRect(WYRect.make(160, 260, 160, 110));
			OperateEndToDecoration(new DecorationLayer(candyType));
		}
	}

	@Override
	public void End() {
	}

}
