// Plain stand-in for the 2D engine's frame animation action: sets the target sprite's texture to the frame for the elapsed time.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

public class Animate extends Action {
	private final Animation animation;

	private Animate(Animation animation) {
		super(animation.getDuration());
		this.animation = animation;
	}

	public static Animate make(Animation animation) { return new Animate(animation); }

	@Override
	protected void update(float t) {
		Texture2D frame = animation.getFrameAt(t * duration);
		if (target instanceof Sprite && frame != null && ((Sprite) target).getTexture() != frame)
			((Sprite) target).setTexture(frame);
	}

	@Override
	public Action copy() { return withCallback(new Animate(animation)); }
}
