/*
 * Orders FileItem objects by their name field, ignoring case, so "b.txt" sorts before "C.txt"; any
 * other object type makes the casts throw.
 */
package it.sysaza.jcrenamepro;

import java.util.Comparator;

final class NameComparator implements Comparator {

	final FileDialog dialog;

	NameComparator(FileDialog fileDialog) {
		dialog = fileDialog;
	}

	@Override
	public final int compare(Object o1, Object o2) {
		return ((FileItem) o1).name.compareToIgnoreCase(((FileItem) o2).name);
	}
}
