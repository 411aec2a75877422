/*
 * Drives splash navigation from ad events: a loaded ad is shown at once, and closing it marks the
 * splash done, opens the main screen and finishes.
 */
package com.valtefen.happysundaygif;

import com.google.android.gms.ads.AdListener;

class SplashAdListener extends AdListener {
	final SplashActivity activity;

	SplashAdListener(SplashActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onAdClosed() {
		activity.splashDone = true;
		activity.showMainScreen();
		activity.finish();
		super.onAdClosed();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		// Without an ad, SplashDelayThread performs the same exit steps after a delay.
		new SplashDelayThread(this).start();
		super.onAdFailedToLoad(errorCode);
	}

	@Override
	public void onAdLoaded() {
		activity.showInterstitial();
	}
}
