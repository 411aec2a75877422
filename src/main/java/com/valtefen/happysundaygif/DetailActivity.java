/*
 * Shows the GIF assets named in GridShapeActivity.imagePaths as pages of a ViewPager, and sets,
 * saves or shares the page in view. onCreate builds one ImageView per adapter item, fills each
 * with Glide and opens the pager at GridShapeActivity.startIndex, so the grid must have filled
 * imagePaths first. onClick dispatches on the button id, and every action reads the asset at
 * pager.getCurrentItem(). Saving and sharing write under a folder named by the app_name string on
 * external storage, add a MediaStore row and pass a FileProvider URI. Back shows the interstitial
 * when it has loaded and otherwise returns to the grid.
 */
package com.valtefen.happysundaygif;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DetailActivity extends Activity implements View.OnClickListener {
	/**
	 * Each of these six buttons registers this activity as its click listener in onCreate, and
	 * onClick tells them apart by view id.
	 */
	ImageView setButton, saveButton, fbButton, instagramButton,
			whatsappButton, shareButton;
	ImageView currentImageView;
	/**
	 * Decoded asset used by the wallpaper and save actions; null when decoding gives nothing.
	 */
	Bitmap wallpaperBitmap = null;
	FileOutputStream outputStream = null;
	/**
	 * savedFile, saveDir and randomNumber describe the target of the latest save and are replaced
	 * on each save click.
	 */
	File savedFile;
	Throwable pendingError;
	int randomNumber;
	Context appContext;
	File saveDir;
	private InterstitialAd interstitialAd;
	boolean adShown = false;
	ViewPager pager;
	/**
	 * Raw list of ImageViews, one per page in imagePaths order, handed to ImagePagerAdapter.
	 */
	List imageViews;
	 ImageLoader imageLoader;
	File appDir;
	String appName;
	 ContentValues  values ;
	 Uri  fileUri;
	/**
	 * getPackageInfo throws NameNotFoundException when no package has this name, so reaching the
	 * return means it is installed; the activity info that the flag asks for is discarded.
	 */
	private boolean isPackageInstalled(String packagename, Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Joins every line of the stream into one string with the line breaks dropped, then closes the
	 * reader, which also closes the stream; for example, "ab\ncd" gives "abcd".
	 */
	public String readStream(InputStream is) throws IOException {
		BufferedReader r = new BufferedReader(new InputStreamReader(is), 4096);
		StringBuilder sb = new StringBuilder();
		while (true) {
			try {
				String line = r.readLine();
				while (line != null) {
					sb.append(line);
					line = r.readLine();
				}
			} catch (IOException e1) {
				// a failed read is reported and reading goes on
				e1.printStackTrace();
				continue;
			}
			r.close();
			return sb.toString();
		}
	}

	/**
	 * Writes the current page's asset to a new file and sends it with ACTION_SEND to the app whose
	 * package is appName; appNamefull appears only in the install prompt. If the copy fails, the
	 * method toasts and returns before any intent is built.
	 */
	public void shareToApp(String appName, String appNamefull) {
		Bitmap image = null;
		try {
			// The decoded page is used only for the PNG written below, which the raw copy later
			// replaces.
			image = Bitmap.createBitmap(BitmapFactory.decodeStream(
					getAssets().open(
							(String) GridShapeActivity.imagePaths.get(pager
									.getCurrentItem())), null,
					new BitmapFactory.Options()));
		} catch (IOException e) {
			e.printStackTrace();
		}
		File wallpaperDirectory = null;
		// This is the same folder as the save action, so both draw names from one pool, which the
		// free-name loop below relies on.
		wallpaperDirectory = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/"+getResources().getString(R.string.app_name));
		if (!wallpaperDirectory.exists()) {
			wallpaperDirectory.mkdirs();
		}

		// The name is Gif_Images_<n>.gif, e.g. Gif_Images_42.gif, with n drawn from 0..999. Saved
		// images share this folder, so a taken number moves on to the next free one.
		Random r = new Random();
		// If 42 is drawn and Gif_Images_42.gif and Gif_Images_43.gif already exist, the loop stops
		// at 44; a draw of 999 whose name is taken moves on to 1000, past the drawn range.
		int value = r.nextInt(1000);
		String imageExtension = "gif";

		File f = new File(wallpaperDirectory, String.format("%s_%d.%s",
				"Gif_Images", value, imageExtension));
		while (f.exists()) {
			f = new File(wallpaperDirectory, String.format("%s_%d.%s",
					"Gif_Images", ++value, imageExtension));
		}
		if (f.exists()) {
			if (!f.delete()) {
			} else {
				try {
					f.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		FileOutputStream stream = null;

		try {
			// FileOutputStream creates or truncates f, and the page is then written as PNG; PNG is
			// lossless, so the quality of 100 has no effect.
			stream = new FileOutputStream(f);
			image.compress(Bitmap.CompressFormat.PNG, 100, stream);
			stream.close();
		} catch (Exception e) {
			ContentValues values = new ContentValues(3);
			values.put(Images.Media.TITLE, "Gif_Images");
			values.put(Images.Media.MIME_TYPE, "image/gif");
			values.put(MediaStore.Images.ImageColumns.DATA, f.getAbsolutePath());
			this.getContentResolver().insert(
					Images.Media.EXTERNAL_CONTENT_URI, values);
		} catch (Throwable t) {
		}
		// The MediaStore row points its DATA column at f's absolute path with an image/gif type,
		// and it is added whether or not the PNG write above failed.
		ContentValues values = new ContentValues(3);
		values.put(Images.Media.TITLE, "Gif_Images");
		values.put(Images.Media.MIME_TYPE, "image/gif");
		values.put(MediaStore.Images.ImageColumns.DATA, f.getAbsolutePath());
		this.getContentResolver().insert(Images.Media.EXTERNAL_CONTENT_URI,
				values);
		// Opening f again truncates it, so the file ends up holding the asset's bytes unchanged
		// rather than the PNG; try-with-resources closes both streams even when a read or write
		// fails.
		try (InputStream inputStream = getAssets().open(
					(String) GridShapeActivity.imagePaths.get(pager.getCurrentItem()));
				FileOutputStream outputStream = new FileOutputStream(f)) {
			// 1 * 500 * 1024 gives a 512000-byte buffer; a read may fill less of it, so only size
			// bytes are written.
			byte[] buffer = new byte[1 * 500 * 1024];

			int size = inputStream.read(buffer);
			while (size != -1) { // EOF
				outputStream.write(buffer, 0, size);
				size = inputStream.read(buffer);
			}
		} catch (IOException e) {
			Toast.makeText(getApplicationContext(), "Image could not be shared",
					Toast.LENGTH_SHORT).show();
			return;
		}
		System.out.println("===sharing file==" + f);
		// The subject and the store link go in as text next to the file stream.
		final Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/gif");
		final String storeLink = "https://play.google.com/store/apps/details?id="
				+ this.getPackageName();
		shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				"Download Our APP for Amazing WallPapers");
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, storeLink);
		 // The authority must match the FileProvider declared for this package, and f must lie in
		 // a path that provider exposes, or getUriForFile throws IllegalArgumentException.
		 Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",
	                f);
		 System.out.println("===URIURIURIURIURIURIURIsharing file==" + uri);
		 shareIntent.putExtra(Intent.EXTRA_STREAM,uri);

		// setPackage limits the chooser to the target app; when that app is not installed, the
		// user sees only an install prompt and nothing is sent.
		if (isPackageInstalled(appName, this)) {
			shareIntent.setPackage(appName);
			startActivity(Intent.createChooser(shareIntent, "Share Image"));
		} else {

			Toast.makeText(getApplicationContext(),
					"Please Install " + appNamefull, Toast.LENGTH_LONG).show();
		}
	}

	/** A type the device lacks, such as mobile on a Wi-Fi-only tablet, has no info and no state. */
	private static NetworkInfo.State stateOf(NetworkInfo info) {
		return info == null ? null : info.getState();
	}

	/**
	 * Mobile and Wi-Fi are checked. Either one connected
	 * or connecting counts as available. The toast appears only when at least one of them reports
	 * DISCONNECTED.
	 */
	public final boolean isNetworkAvailable() {
		boolean isAvailable = true;
		final ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		final NetworkInfo.State mobile = stateOf(conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE));
		final NetworkInfo.State wifi = stateOf(conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI));
		// For example, a Wi-Fi-only tablet on Wi-Fi has mobile null and wifi CONNECTED, so the
		// method returns true; when both are null it returns false and shows no toast.
		if (mobile == NetworkInfo.State.CONNECTED
				|| mobile == NetworkInfo.State.CONNECTING
				|| wifi == NetworkInfo.State.CONNECTING
				|| wifi == NetworkInfo.State.CONNECTED) {
			// if there is a network connection (WIFI/MOBILE)
		} else {
			isAvailable = false;
			if (mobile == NetworkInfo.State.DISCONNECTED
					|| wifi == NetworkInfo.State.DISCONNECTED) {
				Toast.makeText(this, " Not Connected ", Toast.LENGTH_LONG).show();
			}
		}
		return isAvailable;
	}

	/**
	 * When the ad has loaded it is shown and this activity stays open, because this method neither
	 * starts the grid nor calls finish in that case; otherwise the grid starts and this activity
	 * finishes.
	 */
	void backToGrid() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			Intent main = new Intent(getApplicationContext(),
					GridShapeActivity.class);
			startActivity(main);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		backToGrid();
	}

	/**
	 * Every case reads the asset at the pager's current position, so the action applies to the
	 * page in view; the three app buttons share only after isNetworkAvailable returns true.
	 */
	@SuppressLint("ShowToast")
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.set_button:
			WallpaperManager myWallpaperManager = WallpaperManager
					.getInstance(getApplicationContext());
			try {
				// decodeStream returns null when the asset cannot be decoded, hence the check
				// before setBitmap.
				wallpaperBitmap = BitmapFactory
						.decodeStream(getAssets()
								.open((String) GridShapeActivity.imagePaths.get(pager
										.getCurrentItem())), null,
								new BitmapFactory.Options());
				if (wallpaperBitmap != null) {
					// setBitmap may throw IOException, which skips the success toast.
					myWallpaperManager.setBitmap(wallpaperBitmap);
				}
				Toast.makeText(getApplicationContext(),
						"set wallpaper successfully",
						Toast.LENGTH_LONG).show();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;

		case R.id.save_button:
			// The field is cleared first so that a failed open leaves null rather than the
			// previously decoded image.
			wallpaperBitmap = null;
			try {
				wallpaperBitmap = BitmapFactory
						.decodeStream(getAssets()
								.open((String) GridShapeActivity.imagePaths.get(pager
										.getCurrentItem())), null,
								new BitmapFactory.Options());
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Same folder and free-name search as shareToApp, so neither action writes over an
			// existing file there.
			saveDir = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/"+getResources().getString(R.string.app_name));
			if (!saveDir.exists()) {
				saveDir.mkdirs();
			}

			Random r = new Random();
			randomNumber = r.nextInt(1000);
			String imageExtension = "gif";

			savedFile = new File(saveDir, String.format("%s_%d.%s",
					"Gif_Images", randomNumber, imageExtension));
			while (savedFile.exists()) { // an earlier save; take the next free number
				savedFile = new File(saveDir, String.format("%s_%d.%s",
						"Gif_Images", ++randomNumber, imageExtension));
			}
			if (savedFile.exists()) {
				if (!savedFile.delete()) {
				} else {
					try {
						savedFile.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			FileOutputStream stream = null;

			try {
				stream = new FileOutputStream(savedFile);
				// A null wallpaperBitmap makes compress throw, and the catch below still adds the
				// MediaStore row.
				wallpaperBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
				stream.close();
				if (stream != null) {
					outputStream = stream;
				}
			} catch (Exception e) {
				if (stream != null) {
					outputStream = stream;
				}
				values = new ContentValues(3);
				values.put(Images.Media.TITLE, "Gif_Images");
				values.put(Images.Media.MIME_TYPE, "image/gif");
				values.put(MediaStore.Images.ImageColumns.DATA,
						savedFile.getAbsolutePath());
				fileUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",savedFile);
				this.getContentResolver().insert(
						Images.Media.EXTERNAL_CONTENT_URI, values);

			} catch (Throwable t) {
				pendingError = t;
				if (stream != null) {
					outputStream = stream;
				}
			}
			// fileUri is computed for savedFile whatever the outcome of the PNG step.
			values = new ContentValues(3);
			values.put(Images.Media.TITLE, "Gif_Images");
			values.put(Images.Media.MIME_TYPE, "image/gif");
			values.put(MediaStore.Images.ImageColumns.DATA,
					savedFile.getAbsolutePath());
			fileUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", savedFile);
			this.getContentResolver().insert(Images.Media.EXTERNAL_CONTENT_URI,
					values);
			// In this try the local outputStream shadows the field of the same name.
			try (InputStream inputStream = getAssets().open(
						(String) GridShapeActivity.imagePaths.get(pager
								.getCurrentItem()));
					FileOutputStream outputStream = new FileOutputStream(savedFile)) {
				byte[] buffer = new byte[1 * 500 * 1024];

				int size = inputStream.read(buffer);
				while (size != -1) { // EOF
					outputStream.write(buffer, 0, size);
					size = inputStream.read(buffer);
				}
			} catch (IOException e) {
				// A failed copy breaks out here, so the success toast is not shown.
				Toast.makeText(getApplicationContext(), "Image could not be saved",
						Toast.LENGTH_SHORT).show();
				break;
			}
			System.out.println("===sharing file==" + savedFile);
			// Reached only when the asset copy into savedFile has finished.
			Toast.makeText(getApplicationContext(),
					"Image saved succesfully in gallery", Toast.LENGTH_SHORT)
					.show();
			break;

		case R.id.fb_button:
			// Each app button passes the target package and the display name used in the install
			// prompt; without a network nothing is shared.
			if (isNetworkAvailable())
				shareToApp("com.facebook.katana", "Facebook");
			break;

		case R.id.instagram_button:
			if (isNetworkAvailable())
				shareToApp("com.instagram.android", "Instagram");
			break;

		case R.id.whatsup_button:
			if (isNetworkAvailable())
				shareToApp("com.whatsapp", "Whatsapp");
			break;

		case R.id.share_button:
			// General share: any app that accepts image/gif may receive the file, which goes to a
			// separate folder whose name ends in "share".
			Bitmap image = null;
			try {
				image = Bitmap
						.createBitmap(BitmapFactory.decodeStream(
								getAssets().open(
										(String) GridShapeActivity.imagePaths.get(pager
												.getCurrentItem())), null,
								new BitmapFactory.Options()));
			} catch (IOException e) {
				e.printStackTrace();
			}
			File wallpaperDirectory = null;
			wallpaperDirectory = new File(Environment
					.getExternalStorageDirectory().getAbsolutePath()
					+ "/"+getResources().getString(R.string.app_name)+"share");
			if (!wallpaperDirectory.exists()) {
				wallpaperDirectory.mkdirs();
			}

			Random r2 = new Random();
			int value2 = r2.nextInt(1000);
			String imageExtension2 = "gif";

			File f2 = new File(wallpaperDirectory, String.format("%s_%d.%s",
					"Gif_Images", value2, imageExtension2));
			// Unlike save, there is no search for a free number here: when the drawn name already
			// exists in the share folder, the old file is deleted and recreated, so a new share
			// can reuse an older file's name.
			if (f2.exists()) {
				if (!f2.delete()) {
				} else {
					try {
						f2.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			FileOutputStream stream2 = null;

			try {
				stream2 = new FileOutputStream(f2);
				image.compress(Bitmap.CompressFormat.PNG, 100, stream2);
				stream2.close();
			} catch (Exception e) {
				ContentValues values2 = new ContentValues(3);
				values2.put(Images.Media.TITLE, "Gif_Images");
				values2.put(Images.Media.MIME_TYPE, "image/gif");
				values2.put(MediaStore.Images.ImageColumns.DATA,
						f2.getAbsolutePath());
				this.getContentResolver().insert(
						Images.Media.EXTERNAL_CONTENT_URI, values2);
			} catch (Throwable t) {
			}
			ContentValues values2 = new ContentValues(3);
			values2.put(Images.Media.TITLE, "Gif_Images");
			values2.put(Images.Media.MIME_TYPE, "image/gif");
			values2.put(MediaStore.Images.ImageColumns.DATA,
					f2.getAbsolutePath());
			this.getContentResolver().insert(Images.Media.EXTERNAL_CONTENT_URI,
					values2);
			try (InputStream inputStream2 = getAssets().open(
						(String) GridShapeActivity.imagePaths.get(pager
								.getCurrentItem()));
					FileOutputStream outputStream2 = new FileOutputStream(f2)) {
				byte[] buffer = new byte[1 * 500 * 1024];

				int size = inputStream2.read(buffer);
				while (size != -1) { // EOF
					outputStream2.write(buffer, 0, size);
					size = inputStream2.read(buffer);
				}
			} catch (IOException e) {
				Toast.makeText(getApplicationContext(), "Image could not be shared",
						Toast.LENGTH_SHORT).show();
				break;
			}
			System.out.println("===sharing file==" + f2);
			final Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/gif");
			final String storeLink = "https://play.google.com/store/apps/details?id="
					+ this.getPackageName();
			// The subject is empty here, and the chooser below lists every app that can take the
			// intent.
			shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
			shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					storeLink);

			 Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",
		                f2);
			 System.out.println("===URIURIURIURIURIURIURIsharing file==" + uri);
			 shareIntent.putExtra(Intent.EXTRA_STREAM,uri);

			startActivity(Intent.createChooser(shareIntent, "Share Gif via"));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs full screen, with the status bar hidden.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);

		// The interstitial starts loading now so that backToGrid can show it later; its listener
		// receives this activity.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(
				R.string.interstial_ad_unit_id));
		interstitialAd.loadAd(new AdRequest.Builder().build());
		interstitialAd.setAdListener(new AdClosedListener(this));

		setButton = (ImageView) findViewById(R.id.set_button);
		saveButton = (ImageView) findViewById(R.id.save_button);
		fbButton = (ImageView) findViewById(R.id.fb_button);
		instagramButton = (ImageView) findViewById(R.id.instagram_button);
		whatsappButton = (ImageView) findViewById(R.id.whatsup_button);
		shareButton = (ImageView) findViewById(R.id.share_button);

		setButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		fbButton.setOnClickListener(this);
		instagramButton.setOnClickListener(this);
		whatsappButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);

		this.appContext = this;
		appDir = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/"+getResources().getString(R.string.app_name));
		// Memory and disk caching become the image loader's default display options.
		DisplayImageOptions imageOptions  = new DisplayImageOptions.Builder ().cacheInMemory(true).cacheOnDisk(true).build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder (getApplicationContext()).defaultDisplayImageOptions(imageOptions).build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
		ImageGridAdapter adapter = new ImageGridAdapter(appContext);
		imageViews = new ArrayList();
		InputStream inputStream = null;
		// Builds one page per adapter item; index i must exist in imagePaths, so the adapter count
		// must not exceed that list's size.
		for (int i = 0; i < adapter.getCount(); i++) {
			currentImageView = new ImageView(this);
			currentImageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageViews.add(currentImageView);

			try {
				inputStream = getAssets().open(
						(String) GridShapeActivity.imagePaths.get(i));

			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				readStream(inputStream);
			} catch (IOException e) {
				e.printStackTrace();
			}

			Glide.
			with (getApplicationContext())
			.load("file:///android_asset/" + GridShapeActivity.imagePaths.get(i))
			.asGif()
			.placeholder(R.drawable.mask_3)
			.thumbnail(0.1f)
			.crossFade()
			.error(R.drawable.ic_launcher)
			.into(currentImageView);
			appName=getResources().getString(R.string.app_name);
		}
		pager=(ViewPager)findViewById(R.id.pager);
		// The pager gets the views only after the loop, so the adapter sees every page;
		// startIndex, a static on GridShapeActivity, then picks the opening page.
		pager.setAdapter(new ImagePagerAdapter(this, imageViews));
		pager.setCurrentItem(GridShapeActivity.startIndex);
		pager.setOnPageChangeListener(new PagerPageListener(this));
	}
}
