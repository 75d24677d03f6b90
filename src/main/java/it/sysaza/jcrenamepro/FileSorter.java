/*
 * Sorts the shared FileDialog.fileItems list in place with FileComparator.
 */
package it.sysaza.jcrenamepro;

import java.util.Collections;

public final class FileSorter {

protected static void sortFiles() {
    Collections.sort(FileDialog.fileItems, new FileComparator());
}
}
