/*
 * Edits one text entry of a JiHuaModel2 record. When opened with an intent extra "item", it loads
 * that record's text for changing; otherwise it creates a new record. Saving rejects empty text
 * and then writes through LitePal, either updating by id or inserting. It then posts a
 * JiHuaChangedEvent so listeners can reload, and closes the screen.
 */
package tai.mengzhu.circle.activty;

import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import tai.mengzhu.circle.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import tai.mengzhu.circle.event.JiHuaChangedEvent;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.entity.JiHuaModel2;

public class AddBjActvity2 extends AdActivity {
    private JiHuaModel2 item;
    @BindView(R.id.text)
    EditText text;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_addbj2;
    }

    @Override
    protected void initView() {
        topbar.setTitle("添加事项");
        topbar.addLeftBackImageButton().setOnClickListener(view -> onCancelClick(view));

        topbar.addRightTextButton("保存", R.id.top_bar_right_image).setOnClickListener(view -> onSaveClick(view));
        // A null extra means add mode and a non-null one means edit mode, and saveItem branches on
        // this same field.
        item = (JiHuaModel2) getIntent().getSerializableExtra("item");
        if (item != null) {
            topbar.setTitle("修改事项");
            text.setText(item.text);

        }
    }


    private void onCancelClick(View v) {
        finish();
    }

    private void onSaveClick(View v) {
        saveItem();
    }

    private void saveItem() {
        String content = text.getText().toString();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(activity, "内容不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (item != null) {
            ContentValues values = new ContentValues();
            values.put("text", content);
            // Only the "text" column of the row whose id matches the loaded item is rewritten, and
            // other columns keep their stored values.
            LitePal.update(JiHuaModel2.class, values, item.id);
        } else {
            // This local shadows the field, so the field stays null and only the new row is
            // inserted.
            JiHuaModel2 item = new JiHuaModel2();
            item.text = content;
            item.save();
            Toast.makeText(activity, "添加成功", Toast.LENGTH_SHORT).show();
        }
        // The event is posted in both edit and add paths, before finish closes the screen.
        EventBus.getDefault().post(new JiHuaChangedEvent());
        finish();
    }
}
