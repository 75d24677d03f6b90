/*
 * Button handler for the undo progress dialog. While UndoTask runs, a press sets cancelled, which
 * the task checks before each file; once finished is set, a press closes the dialog.
 */
package it.sysaza.jcrenamepro;

import android.view.View;

final class ProgressButtonListener implements android.view.View.OnClickListener {
final UndoProgressDialog dialog;

@Override
public final void onClick(View view) {
if (dialog.finished) {
dialog.dismiss();
return;
}

dialog.cancelled = true;
}

ProgressButtonListener(UndoProgressDialog undoProgressDialog) {
dialog = undoProgressDialog;
}
}
