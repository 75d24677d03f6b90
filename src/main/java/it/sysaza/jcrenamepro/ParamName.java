/*
 * Fragment tab that edits the file-name options and the sort order kept in static RenameSettings
 * fields. onResume finds each widget, fills it from RenameSettings and registers this fragment as
 * its click, text and item-selected listener. Checkbox clicks, spinner clicks, text edits and sort
 * selections each copy their value back into RenameSettings. Each of them then refreshes
 * FileDialog.selectionTracker and the selection label. A sort change also calls
 * FileSorter.sortFiles before that refresh. loadSettings refills the views from RenameSettings
 * once onResume has assigned them.
 */
package it.sysaza.jcrenamepro;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

public class ParamName extends SherlockFragment implements TextWatcher,
		View.OnClickListener, AdapterView.OnItemSelectedListener {

	/**
	 * Inflated layout, kept for widget lookups in onResume and loadSettings.
	 */
	private View rootView;
	/**
	 * Static, so it refers to the preview of the ParamName instance resumed most recently; it is
	 * null before the first onResume.
	 */
	protected static TextView preview;
	// Name
	private CheckBox replaceWithBox, findAndReplaceBox, leftCropBox,
			rightCropBox, insertBeforeBox, insertAfterBox;
	private EditText replaceWithText, findText, replaceText, insertBeforeText,
			insertAfterText;
	/**
	 * Crop spinners report changes through onClick, not a text watcher.
	 */
	private MyNumberSpinner leftCropSpinner, rightCropSpinner;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment's container adds the view.
		rootView = inflater.inflate(R.layout.param_name, container, false);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		preview = (TextView) rootView.findViewById(R.id.tv_preview);

		// Sort mode
		Spinner spinner = (Spinner) rootView.findViewById(R.id.spinner_sort);
		// onItemSelected stores the position as sortMode, and here sortMode is used as the
		// position, so both sides treat a sort mode as a spinner index.
		spinner.setSelection(RenameSettings.sortMode);
		spinner.setOnItemSelectedListener(this);

		// Name
		replaceWithBox = (CheckBox) rootView.findViewById(R.id.cb_replaceWith);
		// setChecked does not trigger the OnClickListener, so restoring the box does not write the
		// flag back.
		replaceWithBox.setChecked(RenameSettings.replaceWithEnabled);
		replaceWithBox.setOnClickListener(this);

		replaceWithText = (EditText) rootView.findViewById(R.id.et_replaceWith);
		// A text field is editable only while its box is checked; onClick keeps that pairing.
		replaceWithText.setEnabled(RenameSettings.replaceWithEnabled);
		// A watcher left by an earlier resume is taken off first, so each field keeps one.
		// The text is set before the watcher is added. afterTextChanged reads all five text
		// fields, and firing it before the later ones are assigned would throw a
		// NullPointerException.
		replaceWithText.removeTextChangedListener(this);
		replaceWithText.setText(RenameSettings.replaceWithText);
		replaceWithText.addTextChangedListener(this);

		findAndReplaceBox = (CheckBox) rootView
				.findViewById(R.id.cb_findAndReplace);
		findAndReplaceBox.setChecked(RenameSettings.findAndReplaceEnabled);
		findAndReplaceBox.setOnClickListener(this);

		findText = (EditText) rootView.findViewById(R.id.et_findText);
		findText.setEnabled(RenameSettings.findAndReplaceEnabled);
		findText.removeTextChangedListener(this);
		findText.setText(RenameSettings.findText);
		findText.addTextChangedListener(this);

		replaceText = (EditText) rootView.findViewById(R.id.et_replaceText);
		replaceText.setEnabled(RenameSettings.findAndReplaceEnabled);
		replaceText.removeTextChangedListener(this);
		replaceText.setText(RenameSettings.replaceText);
		replaceText.addTextChangedListener(this);

		leftCropBox = (CheckBox) rootView.findViewById(R.id.cb_leftCrop);
		leftCropBox.setChecked(RenameSettings.leftCropEnabled);
		leftCropBox.setOnClickListener(this);

		// A click on either crop spinner reaches the else branch of onClick, which stores both
		// counts.
		leftCropSpinner = (MyNumberSpinner) rootView
				.findViewById(R.id.nsp_leftCrop);
		leftCropSpinner.setEnabled(RenameSettings.leftCropEnabled);
		leftCropSpinner.setValue(RenameSettings.leftCropCount);
		leftCropSpinner.setOnClickListener(this);

		rightCropBox = (CheckBox) rootView.findViewById(R.id.cb_rightCrop);
		rightCropBox.setChecked(RenameSettings.rightCropEnabled);
		rightCropBox.setOnClickListener(this);

		rightCropSpinner = (MyNumberSpinner) rootView
				.findViewById(R.id.nsp_rightCrop);
		rightCropSpinner.setEnabled(RenameSettings.rightCropEnabled);
		rightCropSpinner.setValue(RenameSettings.rightCropCount);
		rightCropSpinner.setOnClickListener(this);

		insertBeforeBox = (CheckBox) rootView
				.findViewById(R.id.cb_insertBefore);
		insertBeforeBox.setChecked(RenameSettings.insertBeforeEnabled);
		insertBeforeBox.setOnClickListener(this);

		insertBeforeText = (EditText) rootView.findViewById(R.id.et_insertBefore);
		insertBeforeText.setEnabled(RenameSettings.insertBeforeEnabled);
		insertBeforeText.removeTextChangedListener(this);
		insertBeforeText.setText(RenameSettings.insertBeforeText);
		insertBeforeText.addTextChangedListener(this);

		insertAfterBox = (CheckBox) rootView.findViewById(R.id.cb_insertAfter);
		insertAfterBox.setChecked(RenameSettings.insertAfterEnabled);
		insertAfterBox.setOnClickListener(this);

		insertAfterText = (EditText) rootView.findViewById(R.id.et_insertAfter);
		insertAfterText.setEnabled(RenameSettings.insertAfterEnabled);
		insertAfterText.removeTextChangedListener(this);
		insertAfterText.setText(RenameSettings.insertAfterText);
		insertAfterText.addTextChangedListener(this);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Refresh the file list and the selection label whenever this tab
		// becomes visible.
		super.setUserVisibleHint(isVisibleToUser);

		if (isVisibleToUser) {
			// Skipped when this tab becomes visible before its first onResume, since preview is
			// still null then.
			if (preview != null) {
				// Remove textview focus
				preview.setFocusableInTouchMode(true);
				preview.requestFocus();
			}
			// Refreshing here picks up settings changed on another tab while this one was hidden.
			FileDialog.selectionTracker.refreshAdapter();
			FileDialog.updateSelectionLabel();
		}
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Only the field that holds this Editable is copied back, so a setText in loadSettings does
		// not write the other fields' old texts over the settings being loaded.
		if (editable == replaceWithText.getText())
			RenameSettings.replaceWithText = replaceWithText.getText().toString();
		// For example, an edit in the find field hands over findText's Editable, so only
		// RenameSettings.findText is updated.
		if (editable == findText.getText())
			RenameSettings.findText = findText.getText().toString();
		if (editable == replaceText.getText())
			RenameSettings.replaceText = replaceText.getText().toString();
		if (editable == insertBeforeText.getText())
			RenameSettings.insertBeforeText = insertBeforeText.getText().toString();
		if (editable == insertAfterText.getText())
			RenameSettings.insertAfterText = insertAfterText.getText().toString();
		// The setting is stored before the refresh, so anything refreshAdapter reads from
		// RenameSettings already holds the new text.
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
	public void onClick(View v) {
		// Each checkbox branch enables its input to match the box and records the checked state.
		if (v.getId() == R.id.cb_replaceWith) {
			replaceWithText.setEnabled(((CheckBox) v).isChecked());
			RenameSettings.replaceWithEnabled = ((CheckBox) v).isChecked();
		} else if (v.getId() == R.id.cb_findAndReplace) {
			// The find-and-replace box governs two inputs at once.
			findText.setEnabled(((CheckBox) v).isChecked());
			replaceText.setEnabled(((CheckBox) v).isChecked());
			RenameSettings.findAndReplaceEnabled = ((CheckBox) v).isChecked();
		} else if (v.getId() == R.id.cb_leftCrop) {
			leftCropSpinner.setEnabled(((CheckBox) v).isChecked());
			RenameSettings.leftCropEnabled = ((CheckBox) v).isChecked();
		} else if (v.getId() == R.id.cb_rightCrop) {
			rightCropSpinner.setEnabled(((CheckBox) v).isChecked());
			RenameSettings.rightCropEnabled = ((CheckBox) v).isChecked();
		} else if (v.getId() == R.id.cb_insertBefore) {
			insertBeforeText.setEnabled(((CheckBox) v).isChecked());
			RenameSettings.insertBeforeEnabled = ((CheckBox) v).isChecked();
		} else if (v.getId() == R.id.cb_insertAfter) {
			insertAfterText.setEnabled(((CheckBox) v).isChecked());
			RenameSettings.insertAfterEnabled = ((CheckBox) v).isChecked();
		} else {
			// Any other clicked view, here the two crop spinners, stores both counts, so clicking
			// one re-reads the other as well.
			RenameSettings.leftCropCount = leftCropSpinner.getValue();
			RenameSettings.rightCropCount = rightCropSpinner.getValue();
		}

		// Runs after every branch, including the spinner branch.
		FileDialog.selectionTracker.refreshAdapter();
		FileDialog.updateSelectionLabel();
	}

	/**
	 * Each setText fires afterTextChanged while the watchers are attached, storing the same text
	 * again and refreshing. setChecked fires no click, so checkbox states are not rewritten.
	 * Before onResume has assigned the widgets, the first field access throws NullPointerException
	 * and the empty catch absorbs it, leaving the remaining views unchanged.
	 */
	protected final void loadSettings() {
		try {
			// Sort mode
			((Spinner) rootView.findViewById(R.id.spinner_sort))
					.setSelection(RenameSettings.sortMode);

			// Name
			replaceWithBox.setChecked(RenameSettings.replaceWithEnabled);
			replaceWithText.setEnabled(RenameSettings.replaceWithEnabled);
			replaceWithText.setText(RenameSettings.replaceWithText);
			findAndReplaceBox.setChecked(RenameSettings.findAndReplaceEnabled);
			findText.setEnabled(RenameSettings.findAndReplaceEnabled);
			findText.setText(RenameSettings.findText);
			replaceText.setEnabled(RenameSettings.findAndReplaceEnabled);
			replaceText.setText(RenameSettings.replaceText);
			leftCropBox.setChecked(RenameSettings.leftCropEnabled);
			leftCropSpinner.setEnabled(RenameSettings.leftCropEnabled);
			leftCropSpinner.setValue(RenameSettings.leftCropCount);
			rightCropBox.setChecked(RenameSettings.rightCropEnabled);
			rightCropSpinner.setEnabled(RenameSettings.rightCropEnabled);
			rightCropSpinner.setValue(RenameSettings.rightCropCount);
			insertBeforeBox.setChecked(RenameSettings.insertBeforeEnabled);
			insertBeforeText.setEnabled(RenameSettings.insertBeforeEnabled);
			insertBeforeText.setText(RenameSettings.insertBeforeText);
			insertAfterBox.setChecked(RenameSettings.insertAfterEnabled);
			insertAfterText.setEnabled(RenameSettings.insertAfterEnabled);
			insertAfterText.setText(RenameSettings.insertAfterText);
		} catch (Exception ex) {
		}
	}

	@Override
	public void onItemSelected(AdapterView parent, View v, int position,
			long id) {
		// Only the sort spinner changes sortMode and re-sorts, and the sort finishes before the
		// adapter refresh below; the refresh runs for any spinner that reports a selection.
		if (parent.getId() == R.id.spinner_sort) {
			RenameSettings.sortMode = position;
			FileSorter.sortFiles();
		}

		FileDialog.selectionTracker.refreshAdapter();
		FileDialog.updateSelectionLabel();
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}
}
