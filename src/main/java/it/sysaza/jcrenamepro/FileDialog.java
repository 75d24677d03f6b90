package it.sysaza.jcrenamepro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The file manager tab: lists currentPath, selects the files to rename, and holds the Rename and
 * Undo buttons. The instance is also the selectionTracker that the rule tabs refresh.
 */
public class FileDialog extends SherlockFragment implements AdapterView.OnItemClickListener {
	private static final int THUMBNAIL_SIZE = 48;

	protected static String currentPath;
	protected static List<FileItem> fileItems = new ArrayList<FileItem>();
	/** The files renamed by the last run, which UndoTask restores. */
	protected static List<FileItem> renamedItems = new ArrayList<FileItem>();
	protected static int selectedCount;
	/** Set by RenameTask and UndoTask: the folder must be read again. */
	protected static boolean refreshPending;
	protected static FileDialog selectionTracker;

	/** Whether the last refreshAdapter left a file without its extension. */
	boolean extensionMissing;
	Activity activity;
	FileListAdapter adapter;
	Button renameButton, undoButton;

	public FileDialog() {
		selectionTracker = this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.file_dialog, container, false);
		activity = getActivity();
		adapter = new FileListAdapter(this, activity, fileItems);
		ListView listView = (ListView) rootView.findViewById(R.id.lv_files);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		FileDialogClickListener clickListener = new FileDialogClickListener(this);
		rootView.findViewById(R.id.btn_selectAll).setOnClickListener(clickListener);
		rootView.findViewById(R.id.btn_deselectAll).setOnClickListener(clickListener);
		renameButton = (Button) rootView.findViewById(R.id.btn_rename);
		renameButton.setOnClickListener(clickListener);
		undoButton = (Button) rootView.findViewById(R.id.btn_undo);
		undoButton.setOnClickListener(clickListener);
		undoButton.setEnabled(!renamedItems.isEmpty());
		openFolder(currentPath);
		return rootView;
	}

	/**
	 * Reads path into fileItems: "/" and "../", the folders by name, then the files in the sort
	 * order. A folder that cannot be read is only reported, and currentPath stays.
	 */
	final void openFolder(String path) {
		File[] files = new File(path).listFiles();
		if (files == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(MainTabs.appContext);
			builder.setTitle(R.string.ERROR);
			builder.setMessage(getString(R.string.msg_folder_unreadable) + "\n" + path);
			builder.setPositiveButton(R.string.btn_close, new FileDialogNoOpListener(this));
			builder.show();
			return;
		}
		currentPath = path;
		List<FileItem> folders = new ArrayList<FileItem>();
		fileItems.clear();
		fileItems.add(new FileItem("/"));
		fileItems.add(new FileItem("../"));
		for (File file : files) {
			if (file.isDirectory())
				folders.add(new FileItem(file.getName()));
			else
				fileItems.add(new FileItem(file.getName(), file.length(), file.lastModified()));
		}
		Collections.sort(folders, new NameComparator(this));
		fileItems.addAll(2, folders);
		selectedCount = 0;
		renameButton.setEnabled(false);
		updateSubtitle();
		sortFiles();
		updateSelectionLabel();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FileItem item = fileItems.get(position);
		if (item.special) {
			String parentPath = new File(currentPath).getParent();
			if (item.name.equals("/") || (item.name.equals("../") && parentPath == null))
				openFolder("/");
			else if (item.name.equals("../"))
				openFolder(parentPath);
			else
				openFolder(new File(currentPath, item.name).getPath());
			return;
		}
		item.selected = !item.selected;
		selectedCount += item.selected ? 1 : -1;
		renameButton.setEnabled(selectedCount != 0);
		updateSubtitle();
		refreshAdapter();
		updateSelectionLabel();
	}

	/**
	 * Computes the new names of the selected files, then redraws the list.
	 */
	final void refreshAdapter() {
		NameBuilder nameBuilder = new NameBuilder();
		nameBuilder.applyRename();
		extensionMissing = nameBuilder.extensionDropped;
		adapter.notifyDataSetChanged();
	}

	/**
	 * Sorts again and refreshes, so the numbers follow the list order.
	 */
	final void sortFiles() {
		FileSorter.sortFiles();
		refreshAdapter();
	}

	final void updateSubtitle() {
		MainTabs.actionBar.setSubtitle(getString(R.string.msg_selected, selectedCount));
	}

	/**
	 * After a rename or undo run, reads the folder again and enables Undo while renamed files are
	 * kept.
	 */
	final void refreshIfPending() {
		if (refreshPending) {
			refreshPending = false;
			openFolder(currentPath);
			undoButton.setEnabled(!renamedItems.isEmpty());
		}
	}

	/**
	 * Shows the first selected file and its new name on the rule tabs' preview labels.
	 */
	static void updateSelectionLabel() {
		String label = MainTabs.appResources.getString(R.string.msg_noSelection);
		for (FileItem item : fileItems) {
			if (item.selected) {
				label = MainTabs.appResources.getString(R.string.msg_preview, item.name, item.newName);
				break;
			}
		}
		for (TextView preview : new TextView[] {ParamName.preview, ParamNumber.preview, ParamExtension.preview})
			if (preview != null)
				preview.setText(label);
	}

	static void renameInMediaStore(String oldPath, String newPath) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, newPath);
		MainTabs.appContext.getContentResolver().update(MediaStore.Files.getContentUri("external"), values,
				MediaStore.MediaColumns.DATA + "=?", new String[] {oldPath});
	}

	static boolean isImageFile(String name) {
		return name.toLowerCase().matches(".*\\.(jpe?g|png|gif|bmp|webp)");
	}

	static boolean isVideoFile(String name) {
		return name.toLowerCase().matches(".*\\.(mp4|3gp|mkv|webm|avi|mov)");
	}

	static ImageView createImageThumbnail(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / THUMBNAIL_SIZE);
		options.inJustDecodeBounds = false;
		return thumbnailView(ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(path, options), THUMBNAIL_SIZE, THUMBNAIL_SIZE));
	}

	static ImageView createVideoThumbnail(String path) {
		return thumbnailView(ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MICRO_KIND));
	}

	private static ImageView thumbnailView(Bitmap bitmap) {
		if (bitmap == null)
			return null;
		ImageView imageView = new ImageView(MainTabs.appContext);
		imageView.setImageBitmap(bitmap);
		return imageView;
	}
}
