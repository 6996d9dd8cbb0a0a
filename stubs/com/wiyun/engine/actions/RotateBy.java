// Plain stand-in for the 2D engine's rotate action: adds an angle to the target's rotation over its duration.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class RotateBy extends Action {
	private final float angle;
	private float startAngle;

	private RotateBy(float duration, float angle) {
		super(duration);
		this.angle = angle;
	}

	public static RotateBy make(float duration, float angle) { return new RotateBy(duration, angle); }

	@Override
	protected void start(Node target) {
		startAngle = target.getRotation();
		super.start(target);
	}

	@Override
	protected void update(float t) { target.setRotation(startAngle + angle * t); }

	@Override
	public Action copy() { return withCallback(new RotateBy(duration, angle)); }
}
