/*
 * A LitePal row with one text column; Serializable so a note can travel as an Intent extra.
 */
package tai.mengzhu.circle.entity;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * One note. id is the row's id, set by save().
 */
public class JiHuaModel2 extends LitePalSupport implements Serializable {
    public long id;
    public String text;
}
