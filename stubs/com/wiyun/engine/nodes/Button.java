// Plain stand-in for the 2D engine's button: a touchable node with state nodes that runs its selector when pressed; draws nothing.
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

/**
 * The selected, disabled and focused state nodes are stored but never shown or switched, unlike
 * the engine's button, which displays the matching state; only the normal node sets the size.
 */
public class Button extends Node {
	private final Node normal, selected, disabled, focused;
	private TargetSelector selector;

	protected Button(Node normal, Node selected, Node disabled, Node focused, TargetSelector selector) {
		this.normal = normal;
		this.selected = selected;
		this.disabled = disabled;
		this.focused = focused;
		this.selector = selector;
		setTouchEnabled(true);
		fitNormal();
	}

	public static Button make(Node normal, Node selected, Node disabled, Node focused) { return new Button(normal, selected, disabled, focused, null); }
	public static Button make(Node normal, Node selected, Node disabled, Node focused, TargetSelector selector) { return new Button(normal, selected, disabled, focused, selector); }
	public static Button make(Node normal, Node selected, Node disabled, Node focused, Object target, String selectorName) { return new Button(normal, selected, disabled, focused, new TargetSelector(target, selectorName, null)); }

	public void setTexture(Texture2D normal, Texture2D selected, Texture2D disabled, Texture2D focused) {
		retexture(this.normal, normal);
		retexture(this.selected, selected);
		retexture(this.disabled, disabled);
		retexture(this.focused, focused);
		fitNormal();
	}

	private static void retexture(Node state, Texture2D texture) {
		if (texture != null && state instanceof Sprite)
			((Sprite) state).setTexture(texture);
	}

	private void fitNormal() {
		if (normal != null)
			setContentSize(normal.getWidth(), normal.getHeight());
	}

	public Node getNormalState() { return normal; }

	@Override
	public boolean wyTouchesBegan(MotionEvent e) { return isVisible() && isEnabled() && hitTest(e.getX(), e.getY()); }

	@Override
	public boolean wyTouchesEnded(MotionEvent e) {
		if (hitTest(e.getX(), e.getY()))
			click();
		return true;
	}

	public void click() {
		if (isEnabled() && selector != null)
			selector.invoke();
	}
}
