/*
 * Extends PopLayer with a hidden menu that holds save and share buttons. The overridden sharePic
 * only toggles that menu; the menu buttons hide it and then call the base class's addToAlbum or
 * sharePic. menuVisible and setMenuVisible let callers read or set the menu's visibility directly.
 */
package com.zalranex.android_make_candyappleskf.layer;

import com.zalranex.android_make_candyappleskf.R;
import com.zenlerix.framework.layers.BaseFavoriteLayer;
import com.zenlerix.framework.layers.PopLayer;
import com.zenlerix.framework.util.TextureManagerUtil;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.NinePatchSprite;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

public class MPopLayer extends PopLayer {
	private Layer menu = Layer.make();

	public MPopLayer(BaseFavoriteLayer mFavoriteLayer, String[] btnPaths,
			float[] pointX, float[] pointY) {
		super(mFavoriteLayer, btnPaths, pointX, pointY);
		menu.setContentSize(360.0f, 240);
		menu.setRelativeAnchorPoint(true);
		menu.setPosition(240.0f, 400.0f);
		menu.setVisible(false);
		addChild(menu, 30);

		NinePatchSprite menuBg = NinePatchSprite
				.make(TextureManagerUtil.getInstance().createTexture(
						"images/ingredient/ui/dialog_bg.png", null), WYRect
						.make(130, 20, 10, 10));
		menuBg.setPosition(180.0f, 120.0f);
		menuBg.setContentSize(360.0f, 200.0f);
		menu.addChild(menuBg);
		Sprite button1 = Sprite.make(TextureManagerUtil.getInstance()
				.createTexture("images/ingredient/ui/dialog_btn.png", null));
		// The target method is looked up by the name "save", so renaming save breaks this button;
		// the share button below works the same way.
		Button btn = Button.make(button1, null, null, null ,new TargetSelector(
				this, "save", null));
		// The scale factors stretch the dialog button texture to fill the menu row, and the label
		// is placed almost on the button's centre.
		btn.setScale(2.682927f, 1.4634147f);
		btn.setPosition(177, 165);
		menu.addChild(btn);
		Label l = Label.make(context.getString(R.string.save_bnt));
		l.setPosition(175, 165);
		menu.addChild(l);

		Sprite button2 = Sprite.make(TextureManagerUtil.getInstance()
				.createTexture("images/ingredient/ui/dialog_btn.png", null));
		Button btn2 = Button.make(button2, null, null, null ,new TargetSelector(
				this, "share", null));
		btn2.setScale(2.682927f, 1.4634147f);
		btn2.setPosition(177, 80);
		menu.addChild(btn2);
		Label l2 = Label.make(context.getString(R.string.share_btn));
		l2.setPosition(175, 80);
		menu.addChild(l2);
	}
	
	public void share(){
		menu.setVisible(false);
		// This must call super.sharePic, because this class's own sharePic only toggles the menu
		// and would never share.
		super.sharePic();
	}
	
	public void save(){
		menu.setVisible(false);
		super.addToAlbum();
	}

	@Override
	public void sharePic() {
		menu.setVisible(!menu.isVisible());
	}
	
	public boolean menuVisible(){
		return menu.isVisible();
	}
	
	public void setMenuVisible(boolean value){
		menu.setVisible(value);
	}
}
