package com.zenlerix.framework.sprtite.extend;

/**
 * Keeps the sprites made at run time alive across an activity pause. The engine stand-in keeps no
 * GL state, so there is nothing to make again on resume.
 */
public class DynamicSpriteFactory {
	private static DynamicSpriteFactory instance = new DynamicSpriteFactory();

	public static DynamicSpriteFactory getInstance() {
		return instance;
	}

	public void resume() {
	}
}
