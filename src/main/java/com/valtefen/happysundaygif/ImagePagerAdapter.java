/*
 * Serves a fixed list of prepared ImageViews as ViewPager pages. instantiateItem adds the view at
 * the requested index to the pager's container and returns that view as the page key. destroyItem
 * removes it, and isViewFromObject matches keys by identity.
 */
package com.valtefen.happysundaygif;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

class ImagePagerAdapter extends PagerAdapter {
	final DetailActivity activity;
	private List<ImageView> pageViews;
	ImageView currentView;

	public ImagePagerAdapter(DetailActivity act, List<ImageView> list) {
		super();
		activity = act;
		pageViews = list;
	}

	@Override
	public int getCount() {
		return pageViews.size();
	}
	@Override
	public Object instantiateItem(ViewGroup viewgroup, int i) {
		// Holds the most recently instantiated page, which may be a neighbour built ahead of the
		// visible one.
		currentView = pageViews.get(i);
		viewgroup.addView(currentView);
		return currentView;
	}
	@Override
	public void destroyItem(ViewGroup viewgroup, int i, Object obj) {
		viewgroup.removeView(pageViews.get(i));
	}
	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}
}
