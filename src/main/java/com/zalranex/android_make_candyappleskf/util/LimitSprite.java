/*
 * Passes a texture, a limit rectangle and a bounce flag to MKRectLimitSprite, and adds setBounce
 * so callers can change the inherited isBounce flag after construction.
 */
package com.zalranex.android_make_candyappleskf.util;

import com.zenlerix.framework.sprtite.extend.MKRectLimitSprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class LimitSprite extends MKRectLimitSprite {
	public LimitSprite(Texture2D tex, WYRect limitRect, boolean isBounce) {
		super(tex, limitRect, isBounce);
	}
	public void setBounce(boolean isBouce){
		this.isBounce=isBouce;
	}
}
