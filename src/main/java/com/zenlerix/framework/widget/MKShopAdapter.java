package com.zenlerix.framework.widget;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;
import com.zenlerix.framework.app.iap.InAppBilling;

/**
 * Shop list adapter: one button per package, its highlighted picture when pressed. A package
 * already bought shows the highlighted picture and is off.
 */
public class MKShopAdapter extends MKBaseAdapter {
	private String[] paths;
	private String[] paths_h;

	public MKShopAdapter(String[] paths, String[] paths_h) {
		this.paths = paths;
		this.paths_h = paths_h;
	}

	@Override
	public int getCount() {
		return paths.length;
	}

	@Override
	public Button getView(int position, Button convertView, Node parent) {
		boolean bought = InAppBilling.getInstance().isPurchased(position);
		Texture2D normal = Texture2D.make(bought ? paths_h[position] : paths[position]);
		Button b = Button.make(Sprite.make(normal), Sprite.make(Texture2D.make(paths_h[position])), null, null,
				new TargetSelector(mMKScrollView, "onItemClick(int)", new Object[] { position }));
		b.setEnabled(!bought);
		return b;
	}
}
