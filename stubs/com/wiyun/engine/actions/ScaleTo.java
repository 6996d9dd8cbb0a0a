// Plain stand-in for the 2D engine's scale action: moves the target's scale from one value to another over its duration.
package com.wiyun.engine.actions;

public class ScaleTo extends Action {
	private final float from, to;

	private ScaleTo(float duration, float from, float to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	public static ScaleTo make(float duration, float from, float to) { return new ScaleTo(duration, from, to); }

	@Override
	protected void update(float t) { target.setScale(from + (to - from) * t); }

	@Override
	public Action copy() { return withCallback(new ScaleTo(duration, from, to)); }
}
