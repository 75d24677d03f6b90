/*
 * Runs in the background for UndoProgressDialog and stops early once its cancelled flag is set.
 * Each restored file is also renamed in the media store, and each failure is counted and listed in
 * the final summary. renamedItems is emptied at the end whatever the outcome, so files that were
 * not restored cannot be undone again.
 */
package it.sysaza.jcrenamepro;

import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;

/**
 * Reverses the renames listed in FileDialog.renamedItems, moving each file from newName back to
 * name inside currentPath.
 */
final class UndoTask extends AsyncTask {
private final UndoProgressDialog dialog;
private int processedCount;
private StringBuilder messageBuilder;

@Override
protected final Object doInBackground(Object[] objects) {
processedCount = 0;
StringBuilder sb = new StringBuilder();
int errorCount = 0;
// cancelled is checked before each file, so a file already being restored finishes first.
for (int j = 0; !dialog.cancelled && j != FileDialog.renamedItems.size(); j++) {
FileItem file = FileDialog.renamedItems.get(j);
messageBuilder = new StringBuilder();
File source = new File(FileDialog.currentPath + "/" + file.newName);
File target = new File(FileDialog.currentPath + "/" + file.name);

if (!source.renameTo(target)) {
errorCount++;
messageBuilder.append(dialog.context.getString(R.string.msg_File) + ": " + file.newName + "\n");
// Only the "File: name" line goes into the summary, before the per-file error text is added.
sb.append(messageBuilder);
messageBuilder.append(dialog.context.getString(R.string.msg_err_file_not_restored) + "\n");
} else {

FileDialog.renameInMediaStore(FileDialog.currentPath + "/" + file.newName, FileDialog.currentPath + "/" + file.name);
messageBuilder.append(dialog.context.getString(R.string.msg_File) + ": " + file.newName + "\n");
messageBuilder.append(dialog.context.getString(R.string.msg_restored_to) + ": " + file.name);
}
// Failures advance the bar too, so it reaches the maximum when every item was tried.
processedCount++;
publishProgress(new String[]{messageBuilder.toString()});
}
// Refresh is requested even after cancel, since some files may have their old names again.
FileDialog.refreshPending = true;

messageBuilder = new StringBuilder();
if (dialog.cancelled) {
messageBuilder.append(dialog.context.getString(R.string.msg_Restore_cancel));
if (errorCount != 0) {
messageBuilder.append("\n" + dialog.context.getString(R.string.msg_There_is) + errorCount + " " + dialog.context.getString(R.string.msg_errors) + ".\n");
messageBuilder.append(sb);
}
}
else if (errorCount == 0) {
messageBuilder.append(dialog.context.getString(R.string.msg_restore_successfully));
} else {
messageBuilder.append(dialog.context.getString(R.string.msg_restore_failed));
messageBuilder.append("\n" + dialog.context.getString(R.string.msg_There_is) + errorCount + " " + dialog.context.getString(R.string.msg_errors) + ".\n");
messageBuilder.append(sb);
}

FileDialog.renamedItems = new ArrayList();

return messageBuilder.toString();
}

@Override
protected final void onPostExecute(Object result) {
// Setting finished makes ProgressButtonListener close the dialog on the next press instead of
// cancelling.
dialog.finished = true;
dialog.setMessage((String) result);
dialog.cancelButton.setText(R.string.btn_close);
MainTabs.fileDialogTab.refreshIfPending();
}



@Override
protected final void onProgressUpdate(Object[] values) {
dialog.setMessage((String) values[0]);
dialog.setProgress(processedCount);
}

UndoTask(UndoProgressDialog undoProgressDialog) {
dialog = undoProgressDialog;
}
}
