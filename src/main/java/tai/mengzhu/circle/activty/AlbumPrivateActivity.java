/*
 * Shows the videos in a private folder as a list, newest first, and imports picked media by
 * copying it into that folder. Loading and importing each run on a new background thread that
 * reads the folder into a fresh list. The list is then handed to the UI thread, which hides the
 * loading dialog and refills the adapter. The picker launcher is registered in initView, before
 * the add button can launch it. getFolderPath, pickMediaType and onItemClick are protected and can
 * be overridden to change the folder, the media kind and the tap action.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import tai.mengzhu.circle.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.model.MediaModel;
import com.quexin.pickmedialib.model.MediaPickerParameter;
import com.quexin.pickmedialib.data.MediaPickerResult;
import com.quexin.pickmedialib.result.contract.MediaPickerContract;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.AlbumAdapter;
import tai.mengzhu.circle.entity.LocalVideoInfo;

/**
 * 相册私密箱
 */
public class AlbumPrivateActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * The adapter holds this same list instance. loadLocalVideos reads the folder into a new list,
     * and setList refills this one with it on the UI thread, where the adapter reads it.
     */
    protected List<LocalVideoInfo> videos;
    private AlbumAdapter adapter;
    private ActivityResultLauncher<MediaPickerParameter> pickerLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_private;
    }

    @Override
    protected void initView() {
        topBar.setTitle("视频私密箱");

        topBar.addLeftBackImageButton().setOnClickListener(v -> onCloseClick(v));

        topBar.addRightTextButton("添加", R.id.top_bar_right_text).setOnClickListener(v -> onAddClick(v));

        list.setLayoutManager(new LinearLayoutManager(this));
        // A list already assigned before initView is kept, and only a null field gets an empty
        // list.
        if (videos == null) {
            videos = new ArrayList<>();
        }
        adapter = new AlbumAdapter(videos);
        list.setAdapter(adapter);
        // Shown while the adapter holds no items, for example when the folder is empty.
        adapter.setEmptyView(R.layout.empty_view);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        pickerLauncher = registerForActivityResult(new MediaPickerContract(), result -> onPickResult(result));

        startLoading();

    }

    private void onCloseClick(View v) {
        finish();
    }

    private void onAddClick(View v) {
        MediaPickerParameter pickerOptions = new MediaPickerParameter();
        pickerOptions.setBackIcon(R.mipmap.media_picker_back);
        pickerOptions.setStatusBarColor(R.color.white);
        pickerOptions.setTitleBarColor(R.color.white);
        // At most 9 items can be chosen in one pick.
        pickerOptions.setMaxCount(9);
        pickMediaType(pickerOptions);
        // Request code 0 is checked again in onPickResult, and results carrying any other code are
        // ignored.
        pickerOptions.setRequestCode(0);
        pickerLauncher.launch(pickerOptions);
    }

    /**
     * The vault's folder, ending in "/".
     */
    protected String getFolderPath() {
        return App.getAlbumPath();
    }

    protected void pickMediaType(MediaPickerParameter pickerOptions) {
        pickerOptions.pickVideo();
    }

    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LocalVideoInfo item = this.adapter.getItem(position);
        // Tapping a row plays that file, passing its file name as the title and its path as the
        // source.
        SimplePlayer.start(activity, item.getName(), item.getUrl());
    }


    protected void startLoading() {
        showLoading("加载中...");
        new Thread(() -> loadInBackground()).start();
    }

    private void loadInBackground() {
        // The folder is read off the UI thread, and only the posted runnable touches the adapter.
        List<LocalVideoInfo> loaded = loadLocalVideos();
        runOnUiThread(() -> refreshAfterLoad(loaded));
    }

    private void refreshAfterLoad(List<LocalVideoInfo> loaded) {
        hideLoading();
        adapter.setList(loaded);
    }

    private void onPickResult(MediaPickerResult result) {
        // Nothing happens when the picker is closed without choosing.
        if (result.isPicked() && result.getRequestCode() == 0) {
            showLoading("正在导入...");
            new Thread(() -> importMedia(result)).start();
        }
    }

    private void importMedia(MediaPickerResult result) {
        // Files are copied one after another on this thread, and the loading dialog stays up until
        // every copy is done and the folder has been read again.
        for (MediaModel bean : result.getResultData()) {
            String srcPath = bean.getPath();
            String ext = com.quexin.pickmedialib.MediaUtils.getExtension(srcPath);
            // Each copy is named after the current millisecond time and keeps the source
            // extension, e.g. 1700000000000.mp4. Two copies in one millisecond would share a name,
            // so a name already taken moves on to the next millisecond.
            long time = System.currentTimeMillis();
            while (new File(getFolderPath() + time + "." + ext).exists()) {
                time++;
            }
            String dstPath = getFolderPath() + time + "." + ext;
            com.quexin.pickmedialib.MediaUtils.copyFile(srcPath, dstPath);
        }
        List<LocalVideoInfo> loaded = loadLocalVideos();
        runOnUiThread(() -> refreshAfterImport(loaded));
    }

    private void refreshAfterImport(List<LocalVideoInfo> loaded) {
        hideLoading();
        adapter.setList(loaded);
    }

    private List<LocalVideoInfo> loadLocalVideos() {
        File folder = new File(getFolderPath());
        File[] files = folder.listFiles();
        List<File> localFiles = new ArrayList<>();
        for (File f : files) {
            localFiles.add(f);
        }
        // Sorts by last-modified time, newest first: an older s returns 1 and goes after t. For
        // example, files modified at 5 and 9 come out as 9 then 5, and equal times keep their
        // listed order.
        Collections.sort(localFiles, new Comparator<File>() {
            @Override
            public int compare(File s, File t) {
                if (s.lastModified() < t.lastModified()) {
                    return 1;
                } else if (s.lastModified() == t.lastModified()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        List<LocalVideoInfo> loaded = new ArrayList<>();
        for (File f : localFiles) {
            LocalVideoInfo bean = new LocalVideoInfo();
            // Every entry is flagged to show a creation time, and the duration slot below carries
            // the file's last-modified time rather than a play length.
            bean.setShowCreateTime(true);
            bean.setUrl(f.getPath());
            bean.setName(f.getName());
            bean.setSize(f.length());
            bean.setDuration(f.lastModified());
            loaded.add(bean);
        }
        return loaded;
    }
}
