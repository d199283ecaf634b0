/*
 * Reuses AlbumPrivateActivity's listing and picking for images: the list reads the private photo
 * folder, the picker offers images, and a tap opens ImgPreviewActivity over every listed path
 * instead of playing a file.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quexin.pickmedialib.model.MediaPickerParameter;

import java.util.ArrayList;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.entity.LocalVideoInfo;

/**
 * 图片私密箱: the video vault's screen over the images of its own folder. A tap previews the images;
 * the list reloads when the preview has deleted one.
 */
public class AlbumPrivateActivity2 extends AlbumPrivateActivity {
    private ActivityResultLauncher<Intent> previewLauncher;

    @Override
    protected void initView() {
        super.initView();
        topBar.setTitle("图片私密箱");
        // Registered from initView, which BaseActivity calls in onCreate, so registration comes
        // before the activity starts, as the result API requires; any result code other than
        // RESULT_OK leaves the list as it is.
        previewLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                startLoading();
            }
        });
    }

    @Override
    protected String getFolderPath() {
        return App.getFolder("photo") + "/";
    }

    @Override
    protected void pickMediaType(MediaPickerParameter pickerOptions) {
        pickerOptions.pickImage();
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Paths are copied in list order, so position is also the index of the tapped image among
        // them.
        ArrayList<String> paths = new ArrayList<>();
        for (LocalVideoInfo info : videos) {
            paths.add(info.getUrl());
        }
        previewLauncher.launch(ImgPreviewActivity.Companion.createIntent(this, paths, position));
    }
}
