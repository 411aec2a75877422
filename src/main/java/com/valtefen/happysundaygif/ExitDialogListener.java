/*
 * Exit-confirmation button handler that dismisses the dialog, then closes the main activity and
 * any activities beneath it in the task that share its affinity.
 */
package com.valtefen.happysundaygif;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;

class ExitDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	ExitDialogListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
		activity.finishAffinity();
	}
}
