/*
 * Horizontal progress dialog for undo, sized to FileDialog.renamedItems. The constructor shows it,
 * and onCreate, which runs on that first show, starts UndoTask. finished and cancelled are the
 * flags it shares with UndoTask and ProgressButtonListener.
 */
package it.sysaza.jcrenamepro;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;

public final class UndoProgressDialog extends ProgressDialog {
Context context;
boolean finished;
protected boolean cancelled;
Button cancelButton;

@Override
protected final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    new UndoTask(this).execute();
}



public UndoProgressDialog(Context context) {
    super(context);
this.context = context;
finished = false;
cancelled = false;
// The maximum is fixed here, so renamedItems must be complete before construction; three renamed
// files give a 0 to 3 bar.
setMax(FileDialog.renamedItems.size());
setTitle(R.string.title_undo);
setMessage("");
setIndeterminate(false);
setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
setProgress(0);
// Back cannot close it, so the button is the only way out.
setCancelable(false);
setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.btn_cancel), new ProgressCancelListener(this));
show();
// The button view exists only after show(), and setting its own click listener replaces the
// default dismiss, so pressing Cancel mid-run only raises the cancelled flag.
cancelButton = getButton(DialogInterface.BUTTON_POSITIVE);
cancelButton.setOnClickListener(new ProgressButtonListener(this));
}
}
