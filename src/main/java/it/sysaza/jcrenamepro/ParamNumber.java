/*
 * Fragment tab for the numbering options: a radio group selects RenameSettings.autonumberMode from
 * 0 to 3, and three number spinners hold startAt, increment and zeroFillWidth. onResume maps the
 * stored mode to a radio button, sets each spinner's limits and value, and enables the spinners
 * only when the mode is not 0. User changes come back through onCheckedChanged, through onClick
 * and, for a typed start value, through afterTextChanged. Each of these refreshes
 * FileDialog.selectionTracker and the selection label. loadSettings rebuilds the same view state
 * from RenameSettings.
 */
package it.sysaza.jcrenamepro;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

public class ParamNumber extends SherlockFragment implements TextWatcher,
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * Inflated layout, kept for widget lookups in onResume and loadSettings.
	 */
	private View rootView;
	/**
	 * Static, so it refers to the preview of the most recently resumed ParamNumber; it is null
	 * before the first onResume.
	 */
	protected static TextView preview;
	// Number
	private MyNumberSpinner startAtSpinner, incrementSpinner, zeroFillSpinner;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.param_number, container, false);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		preview = (TextView) rootView.findViewById(R.id.tv_preview);

		// Number
		if (RenameSettings.autonumberMode != 0) {
			// Mode 1 checks before, 2 after and 3 free; 0 and any other value check rb_no_Number.
			// These calls run before the listener is attached, so on the first resume
			// onCheckedChanged, which uses spinners not yet looked up, is not called.
			if (RenameSettings.autonumberMode == 2)
				((RadioGroup) rootView.findViewById(R.id.rg_number))
						.check(R.id.rb_after_fn);
			else if (RenameSettings.autonumberMode == 1)
				((RadioGroup) rootView.findViewById(R.id.rg_number))
						.check(R.id.rb_before_fn);
			else if (RenameSettings.autonumberMode == 3)
				((RadioGroup) rootView.findViewById(R.id.rg_number))
						.check(R.id.rb_free);
			else
				((RadioGroup) rootView.findViewById(R.id.rg_number))
						.check(R.id.rb_no_Number);
		} else
			((RadioGroup) rootView.findViewById(R.id.rg_number))
					.check(R.id.rb_no_Number);

		((RadioGroup) rootView.findViewById(R.id.rg_number))
				.setOnCheckedChangeListener(this);
		((RadioButton) rootView.findViewById(R.id.rb_free)).setText(Html
				.fromHtml(MainTabs.appResources
						.getString(R.string.rb_free_html)));

		// Any mode other than 0 enables all three spinners, the same rule onCheckedChanged
		// applies.
		boolean enabled = RenameSettings.autonumberMode != 0;

		startAtSpinner = (MyNumberSpinner) rootView
				.findViewById(R.id.nsp_startAt);
		// The start value is limited to 0..99999 and can be typed. Only this spinner gets a text
		// watcher, so typed values reach RenameSettings through afterTextChanged.
		startAtSpinner.setMinimum(0);
		startAtSpinner.setMaximum(99999);
		startAtSpinner.enableTextInput();
		startAtSpinner.setValue(RenameSettings.startAt);
		startAtSpinner.setOnClickListener(this);
		startAtSpinner.setEnabled(enabled);
		startAtSpinner.addTextWatcher(this);

		incrementSpinner = (MyNumberSpinner) rootView
				.findViewById(R.id.nsp_increment);
		// The increment is at least 1 and is stored only from onClick, since no text watcher is
		// added.
		incrementSpinner.setMinimum(1);
		incrementSpinner.setValue(RenameSettings.increment);
		incrementSpinner.setOnClickListener(this);
		incrementSpinner.setEnabled(enabled);

		zeroFillSpinner = (MyNumberSpinner) rootView
				.findViewById(R.id.nsp_zeroFill);
		// The zero-fill width is at least 2, and like the increment it is stored only from
		// onClick.
		zeroFillSpinner.setMinimum(2);
		zeroFillSpinner.setValue(RenameSettings.zeroFillWidth);
		zeroFillSpinner.setOnClickListener(this);
		zeroFillSpinner.setEnabled(enabled);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Refresh the file list and the selection label whenever this tab becomes visible.
		super.setUserVisibleHint(isVisibleToUser);

		if (isVisibleToUser) {
			// Skipped if the tab becomes visible before the first onResume has set preview.
			if (preview != null) {
				// Remove textview focus
				preview.setFocusableInTouchMode(true);
				preview.requestFocus();
			}
			FileDialog.selectionTracker.refreshAdapter();
			FileDialog.updateSelectionLabel();
		}
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Reads the spinner's value rather than the Editable, since startAtSpinner is the only
		// watched input.
		RenameSettings.startAt = startAtSpinner.getValue();
		FileDialog.selectionTracker.refreshAdapter();
		FileDialog.updateSelectionLabel();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// An id not listed leaves autonumberMode unchanged, and the enabling below then follows
		// the old mode.
		switch (checkedId) {
		case R.id.rb_no_Number:
			RenameSettings.autonumberMode = 0;
			break;
		case R.id.rb_before_fn:
			RenameSettings.autonumberMode = 1;
			break;
		case R.id.rb_after_fn:
			RenameSettings.autonumberMode = 2;
			break;
		case R.id.rb_free:
			RenameSettings.autonumberMode = 3;
			break;
		}

		// Mode 0 disables all three spinners; modes 1 to 3 enable them.
		if (RenameSettings.autonumberMode == 0) {
			startAtSpinner.setEnabled(false);
			incrementSpinner.setEnabled(false);
			zeroFillSpinner.setEnabled(false);
		} else {
			startAtSpinner.setEnabled(true);
			incrementSpinner.setEnabled(true);
			zeroFillSpinner.setEnabled(true);
		}

		FileDialog.selectionTracker.refreshAdapter();
		FileDialog.updateSelectionLabel();
	}

	@Override
	public void onClick(View v) {
		// Every registered spinner click stores all three values, so it does not matter which
		// spinner was clicked.
		RenameSettings.startAt = startAtSpinner.getValue();
		RenameSettings.increment = incrementSpinner.getValue();
		RenameSettings.zeroFillWidth = zeroFillSpinner.getValue();
		FileDialog.selectionTracker.refreshAdapter();
		FileDialog.updateSelectionLabel();
	}

	/**
	 * RadioGroup.check calls onCheckedChanged here when the checked button changes, because the
	 * listener from onResume is attached; that stores the same mode and sets enabled states that
	 * are set again below. If the spinners are not yet assigned, the first setValue throws
	 * NullPointerException, which the empty catch absorbs after the radio group has already been
	 * updated.
	 */
	protected final void loadSettings() {
		try {
			// Number
			if (RenameSettings.autonumberMode != 0) {
				if (RenameSettings.autonumberMode == 2)
					((RadioGroup) rootView.findViewById(R.id.rg_number))
							.check(R.id.rb_after_fn);
				else if (RenameSettings.autonumberMode == 1)
					((RadioGroup) rootView.findViewById(R.id.rg_number))
							.check(R.id.rb_before_fn);
				else if (RenameSettings.autonumberMode == 3)
					((RadioGroup) rootView.findViewById(R.id.rg_number))
							.check(R.id.rb_free);
				else
					((RadioGroup) rootView.findViewById(R.id.rg_number))
							.check(R.id.rb_no_Number);
			} else
				((RadioGroup) rootView.findViewById(R.id.rg_number))
						.check(R.id.rb_no_Number);
			((RadioButton) rootView.findViewById(R.id.rb_free)).setText(Html
					.fromHtml(MainTabs.appResources
							.getString(R.string.rb_free_html)));

			// The same enabling rule as in onResume, recomputed from the mode just loaded.
			boolean enabled = RenameSettings.autonumberMode != 0;
			startAtSpinner.setValue(RenameSettings.startAt);
			startAtSpinner.setEnabled(enabled);
			incrementSpinner.setValue(RenameSettings.increment);
			incrementSpinner.setEnabled(enabled);
			zeroFillSpinner.setValue(RenameSettings.zeroFillWidth);
			zeroFillSpinner.setEnabled(enabled);
		} catch (Exception ex) {
		}
	}
}
