/*
 * Continue handler of the undo warning. UndoProgressDialog shows itself in its constructor and
 * starts UndoTask when it is created, so constructing it is the whole action.
 */
package it.sysaza.jcrenamepro;

import android.content.DialogInterface;

final class ConfirmUndoListener implements android.content.DialogInterface.OnClickListener {
final FileDialogClickListener parentListener;

@Override
public final void onClick(DialogInterface dialog, int which) {
new UndoProgressDialog(MainTabs.appContext);
}

ConfirmUndoListener(FileDialogClickListener fileDialogClickListener) {
parentListener = fileDialogClickListener;
}
}
