/*
 * Turns the touch events of a view into four swipe callbacks. onTouch hands every event to a
 * GestureDetector, and its handler sorts each fling by its dominant axis before calling the
 * matching onSwipe method. Those methods do nothing in this class, so a subclass overrides the
 * ones it needs. onTouch returns the detector's result, so the view consumes the events the
 * detector handles.
 */
package com.alraren.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeListener implements View.OnTouchListener {
    private final GestureDetector gestureDetector;

    public SwipeListener(Context ctx) {
        gestureDetector = new GestureDetector(ctx, new GestureHandler());
    }

    private final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true for the down event keeps the detector tracking the gesture so that a
            // later fling is reported.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                float velocityX, float velocityY) {
            boolean result = false;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // The larger travel picks the axis: moving 150 px right and 40 px down at
                // velocityX 300 is a right swipe, since both 150 and 300 exceed 100.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                        result = true;
                    }
                } else if (Math.abs(diffY) > 100 && Math.abs(velocityY) > 100) {
                    if (diffY > 0) {
                    	onSwipeDown();
                    } else {
                    	onSwipeUp();
                    }
                    result = true;
                }
            } catch (Exception exception) {
            	exception.printStackTrace();
            }
            return result;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeUp() {
    }

    public void onSwipeDown() {
    }
}
