package it.sysaza.jcrenamepro;

/**
 * One entry of the file list.
 */
public final class FileItem {
protected String name;
protected String newName;
protected long size;
protected long lastModified;
protected boolean special;
protected boolean selected;

/**
 * newName starts equal to name.
 */
public FileItem(String path, long length, long last_modified) {
special = false;
selected = false;
name = path;
newName = path;
size = length;
lastModified = last_modified;
}

/**
 * Leaves newName null.
 */
public FileItem(String name) {
special = true;
selected = false;
this.name = name;
size = 0;
lastModified = 0;
}
}
