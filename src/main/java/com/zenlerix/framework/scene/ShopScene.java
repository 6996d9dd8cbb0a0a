/*
 * A BaseScene that starts from a shop layer.
 */
package com.zenlerix.framework.scene;

import com.zenlerix.framework.layers.BaseShopLayer;

public class ShopScene extends BaseScene {
	public ShopScene(BaseShopLayer layer) {
		super(layer);
	}
}
