/*
 * Makes sound effects and music players from asset paths.
 */
package com.zenlerix.framework.audio;

public interface Audio {
	Sound newSound(String assetPath);

	Music newMusic(String assetPath);
}
