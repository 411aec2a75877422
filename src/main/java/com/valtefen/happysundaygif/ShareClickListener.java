/*
 * Shares a plain-text link to this app's store page through the system chooser, so the user picks
 * the target app on each click.
 */
package com.valtefen.happysundaygif;

import android.content.Intent;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
	final MainActivity activity;

	ShareClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(View view) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Download Our APP for Amazing WallPapers");
		// The link is the same details URL that RateClickListener opens, built from the package
		// name when the click happens.
		shareIntent.putExtra(Intent.EXTRA_TEXT,
				"https://play.google.com/store/apps/details?id=" + activity.getPackageName());
		activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
	}
}
