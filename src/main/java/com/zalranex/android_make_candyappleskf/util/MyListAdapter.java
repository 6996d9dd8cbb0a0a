/*
 * Shows a row of type buttons where at most one is highlighted. btn_click swaps the tapped button
 * to its texList_h texture, restores the previous one and forwards every tap to the scroll view.
 * click() clears the highlight, and release() recycles both texture lists.
 */
package com.zalranex.android_make_candyappleskf.util;

import com.zenlerix.framework.util.TextureManagerUtil;
import com.zenlerix.framework.widget.MKTypeBtnAdapter;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

public class MyListAdapter extends MKTypeBtnAdapter {

	public MyListAdapter(ArrayList<Texture2D> texList, ArrayList<Texture2D> texList_h) {
		super(texList);
		this.texList_h = texList_h;
	}

	/**
	 * -1 means no button is highlighted.
	 */
	private int curretPosition = -1;
	private ArrayList<Texture2D> texList_h;

	@Override
	public Button getView(int position, Button convertView, Node parent) {
		if (convertView == null) {
			Sprite s = Sprite.make(texList.get(position));
			// 按钮
			convertView = Button.make(s, null, null, null, new TargetSelector(
					this, "btn_click(int)", new Object[] { position }));
		}
		return convertView;
	}

	public void btn_click(int i) {
		if (curretPosition != -1) {// 把上次点击的重设成普通背景
			// Assumes nodeCache holds the button for that position.
			mMKScrollView.nodeCache.get(curretPosition)
					.setTexture(texList.get(curretPosition), null, null, null);
		}
		// Tapping the highlighted button again unhighlights it: with 2 highlighted, tapping 2
		// restores it and sets -1, while tapping 3 restores 2 and highlights 3.
		if (curretPosition == i) {
			curretPosition = -1;
		} else {
			curretPosition = i;
			mMKScrollView.nodeCache.get(curretPosition).setTexture(texList_h.get(curretPosition), null, null, null);
		}
		// Forwarded even when the tap only cleared the highlight.
		mMKScrollView.onItemClick(i);
	}

	public void click() {
		if (curretPosition != -1) {// 把上次点击的重设成普通背景
			mMKScrollView.nodeCache.get(curretPosition).setTexture(texList.get(curretPosition), null, null, null);
		}
		curretPosition = -1;
	}

	public void release() {
		TextureManagerUtil.getInstance().recycle(texList_h, true);
		TextureManagerUtil.getInstance().recycle(texList, true);
	}
}
