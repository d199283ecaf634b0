/*
 * A LitePal row: each public field is a column that LitePal reads and writes.
 */
package tai.mengzhu.circle.entity;

import org.litepal.crud.LitePalSupport;

/**
 * One focus session: the day ("MM-dd") and its length in milliseconds.
 */
public class DataTimeModel extends LitePalSupport {
    public String Date;
    public long time;
}
