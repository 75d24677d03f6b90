/*
 * Continue button of the alert from ErrorDialogRunnable: closes the alert, unregisters the
 * activity's media-scan receiver, then finishes MainTabs.
 */
package it.sysaza.jcrenamepro;

import android.content.DialogInterface;

final class ErrorDialogListener implements android.content.DialogInterface.OnClickListener {
final ErrorDialogRunnable errorDialog;

@Override
public final void onClick(DialogInterface dialog, int which) {
dialog.dismiss();
// The receiver is unregistered before finish, while the activity still holds the registration.
errorDialog.mainTabs.unregisterReceiver(errorDialog.mainTabs.mediaScanReceiver);
errorDialog.mainTabs.finish();
}

ErrorDialogListener(ErrorDialogRunnable errorDialogRunnable) {
errorDialog = errorDialogRunnable;
}
}
