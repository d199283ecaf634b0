/*
 * Maps each Integer of the list to a dot image in item_dot; every value other than 1 is solid, so
 * [1, 1, 0, 5] draws two hollow dots and then two solid ones.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tai.mengzhu.circle.R;

/**
 * One password dot per item: 1 shows a hollow dot, 0 a solid one.
 */
public class Tab3Adapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public Tab3Adapter() {
        super(R.layout.item_dot);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        holder.setImageResource(R.id.dot, item == 1 ? R.mipmap.ic_dot_hollow : R.mipmap.ic_dot_solid);
    }
}
