package com.zenlerix.framework.scene;

import android.content.Context;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.zenlerix.framework.layers.BaseLayer;

import java.util.ArrayList;

/**
 * A scene of stacked layers; the top one gets the back key. The layers hear when the activity
 * pauses and resumes, when they are shown again (onReAdd) and when they leave (onRemoved).
 */
public class BaseScene extends Scene {
	protected Context context = Director.getInstance().getContext();
	private ArrayList<BaseLayer> layers = new ArrayList<BaseLayer>();
	private boolean entered;

	public BaseScene(BaseLayer layer) {
		addLayer(layer, false);
	}

	/**
	 * Puts layer on top; with replace the top layer leaves first, else it is hidden under it.
	 */
	public void addLayer(BaseLayer layer, boolean replace) {
		if (replace && !layers.isEmpty())
			removeChild(layers.remove(layers.size() - 1));
		else if (!layers.isEmpty())
			layers.get(layers.size() - 1).setVisible(false);
		layers.add(layer);
		addChild(layer, layers.size());
	}

	/**
	 * Takes layer away; the one below it is shown again.
	 */
	public void removeLayer(BaseLayer layer) {
		layers.remove(layer);
		removeChild(layer);
		if (!layers.isEmpty()) {
			layers.get(layers.size() - 1).setVisible(true);
			layers.get(layers.size() - 1).onReAdd();
		}
	}

	private void removeChild(BaseLayer layer) {
		removeChild(layer, true);
		layer.onRemoved();
	}

	@Override
	public void onEnter() {
		super.onEnter();
		if (entered && !layers.isEmpty())
			layers.get(layers.size() - 1).onReAdd();
		entered = true;
	}

	/**
	 * Returns true when the back key was handled.
	 */
	protected boolean onBackButton() {
		return !layers.isEmpty() && layers.get(layers.size() - 1).onBack();
	}

	public boolean backPressed() {
		return onBackButton();
	}

	/**
	 * The scene is left for good: every layer is removed.
	 */
	public void release() {
		for (BaseLayer layer : layers)
			layer.onRemoved();
		layers.clear();
	}

	public void pause() {
		visit(this, false);
	}

	public void resume(boolean isActivityResume) {
		visit(this, true);
	}

	private static void visit(Node node, boolean resume) {
		for (Node child : node.getChildren()) {
			if (child instanceof BaseLayer) {
				if (resume)
					((BaseLayer) child).resume(true);
				else
					((BaseLayer) child).pause();
			}
			visit(child, resume);
		}
	}
}
