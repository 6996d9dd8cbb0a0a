package com.zenlerix.framework.widget;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;

/**
 * Makes the item buttons of an MKScrollView.
 */
public abstract class MKBaseAdapter {
	protected ArrayList<Texture2D> texList;
	protected MKScrollView mMKScrollView;

	public int getCount() {
		return texList == null ? 0 : texList.size();
	}

	/**
	 * Returns the button for position; convertView is the button made before for it, or null.
	 */
	public abstract Button getView(int position, Button convertView, Node parent);

	/**
	 * Builds the list's buttons again from the adapter's current data.
	 */
	public void notifyDataSetChanged() {
		if (mMKScrollView != null)
			mMKScrollView.setAdapter(this);
	}
}
