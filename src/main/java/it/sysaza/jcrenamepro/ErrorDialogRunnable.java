/*
 * Shows a blocking error alert with the given message only when the status flag is false; with
 * true, run does nothing. Its one button goes to ErrorDialogListener, which ends MainTabs.
 */
package it.sysaza.jcrenamepro;

import android.app.AlertDialog;

final class ErrorDialogRunnable implements Runnable {
final MainTabs mainTabs;
private final boolean success;
private final String message;

@Override
public final void run() {
if (!success) {
AlertDialog.Builder alertBuilder = new AlertDialog.Builder(MainTabs.appContext);
alertBuilder.setTitle(R.string.ERROR);
alertBuilder.setMessage(message);
// Without cancel, Back cannot close the alert, so the user can leave it only through the button
// that closes the activity.
alertBuilder.setCancelable(false);
alertBuilder.setPositiveButton(R.string.btn_continue, new ErrorDialogListener(this));
AlertDialog alert = alertBuilder.create();
alert.show();
}
}

ErrorDialogRunnable(MainTabs mainTabs2, boolean status, String msg) {
mainTabs = mainTabs2;
success = status;
message = msg;
}
}
