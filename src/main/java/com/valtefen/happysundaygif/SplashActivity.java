/*
 * Splash screen that pans and zooms over a drawable while an interstitial ad loads. The ad
 * listener receives this activity; showInterstitial shows the ad only once it has loaded, and
 * showMainScreen posts OpenMainRunnable to the UI thread, so it can be called from any thread.
 * Back is ignored, so the user cannot leave the splash that way.
 */
package com.valtefen.happysundaygif;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.valtefen.zoomoutview.KenBurnsView;
import com.valtefen.zoomoutview.TimedTransitionGenerator;
import com.squareup.picasso.Picasso;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity extends Activity {
	boolean splashDone = false;
	private InterstitialAd interstitialAd;
	AdRequest adRequest;

	final void showMainScreen() {
		runOnUiThread(new OpenMainRunnable(this));
	}

	public void showInterstitial() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	@Override
	public void onBackPressed() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_splash);
		adRequest = new AdRequest.Builder().build();
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(
				R.string.interstial_ad_unit_id));
		interstitialAd.loadAd(adRequest);
		KenBurnsView iv = (KenBurnsView) findViewById(R.id.ivBg);
		// Each pan-and-zoom step eases in and out over the given span.
		TimedTransitionGenerator transitionGenerator = new TimedTransitionGenerator(20000L,
				new AccelerateDecelerateInterpolator());
		iv.setTransitionGenerator(transitionGenerator);
		iv.setImageResource(R.drawable.sunday1);
		Picasso.with(this).load(R.drawable.sunday1)
				.into((ImageView) findViewById(R.id.ivBg));
		interstitialAd.setAdListener(new SplashAdListener(this));
		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
	}

	@Override
	protected void onPause() {

		super.onPause();
	}

}
