package com.zalranex.android_make_candyappleskf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part under Robolectric: starts HomeActivity as Android does, passes touches and keys
 * to it in the game's 480x800 coordinates (origin bottom-left), advances the clock, and lists what
 * the running scene shows. The game's other activities are started from their intents and get
 * the back key while they show.
 */
public class GameHost {
	public HomeActivity activity;
	private ActivityController<HomeActivity> game;
	/** Another activity of the game's that shows over it, or null. */
	private ActivityController<? extends Activity> other;

	public GameHost() {
		// The host's media player knows no files: every sound is a 1 s clip.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		game = Robolectric.buildActivity(HomeActivity.class).setup();
		activity = game.get();
	}

	/** The menu key: opens the options menu, picks its item and returns the item's title. */
	public CharSequence menu() {
		Menu menu = new RoboMenu(activity);
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
		MenuItem item = menu.getItem(0);
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
		shadowOf(Looper.getMainLooper()).idle();
		return item.getTitle();
	}

	/**
	 * Starts the activity that intent names, as Android does, when the manifest declares it, with
	 * the game paused while it shows; false for other apps' intents.
	 */
	public boolean open(Intent intent) throws ClassNotFoundException {
		if (intent.getComponent() == null || activity.getPackageManager().resolveActivity(intent, 0) == null)
			return false;
		game.pause();
		other = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup();
		return true;
	}

	public void waitSeconds(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	public void touch(int action, float x, float y) {
		View v = Director.getInstance().getView();
		float vx = v.getWidth() > 0 ? x * v.getWidth() / 480f : x;
		float vy = v.getHeight() > 0 ? (800 - y) * v.getHeight() / 800f : 800 - y;
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, vx, vy, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 10; i++)
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	/** The back key, to the activity that shows; when another one closes, the game resumes. */
	public void back() {
		Activity a = other != null ? other.get() : activity;
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		if (other != null && a.isFinishing()) {
			other.pause().stop().destroy();
			other = null;
			game.resume();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The nodes of the running scene that show, in draw order. */
	public List<Node> shown() {
		List<Node> out = new ArrayList<Node>();
		collect(Director.getInstance().getRunningScene(), out);
		return out;
	}

	private static void collect(Node node, List<Node> out) {
		if (node == null || !node.isVisible())
			return;
		out.add(node);
		for (Node child : node.getChildren())
			collect(child, out);
	}

	/** What a node shows: its picture's path or its text. */
	public static String look(Node n) {
		if (n instanceof Button)
			n = ((Button) n).getNormalState();
		if (n instanceof Sprite && ((Sprite) n).getTexture() != null)
			return ((Sprite) n).getTexture().getPath();
		if (n instanceof Label)
			return "\"" + ((Label) n).getText() + "\"";
		return null;
	}

	/** The first shown node whose picture path ends with name, or null. */
	public Node find(String name) {
		for (Node n : shown()) {
			String look = look(n);
			if (look != null && look.endsWith(name))
				return n;
		}
		return null;
	}

	/** Taps the middle of the shown node whose picture ends with name. */
	public void tap(String name) {
		Node n = find(name);
		if (n == null)
			throw new AssertionError("not shown: " + name);
		WYRect r = n.getBoundingBoxRelativeToWorld();
		tap(r.x + r.width / 2, r.y + r.height / 2);
	}

	private static WebView webView(View v) {
		if (v instanceof WebView)
			return (WebView) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			WebView w = webView(((ViewGroup) v).getChildAt(i));
			if (w != null)
				return w;
		}
		return null;
	}

	public String screen() {
		if (other != null) {
			WebView w = webView(other.get().getWindow().getDecorView());
			return String.format("  %s%s%n", other.get().getClass().getSimpleName(),
					w == null ? "" : " loads " + shadowOf(w).getLastLoadedUrl());
		}
		StringBuilder sb = new StringBuilder();
		for (Node n : shown()) {
			WYRect r = n.getBoundingBoxRelativeToWorld();
			String look = look(n);
			Class<?> c = n.getClass();
			while (c.isAnonymousClass())
				c = c.getSuperclass();
			sb.append(String.format("  %s %s at (%.0f, %.0f)%n", c.getSimpleName(),
					look == null ? "" : look, r.x + r.width / 2, r.y + r.height / 2));
		}
		return sb.toString();
	}
}
