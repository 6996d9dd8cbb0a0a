/*
 * Grid placement over MKScrollView: each setter stores its value and lays the items out again, and
 * layout puts item i in column i % column and row i / column. Cell size comes from the first
 * button, or from the adapter's item size when it is an MKSimpleAdapter.
 */
package com.zenlerix.framework.widget;

import com.wiyun.engine.nodes.Button;

/**
 * An MKScrollView that places its items in rows of `column` cells, scrolled vertically; `row`
 * rows show at once.
 */
public class MKGridView extends MKScrollView {
	private float h_space;
	private int column = 1;
	private int row = 1;

	public MKGridView() {
		horizontal = false;
	}

	public void setH_space(float space) {
		h_space = space;
		layout();
	}

	public void setColumn(int column) {
		this.column = column;
		layout();
	}

	public void setRow(int row) {
		this.row = row;
		layout();
	}

	@Override
	protected void layout() {
		if (nodeCache.isEmpty()) {
			contentLength = 0;
			scrollTo(0);
			return;
		}
		float w = nodeCache.get(0).getWidth();
		float h = nodeCache.get(0).getHeight();
		if (adapter instanceof MKSimpleAdapter) {
			w = ((MKSimpleAdapter) adapter).item_width;
			h = ((MKSimpleAdapter) adapter).item_height;
		}
		for (int i = 0; i < nodeCache.size(); i++) {
			// With column 3, leftMargin 20, w 100 and h_space 10, item 4 is in column 1 at x 20 +
			// 110 + 50 = 180.
			Button b = nodeCache.get(i);
			b.setPosition(leftMargin + (i % column) * (w + h_space) + w / 2,
					getHeight() - topMargin - (i / column) * (h + space) - h / 2);
		}
		// Rows round up: 7 items in 3 columns give 3 rows, and contentLength never counts fewer
		// than row rows.
		int rows = (nodeCache.size() + column - 1) / column;
		contentLength = topMargin + Math.max(rows, row) * (h + space) - space + bottomMargin;
		scrollTo(0);
	}
}
