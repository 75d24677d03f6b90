/*
 * Does nothing: UndoProgressDialog passes it to setButton and then sets ProgressButtonListener
 * directly on the button view, which handles the clicks.
 */
package it.sysaza.jcrenamepro;

import android.content.DialogInterface;

final class ProgressCancelListener implements android.content.DialogInterface.OnClickListener {
final UndoProgressDialog dialog;

@Override
public final void onClick(DialogInterface dialogInterface, int which) {}

ProgressCancelListener(UndoProgressDialog undoProgressDialog) {
dialog = undoProgressDialog;
}
}
