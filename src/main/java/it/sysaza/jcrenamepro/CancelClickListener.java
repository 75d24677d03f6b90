/*
 * Listener for a RenameProgressDialog button; it stores the dialog passed in, and its onClick
 * changes no state.
 */
package it.sysaza.jcrenamepro;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

	final RenameProgressDialog dialog;

	CancelClickListener(RenameProgressDialog progressDialog) {
		dialog = progressDialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
