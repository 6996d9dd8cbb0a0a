// Plain stand-in for the 2D engine's scene: the full-screen root node of a tree the Director runs; draws nothing.
package com.wiyun.engine.nodes;

public class Scene extends Node {
	protected Scene() {
		setContentSize(480, 800);
		setAnchor(0, 0);
	}

	protected boolean onBackButton() { return false; }
}
