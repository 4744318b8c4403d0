// Stand-in for the outside OpenFeint SDK: no network; it holds locally what the game sends.
package com.openfeint.api;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class OpenFeint {
	private static OpenFeintSettings settings;
	private static final Set<String> unlocked = new LinkedHashSet<String>();
	private static final Map<String, Long> bestScores = new LinkedHashMap<String, Long>();

	public static synchronized void initialize(Context ctx, OpenFeintSettings s, OpenFeintDelegate delegate) {
		settings = s;
		Log.i("OpenFeint", "initialize " + s.name + " (stand-in, offline)");
	}

	public static synchronized String getAppName() {
		return settings == null ? null : settings.name;
	}

	/** Records an unlock; true if it was not unlocked before. */
	public static synchronized boolean recordUnlock(String achievementId) {
		return unlocked.add(achievementId);
	}

	/** Keeps the higher score per leaderboard; true if this one is a new best. */
	public static synchronized boolean recordScore(String leaderboardId, long score) {
		Long best = bestScores.get(leaderboardId);
		if (best != null && best.longValue() >= score)
			return false;
		bestScores.put(leaderboardId, score);
		return true;
	}

	public static synchronized Set<String> getUnlockedAchievements() {
		return new LinkedHashSet<String>(unlocked);
	}

	public static synchronized Map<String, Long> getBestScores() {
		return new LinkedHashMap<String, Long>(bestScores);
	}
}
