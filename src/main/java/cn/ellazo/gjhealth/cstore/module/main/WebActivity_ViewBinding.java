/*
 * Adds three of WebActivity's views to the bindings its superclass makes. The constructor runs the
 * superclass binding first and then sets these fields. unbind clears these fields before calling
 * the superclass's own unbind.
 */
package cn.ellazo.gjhealth.cstore.module.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.base.BaseWebViewActivity_ViewBinding;
import cn.ellazo.gjhealth.cstore.module.task.view.DragFloatActionLayout;
import cn.ellazo.gjhealth.cstore.view.IconFontView;

public class WebActivity_ViewBinding extends BaseWebViewActivity_ViewBinding {
  /**
   * This subclass keeps its own reference, separate from the superclass's, and clears it on the
   * first unbind.
   */
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    // The superclass binds its own fields from the same source view before these three are set.
    super(target, source);

    this.target = target;

    target.dfWantUse = Utils.findRequiredViewAsType(source, R.id.df_want_use, "field 'dfWantUse'", DragFloatActionLayout.class);
    target.icWantUse = Utils.findRequiredViewAsType(source, R.id.icon_want_use, "field 'icWantUse'", IconFontView.class);
    target.tvWantUse = Utils.findRequiredViewAsType(source, R.id.tv_want_use, "field 'tvWantUse'", TextView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws here, before the superclass's unbind runs.
    this.target = null;

    target.dfWantUse = null;
    target.icWantUse = null;
    target.tvWantUse = null;

    // The superclass then clears the fields it bound itself.
    super.unbind();
  }
}
