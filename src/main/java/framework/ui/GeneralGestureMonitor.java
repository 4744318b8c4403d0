/*
 * Turns raw press, drag and release coordinates into tap, scroll, fling and long-press callbacks
 * on a GeneralGestureListener. processPressed must start each gesture: it resets drag state and
 * stamps the press time that the other two methods measure from. Drags track the last two points
 * and the time between movements, and release uses them to decide on a tap and a fling. Long press
 * is checked only while drag events arrive, and only when enabled.
 */
package framework.ui;

import android.view.MotionEvent;

public class GeneralGestureMonitor implements GestureMonitor {
	/**
	 * preX/preY is the last position where movement was reported. preX1/preY1 and preX2/preY2 hold
	 * the last two drag points.
	 */
	private int preX, preY;
	private int preX1, preY1;
	private int preX2, preY2;
	/**
	 * Milliseconds between the last two movements, or from press to release when there was no
	 * drag; used for fling velocity.
	 */
	private int deltaT;

	/**
	 * Moved forward on each drag that changes position, while tappingDownTime keeps the press
	 * time.
	 */
	private long flingDownTime;
	private boolean isDragedOnce;
	private long tappingDownTime;

	private int longpressX, longpressY;

	/**
	 * False by default, so onLongPress is never sent until enabled.
	 */
	private boolean isLongpressEnabled;

	private GeneralGestureListener generalGestureListener;
	MotionEvent downEvent;
	MotionEvent moveEvent;
	
	private boolean isDoLongpressCheck;
	private int tappingDeltaT;

	public GeneralGestureMonitor(GeneralGestureListener listener) {
		this.generalGestureListener = listener;
	}
	
	public void setIsLongpressEnabled(boolean value) {
		isLongpressEnabled = value;
	}

	public void processPressed(int x, int y, MotionEvent event) {
		this.isDragedOnce = false;
		this.isDoLongpressCheck = true;
		this.downEvent = event;
		this.longpressX = x;
		this.preX1 = preX = x;
		this.longpressY = y;
		this.preY1 = preY = y;
		this.tappingDownTime = this.flingDownTime = System.currentTimeMillis();
		this.generalGestureListener.onDown(downEvent);
	}

	public void processReleased(int x, int y, MotionEvent event) {
		int velocityX, velocityY;
		int deltaX, deltaY;
		
		// After a drag, the fling uses only the last two drag points and the deltaT set by
		// processDragged.
		if (isDragedOnce) {
			deltaX = preX2 - preX1;
			deltaY = preY2 - preY1;
			tappingDeltaT = (int) (System.currentTimeMillis() - tappingDownTime);

		} else {
			deltaT = tappingDeltaT = (int) (System.currentTimeMillis() - flingDownTime);

			deltaX = x - preX1;
			deltaY = y - preY1;
		}
		// On Tap
		if (tappingDeltaT < 200) {
			// Any press shorter than 200 ms counts as a tap, even one that moved, so a quick swipe
			// can report both a tap and a fling.
			this.generalGestureListener.onSingleTapUp(event);
		}

		if (deltaT > 0 && deltaT <= 200 && (deltaX != 0 || deltaY != 0)) {
			// E.g. 30 px over 100 ms gives 300 px/s; a deltaT of 0 is excluded above, as it would
			// divide by zero.
			velocityX = (deltaX * 1000) / deltaT;
			velocityY = (deltaY * 1000) / deltaT;

			// Sent only when the last movement took at most 200 ms and changed position. The
			// second event is the last drag event if there was one, else the release event.
			this.generalGestureListener.onFling(downEvent, (isDragedOnce == true ? moveEvent : event), velocityX, velocityY);
		}

		// Ends the long-press check and drops the stored events.
		isDoLongpressCheck = false;
		downEvent = null;
		if (moveEvent != null) {
			moveEvent = null;
		}
	}

	public void processDragged(int x, int y, MotionEvent event) {
		int distanceX, distanceY;
		long curTime;

		if (moveEvent != null) {
			moveEvent = null;
		}
		moveEvent = event;

		// From the second drag on, the previous end point becomes the start, so preX1..preX2
		// always span the latest step.
		if (isDragedOnce) {
			preX1 = preX2;
			preY1 = preY2;
		} else {
			isDragedOnce = true;
		}

		preX2 = x;
		preY2 = y;

		// On Scroll:
		distanceX = x - preX;
		distanceY = y - preY;
		curTime = System.currentTimeMillis();

		// Distances are measured from the last reported position: moving from (100,100) to
		// (103,98) reports (3,-2). A drag with no movement reports nothing and leaves deltaT
		// unchanged.
		if (distanceX != 0 || distanceY != 0) {
			deltaT = (int) (curTime - flingDownTime);
			flingDownTime = curTime;
			preX = x;
			preY = y;
			this.generalGestureListener.onScroll(downEvent, moveEvent, distanceX, distanceY);
		}

		// On Long press:
		if (isLongpressEnabled) {
			if (isDoLongpressCheck) {
				// Moving more than 20 px on either axis from the press point cancels the check.
				// Otherwise onLongPress fires once, 500 ms or more after the press, on the next
				// drag event.
				if ((Math.abs(longpressX - x) > 20)
						|| (Math.abs(longpressY - y) > 20)) {
					isDoLongpressCheck = false;
				} else {
					if (curTime - tappingDownTime >= 500) {
						this.generalGestureListener.onLongPress(downEvent);
						isDoLongpressCheck = false;
					}
				}
			}
		}
	}

}
