// Stand-in for the outside OpenFeint SDK: no dashboard screen; it logs what the stand-in holds.
package com.openfeint.api.ui;

import android.util.Log;

import com.openfeint.api.OpenFeint;

public class Dashboard {
	public static void open() {
		Log.i("OpenFeint", "Dashboard " + OpenFeint.getAppName() + ": achievements unlocked "
				+ OpenFeint.getUnlockedAchievements() + ", best scores " + OpenFeint.getBestScores());
	}
}
