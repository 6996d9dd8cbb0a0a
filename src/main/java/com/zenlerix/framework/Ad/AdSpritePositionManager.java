package com.zenlerix.framework.Ad;

import com.wiyun.engine.nodes.Node;
import com.zenlerix.framework.app.base.BaseApplication;

import java.util.ArrayList;

/**
 * Nodes that move up by the banner height once a banner has loaded.
 */
public class AdSpritePositionManager {

	private static final AdSpritePositionManager instance = new AdSpritePositionManager();

	private final ArrayList<Node> nodes = new ArrayList<Node>();
	private final ArrayList<Node> raised = new ArrayList<Node>();

	private AdSpritePositionManager() {
	}

	public static AdSpritePositionManager getInstance() {
		return instance;
	}

	public void addAdSprite(Node node) {
		if (!nodes.contains(node))
			nodes.add(node);
	}

	/** Unregisters the node; it stays where it is. */
	public void removAdSprite(Node node) {
		nodes.remove(node);
	}

	/** Raises each registered node by AD_HEIGHT, once per node. */
	public void updateAdSpritePosition() {
		for (Node n : nodes) {
			if (raised.contains(n))
				continue;
			n.setPosition(n.getPositionX(), n.getPositionY() + BaseApplication.AD_HEIGHT);
			raised.add(n);
		}
	}
}
