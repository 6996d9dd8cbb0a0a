/*
 * Plays sound effects and music from the app's assets for the game's layers. getInstance must run
 * before newSound or newMusic, since both open assets through the bound activity. A sound is a
 * handle to its id in the pool. A music wraps a prepared MediaPlayer, with flags that track pause
 * and stop so that play after stop prepares the player again. After dispose, every music call does
 * nothing and isPlaying is false.
 */
package com.zenlerix.framework.audio;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;

/**
 * Sounds share one SoundPool; each music has its own MediaPlayer. Both read from the assets.
 */
public class AndroidAudio implements Audio {

	private static AndroidAudio instance;

	private Activity activity;
	/**
	 * At most eight sound streams play at the same time.
	 */
	private final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(8).build();

	private AndroidAudio() {
	}

	/** One shared instance, bound to the latest activity. */
	public static AndroidAudio getInstance(Activity activity) {
		if (instance == null)
			instance = new AndroidAudio();
		instance.activity = activity;
		// While this activity is in front, the volume keys set the music stream.
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		return instance;
	}

	@Override
	public Sound newSound(String assetPath) {
		// The descriptor is closed when the block ends, whether or not loading fails.
		try (AssetFileDescriptor afd = activity.getAssets().openFd(assetPath)) {
			// SoundPool loads in the background, so a play call made before loading ends may be
			// silent.
			final int id = soundPool.load(afd, 1);
			return new Sound() {
				@Override
				public void play(float volume) {
					// Same volume left and right, priority 0, no loop, normal speed.
					soundPool.play(id, volume, volume, 0, 0, 1);
				}

				@Override
				public void dispose() {
					soundPool.unload(id);
				}
			};
		} catch (IOException e) {
			throw new RuntimeException("cannot load sound " + assetPath, e);
		}
	}

	@Override
	public Music newMusic(String assetPath) {
		MediaPlayer mp = new MediaPlayer();
		try (AssetFileDescriptor afd = activity.getAssets().openFd(assetPath)) {
			mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			// The player is prepared synchronously, so play can start at once.
			mp.prepare();
		} catch (IOException e) {
			// The player is freed before the error is thrown.
			mp.release();
			throw new RuntimeException("cannot load music " + assetPath, e);
		}
		return new AndroidMusic(mp, assetPath);
	}

	private static class AndroidMusic implements Music {
		private MediaPlayer mp;
		private final String path;
		private boolean paused;
		private boolean stopped;

		AndroidMusic(MediaPlayer mp, String path) {
			this.mp = mp;
			this.path = path;
		}

		@Override
		public void play() {
			if (mp == null)
				return;
			// A stopped MediaPlayer must be prepared again before start.
			if (stopped) {
				try {
					mp.prepare();
				} catch (IOException e) {
					throw new RuntimeException("cannot prepare music " + path, e);
				}
				stopped = false;
			}
			mp.start();
			paused = false;
		}

		@Override
		public void pause() {
			if (mp != null && mp.isPlaying()) {
				mp.pause();
				paused = true;
			}
		}

		@Override
		public void stop() {
			if (mp == null)
				return;
			mp.stop();
			stopped = true;
			paused = false;
		}

		@Override
		public boolean isPlaying() {
			return mp != null && mp.isPlaying();
		}

		@Override
		public boolean isPause() {
			return paused;
		}

		@Override
		public void setVolume(float volume) {
			if (mp != null)
				mp.setVolume(volume, volume);
		}

		@Override
		public void setLooping(boolean looping) {
			if (mp != null)
				mp.setLooping(looping);
		}

		@Override
		public void dispose() {
			if (mp == null)
				return;
			mp.release();
			// A null player marks it disposed, and every method checks for that.
			mp = null;
			paused = false;
		}
	}
}
