/*
 * Fragment tab that edits the extension options kept in static RenameSettings fields: the ext*
 * enable flags, texts and crop counts. onResume looks up every widget, copies the stored settings
 * into it and registers this fragment as its click and text listener. The callbacks then copy each
 * user change back into RenameSettings. After every change, and whenever the tab becomes visible,
 * FileDialog.selectionTracker is refreshed and the selection label is updated. loadSettings pushes
 * RenameSettings into the views again and works only after onResume has assigned them. While the
 * tracker reports a missing extension, each edit shows a toast.
 */
package it.sysaza.jcrenamepro;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;

public class ParamExtension extends SherlockFragment implements TextWatcher, View.OnClickListener {

	/**
	 * Inflated layout, kept so that onResume and loadSettings can look up the widgets.
	 */
	private View rootView;
	/**
	 * Static, so it holds the preview of whichever ParamExtension instance resumed last; it stays
	 * null until the first onResume, which is why setUserVisibleHint checks it.
	 */
	protected static TextView preview;
	// Extension
	private CheckBox replaceWithBox, findAndReplaceBox,
			leftCropBox, rightCropBox, insertBeforeBox, insertAfterBox;
	private EditText replaceWithText, findText, replaceText,
			insertBeforeText, insertAfterText;
	/**
	 * The crop counts get a click listener rather than a text watcher, so their values are stored
	 * only from onClick.
	 */
	private MyNumberSpinner leftCropSpinner, rightCropSpinner;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {super.onCreate(savedInstanceState);}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment's container adds the returned view itself.
		rootView = inflater.inflate(R.layout.param_extension, container, false);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

	    // Widgets are looked up on every resume, so the fields always point at the views of the
	    // current rootView.
	    preview = (TextView) rootView.findViewById(R.id.tv_preview);
	    
	    // Extension
	    replaceWithBox = (CheckBox) rootView.findViewById(R.id.cb_ext_replaceWith);
	    // setChecked does not call the OnClickListener, so restoring the box here writes nothing
	    // back to RenameSettings.
	    replaceWithBox.setChecked(RenameSettings.extReplaceWithEnabled);
	    replaceWithBox.setOnClickListener(this);
	    
	    replaceWithText = (EditText) rootView.findViewById(R.id.et_ext_replaceWith);
	    // A text field is editable only while its box is checked; onClick keeps this pairing when
	    // the box is toggled.
	    replaceWithText.setEnabled(RenameSettings.extReplaceWithEnabled);
	    // A watcher left by an earlier resume is taken off first, so each field keeps one.
	    // The text is set before the watcher is added. afterTextChanged reads all five text
	    // fields, so if it ran now, before the later fields are assigned, it would throw a
	    // NullPointerException.
	    replaceWithText.removeTextChangedListener(this);
	    replaceWithText.setText(RenameSettings.extReplaceWithText);
	    replaceWithText.addTextChangedListener(this);
	    
	    findAndReplaceBox = (CheckBox) rootView.findViewById(R.id.cb_ext_findAndReplace);
	    findAndReplaceBox.setChecked(RenameSettings.extFindAndReplaceEnabled);
	    findAndReplaceBox.setOnClickListener(this);
	    
	    findText = (EditText) rootView.findViewById(R.id.et_ext_findText);
	    findText.setEnabled(RenameSettings.extFindAndReplaceEnabled);
	    findText.removeTextChangedListener(this);
	    findText.setText(RenameSettings.extFindText);
	    findText.addTextChangedListener(this);
	    
	    replaceText = (EditText) rootView.findViewById(R.id.et_ext_replaceText);
	    replaceText.setEnabled(RenameSettings.extFindAndReplaceEnabled);
	    replaceText.removeTextChangedListener(this);
	    replaceText.setText(RenameSettings.extReplaceText);
	    replaceText.addTextChangedListener(this);
	    
	    leftCropBox = (CheckBox) rootView.findViewById(R.id.cb_ext_leftCrop);
	    leftCropBox.setChecked(RenameSettings.extLeftCropEnabled);
	    leftCropBox.setOnClickListener(this);
	    
