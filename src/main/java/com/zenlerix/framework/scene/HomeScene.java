/*
 * Home scene whose back key never reaches its layers: onBackButton asks createDialog(1) for the
 * exit dialog and shows it when one comes back. createDialog returns null here, so subclasses
 * supply the dialog; btnOkClick finishes the activity held in context.
 */
package com.zenlerix.framework.scene;

import android.app.Activity;

import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.zenlerix.framework.layers.BaseLayer;
import com.zenlerix.framework.widget.MKDialogFactory;

/**
 * The home scene. The back key shows createDialog(1), the exit dialog, whose OK ends the activity.
 */
public class HomeScene extends BaseScene {
	protected Dialog dialog;
	protected Button btnOk = MKDialogFactory.getInstance().createButton(MKDialogFactory.getInstance().btnPath);
	protected Button btnCancel = MKDialogFactory.getInstance().createButton(MKDialogFactory.getInstance().bntCanclePath);
	protected Label labelOk = Label.make(" ");
	protected Label labelCancel = Label.make(" ");

	public HomeScene(BaseLayer layer) {
		super(layer);
	}

	@Override
	protected boolean onBackButton() {
		Dialog d = createDialog(1);
		if (d != null)
			d.show(true);
		// The key is reported as handled even when createDialog gives null and no dialog shows.
		return true;
	}

	public Dialog createDialog(int assign) {
		return null;
	}

	public void btnOkClick(Object dialog) {
		((Activity) context).finish();
	}
}
