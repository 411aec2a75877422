/*
 * Sends the user to this app's store details page, with the URL built at click time from
 * getPackageName(), e.g. details?id=com.valtefen.happysundaygif for this build.
 */
package com.valtefen.happysundaygif;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateClickListener implements View.OnClickListener {
	final MainActivity activity;

	RateClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(View view) {
		// Opens this app's page in the store.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
				"https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
	}
}
