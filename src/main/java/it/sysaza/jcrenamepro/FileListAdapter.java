/*
 * Builds each list row from a FileItem. Regular files get an optional image or video thumbnail and
 * a non-clickable checkbox in a FrameLayout placeholder, plus a second line with the pending new
 * name when selected. Special rows get a folder icon and, for "/" and "../", a root or back label,
 * with the second line removed. Thumbnails and paths come from FileDialog's static helpers and
 * currentPath, and the thumbnail preference is read again for every row.
 */
package it.sysaza.jcrenamepro;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

final class FileListAdapter extends ArrayAdapter {
final FileDialog fileDialog;


@Override
public final View getView(final int position, View view, ViewGroup parent) {
LayoutInflater inflater = fileDialog.activity.getLayoutInflater();

// A new row is inflated on each call, so the placeholder starts empty and the addView calls below
// never stack on an old row.
View rowView = inflater.inflate(R.layout.file_dialog_row_2, parent, false);
TextView textView = (TextView) rowView.findViewById(R.id.fdrowtext);
TextView textView2 = (TextView) rowView.findViewById(R.id.fdrowtext_2);
FileItem file = (FileItem)getItem(position);
FrameLayout checkBoxPlaceHolder = (FrameLayout) rowView.findViewById(R.id.img_check_placeHolder);
if (!file.special) {
textView.setText(file.name);

// When the preference was never saved, thumbnails are shown.
boolean prefThumb = MainTabs.prefs.getBoolean(MainTabs.appResources.getString(R.string.VIEW_THUMBNAIL_PREF_KEY), true);

if (prefThumb) {
if (FileDialog.isImageFile(file.name)) {
// The path joins currentPath and the name with "/", e.g. "/sdcard/DCIM" and "a.jpg" give
// "/sdcard/DCIM/a.jpg".
ImageView thumbnail = FileDialog.createImageThumbnail(FileDialog.currentPath + "/" + file.name);
// When no thumbnail can be made only the checkbox is shown.
if (thumbnail != null) {
checkBoxPlaceHolder.addView(thumbnail);
}
}

// This is a separate check, not an else, so the video test runs for every name whether or not it
// passed the image test.
if (FileDialog.isVideoFile(file.name)) {
ImageView thumbnail = FileDialog.createVideoThumbnail(FileDialog.currentPath + "/" + file.name);
if (thumbnail != null)
checkBoxPlaceHolder.addView(thumbnail);
}
}
// The checkbox is added after any thumbnail, so the FrameLayout draws it on top; being
// non-clickable, it leaves the tap to the list row.
CheckBox checkBox = new CheckBox(MainTabs.appContext);
checkBox.setClickable(false);
checkBoxPlaceHolder.addView(checkBox);

if (file.selected) {
textView.setPadding(0, 0, 0, 0);
textView.setTextColor(MainTabs.appResources.getColor(R.color.c_selectedText));
textView2.setTextColor(MainTabs.appResources.getColor(R.color.c_selectedText));

checkBox.setChecked(true);

textView2.setVisibility(View.VISIBLE);
// A null newName falls back to the current name so the second line is never empty.
if (file.newName != null)
textView2.setText(file.newName);
else
textView2.setText(file.name);
} else {
// INVISIBLE keeps the second line's space, so unselected rows keep the height of selected ones;
// special rows use GONE instead.
textView.setGravity(Gravity.CENTER_VERTICAL);
textView2.setVisibility(View.INVISIBLE);
}
} else {
ImageView imageView = new ImageView(MainTabs.appContext);
// The root and parent rows carry a descriptive label after two tabs; any other special row is a
// plain folder showing only its name.
if (file.name.equals("/")) {
imageView.setImageResource(R.drawable.ic_folder_r);
textView.setText(file.name + "\t\t" + fileDialog.getString(R.string.msg_folder_root));
checkBoxPlaceHolder.addView(imageView);
textView2.setVisibility(View.GONE);
}else if (file.name.equals("../")) {
imageView.setImageResource(R.drawable.ic_folder_r_up);
textView.setText(file.name + "\t\t" + fileDialog.getString(R.string.msg_folder_back));
checkBoxPlaceHolder.addView(imageView);
textView2.setVisibility(View.GONE);
} else {
imageView.setImageResource(R.drawable.ic_folder_r);
textView.setText(file.name);
checkBoxPlaceHolder.addView(imageView);
textView2.setVisibility(View.GONE);
}
}
return rowView;
}

FileListAdapter(FileDialog fragment, Context context, List list) {
super(context, R.layout.file_dialog_row_2, list);
fileDialog = fragment;
}
}
