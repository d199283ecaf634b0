package tai.mengzhu.circle.adapter;

import android.net.Uri;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.File;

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
        holder.<ImageView>getView(R.id.img).setImageURI(Uri.fromFile(new File(path)));
    }
}
