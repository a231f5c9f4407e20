package rar.supper.core;

import java.io.File;

import unnamed.FileItem;

/**
 * A row of a file, media or archive list. The native libArcGetItem fills name ('/' separated
 * in-archive path), dir, size, packedSize (0x7fffffff7fffffffL = unknown), encrypted, dictSize (KB)
 * and mtime of an object made with the no-argument constructor.
 */
public class ListItem extends FileItem {
    public long packedSize;
    public boolean encrypted;
    public int dictSize;
    public boolean isNormalView;
    public long duration;
    /** The date group (a DateFilter) that FileListAdapter3 lists the row under. */
    public Object fileGroup;

    public ListItem() {
    }

    /** Reads name, folder flag, size and modification time from the file at path. */
    public ListItem(String path) {
        File file = new File(path);
        this.path = path;
        this.name = file.getName();
        this.dir = file.isDirectory();
        this.size = this.dir ? 0 : file.length();
        this.mtime = file.lastModified();
    }

    public ListItem(ListItem source) {
        this.path = source.path;
        this.name = source.name;
        this.type = source.type;
        this.size = source.size;
        this.mtime = source.mtime;
        this.dir = source.dir;
        this.selected = source.selected;
        this.packedSize = source.packedSize;
        this.encrypted = source.encrypted;
        this.dictSize = source.dictSize;
        this.isNormalView = source.isNormalView;
        this.duration = source.duration;
        this.fileGroup = source.fileGroup;
    }

    public boolean exists() {
        return new File(path).exists();
    }

    public String getParent() {
        return new File(path).getParent();
    }

    /** A placeholder row that stands for no file: the date header that AppUtils.insertDateHeaders adds. */
    public boolean isDummy() {
        return type == -1;
    }
}
