// Plain stand-in for the 2D engine's texture manager: releases the textures it is given; draws nothing.
package com.wiyun.engine.opengl;

public class TextureManager {
	private static final TextureManager instance = new TextureManager();

	private TextureManager() {}
	public static TextureManager getInstance() { return instance; }

	public void removeTexture(Texture2D texture, boolean removeFromCache) {
		if (texture != null)
			texture.release();
	}
}
