/*
 * A BaseScene whose first layer must be a favourites layer.
 */
package com.zenlerix.framework.scene;

import com.zenlerix.framework.layers.BaseFavoriteLayer;

public class FavoriteScene extends BaseScene {
	public FavoriteScene(BaseFavoriteLayer layer) {
		super(layer);
	}
}
