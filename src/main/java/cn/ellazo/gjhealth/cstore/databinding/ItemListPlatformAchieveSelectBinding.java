/*
 * Wraps the item_list_platform_achieve_select layout as four typed child views under a
 * LinearLayout root. The inflate overloads build the tree and call bind, which finds the children
 * by id in order and builds the binding only when all four exist. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package cn.ellazo.gjhealth.cstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ellazo.gjhealth.cstore.R;

public final class ItemListPlatformAchieveSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageSelect;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout layoutCheck;

  @NonNull
  public final TextView tvName;

  /**
   * Stores references that bind has already found non-null.
   */
  private ItemListPlatformAchieveSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageSelect, @NonNull ImageView ivArrow,
      @NonNull LinearLayout layoutCheck, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imageSelect = imageSelect;
    this.ivArrow = ivArrow;
    this.layoutCheck = layoutCheck;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListPlatformAchieveSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListPlatformAchieveSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off in the inflater call, so bind receives the inflated row rather than
    // parent; when attachToParent is true, the row is added by hand below.
    View root = inflater.inflate(R.layout.item_list_platform_achieve_select, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListPlatformAchieveSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // A failed lookup leaves this labelled block with id set to the missing id. For example, if
    // only tv_name is absent, the three earlier lookups pass and the message names tv_name.
    missingId: {
      id = R.id.image_select;
      // findChildViewById looks only beneath rootView, so the root's own id does not count.
      ImageView imageSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageSelect == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.layout_check;
      LinearLayout layoutCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheck == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless rootView is a LinearLayout.
      return new ItemListPlatformAchieveSelectBinding((LinearLayout) rootView, imageSelect,
          ivArrow, layoutCheck, tvName);
    }
    // The resource name, rather than the bare integer, makes the failing layout entry readable in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
