/*
 * Holds typed references to the children of the item_list_commission layout. Both inflate
 * overloads build the tree and pass its root to bind. bind collects ten required children by id in
 * a fixed order before it constructs the binding. The first missing id ends binding with a
 * NullPointerException naming that resource, so every field of a constructed binding is set. The
 * root must be a LinearLayout, or the cast in bind fails.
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

public final class ItemListCommissionBinding implements ViewBinding {
  /**
   * The top-level LinearLayout that getRoot returns and whose subtree bind searches for the other
   * fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imType;

  @NonNull
  public final TextView itemNumThree;

  @NonNull
  public final TextView itemTitleThree;

  @NonNull
  public final LinearLayout linearType;

  @NonNull
  public final LinearLayout llCommissionItems;

  @NonNull
  public final TextView tvItemNumOne;

  @NonNull
  public final TextView tvItemTitleOne;

  @NonNull
  public final TextView tvNumTwo;

  @NonNull
  public final TextView tvTitleTwo;

  @NonNull
  public final TextView tvType;

  /**
   * Assigns its arguments without checks; bind has already made sure none of them is null.
   */
  private ItemListCommissionBinding(@NonNull LinearLayout rootView, @NonNull ImageView imType,
      @NonNull TextView itemNumThree, @NonNull TextView itemTitleThree,
      @NonNull LinearLayout linearType, @NonNull LinearLayout llCommissionItems,
      @NonNull TextView tvItemNumOne, @NonNull TextView tvItemTitleOne, @NonNull TextView tvNumTwo,
      @NonNull TextView tvTitleTwo, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.imType = imType;
    this.itemNumThree = itemNumThree;
    this.itemTitleThree = itemTitleThree;
    this.linearType = linearType;
    this.llCommissionItems = llCommissionItems;
    this.tvItemNumOne = tvItemNumOne;
    this.tvItemTitleOne = tvItemTitleOne;
    this.tvNumTwo = tvNumTwo;
    this.tvTitleTwo = tvTitleTwo;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListCommissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is forced off in the inflater call and done by hand afterward, so the value handed
   * to bind is the inflated row rather than parent. parent still supplies layout parameters when
   * it is given.
   */
  @NonNull
  public static ItemListCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_commission, parent, false);
    // attachToParent set to true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The checks run in a fixed order and stop at the first failure. If tv_num_two and tv_type are
   * both absent, the message names tv_num_two, the earlier of the two.
   */
  @NonNull
  public static ItemListCommissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Each failed lookup breaks out with id still holding the id that failed, skipping the return
    // and reaching the throw below.
    missingId: {
      id = R.id.im_type;
      // The search covers only views beneath rootView, so the root's own id never matches here.
      ImageView imType = ViewBindings.findChildViewById(rootView, id);
      if (imType == null) {
        break missingId;
      }

      id = R.id.item_num_three;
      TextView itemNumThree = ViewBindings.findChildViewById(rootView, id);
      if (itemNumThree == null) {
        break missingId;
      }

      id = R.id.item_title_three;
      TextView itemTitleThree = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleThree == null) {
        break missingId;
      }

      id = R.id.linear_type;
      LinearLayout linearType = ViewBindings.findChildViewById(rootView, id);
      if (linearType == null) {
        break missingId;
      }

      id = R.id.ll_commission_items;
      LinearLayout llCommissionItems = ViewBindings.findChildViewById(rootView, id);
      if (llCommissionItems == null) {
        break missingId;
      }

      id = R.id.tv_item_num_one;
      TextView tvItemNumOne = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNumOne == null) {
        break missingId;
      }

      id = R.id.tv_item_title_one;
      TextView tvItemTitleOne = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitleOne == null) {
        break missingId;
      }

      id = R.id.tv_num_two;
      TextView tvNumTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvNumTwo == null) {
        break missingId;
      }

      id = R.id.tv_title_two;
      TextView tvTitleTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTwo == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even when every child was
      // found.
      return new ItemListCommissionBinding((LinearLayout) rootView, imType, itemNumThree,
          itemTitleThree, linearType, llCommissionItems, tvItemNumOne, tvItemTitleOne, tvNumTwo,
          tvTitleTwo, tvType);
    }
    // Converts the failing id to its package:type/entry resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
