// Plain stand-in for the 2D engine's action: keeps a target, a duration and the elapsed time, advanced by the Director's frame clock; draws nothing.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class Action {
	public interface Callback {
		void onStart(int actionPointer);

		void onStop(int actionPointer);

		void onUpdate(int actionPointer, float t);
	}

	private static final AtomicInteger lastPointer = new AtomicInteger();
	/**
	 * The pointer is a plain counter starting at 1, not the native object address that the
	 * engine's actions carry.
	 */
	private final int pointer = lastPointer.incrementAndGet();
	final float duration;
	float elapsed;
	boolean done, running;
	Node target;
	Callback callback;

	Action(float duration) { this.duration = duration; }
	public void setCallback(Callback callback) { this.callback = callback; }
	public Action autoRelease() { return this; }
	public float getDuration() { return duration; }
	public boolean isDone() { return done; }
	public Node getTarget() { return target; }
	public int getPointer() { return pointer; }

	public abstract Action copy();

	// Entry points for the engine's Node and Director, which live in another package.
	public final void startWithTarget(Node target) { start(target); }
	public final void advance(float dt) { step(dt); }
	public final void halt() { stop(); }

	protected void start(Node target) {
		this.target = target;
		elapsed = 0;
		done = false;
		running = true;
		if (callback != null)
			callback.onStart(pointer);
	}

	protected void step(float dt) {
		elapsed += dt;
		float t = progress();
		update(t);
		done = t >= 1;
		updated(t);
	}

	protected void update(float t) {}

	protected void stop() {
		if (!running)
			return;
		running = false;
		if (callback != null)
			callback.onStop(pointer);
	}

	float progress() { return duration > 0 ? Math.min(1f, elapsed / duration) : 1f; }
	float leftover() { return Math.max(0f, elapsed - duration); }

	void updated(float t) {
		if (callback != null)
			callback.onUpdate(pointer, t);
	}

	<T extends Action> T withCallback(T copy) {
		copy.callback = callback;
		return copy;
	}
}
