/*
 * Supplies HomeScene's exit dialog: assign 1 builds a confirm dialog whose OK button calls
 * btnOkClick with that dialog and whose cancel button has no selector. Back and OK handling defer
 * to HomeScene.
 */
package com.zalranex.android_make_candyappleskf.util;

import com.zalranex.android_make_candyappleskf.R;
import com.zenlerix.framework.layers.BaseLayer;
import com.zenlerix.framework.scene.HomeScene;
import com.zenlerix.framework.widget.MKDialogFactory;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.utils.TargetSelector;

public class MyHomeScene extends HomeScene {

	public MyHomeScene(BaseLayer layer) {
		super(layer);
	}

	@Override
	protected boolean onBackButton(){
		return super.onBackButton();
	}
	
    @Override
    public Dialog createDialog(int assign){
    	switch (assign) {
		case 1:
			dialog = MKDialogFactory.getInstance().createDialog(context.getString(R.string.exit_title), "Are you sure you want to exit the game ?\n");
			dialog.addTwoColumnsButton(btnOk, labelOk, new TargetSelector(this, "btnOkClick(Object)", new Object[] {dialog}), 
					btnCancel, labelCancel, null);
			break;
		default:
			break;
		}
    	// For any other assign value the dialog field is returned as it stands, which may be null.
    	return dialog;
    }
    
    @Override
    public void btnOkClick(Object dialog){
    	super.btnOkClick(dialog);
    }
}
