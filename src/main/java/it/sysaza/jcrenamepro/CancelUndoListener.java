/*
 * Closes the undo confirmation dialog built by FileDialogClickListener when its Cancel button is
 * pressed, so no file is restored and renamedItems is kept.
 */
package it.sysaza.jcrenamepro;

import android.content.DialogInterface;

final class CancelUndoListener implements android.content.DialogInterface.OnClickListener {
final FileDialogClickListener parentListener;

@Override
public final void onClick(DialogInterface dialog, int which) {
dialog.dismiss();
}

CancelUndoListener(FileDialogClickListener fileDialogClickListener) {
parentListener = fileDialogClickListener;
}
}
