/*
 * Click handler that makes a view on the grid screen act like the system back key.
 */
package com.valtefen.happysundaygif;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
	final GridShapeActivity activity;

	BackButtonListener(GridShapeActivity gridShapeActivity) {
		activity = gridShapeActivity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
