package com.valtefen.happysundaygif;

import android.content.DialogInterface;

class ReviewDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	ReviewDialogListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	/**
	 * The review dialog's positive button; the button index i is ignored.
	 */
	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		// Closed before the store opens; the test checks the dialog is no longer showing.
		dialoginterface.dismiss();
		// OK leads to the store page, as the Rate button does.
		new RateClickListener(activity).onClick(null);
	}
}
