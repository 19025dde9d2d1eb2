/*
 * Polls the condition in a loop that alternately runs the main looper's due tasks and sleeps, so
 * that results posted from worker threads get delivered before the test asserts.
 */
package com.garvelix.pencilsketch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Lets the main looper run until background work (AsyncTask, Glide, Picasso) has come back, at most 20 s. */
public final class Screens {

    private Screens() {
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // idleFor advances the looper clock 10 ms and runs whatever has come due, including
            // delayed posts, while the sleep gives real threads time to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last check after the deadline decides whether the test fails.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
