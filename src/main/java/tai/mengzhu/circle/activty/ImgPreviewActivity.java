/*
 * Shows a list of image file paths as full-width pages that swipe one at a time, and lets the user
 * save or delete the page in view. Companion.createIntent packs the paths and a start position
 * under the keys "Paths" and "Position", and initView reads them back, finishing at once if they
 * are missing or empty. Delete works directly: it removes the file, its gallery entry and its list
 * item, and sets RESULT_OK. Save only records the page's path in selectedPath and, once write
 * permission is granted, calls showAd. onLoadData later reads selectedPath to copy that file into
 * the app's save directory.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import tai.mengzhu.circle.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.quexin.pickmedialib.FileUtils;
import com.quexin.pickmedialib.util.MediaUtils;
import com.quexin.pickmedialib.util.permission.PermissionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.ImgPreviewAdapter;
import tai.mengzhu.circle.entity.BigBinder;
import tai.mengzhu.circle.util.GalleryUtils;

public final class ImgPreviewActivity
  extends AdActivity
{
  /**
   * Static holder for createIntent, which builds the only extras layout that initView accepts.
   */
  public static final Companion Companion = new Companion();
  private ImgPreviewAdapter mAdapter;
  /**
   * Created on first use by findCachedViewById.
   */
  private HashMap<Integer, View> findViewCache;
  /**
   * Stays empty until the save button picks an image, so onLoadData copies nothing before then.
   */
  private String selectedPath = "";
  
  @Override
  protected int getLayoutId()
  {
    return R.layout.activity_img_preview;
  }
  
  @Override
  protected void initView()
  {
    Intent intent = getIntent();
    Bundle extras = intent.getExtras();
    // The screen closes without showing anything in three cases: no extras, no BigBinder under
    // "Paths", or an empty list.
    if (extras == null)
    {
      finish();
      return;
    }
    IBinder binder = extras.getBinder("Paths");
    // instanceof is also false for a null binder, so a missing "Paths" entry takes this branch
    // too.
    if (!(binder instanceof BigBinder))
    {
      finish();
      return;
    }
    BigBinder bigBinder = (BigBinder) binder;
    Collection data = bigBinder.getData();
    if ((data == null) || data.isEmpty())
    {
      finish();
      return;
    }
    ((QMUITopBarLayout) findCachedViewById(R.id.topBar)).addLeftBackImageButton().setOnClickListener(view -> finish());
    mAdapter = new ImgPreviewAdapter();
    // The layout is horizontal and not reversed. With the PagerSnapHelper below,
    // each image snaps to a full page.
    final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
    RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.recycler_img_preview);
    recyclerView.setAdapter(mAdapter);
    recyclerView.setLayoutManager(layoutManager);
    new PagerSnapHelper().attachToRecyclerView(recyclerView);
    mAdapter.setList(bigBinder.getData());
    // Only positions from 1 to size-1 scroll; 0 is already the first page. With 3 images, position
    // 5 or -1 leaves the view on page 0.
    int position = extras.getInt("Position", 0);
    if ((position > 0) && (position < bigBinder.getData().size())) {
      recyclerView.scrollToPosition(position);
    }
    findCachedViewById(R.id.save_img).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // PagerSnapHelper settles on a single page, so the completely visible item is the page the
        // user is looking at.
        selectedPath = mAdapter.getItem(layoutManager.findFirstCompletelyVisibleItemPosition());
        // showAd runs only after the permission is granted; a denial goes to the callback's
        // default handling and nothing is saved.
        PermissionHelper.request(activity, "用于保存图片", new PermissionHelper.Callback()
        {
          @Override
          public void onDenied()
          {
            PermissionHelper.Callback.DefaultImpls.onDenied(this);
          }
          
          @Override
          public void onGranted()
          {
            showAd();
          }
        }, "android.permission.WRITE_EXTERNAL_STORAGE");
      }
    });
    findCachedViewById(R.id.delete_img).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(mContext);
        builder.setMessage("确定删除此图片？");
        builder.addAction("取消", (dialog, index) -> dialog.dismiss());
        builder.addAction("确定", new QMUIDialogAction.ActionListener()
        {
          @Override
          public void onClick(QMUIDialog dialog, int index)
          {
            dialog.dismiss();
            // The page is looked up again when the dialog is confirmed, not when the button was
            // pressed.
            String item = mAdapter.getItem(layoutManager.findFirstCompletelyVisibleItemPosition());
            FileUtils.deleteFile(item);
            MediaUtils.removeFromGallery(mContext, item);
            // The item is removed by its path value once the file and its media entry are gone.
            mAdapter.remove(item);
            // RESULT_OK tells the caller that the list changed.
            ImgPreviewActivity.this.setResult(RESULT_OK);
            // Deleting the last image closes the screen, with RESULT_OK already set.
            if (mAdapter.getItemCount() == 0) {
              ImgPreviewActivity.this.finish();
            }
          }
        });
        builder.show();
      }
    });
  }
  
  @Override
  protected void onLoadData()
  {
    super.onLoadData();
    // Nothing is copied until the save button has set selectedPath.
    if (selectedPath.length() == 0) {
      return;
    }
    ((QMUITopBarLayout) findCachedViewById(R.id.topBar)).post(new Runnable()
    {
      // The copy runs later on the main thread, queued through the top bar's post.
      @Override
      public void run()
      {
        // copy target: the app's save directory plus the file name of the selected image
        String newPath = App.getContext().getSaveDir() + "/" + selectedPath.substring(selectedPath.lastIndexOf("/") + 1);
        // Example: selectedPath "/a/b/pic.jpg" gives "<saveDir>/pic.jpg". A path without '/' gives
        // lastIndexOf -1, so substring(0) keeps the whole string.
        Log.d("-----", "newPath: " + newPath);
        FileUtils.copyFile(selectedPath, newPath);
        // A copy is inserted into the media store and announced to the gallery only if it exists
        // on disk, and both stay after this screen closes.
        if (new File(newPath).exists())
        {
          MediaUtils.insertImage(mContext, newPath);
          GalleryUtils.notifyGallery(mContext, newPath);
        }
      }
    });
  }
  
  /**
   * Looks a view up once and then serves it from the map. A null result is stored, but get still
   * returns null, so it is looked up again next time.
   */
  public View findCachedViewById(int id)
  {
    if (findViewCache == null) {
      findViewCache = new HashMap<>();
    }
    View view = findViewCache.get(id);
    if (view == null)
    {
      view = findViewById(id);
      findViewCache.put(id, view);
    }
    return view;
  }
  
  public static final class Companion
  {
    private Companion() {}
    
    /**
     * The keys "Paths" and "Position" must match the ones initView reads.
     */
    public final Intent createIntent(Context context, ArrayList<String> paths, int position)
    {
      Intent intent = new Intent(context, ImgPreviewActivity.class);
      Bundle bundle = new Bundle();
      bundle.putBinder("Paths", new BigBinder(paths));
      bundle.putInt("Position", position);
      intent.putExtras(bundle);
      return intent;
    }
  }
}
