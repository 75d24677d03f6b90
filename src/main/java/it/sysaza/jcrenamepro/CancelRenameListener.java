/*
 * Closes the rename confirmation dialog built by FileDialogClickListener when its Cancel button is
 * pressed, leaving the files and the selection as they were.
 */
package it.sysaza.jcrenamepro;

import android.content.DialogInterface;

final class CancelRenameListener implements android.content.DialogInterface.OnClickListener {
final FileDialogClickListener parentListener;

@Override
public final void onClick(DialogInterface dialog, int which) {
dialog.dismiss();
}

CancelRenameListener(FileDialogClickListener fileDialogClickListener) {
parentListener = fileDialogClickListener;
}
}
