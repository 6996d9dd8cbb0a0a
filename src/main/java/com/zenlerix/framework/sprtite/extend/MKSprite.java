package com.zenlerix.framework.sprtite.extend;

import android.view.MotionEvent;

import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

/**
 * A sprite that reports its touches to an OnMKSpriteTouchListener. It takes a touch only when it
 * has a listener and the touch is on it.
 */
public class MKSprite extends Sprite {
	protected OnMKSpriteTouchListener mListener;

	public MKSprite(Texture2D tex) {
		this(tex, true);
	}

	public MKSprite(Texture2D tex, boolean touchEnabled) {
		super(tex);
		setTouchEnabled(touchEnabled);
	}

	public void setOnMKSpriteTouchListener(OnMKSpriteTouchListener listener) {
		mListener = listener;
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		if (mListener == null || !hitTest(event.getX(), event.getY()))
			return false;
		mListener.onClickDownSprite(this, getTag(), event);
		return true;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		if (mListener != null)
			mListener.onMoveSprite(this, getTag(), event.getPointerCount(), event);
		return true;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		if (mListener != null)
			mListener.onClickUpSprite(this, getTag(), event);
		return true;
	}
}
