// Plain stand-in for the 2D engine's sprite: a node that keeps its texture and takes its size; draws nothing.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

public class Sprite extends Node {
	private Texture2D texture;
	private float accelerationX, accelerationY;

	protected Sprite(Texture2D texture) { use(texture); }
	public static Sprite make(Texture2D texture) { return new Sprite(texture); }
	public static Sprite from(int pointer) { return (Sprite) Node.from(pointer); }
	public void setTexture(Texture2D texture) { use(texture); }

	private void use(Texture2D texture) {
		this.texture = texture;
		setContentSize(texture == null ? 0 : texture.getWidth(), texture == null ? 0 : texture.getHeight());
	}

	public Texture2D getTexture() { return texture; }

	public void setAcceleration(float x, float y) {
		accelerationX = x;
		accelerationY = y;
	}
}
