/*
 * Gives typed access to the view_pager_premium layout, a RelativeLayout root with a required
 * ImageView and TextView. inflate creates the tree and calls bind, which finds imgPagerPremium,
 * then txtTitle, and throws for the first one absent instead of returning a partial binding.
 */
package com.lorvotro.screencast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.screencast.R;

public final class ViewPagerPremiumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both public fields come from bind's lookups and are non-null in any instance.
   */
  @NonNull
  public final ImageView imgPagerPremium;

  @NonNull
  public final TextView txtTitle;

  private ViewPagerPremiumBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgPagerPremium, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgPagerPremium = imgPagerPremium;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attaching is left to the addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_pager_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerPremiumBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // When imgPagerPremium is missing, txtTitle is never searched and the error names
      // imgPagerPremium.
      id = R.id.imgPagerPremium;
      ImageView imgPagerPremium = ViewBindings.findChildViewById(rootView, id);
      if (imgPagerPremium == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or the cast throws ClassCastException.
      return new ViewPagerPremiumBinding((RelativeLayout) rootView, imgPagerPremium, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
