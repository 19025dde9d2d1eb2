/*
 * Posted to the UI thread by SplashScreenTimerTask; opens MainActivity through the task's splash
 * activity.
 */
package com.garvelix.pencilsketch;

class SplashScreenRunnable implements Runnable {
	
	final SplashScreenTimerTask timerTask;
	
	SplashScreenRunnable(SplashScreenTimerTask splashScreenTimerTask) {
		timerTask = splashScreenTimerTask;
	}
	
	@Override
	public void run() {
		timerTask.activity.openMainActivity();
	}
	
}
