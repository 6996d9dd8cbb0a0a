/*
 * A loaded sound effect that plays until it is disposed.
 */
package com.zenlerix.framework.audio;

public interface Sound {
	void play(float volume);

	void dispose();
}
