// Plain stand-in for the 2D engine's page control: keeps pages side by side, pages on drags and reports to its callback; draws nothing.
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class PageControl extends Node {
	public interface IPageControlCallback {
		void onPageChanged(int pageControlPointer, int index);

		void onPageClicked(int pageControlPointer, int index);

		void onPagePositionChanged(int pageControlPointer, int pagePointer, float offset);
	}

	private final List<Node> pages = new ArrayList<>();
	private IPageControlCallback callback;
	private float spacing, downX;
	private int current;

	protected PageControl() { setTouchEnabled(true); }
	public static PageControl make() { return new PageControl(); }
	public void setCallback(IPageControlCallback callback) { this.callback = callback; }

	public void setPageSpacing(float spacing) {
		this.spacing = spacing;
		layout(0);
	}

	public void setInitialPage(int index) {
		current = index;
		layout(0);
	}

	public void addPage(Node page) {
		pages.add(page);
		addChild(page);
		layout(0);
	}

	public void removePageAt(int index) {
		removeChild(pages.remove(index), true);
		current = Math.max(0, Math.min(current, pages.size() - 1));
		layout(0);
	}

	/**
	 * The duration is ignored and the pages jump at once, whereas the engine animates the move
	 * over that time.
	 */
	public void gotoPage(int index, float duration) {
		current = Math.max(0, Math.min(index, pages.size() - 1));
		layout(0);
		if (callback != null)
			callback.onPageChanged(getPointer(), current);
	}


	@Override
	public void setContentSize(float width, float height) {
		super.setContentSize(width, height);
		layout(0);
	}

	// places page i at (i - current) page widths from the centre, shifted by a drag
	private void layout(float drag) {
		for (int i = 0; i < pages.size(); i++)
			pages.get(i).setPosition(getWidth() / 2 + offset(i, drag), getHeight() / 2);
	}

	private float offset(int i, float drag) { return (i - current) * (getWidth() + spacing) + drag; }

	@Override
	public boolean wyTouchesBegan(MotionEvent e) {
		if (!isVisible() || !isEnabled() || !hitTest(e.getX(), e.getY()))
			return false;
		downX = e.getX();
		return true;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent e) {
		float drag = e.getX() - downX;
		layout(drag);
		for (int i = 0; i < pages.size() && callback != null; i++)
			callback.onPagePositionChanged(getPointer(), pages.get(i).getPointer(), offset(i, drag));
		return true;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent e) {
		float drag = e.getX() - downX;
		if (Math.abs(drag) > 50) {
			gotoPage(drag < 0 ? current + 1 : current - 1, 0.2f);
		} else {
			layout(0);
			if (callback != null && !pages.isEmpty() && pages.get(current).hitTest(e.getX(), e.getY()))
				callback.onPageClicked(getPointer(), current);
		}
		return true;
	}

	@Override
	public boolean wyTouchesCancelled(MotionEvent e) {
		layout(0);
		return true;
	}
}
