// Stand-in for the outside OpenFeint SDK: an unlock is held by OpenFeint, the callback runs on the main thread.
package com.openfeint.api.resource;

import android.os.Handler;
import android.os.Looper;

import com.openfeint.api.OpenFeint;

public class Achievement {
	public static abstract class UnlockCB {
		public abstract void onSuccess(boolean newUnlock);

		public void onFailure(String exceptionMessage) {
		}
	}

	private final String resourceID;

	public Achievement(String resourceID) {
		this.resourceID = resourceID;
	}

	public void unlock(final UnlockCB cb) {
		final boolean newUnlock = OpenFeint.recordUnlock(resourceID);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				cb.onSuccess(newUnlock);
			}
		});
	}
}
