/*
 * Grid adapter: getView builds or reuses a button per icon and shows the lock over the items the
 * category does not give free. MKGridView reads item_width and item_height to size its cells.
 */
package com.zenlerix.framework.widget;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;
import com.zenlerix.framework.app.iap.Category;

import java.util.ArrayList;

/**
 * Grid adapter: one button per icon on the item background, with the lock picture (tag 1) over
 * each item that the category does not give free.
 */
public class MKSimpleAdapter extends MKBaseAdapter {
	protected Texture2D lock;
	protected Texture2D itemBg;
	protected Category mCategory;
	/**
	 * Package-private so MKGridView can read them; they start as itemBg's size when itemBg is
	 * given, else 0 until set.
	 */
	float item_width;
	float item_height;

	public MKSimpleAdapter(ArrayList<Texture2D> texList, Texture2D lock, Texture2D itemBg, Category category) {
		this.texList = texList;
		this.lock = lock;
		this.itemBg = itemBg;
		this.mCategory = category;
		if (itemBg != null) {
			item_width = itemBg.getWidth();
			item_height = itemBg.getHeight();
		}
	}

	public void setItem_width(float width) {
		item_width = width;
	}

	public void setItem_height(float height) {
		item_height = height;
	}

	/**
	 * Shows another category's icons.
	 */
	public void setData(ArrayList<Texture2D> texList, Category category) {
		// The buttons are not rebuilt here; notifyDataSetChanged does that.
		this.texList = texList;
		this.mCategory = category;
	}

	public Category getCategory() {
		return mCategory;
	}

	@Override
	public Button getView(int position, Button convertView, Node parent) {
		// getChild(1) is taken as the lock sprite tagged 1 below; with no lock texture there is
		// none, so every call builds a new button.
		if (convertView == null || convertView.getChild(1) == null) {
			Sprite s = Sprite.make(texList.get(position));
			convertView = Button.make(s, null, null, null,
					new TargetSelector(mMKScrollView, "onItemClick(int)", new Object[] { position }));
			if (itemBg != null) {
				Sprite bg = Sprite.make(itemBg);
				bg.setAnchor(0, 0);
				convertView.addChild(bg, -1);
			}
			if (lock != null) {
				Sprite l = Sprite.make(lock);
				l.setAnchor(0, 0);
				l.setTag(1);
				convertView.addChild(l, 1);
			}
		} else {
			// A reused button only gets the new icon texture.
			convertView.setTexture(texList.get(position), null, null, null);
		}
		Node l = convertView.getChild(1);
		if (l != null)
			l.setVisible(mCategory != null && !mCategory.isFree(position));
		return convertView;
	}
}
