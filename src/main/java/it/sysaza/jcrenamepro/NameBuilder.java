package it.sysaza.jcrenamepro;

////////////////////////////////////////////////////////////////////////////////
//
//  NameBuilder class
// ---------------------------------------------------------------------------
//  This class computes the new names for all selected files.
//
////////////////////////////////////////////////////////////////////////////////
public final class NameBuilder
{
	/**
	 * Reset at the start of each applyRename, so it reports whether any file in the run lost its
	 * extension.
	 */
	boolean extensionDropped = false; // this is used to check if the extension
	//                                // has been dropped by the renaming process

	protected NameBuilder() {
	}

	/**
	 * Returns the text after the last dot, or "" when there is none. For example, "a.tar.gz" gives
	 * "gz".
	 */
	private static String getExtension(String filename)
	{
		int pos = filename.lastIndexOf('.');
		String ext;

		if (pos < 0)
		{
			ext = new String("");
		}
		else
		{
			ext = filename.substring(pos + 1, filename.length());
		}

		return ext;
	}

	/**
	 * Renames only selected items. The name steps run in a fixed order: replace, find/replace,
	 * left crop, right crop, insert before, insert after, number. The counter advances only on
	 * selected items.
	 */
	protected final void applyRename()
	{
        String basename, oldExt, newExt, newName;
        String numberText, paddingText, paddedNumber;

        int pos, cut,length, n;

		newName = new String();
		oldExt  = new String();
        extensionDropped = false;

		n = RenameSettings.startAt;
		
		for (int i = 0; i != FileDialog.fileItems.size(); i++)
		{
			final FileItem item = FileDialog.fileItems.get(i);
			
			if (item.selected)
			{
				basename = item.name;
				// A name without a dot is kept whole as the basename.
				pos = basename.lastIndexOf('.');
				if (pos < 0)
					pos = basename.length();
				basename = basename.substring(0, pos);

				//
				// Extract filename and extension into separate strings
				// so that they can essentially be treated as two different
				// names to be renamed.
				//
				oldExt  = getExtension(item.name);
				//
				// Part 1 - process the filename without the extension.
				//
				if (RenameSettings.replaceWithEnabled //Replace with selected
				  )
				{
					// Discards the original basename, so every later step works on the replacement
					// text.
					basename = RenameSettings.replaceWithText;
				}

				// The empty check matters because String.replace with "" would insert the
				// replacement between every character.
				if (RenameSettings.findAndReplaceEnabled // Find and replace requested
				  && (RenameSettings.findText.length() != 0) )
				{
					basename = basename.replace(RenameSettings.findText,
							RenameSettings.replaceText);
				}

				if (RenameSettings.leftCropEnabled   // Left crop selected
				    && (RenameSettings.leftCropCount > 0) // not zero
				   )
				{
					length = basename.length();
					// The cut is clamped to the length, so over-cropping gives "". For example,
					// "photo" with 2 gives "oto".
					cut = (RenameSettings.leftCropCount < length)
							? RenameSettings.leftCropCount : length;
					basename = basename.substring(cut);
				}

				if (RenameSettings.rightCropEnabled   // Right crop selected
				    && (RenameSettings.rightCropCount > 0) // not zero
				  )
				{
					length = basename.length();
					// For example, "photo" with 2 gives "pho". A count longer than the name gives
					// "".
					cut = (RenameSettings.rightCropCount <= length)
		          			? (length - RenameSettings.rightCropCount) : 0;
					basename = basename.substring(0, cut);
				}

				if (RenameSettings.insertBeforeEnabled // Insert before....
				   )
				{
					basename = RenameSettings.insertBeforeText + basename;
				}

				if (RenameSettings.insertAfterEnabled // Insert after....
				  )
				{
					basename = basename + RenameSettings.insertAfterText;
				}

				if (RenameSettings.autonumberMode != 0    // autonumber
				  )
                {
                    numberText = Integer.toString(n);

				    // For example, n=7 with width 3 gives "007". n=123 with width 2 gives "123",
				    // since digits are never truncated.
				    pos = RenameSettings.zeroFillWidth-numberText.length();
				    if (pos<0) pos=0;
				    paddingText = "0000000000".substring(0,pos); // Padding text for zero-fill
                    paddedNumber= paddingText + numberText;   // Add padding

					if (RenameSettings.autonumberMode == 1) {
					    basename = paddedNumber + basename;
					} else if (RenameSettings.autonumberMode == 2) {
					    basename = basename + paddedNumber;
				    } else // via %n modifier
						basename = basename.replace("%n",paddedNumber);
					// Advances once per selected file, even in %n mode when the name has no %n.
					n = n + RenameSettings.increment; // Autonumber adds here!
				}
				//
				// Part 2 - process the extension
				//

				newExt = oldExt;

				if (RenameSettings.extReplaceWithEnabled   // Replace with selected
				  )
				{
					newExt = RenameSettings.extReplaceWithText;
				}

				if (RenameSettings.extFindAndReplaceEnabled // Find and replace requested
					&& (RenameSettings.extFindText.length() != 0))
				{
					newExt = newExt.replace(RenameSettings.extFindText,
							RenameSettings.extReplaceText);
				}

				if (RenameSettings.extLeftCropEnabled   // Left crop selected
				    && (RenameSettings.extLeftCropCount > 0) // not zero
				   )
				{
					length = newExt.length();
					cut = (RenameSettings.extLeftCropCount < length)
							? RenameSettings.extLeftCropCount : length;
					newExt = newExt.substring(cut);
				}

				if (RenameSettings.extRightCropEnabled   // Right crop selected
				      && (RenameSettings.extRightCropCount > 0) // not zero
				   )
				{
					length = newExt.length();
					cut = (RenameSettings.extRightCropCount <= length)
							? (length - RenameSettings.extRightCropCount) : 0;
					newExt = newExt.substring(0, cut);
				}

				if (RenameSettings.extInsertBeforeEnabled // Insert before....
				   )
				{
					newExt = RenameSettings.extInsertBeforeText + newExt;
				}

				if (RenameSettings.extInsertAfterEnabled // Insert after....
				   )
				{
				    newExt = newExt + RenameSettings.extInsertAfterText;
				}

				// Set only when the original had an extension; a file that never had one does not
				// count.
				if ((getExtension(item.name).length()!=0) // check if ext changed to zero length
					&& (newExt.length()==0)
					)
					extensionDropped = true;

				// add the . separator only if there's an extension
				if (newExt.length()!=0) newExt = "." + newExt;

				item.newName = basename + newExt;

				FileDialog.fileItems.set(i, item);
			}
		}
	} // apply Rename
}
