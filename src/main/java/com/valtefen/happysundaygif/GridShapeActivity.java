/*
 * Fills a static list with the path of every file in the "aks" assets folder and shows those files
 * in a grid. DetailActivity indexes that list, imagePaths, by pager position and opens on
 * startIndex, so both statics are shared across screens. onCreate loads the paths before it builds
 * the grid adapter, because the adapter receives the list. Back returns to MainActivity and
 * finishes this screen.
 */
package com.valtefen.happysundaygif;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GridShapeActivity extends Activity {
	public static int startIndex = 0;
	static ArrayList imagePaths;
	String appName;
	ImageView backButton;
	TextView titleView;
	Typeface typeface;
	DisplayImageOptions imageOptions;

	/**
	 * NORM_PRIORITY - 2 is 3, one step below normal, for loader threads; LIFO serves the newest
	 * request first, only one size per image is kept in memory, and disk cache files are named by
	 * their MD5 hash.
	 */
	public static void initImageLoader(Context context) {

		ImageLoader imageLoader = ImageLoader.getInstance();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		imageLoader.init(config);

	}

	/**
	 * Replaces imagePaths with a new list in which an entry named x.gif becomes "aks/x.gif", since
	 * File.separator is "/" on Android; if listing throws, the old list stays in place.
	 */
	public List loadImagePaths(Context ctx) throws IOException {
		AssetManager mngr = ctx.getAssets();
		String[] list = mngr.list("aks");

		imagePaths = new ArrayList();
		for (String data : list) {
			imagePaths.add("aks" + File.separator + data);
		}

		return imagePaths;
	}

	@Override
	public void onBackPressed() {
		Intent main = new Intent(
				getApplicationContext(), MainActivity.class);
		startActivity(main);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_gridshape);
		AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
		typeface = Typeface.createFromAsset(getAssets(),
				"fonts/AvenirLTStd-Medium.otf");
	
		try {
			// Paths load before the grid adapter is built; a failure only prints the trace and
			// leaves imagePaths as it was.
			loadImagePaths(getApplicationContext());
		} catch (IOException e) {
			e.printStackTrace();
		}
		appName = getResources().getString(R.string.app_name);
		TextView appTitleText= (TextView) findViewById(R.id.textView11);
		appTitleText.setTypeface(typeface);
		initImageLoader(getApplicationContext());
		titleView = (TextView) findViewById(R.id.textView2);
		titleView.setVisibility(View.GONE);
		imageOptions = new DisplayImageOptions.Builder()
				                       .showImageOnLoading(0)
				                       .showImageForEmptyUri(Color.GREEN)
				                       .showImageOnFail(Color.BLACK)
				                       .cacheInMemory(true)
				                       .cacheOnDisk(true)
				                       .bitmapConfig(Bitmap.Config.RGB_565)
				                       .build();
		GridView gridView=(GridView) findViewById(R.id.gridView1);
		try {
			gridView.setAdapter(new ImageGridAdapter(this, imagePaths));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Item clicks and the back image each get a listener class that receives this activity.
		gridView.setOnItemClickListener(new GridItemClickListener(this));
		backButton = (ImageView) findViewById(R.id.back_main);
		backButton.setOnClickListener(new BackButtonListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
