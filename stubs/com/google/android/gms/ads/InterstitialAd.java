// Stand-in for Google Mobile Ads, which no registry here serves. No ad network is had, so every
// load fails with "no fill", told on the main thread to the listener set by then; no ad is ever
// loaded or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				listener.onAdFailedToLoad(3); // 3: no fill
			}
		});
	}

	/**
	 * Always false; real ads report true once loaded.
	 */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
