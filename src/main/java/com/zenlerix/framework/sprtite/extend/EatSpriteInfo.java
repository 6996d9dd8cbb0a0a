package com.zenlerix.framework.sprtite.extend;

import com.wiyun.engine.opengl.Texture2D;

/**
 * One decoration to rebuild on the eat screen: its texture, position and z order.
 */
public class EatSpriteInfo {
	private Texture2D tex_eat;
	private float x;
	private float y;
	private int zOrder;

	public EatSpriteInfo(Texture2D tex, float x, float y, int zOrder) {
		this.tex_eat = tex;
		this.zOrder = zOrder;
		setPosition(x, y);
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Texture2D getTex_eat() {
		return tex_eat;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public int getzOrder() {
		return zOrder;
	}
}
