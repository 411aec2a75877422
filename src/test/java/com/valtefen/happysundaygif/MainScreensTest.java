/*
 * Robolectric tests for the splash and main screens. The splash tests check that the splash moves
 * on to MainActivity only after its wait or when its ad closes, and that its background image is
 * loaded. The main-screen tests press each button and read the intent the shadow activity
 * recorded. They also check the storage permission request and its refusals, and walk the
 * back-press review dialog through both buttons.
 */
package com.valtefen.happysundaygif;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1-7: the splash and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {
	/**
	 * Ends in this build's package id, so it matches the URL that the Rate and Share listeners
	 * build from getPackageName.
	 */
	static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.valtefen.happysundaygif";

	static MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void splashWaitsFourSecondsAfterFailedAdThenStartsMain() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Back on the splash must be ignored, so the activity stays unfinished.
		splash.onBackPressed();
		assertFalse(splash.isFinishing());

		shadowOf(getMainLooper()).idle();
		// Real sleep gives background threads time, while the main looper's clock stays where it
		// was.
		Thread.sleep(3500);
		shadowOf(getMainLooper()).idle();
		// With the looper clock not yet moved, nothing has started, so the ad's failure alone must
		// not move the splash on.
		assertNull(shadowOf(splash).getNextStartedActivity());
		// Robolectric's clock moves only when the test moves it; Picasso's delivery waits on it too.
		for (int wait = 0; wait < 100 && !splash.isFinishing(); wait++) {
			Thread.sleep(50);
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		// The extra 500 ms lets an image delivery still queued at the finish land before the
		// background is read.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
		assertTrue(splash.isFinishing());
		assertEquals(MainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// Picasso has put sunday1 (96 x 160) behind the splash by now.
		ImageView background = splash.findViewById(R.id.ivBg);
		// The intrinsic height tells the loaded image apart from whatever the view held before.
		assertEquals(160, background.getDrawable().getIntrinsicHeight());
	}

	@Test
	public void closedSplashAdStartsMain() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Calling onAdClosed directly takes the ad-closed path with no wait at all.
		new SplashAdListener(splash).onAdClosed();
		shadowOf(getMainLooper()).idle();
		assertEquals(MainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void anythingButAGrantFor786ClosesMain() {
		// The request is made during setup, so a fresh main() already holds it.
		ShadowActivity.PermissionsRequest request = shadowOf(main()).getLastRequestedPermission();
		assertEquals(786, request.requestCode);
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);

		// Each case gets a new activity because a refused one is already finishing.
		MainActivity granted = main();
		granted.onRequestPermissionsResult(786, request.requestedPermissions,
				new int[] {PackageManager.PERMISSION_GRANTED});
		assertFalse(granted.isFinishing());
		// A grant shows no toast at all.
		assertNull(ShadowToast.getLatestToast());

		// Both a denial and an empty results array, as delivered when the request is interrupted,
		// count as refusals and must close the screen.
		int[][] refusals = {{PackageManager.PERMISSION_DENIED}, {}};
		for (int[] results : refusals) {
			MainActivity refused = main();
			refused.onRequestPermissionsResult(786, request.requestedPermissions, results);
			assertTrue(refused.isFinishing());
			assertEquals("permission denied", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void galleryOpensGridAndFinishesMain() {
		MainActivity main = main();
		main.findViewById(R.id.gallery_button).performClick();
		assertEquals(GridShapeActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void rateOpensStorePage() {
		MainActivity main = main();
		main.findViewById(R.id.rate_button).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// This proves that the URL built from getPackageName matches the real package id.
		assertEquals(STORE_PAGE, intent.getDataString());
	}

	@Test
	public void shareOffersStoreLinkThroughChooser() {
		MainActivity main = main();
		main.findViewById(R.id.share_button).performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(STORE_PAGE, share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void moreOpensMakersAppsInStore() {
		MainActivity main = main();
		main.findViewById(R.id.more_button).performClick();
		assertEquals("https://play.google.com/store/search?q=pub:valtefen",
				shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	public void backAsksForReviewThenOkRatesAndExitCloses() {
		MainActivity main = main();
		main.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Review and Rate !!!", shadowOf(dialog).getTitle());
		// OK dismisses the dialog and then starts the same store page the Rate button opens.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the dismissal and the queued start run before they are checked.
		shadowOf(getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(STORE_PAGE, shadowOf(main).getNextStartedActivity().getDataString());
		// Rating keeps the main screen open; only the negative button closes it.
		assertFalse(main.isFinishing());

		main.onBackPressed();
		// A second back shows a new dialog, so the latest one is fetched again rather than reusing
		// the dismissed one.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}
}
