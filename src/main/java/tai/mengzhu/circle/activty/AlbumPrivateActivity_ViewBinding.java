/*
 * Binds AlbumPrivateActivity's top bar and RecyclerView to its fields by id. Each lookup fails if
 * the view is missing or of the wrong type. unbind is empty, so the bound references are not
 * cleared.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tai.mengzhu.circle.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AlbumPrivateActivity_ViewBinding implements Unbinder {

    @UiThread
    public AlbumPrivateActivity_ViewBinding(AlbumPrivateActivity activity, View view) {
        activity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        activity.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
