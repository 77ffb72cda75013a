/*
 * Holds typed references to the views of the fragment_debug_setting_layout resource, so callers do
 * not look up views by id themselves. Both inflate overloads build the view tree and pass its root
 * to bind. bind looks up each required child by id in a fixed order and hands them all to the
 * private constructor. If any child is absent, binding stops with a NullPointerException that
 * names the first id not found, so an instance is either complete or never created. Every field is
 * final and set once, which ties the binding to the single tree it was built from.
 */
package cn.ellazo.gjhealth.cstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ellazo.gjhealth.cstore.R;

/**
 * The constructor is private, so instances come only from bind, after every child view has been
 * checked.
 */
public final class FragmentDebugSettingLayoutBinding implements ViewBinding {
  /**
   * The top-level view of the bound tree, returned by getRoot; the cast in bind requires the
   * layout's root element to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Containers found beneath the root by id. bind rejects the tree before construction if any of
   * them is absent, which is what lets these fields carry the non-null mark.
   */
  @NonNull
  public final RelativeLayout layoutCer;

  @NonNull
  public final RelativeLayout layoutDebug;

  @NonNull
  public final RelativeLayout layoutMini;

  @NonNull
  public final RelativeLayout layoutMiniShare;

  @NonNull
  public final RelativeLayout layoutOpenMarket;

  @NonNull
  public final RelativeLayout layoutWebview;

  @NonNull
  public final RelativeLayout layoutWorkChatShare;

  @NonNull
  public final RelativeLayout layoutWorkChatShareImage;

  @NonNull
  public final RelativeLayout layoutWorkChatShareMini;

  @NonNull
  public final RelativeLayout layoutWorkChatShareWeb;

  @NonNull
  public final RelativeLayout rlAppUpdate;

  @NonNull
  public final RelativeLayout rlDemoList;

  @NonNull
  public final RelativeLayout rlDeviceBind;

  @NonNull
  public final RelativeLayout rlHttp;

  @NonNull
  public final RelativeLayout rlHttpClear;

  @NonNull
  public final RelativeLayout rlRn;

  @NonNull
  public final RelativeLayout rlWechatShare;

  @NonNull
  public final RelativeLayout rnSetting;

  /**
   * The binding only stores these references and never reads or writes their text.
   */
  @NonNull
  public final TextView tvAppUpdate;

  @NonNull
  public final TextView tvCer;

  @NonNull
  public final TextView tvDeviceBind;

  @NonNull
  public final TextView tvEnv;

  @NonNull
  public final TextView tvMini;

  @NonNull
  public final TextView tvMiniShare;

  @NonNull
  public final TextView tvVersionDebug;

  @NonNull
  public final TextView tvWechatShare;

  @NonNull
  public final TextView tvWorkChatShare;

  /**
   * Typed as a plain View, so callers need a cast to use any widget-specific member.
   */
  @NonNull
  public final View viewDeviceLine;

