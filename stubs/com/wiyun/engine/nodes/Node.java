// Plain stand-in for the 2D engine's node: keeps the tree, z order, tag, geometry, state and colour of a scene-graph node; draws nothing.
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class Node {
	private static final AtomicInteger lastPointer = new AtomicInteger();
	private static final Map<Integer, WeakReference<Node>> nodes = new ConcurrentHashMap<>();

	/**
	 * Pointers here are a running count from 1, kept in a weak map for from; in the engine a
	 * node's pointer is its native object's address.
	 */
	private final int pointer = lastPointer.incrementAndGet();
	final List<Node> children = new ArrayList<>();
	private Node parent;
	private int zOrder, tag = -1, touchPriority;
	private float x, y, anchorX = 0.5f, anchorY = 0.5f, width, height, scaleX = 1, scaleY = 1, rotation;
	private boolean relativeAnchor = true, visible = true, enabled = true, touchEnabled, entered;
	private WYColor3B color = new WYColor3B(255, 255, 255);

	protected Node() { nodes.put(pointer, new WeakReference<>(this)); }
	public static Node make() { return new Node(); }

	public static Node from(int pointer) {
		WeakReference<Node> ref = nodes.get(pointer);
		return ref == null ? null : ref.get();
	}

	public int getPointer() { return pointer; }
	/**
	 * Returns the node and does nothing else, whereas the engine hands the native object to its
	 * autorelease pool.
	 */
	public Node autoRelease() { return this; }

	// tree

	public void addChild(Node child) { addChild(child, child.zOrder, child.tag); }
	public void addChild(Node child, int z) { addChild(child, z, child.tag); }

	public void addChild(Node child, int z, int tag) {
		child.tag = tag;
		insert(child, z);
		child.parent = this;
		if (entered)
			child.enterTree();
	}

	private void insert(Node child, int z) {
		child.zOrder = z;
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > z)
			i--;
		children.add(i, child);
	}

	public void removeChild(Node child, boolean cleanup) {
		if (!children.contains(child))
			return;
		child.exitTree();
		children.remove(child);
		child.parent = null;
		if (cleanup)
			child.cleanup();
	}

	public void removeAllChildren(boolean cleanup) {
		for (Node c : getChildren())
			removeChild(c, cleanup);
	}

	public void reorderChild(Node child, int z) {
		if (children.remove(child))
			insert(child, z);
	}

	public Node getChild(int tag) {
		for (Node c : children)
			if (c.tag == tag)
				return c;
		return null;
	}

	public List<Node> getChildren() { return new ArrayList<>(children); }
	public Node getParent() { return parent; }
	public int getTag() { return tag; }
	public void setTag(int tag) { this.tag = tag; }
	public int getZOrder() { return zOrder; }
	public boolean isRunning() { return entered; }

	void enterTree() {
		if (entered)
			return;
		entered = true;
		onEnter();
		for (Node c : getChildren())
			c.enterTree();
	}

	void exitTree() {
		if (!entered)
			return;
		for (Node c : getChildren())
			c.exitTree();
		entered = false;
		onExit();
	}

	void cleanup() {
		stopAllActions();
		for (Node c : getChildren())
			c.cleanup();
	}

	public void onEnter() {}
	public void onExit() {}

	// geometry

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getPositionX() { return x; }
	public float getPositionY() { return y; }

	public void setAnchor(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public void setAnchorY(float y) { anchorY = y; }

	public void setContentSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() { return width; }
	public float getHeight() { return height; }
	public void setScale(float scale) { setScale(scale, scale); }

	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public float getScaleX() { return scaleX; }
	public void setRotation(float rotation) { this.rotation = rotation; }
	public float getRotation() { return rotation; }
	public void setRelativeAnchorPoint(boolean relative) { relativeAnchor = relative; }

	// the content point that sits at the position (and that scaling keeps in place)
	private float pivotX() { return relativeAnchor ? anchorX * width : 0; }
	private float pivotY() { return relativeAnchor ? anchorY * height : 0; }

	/**
	 * Only position, pivot and scale are applied, and rotation is ignored, whereas the engine's
	 * node-to-world transform also rotates; convertToNodeSpace and the bounding box share this.
	 * For example, a root node at (100, 100) with pivot (10, 10) and scale 2 maps (20, 20) to 100
	 * + (20 - 10) * 2 = 120 on each axis.
	 */
	public WYPoint convertToWorldSpace(float x, float y) {
		for (Node n = this; n != null; n = n.parent) {
			x = n.x + (x - n.pivotX()) * n.scaleX;
			y = n.y + (y - n.pivotY()) * n.scaleY;
		}
		return WYPoint.make(x, y);
	}

	public WYPoint convertToNodeSpace(float worldX, float worldY) {
		WYPoint p = parent == null ? WYPoint.make(worldX, worldY) : parent.convertToNodeSpace(worldX, worldY);
		return WYPoint.make((p.x - x) / scaleX + pivotX(), (p.y - y) / scaleY + pivotY());
	}

	public WYRect getBoundingBoxRelativeToWorld() {
		WYPoint a = convertToWorldSpace(0, 0), b = convertToWorldSpace(width, height);
		return WYRect.make(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.abs(b.x - a.x), Math.abs(b.y - a.y));
	}

	public boolean hitTest(float worldX, float worldY) { return getBoundingBoxRelativeToWorld().containsPoint(worldX, worldY); }

	// state

	public void setVisible(boolean visible) { this.visible = visible; }
	public boolean isVisible() { return visible; }
	public void setEnabled(boolean enabled) { this.enabled = enabled; }
	public boolean isEnabled() { return enabled; }
	public void setTouchEnabled(boolean touchEnabled) { this.touchEnabled = touchEnabled; }
	public boolean isTouchEnabled() { return touchEnabled; }
	public void setTouchPriority(int priority) { touchPriority = priority; }
	public int getTouchPriority() { return touchPriority; }
	public void setColor(WYColor3B color) { this.color = color; }
	public WYColor3B getColor() { return color; }

	// touches (the event's x and y are game coordinates)

	public boolean wyTouchesBegan(MotionEvent e) { return false; }
	public boolean wyTouchesMoved(MotionEvent e) { return false; }
	public boolean wyTouchesEnded(MotionEvent e) { return false; }
	public boolean wyTouchesCancelled(MotionEvent e) { return false; }

	// actions

	public void runAction(Action action) {
		action.startWithTarget(this);
		Director.getInstance().addAction(action);
	}

	public void runActionForever(Action action) { runAction(RepeatForever.make(action)); }
	public void stopAllActions() { Director.getInstance().stopActions(this); }
}
