package com.quadavik.zebra.utils;

import java.io.File;

/**
 * File helpers. Every method accepts null and treats it as a missing file.
 */
public class FileUtils {

    private FileUtils() {
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean isFileExists(String filePath) {
        return filePath != null && isFileExists(new File(filePath));
    }

    /**
     * @return the file's length in bytes, or -1 when it does not exist
     */
    public static long getFileLength(File file) {
        if (!isFileExists(file) || !file.isFile()) {
            return -1;
        }
        return file.length();
    }

    /**
     * Deletes a file, or a directory with everything in it.
     *
     * @return true when nothing is left at that path
     */
    public static boolean delete(File file) {
        if (file == null) {
            return false;
        }
        if (file.isDirectory()) {
            return deleteDir(file);
        }
        return deleteFile(file);
    }

    public static boolean delete(String filePath) {
        return filePath != null && delete(new File(filePath));
    }

    /**
     * Deletes a single file. A path that does not exist counts as deleted.
     */
    public static boolean deleteFile(File file) {
        if (file == null) {
            return false;
        }
        return !file.exists() || (file.isFile() && file.delete());
    }

    public static boolean deleteDir(String dirPath) {
        return dirPath != null && deleteDir(new File(dirPath));
    }

    /**
     * Deletes a directory and its contents. A path that does not exist counts as deleted.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        if (!deleteContents(dir)) {
            return false;
        }
        return dir.delete();
    }

    /**
     * Deletes everything inside a directory and keeps the directory itself.
     */
    public static boolean deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return true;
        }
        boolean allDeleted = true;
        for (File child : children) {
            if (child.isDirectory()) {
                allDeleted &= deleteDir(child);
            } else {
                allDeleted &= child.delete();
            }
        }
        return allDeleted;
    }

    /**
     * @return the total size in bytes of a file, or of everything under a directory
     */
    public static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }
}
