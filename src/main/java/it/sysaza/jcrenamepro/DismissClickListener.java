package it.sysaza.jcrenamepro;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

	final RenameProgressDialog dialog;

	DismissClickListener(RenameProgressDialog progressDialog) {
		dialog = progressDialog;
	}

	@Override
	public final void onClick(View view) {
		// While not finished, a click only sets stopped and leaves the dialog open. Once
		// finished, a click dismisses it.
		if (!dialog.finished)
			dialog.stopped = true;
		else
			dialog.dismiss();
	}
}
