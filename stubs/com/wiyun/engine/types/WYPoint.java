// Plain stand-in for the 2D engine's point value: keeps x and y in game coordinates; draws nothing.
package com.wiyun.engine.types;

public class WYPoint {
	public float x, y;

	private WYPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public static WYPoint make(float x, float y) { return new WYPoint(x, y); }
}
