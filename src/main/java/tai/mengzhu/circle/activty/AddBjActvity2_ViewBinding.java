/*
 * Binds AddBjActvity2's top bar and text field by id. findRequiredViewAsType fails when a view is
 * missing or of another type. unbind does nothing, so the fields keep their view references.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tai.mengzhu.circle.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AddBjActvity2_ViewBinding implements Unbinder {

    @UiThread
    public AddBjActvity2_ViewBinding(AddBjActvity2 activity, View view) {
        activity.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        activity.text = Utils.findRequiredViewAsType(view, R.id.text, "field 'text'", EditText.class);
    }

    @Override
    public void unbind() {
    }
}
