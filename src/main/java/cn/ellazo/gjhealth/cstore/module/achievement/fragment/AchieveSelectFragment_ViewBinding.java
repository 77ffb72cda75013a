/*
 * Connects the fragment's annotated fields to views in a layout and releases them again. The
 * constructor finds each id under source and assigns the view to the matching field on target;
 * unbind clears the target reference and sets every field back to null.
 */
package cn.ellazo.gjhealth.cstore.module.achievement.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.view.widget.WaveSideBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AchieveSelectFragment_ViewBinding implements Unbinder {
    private AchieveSelectFragment target;

    @UiThread
    public AchieveSelectFragment_ViewBinding(AchieveSelectFragment target, View source) {
        this.target = target;

        // A required view that is missing or of the wrong type makes this lookup throw, and the
        // field description is used in the error message.
        target.recycleSelect = Utils.findRequiredViewAsType(source, R.id.rv_ach_select, "field 'recycleSelect'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'mSideBar'", WaveSideBar.class);
        target.layoutFixed = Utils.findRequiredViewAsType(source, R.id.layout_fixed, "field 'layoutFixed'", LinearLayout.class);
        target.imageSelect = Utils.findRequiredViewAsType(source, R.id.image_select, "field 'imageSelect'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // layoutCheck is declared as a plain View, so it is looked up without a type cast.
        target.layoutCheck = Utils.findRequiredView(source, R.id.layout_check, "field 'layoutCheck'");
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AchieveSelectFragment target = this.target;
        // Calling unbind a second time fails here, because target was already cleared by the first
        // call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recycleSelect = null;
        target.tvEmpty = null;
        target.mSideBar = null;
        target.layoutFixed = null;
        target.imageSelect = null;
        target.tvName = null;
        target.layoutCheck = null;
        target.refreshView = null;
    }
}
