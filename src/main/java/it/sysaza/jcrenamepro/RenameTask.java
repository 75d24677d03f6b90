/*
 * Renames the selected files in the background for RenameProgressDialog. It first rejects the
 * whole batch if a selected item's new name matches any listed current name or another selected
 * item's new name, and returns an explanatory message instead. Otherwise it renames each selected
 * file inside FileDialog.currentPath, updates the media store, records successes in
 * FileDialog.renamedItems and publishes one message per file. onPostExecute shows the final
 * summary, relabels the button Close and asks the file tab to refresh.
 */
package it.sysaza.jcrenamepro;

import android.os.AsyncTask;

import java.io.File;

final class RenameTask extends AsyncTask {
private final RenameProgressDialog dialog;
private int processedCount;
private StringBuilder messageBuilder;

@Override
protected final Object doInBackground(Object[] objects) {
processedCount = 0;
String newName = "";
String name = "";
// conflict becomes 1 at the first clash, and name and newName then hold the clashing pair for the
// message.
int conflict = 0;
// a selected file's new name must not match the current name of any listed file
for (int h = 0; h < FileDialog.fileItems.size(); h++) {
FileItem file = FileDialog.fileItems.get(h);
newName = file.newName;
if (file.selected) {
for (int k = 0; k != FileDialog.fileItems.size(); k++) {
name = FileDialog.fileItems.get(k).name;
// The inner loop also reaches the item itself, so a selected file whose newName still equals its
// name, e.g. "a.txt" left as "a.txt", counts as a clash and stops the batch.
if (newName.equals(name)) {
conflict = 1;
break;
}
}
if (conflict != 0)
break;
}
}

// no two selected files may get the same new name
if (conflict == 0) {
search:
for (int h = 0; h < FileDialog.fileItems.size(); h++) {
FileItem file = FileDialog.fileItems.get(h);
newName = file.newName;
if (!file.selected)
continue;
// Starting at h + 1 compares each pair of selected items once and never an item with itself.
for (int k = h + 1; k < FileDialog.fileItems.size(); k++) {
FileItem file2 = FileDialog.fileItems.get(k);
if (!file2.selected)
continue;
name = file2.newName;
if (newName.equals(name)) {
conflict = 1;
break search;
}
}
}
}

if (conflict != 0) {
messageBuilder = new StringBuilder(dialog.context.getString(R.string.msg_fname_conflict));
messageBuilder.append(dialog.context.getString(R.string.msg_Source_file));
// name holds the clashing current name, or the other item's new name from the second check;
// newName holds the new name it clashed with.
messageBuilder.append(" \"" + name + "\" ");
messageBuilder.append(dialog.context.getString(R.string.msg_is_eq_to_p_f));
messageBuilder.append(" \"" + newName + "\".\n");
messageBuilder.append(dialog.context.getString(R.string.msg_Correct_par_retry));
}

if (conflict == 0) {
StringBuilder sb = new StringBuilder();
int errorCount = 0;

// stopped is read before each file, so a stop leaves the files already done renamed and still
// listed for undo.
for (int m = 0; !dialog.stopped && m != FileDialog.fileItems.size(); m++) {
FileItem item = FileDialog.fileItems.get(m);
if (!item.selected) continue;

messageBuilder = new StringBuilder();
File source = new File(FileDialog.currentPath + "/" + item.name);
File target = new File(FileDialog.currentPath + "/" + item.newName);
// renameTo reports failure with false rather than an exception, e.g. when the target already
// exists or the source is gone.
if (!source.renameTo(target)) {
errorCount++;
messageBuilder.append(dialog.context.getString(R.string.msg_File) + ": " + item.name + "\n");
// sb copies only the "File: name" line before the error text is appended, so the summary lists the
// failed names without repeating the error phrase.
sb.append(messageBuilder);
messageBuilder.append(dialog.context.getString(R.string.msg_err_file_not_ren) + "\n");
} else {

FileDialog.renameInMediaStore(FileDialog.currentPath + "/" + item.name, FileDialog.currentPath + "/" + item.newName);
// A file that failed to rename stays out of renamedItems, the list UndoTask reverses.
FileDialog.renamedItems.add(item);
messageBuilder.append(dialog.context.getString(R.string.msg_File) + ": " + item.name + "\n");
messageBuilder.append(dialog.context.getString(R.string.msg_renamed_to) + ": " + item.newName);
}
// Failures are counted too, so the progress bar moves once for every selected file handled.
processedCount++;
publishProgress(new String[]{messageBuilder.toString()});
}
// The refresh flag is set even after a stop, because some files may already have new names.
FileDialog.refreshPending = true;

messageBuilder = new StringBuilder();
if (dialog.stopped) {
messageBuilder.append(dialog.context.getString(R.string.msg_Ren_cancel));
if (errorCount != 0) {
messageBuilder.append("\n" + dialog.context.getString(R.string.msg_There_is) + errorCount + " " + dialog.context.getString(R.string.msg_errors) + ".\n");
messageBuilder.append(sb);
}
} else if (errorCount == 0) {
messageBuilder.append(dialog.context.getString(R.string.msg_successfully));
} else {
messageBuilder.append(dialog.context.getString(R.string.msg_failed));
messageBuilder.append("\n" + dialog.context.getString(R.string.msg_There_is) + errorCount + " " + dialog.context.getString(R.string.msg_errors) + ".\n");
messageBuilder.append(sb);
}
}
// With a clash this returns the conflict message and no file has been touched.
return messageBuilder.toString();
}

@Override
protected final void onPostExecute(Object result) {
dialog.markDone();
dialog.setMessage((String) result);
dialog.cancelButton.setText(R.string.btn_close);
MainTabs.fileDialogTab.refreshIfPending();
}



@Override
protected final void onProgressUpdate(Object[] values) {
dialog.setMessage((String) values[0]);
// processedCount already includes the file whose message is being shown.
dialog.setProgress(processedCount);
}

RenameTask(RenameProgressDialog progressDialog) {
dialog = progressDialog;
}
}
