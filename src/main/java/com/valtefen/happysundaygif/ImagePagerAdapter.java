package com.valtefen.happysundaygif;

import android.support.v4.view.bh;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Pages are prebuilt ImageViews; the adapter only attaches and detaches them.
 */
class ImagePagerAdapter extends bh {
	final DetailActivity activity;
	private List<ImageView> pageViews;
	ImageView currentView;

	public ImagePagerAdapter(DetailActivity act, List<ImageView> list) {
		super();
		activity = act;
		pageViews = list;
	}

	@Override
	public int a() {
		return pageViews.size();
	}
	@Override
	public Object a(ViewGroup viewgroup, int i) {
		// The inflater fetched here is never used.
		LayoutInflater layoutinflater = (LayoutInflater)activity.context.getSystemService("layout_inflater");
		// Remembers the most recently instantiated page, which may be a neighbour rather than the
		// visible one.
		currentView = (ImageView)pageViews.get(i);
		viewgroup.addView(currentView);
		return currentView;
	}
	@Override
	public void a(ViewGroup viewgroup, int i, Object obj) {
		viewgroup.removeView((View)pageViews.get(i));
	}
	@Override
	public boolean a(View view, Object obj) {
		// Pages are keyed by the view itself, matching what instantiation returns.
		return view == obj;
	}
}
