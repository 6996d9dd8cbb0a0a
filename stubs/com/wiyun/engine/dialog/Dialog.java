// Plain stand-in for the 2D engine's dialog: a node holding a background, title, content and buttons that can be pressed; draws nothing.
package com.wiyun.engine.dialog;

import android.view.MotionEvent;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;

public class Dialog extends Node {
	private Node background;
	private Label title, content;
	private final List<Button> buttons = new ArrayList<>();
	private final List<TargetSelector> selectors = new ArrayList<>();
	private final List<Button[]> rows = new ArrayList<>();

	protected Dialog() {
		setContentSize(400, 300);
		setTouchEnabled(true);
	}

	public static Dialog make() { return new Dialog(); }

	public void setBackground(Node background) {
		this.background = replace(this.background, background, -1);
		if (background != null) {
			background.setAnchor(0, 0);
			background.setPosition(0, 0);
			setContentSize(background.getWidth(), background.getHeight());
		}
	}

	public void setTitle(Label title) { this.title = (Label) replace(this.title, title, 1); }
	public void setContent(Label content) { this.content = (Label) replace(this.content, content, 1); }

	private Node replace(Node old, Node now, int z) {
		if (old != null)
			removeChild(old, false);
		if (now != null)
			adopt(this, now, z);
		return now;
	}

	// moves a node from wherever it is to the given parent
	private static void adopt(Node parent, Node child, int z) {
		if (child.getParent() != null)
			child.getParent().removeChild(child, false);
		parent.addChild(child, z);
	}

	public Label getTitle() { return title; }
	public Label getContent() { return content; }

	public void addButton(Button button, Label label, TargetSelector selector) {
		rows.add(new Button[] { button });
		add(button, label, selector);
	}

	public void addTwoColumnsButton(Button left, Label leftLabel, TargetSelector leftSelector, Button right,
			Label rightLabel, TargetSelector rightSelector) {
		rows.add(new Button[] { left, right });
		add(left, leftLabel, leftSelector);
		add(right, rightLabel, rightSelector);
	}

	private void add(Button button, Label label, TargetSelector selector) {
		buttons.add(button);
		selectors.add(selector);
		adopt(this, button, 2);
		if (label != null) {
			adopt(button, label, 1);
			label.setPosition(button.getWidth() / 2, button.getHeight() / 2);
		}
	}

	public List<Button> getButtons() { return new ArrayList<>(buttons); }

	/**
	 * The animate flag is ignored here and in dismiss, so the dialog appears and leaves at once.
	 * Its position is fixed at 240,400, the centre of the fixed window, and buttons, title and
	 * content are laid out by the code below, not by the engine.
	 */
	public void show(boolean animate) {
		// buttons in rows from the bottom up (first row on top), title at the top, content between
		float w = getWidth(), h = getHeight(), y = 20;
		for (int r = rows.size() - 1; r >= 0; r--) {
			Button[] row = rows.get(r);
			float rowHeight = 0;
			for (Button b : row)
				rowHeight = Math.max(rowHeight, b.getHeight());
			for (int i = 0; i < row.length; i++)
				row[i].setPosition(w * (2 * i + 1) / (2 * row.length), y + rowHeight / 2);
			y += rowHeight + 10;
		}
		if (title != null)
			title.setPosition(w / 2, h - title.getHeight() / 2 - 20);
		if (content != null)
			content.setPosition(w / 2, (y + h - (title != null ? title.getHeight() + 20 : 0)) / 2);
		setTouchPriority(Integer.MAX_VALUE);
		setPosition(240, 400);
		if (getParent() == null)
			Director.getInstance().getRunningScene().addChild(this, 10000);
	}

	public void dismiss(boolean animate) {
		if (getParent() != null)
			getParent().removeChild(this, true);
	}

	public boolean isShowing() { return getParent() != null; }

	public void pressButton(int index) {
		TargetSelector selector = selectors.get(index);
		dismiss(true);
		if (selector != null)
			selector.invoke();
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent e) { return isShowing(); }

	@Override
	public boolean wyTouchesEnded(MotionEvent e) {
		for (int i = 0; i < buttons.size(); i++) {
			Button b = buttons.get(i);
			if (b.getParent() == this && b.isVisible() && b.hitTest(e.getX(), e.getY())) {
				pressButton(i);
				break;
			}
		}
		return true;
	}
}
