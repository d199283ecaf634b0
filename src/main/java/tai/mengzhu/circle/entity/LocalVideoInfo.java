/*
 * A plain holder filled through setters by whatever lists a vault folder: url is the path handed
 * to the preview, and duration carries whatever long the lister stores, which AlbumAdapter formats
 * as a date.
 */
package tai.mengzhu.circle.entity;

/**
 * One file of a vault, as AlbumAdapter shows it.
 */
public class LocalVideoInfo {
    private String url;
    private String name;
    private long size;
    private long duration;
    private boolean showCreateTime;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setShowCreateTime(boolean showCreateTime) {
        this.showCreateTime = showCreateTime;
    }
}
