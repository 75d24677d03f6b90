/*
 * Robolectric tests of the activity. They cover tabs and pager moving together, the agreement
 * shown until accepted and declining it closing the app, the licence refusal dialog, rules and
 * folder restored after a restart, Reset returning both widgets and settings to defaults, and the
 * two ways to exit.
 */
package it.sysaza.jcrenamepro;

import static it.sysaza.jcrenamepro.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
	/**
	 * Looks for the agreement dialog by its title among the shown dialogs, because the licence
	 * dialog may be the latest one. Returns null when it is not showing.
	 */
	private static AlertDialog eulaDialog(MainTabs activity) {
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog.isShowing() && shadowOf((AlertDialog) dialog).getTitle().equals(activity.getString(R.string.eula_title)))
				return (AlertDialog) dialog;
		return null;
	}

	@Test
	public void tabsAndPagerFollowEachOther() throws Exception {
		MainTabs activity = start();
		// Four tabs in all: the file manager and three rule tabs, with the extension tab at index
		// 3.
		assertEquals(4, MainTabs.actionBar.getTabCount());
		assertEquals("Extension", MainTabs.actionBar.getTabAt(3).getText());
		MainTabs.actionBar.getTabAt(2).select();
		assertEquals(2, activity.pager.getCurrentItem());
		showTab(1);
		assertEquals(1, MainTabs.actionBar.getSelectedNavigationIndex());
	}

	@Test
	public void agreementAcceptedOnceAndDeclineCloses() throws Exception {
		MainTabs activity = start();
		press(eulaDialog(activity), DialogInterface.BUTTON_POSITIVE);
		assertTrue(MainTabs.prefs.getBoolean(activity.getString(R.string.EULA_PREF_KEY), false));
		assertFalse(activity.isFinishing());
		// A second start on the same preferences shows no agreement.
		activity = start();
		assertNull(eulaDialog(activity));

		// Clearing the preferences forgets the acceptance, so the agreement appears again.
		MainTabs.prefs.edit().clear().commit();
		activity = start();
		press(eulaDialog(activity), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void licenceIsRefusedAndTheErrorDialogCloses() throws Exception {
		MainTabs activity = start();
		// The licence check is refused here, so its error dialog is the latest one shown.
		AlertDialog dialog = latestDialog();
		assertEquals(activity.getString(R.string.licenza_non_valida) + "\n" + activity.getString(R.string.licenza_suggerimento),
				shadowOf(dialog).getMessage());
		// The dialog cannot be cancelled. Its button finishes the activity and removes the scan
		// receiver.
		assertFalse(shadowOf(dialog).isCancelable());
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().isEmpty());
	}

	@Test
	public void rulesAndFolderAreKeptAcrossStarts() throws Exception {
		start("sub/");
		tap("sub");
		click(MainTabs.paramNameTab, R.id.cb_insertBefore);
		type(MainTabs.paramNameTab, R.id.et_insertBefore, "pre_");
		// Destroying the activity runs onPause, which saves the settings. setDefaults then wipes
		// the in-memory copy, so the second start has to load them.
		controller.pause().stop().destroy();
		RenameSettings.setDefaults();

		start();
		// The folder entered before the restart is opened again.
		assertTrue(FileDialog.currentPath.endsWith("/sub"));
		assertTrue(((CheckBox) view(MainTabs.paramNameTab, R.id.cb_insertBefore)).isChecked());
		assertEquals("pre_", ((EditText) view(MainTabs.paramNameTab, R.id.et_insertBefore)).getText().toString());
	}

	@Test
	public void resetPutsTheDefaultsBackIntoTheWidgets() throws Exception {
		MainTabs activity = start();
		showTab(2);
		click(MainTabs.paramNameTab, R.id.cb_replaceWith);
		type(MainTabs.paramNameTab, R.id.et_replaceWith, "x");
		type(MainTabs.paramNameTab, R.id.et_findText, "y");
		type(MainTabs.paramExtensionTab, R.id.et_ext_findText, "z");
		click(MainTabs.paramNumberTab, R.id.rb_before_fn);
		// rb_before_fn sets mode 1; the default mode, which Reset restores, is 2.
		assertEquals(1, RenameSettings.autonumberMode);

		shadowOf(activity).clickMenuItem(R.id.menu_reset);
		idle();
		// The default rule replaces the whole name with Example_.
		assertTrue(((CheckBox) view(MainTabs.paramNameTab, R.id.cb_replaceWith)).isChecked());
		assertEquals("Example_", ((EditText) view(MainTabs.paramNameTab, R.id.et_replaceWith)).getText().toString());
		assertEquals("", ((EditText) view(MainTabs.paramNameTab, R.id.et_findText)).getText().toString());
		assertEquals("", RenameSettings.extFindText);
		assertEquals("", ((EditText) view(MainTabs.paramExtensionTab, R.id.et_ext_findText)).getText().toString());
		assertEquals(R.id.rb_after_fn, ((RadioGroup) view(MainTabs.paramNumberTab, R.id.rg_number)).getCheckedRadioButtonId());
		assertEquals(2, RenameSettings.autonumberMode);
	}

	@Test
	public void backTwiceOrExitCloses() throws Exception {
		MainTabs activity = start();
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		// After three seconds the first press has expired, so the next press only starts a new
		// wait.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());

		activity = start();
		shadowOf(activity).clickMenuItem(R.id.menu_exit);
		// Cancel leaves the activity running.
		press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		shadowOf(activity).clickMenuItem(R.id.menu_exit);
		press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().isEmpty());
	}
}
