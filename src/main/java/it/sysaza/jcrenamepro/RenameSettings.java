/*
 * Holds every renaming option as static fields that NameBuilder.applyRename reads for each
 * selected file, one group for the base name and one for the extension. setDefaults fills them
 * with fixed starting values, loadSettings reads them back from MainTabs.prefs with the same
 * defaults for missing keys, and saveSettings writes them out together with
 * FileDialog.currentPath. Because the state is static and shared, whichever of setDefaults or
 * loadSettings ran last decides the values, and MainTabs.prefs, appResources and appContext must
 * already be assigned before any of these methods runs.
 */
package it.sysaza.jcrenamepro;

import android.content.SharedPreferences;
import android.os.Environment;

////////////////////////////////////////////////////////////////////////////////
//
//  RenameSettings class
// ---------------------------------------------------------------------------
//  This class contains the fields that store all the renaming settings.
//  These fields can be written to and read from Shared Preferences.
//
/////////////////////////////////////////////////////////////////////////////

public final class RenameSettings
{
	/**
	 * autonumberMode sets where applyRename puts the counter: 0 means none, 1 before the name, 2
	 * after it, and any other value replaces each %n. The counter starts at startAt, grows by
	 * increment after each selected file and is zero-filled to zeroFillWidth, so startAt 1,
	 * increment 1 and width 2 give 01, 02, 03. The crop counts remove that many characters from
	 * the start or end of the base name, clamped to its length: left 2 turns "holiday" into
	 * "liday", right 3 turns "ab" into an empty name.
	 */
	protected static int autonumberMode,
						sortMode,
	                    leftCropCount,
	                    rightCropCount,
	                    startAt,
	                    increment,
	                    zeroFillWidth;

	/**
	 * findText being empty turns find-and-replace off even when it is enabled; the replace is a
	 * literal substring replace of every occurrence, not a pattern.
	 */
	protected static String replaceWithText,
	                        insertBeforeText,
	                        insertAfterText,
	                        findText,
	                        replaceText;

	/**
	 * Each flag gates one step, applied in the order replace-with, find and replace, left crop,
	 * right crop, insert before, insert after, then numbering, so with replace-with on the
	 * original base name is gone before any later step sees it.
	 */
	protected static boolean replaceWithEnabled,
							 findAndReplaceEnabled,
							 leftCropEnabled,
							 rightCropEnabled,
							 insertBeforeEnabled,
							 insertAfterEnabled;

	/**
	 * Same operations applied to the text after the last dot; replace-with here also gives an
	 * extension to a file that had none.
	 */
	protected static String extReplaceWithText,
	                        extInsertBeforeText,
	                        extInsertAfterText,
	                        extFindText,
	                        extReplaceText;

	/**
	 * If these steps leave an empty extension for a file that had one, applyRename sets
	 * NameBuilder.extensionDropped and writes the name with no dot.
	 */
	protected static boolean extReplaceWithEnabled,
							 extFindAndReplaceEnabled,
							 extLeftCropEnabled,
							 extRightCropEnabled,
	extInsertBeforeEnabled,
	extInsertAfterEnabled;

	/**
	 * Characters cut from the start or end of the extension, clamped like the base-name counts; 0
	 * or less skips the crop.
	 */
	protected static int extLeftCropCount, extRightCropCount;

	/**
	 * Resets every option to fixed values: numbering appended from 1 by 1 with width 2,
	 * replace-with on with the example text, and every other step off. The browsing path goes back
	 * to the external storage root.
	 */
	protected static void setDefaults() {
		FileDialog.currentPath      = Environment.getExternalStorageDirectory().toString();
		autonumberMode     	   	  	= 2;
		sortMode 				   	= 1;
		replaceWithEnabled    	  	= true;
		// Reads through MainTabs.appContext, so that context must exist; the same resource text is
		// the fallback in loadSettings.
		replaceWithText       	  	= MainTabs.appContext.getResources().getString(R.string.msg_example);
		findAndReplaceEnabled   	= false;
		findText               	  	= "";
		replaceText            	  	= "";
		leftCropEnabled    	   	  	= false;
		leftCropCount          	  	= 0;
	    rightCropEnabled   		    = false;
        rightCropCount			 	= 0;
		insertBeforeEnabled		   	= false;
		insertBeforeText		  	= "";
		insertAfterEnabled 		  	= false;
		insertAfterText     	  	= "";
 		startAt       				= 1;
 		increment     				= 1;
 		zeroFillWidth       		= 2;
		extReplaceWithEnabled 	  = false;
		extReplaceWithText    	  = "";
		extFindAndReplaceEnabled  = false;
		extFindText           	  = "";
		extReplaceText        	  = "";
		extLeftCropEnabled 	   	  = false;
		extLeftCropCount       	  = 0;
		extRightCropEnabled    	  = false;
        extRightCropCount     	  = 0;
		extInsertBeforeEnabled	  = false;
		extInsertBeforeText	      = "";
		extInsertAfterEnabled  	  = false;
		extInsertAfterText  	  = "";
	}

