/*
 * Home screen with four buttons, each started on its own animation and given a listener class that
 * receives this activity. From API 23 (M) onward, onCreate asks for permission to write to
 * external storage, which the save and share actions in DetailActivity depend on, and the result
 * handler closes the screen if that permission is not granted. Back opens a dialog whose OK and
 * Exit buttons are handled by listener classes.
 */
package com.valtefen.happysundaygif;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

public class MainActivity extends Activity {
	Button galleryButton;
	Button rateButton;
	Button shareButton;
	Button moreButton;
	Animation galleryAnim;
	Animation rateAnim;
	Animation shareAnim;
	Animation moreAnim;

	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this)
				.setTitle("Review and Rate !!!")
				.setMessage(
						"Click on OK to review and rate this appand ratings are greatly apreciated! We need your help to improve our app in order to provide you with a better experience. Thanks!")
				.setPositiveButton("OK", new ReviewDialogListener(this))
				.setNegativeButton("Exit", new ExitDialogListener(this))
				.show();
	}

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Below M the permission is granted at install time, so no request is made.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			 // The request code 786 only has to match the check in onRequestPermissionsResult.
			 requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},786);
		}
		galleryButton = (Button) findViewById(R.id.gallery_button);
		rateButton = (Button) findViewById(R.id.rate_button);
		shareButton = (Button) findViewById(R.id.share_button);
		moreButton = (Button) findViewById(R.id.more_button);

		moreAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.move);
		galleryAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.move_gal);
		rateAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.move_rate);
		shareAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.move_share);

		galleryButton.startAnimation(galleryAnim);
		rateButton.startAnimation(rateAnim);
		shareButton.startAnimation(shareAnim);
		moreButton.startAnimation(moreAnim);

		galleryButton
				.setOnClickListener(new OpenGridClickListener(MainActivity.this));
		rateButton.setOnClickListener(new RateClickListener(
				MainActivity.this));
		shareButton.setOnClickListener(new ShareClickListener(
				MainActivity.this));
		moreButton.setOnClickListener(new MoreClickListener(
				MainActivity.this));
	}

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	         // An empty result means the request was cancelled; a cancelled request, a denial of
	         // the first and only permission, or any other request code each finish this screen.
	         if (requestCode != 786 || grantResults.length == 0
	        		 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
	            	 Toast.makeText(MainActivity.this,"permission denied", Toast.LENGTH_SHORT).show();
	                 this.finish();
	         }
	     }
}
