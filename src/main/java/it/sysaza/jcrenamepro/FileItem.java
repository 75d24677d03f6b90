/*
 * One row of the file list. The three-argument constructor makes a regular, selectable file whose
 * newName starts equal to name; the one-argument form makes a special row with zero size and time
 * and newName left null.
 */
package it.sysaza.jcrenamepro;

public final class FileItem {
protected String name;
protected String newName;
protected long size;
protected long lastModified;
protected boolean special;
protected boolean selected;

public FileItem(String name, long length, long lastModified) {
special = false;
selected = false;
this.name = name;
newName = name;
size = length;
this.lastModified = lastModified;
}

public FileItem(String name) {
special = true;
selected = false;
this.name = name;
size = 0;
lastModified = 0;
}
}
