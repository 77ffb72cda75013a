/*
 * Butter Knife binding for BaseWebViewActivity. The constructor looks up each view in the given
 * root, stores it in the activity's fields, and sends back and close clicks to onViewClicked.
 * unbind clears those fields and listeners and may run only once. Every lookup is required, so a
 * layout missing any of these ids fails at bind time.
 */
package cn.ellazo.gjhealth.cstore.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.view.widget.jswebview.ProgressBarWebView;

public class BaseWebViewActivity_ViewBinding implements Unbinder {
  private BaseWebViewActivity target;

  private View imgCloseView;

  private View imgBackView;

  @UiThread
  public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWebViewActivity_ViewBinding(final BaseWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", ProgressBarWebView.class);
    target.indexAppName = Utils.findRequiredViewAsType(source, R.id.index_app_name, "field 'indexAppName'", TextView.class);
    // img_close is both a field and a click target, so it is looked up once and then cast, and the
    // View is kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // DebouncingOnClickListener drops taps that arrive before its reset runs on the main thread,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
    target.errorStr = Utils.findRequiredViewAsType(source, R.id.error_str, "field 'errorStr'", TextView.class);
    target.errorUrl = Utils.findRequiredViewAsType(source, R.id.error_url, "field 'errorUrl'", TextView.class);
    // img_back has no field, only the click handler, so only its View is kept.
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
  @CallSuper
  public void unbind() {
    BaseWebViewActivity target = this.target;
    // target is cleared just below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.indexAppName = null;
    target.imgClose = null;
    target.tvTitleRight = null;
    target.errorLayout = null;
    target.errorStr = null;
    target.errorUrl = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
