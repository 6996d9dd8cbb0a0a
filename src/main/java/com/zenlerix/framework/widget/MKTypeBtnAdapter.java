/*
 * Adapter for type buttons: one button per texture in texList, whose tap calls the list's
 * onItemClick with the button's position.
 */
package com.zenlerix.framework.widget;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.utils.TargetSelector;

import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;

/**
 * List adapter for the type/category buttons: one button per texture.
 */
public class MKTypeBtnAdapter extends MKBaseAdapter {

	public MKTypeBtnAdapter(ArrayList<Texture2D> texList) {
		this.texList = texList;
	}

	@Override
	public Button getView(int position, Button convertView, Node parent) {
		// A convertView comes back unchanged, keeping its old texture and position.
		if (convertView == null)
			convertView = Button.make(Sprite.make(texList.get(position)), null, null, null,
					new TargetSelector(mMKScrollView, "onItemClick(int)", new Object[] { position }));
		return convertView;
	}
}
