/*
 * Binds the platform-selection screen's views to PlatformSelectActivity. It looks up a title text
 * view, two RecyclerViews and an empty-state text view, and sends taps on the left and right title
 * views to the activity's onViewClicked. Every lookup is required, so the layout must already be
 * set when an instance is built. unbind releases all of these once.
 */
package cn.ellazo.gjhealth.cstore.module.achievement.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ellazo.gjhealth.cstore.R;

public class PlatformSelectActivity_ViewBinding implements Unbinder {
  private PlatformSelectActivity target;

  private View viewTvLeft;

  private View viewTvRight;

  @UiThread
  public PlatformSelectActivity_ViewBinding(PlatformSelectActivity target) {
    // Uses the window's decor view as the root, so the lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformSelectActivity_ViewBinding(final PlatformSelectActivity target, View source) {
    this.target = target;

    View view;
    target.indexAppName = Utils.findRequiredViewAsType(source, R.id.index_app_name, "field 'indexAppName'", TextView.class);
    target.recycleBiz = Utils.findRequiredViewAsType(source, R.id.recycle_biz, "field 'recycleBiz'", RecyclerView.class);
    target.recycleStore = Utils.findRequiredViewAsType(source, R.id.recycle_store, "field 'recycleStore'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // The same onViewClicked gets taps from both title views, so the activity must tell them apart
    // by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
    // Kept only so unbind can detach the listener later.
    viewTvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformSelectActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails at the check above.
    this.target = null;

    target.indexAppName = null;
    target.recycleBiz = null;
    target.recycleStore = null;
    target.tvEmpty = null;

    viewTvLeft.setOnClickListener(null);
    viewTvLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
