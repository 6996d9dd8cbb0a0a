package com.zenlerix.framework.audio;

public interface Music {
	void play();

	void pause();

	void stop();

	boolean isPlaying();

	/** True only between pause() and the next play() or stop(). */
	boolean isPause();

	void setVolume(float volume);

	void setLooping(boolean looping);

	void dispose();
}
