// Plain stand-in for the 2D engine's colour value: keeps red, green and blue (0-255); draws nothing.
package com.wiyun.engine.types;

public class WYColor3B {
	public int r, g, b;

	public WYColor3B(int r, int g, int b) {
		this.r = r;
		this.g = g;
		this.b = b;
	}

	public static WYColor3B make(int r, int g, int b) { return new WYColor3B(r, g, b); }
}
