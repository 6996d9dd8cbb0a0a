// Plain stand-in for the 2D engine's repeat action: restarts a fresh copy of its action each time it ends; never done.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class RepeatForever extends Action {
	private final Action action;
	private Action current;

	private RepeatForever(Action action) {
		super(action.duration);
		this.action = action;
	}

	public static RepeatForever make(Action action) { return new RepeatForever(action); }

	@Override
	protected void start(Node target) {
		super.start(target);
		current = action.copy();
		current.start(target);
	}

	@Override
	protected void step(float dt) {
		elapsed += dt;
		while (running) {
			current.step(dt);
			if (!current.done)
				break;
			dt = current.leftover();
			current.stop();
			if (!running)
				break;
			current = action.copy();
			current.start(target);
			if (dt <= 0 || action.duration <= 0)
				break;
		}
		updated(current.progress());
	}

	@Override
	protected void stop() {
		if (running && current != null)
			current.stop();
		super.stop();
	}

	@Override
	public Action copy() { return withCallback(new RepeatForever(action)); }
}
