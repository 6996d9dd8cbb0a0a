// Plain stand-in for the 2D engine's GL view: a plain View that turns touches into game coordinates for the Director; draws nothing.
package com.wiyun.engine.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.nodes.Director;

public class WYGLSurfaceView extends View {
	public WYGLSurfaceView(Context context) { super(context); }

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Director d = Director.getInstance();
		float x = event.getX(), y = event.getY();
		if (getWidth() > 0 && getHeight() > 0) {
			x = x * d.getWindowWidth() / getWidth();
			y = y * d.getWindowHeight() / getHeight();
		}
		d.dispatchTouch(event.getActionMasked(), x, d.getWindowHeight() - y, event);
		return true;
	}
}
