/*
 * Binds SaleEvaluatedActivity's back button, title views, content container and EmptyView. A tap
 * on the back button goes to the activity's onViewClicked. Each lookup is required, so the layout
 * must be set before an instance is built. unbind clears the fields and the click listener, and
 * fails if it is called twice.
 */
package cn.ellazo.gjhealth.cstore.module.achievement.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.module.achievement.view.EmptyView;

public class SaleEvaluatedActivity_ViewBinding implements Unbinder {
  private SaleEvaluatedActivity target;

  private View viewLlBack;

  @UiThread
  public SaleEvaluatedActivity_ViewBinding(SaleEvaluatedActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleEvaluatedActivity_ViewBinding(final SaleEvaluatedActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the llBack field and the click handler.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout before it is assigned.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // Kept so unbind can remove the listener.
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.indexAppName = Utils.findRequiredViewAsType(source, R.id.index_app_name, "field 'indexAppName'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.viewContent = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'viewContent'", FrameLayout.class);
    target.viewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'viewEmpty'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleEvaluatedActivity target = this.target;
    // A repeated unbind throws here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.indexAppName = null;
    target.tvTitleRight = null;
    target.viewContent = null;
    target.viewEmpty = null;

    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
