package com.zenlerix.framework.layers;

import android.view.MotionEvent;

import com.zenlerix.framework.sprtite.extend.MKSprite;
import com.zenlerix.framework.sprtite.extend.OnMKSpriteTouchListener;

/**
 * One step inside a BaseOperateLayer. When the step is done it names the next step
 * (OperateEnd) or the decorating layer (OperateEndToDecoration), and the parent's Next button
 * leads there.
 */
public abstract class StepLayer extends BaseLayer implements OnMKSpriteTouchListener {
	protected BaseOperateLayer mOperateParent;

	public StepLayer(BaseOperateLayer mOperateParent) {
		this.mOperateParent = mOperateParent;
	}

	public abstract void End();

	public void OperateEnd(StepLayer next) {
		End();
		mOperateParent.setNext(next, null);
	}

	/**
	 * Changes the step that Next leads to.
	 */
	public void replaceNextLayer(StepLayer next) {
		mOperateParent.setNext(next, null);
	}

	public void OperateEndToDecoration(BaseDecorationLayer decoration) {
		End();
		mOperateParent.setNext(null, decoration);
	}

	@Override
	public void onClickDownSprite(MKSprite sprite, int tag, MotionEvent event) {
	}

	@Override
	public void onMoveSprite(MKSprite sprite, int tag, int pointerCount, MotionEvent event) {
	}

	@Override
	public void onClickUpSprite(MKSprite sprite, int tag, MotionEvent event) {
	}
}