  /**
   * Stores its arguments without checking them, so callers must pass views already known to be
   * non-null, as bind does.
   */
  private FragmentDebugSettingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutCer, @NonNull RelativeLayout layoutDebug,
      @NonNull RelativeLayout layoutMini, @NonNull RelativeLayout layoutMiniShare,
      @NonNull RelativeLayout layoutOpenMarket, @NonNull RelativeLayout layoutWebview,
      @NonNull RelativeLayout layoutWorkChatShare,
      @NonNull RelativeLayout layoutWorkChatShareImage,
      @NonNull RelativeLayout layoutWorkChatShareMini,
      @NonNull RelativeLayout layoutWorkChatShareWeb, @NonNull RelativeLayout rlAppUpdate,
      @NonNull RelativeLayout rlDemoList, @NonNull RelativeLayout rlDeviceBind,
      @NonNull RelativeLayout rlHttp, @NonNull RelativeLayout rlHttpClear,
      @NonNull RelativeLayout rlRn, @NonNull RelativeLayout rlWechatShare,
      @NonNull RelativeLayout rnSetting, @NonNull TextView tvAppUpdate, @NonNull TextView tvCer,
      @NonNull TextView tvDeviceBind, @NonNull TextView tvEnv, @NonNull TextView tvMini,
      @NonNull TextView tvMiniShare, @NonNull TextView tvVersionDebug,
      @NonNull TextView tvWechatShare, @NonNull TextView tvWorkChatShare,
      @NonNull View viewDeviceLine) {
    this.rootView = rootView;
    this.layoutCer = layoutCer;
    this.layoutDebug = layoutDebug;
    this.layoutMini = layoutMini;
    this.layoutMiniShare = layoutMiniShare;
    this.layoutOpenMarket = layoutOpenMarket;
    this.layoutWebview = layoutWebview;
    this.layoutWorkChatShare = layoutWorkChatShare;
    this.layoutWorkChatShareImage = layoutWorkChatShareImage;
    this.layoutWorkChatShareMini = layoutWorkChatShareMini;
    this.layoutWorkChatShareWeb = layoutWorkChatShareWeb;
    this.rlAppUpdate = rlAppUpdate;
    this.rlDemoList = rlDemoList;
    this.rlDeviceBind = rlDeviceBind;
    this.rlHttp = rlHttp;
    this.rlHttpClear = rlHttpClear;
    this.rlRn = rlRn;
    this.rlWechatShare = rlWechatShare;
    this.rnSetting = rnSetting;
    this.tvAppUpdate = tvAppUpdate;
    this.tvCer = tvCer;
    this.tvDeviceBind = tvDeviceBind;
    this.tvEnv = tvEnv;
    this.tvMini = tvMini;
    this.tvMiniShare = tvMiniShare;
    this.tvVersionDebug = tvVersionDebug;
    this.tvWechatShare = tvWechatShare;
    this.tvWorkChatShare = tvWorkChatShare;
    this.viewDeviceLine = viewDeviceLine;
  }

  /**
   * Returns the same view that was passed to bind, whose subtree supplies every other field.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the result is detached. Because no container is given, the
   * root's layout parameters from the XML are not applied until the view is added somewhere.
   */
  @NonNull
  public static FragmentDebugSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachment forced off and attaches by hand afterward. Asked to attach,
   * LayoutInflater.inflate returns the parent rather than the inflated view, and bind needs the
   * inflated root. Passing parent still lets the inflater build layout parameters that suit it.
   */
  @NonNull
  public static FragmentDebugSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_debug_setting_layout, parent, false);
    // If attachToParent is true and parent is null, addView is called on a null reference and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child throws only once the view is already inside
    // parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds every listed id, not only one made by inflate. The
   * lookup order decides which id is reported: if both tv_env and view_device_line are missing,
   * the message names tv_env, because it is checked first.
   */
  @NonNull
  public static FragmentDebugSettingLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // A failed lookup breaks out of this labelled block while id still holds the id it just tried,
    // skipping the return and falling through to the throw. When every lookup succeeds, the method
    // returns from inside the block.
    missingId: {
      id = R.id.layout_cer;
      // findChildViewById searches the views beneath rootView and skips rootView itself, so the
      // root's own id cannot satisfy any of these lookups.
      RelativeLayout layoutCer = ViewBindings.findChildViewById(rootView, id);
      if (layoutCer == null) {
        break missingId;
      }

      id = R.id.layout_debug;
      RelativeLayout layoutDebug = ViewBindings.findChildViewById(rootView, id);
      if (layoutDebug == null) {
        break missingId;
      }

      id = R.id.layout_mini;
      RelativeLayout layoutMini = ViewBindings.findChildViewById(rootView, id);
      if (layoutMini == null) {
        break missingId;
      }

      id = R.id.layout_mini_share;
      RelativeLayout layoutMiniShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutMiniShare == null) {
        break missingId;
      }

      id = R.id.layout_open_market;
      RelativeLayout layoutOpenMarket = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenMarket == null) {
        break missingId;
      }

      id = R.id.layout_webview;
      RelativeLayout layoutWebview = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebview == null) {
        break missingId;
      }

      id = R.id.layout_work_chat_share;
      RelativeLayout layoutWorkChatShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkChatShare == null) {
        break missingId;
      }

      id = R.id.layout_work_chat_share_image;
      RelativeLayout layoutWorkChatShareImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkChatShareImage == null) {
        break missingId;
      }

      id = R.id.layout_work_chat_share_mini;
      RelativeLayout layoutWorkChatShareMini = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkChatShareMini == null) {
        break missingId;
      }

      id = R.id.layout_work_chat_share_web;
      RelativeLayout layoutWorkChatShareWeb = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkChatShareWeb == null) {
        break missingId;
      }

      id = R.id.rl_app_update;
      RelativeLayout rlAppUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rlAppUpdate == null) {
        break missingId;
      }

      id = R.id.rl_demo_list;
      RelativeLayout rlDemoList = ViewBindings.findChildViewById(rootView, id);
      if (rlDemoList == null) {
        break missingId;
      }

      id = R.id.rl_device_bind;
      RelativeLayout rlDeviceBind = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceBind == null) {
        break missingId;
      }

      id = R.id.rl_http;
      RelativeLayout rlHttp = ViewBindings.findChildViewById(rootView, id);
      if (rlHttp == null) {
        break missingId;
      }

      id = R.id.rl_http_clear;
      RelativeLayout rlHttpClear = ViewBindings.findChildViewById(rootView, id);
      if (rlHttpClear == null) {
        break missingId;
      }

      id = R.id.rl_rn;
      RelativeLayout rlRn = ViewBindings.findChildViewById(rootView, id);
      if (rlRn == null) {
        break missingId;
      }

      id = R.id.rl_wechat_share;
      RelativeLayout rlWechatShare = ViewBindings.findChildViewById(rootView, id);
      if (rlWechatShare == null) {
        break missingId;
      }

      id = R.id.rn_setting;
      RelativeLayout rnSetting = ViewBindings.findChildViewById(rootView, id);
      if (rnSetting == null) {
        break missingId;
      }

      id = R.id.tv_app_update;
      TextView tvAppUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvAppUpdate == null) {
        break missingId;
      }

      id = R.id.tv_cer;
      TextView tvCer = ViewBindings.findChildViewById(rootView, id);
      if (tvCer == null) {
        break missingId;
      }

      id = R.id.tv_device_bind;
      TextView tvDeviceBind = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceBind == null) {
        break missingId;
      }

      id = R.id.tv_env;
      TextView tvEnv = ViewBindings.findChildViewById(rootView, id);
      if (tvEnv == null) {
        break missingId;
      }

      id = R.id.tv_mini;
      TextView tvMini = ViewBindings.findChildViewById(rootView, id);
      if (tvMini == null) {
        break missingId;
      }

      id = R.id.tv_mini_share;
      TextView tvMiniShare = ViewBindings.findChildViewById(rootView, id);
      if (tvMiniShare == null) {
        break missingId;
      }

      id = R.id.tv_version_debug;
      TextView tvVersionDebug = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionDebug == null) {
        break missingId;
      }

      id = R.id.tv_wechat_share;
      TextView tvWechatShare = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatShare == null) {
        break missingId;
      }

      id = R.id.tv_work_chat_share;
      TextView tvWorkChatShare = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkChatShare == null) {
        break missingId;
      }

      id = R.id.view_device_line;
      View viewDeviceLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even after every
      // child was found.
      return new FragmentDebugSettingLayoutBinding((RelativeLayout) rootView, layoutCer,
          layoutDebug, layoutMini, layoutMiniShare, layoutOpenMarket, layoutWebview,
          layoutWorkChatShare, layoutWorkChatShareImage, layoutWorkChatShareMini,
          layoutWorkChatShareWeb, rlAppUpdate, rlDemoList, rlDeviceBind, rlHttp, rlHttpClear, rlRn,
          rlWechatShare, rnSetting, tvAppUpdate, tvCer, tvDeviceBind, tvEnv, tvMini, tvMiniShare,
          tvVersionDebug, tvWechatShare, tvWorkChatShare, viewDeviceLine);
    }
    // Turns the numeric id into its resource name, in the form package:type/entry, so the message
    // points at the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
