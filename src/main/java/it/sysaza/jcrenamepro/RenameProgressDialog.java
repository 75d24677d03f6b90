package it.sysaza.jcrenamepro;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;

////////////////////////////////////////////////////////////////////////////////
//
//  RenameProgressDialog Class
//
//  This is the class managing the progress dialog popup that takes place
//  during the renaming loop, executed in background.
//
final public class RenameProgressDialog extends ProgressDialog
{
	Context context;
	protected boolean stopped;
	Button cancelButton;
	boolean finished;

	public RenameProgressDialog(Context context)
	{
		// Parent constructor
		//
		super(context);

		this.context = context;

		finished    =  false;
		stopped     =  false;

		// selectedCount must be current before this dialog is built.
		setMax(FileDialog.selectedCount); // set max number according to actually selected files

		setTitle(R.string.title_renaming);
		setMessage("");
		setIndeterminate(false);
		setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		setProgress(0);
		// The back key cannot close the dialog; only the button can.
		setCancelable(false);
		
		setButton(AlertDialog.BUTTON_POSITIVE, this.context.getString(R.string.btn_cancel                ),
				new CancelClickListener(this));
		
		// show() runs onCreate, which starts RenameTask before the following lines execute.
		show();
			
		// Must follow show(), because getButton returns null before the dialog is created.
		cancelButton = getButton(DialogInterface.BUTTON_POSITIVE);

		cancelButton.setOnClickListener(new DismissClickListener(this));

	} // public RenameProgressDialog(......)

	/**
	 * Called when RenameTask is over: the button's next click dismisses the dialog.
	 */
	final void markDone() {
		finished = true;
	}

	@Override protected final void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		// Start renaming in background
		new RenameTask(this).execute();
	}
	
} // Class end
