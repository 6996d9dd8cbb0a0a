// Plain stand-in for the 2D engine's layer: a full-screen node (480x800, anchor 0,0, placed by its corner); draws nothing.
package com.wiyun.engine.nodes;

public class Layer extends Node {
	protected Layer() {
		setContentSize(480, 800);
		setAnchor(0, 0);
		setRelativeAnchorPoint(false);
	}

	public static Layer make() { return new Layer(); }
}
