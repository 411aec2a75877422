/*
 * When run, starts the main activity from the splash activity without finishing the splash
 * activity itself.
 */
package com.valtefen.happysundaygif;

import android.content.Intent;

class OpenMainRunnable implements Runnable {
	final SplashActivity activity;

	OpenMainRunnable(SplashActivity splashActivity) {
		activity = splashActivity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
	}
}