	/**
	 * Reads each option with the key saveSettings writes and the default setDefaults uses, so a
	 * fresh install starts in the same state as setDefaults. Keys are resource strings, so
	 * changing one in resources orphans the stored value, and a key stored under another type
	 * makes the typed getter throw ClassCastException.
	 */
	protected static void loadSettings() {
		FileDialog.currentPath    = MainTabs.prefs.getString(MainTabs.appResources.getString(R.string.PKR_lastPath),
		                            Environment.getExternalStorageDirectory().toString());
		autonumberMode     	   	  = MainTabs.prefs.getInt(MainTabs.appResources.getString(R.string.PKR_autonumberMode), 2);
		sortMode 				  = MainTabs.prefs.getInt(MainTabs.appResources.getString(R.string.PKR_sortMode), 1);
		replaceWithEnabled    	  = MainTabs.prefs.getBoolean(MainTabs.appResources.getString(R.string.PKR_replaceWith_cb), true);
		replaceWithText       	  = MainTabs.prefs.getString(MainTabs.appResources.getString(R.string.PKR_replaceWith_et),
									  MainTabs.appContext.getResources().getString(R.string.msg_example));
		findAndReplaceEnabled     = MainTabs.prefs.getBoolean(MainTabs.appResources.getString(R.string.PKR_findAndReplace_cb), false);
		findText               	  = MainTabs.prefs.getString(MainTabs.appResources.getString(R.string.PKR_findText_et), "");
		replaceText            	  = MainTabs.prefs.getString(MainTabs.appResources.getString(R.string.PKR_replaceText_et), "");
		leftCropEnabled    	   	  = MainTabs.prefs.getBoolean(MainTabs.appResources.getString(R.string.PKR_leftCrop_cb), false);
		leftCropCount          	  = MainTabs.prefs.getInt(MainTabs.appResources.getString(R.string.PKR_leftCrop_nsp), 0);
	    rightCropEnabled   		  = MainTabs.prefs.getBoolean(MainTabs.appResources.getString(R.string.PKR_rightCrop_cb), false);
        rightCropCount			  = MainTabs.prefs.getInt(MainTabs.appResources.getString(R.string.PKR_rightCrop_nsp), 0);
		insertBeforeEnabled		  = MainTabs.prefs.getBoolean(MainTabs.appResources.getString(R.string.PKR_insertBefore_cb), false);
		insertBeforeText		  = MainTabs.prefs.getString(MainTabs.appResources.getString(R.string.PKR_insertBefore_et), "");
		insertAfterEnabled 		  = MainTabs.prefs.getBoolean(MainTabs.appResources.getString(R.string.PKR_insertAfter_cb), false);
		insertAfterText     	  = MainTabs.prefs.getString(MainTabs.appResources.getString(R.string.PKR_insertAfter_et), "");
 		startAt       			  = MainTabs.prefs.getInt(MainTabs.appResources.getString(R.string.PKR_startAt_nsp), 1);
 		increment     			  = MainTabs.prefs.getInt(MainTabs.appResources.getString(R.string.PKR_increment_nsp), 1);
 		zeroFillWidth       	  = MainTabs.prefs.getInt(MainTabs.appResources.getString(R.string.PKR_zeroFill_nsp), 2);
		extReplaceWithEnabled 	  = MainTabs.prefs.getBoolean(MainTabs.appResources.getString(R.string.PKR_ext_replaceWith_cb), false);
		extReplaceWithText    	  = MainTabs.prefs.getString(MainTabs.appResources.getString(R.string.PKR_ext_replaceWith_et), "");
		extFindAndReplaceEnabled  = MainTabs.prefs.getBoolean(MainTabs.appResources.getString(R.string.PKR_ext_findAndReplace_cb), false);
		extFindText           	  = MainTabs.prefs.getString(MainTabs.appResources.getString(R.string.PKR_ext_findText_et), "");
		extReplaceText        	  = MainTabs.prefs.getString(MainTabs.appResources.getString(R.string.PKR_ext_replaceText_et), "");
		extLeftCropEnabled 	   	  = MainTabs.prefs.getBoolean(MainTabs.appResources.getString(R.string.PKR_ext_leftCrop_cb), false);
		extLeftCropCount       	  = MainTabs.prefs.getInt(MainTabs.appResources.getString(R.string.PKR_ext_leftCrop_nsp), 0);
		extRightCropEnabled    	  = MainTabs.prefs.getBoolean(MainTabs.appResources.getString(R.string.PKR_ext_rightCrop_cb), false);
        extRightCropCount     	  = MainTabs.prefs.getInt(MainTabs.appResources.getString(R.string.PKR_ext_rightCrop_nsp), 0);
		extInsertBeforeEnabled	  = MainTabs.prefs.getBoolean(MainTabs.appResources.getString(R.string.PKR_ext_insertBefore_cb), false);
		extInsertBeforeText	      = MainTabs.prefs.getString(MainTabs.appResources.getString(R.string.PKR_ext_insertBefore_et), "");
		extInsertAfterEnabled  	  = MainTabs.prefs.getBoolean(MainTabs.appResources.getString(R.string.PKR_ext_insertAfter_cb), false);
		extInsertAfterText  	  = MainTabs.prefs.getString(MainTabs.appResources.getString(R.string.PKR_ext_insertAfter_et), "");
	}

