package com.valtefen.zoomoutview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The splash background: kenburnsview's view under this app's package name.
 */
public class KenBurnsView extends com.flaviofaria.kenburnsview.KenBurnsView {
	/**
	 * The two-argument constructor lets layouts inflate this view from XML.
	 */
	public KenBurnsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
