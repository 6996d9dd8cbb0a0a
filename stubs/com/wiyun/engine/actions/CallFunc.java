// Plain stand-in for the 2D engine's call action: an instant action that invokes its target selector.
package com.wiyun.engine.actions;

import com.wiyun.engine.utils.TargetSelector;

public class CallFunc extends Action {
	private final TargetSelector selector;

	private CallFunc(TargetSelector selector) {
		super(0);
		this.selector = selector;
	}

	public static CallFunc make(TargetSelector selector) { return new CallFunc(selector); }

	@Override
	protected void update(float t) { selector.invoke(); }

	@Override
	public Action copy() { return withCallback(new CallFunc(selector)); }
}
