/*
 * Robolectric tests that drive the rename rule tabs through their widgets and check the new name
 * worked out for a selected file after each change. Each test starts the activity with the
 * AppTestSupport helpers, selects every listed file, then toggles checkboxes, radio buttons and
 * number spinners, and asserts names, preview text, toasts or list order. The tabs and settings
 * are read through static fields on MainTabs and RenameSettings, so each step builds on the state
 * left by the steps before it.
 */
package it.sysaza.jcrenamepro;

import static it.sysaza.jcrenamepro.AppTestSupport.*;
import static org.junit.Assert.*;

import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RuleTabsTest {
	/** Presses the spinner's plus (or minus) button that many times. */
	private static void spin(Fragment tab, int id, int presses) {
		ViewGroup spinner = view(tab, id);
		// The sign of presses picks the button, child 2 when positive and child 0 when negative,
		// and its absolute value is the click count, so zero clicks nothing.
		for (int i = 0; i < Math.abs(presses); i++)
			spinner.getChildAt(presses > 0 ? 2 : 0).performClick();
		idle();
	}

	private static MainTabs startSelected(String... names) throws Exception {
		MainTabs activity = start(names);
		// Selecting every entry makes the rules apply to each listed file, which gives newName and
		// the preview something to show.
		click(MainTabs.fileDialogTab, R.id.btn_selectAll);
		return activity;
	}

	@Test
	public void nameRulesChangeTheNewNames() throws Exception {
		startSelected("a.txt", "b.txt");
		showTab(2);
		// With numbering off, the name rules can be seen without the default counter suffix.
		click(MainTabs.paramNumberTab, R.id.rb_no_Number);
		ParamName tab = MainTabs.paramNameTab;
		type(tab, R.id.et_replaceWith, "holiday photo");
		assertEquals("holiday photo.txt", newName("b.txt"));
		click(tab, R.id.cb_findAndReplace);
		type(tab, R.id.et_findText, " photo");
		type(tab, R.id.et_replaceText, "_pic");
		assertEquals("holiday_pic.txt", newName("b.txt"));
		click(tab, R.id.cb_leftCrop);
		spin(tab, R.id.nsp_leftCrop, 2);
		// Left crop 2 removes "ho" from "holiday_pic".
		assertEquals("liday_pic.txt", newName("b.txt"));
		click(tab, R.id.cb_rightCrop);
		spin(tab, R.id.nsp_rightCrop, 4);
		// Right crop 4 then removes "_pic".
		assertEquals("liday.txt", newName("b.txt"));
		click(tab, R.id.cb_insertBefore);
		type(tab, R.id.et_insertBefore, "my_");
		click(tab, R.id.cb_insertAfter);
		type(tab, R.id.et_insertAfter, "_2024");
		assertEquals("my_liday_2024.txt", newName("b.txt"));
		click(tab, R.id.cb_replaceWith);
		click(tab, R.id.cb_findAndReplace);
		// Without the replacement, base "b" loses both characters to the crops, so only the two
		// inserts remain: "my_" + "" + "_2024".
		assertEquals("my__2024.txt", newName("b.txt"));
		// The preview shows the first file, a.txt, which gets the same name.
		assertEquals("a.txt\n→ my__2024.txt", ParamName.preview.getText().toString());
	}

	@Test
	public void numberModesStartIncrementAndZeroFill() throws Exception {
		startSelected("a.txt", "b.txt");
		showTab(2);
		ParamNumber tab = MainTabs.paramNumberTab;
		// The default rule appends a two-digit counter; b.txt is the second file, so it gets 02.
		assertEquals("Example_02.txt", newName("b.txt"));
		click(tab, R.id.rb_before_fn);
		assertEquals("02Example_.txt", newName("b.txt"));
		click(tab, R.id.rb_free);
		// In free mode the number appears only where %n is, so a name without %n gets none.
		assertEquals("Example_.txt", newName("b.txt"));
		type(MainTabs.paramNameTab, R.id.et_replaceWith, "img%n_x");
		assertEquals("img02_x.txt", newName("b.txt"));
		((EditText) ((ViewGroup) view(tab, R.id.nsp_startAt)).getChildAt(1)).setText("7");
		spin(tab, R.id.nsp_increment, 1);
		spin(tab, R.id.nsp_zeroFill, 1);
		// Start 7, increment 1 + 1 = 2, width 2 + 1 = 3: a gets 007 and b gets 7 + 2 = 009.
		assertEquals("img007_x.txt", newName("a.txt"));
		assertEquals("img009_x.txt", newName("b.txt"));
		spin(tab, R.id.nsp_zeroFill, 20);
		// Twenty more presses stop at a width of 10 digits.
		assertEquals("img0000000009_x.txt", newName("b.txt"));
		spin(tab, R.id.nsp_increment, -5);
		// Five minus presses from 2 stop at 1.
		assertEquals(1, RenameSettings.increment);
		click(tab, R.id.rb_no_Number);
		assertEquals("img%n_x.txt", newName("b.txt"));
		assertFalse(view(tab, R.id.nsp_startAt).isEnabled());
	}

	@Test
	public void extensionRulesAndTheDroppedExtensionWarning() throws Exception {
		startSelected("a.txt", "b.jpeg");
		showTab(3);
		ParamExtension tab = MainTabs.paramExtensionTab;
		click(tab, R.id.cb_ext_replaceWith);
		type(tab, R.id.et_ext_replaceWith, "md");
		assertEquals("Example_02.md", newName("b.jpeg"));
		click(tab, R.id.cb_ext_replaceWith);
		ShadowToast.reset();
		click(tab, R.id.cb_ext_findAndReplace);
		type(tab, R.id.et_ext_findText, "jpe");
		type(tab, R.id.et_ext_replaceText, "JP");
		assertEquals("Example_02.JPg", newName("b.jpeg"));
		click(tab, R.id.cb_ext_leftCrop);
		spin(tab, R.id.nsp_ext_leftCrop, 1);
		click(tab, R.id.cb_ext_rightCrop);
		spin(tab, R.id.nsp_ext_rightCrop, 1);
		click(tab, R.id.cb_ext_insertBefore);
		type(tab, R.id.et_ext_insertBefore, "<");
		click(tab, R.id.cb_ext_insertAfter);
		type(tab, R.id.et_ext_insertAfter, ">");
		// "txt" minus one char from each side is "x", and "JPg" becomes "P"; both are wrapped in
		// the inserts.
		assertEquals("Example_01.<x>", newName("a.txt"));
		assertEquals("Example_02.<P>", newName("b.jpeg"));
		assertNull(ShadowToast.getLatestToast());

		click(tab, R.id.cb_ext_insertBefore);
		click(tab, R.id.cb_ext_insertAfter);
		spin(tab, R.id.nsp_ext_rightCrop, 1);
		// Cropping "txt" by 1 and 2 leaves an empty extension, so the dot is dropped and the
		// warning toast is shown.
		assertEquals("Example_01", newName("a.txt"));
		assertEquals(MainTabs.appContext.getString(R.string.msg_missed_extension), ShadowToast.getTextOfLatestToast());

		// A tab resumed again keeps one watcher per field: one keystroke, one warning.
		controller.pause().resume();
		// Reset so that only toasts raised after the resume are counted.
		ShadowToast.reset();
		type(tab, R.id.et_ext_replaceText, "J");
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void theSortSpinnerReordersTheList() throws Exception {
		String[] names = {"c.txt", "a.txt", "b.txt"};
		for (int i = 0; i < names.length; i++) {
			File file = new File(Environment.getExternalStorageDirectory(), names[i]);
			try (FileOutputStream out = new FileOutputStream(file)) {
				// Sizes are 100, 200 and 0 bytes, and modification times are one minute apart in
				// the order c, a, b.
				out.write(new byte[new int[] {100, 200, 0}[i]]);
			}
			file.setLastModified(1500000000000L + i * 60000L);
		}
		start();
		assertEquals(Arrays.asList("/", "../", "c.txt", "a.txt", "b.txt"), names());
		Spinner spinner = view(MainTabs.paramNameTab, R.id.spinner_sort);
		spinner.setSelection(2);
		idle();
		// Selection 2 orders the files by size: b (0), c (100), a (200).
		assertEquals(Arrays.asList("/", "../", "b.txt", "c.txt", "a.txt"), names());
		spinner.setSelection(0);
		idle();
		assertEquals(Arrays.asList("/", "../", "a.txt", "b.txt", "c.txt"), names());
		// FileComparator puts the "../" entry ahead of the first file.
		assertTrue(new FileComparator().compare(FileDialog.fileItems.get(1), FileDialog.fileItems.get(2)) < 0);
	}
}
