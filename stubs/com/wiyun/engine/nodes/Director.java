// Plain stand-in for the 2D engine's director: keeps the context, view, scene stack, a frame clock on the main looper that advances actions, and touch dispatch; draws nothing.
package com.wiyun.engine.nodes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.opengl.WYGLSurfaceView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Director {
	private static final Director instance = new Director();
	/**
	 * Actions advance on a 16 ms main-looper tick that runs only while actions exist, rather than
	 * on the engine's render loop.
	 */
	private static final long FRAME_MS = 16;

	private Context context;
	private WYGLSurfaceView view;
	private final List<Scene> scenes = new ArrayList<>();
	private final List<Action> actions = new ArrayList<>();
	private Handler handler;
	private boolean paused, scheduled;
	private long lastFrame;
	private Node touchTarget;
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			scheduled = false;
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastFrame) / 1000f;
			lastFrame = now;
			for (Action a : new ArrayList<>(actions)) {
				if (paused)
					break;
				if (!actions.contains(a))
					continue;
				a.advance(dt);
				if (a.isDone() && actions.remove(a))
					a.halt();
			}
			schedule();
		}
	};

	private Director() {}
	public static Director getInstance() { return instance; }
	public void attachContext(Context context) { this.context = context; }
	public Context getContext() { return context; }
	public void attachInView(WYGLSurfaceView view) { this.view = view; }
	public WYGLSurfaceView getView() { return view; }
	/**
	 * The window size is fixed at 480 by 800 whatever the view's size, unlike the engine, which
	 * reports the surface's size.
	 */
	public float getWindowWidth() { return 480; }
	public float getWindowHeight() { return 800; }

	// scenes

	public void runWithScene(Scene scene) { replaceScene(scene); }

	public void pushScene(Scene scene) {
		Scene covered = getRunningScene();
		if (covered != null)
			covered.exitTree();
		scenes.add(scene);
		scene.enterTree();
	}

	public void popScene() {
		if (scenes.size() < 2)
			return;
		drop(scenes.remove(scenes.size() - 1));
		getRunningScene().enterTree();
	}

	public void replaceScene(Scene scene) {
		if (!scenes.isEmpty())
			drop(scenes.remove(scenes.size() - 1));
		scenes.add(scene);
		scene.enterTree();
	}

	private void drop(Scene scene) {
		scene.exitTree();
		scene.cleanup();
	}

	public Scene getRunningScene() { return scenes.isEmpty() ? null : scenes.get(scenes.size() - 1); }
	public int getSceneStackSize() { return scenes.size(); }

	// clock

	public void pause() {
		paused = true;
		if (handler != null)
			handler.removeCallbacks(frame);
		scheduled = false;
	}

	public void resume() {
		paused = false;
		schedule();
	}


	public void end() {
		Scene running = getRunningScene();
		if (running != null)
			running.exitTree();
		scenes.clear();
		touchTarget = null;
		List<Action> stopped = new ArrayList<>(actions);
		actions.clear();
		for (Action a : stopped)
			a.halt();
		if (handler != null)
			handler.removeCallbacks(frame);
		scheduled = false;
	}

	private void schedule() {
		if (scheduled || paused || actions.isEmpty())
			return;
		if (handler == null)
			handler = new Handler(Looper.getMainLooper());
		scheduled = true;
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, FRAME_MS);
	}

	void addAction(Action action) {
		actions.add(action);
		schedule();
	}

	void stopActions(Node target) {
		for (Action a : new ArrayList<>(actions))
			if (a.getTarget() == target && actions.remove(a))
				a.halt();
	}

	// touches

	public boolean dispatchTouch(int action, float gameX, float gameY, MotionEvent original) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(original != null ? original.getDownTime() : now,
				original != null ? original.getEventTime() : now, action, gameX, gameY, 0);
		if (action == MotionEvent.ACTION_DOWN) {
			touchTarget = null;
			Scene scene = getRunningScene();
			if (scene == null)
				return false;
			List<Node> order = new ArrayList<>();
			collect(scene, order);
			Collections.reverse(order);
			Collections.sort(order, (a, b) -> Integer.compare(b.getTouchPriority(), a.getTouchPriority()));
			for (Node n : order) {
				if (n.wyTouchesBegan(e)) {
					touchTarget = n;
					return true;
				}
			}
			return false;
		}
		Node target = touchTarget;
		if (target == null || !target.isRunning()) {
			touchTarget = null;
			return false;
		}
		if (action == MotionEvent.ACTION_MOVE) {
			target.wyTouchesMoved(e);
		} else if (action == MotionEvent.ACTION_UP) {
			touchTarget = null;
			target.wyTouchesEnded(e);
		} else if (action == MotionEvent.ACTION_CANCEL) {
			touchTarget = null;
			target.wyTouchesCancelled(e);
		} else {
			return false;
		}
		return true;
	}

	// draw order: children with z < 0, the node, then children with z >= 0; hidden or disabled branches are skipped
	private static void collect(Node node, List<Node> out) {
		if (!node.isVisible() || !node.isEnabled())
			return;
		List<Node> children = node.getChildren();
		int i = 0;
		for (; i < children.size() && children.get(i).getZOrder() < 0; i++)
			collect(children.get(i), out);
		if (node.isTouchEnabled())
			out.add(node);
		for (; i < children.size(); i++)
			collect(children.get(i), out);
	}

	/**
	 * Returns a blank white 480 by 800 bitmap instead of a capture of the rendered frame.
	 */
	public Bitmap makeScreenshot() {
		Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.WHITE);
		return b;
	}
}
