package com.quexin.pickmedialib;

/**
 * Stand-in for the media picker library (not served by a registry): file names and copies.
 */
public class MediaUtils {

    /**
     * The part after the last dot of the file name, or "" when it has none.
     */
    public static String getExtension(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static boolean copyFile(String srcPath, String dstPath) {
        return FileUtils.copyFile(srcPath, dstPath);
    }
}
