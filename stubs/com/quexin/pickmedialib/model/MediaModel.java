package com.quexin.pickmedialib.model;

/**
 * Stand-in for the media picker library (not served by a registry): one picked file.
 */
public class MediaModel {
    private final String path;

    public MediaModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
