/*
 * Receives gestures from GeneralGestureMonitor, with fling velocities in pixels per second and
 * scroll distances in pixels.
 */
package framework.ui;

import android.view.MotionEvent;

public interface GeneralGestureListener {
	void onFling(MotionEvent e1, MotionEvent e2, int velocityX, int velocityY);
	void onDown(MotionEvent e);
	void onSingleTapUp(MotionEvent e);
	void onScroll(MotionEvent e1, MotionEvent e2, int distanceX, int distanceY);
	void onLongPress(MotionEvent e);
}
