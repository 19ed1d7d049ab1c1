/*
 * Binds the custom_toast layout. Its root LinearLayout is kept twice, as the private root and as
 * toastLayoutRoot, beside the one TextView found under it. inflate always ends in bind, which
 * either returns a complete binding or throws.
 */
package com.lorvotro.screencast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.screencast.R;

public final class CustomToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout toastLayoutRoot;

  @NonNull
  public final TextView toastText;

  private CustomToastBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout toastLayoutRoot, @NonNull TextView toastText) {
    this.rootView = rootView;
    this.toastLayoutRoot = toastLayoutRoot;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastBinding bind(@NonNull View rootView) {
    // This cast runs before the lookup, so a root of another type throws ClassCastException before
    // any missing-view check.
    LinearLayout toastLayoutRoot = (LinearLayout) rootView;

    int id = R.id.toast_text;
    TextView toastText = ViewBindings.findChildViewById(rootView, id);
    if (toastText == null) {
      // getResourceName gives a package-qualified name ending in id/toast_text, which forms the
      // end of the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CustomToastBinding((LinearLayout) rootView, toastLayoutRoot, toastText);
  }
}
