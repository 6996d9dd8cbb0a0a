// Plain stand-in for the 2D engine's texture: keeps the image's asset or file path and its real size; draws nothing.
package com.wiyun.engine.opengl;

import android.graphics.BitmapFactory;

import com.wiyun.engine.nodes.Director;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class Texture2D {
	private final String path;
	private final float width, height;
	private boolean released;

	private Texture2D(String path, float width, float height) {
		this.path = path;
		this.width = width;
		this.height = height;
	}

	public static Texture2D make(String assetPath) {
		// Only the image bounds are decoded, so no pixels or GL texture exist, whereas the engine
		// loads the image into a texture.
		BitmapFactory.Options o = bounds();
		try (InputStream in = Director.getInstance().getContext().getAssets().open(assetPath)) {
			BitmapFactory.decodeStream(in, null, o);
		} catch (IOException e) { throw new IllegalArgumentException("no asset: " + assetPath, e); }
		return new Texture2D(assetPath, o.outWidth, o.outHeight);
	}

	public static Texture2D makeFile(String filePath) {
		if (!new File(filePath).isFile())
			throw new IllegalArgumentException("no file: " + filePath);
		BitmapFactory.Options o = bounds();
		BitmapFactory.decodeFile(filePath, o);
		return new Texture2D(filePath, o.outWidth, o.outHeight);
	}


	private static BitmapFactory.Options bounds() {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		return o;
	}

	public float getWidth() { return width; }
	public float getHeight() { return height; }
	public String getPath() { return path; }
	public void release() { released = true; }
}
