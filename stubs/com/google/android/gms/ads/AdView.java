// Stand-in for Google Mobile Ads, which no registry here serves: a banner that never fills, so it
// shows nothing and takes no room.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Does nothing; the real AdView loads a banner.
	 */
	public void loadAd(AdRequest request) {
	}
}
