package com.zenlerix.framework.layers;

import android.content.Intent;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;
import com.zenlerix.framework.app.base.BaseApplication;
import com.zenlerix.framework.app.base.MoreGamesActivity;
import com.zenlerix.framework.app.iap.InAppBilling;
import com.zenlerix.framework.util.AsyncTaskFactory;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The home screen. makeHomeLayer gives the pictures and places of, in order: the background, the
 * shop, restore, favourites, more games and start buttons (an empty path shows none). The UI
 * stays hidden until every category's icons are loaded, then completeLoad runs.
 */
public abstract class BaseHomeLayer extends BaseLayer {
	private static final int SHOP = 1, RESTORE = 2, FAVORITE = 3, MORE = 4, START = 5;

	protected String[] mCategoriesNames;
	protected String[] spritePath;
	protected int[] spriteX;
	protected int[] spriteY;
	protected int endCount;
	protected boolean isRestoreClicked;
	protected Layer uiLayer = Layer.make();
	protected Node startBtn;

	public BaseHomeLayer() {
		mCategoriesNames = InAppBilling.getCategoriesNames();
		makeHomeLayer();
		uiLayer.setVisible(false);
		addChild(uiLayer, 1);
		for (int i = 0; i < spritePath.length; i++) {
			if (spritePath[i].length() == 0)
				continue;
			Sprite s = Sprite.make(Texture2D.make(spritePath[i]));
			Node n = s;
			if (i == 0) {
				s.setAnchor(0, 0);
			} else {
				n = Button.make(s, null, null, null, new TargetSelector(this, "onHomeButtonClick(int)", new Object[] { i }));
			}
			n.setPosition(spriteX[i], spriteY[i]);
			uiLayer.addChild(n, i == 0 ? 0 : 1);
			if (i == START)
				startBtn = n;
		}
	}

	public abstract void makeHomeLayer();

	public abstract void onStartClicked();

	public abstract void onFavoriteClicked();

	public abstract void onShopClicked();

	public abstract void onRestoreClicked();

	/**
	 * Runs on the main thread once every category's icons are loaded.
	 */
	public void completeLoad() {
	}

	public void onHomeButtonClick(int index) {
		switch (index) {
		case SHOP:
			onShopClicked();
			break;
		case RESTORE:
			onRestoreClicked();
			break;
		case FAVORITE:
			onFavoriteClicked();
			break;
		case MORE:
			context.startActivity(new Intent(context, MoreGamesActivity.class));
			break;
		case START:
			onStartClicked();
			break;
		}
	}

	/**
	 * Loads the icons of one category (images/iconlists/name/icon_name0.png, 1, … as far as they
	 * go) into BaseApplication.type_icons, then counts down endCount.
	 */
	public class GetIconTexThread implements Runnable, AsyncTaskFactory.OnTaskFinishListener {
		private String name;

		public GetIconTexThread(int index, String name) {
			this.name = name;
		}

		@Override
		public void run() {
			ArrayList<Texture2D> icons = new ArrayList<Texture2D>();
			for (int i = 0;; i++) {
				String path = BaseApplication.ICON_PATH + name + "/" + BaseApplication.ICON_PREFIX + name + i
						+ BaseApplication.PNG_SUFFIX;
				try {
					context.getAssets().open(path).close();
				} catch (IOException e) {
					break;
				}
				icons.add(Texture2D.make(path));
			}
			BaseApplication.type_icons.put(name, icons);
		}

		@Override
		public void onTaskFinish() {
			if (--endCount == 0)
				completeLoad();
		}
	}
}
