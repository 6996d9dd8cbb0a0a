/*
 * Scrolling list: setAdapter asks the adapter for one button per position and puts them in the
 * content node. layout places them and sets contentLength, and scrollTo moves content by the
 * clamped offset and hides items not wholly in view. The touch methods share downX, downY and
 * dragging, so a drag scrolls and a release without a drag clicks the item under the finger.
 */
package com.zenlerix.framework.widget;

import android.view.MotionEvent;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;

import java.util.ArrayList;

/**
 * A horizontal or vertical list of item buttons made by an adapter. Its position is its anchor
 * point; a drag along the list scrolls it, a tap presses the item under it. Items outside the
 * list's area are hidden.
 */
public class MKScrollView extends Node {

	public interface OnViewItemClickListener {
		void onViewItemClick(MKScrollView view, int position);
	}

	/**
	 * Public so subclasses can read the buttons in position order; setAdapter replaces the list
	 * rather than emptying it.
	 */
	public ArrayList<Button> nodeCache = new ArrayList<Button>();
	protected MKBaseAdapter adapter;
	protected Node content = Node.make();
	protected float space;
	protected float leftMargin;
	protected float rightMargin;
	protected float topMargin;
	protected float bottomMargin;
	protected boolean horizontal;
	/**
	 * Length along the scroll axis with margins; scrollTo keeps offset between 0 and this minus
	 * the view's size.
	 */
	protected float contentLength;
	private float offset;
	private float downX;
	private float downY;
	private boolean dragging;
	private OnViewItemClickListener listener;

	public MKScrollView() {
		content.setAnchor(0, 0);
		addChild(content);
		setTouchEnabled(true);
		// Above the layers' own sprites, below dialogs and pop-ups.
		setTouchPriority(Integer.MAX_VALUE - 2);
	}

	public void setSize(float width, float height) {
		setContentSize(width, height);
		layout();
	}

	public void setSpace(float space) {
		this.space = space;
		layout();
	}

	public void setLeftMargin(float margin) {
		leftMargin = margin;
		layout();
	}

	public void setRightMargin(float margin) {
		rightMargin = margin;
		layout();
	}

	public void setTopMargin(float margin) {
		topMargin = margin;
		layout();
	}

	public void setBottomMargin(float margin) {
		bottomMargin = margin;
		layout();
	}

	public void setHorizontal(boolean horizontal) {
		this.horizontal = horizontal;
		layout();
	}

	public void setVertical(boolean vertical) {
		setHorizontal(!vertical);
	}

	public void setOnVewItemClick(OnViewItemClickListener listener) {
		this.listener = listener;
	}

	public MKBaseAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(MKBaseAdapter adapter) {
		this.adapter = adapter;
		adapter.mMKScrollView = this;
		// The previous buttons go to the adapter by index as convertView, so it may reuse them;
		// offset returns to 0 so the new list starts at its start.
		ArrayList<Button> old = nodeCache;
		nodeCache = new ArrayList<Button>();
		content.removeAllChildren(true);
		for (int i = 0; i < adapter.getCount(); i++) {
			Button b = adapter.getView(i, i < old.size() ? old.get(i) : null, this);
			nodeCache.add(b);
			content.addChild(b);
		}
		offset = 0;
		layout();
	}

	public void onItemClick(int position) {
		if (listener != null)
			listener.onViewItemClick(this, position);
	}

	/**
	 * Places the items one after another from the top-left corner and sets contentLength.
	 */
	protected void layout() {
		float pos = horizontal ? leftMargin : topMargin;
		for (Button b : nodeCache) {
			if (horizontal) {
				b.setPosition(pos + b.getWidth() / 2, getHeight() - topMargin - b.getHeight() / 2);
				pos += b.getWidth() + space;
			} else {
				b.setPosition(getWidth() / 2, getHeight() - pos - b.getHeight() / 2);
				pos += b.getHeight() + space;
			}
		}
		// The last space is dropped: topMargin 10, two items 50 high, space 5 and bottomMargin 10
		// give pos 120 and contentLength 125.
		contentLength = pos - space + (horizontal ? rightMargin : bottomMargin);
		scrollTo(offset);
	}

	protected void scrollTo(float value) {
		float view = horizontal ? getWidth() : getHeight();
		// When the content is shorter than the view the upper bound is negative, and max makes the
		// offset 0.
		offset = Math.max(0, Math.min(value, contentLength - view));
		content.setPosition(horizontal ? -offset : 0, horizontal ? 0 : offset);
		for (Button b : nodeCache) {
			float a = horizontal ? b.getPositionX() - offset : b.getPositionY() + offset;
			float half = (horizontal ? b.getWidth() : b.getHeight()) / 2;
			// An item shows only when it lies wholly in the view, with half a point of slack for
			// rounding.
			b.setVisible(a - half >= -0.5f && a + half <= view + 0.5f);
		}
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		if (!hitTest(event.getX(), event.getY()))
			return false;
		downX = event.getX();
		downY = event.getY();
		dragging = false;
		return true;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		float d = horizontal ? downX - event.getX() : event.getY() - downY;
		// Moves under 10 points are ignored so a tap is not taken for a drag; once dragging, every
		// move scrolls by the change since the last move.
		if (dragging || Math.abs(d) > 10) {
			dragging = true;
			scrollTo(offset + d);
			downX = event.getX();
			downY = event.getY();
		}
		return true;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		if (dragging)
			return true;
		for (Button b : nodeCache) {
			if (b.isVisible() && b.isEnabled() && b.hitTest(event.getX(), event.getY())) {
				b.click();
				break;
			}
		}
		return true;
	}
}
