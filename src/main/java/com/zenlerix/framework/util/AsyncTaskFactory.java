package com.zenlerix.framework.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the tasks of one factory in the order added, each as a message on the main looper, so
 * they start only after the caller has finished.
 */
public class AsyncTaskFactory {

	public interface OnTaskFinishListener {
		void onTaskFinish();
	}

	private final Handler handler = new Handler(Looper.getMainLooper());

	public static AsyncTaskFactory getNewInstance() {
		return new AsyncTaskFactory();
	}

	/** Runs task, then calls listener (may be null). */
	public void addSyncTask(final Runnable task, final OnTaskFinishListener listener) {
		handler.post(() -> {
			task.run();
			if (listener != null)
				listener.onTaskFinish();
		});
	}
}
