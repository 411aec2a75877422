/*
 * Opens the detail screen for a tapped grid cell. The cell's position is stored in the static
 * GridShapeActivity.startIndex before launch, and the grid activity is then finished.
 */
package com.valtefen.happysundaygif;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {
	final GridShapeActivity activity;

	GridItemClickListener(GridShapeActivity gridShapeActivity) {
		activity = gridShapeActivity;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		Intent intent = new Intent(activity.getApplicationContext(), DetailActivity.class);
		GridShapeActivity.startIndex = i;
		 activity.startActivity(intent);
		 activity.finish();
	}
}
