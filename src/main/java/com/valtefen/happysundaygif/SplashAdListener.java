package com.valtefen.happysundaygif;

import com.google.android.gms.ads.a_2;

class SplashAdListener extends a_2 {
	final SplashActivity activity;

	SplashAdListener(SplashActivity act) {
		super();
		activity = act;
	}

	@Override
	public void a() {
		activity.splashDone = true;
		activity.showMainScreen();
		activity.finish();
		super.a();
	}

	/**
	 * On ad load failure, fall back to a four-second delay before continuing.
	 */
	@Override
	public void a(int i) {
		Thread elapsedTime = new SplashDelayThread(this);
		elapsedTime.start();
		super.a(i);
	}

	@Override
	public void b() {
		activity.showInterstitial();
	}
}
