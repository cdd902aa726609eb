/*
 * Feeds SwipeListener synthetic down, move and up events and records which swipe callback fires.
 * The tests check that the larger axis picks the direction and that short or slow moves fire
 * nothing.
 */
package com.alraren.gesture;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwipeListenerTest {
    /**
     * Records callbacks in order as the letters R, L, U and D, and fling clears it first.
     */
    private final StringBuilder swipes = new StringBuilder();
    private final SwipeListener listener = new SwipeListener(RuntimeEnvironment.getApplication()) {
        @Override public void onSwipeRight() { swipes.append("R"); }
        @Override public void onSwipeLeft() { swipes.append("L"); }
        @Override public void onSwipeUp() { swipes.append("U"); }
        @Override public void onSwipeDown() { swipes.append("D"); }
    };

    /** A gesture from (200, 200) by dx, dy, taking the given milliseconds. */
    private String fling(float dx, float dy, long millis) {
        swipes.setLength(0);
        View view = new View(RuntimeEnvironment.getApplication());
        listener.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 200, 0));
        // The move sits at the halfway point in both place and time.
        listener.onTouch(view, MotionEvent.obtain(0, millis / 2, MotionEvent.ACTION_MOVE, 200 + dx / 2, 200 + dy / 2, 0));
        listener.onTouch(view, MotionEvent.obtain(0, millis, MotionEvent.ACTION_UP, 200 + dx, 200 + dy, 0));
        return swipes.toString();
    }

    @Test
    public void dominantAxisPicksTheDirection() {
        // 150 by 90 in 50 ms has x dominant, so it counts as right, and swapping the axes gives
        // down.
        assertEquals("R", fling(150, 90, 50));
        assertEquals("L", fling(-150, -90, 50));
        assertEquals("D", fling(90, 150, 50));
        assertEquals("U", fling(-90, -150, 50));
    }

    @Test
    public void shortOrSlowMovesDoNothing() {
        // 100 pixels in 50 ms fires nothing while 150 does, and 150 pixels over 5 seconds is too
        // slow.
        assertEquals("", fling(100, 0, 50));
        assertEquals("", fling(0, -100, 50));
        assertEquals("", fling(150, 0, 5000));
    }
}
