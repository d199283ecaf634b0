/*
 * Guards two album screens behind a six-digit code entered on a digit pad. The mode in
 * passwordMode moves from setting (0) to confirming (1) to unlocking (2). The code is kept in
 * SpHelper under "secret". The binding class routes digit and menu clicks to onClick, which sends
 * digits to handleNumber. handleNumber fills passwordBuffer, acts on the sixth digit, and redraws
 * the filled dots in solid_list over the six placeholders in hollow_list. initView must create
 * spHelper and solidDotAdapter before any digit arrives.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import tai.mengzhu.circle.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.util.QMUIDirection;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.Tab3Adapter;
import tai.mengzhu.circle.decoration.GridSpaceItemDecoration;
import tai.mengzhu.circle.util.SpHelper;

public class KongJianActivity extends AdActivity {

    /**
     * Holds up to six digits and is replaced with an empty buffer after every sixth one.
     */
    private StringBuilder passwordBuffer;
    private SpHelper spHelper;
    /**
     * The first entry in setting mode, kept so the confirming entry can be compared with it.
     */
    private String newPassword;

    /**
     * 0 means setting a new code, 1 means confirming it, and 2 means unlocking with the stored
     * code.
     */
    private int passwordMode;

    private Tab3Adapter solidDotAdapter;

    /**
     * The digit is the button's own text, so each pad button must show exactly its digit.
     */
    private void handleNumber(QMUIAlphaTextView numView) {
        String digit = numView.getText().toString();
        if (this.passwordBuffer.length() < 6) {
            this.passwordBuffer.append(digit);
        }

        // Trace: in mode 0, "123456" moves to mode 1. Then "123456" stores the code and moves to
        // mode 2, while "654321" clears newPassword and returns to mode 0.
        if (this.passwordBuffer.length() == 6) {
            if (this.passwordMode == 0) {
                this.passwordMode = 1;
                this.hint.setText("请再次输入密码确认");
                this.newPassword = this.passwordBuffer.toString();
            } else if (this.passwordMode == 1) {
                if (this.newPassword.equals(this.passwordBuffer.toString())) {
                    this.spHelper.putString("secret", this.passwordBuffer.toString());
                    this.hint.setText("输入密码解锁私密空间");
                    showSuccessTip(this.num0, "设置成功");
                    this.passwordMode = 2;
                } else {
                    this.passwordMode = 0;
                    this.hint.setText("请设置密码");
                    this.newPassword = "";
                    this.showErrorTip(this.num0, "两次密码不一致");
                }
            } else {
                // In mode 2 a wrong code only shows an error and stays in mode 2, so retries are
                // unlimited.
                String savedSecret = this.spHelper.getString("secret", "");
                if (this.passwordBuffer.toString().equals(savedSecret)) {
                    showNormalTip("成功解锁");
                    this.showPrivateMenus();
                } else {
                    showErrorTip(this.num0, "密码错误");
                }
            }

            // Cleared after every outcome, so the next press starts a fresh entry and the dots
            // drop back to none.
            this.passwordBuffer = new StringBuilder();
        }

        this.updateSolidDots(this.passwordBuffer.length());
    }

 
    private void showPrivateMenus() {
        // The album menus stay hidden until a correct password is entered.
        this.menu0.setVisibility(View.VISIBLE);
        this.menu1.setVisibility(View.VISIBLE);
        // Slides the container in from top to bottom over 1000 ms after the two menus become
        // visible.
        QMUIViewHelper.slideIn(this.cl, 1000, null, true, QMUIDirection.TOP_TO_BOTTOM);
    }

    private void initHollowList() {
        // Six columns, one for each digit position, so the six placeholders fit in one row.
        this.hollow_list.setLayoutManager(new GridLayoutManager(this.mContext, 6));
        this.hollow_list.addItemDecoration(new GridSpaceItemDecoration(6, QMUIDisplayHelper.dp2px(this.mContext, 0), QMUIDisplayHelper.dp2px(this.mContext, 16)));
        
        Tab3Adapter adapter = new Tab3Adapter();
        
        this.hollow_list.setAdapter(adapter);
        // Six items of value 1, one per digit position, under the value-0 items that
        // updateSolidDots shows.
        ArrayList<Integer> items = new ArrayList<>();
        for (int i = 0; i < 6; ++i) {
            items.add(1);
        }

        adapter.setList(items);
    }

    private void initSolidList() {
    	
        this.solid_list.setLayoutManager(new GridLayoutManager(this.mContext, 6));
        this.solid_list.addItemDecoration(new GridSpaceItemDecoration(6, QMUIDisplayHelper.dp2px(this.mContext, 0), QMUIDisplayHelper.dp2px(this.mContext, 16)));
        this.solidDotAdapter = new Tab3Adapter();
        this.solid_list.setAdapter(this.solidDotAdapter);
        // Starts with no filled dots.
        this.updateSolidDots(0);
    }

    private void onBackClick(View view) {
        this.finish();
    }

        /**
         * Shows one item of value 0 per digit typed, so a count of 0 empties the list. It needs
         * solidDotAdapter, which initSolidList creates.
         */
        private void updateSolidDots(int count) {
        ArrayList<Integer> items = new ArrayList<>();
        if (count > 0) {
            for (int i = 0; i < count; ++i) {
                items.add(0);
            }
        }

        this.solidDotAdapter.setList(items);
    }

    /**
     * Chooses the mode from the stored code: an empty or missing value means no code is set yet.
     */
    private void initPassword() {
    	
        this.passwordBuffer = new StringBuilder();
        String savedSecret = this.spHelper.getString("secret", "");
        if (TextUtils.isEmpty(savedSecret)) {
            this.passwordMode = 0;
            this.hint.setText("请设置密码");
        } else {
            this.hint.setText("输入密码解锁私密空间");
            this.passwordMode = 2;
        }
    }

    @BindView(R.id.cl)
    ConstraintLayout cl;

    @BindView(R.id.menu0)
    QMUIAlphaImageButton menu0;

    @BindView(R.id.menu1)
    QMUIAlphaImageButton menu1;

    @BindView(R.id.hollow_list)
    RecyclerView hollow_list;

    @BindView(R.id.fl)
    FrameLayout fl;

    @BindView(R.id.num0)
    QMUIAlphaTextView num0;

    @BindView(R.id.num1)
    QMUIAlphaTextView num1;

    @BindView(R.id.num2)
    QMUIAlphaTextView num2;

    @BindView(R.id.num3)
    QMUIAlphaTextView num3;

    @BindView(R.id.num4)
    QMUIAlphaTextView num4;

    @BindView(R.id.num5)
    QMUIAlphaTextView num5;

    @BindView(R.id.num6)
    QMUIAlphaTextView num6;

    @BindView(R.id.num7)
    QMUIAlphaTextView num7;

    @BindView(R.id.num8)
    QMUIAlphaTextView num8;

    @BindView(R.id.num9)
    QMUIAlphaTextView num9;

    @BindView(R.id.hint)
    TextView hint;

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.solid_list)
    RecyclerView solid_list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kongjian;
    }

    @Override
    protected void initView() {
    	
        this.showBannerAd(this.fl);
        // spHelper must exist before initPassword reads the stored code.
        this.spHelper = new SpHelper(this.mContext, "sp");
        
        this.initPassword();
        // Must run before any digit press, because handleNumber ends in updateSolidDots, which
        // uses solidDotAdapter.
        this.initSolidList();
        this.initHollowList();
        this.topBar.setTitle("私密空间");
        QMUIAlphaImageButton topBarBack = topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.top_bar_left_image);
        topBarBack.setOnClickListener((view)->{onBackClick(view);});
    }

    /**
     * No ids are listed here; the binding class attaches this method to the ten digits and both
     * menus.
     */
    @OnClick
    public void onClick(View v) {
        // The two menus open two different album screens, and every other routed click is treated
        // as a digit button.
        if (v.getId() == R.id.menu0 || v.getId() == R.id.menu1) {
            Intent intent = null;

            switch (v.getId()) {
                case R.id.menu0:
                    intent = new Intent(this.mContext, AlbumPrivateActivity.class);
                    break;
                case R.id.menu1:
                    intent = new Intent(this.mContext, AlbumPrivateActivity2.class);
                    break;
            }

            // The null check covers the case where neither switch label matched.
            if (intent != null) this.startActivity(intent);
            return;
        }
        this.handleNumber((QMUIAlphaTextView) v);
    }
}
