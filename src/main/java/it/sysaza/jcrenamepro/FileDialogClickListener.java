/*
 * Handles the FileDialog buttons by view id. Select all and deselect all rewrite the selected flag
 * on the shared FileDialog.fileItems list, keep FileDialog.selectedCount and the subtitle in step,
 * enable or disable Rename, then call sortFiles on selectionTracker and redraw the adapter. Rename
 * and undo each open a non-cancelable warning whose Continue and Cancel buttons get the Confirm
 * and Cancel listeners, which receive this listener and reach the FileDialog through it.
 */
package it.sysaza.jcrenamepro;

import android.app.AlertDialog;
import android.view.View;

final class FileDialogClickListener implements android.view.View.OnClickListener {
final FileDialog dialog;

@Override
public final void onClick(View view) {
int viewId = view.getId();
if (viewId == R.id.btn_selectAll) {
FileDialog.selectedCount = 0;
// The subtitle is first shown with a zero count and updated again below only if a file was
// selected.
dialog.updateSubtitle();
for (int k = 0; k != FileDialog.fileItems.size(); k++) {
FileItem item = FileDialog.fileItems.get(k);
// Special rows (root, parent and folders) are never selected, so the count covers regular files
// only.
if (!item.special) {
FileDialog.selectedCount++;
item.selected = true;
FileDialog.fileItems.set(k, item);
}
}
// When the list holds only special rows the count stays 0 and the Rename button keeps its earlier
// state.
if (FileDialog.selectedCount != 0) {
dialog.renameButton.setEnabled(true);
dialog.updateSubtitle();
}
FileDialog.selectionTracker.sortFiles();
dialog.adapter.notifyDataSetChanged();
} else if (viewId == R.id.btn_deselectAll) {
FileDialog.selectedCount = 0;
dialog.updateSubtitle();
// Nothing is selected after this, so Rename is disabled right away.
dialog.renameButton.setEnabled(false);
for (int i = 0; i != FileDialog.fileItems.size(); i++) {
FileItem file = FileDialog.fileItems.get(i);
// Special rows are cleared too, which costs nothing since they are never set.
file.selected = false;
FileDialog.fileItems.set(i, file);
}
FileDialog.selectionTracker.sortFiles();
dialog.adapter.notifyDataSetChanged();
} else if (viewId == R.id.btn_rename) {
AlertDialog.Builder builder = new AlertDialog.Builder(MainTabs.appContext);
builder.setTitle(R.string.WARNING);
builder.setMessage(dialog.getString(R.string.msg_confirmRename));
builder.setCancelable(false);
builder.setPositiveButton(dialog.getString(R.string.btn_continue), new ConfirmRenameListener(this));
builder.setNegativeButton(dialog.getString(R.string.btn_cancel), new CancelRenameListener(this));
builder.show();
} else if (viewId == R.id.btn_undo) {
AlertDialog.Builder builder = new AlertDialog.Builder(MainTabs.appContext);
builder.setTitle(R.string.WARNING);
builder.setMessage(dialog.getString(R.string.msg_confirmUndo));
builder.setCancelable(false);
builder.setPositiveButton(dialog.getString(R.string.btn_continue), new ConfirmUndoListener(this));
builder.setNegativeButton(dialog.getString(R.string.btn_cancel), new CancelUndoListener(this));
builder.show();
}
}

FileDialogClickListener(FileDialog fragment) {
dialog = fragment;
}
}
