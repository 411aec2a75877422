/*
 * Caches one grid cell's ImageView and is stored as the cell's tag.
 */
package com.valtefen.happysundaygif;

import android.widget.ImageView;

class ViewHolder {
	final ImageGridAdapter owner;

	ViewHolder(ImageGridAdapter adapter) {
		owner = adapter;
	}

	ImageView imageView;
}
