/*
 * Builds grid cells as buttons from texList, each sized to the lock texture. Each cell carries a
 * hidden overlay tagged 40 and, when a lock texture exists, a lock overlay tagged 1 whose
 * visibility follows the category's free state on every call.
 */
package com.zalranex.android_make_candyappleskf.util;

import com.zenlerix.framework.app.iap.Category;
import com.zenlerix.framework.widget.MKSimpleAdapter;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

public class MKGridViewAdapter extends MKSimpleAdapter {


	public MKGridViewAdapter(ArrayList<Texture2D> texList, Texture2D lock,
			Texture2D itemBg, Category category) {
		super(texList, lock, itemBg, category);
		// Reads the lock texture's size, so lock must be non-null when the adapter is created.
		setItem_width(lock.getWidth());
		setItem_height(lock.getHeight());
	}

	@Override
	public Button getView(int position, Button convertView, Node parent) {
		if (convertView == null) {
			Sprite s = Sprite.make(texList.get(position));
			// 创建按钮
			convertView = Button.make(s, null, null, null, new TargetSelector(mMKScrollView, "onItemClick(int)", new Object[] {position}));
			
			Sprite selected = (Sprite) Sprite.make(
					Texture2D.make("images/ingredient/selected.png"))
					.autoRelease();
			selected.setPosition(58, 58);
			selected.setTag(40);
			selected.setVisible(false);
			convertView.addChild(selected, 2);
			
			if (lock != null) {
				Sprite s_lock = Sprite.make(lock);
				s_lock.setAnchor(0, 0);
				s_lock.setPosition(0, 0);
				s_lock.setTag(1);
				convertView.addChild(s_lock, 1);
			}
			
		} 

		// The lock overlay is found by its tag 1 and shown only for positions the category reports
		// as not free.
		if (mCategory != null && convertView.getChild(1) != null) {
			Sprite child = Sprite.from(convertView.getChild(1).getPointer()); //根据pointer获取sprite.
			if (!mCategory.isFree(position)) {
				child.setVisible(true);
			} else {
				child.setVisible(false);
			}
		}
		return convertView;
	}
}
