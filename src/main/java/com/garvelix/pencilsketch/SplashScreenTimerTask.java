/*
 * Fires on the Timer's own thread after the splash delay, marks the activity paused, then hands
 * off to the UI thread.
 */
package com.garvelix.pencilsketch;

import java.util.TimerTask;

class SplashScreenTimerTask extends TimerTask {
	
	final SplashScreenActivity activity;
	
	SplashScreenTimerTask(SplashScreenActivity splashScreenActivity) {
		activity = splashScreenActivity;
	}

	@Override
	public void run() {
        activity.paused = true;
		// openMainActivity starts an activity, so it goes through the UI thread.
		activity.runOnUiThread(new SplashScreenRunnable(this));
	}
	
}
