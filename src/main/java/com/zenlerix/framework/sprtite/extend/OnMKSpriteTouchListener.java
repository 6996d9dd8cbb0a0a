package com.zenlerix.framework.sprtite.extend;

import android.view.MotionEvent;

/**
 * Touch callbacks of an MKSprite. The int after the sprite is the sprite's tag.
 */
public interface OnMKSpriteTouchListener {
	void onClickDownSprite(MKSprite sprite, int tag, MotionEvent event);

	void onMoveSprite(MKSprite sprite, int tag, int pointerCount, MotionEvent event);

	void onClickUpSprite(MKSprite sprite, int tag, MotionEvent event);
}
