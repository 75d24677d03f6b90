/*
 * Helpers shared by the Robolectric tests. start makes the files under external storage and
 * launches MainTabs. The other helpers tap rows, click views, type text and press dialog buttons,
 * then idle the main looper so that posted work finishes before a test asserts anything. names and
 * newName read FileDialog's static list directly.
 */
package it.sysaza.jcrenamepro;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the app on files made in external storage, and drives it as a user would. */
final class AppTestSupport {
	/**
	 * Kept so that a test can drive the lifecycle, for example pause, stop and destroy, before a
	 * second start.
	 */
	static ActivityController<MainTabs> controller;

	/** Makes the files, oldest first (a name ending in "/" is a folder), then starts MainTabs. */
	static MainTabs start(String... names) throws IOException {
		File root = Environment.getExternalStorageDirectory();
		for (int i = 0; i < names.length; i++) {
			File file = new File(root, names[i]);
			if (names[i].endsWith("/") ? !file.mkdirs() : !file.createNewFile())
				throw new IOException("cannot make " + file);
			// Each file is one minute newer than the one before it, counting from a fixed base:
			// the third name gets base plus 120000 ms. A sort by date therefore gives creation
			// order.
			file.setLastModified(1500000000000L + i * 60000L);
		}
		// Static state left by an earlier test would otherwise enable Undo or trigger a refresh.
		FileDialog.renamedItems = new ArrayList<FileItem>();
		FileDialog.refreshPending = false;
		// setup runs create, start and resume, so openFolder has already filled the list when this
		// returns.
		controller = Robolectric.buildActivity(MainTabs.class).setup();
		return controller.get();
	}

	static AlertDialog latestDialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void showTab(int index) {
		((MainTabs) MainTabs.appContext).pager.setCurrentItem(index);
		idle();
	}

	@SuppressWarnings("unchecked")
	static <T extends View> T view(Fragment tab, int id) {
		return (T) tab.getView().findViewById(id);
	}

	/** Taps the list row of that name. */
	static void tap(String name) {
		// The name must be listed; its row index is passed both as the position and as the id.
		int position = names().indexOf(name);
		ListView list = view(MainTabs.fileDialogTab, R.id.lv_files);
		list.performItemClick(null, position, position);
		idle();
	}

	static void click(Fragment tab, int id) {
		view(tab, id).performClick();
		idle();
	}

	static void type(Fragment tab, int id, String text) {
		((EditText) view(tab, id)).setText(text);
		idle();
	}

	/** Presses Rename or Undo and confirms; the task waits for its executor. */
	static ProgressDialog confirm(int button) {
		click(MainTabs.fileDialogTab, button);
		press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		return (ProgressDialog) latestDialog();
	}

	static List<String> onDisk() {
		// Sorted so the result can be compared whatever order File.list returns.
		String[] names = Environment.getExternalStorageDirectory().list();
		Arrays.sort(names);
		return Arrays.asList(names);
	}

	static List<String> names() {
		List<String> names = new ArrayList<String>();
		for (FileItem item : FileDialog.fileItems)
			names.add(item.name);
		return names;
	}

	static String newName(String name) {
		return FileDialog.fileItems.get(names().indexOf(name)).newName;
	}
}
