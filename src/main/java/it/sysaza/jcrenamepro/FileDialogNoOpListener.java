/*
 * Dialog button listener that does nothing; the button closes its dialog through AlertDialog's
 * default dismiss-on-click.
 */
package it.sysaza.jcrenamepro;

import android.content.DialogInterface;

final class FileDialogNoOpListener implements android.content.DialogInterface.OnClickListener {
final FileDialog dialog;

@Override
public final void onClick(DialogInterface dialog, int i) {}

FileDialogNoOpListener(FileDialog fileDialog) {
dialog = fileDialog;
}
}
