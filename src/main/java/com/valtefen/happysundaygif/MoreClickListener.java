/*
 * Opens a store search for the publisher's apps by starting an ACTION_VIEW intent on the held
 * MainActivity, so whichever app handles such links shows the list.
 */
package com.valtefen.happysundaygif;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MoreClickListener implements View.OnClickListener {
	final MainActivity activity;

	MoreClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(View view) {
		// Lists the maker's apps in the store.
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/search?q=pub:valtefen")));
	}
}
