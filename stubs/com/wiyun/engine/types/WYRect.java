// Plain stand-in for the 2D engine's rectangle value: keeps origin (bottom-left) and size; draws nothing.
package com.wiyun.engine.types;

public class WYRect {
	public float x, y, width, height;

	private WYRect(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public static WYRect make(float x, float y, float w, float h) { return new WYRect(x, y, w, h); }
	public boolean containsPoint(float px, float py) { return px >= x && px <= maxX() && py >= y && py <= maxY(); }
	public float maxX() { return x + width; }
	public float maxY() { return y + height; }
}
