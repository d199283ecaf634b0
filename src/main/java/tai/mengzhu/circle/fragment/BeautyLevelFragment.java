/*
 * Shows six radio buttons for beauty levels and forwards the chosen one to
 * MirrorActivity.setBeautyLevel as a number from 0 to 5. setListeners finds the radio group
 * through findViewCached, a per-fragment map from view id to View. onDestroyView empties that map,
 * so a later view starts with fresh lookups.
 */
package tai.mengzhu.circle.fragment;

import android.view.View;
import android.widget.RadioGroup;

import tai.mengzhu.circle.R;

import java.util.HashMap;

import tai.mengzhu.circle.activty.MirrorActivity;
import tai.mengzhu.circle.base.BaseFragment;

public final class BeautyLevelFragment extends BaseFragment {
    private final MirrorActivity mirrorActivity;

    /**
     * Integer view id to View; created on first lookup, emptied when the view is destroyed so
     * Views from an old hierarchy are not handed back.
     */
    private HashMap viewCache;

    public BeautyLevelFragment(MirrorActivity mirrorActivity) {
        this.mirrorActivity = mirrorActivity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_beauty_level;
    }

    @Override
    protected void setListeners() {
        RadioGroup radioGroup = (RadioGroup) findViewCached(R.id.rg_beauty_level);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup group, int checkedId) {
                int level;
                // The buttons map in order to 0-5, so rb_beauty_level3 gives 2. Any other id, such
                // as -1 when the group is cleared, returns without touching the activity.
                switch (checkedId) {
                    case R.id.rb_beauty_level1:
                        level = 0;
                        break;
                    case R.id.rb_beauty_level2:
                        level = 1;
                        break;
                    case R.id.rb_beauty_level3:
                        level = 2;
                        break;
                    case R.id.rb_beauty_level4:
                        level = 3;
                        break;
                    case R.id.rb_beauty_level5:
                        level = 4;
                        break;
                    case R.id.rb_beauty_level6:
                        level = 5;
                        break;
                    default:
                        return;
                }
                mirrorActivity.setBeautyLevel(level);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown, so the next findViewCached calls look views up in the new
        // hierarchy.
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns null if the fragment has no view yet. A lookup that finds nothing stores null, and
     * that entry is retried on the next call because a null hit counts as a miss.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
