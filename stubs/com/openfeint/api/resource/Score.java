// Stand-in for the outside OpenFeint SDK: the best score per leaderboard is held by OpenFeint, the callback runs on the main thread.
package com.openfeint.api.resource;

import android.os.Handler;
import android.os.Looper;

import com.openfeint.api.OpenFeint;

public class Score {
	public static abstract class SubmitToCB {
		public abstract void onSuccess(boolean newHighScore);

		public void onFailure(String exceptionMessage) {
		}
	}

	private final long score;
	private final String displayText;

	public Score(long score, String displayText) {
		this.score = score;
		this.displayText = displayText;
	}

	public void submitTo(Leaderboard leaderboard, final SubmitToCB cb) {
		final boolean newHighScore = OpenFeint.recordScore(leaderboard.resourceID, score);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				cb.onSuccess(newHighScore);
			}
		});
	}
}
