/*
 * Decodes each path's file at full size on the main thread whenever its page is bound; a file that
 * cannot be decoded gives a null bitmap and an empty page.
 */
package tai.mengzhu.circle.adapter;

import android.graphics.BitmapFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tai.mengzhu.circle.R;

/**
 * One full-screen page per image path.
 */
public class ImgPreviewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImgPreviewAdapter() {
        super(R.layout.item_img_preview);
    }

    @Override
    protected void convert(BaseViewHolder holder, String path) {
        holder.setImageBitmap(R.id.img, BitmapFactory.decodeFile(path));
    }
}
