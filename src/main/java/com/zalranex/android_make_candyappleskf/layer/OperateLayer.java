/*
 * Hosts the cooking stage that follows type selection. The constructor blanks the dialog labels,
 * loads the next-button sound and passes the chosen candy type to a Step02 started through
 * doFirstStep. Back shows a restart dialog when the base class does not handle it. Resume and the
 * dialog OK path trigger ads, and the button click plays its sound before delegating.
 */
package com.zalranex.android_make_candyappleskf.layer;

import com.zalranex.android_make_candyappleskf.HomeActivity;
import com.zalranex.android_make_candyappleskf.R;
import com.zalranex.android_make_candyappleskf.ads.MoPubViewFull;
import com.zalranex.android_make_candyappleskf.ads.MoPubViewManager;
import com.zalranex.android_make_candyappleskf.step.Step02;
import com.zenlerix.framework.audio.Sound;
import com.zenlerix.framework.layers.BaseOperateLayer;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Label;

/**
 * 步骤二 
 */
public class OperateLayer extends BaseOperateLayer {
	private Sound next;

	public OperateLayer(int candType) {
		labelOk = Label.make(" ");
		labelCancel = Label.make(" ");
		next = mAudio.newSound("sound/next.mp3");
		doFirstStep(new Step02(this, candType));
		// Gives the next button the highest touch priority, the same value Step01 gives its list
		// entries.
		btn_next.setTouchPriority(Integer.MAX_VALUE);
	}

	@Override
	public void completeAllStep() {

	}

	@Override
	public void initNecessaryInfo() {
		bgPath = "images/ingredient/ui/480(2).png";
		btnPath = "images/ingredient/ui/ui02_btn_next.png";
		btnX = 440;
		btnY = 400;
	}

	@Override
	public boolean onBack() {
		if (!super.onBack()) {
			Dialog d = getDialog(
					context.getString(R.string.restart_title),
					context.getString(R.string.restart),
					DIALOG_RESTART);
			d.show(true);
		}
		// Both branches return true, so back is always reported as handled here.
		return true;
	}

	@Override
	public void resume(boolean isActivityResume) {
		super.resume(isActivityResume);
		MoPubViewManager.getInstance().showAd();
	}

	@Override
	public void btnClick() {
		HomeActivity.playSound(next, 1.0f);
		super.btnClick();
	}

	@Override
	protected void destory() {
		next.dispose();
		super.destory();
	}
	
	@Override
	public void btnOkClick_new(Object d) {
		MoPubViewFull.getInstance().showad(1);
		super.btnOkClick_new(d);
	}
}
