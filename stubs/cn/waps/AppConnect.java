package cn.waps;

import java.util.HashMap;

import android.content.Context;

/**
 * Stand-in for the offer wall SDK (an outside ad service that cannot be had here). It keeps a
 * points balance in memory that starts at 0, and nothing but a test's own call adds points or sets
 * a remote switch; the offer wall itself opens nothing.
 */
public class AppConnect {
	private static AppConnect instance;
	private static final HashMap<String, String> config = new HashMap<String, String>();
	private int points;

	public static synchronized AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	/** For tests only: the balance and remote switches that the real service would report. */
	public static synchronized void setForTest(int balance, String key, String value) {
		getInstance(null).points = balance;
		config.clear();
		if (key != null) {
			config.put(key, value);
		}
	}

	public void setCrashReport(boolean report) {
	}

	public void getPoints(UpdatePointsNotifier notifier) {
		notifier.getUpdatePoints("points", points);
	}

	public String getConfig_Sync(String key) {
		return config.get(key);
	}

	public void spendPoints(int amount, UpdatePointsNotifier notifier) {
		if (amount > points) {
			notifier.getUpdatePointsFailed("not enough points");
			return;
		}
		points -= amount;
		notifier.getUpdatePoints("points", points);
	}

	public void showAppOffers(Context context) {
	}
}