	/**
	 * Writes every option plus the current path through one editor; commit stores them
	 * synchronously on the calling thread before returning.
	 */
	protected static void saveSettings() {
		SharedPreferences.Editor editor = MainTabs.prefs.edit();
		editor.putString(MainTabs.appResources.getString(R.string.PKR_lastPath), FileDialog.currentPath);
		editor.putInt(MainTabs.appResources.getString(R.string.PKR_autonumberMode), autonumberMode);
		editor.putInt(MainTabs.appResources.getString(R.string.PKR_sortMode), sortMode);
		editor.putBoolean(MainTabs.appResources.getString(R.string.PKR_replaceWith_cb), replaceWithEnabled);
		editor.putString(MainTabs.appResources.getString(R.string.PKR_replaceWith_et), replaceWithText);
		editor.putBoolean(MainTabs.appResources.getString(R.string.PKR_findAndReplace_cb), findAndReplaceEnabled);
		editor.putString(MainTabs.appResources.getString(R.string.PKR_findText_et), findText);
		editor.putString(MainTabs.appResources.getString(R.string.PKR_replaceText_et), replaceText);
		editor.putBoolean(MainTabs.appResources.getString(R.string.PKR_leftCrop_cb), leftCropEnabled);
		editor.putInt(MainTabs.appResources.getString(R.string.PKR_leftCrop_nsp), leftCropCount);
		editor.putBoolean(MainTabs.appResources.getString(R.string.PKR_rightCrop_cb), rightCropEnabled);
		editor.putInt(MainTabs.appResources.getString(R.string.PKR_rightCrop_nsp), rightCropCount);
		editor.putBoolean(MainTabs.appResources.getString(R.string.PKR_insertBefore_cb), insertBeforeEnabled);
        editor.putString(MainTabs.appResources.getString(R.string.PKR_insertBefore_et), insertBeforeText);
		editor.putBoolean(MainTabs.appResources.getString(R.string.PKR_insertAfter_cb),insertAfterEnabled);
		editor.putString(MainTabs.appResources.getString(R.string.PKR_insertAfter_et), insertAfterText);
		editor.putInt(MainTabs.appResources.getString(R.string.PKR_startAt_nsp), startAt);
		editor.putInt(MainTabs.appResources.getString(R.string.PKR_increment_nsp), increment);
		editor.putInt(MainTabs.appResources.getString(R.string.PKR_zeroFill_nsp), zeroFillWidth);
		editor.putBoolean(MainTabs.appResources.getString(R.string.PKR_ext_replaceWith_cb),extReplaceWithEnabled);
		editor.putString(MainTabs.appResources.getString(R.string.PKR_ext_replaceWith_et), extReplaceWithText);
		editor.putBoolean(MainTabs.appResources.getString(R.string.PKR_ext_findAndReplace_cb),extFindAndReplaceEnabled);
		editor.putString(MainTabs.appResources.getString(R.string.PKR_ext_findText_et), extFindText);
		editor.putString(MainTabs.appResources.getString(R.string.PKR_ext_replaceText_et), extReplaceText);
		editor.putBoolean(MainTabs.appResources.getString(R.string.PKR_ext_leftCrop_cb), extLeftCropEnabled);
		editor.putInt(MainTabs.appResources.getString(R.string.PKR_ext_leftCrop_nsp), extLeftCropCount);
		editor.putBoolean(MainTabs.appResources.getString(R.string.PKR_ext_rightCrop_cb), extRightCropEnabled);
		editor.putInt(MainTabs.appResources.getString(R.string.PKR_ext_rightCrop_nsp), extRightCropCount);
		editor.putBoolean(MainTabs.appResources.getString(R.string.PKR_ext_insertBefore_cb), extInsertBeforeEnabled);
		editor.putString(MainTabs.appResources.getString(R.string.PKR_ext_insertBefore_et), extInsertBeforeText);
		editor.putBoolean(MainTabs.appResources.getString(R.string.PKR_ext_insertAfter_cb), extInsertAfterEnabled);
		editor.putString(MainTabs.appResources.getString(R.string.PKR_ext_insertAfter_et), extInsertAfterText);
		editor.commit();
	}
}
