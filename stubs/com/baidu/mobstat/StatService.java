package com.baidu.mobstat;

import android.content.Context;

/**
 * Stand-in for the analytics SDK (an outside service that cannot be had here): it records nothing.
 */
public class StatService {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
