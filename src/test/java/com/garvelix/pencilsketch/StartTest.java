/*
 * Follows the app's own routing rather than naming screens. The package manager's launch intent
 * picks the first activity, Screens.waitFor lets its delayed hand-off run, and each later activity
 * is built from the intent the previous one started. The remaining tests click MainActivity's
 * buttons and read the intents it queued, without opening the target screens.
 */
package com.garvelix.pencilsketch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import com.garvelix.pencilsketch.activities.ImagePreprocessActivity;
import com.garvelix.pencilsketch.activities.SamplesActivity;
import com.garvelix.pencilsketch.activities.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

/** Starts the app as a launcher does and saves each screen it reaches as target/screens/NAME.png. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The decor view is drawn at its laid-out size, so the activity must already be laid out:
     * createBitmap rejects a zero width or height. A second screenshot of the same class
     * overwrites the first.
     */
    private static void screenshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("user.dir"), "target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Builds whatever class the intent names, so the intent must carry an explicit component or
     * this throws. setup() runs create, start, post-create and resume, then makes the activity
     * visible.
     */
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void theLauncherShowsTheSplashAndAfterFiveSecondsTheMainScreen() throws Exception {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = start(launch);
        screenshot(splash);
        // Each waitFor round advances the looper 10 ms and also sleeps 10 ms of real time, so
        // looper delay turns into at least as much wall-clock time, and the 4000 ms bound relies
        // on that.
        long started = System.currentTimeMillis();
        Screens.waitFor(splash::isFinishing);
        assertTrue(System.currentTimeMillis() - started >= 4000);
        // getNextStartedActivity removes the intent from the queue, so it can be read only once.
        Activity main = start(shadowOf(splash).getNextStartedActivity());
        assertEquals(MainActivity.class, main.getClass());
        screenshot(main);
    }

    @Test
    public void aPauseAndResumeMovesTheSplashOn() {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Lifecycle calls only idle the looper without advancing its clock, so here the
        // MainActivity intent cannot come from a delayed task.
        splash.pause().resume();
        assertEquals(MainActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMainScreenHandsAPickedPhotoOnAndOpensSamplesAndSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.buttonPick).performClick();
        // The for-result variant returns the recorded request; its intent is the one receiveResult
        // must match to deliver the answer.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The content URI ending in 7 must reach the prepare screen unchanged as its intent data.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        Intent prepare = shadowOf(main).getNextStartedActivity();
        assertEquals(ImagePreprocessActivity.class.getName(), prepare.getComponent().getClassName());
        assertEquals(photo, prepare.getData());

        // Started intents are queued in order, so each click is read back before the next one;
        // reordering the clicks and reads would compare the wrong intents.
        main.findViewById(R.id.buttonSamples).performClick();
        assertEquals(SamplesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.buttonSettings).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
