/*
 * Turns a check in rg_filter into a call on the MirrorActivity held since construction: the
 * checked button's position among the group's direct children selects the constant at the same
 * index of values().
 */
package tai.mengzhu.circle.fragment;

import android.widget.RadioGroup;

import com.zero.magicshow.b.b.c.b;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.activty.MirrorActivity;
import tai.mengzhu.circle.base.BaseFragment;

/**
 * Lets the user pick a filter and passes it to the MirrorActivity given at construction. The
 * buttons of rg_filter stand in the order of the filter types.
 */
public final class FilterMirrorFragment extends BaseFragment {
    private final MirrorActivity mirrorActivity;

    public FilterMirrorFragment(MirrorActivity mirrorActivity) {
        this.mirrorActivity = mirrorActivity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_filter_mirror;
    }

    @Override
    protected void setListeners() {
        RadioGroup radioGroup = requireView().findViewById(R.id.rg_filter);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // A cleared check passes -1, findViewById then returns null and indexOfChild gives -1,
            // which the guard skips.
            int index = group.indexOfChild(group.findViewById(checkedId));
            if (index >= 0) {
                mirrorActivity.setFilter(b.values()[index]);
            }
        });
    }
}
