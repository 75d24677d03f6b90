/*
 * Robolectric tests of renaming and undo on real files. Each run goes through confirm and the
 * paused executor, and run returns the message the ProgressDialog ends with. They cover a
 * successful rename with its MediaStore update, undo after a declined and a confirmed prompt, name
 * clashes that stop the whole run, the Stop button, and files that vanish before the run.
 */
package it.sysaza.jcrenamepro;

import static it.sysaza.jcrenamepro.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class RenameUndoTest {
	/**
	 * Tasks wait in this executor until run calls runAll, so a test can press Stop before any file
	 * is touched.
	 */
	private final PausedExecutorService executor = new PausedExecutorService();

	@Before
	public void runTasksOnCall() {
		// Installed before each test so that every AsyncTask goes to the paused executor.
		ShadowPausedAsyncTask.overrideExecutor(executor);
	}

	private String run(ProgressDialog dialog) {
		executor.runAll();
		idle();
		// The message is read after the looper has run the task's UI callbacks.
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	private static String text(int id) {
		return MainTabs.appContext.getString(id);
	}

	@Test
	public void renameRenamesTheSelectedFilesOnDisk() throws Exception {
		start("a.txt", "b.txt", "keep.txt");
		tap("a.txt");
		tap("b.txt");
		ProgressDialog dialog = confirm(R.id.btn_rename);
		assertEquals(text(R.string.msg_successfully), run(dialog));
		// Progress counts the two files that were done.
		assertEquals(2, dialog.getProgress());
		assertEquals(Arrays.asList("Example_01.txt", "Example_02.txt", "keep.txt"), onDisk());
		// The first update moves a.txt's MediaStore row: the old path is the selection argument,
		// and _data holds the new path.
		ShadowContentResolver.UpdateStatement update = shadowOf(MainTabs.appContext.getContentResolver()).getUpdateStatements().get(0);
		assertEquals(FileDialog.currentPath + "/a.txt", update.getSelectionArgs()[0]);
		assertEquals(FileDialog.currentPath + "/Example_01.txt", update.getContentValues().getAsString("_data"));
		assertTrue(names().contains("Example_02.txt"));
		// The folder was read again, so the selection is cleared and Undo is enabled.
		assertEquals(0, FileDialog.selectedCount);
		assertTrue(MainTabs.fileDialogTab.undoButton.isEnabled());
		// When the run is done, the dialog's button reads Close and dismisses it.
		assertEquals(text(R.string.btn_close), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void undoRestoresTheNamesUnlessCancelled() throws Exception {
		start("a.txt", "b.txt");
		click(MainTabs.fileDialogTab, R.id.btn_selectAll);
		run(confirm(R.id.btn_rename));
		click(MainTabs.fileDialogTab, R.id.btn_undo);
		// Declining the undo prompt renames nothing.
		press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("Example_01.txt", "Example_02.txt"), onDisk());

		ProgressDialog dialog = confirm(R.id.btn_undo);
		assertEquals(text(R.string.msg_restore_successfully), run(dialog));
		assertEquals(Arrays.asList("a.txt", "b.txt"), onDisk());
		assertTrue(names().contains("a.txt"));
		// After a full undo no renamed files are left, so Undo is disabled.
		assertFalse(MainTabs.fileDialogTab.undoButton.isEnabled());
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aNameClashRenamesNothing() throws Exception {
		// Example_02.txt already exists and is the name c.txt would get, so the run stops and no
		// file is renamed.
		start("a.txt", "Example_02.txt", "c.txt");
		tap("a.txt");
		tap("c.txt");
		String message = run(confirm(R.id.btn_rename));
		assertTrue(message.startsWith(text(R.string.msg_fname_conflict)));
		assertTrue(message.contains("\"Example_02.txt\""));

		showTab(2);
		// With no number, both selected files would become Example_.txt, so two planned names
		// clash.
		click(MainTabs.paramNumberTab, R.id.rb_no_Number);
		message = run(confirm(R.id.btn_rename));
		assertTrue(message.contains("\"Example_.txt\" " + text(R.string.msg_is_eq_to_p_f) + " \"Example_.txt\""));
		assertEquals(Arrays.asList("Example_02.txt", "a.txt", "c.txt"), onDisk());
	}

	@Test
	public void theStopButtonEndsARun() throws Exception {
		start("a.txt", "b.txt");
		click(MainTabs.fileDialogTab, R.id.btn_selectAll);
		ProgressDialog dialog = confirm(R.id.btn_rename);
		// Pressing Stop before the executor runs leaves the dialog open. The task then ends as
		// cancelled and renames nothing.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(dialog.isShowing());
		assertEquals(text(R.string.msg_Ren_cancel), run(dialog));
		assertEquals(Arrays.asList("a.txt", "b.txt"), onDisk());

		click(MainTabs.fileDialogTab, R.id.btn_selectAll);
		run(confirm(R.id.btn_rename));
		dialog = confirm(R.id.btn_undo);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(text(R.string.msg_Restore_cancel), run(dialog));
		assertEquals(Arrays.asList("Example_01.txt", "Example_02.txt"), onDisk());
		// After a cancelled undo the list of renamed files is empty.
		assertTrue(FileDialog.renamedItems.isEmpty());
	}

	@Test
	public void filesThatFailAreCountedAndNamed() throws Exception {
		start("a.txt", "b.txt", "c.txt");
		click(MainTabs.fileDialogTab, R.id.btn_selectAll);
		// a.txt is deleted after it was selected, so its rename fails. The other files still get
		// their planned numbers, 02 and 03.
		new File(FileDialog.currentPath, "a.txt").delete();
		assertEquals(text(R.string.msg_failed) + "\n" + text(R.string.msg_There_is) + "1 " + text(R.string.msg_errors)
				+ ".\n" + text(R.string.msg_File) + ": a.txt\n", run(confirm(R.id.btn_rename)));
		assertEquals(Arrays.asList("Example_02.txt", "Example_03.txt"), onDisk());

		// Removing Example_03.txt makes its restore fail, while Example_02.txt returns to b.txt.
		new File(FileDialog.currentPath, "Example_03.txt").delete();
		assertEquals(text(R.string.msg_restore_failed) + "\n" + text(R.string.msg_There_is) + "1 " + text(R.string.msg_errors)
				+ ".\n" + text(R.string.msg_File) + ": Example_03.txt\n", run(confirm(R.id.btn_undo)));
		assertEquals(Arrays.asList("b.txt"), onDisk());
	}
}
