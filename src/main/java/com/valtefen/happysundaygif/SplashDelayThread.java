package com.valtefen.happysundaygif;

class SplashDelayThread extends Thread {
	final SplashAdListener splashListener;

	SplashDelayThread(SplashAdListener listener) {
		super();
		splashListener = listener;
	}

	@Override
	public void run() {
		// Waits four seconds, then leaves the splash screen without an ad.
		try {
			// Runs off the main thread; an interrupt skips the exit entirely.
			sleep(4000);
			splashListener.activity.splashDone = true;
			splashListener.activity.showMainScreen();
			splashListener.activity.finish();
		} catch (InterruptedException e) {
		}
	}
	
}
