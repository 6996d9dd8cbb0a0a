// Plain stand-in for the 2D engine's delay action: waits for its duration and does nothing else.
package com.wiyun.engine.actions;

public class DelayTime extends Action {
	private DelayTime(float duration) { super(duration); }
	public static DelayTime make(float duration) { return new DelayTime(duration); }

	@Override
	public Action copy() { return withCallback(new DelayTime(duration)); }
}
