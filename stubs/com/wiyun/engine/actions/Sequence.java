// Plain stand-in for the 2D engine's sequence action: runs fresh copies of its actions one after another.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class Sequence extends Action {
	private final Action[] actions;
	private Action[] steps;
	private int index;

	private Sequence(Action[] actions) {
		super(total(actions));
		this.actions = actions;
	}

	private static float total(Action[] actions) {
		float sum = 0;
		for (Action a : actions)
			sum += a.duration;
		return sum;
	}

	public static Sequence make(Action first, Action second) { return new Sequence(new Action[] { first, second }); }
	public static Sequence make(Action... actions) { return new Sequence(actions.clone()); }

	@Override
	protected void start(Node target) {
		steps = new Action[actions.length];
		for (int i = 0; i < actions.length; i++)
			steps[i] = actions[i].copy();
		index = 0;
		super.start(target);
	}

	@Override
	protected void step(float dt) {
		elapsed += dt;
		while (running && index < steps.length) {
			Action a = steps[index];
			if (!a.running)
				a.start(target);
			a.step(dt);
			if (!a.done)
				break;
			dt = a.leftover();
			a.stop();
			index++;
		}
		done = index >= steps.length;
		updated(progress());
	}

	@Override
	protected void stop() {
		if (running && index < steps.length)
			steps[index].stop();
		super.stop();
	}

	@Override
	public Action copy() { return withCallback(new Sequence(actions)); }
}
