/*
 * Robolectric tests of the file manager tab. They cover browsing into and out of folders,
 * rereading the folder after a media scan, selecting by tap and by the select buttons with new
 * names shown in rows and in the preview label, keeping the selection while rule tabs change,
 * reporting an unreadable folder, and thumbnails controlled by the preference.
 */
package it.sysaza.jcrenamepro;

import static it.sysaza.jcrenamepro.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class FileDialogTest {
	/**
	 * Builds a fresh row for that name, so it reflects the adapter's current state and the
	 * preferences at the time of the call.
	 */
	private static View row(String name) {
		return MainTabs.fileDialogTab.adapter.getView(names().indexOf(name), null, null);
	}

	@Test
	public void browseEntersFoldersAndReturns() throws Exception {
		start("sub/", "sub/inner.txt", "b.txt", "a.txt");
		String root = FileDialog.currentPath;
		// Files follow the default sort: b.txt was made a minute before a.txt, so it comes first.
		assertEquals(Arrays.asList("/", "../", "sub", "b.txt", "a.txt"), names());
		tap("sub");
		assertEquals(root + "/sub", FileDialog.currentPath);
		assertEquals(Arrays.asList("/", "../", "inner.txt"), names());
		tap("../");
		assertEquals(root, FileDialog.currentPath);
		// Creating a file alone changes nothing on screen. The scan-finished broadcast with a
		// file: URI reaches MainTabs' receiver, which reads the folder again.
		new File(root, "new.txt").createNewFile();
		MainTabs.appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_FINISHED, Uri.fromFile(new File(root))));
		idle();
		assertTrue(names().contains("new.txt"));
		// Tapping "/" opens the root of the file system.
		tap("/");
		assertEquals("/", FileDialog.currentPath);
	}

	@Test
	public void tapsAndButtonsSelectFilesAndShowTheirNewNames() throws Exception {
		MainTabs activity = start("a.txt", "b.txt");
		Button rename = MainTabs.fileDialogTab.renameButton;
		tap("a.txt");
		assertTrue(rename.isEnabled());
		assertEquals("1 selected", MainTabs.actionBar.getSubtitle());
		TextView second = (TextView) row("a.txt").findViewById(R.id.fdrowtext_2);
		assertEquals(View.VISIBLE, second.getVisibility());
		// With the default rules, a selected file becomes Example_ plus a two-digit number
		// starting at 01, and keeps its extension.
		assertEquals("Example_01.txt", second.getText().toString());
		assertEquals("a.txt\n→ Example_01.txt", ParamName.preview.getText().toString());
		tap("a.txt");
		assertFalse(rename.isEnabled());
		assertEquals(activity.getString(R.string.msg_noSelection), ParamName.preview.getText().toString());

		click(MainTabs.fileDialogTab, R.id.btn_selectAll);
		assertEquals(2, FileDialog.selectedCount);
		assertEquals("2 selected", MainTabs.actionBar.getSubtitle());
		// b.txt is second in list order, so it takes 02.
		assertEquals("Example_02.txt", newName("b.txt"));
		click(MainTabs.fileDialogTab, R.id.btn_deselectAll);
		assertEquals(0, FileDialog.selectedCount);
		assertFalse(rename.isEnabled());
	}

	@Test
	public void theSelectionOutlivesAVisitToTheRuleTabs() throws Exception {
		// The paused executor holds the rename task until runAll, so the test decides when files
		// are renamed.
		PausedExecutorService executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
		start("a.txt", "b.txt", "keep.txt");
		tap("a.txt");
		tap("b.txt");
		// Visiting the rule tabs must not rebuild the file tab. Because every page is kept alive,
		// its list and its count of two survive.
		for (int tab = 1; tab <= 2; tab++) {
			MainTabs.actionBar.getTabAt(tab).select();
			idle();
		}
		// Puts the number before the name, so b.txt becomes 02Example_.
		click(MainTabs.paramNumberTab, R.id.rb_before_fn);
		MainTabs.actionBar.getTabAt(3).select();
		idle();
		// Replacing the extension with md turns .txt into .md.
		click(MainTabs.paramExtensionTab, R.id.cb_ext_replaceWith);
		type(MainTabs.paramExtensionTab, R.id.et_ext_replaceWith, "md");
		MainTabs.actionBar.getTabAt(0).select();
		idle();
		assertEquals("02Example_.md", newName("b.txt"));
		assertEquals("2 selected", MainTabs.actionBar.getSubtitle());
		assertTrue(MainTabs.fileDialogTab.renameButton.isEnabled());
		confirm(R.id.btn_rename);
		executor.runAll();
		idle();
		// keep.txt was not selected, so it keeps its name.
		assertEquals(Arrays.asList("01Example_.md", "02Example_.md", "keep.txt"), onDisk());
	}

	@Test
	public void anUnreadableFolderIsOnlyReported() throws Exception {
		MainTabs activity = start("gone/");
		String root = FileDialog.currentPath;
		// The folder is deleted after the list was read, so listFiles returns null when it is
		// tapped.
		new File(root, "gone").delete();
		tap("gone");
		assertEquals(root, FileDialog.currentPath);
		assertTrue(shadowOf(latestDialog()).getMessage().toString().startsWith(activity.getString(R.string.msg_folder_unreadable)));
		// The error dialog offers a close button only; the negative button is hidden.
		assertEquals(View.GONE, latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertFalse(latestDialog().isShowing());
	}

	@Test
	public void picturesGetAThumbnailWhileThePreferenceIsOn() throws Exception {
		// A real PNG from the app's resources is copied in so the image decoder has data to read.
		// It is placed before start so the first listing includes it.
		Files.copy(new File("src/main/res/drawable/ic_folder_r.png").toPath(),
				new File(Environment.getExternalStorageDirectory(), "p.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
		MainTabs activity = start("v.mp4", "sub/");
		ViewGroup holder = (ViewGroup) row("p.png").findViewById(R.id.img_check_placeHolder);
		// The image row's placeholder holds the check mark plus the thumbnail. The empty v.mp4 and
		// the folder keep only one child.
		assertEquals(2, holder.getChildCount());
		assertEquals(1, ((ViewGroup) row("v.mp4").findViewById(R.id.img_check_placeHolder)).getChildCount());
		assertEquals(1, ((ViewGroup) row("sub").findViewById(R.id.img_check_placeHolder)).getChildCount());
		// Turning the preference off takes effect on the next row built, without a restart.
		MainTabs.prefs.edit().putBoolean(activity.getString(R.string.VIEW_THUMBNAIL_PREF_KEY), false).commit();
		assertEquals(1, ((ViewGroup) row("p.png").findViewById(R.id.img_check_placeHolder)).getChildCount());
	}
}
