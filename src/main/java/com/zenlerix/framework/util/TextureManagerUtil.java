package com.zenlerix.framework.util;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

import java.util.ArrayList;

public class TextureManagerUtil {

	private static final TextureManagerUtil instance = new TextureManagerUtil();

	private TextureManagerUtil() {
	}

	public static TextureManagerUtil getInstance() {
		return instance;
	}

	/** Makes the texture and adds it to cache when cache is not null. */
	public Texture2D createTexture(String path, ArrayList<Texture2D> cache) {
		Texture2D t = Texture2D.make(path);
		if (cache != null)
			cache.add(t);
		return t;
	}

	/** Releases every texture of list, then empties it when clear is true. */
	public void recycle(ArrayList<Texture2D> list, boolean clear) {
		if (list == null)
			return;
		for (Texture2D t : list)
			TextureManager.getInstance().removeTexture(t, true);
		if (clear)
			list.clear();
	}
}
