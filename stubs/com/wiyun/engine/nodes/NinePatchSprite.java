// Plain stand-in for the 2D engine's nine-patch sprite: a sprite with a stretch rectangle whose size is set apart from its texture; draws nothing.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class NinePatchSprite extends Sprite {
	private final WYRect patch;

	protected NinePatchSprite(Texture2D texture, WYRect patch) {
		super(texture);
		this.patch = patch;
	}

	public static NinePatchSprite make(Texture2D texture, WYRect patch) { return new NinePatchSprite(texture, patch); }

	@Override
	public void setTexture(Texture2D texture) {
		float w = getWidth(), h = getHeight();
		super.setTexture(texture);
		setContentSize(w, h);
	}
}
