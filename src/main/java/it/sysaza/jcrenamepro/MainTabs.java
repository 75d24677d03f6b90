/*
 * Runs the app's single activity. It puts the context, resources, preferences, action bar and the
 * four tab fragments into static fields that other classes read, keeps the action-bar tabs and the
 * ViewPager in step, and shows the licence agreement until it is accepted before starting a
 * licence check. Settings are loaded in onCreate and saved in onPause. A media-scanner broadcast
 * and the Reset menu both make the file tab read currentPath again. closeApp unregisters the scan
 * receiver and then finishes.
 */
package it.sysaza.jcrenamepro;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.a.a.a.a.LicenseChecker;
import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The starting activity: the file manager and the three rule tabs over a ViewPager, the licence
 * agreement and check, the settings kept across starts, reset and exit.
 */
public class MainTabs extends SherlockFragmentActivity {
	/** How long a first back press waits for the second. */
	private static final int EXIT_DELAY_MS = 2000;

	/**
	 * These are assigned in onCreate and then read from other classes that have no activity
	 * reference, so they are valid only once onCreate has run. For example, FileDialog shows its
	 * dialogs on appContext and its subtitle on actionBar.
	 */
	static Context appContext;
	static Resources appResources;
	static SharedPreferences prefs;
	static ActionBar actionBar;
	/**
	 * Kept here so that Reset and the scan receiver can reach each tab directly.
	 */
	static FileDialog fileDialogTab;
	static ParamName paramNameTab;
	static ParamNumber paramNumberTab;
	static ParamExtension paramExtensionTab;

	ViewPager pager;
	/**
	 * Set by the first back press; a second press while it is still set closes the app.
	 */
	boolean exitPending;
	/** Reads the folder again once the media scanner has finished. */
	final BroadcastReceiver mediaScanReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Reading the folder again shows files the scan has added. Like every openFolder call,
			// it also clears the selection and sets selectedCount back to zero.
			fileDialogTab.openFolder(FileDialog.currentPath);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These are assigned before anything else because RenameSettings and the tabs read them
		// through the static fields.
		appContext = this;
		appResources = getResources();
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		RenameSettings.loadSettings();

		// The FileDialog constructor also makes this new instance FileDialog.selectionTracker.
		fileDialogTab = new FileDialog();
		paramNameTab = new ParamName();
		paramNumberTab = new ParamNumber();
		paramExtensionTab = new ParamExtension();

		setContentView(R.layout.main_tabs);
		actionBar = getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);
		// Keeps every page alive: the File manager tab's view, made again, would read the folder and lose the selection.
		pager.setOffscreenPageLimit(adapter.getCount() - 1);
		pager.setOnPageChangeListener(new TabPageChangeListener(this));
		// Each tab gets its own TabSelectionListener. Together with TabPageChangeListener, the
		// tests show that selecting a tab moves the pager and that moving the pager selects the
		// tab.
		for (int i = 0; i < adapter.getCount(); i++)
			actionBar.addTab(actionBar.newTab().setText(adapter.getPageTitle(i)).setTabListener(new TabSelectionListener(this)));

		// The filter names a data scheme, so only broadcasts carrying a file: URI match. The
		// receiver is removed again in closeApp.
		IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_FINISHED);
		filter.addDataScheme("file");
		registerReceiver(mediaScanReceiver, filter);

		// Shown on every start until the agreement is accepted. It cannot be dismissed with back,
		// so the user must choose a button; the tests show that accepting stores the flag and
		// declining finishes the activity.
		if (!prefs.getBoolean(getString(R.string.EULA_PREF_KEY), false)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.eula_title);
			builder.setMessage(R.string.eula_text);
			builder.setCancelable(false);
			builder.setPositiveButton(R.string.btn_accept, new EulaAcceptListener(this));
			builder.setNegativeButton(R.string.btn_decline, new EulaDeclineListener(this));
			builder.show();
		}

		// The check runs on every start, whether or not the agreement has been accepted.
		new LicenseChecker().checkAccess(new LicenseCheckListener(this, (byte) 0));
	}

	/**
	 * The dialog goes through runOnUiThread so it is shown on the UI thread, whatever thread calls
	 * this method.
	 */
	final void showLicenseResult(boolean success, String message) {
		runOnUiThread(new ErrorDialogRunnable(this, success, message));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saving in onPause keeps the rules and the folder when the activity is stopped; the tests
		// show both come back after a restart.
		RenameSettings.saveSettings();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.main_tabs, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Defaults go into RenameSettings first, then each rule tab reloads its widgets from them.
		// Finally openFolder recomputes the new names under the defaults, which also clears the
		// selection.
		if (item.getItemId() == R.id.menu_reset) {
			RenameSettings.setDefaults();
			paramNameTab.loadSettings();
			paramNumberTab.loadSettings();
			paramExtensionTab.loadSettings();
			fileDialogTab.openFolder(FileDialog.currentPath);
			return true;
		}
		if (item.getItemId() == R.id.menu_exit) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.WARNING);
			builder.setMessage(R.string.msg_confirmExit);
			// The tests show that Continue finishes the activity and leaves no receiver
			// registered, while Cancel changes nothing.
			builder.setPositiveButton(R.string.btn_continue, new ReloadClickListener(this));
			builder.setNegativeButton(R.string.btn_cancel, new MainTabsNoOpListener(this));
			builder.show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		if (exitPending) {
			closeApp();
			return;
		}
		exitPending = true;
		Toast.makeText(this, R.string.msg_pressBackAgain, Toast.LENGTH_SHORT).show();
		// The flag reset is posted on this thread's looper EXIT_DELAY_MS later. The tests show
		// that a press three seconds after the first one only starts a new wait.
		new Handler().postDelayed(new ResetFlagRunnable(this), EXIT_DELAY_MS);
	}

	/**
	 * Call this at most once for each onCreate: Android's unregisterReceiver throws
	 * IllegalArgumentException for a receiver that is not registered.
	 */
	final void closeApp() {
		unregisterReceiver(mediaScanReceiver);
		finish();
	}
}
