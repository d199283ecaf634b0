package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.lang.reflect.Field;

/**
 * Stand-in for LitePal's entity base class (see org.litepal.LitePal): save() inserts the entity's
 * fields as one row and gives the entity that row's id.
 */
public class LitePalSupport {

    public boolean save() {
        try {
            ContentValues values = new ContentValues();
            for (Field field : LitePal.columns(getClass())) {
                Object value = field.get(this);
                values.put(field.getName(), value == null ? null : value.toString());
            }
            long rowId = LitePal.getDatabase().insert(LitePal.tableOf(getClass()), null, values);
            if (rowId <= 0) {
                return false;
            }
            try {
                getClass().getField("id").set(this, rowId);
            } catch (NoSuchFieldException e) {
                // an entity without an id field is saved all the same
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