	    // A click on either crop spinner lands in the else branch of onClick, which stores both
	    // counts.
	    leftCropSpinner = (MyNumberSpinner) rootView.findViewById(R.id.nsp_ext_leftCrop);
	    leftCropSpinner.setEnabled(RenameSettings.extLeftCropEnabled);
	    leftCropSpinner.setValue(RenameSettings.extLeftCropCount);
	    leftCropSpinner.setOnClickListener(this);
	    
	    rightCropBox = (CheckBox) rootView.findViewById(R.id.cb_ext_rightCrop);
	    rightCropBox.setChecked(RenameSettings.extRightCropEnabled);
	    rightCropBox.setOnClickListener(this);
	    
	    rightCropSpinner = (MyNumberSpinner) rootView.findViewById(R.id.nsp_ext_rightCrop);
	    rightCropSpinner.setEnabled(RenameSettings.extRightCropEnabled);
	    rightCropSpinner.setValue(RenameSettings.extRightCropCount);
	    rightCropSpinner.setOnClickListener(this);
	    
	    insertBeforeBox = (CheckBox) rootView.findViewById(R.id.cb_ext_insertBefore);
	    insertBeforeBox.setChecked(RenameSettings.extInsertBeforeEnabled);
	    insertBeforeBox.setOnClickListener(this);
	    
	    insertBeforeText = (EditText) rootView.findViewById(R.id.et_ext_insertBefore);
	    insertBeforeText.setEnabled(RenameSettings.extInsertBeforeEnabled);
	    insertBeforeText.removeTextChangedListener(this);
	    insertBeforeText.setText(RenameSettings.extInsertBeforeText);
	    insertBeforeText.addTextChangedListener(this);
	    
	    insertAfterBox = (CheckBox) rootView.findViewById(R.id.cb_ext_insertAfter);
	    insertAfterBox.setChecked(RenameSettings.extInsertAfterEnabled);
	    insertAfterBox.setOnClickListener(this);
	    
