package com.quexin.pickmedialib.model;

/**
 * Stand-in for the media picker library (not served by a registry): what to pick. The stand-in
 * hands on to the system's picker, which has its own look, so the icon and colours are not used.
 */
public class MediaPickerParameter {
    private String type = "image/*";
    private int maxCount = 1;
    private int requestCode;

    public void setBackIcon(int backIcon) {
    }

    public void setStatusBarColor(int color) {
    }

    public void setTitleBarColor(int color) {
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void pickVideo() {
        type = "video/*";
    }

    public void pickImage() {
        type = "image/*";
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public String getType() {
        return type;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
