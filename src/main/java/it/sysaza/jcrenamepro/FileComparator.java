/*
 * Comparator used by FileSorter for FileItem rows, all orders ascending: RenameSettings.sortMode 1
 * sorts by modification time, 2 by size, any other value by name.
 */
package it.sysaza.jcrenamepro;

import java.util.Comparator;

final class FileComparator implements Comparator {

@Override
public final int compare(Object object, Object object2) {
int ret;

FileItem file1 = (FileItem)object;
FileItem file2 = (FileItem)object2;

// The "/", "../" and folder rows come first, in the order they were added.
if (file1.special || file2.special)
ret = file1.special == file2.special ? 0 : file1.special ? -1 : 1;
else if (RenameSettings.sortMode == 1) {
// Comparing the two longs, not subtracting them, keeps the int result from overflowing on large
// differences.
ret = file1.lastModified > file2.lastModified ? 1 : (file1.lastModified < file2.lastModified) ? -1 : 0;
} else if (RenameSettings.sortMode == 2) {
ret = file1.size > file2.size ? 1 : (file1.size < file2.size) ? -1 : 0;
} else {
// Case is ignored, so "apple" sorts before "Banana".
ret = file1.name.compareToIgnoreCase(file2.name);
}
return ret;
}
}
