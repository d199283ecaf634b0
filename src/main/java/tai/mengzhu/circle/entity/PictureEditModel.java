/*
 * Pairs a normal-state and a selected-state drawable resource id for each picture-edit option and
 * supplies a fixed list of three options through a shared singleton.
 */
package tai.mengzhu.circle.entity;

import tai.mengzhu.circle.R;

import java.util.ArrayList;

public final class PictureEditModel {
    private final int norRes;
    private final int selRes;

    public PictureEditModel(int norRes, int selRes) {
        this.norRes = norRes;
        this.selRes = selRes;
    }

    /**
     * Static shortcut that delegates to the shared Companion instance, so callers need not reach
     * through the Companion field.
     */
    public static final ArrayList<PictureEditModel> loadData() {
        return Companion.loadData();
    }

    public final int getNorRes() {
        return norRes;
    }

    public final int getSelRes() {
        return selRes;
    }

    /**
     * The single shared instance.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final ArrayList<PictureEditModel> loadData() {
            ArrayList<PictureEditModel> list = new ArrayList<>();


            // Each entry passes the same resource for both states, so getSelRes equals getNorRes
            // and selecting an option shows no change of image.
            list.add(new PictureEditModel(R.mipmap.ic_edit_frame, R.mipmap.ic_edit_frame));
            list.add(new PictureEditModel(R.mipmap.ic_edit_filter, R.mipmap.ic_edit_filter));
            list.add(new PictureEditModel(R.mipmap.ic_edit_text, R.mipmap.ic_edit_text));
            return list;
        }

    }
}
