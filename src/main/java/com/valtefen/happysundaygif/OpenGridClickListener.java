/*
 * Click handler on the main screen that opens the grid screen and finishes the main activity, so
 * back won't return to it.
 */
package com.valtefen.happysundaygif;

import android.content.Intent;
import android.view.View;

class OpenGridClickListener implements View.OnClickListener {
	final MainActivity activity;

	OpenGridClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, GridShapeActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
