/*
 * Binds the item_premium layout: a RelativeLayout root containing an ImageView, a LinearLayout, a
 * nested RelativeLayout, four TextViews and a ConstraintLayout, each found by id. inflate builds
 * the tree and passes the root to bind. bind resolves the views in field order and throws a
 * NullPointerException naming the first id that is missing. The private constructor receives only
 * fully resolved views, so every public field of a returned instance is non-null.
 */
package com.lorvotro.screencast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.screencast.R;

public final class ItemPremiumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final LinearLayout layoutBestValue;

  @NonNull
  public final RelativeLayout layoutNamePrice;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtPriceSale;

  @NonNull
  public final TextView txtSubName;

  /**
   * Unlike viewItem in other bindings, this ConstraintLayout is a child found by id, not the root;
   * getRoot returns the RelativeLayout instead.
   */
  @NonNull
  public final ConstraintLayout viewRoot;

  private ItemPremiumBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgCheck,
      @NonNull LinearLayout layoutBestValue, @NonNull RelativeLayout layoutNamePrice,
      @NonNull TextView txtName, @NonNull TextView txtPrice, @NonNull TextView txtPriceSale,
      @NonNull TextView txtSubName, @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.layoutBestValue = layoutBestValue;
    this.layoutNamePrice = layoutNamePrice;
    this.txtName = txtName;
    this.txtPrice = txtPrice;
    this.txtPriceSale = txtPriceSale;
    this.txtSubName = txtSubName;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the RelativeLayout root as the return value even with a parent. That root goes
    // to bind, and the optional attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, and it must contain all eight ids listed below, or bind
   * throws.
   */
  @NonNull
  public static ItemPremiumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so a break reports the exact failure. For example, if
    // txtName through txtPriceSale are present but txtSubName is not, the message names txtSubName
    // and viewRoot is never searched.
    missingId: {
      id = R.id.imgCheck;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.layoutBestValue;
      LinearLayout layoutBestValue = ViewBindings.findChildViewById(rootView, id);
      if (layoutBestValue == null) {
        break missingId;
      }

      id = R.id.layoutNamePrice;
      RelativeLayout layoutNamePrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutNamePrice == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtPriceSale;
      TextView txtPriceSale = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceSale == null) {
        break missingId;
      }

      id = R.id.txtSubName;
      TextView txtSubName = ViewBindings.findChildViewById(rootView, id);
      if (txtSubName == null) {
        break missingId;
      }

      id = R.id.viewRoot;
      ConstraintLayout viewRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewRoot == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The RelativeLayout cast is the last point at
      // which bind can fail.
      return new ItemPremiumBinding((RelativeLayout) rootView, imgCheck, layoutBestValue,
          layoutNamePrice, txtName, txtPrice, txtPriceSale, txtSubName, viewRoot);
    }
    // Only a break arrives here, so id holds the missing view's id, which getResourceName turns
    // into its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
