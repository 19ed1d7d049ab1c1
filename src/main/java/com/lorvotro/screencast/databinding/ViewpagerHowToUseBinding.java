/*
 * Gives typed access to the viewpager_how_to_use layout, a LinearLayout root containing a required
 * ImageView and TextView. Both inflate overloads pass the new tree to bind, which looks up
 * imgHowToUse and then txtTitleHowToUse and only then calls the private constructor.
 */
package com.lorvotro.screencast.databinding;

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

import com.lorvotro.screencast.R;

public final class ViewpagerHowToUseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgHowToUse;

  @NonNull
  public final TextView txtTitleHowToUse;

  private ViewpagerHowToUseBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgHowToUse,
      @NonNull TextView txtTitleHowToUse) {
    this.rootView = rootView;
    this.imgHowToUse = imgHowToUse;
    this.txtTitleHowToUse = txtTitleHowToUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerHowToUseBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerHowToUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does when asked, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.viewpager_how_to_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerHowToUseBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgHowToUse;
      ImageView imgHowToUse = ViewBindings.findChildViewById(rootView, id);
      if (imgHowToUse == null) {
        break missingId;
      }

      // id is reassigned before this lookup, so a break here reports txtTitleHowToUse rather than
      // imgHowToUse.
      id = R.id.txtTitleHowToUse;
      TextView txtTitleHowToUse = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleHowToUse == null) {
        break missingId;
      }

      return new ViewpagerHowToUseBinding((LinearLayout) rootView, imgHowToUse, txtTitleHowToUse);
    }
    // The ID is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
