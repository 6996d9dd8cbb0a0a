package com.zenlerix.framework.sprtite.extend;

import android.view.MotionEvent;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.zenlerix.framework.layers.BaseDecorationLayer;

/**
 * A draggable sprite tied to a rectangle (world coordinates). Without bounce it cannot leave the
 * rectangle and every release is reported. With bounce it moves freely; a release inside the
 * rectangle is reported, a release outside sends it back to the saved position.
 */
public class MKRectLimitSprite extends MKSprite {
	protected WYRect limitRect;
	protected boolean isBounce;
	private float savedX;
	private float savedY;
	private float lastX;
	private float lastY;
	private EatSpriteInfo esinfo;

	public MKRectLimitSprite(Texture2D tex, WYRect limitRect, boolean isBounce) {
		super(tex);
		this.limitRect = limitRect;
		this.isBounce = isBounce;
	}

	public void savePosition() {
		savedX = getPositionX();
		savedY = getPositionY();
	}

	public void setRect(WYRect rect) {
		limitRect = rect;
	}

	/**
	 * Marks this sprite as one that is carried to the eat screen.
	 */
	public void setSpriteToEat(BaseDecorationLayer layer) {
		esinfo = new EatSpriteInfo(getTexture(), getPositionX(), getPositionY(), getZOrder());
	}

	public EatSpriteInfo getEsinfo() {
		return esinfo;
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		if (!hitTest(event.getX(), event.getY()))
			return false;
		lastX = event.getX();
		lastY = event.getY();
		if (mListener != null)
			mListener.onClickDownSprite(this, getTag(), event);
		return true;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		WYPoint world = getParent().convertToWorldSpace(getPositionX(), getPositionY());
		float x = world.x + event.getX() - lastX;
		float y = world.y + event.getY() - lastY;
		lastX = event.getX();
		lastY = event.getY();
		if (!isBounce) {
			x = Math.max(limitRect.x, Math.min(limitRect.maxX(), x));
			y = Math.max(limitRect.y, Math.min(limitRect.maxY(), y));
		}
		WYPoint local = getParent().convertToNodeSpace(x, y);
		setPosition(local.x, local.y);
		if (esinfo != null)
			esinfo.setPosition(local.x, local.y);
		return super.wyTouchesMoved(event);
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		WYPoint world = getParent().convertToWorldSpace(getPositionX(), getPositionY());
		if (!isBounce || limitRect.containsPoint(world.x, world.y))
			return super.wyTouchesEnded(event);
		setPosition(savedX, savedY);
		return true;
	}
}
