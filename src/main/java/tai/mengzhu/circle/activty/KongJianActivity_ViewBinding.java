/*
 * Wires KongJianActivity's annotated fields and click handler to views in a given root view. The
 * constructor looks up each id, checks its type and assigns the matching field on the target. It
 * attaches debouncing listeners to the ten digit buttons and the two menus, and all twelve forward
 * to target.onClick. The other six fields get views only. unbind is empty, so the fields keep
 * their views after unbinding.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tai.mengzhu.circle.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class KongJianActivity_ViewBinding implements Unbinder {
   /**
    * Runs on the UI thread. The lookup helpers throw if an id is absent from source or holds a
    * view of another type, so the layout must contain all eighteen views.
    */
   @UiThread
   public KongJianActivity_ViewBinding(KongJianActivity target, View source) {
      // Each binding message names the field and the method, so a lookup failure points at the
      // annotation that needs the view.
      View view = Utils.findRequiredView(source, R.id.num0, "field 'num0' and method 'onClick'");
      target.num0 = Utils.castView(view, R.id.num0, "field 'num0'", QMUIAlphaTextView.class);
      // DebouncingOnClickListener ignores repeated clicks that come in too quickly, so a fast
      // double tap does not add the digit twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClick(clicked);
         }
      });
      // Each remaining digit follows the same pattern as num0: find the view, cast it, then
      // forward clicks to onClick.
      view = Utils.findRequiredView(source, R.id.num1, "field 'num1' and method 'onClick'");
      target.num1 = Utils.castView(view, R.id.num1, "field 'num1'", QMUIAlphaTextView.class);
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClick(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.num2, "field 'num2' and method 'onClick'");
      target.num2 = Utils.castView(view, R.id.num2, "field 'num2'", QMUIAlphaTextView.class);
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClick(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.num3, "field 'num3' and method 'onClick'");
      target.num3 = Utils.castView(view, R.id.num3, "field 'num3'", QMUIAlphaTextView.class);
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClick(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.num4, "field 'num4' and method 'onClick'");
      target.num4 = Utils.castView(view, R.id.num4, "field 'num4'", QMUIAlphaTextView.class);
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClick(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.num5, "field 'num5' and method 'onClick'");
      target.num5 = Utils.castView(view, R.id.num5, "field 'num5'", QMUIAlphaTextView.class);
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClick(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.num6, "field 'num6' and method 'onClick'");
      target.num6 = Utils.castView(view, R.id.num6, "field 'num6'", QMUIAlphaTextView.class);
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClick(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.num7, "field 'num7' and method 'onClick'");
      target.num7 = Utils.castView(view, R.id.num7, "field 'num7'", QMUIAlphaTextView.class);
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClick(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.num8, "field 'num8' and method 'onClick'");
      target.num8 = Utils.castView(view, R.id.num8, "field 'num8'", QMUIAlphaTextView.class);
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClick(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.num9, "field 'num9' and method 'onClick'");
      target.num9 = Utils.castView(view, R.id.num9, "field 'num9'", QMUIAlphaTextView.class);
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClick(clicked);
         }
      });
      // These four views take no clicks, so a single typed lookup does both the find and the cast.
      target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
      target.solid_list = Utils.findRequiredViewAsType(source, R.id.solid_list, "field 'solid_list'", RecyclerView.class);
      target.hollow_list = Utils.findRequiredViewAsType(source, R.id.hollow_list, "field 'hollow_list'", RecyclerView.class);
      target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
      // The menus share onClick with the digits; onClick tells them apart by id before it casts
      // anything.
      view = Utils.findRequiredView(source, R.id.menu0, "field 'menu0' and method 'onClick'");
      target.menu0 = Utils.castView(view, R.id.menu0, "field 'menu0'", QMUIAlphaImageButton.class);
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClick(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.menu1, "field 'menu1' and method 'onClick'");
      target.menu1 = Utils.castView(view, R.id.menu1, "field 'menu1'", QMUIAlphaImageButton.class);
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClick(clicked);
         }
      });
      // The banner container and the top bar are bound without listeners; the activity sets up the
      // top bar's back button itself.
      target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
      target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
   }

   /**
    * Nothing is released here, and the target's fields are not cleared.
    */
   public void unbind() {
   }
}
