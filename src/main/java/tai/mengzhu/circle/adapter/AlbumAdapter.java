/*
 * Binds each LocalVideoInfo into item_album: the name as is, the size as a readable string from
 * Android's Formatter, and duration taken as epoch milliseconds and printed as a date and time.
 */
package tai.mengzhu.circle.adapter;

import android.text.format.Formatter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.entity.LocalVideoInfo;

/**
 * One row per vault file: name, size, and the date that the caller keeps in duration.
 */
public class AlbumAdapter extends BaseQuickAdapter<LocalVideoInfo, BaseViewHolder> {

    public AlbumAdapter(List<LocalVideoInfo> data) {
        super(R.layout.item_album, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LocalVideoInfo item) {
        // A duration of 0 prints as 1970-01-01 00:00 when the default time zone is UTC.
        holder.setText(R.id.name, item.getName())
                .setText(R.id.size, Formatter.formatFileSize(getContext(), item.getSize()))
                .setText(R.id.date, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(item.getDuration())));
    }
}
