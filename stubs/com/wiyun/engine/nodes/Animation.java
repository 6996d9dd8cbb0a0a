// Plain stand-in for the 2D engine's frame animation: keeps its frames (texture and duration); draws nothing.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;
import java.util.List;

public class Animation {
	private final List<Texture2D> textures = new ArrayList<>();
	private final List<Float> durations = new ArrayList<>();
	private float duration;

	public Animation(int id, float delay) {}

	public void addFrame(float frameDuration, Texture2D texture) {
		textures.add(texture);
		durations.add(frameDuration);
		duration += frameDuration;
	}

	public float getDuration() { return duration; }

	/** The frame shown at the given time from the start (the last one from the end on), null when empty. */
	public Texture2D getFrameAt(float time) {
		float end = 0;
		for (int i = 0; i < textures.size(); i++) {
			end += durations.get(i);
			if (time < end)
				return textures.get(i);
		}
		return textures.isEmpty() ? null : textures.get(textures.size() - 1);
	}
}
