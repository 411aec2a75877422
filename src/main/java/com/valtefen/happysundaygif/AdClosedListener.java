package com.valtefen.happysundaygif;

import android.content.Intent;

import com.google.android.gms.ads.a_2;

class AdClosedListener extends a_2 {
	final DetailActivity activity;

	AdClosedListener(DetailActivity act) {
		super();
		activity = act;
	}

	/**
	 * Leaves the detail screen for the grid once the ad closes; finish drops this activity from
	 * the back stack.
	 */
	@Override
	public void a() {
		Intent intent = new Intent(activity.getApplicationContext(), GridShapeActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
