/*
 * Draws one horizontal stroke on a 100×100 DrawingView by dispatching down, move and up touch
 * events, then checks pixels of getBitmap() after undo, redo and clear.
 */
package com.garvelix.pencilsketch.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawingViewTest {

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Meta state 0 means no modifier keys; the event is recycled after dispatch to return it
        // to the pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void strokeIsDrawnAndUndoRedoClearFollowIt() {
        DrawingView view = new DrawingView(RuntimeEnvironment.getApplication(), null);
        // Gives the view its 100×100 size; every touch point and checked pixel lies inside it.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);

        touch(view, MotionEvent.ACTION_DOWN, 10, 50);
        touch(view, MotionEvent.ACTION_MOVE, 50, 50);
        touch(view, MotionEvent.ACTION_UP, 90, 50);
        // (50,50) lies on the stroke from x 10 to 90 at y 50 and takes the paint colour, while
        // (50,10) is 40 px off it and stays white.
        assertEquals(0xFF660000, view.getBitmap().getPixel(50, 50));
        assertEquals(Color.WHITE, view.getBitmap().getPixel(50, 10));

        // Undo must remove the stroke, redo restore it, and clear leave white even on the stroke.
        view.undo();
        assertEquals(Color.WHITE, view.getBitmap().getPixel(50, 50));
        view.redo();
        assertEquals(0xFF660000, view.getBitmap().getPixel(50, 50));
        view.clear();
        assertEquals(Color.WHITE, view.getBitmap().getPixel(50, 50));
    }
}
