/*
 * Robolectric tests for the detail pager. Each test opens the detail screen through the grid's tap
 * path and swipes to page 1. It then presses one button and checks what the platform shadows
 * recorded: the wallpaper bitmap, a copied file plus a MediaStore row, a chooser holding a
 * FileProvider content URI, toasts, or the activity started next. The shared helpers rely on
 * GridTest.openDetail and MainScreensTest.STORE_PAGE, so changes there ripple here.
 */
package com.valtefen.happysundaygif;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Jobs 10-14: the detail pager; each button acts on the page on screen. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
	/** FileProvider keeps each authority's roots for the process; each test has its own storage. */
	@Before
	public void forgetFileProviderRoots() throws Exception {
		// The field is private and static, so it is read with a null receiver after setAccessible.
		// Clearing the map in place makes the next URI lookup rebuild roots from this test's
		// directories.
		Field cache = FileProvider.class.getDeclaredField("sCache");
		cache.setAccessible(true);
		((Map<?, ?>) cache.get(null)).clear();
	}

	/** The detail screen opened on the first page, then swiped to the second. */
	static DetailActivity onSecondPage() {
		// Opening on page 0 and then moving to 1 proves that buttons follow the current item
		// rather than the page the screen opened on.
		DetailActivity detail = GridTest.openDetail(0);
		((ViewPager) detail.findViewById(R.id.pager)).setCurrentItem(1);
		return detail;
	}

	/** The single file in the folder, holding the second page's GIF. */
	static File copyOfSecondPage(DetailActivity detail, String folder) throws Exception {
		// listFiles gives null when the folder was never created, so files.length would throw
		// rather than fail the count assertion.
		File[] files = new File(Environment.getExternalStorageDirectory(), folder).listFiles();
		assertEquals(1, files.length);
		// One to three digits are allowed after Gif_Images_, e.g. Gif_Images_7.gif or
		// Gif_Images_123.gif, so the exact number the app picks is not pinned.
		assertTrue(files[0].getName().matches("Gif_Images_\\d{1,3}\\.gif"));
		// imagePaths.get(1) is the asset behind page 1, so equal bytes prove the copy is the page
		// on screen and not page 0.
		try (InputStream asset = detail.getAssets().open((String) GridShapeActivity.imagePaths.get(1))) {
			assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(files[0].toPath()));
		}
		return files[0];
	}

	/** The ACTION_SEND inside the chooser just started, carrying the file's provider URI. */
	static Intent sent(DetailActivity detail, String title, File file) {
		// getNextStartedActivity hands out the oldest unread start, so callers must read it before
		// a later click records another.
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/gif", send.getType());
		assertEquals(MainScreensTest.STORE_PAGE, send.getStringExtra(Intent.EXTRA_TEXT));
		Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", uri.getScheme());
		assertEquals("com.valtefen.happysundaygif.fileprovider", uri.getAuthority());
		// Only the tail is compared, e.g. a path ending in Sunday GIFs/Gif_Images_5.gif, which
		// leaves free the root segment the provider maps it to.
		assertTrue(uri.getPath().endsWith(file.getParentFile().getName() + "/" + file.getName()));
		return send;
	}

	@Test
	public void setMakesPageOnScreenTheWallpaper() {
		DetailActivity detail = onSecondPage();
		detail.findViewById(R.id.set_button).performClick();
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(detail))
				.getBitmap(WallpaperManager.FLAG_SYSTEM);
		// getPixel returns ARGB, so this is a fully opaque colour, and a wallpaper taken from page
		// 0 would fail here.
		assertEquals(0xFF43A047, wallpaper.getPixel(0, 0));
		assertEquals("set wallpaper successfully", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveWritesPageOnScreenIntoGallery() throws Exception {
		DetailActivity detail = onSecondPage();
		detail.findViewById(R.id.save_button).performClick();
		File saved = copyOfSecondPage(detail, "Sunday GIFs");
		ShadowContentResolver.InsertStatement row =
				shadowOf(detail.getContentResolver()).getInsertStatements().get(0);
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
		assertEquals(saved.getAbsolutePath(),
				row.getContentValues().getAsString(MediaStore.Images.ImageColumns.DATA));
		assertEquals("Image saved succesfully in gallery", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void appButtonSendsGifToThatAppOnlyWhenInstalled() throws Exception {
		DetailActivity detail = onSecondPage();
		PackageInfo whatsapp = new PackageInfo();
		whatsapp.packageName = "com.whatsapp";
		// Installing the package in the shadow PackageManager makes the installed check pass.
		// Nothing else is installed, so the instagram button takes the missing-app branch.
		shadowOf(detail.getPackageManager()).installPackage(whatsapp);
		detail.findViewById(R.id.whatsup_button).performClick();
		File copy = copyOfSecondPage(detail, "Sunday GIFs");
		assertEquals("com.whatsapp", sent(detail, "Share Image", copy).getPackage());

		detail.findViewById(R.id.instagram_button).performClick();
		assertEquals("Please Install Instagram", ShadowToast.getTextOfLatestToast());
		// sent already consumed the earlier chooser, so null here means the missing-app branch
		// started nothing.
		assertNull(shadowOf(detail).getNextStartedActivity());

		// A Wi-Fi-only device has no mobile network info at all.
		ConnectivityManager connectivity = detail.getSystemService(ConnectivityManager.class);
		// A null mobile entry plus a connected Wi-Fi entry only passes if the connectivity check
		// tolerates the absent mobile info.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		detail.findViewById(R.id.whatsup_button).performClick();
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		// Only the target package is checked on this second send.
		assertEquals("com.whatsapp", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
	}

	@Test
	public void appButtonWithoutNetworkSendsNothing() {
		DetailActivity detail = onSecondPage();
		ConnectivityManager connectivity = detail.getSystemService(ConnectivityManager.class);
		// Both types are set to DISCONNECTED, so neither network counts as online.
		for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
			shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
					NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
		}
		detail.findViewById(R.id.fb_button).performClick();
		assertEquals(" Not Connected ", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(detail).getNextStartedActivity());
		// A null listing proves the folder was never created, so the offline check runs before any
		// copy is written.
		assertNull(new File(Environment.getExternalStorageDirectory(), "Sunday GIFs").listFiles());
	}

	@Test
	public void shareOffersPageOnScreenToEveryApp() throws Exception {
		DetailActivity detail = onSecondPage();
		detail.findViewById(R.id.share_button).performClick();
		// Sharing copies into a folder apart from the one Save uses.
		File copy = copyOfSecondPage(detail, "Sunday GIFsshare");
		// A null package leaves the chooser open to every app, unlike the app buttons, which set
		// one.
		assertNull(sent(detail, "Share Gif via", copy).getPackage());
	}

	@Test
	public void backWithoutLoadedAdReturnsToGrid() {
		DetailActivity detail = onSecondPage();
		// InterstitialAd.isLoaded returns false, so back takes the path without an ad and starts
		// the grid itself.
		detail.onBackPressed();
		assertEquals(GridShapeActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		assertTrue(detail.isFinishing());
	}

	@Test
	public void closedAdReturnsToGrid() {
		DetailActivity detail = onSecondPage();
		// Calls onAdClosed directly, since no interstitial ever loads here; it must start the grid
		// and finish, just as back does.
		new AdClosedListener(detail).onAdClosed();
		assertEquals(GridShapeActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		assertTrue(detail.isFinishing());
	}
}
