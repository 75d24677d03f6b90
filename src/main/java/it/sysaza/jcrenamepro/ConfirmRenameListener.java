/*
 * Continue handler of the rename warning: disables Undo, resets the list of completed renames and
 * opens the rename progress dialog.
 */
package it.sysaza.jcrenamepro;

import android.content.DialogInterface;

import java.util.ArrayList;

final class ConfirmRenameListener implements android.content.DialogInterface.OnClickListener {
final FileDialogClickListener parentListener;

@Override
public final void onClick(DialogInterface dialog, int which) {
parentListener.dialog.undoButton.setEnabled(false);
// RenameTask appends each file it renames to this list and UndoTask reverses it, so it starts
// empty for every new batch.
FileDialog.renamedItems = new ArrayList();
new RenameProgressDialog(MainTabs.appContext);
}

ConfirmRenameListener(FileDialogClickListener fileDialogClickListener) {
parentListener = fileDialogClickListener;
}
}
