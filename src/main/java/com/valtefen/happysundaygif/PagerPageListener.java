package com.valtefen.happysundaygif;

import android.support.v4.view.cv;

/**
 * All callbacks are empty, so page changes trigger nothing.
 */
class PagerPageListener implements cv {
	final DetailActivity activity;

	PagerPageListener(DetailActivity act) {
		activity = act;
	}

	@Override
	public void a(int i) {

	}

	@Override
	public void a(int i, float f, int j) {

	}

	@Override
	public void b(int i) {

	}
}
