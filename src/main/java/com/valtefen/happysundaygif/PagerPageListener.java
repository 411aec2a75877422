/*
 * Receives page-change callbacks from the detail screen's ViewPager. Every callback body is empty,
 * so paging triggers no extra work here.
 */
package com.valtefen.happysundaygif;

import android.support.v4.view.ViewPager;

class PagerPageListener implements ViewPager.OnPageChangeListener {
	final DetailActivity activity;

	PagerPageListener(DetailActivity act) {
		activity = act;
	}

	@Override
	public void onPageSelected(int i) {

	}

	@Override
	public void onPageScrolled(int i, float f, int j) {

	}

	@Override
	public void onPageScrollStateChanged(int i) {

	}
}
