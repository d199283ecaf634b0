/*
 * Holds the list by reference; a receiver in the same process that gets this Binder back reads
 * that list through getData.
 */
package tai.mengzhu.circle.entity;

import android.os.Binder;

import java.util.ArrayList;

/**
 * Carries a path list in a Bundle as a binder, which is not bound by the parcel size limit.
 */
public class BigBinder extends Binder {
    private final ArrayList<String> data;

    public BigBinder(ArrayList<String> data) {
        this.data = data;
    }

    public ArrayList<String> getData() {
        return data;
    }
}
