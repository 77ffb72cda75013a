/*
 * Connects StoreSelectActivity's fields to views found under a root view, which by default is the
 * window's decor view. Clicks on img_back and ll_active_search go to onViewClicked through
 * debouncing listeners. unbind nulls every bound field and detaches both listeners. It works only
 * once: a second call throws.
 */
package cn.ellazo.gjhealth.cstore.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.view.widget.WaveSideBar;

/**
 * Binds StoreSelectActivity's lists, title and nearby panel. img_back is both a field and a click
 * source; ll_active_search is only a click source.
 */
public class StoreSelectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private StoreSelectActivity target;

  /**
   * Kept only so that unbind can remove the click listener again.
   */
  private View viewImgBack;

  private View viewLlActiveSearch;

  @UiThread
  public StoreSelectActivity_ViewBinding(StoreSelectActivity target) {
    // The decor view holds the whole window, so ids from the activity's content layout are found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreSelectActivity_ViewBinding(final StoreSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.recycleBiz = Utils.findRequiredViewAsType(source, R.id.rv_biz, "field 'recycleBiz'", RecyclerView.class);
    target.indexAppName = Utils.findRequiredViewAsType(source, R.id.index_app_name, "field 'indexAppName'", TextView.class);
    // img_back is looked up once and then used twice: it is cast for the imgBack field and it also
    // gets the click listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked runs once for a burst of
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'mSideBar'", WaveSideBar.class);
    target.recycleStore = Utils.findRequiredViewAsType(source, R.id.rv_store_select, "field 'recycleStore'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llNearbyStore = Utils.findRequiredViewAsType(source, R.id.ll_nearby_store, "field 'llNearbyStore'", LinearLayout.class);
    target.llNearby = Utils.findRequiredViewAsType(source, R.id.ll_nearby, "field 'llNearby'", LinearLayout.class);
    // ll_active_search is not stored on the activity; only this binding keeps a reference, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_active_search, "method 'onViewClicked'");
    viewLlActiveSearch = view;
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
    StoreSelectActivity target = this.target;
    // unbind is allowed once; after target is cleared, a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleBiz = null;
    target.indexAppName = null;
    target.imgBack = null;
    target.mSideBar = null;
    target.recycleStore = null;
    target.tvEmpty = null;
    target.llNearbyStore = null;
    target.llNearby = null;

    // The anonymous listeners hold the activity, so removing them releases it from the views.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewLlActiveSearch.setOnClickListener(null);
    viewLlActiveSearch = null;
  }
}
