/*
 * Looks up the fragment's views inside a given root view, stores them in the fragment's fields,
 * and attaches click listeners that forward to onClick or, for img_back, to onViewClicked. Views
 * that carry a listener are also kept here so unbind can detach them. unbind must run only once,
 * after which the fragment's view fields are null.
 */
package cn.ellazo.gjhealth.cstore.module.main;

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

public class MainWebFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeated call.
   */
  private MainWebFragment target;

  private View indexAppNameView;

  private View imgCloseView;

  private View tvTitleRightView;

  private View imgBackView;

  @UiThread
  public MainWebFragment_ViewBinding(final MainWebFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent, naming the field and method in the message.
    // index_app_name, img_close and tv_title_right share one onClick, which receives the clicked
    // view and has to branch on its id.
    view = Utils.findRequiredView(source, R.id.index_app_name, "field 'indexAppName' and method 'onClick'");
    target.indexAppName = Utils.castView(view, R.id.index_app_name, "field 'indexAppName'", TextView.class);
    indexAppNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without a listener are only assigned to the fragment, not kept here, since unbind has
    // nothing to detach from them.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", ProgressBarWebView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
    target.errorStr = Utils.findRequiredViewAsType(source, R.id.error_str, "field 'errorStr'", TextView.class);
    target.errorUrl = Utils.findRequiredViewAsType(source, R.id.error_url, "field 'errorUrl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivDownarrow = Utils.findRequiredViewAsType(source, R.id.iv_downarrow, "field 'ivDownarrow'", ImageView.class);
    // img_back goes to onViewClicked rather than onClick and gets no field in the fragment.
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
    // The field is copied to a local and nulled first, so a second call hits the exception while
    // this call still clears the fragment's fields.
    MainWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexAppName = null;
    target.mWebView = null;
    target.imgClose = null;
    target.errorLayout = null;
    target.errorStr = null;
    target.errorUrl = null;
    target.tvTitleRight = null;
    target.ivDownarrow = null;

    // Detaching each listener drops its reference to the fragment, and nulling the saved views
    // releases them from this object.
    indexAppNameView.setOnClickListener(null);
    indexAppNameView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
