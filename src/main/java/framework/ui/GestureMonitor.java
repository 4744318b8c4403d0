/*
 * Receives press, drag and release coordinates along with the originating MotionEvent.
 */
package framework.ui;

import android.view.MotionEvent;

public interface GestureMonitor {
	void processPressed( int x, int y, MotionEvent event);
	void processReleased( int x, int y, MotionEvent event);
	void processDragged( int x, int y, MotionEvent event);
}
