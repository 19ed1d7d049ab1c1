/*
 * Binds the custom_snackbar layout. Both inflate overloads build the view tree and pass it to
 * bind, which is the only caller of the private constructor. bind finds the content LinearLayout,
 * the icon and the title under the ConstraintLayout root and keeps them as final fields. Every
 * returned binding therefore holds all three views, and a missing one stops construction with an
 * exception.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.screencast.R;

public final class CustomSnackbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout csContent;

  @NonNull
  public final ImageView ivIconSnackBar;

  @NonNull
  public final TextView tvTitleSnackBar;

  private CustomSnackbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout csContent, @NonNull ImageView ivIconSnackBar,
      @NonNull TextView tvTitleSnackBar) {
    this.rootView = rootView;
    this.csContent = csContent;
    this.ivIconSnackBar = ivIconSnackBar;
    this.tvTitleSnackBar = tvTitleSnackBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. The add below happens only on request, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.custom_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSnackbarBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id still holds the first view not
    // found. For example, if ivIconSnackBar is absent, the message names its resource and
    // tvTitleSnackBar is never searched.
    missingId: {
      id = R.id.csContent;
      LinearLayout csContent = ViewBindings.findChildViewById(rootView, id);
      if (csContent == null) {
        break missingId;
      }

      id = R.id.ivIconSnackBar;
      ImageView ivIconSnackBar = ViewBindings.findChildViewById(rootView, id);
      if (ivIconSnackBar == null) {
        break missingId;
      }

      id = R.id.tvTitleSnackBar;
      TextView tvTitleSnackBar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSnackBar == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all three lookups succeed, so a missing view is
      // reported before a wrong root type.
      return new CustomSnackbarBinding((ConstraintLayout) rootView, csContent, ivIconSnackBar,
          tvTitleSnackBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
