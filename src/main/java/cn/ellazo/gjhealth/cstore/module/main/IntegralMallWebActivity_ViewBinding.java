/*
 * Wires img_back to IntegralMallWebActivity.onViewClicked on top of the bindings the base class
 * makes, and undoes this in unbind.
 */
package cn.ellazo.gjhealth.cstore.module.main;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.base.BaseWebViewActivity_ViewBinding;

public class IntegralMallWebActivity_ViewBinding extends BaseWebViewActivity_ViewBinding {
  private IntegralMallWebActivity target;

  private View imgBackView;

  @UiThread
  public IntegralMallWebActivity_ViewBinding(IntegralMallWebActivity target) {
    // Binds against the activity's decor view, so img_back is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralMallWebActivity_ViewBinding(final IntegralMallWebActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if img_back is missing from the layout. DebouncingOnClickListener
    // drops taps that follow too closely on the previous one.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws. This class's listener is cleared before super.unbind releases the
    // base bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;

    super.unbind();
  }
}
