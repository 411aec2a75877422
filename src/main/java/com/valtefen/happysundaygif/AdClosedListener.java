/*
 * When an ad shown from the detail screen is closed, opens the grid screen and finishes the detail
 * activity so it leaves the back stack.
 */
package com.valtefen.happysundaygif;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {
	final DetailActivity activity;

	AdClosedListener(DetailActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onAdClosed() {
		Intent intent = new Intent(activity.getApplicationContext(), GridShapeActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