	    insertAfterText = (EditText) rootView.findViewById(R.id.et_ext_insertAfter);
	    insertAfterText.setEnabled(RenameSettings.extInsertAfterEnabled);
	    insertAfterText.removeTextChangedListener(this);
	    insertAfterText.setText(RenameSettings.extInsertAfterText);
	    insertAfterText.addTextChangedListener(this);
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser){
		// Refresh the file list and the selection label whenever this tab becomes visible.
		super.setUserVisibleHint(isVisibleToUser);
		
		if(isVisibleToUser){
			// preview is null if the tab becomes visible before this class's first onResume, so
			// the focus move is skipped then.
			if (preview != null){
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
		// Only the field that holds this Editable is copied back, so a setText in loadSettings does
		// not write the other fields' old texts over the settings being loaded.
		if (editable == replaceWithText.getText())
			RenameSettings.extReplaceWithText = replaceWithText.getText().toString();
		// For example, typing in the find field passes findText's Editable, so only extFindText
		// changes and the other four texts keep their stored values.
		if (editable == findText.getText())
			RenameSettings.extFindText = findText.getText().toString();
		if (editable == replaceText.getText())
			RenameSettings.extReplaceText = replaceText.getText().toString();
		if (editable == insertBeforeText.getText())
			RenameSettings.extInsertBeforeText = insertBeforeText.getText().toString();
		if (editable == insertAfterText.getText())
			RenameSettings.extInsertAfterText = insertAfterText.getText().toString();
		// The setting is stored before refreshAdapter runs, so anything it reads from
		// RenameSettings already holds the new text. The toast check runs last, so each keystroke
		// made while extensionMissing is true shows another toast.
		FileDialog.selectionTracker.refreshAdapter();
		FileDialog.updateSelectionLabel();
		showMissedExtensionToast();
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}
	
	/**
	 * Each checkbox branch enables its input to match the box and stores the checked state; every
	 * branch then falls through to the same refresh and toast check.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.cb_ext_replaceWith){
			replaceWithText.setEnabled(((CheckBox) v).isChecked());
			RenameSettings.extReplaceWithEnabled = ((CheckBox) v).isChecked();
		} else if (v.getId() == R.id.cb_ext_findAndReplace){
			// One box governs two inputs: both the find field and the replace field.
			findText.setEnabled(((CheckBox) v).isChecked());
			replaceText.setEnabled(((CheckBox) v).isChecked());
			RenameSettings.extFindAndReplaceEnabled = ((CheckBox) v).isChecked();
	  	} else if (v.getId() == R.id.cb_ext_leftCrop){
			leftCropSpinner.setEnabled(((CheckBox) v).isChecked());
			RenameSettings.extLeftCropEnabled = ((CheckBox) v).isChecked();
	  	} else if (v.getId() == R.id.cb_ext_rightCrop){
			rightCropSpinner.setEnabled(((CheckBox) v).isChecked());
			RenameSettings.extRightCropEnabled = ((CheckBox) v).isChecked();
	  	} else if (v.getId() == R.id.cb_ext_insertBefore){
			insertBeforeText.setEnabled(((CheckBox) v).isChecked());
			RenameSettings.extInsertBeforeEnabled = ((CheckBox) v).isChecked();
	  	} else if (v.getId() == R.id.cb_ext_insertAfter){
			insertAfterText.setEnabled(((CheckBox) v).isChecked());
			RenameSettings.extInsertAfterEnabled = ((CheckBox) v).isChecked();
	  	} else {
	  		// Any other clicked view, here the two crop spinners registered in onResume, stores
	  		// both counts at once, so a click on the left spinner also re-reads the right one.
	  		RenameSettings.extLeftCropCount = leftCropSpinner.getValue();
	  		RenameSettings.extRightCropCount = rightCropSpinner.getValue();
	  	}
		
		FileDialog.selectionTracker.refreshAdapter();
		FileDialog.updateSelectionLabel();
		showMissedExtensionToast();
	}
	
	/**
	 * Static, so it takes MainTabs.appContext instead of the fragment's context; the message
	 * appears only while the shared tracker's extensionMissing flag is true.
	 */
	private static void showMissedExtensionToast(){
		// Warn the user when the current settings leave a file without extension
		if (FileDialog.selectionTracker.extensionMissing)
			Toast.makeText(MainTabs.appContext, R.string.msg_missed_extension, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Each setText fires afterTextChanged while the watchers from onResume are attached, which
	 * stores the same text again, refreshes and may show the toast. setChecked fires no click, so
	 * checkbox states are not written back. If it is called before onResume has assigned the
	 * widgets, the first line throws NullPointerException, the empty catch absorbs it and no view
	 * changes.
	 */
	protected final void loadSettings(){
		try{
			// Extension
		    replaceWithBox.setChecked(RenameSettings.extReplaceWithEnabled);
		    // Enabled state is set before the text, matching the order used in onResume.
		    replaceWithText.setEnabled(RenameSettings.extReplaceWithEnabled);
		    replaceWithText.setText(RenameSettings.extReplaceWithText);
		    findAndReplaceBox.setChecked(RenameSettings.extFindAndReplaceEnabled);
		    findText.setEnabled(RenameSettings.extFindAndReplaceEnabled);
		    findText.setText(RenameSettings.extFindText);
		    replaceText.setEnabled(RenameSettings.extFindAndReplaceEnabled);
		    replaceText.setText(RenameSettings.extReplaceText);
		    leftCropBox.setChecked(RenameSettings.extLeftCropEnabled);
		    leftCropSpinner.setEnabled(RenameSettings.extLeftCropEnabled);
		    leftCropSpinner.setValue(RenameSettings.extLeftCropCount);
		    rightCropBox.setChecked(RenameSettings.extRightCropEnabled);
		    rightCropSpinner.setEnabled(RenameSettings.extRightCropEnabled);
		    rightCropSpinner.setValue(RenameSettings.extRightCropCount);
		    insertBeforeBox.setChecked(RenameSettings.extInsertBeforeEnabled);
		    insertBeforeText.setEnabled(RenameSettings.extInsertBeforeEnabled);
		    insertBeforeText.setText(RenameSettings.extInsertBeforeText);
		    insertAfterBox.setChecked(RenameSettings.extInsertAfterEnabled);
		    insertAfterText.setEnabled(RenameSettings.extInsertAfterEnabled);
		    insertAfterText.setText(RenameSettings.extInsertAfterText);
		}catch(Exception ex){}
	}
}
