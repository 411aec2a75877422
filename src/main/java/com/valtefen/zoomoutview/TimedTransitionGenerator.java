package com.valtefen.zoomoutview;

import android.view.animation.Interpolator;

import com.flaviofaria.kenburnsview.RandomTransitionGenerator;

/**
 * Random pans and zooms, each lasting the given number of milliseconds.
 */
public class TimedTransitionGenerator extends RandomTransitionGenerator {
	/**
	 * Behaves exactly as RandomTransitionGenerator; the interpolator eases each transition.
	 */
	public TimedTransitionGenerator(long duration, Interpolator interpolator) {
		super(duration, interpolator);
	}
}
