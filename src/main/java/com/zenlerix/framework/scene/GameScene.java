package com.zenlerix.framework.scene;

import com.zenlerix.framework.layers.BaseLayer;

/**
 * The scene of the making, decorating and eating layers.
 */
public class GameScene extends BaseScene {
	public GameScene(BaseLayer layer) {
		super(layer);
	}
}
