/*
 * Binds the dialog_cast_error layout. inflate builds the view tree and hands it to bind, which
 * collects two ConstraintLayout children, an image and four text views from under a
 * ConstraintLayout root. csRoot is the root itself, so csRoot and getRoot return the same object.
 * bind checks each required ID in a fixed order and throws on the first absent one, so a binding
 * never holds a null view.
 */
package com.lorvotro.screencast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.screencast.R;

public final class DialogCastErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btCancel;

  @NonNull
  public final ConstraintLayout btRetry;

  /**
   * Same object as rootView, exposed publicly under this name, while rootView is reached through
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout csRoot;

  @NonNull
  public final ImageView ivCastError;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCastContent;

  @NonNull
  public final TextView tvCastTitle;

  @NonNull
  public final TextView tvWifiSetting;

  private DialogCastErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btCancel, @NonNull ConstraintLayout btRetry,
      @NonNull ConstraintLayout csRoot, @NonNull ImageView ivCastError,
      @NonNull TextView tvCancel, @NonNull TextView tvCastContent, @NonNull TextView tvCastTitle,
      @NonNull TextView tvWifiSetting) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btRetry = btRetry;
    this.csRoot = csRoot;
    this.ivCastError = ivCastError;
    this.tvCancel = tvCancel;
    this.tvCastContent = tvCastContent;
    this.tvCastTitle = tvCastTitle;
    this.tvWifiSetting = tvWifiSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCastErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCastErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent serves only to size the new view; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_cast_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCastErrorBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break as soon as a lookup fails, so later lookups are skipped.
    // For example, a missing tvCastContent leaves id at R.id.tvCastContent, and tvCastTitle and
    // tvWifiSetting are never searched.
    missingId: {
      id = R.id.btCancel;
      ConstraintLayout btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btRetry;
      ConstraintLayout btRetry = ViewBindings.findChildViewById(rootView, id);
      if (btRetry == null) {
        break missingId;
      }

      // No lookup happens here, because the root doubles as csRoot. This cast runs only after
      // btCancel and btRetry are found, so a wrong-typed root with btCancel missing reports the
      // missing ID, not a ClassCastException.
      ConstraintLayout csRoot = (ConstraintLayout) rootView;

      id = R.id.iv_cast_error;
      ImageView ivCastError = ViewBindings.findChildViewById(rootView, id);
      if (ivCastError == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCastContent;
      TextView tvCastContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCastContent == null) {
        break missingId;
      }

      id = R.id.tvCastTitle;
      TextView tvCastTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCastTitle == null) {
        break missingId;
      }

      id = R.id.tvWifiSetting;
      TextView tvWifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSetting == null) {
        break missingId;
      }

      return new DialogCastErrorBinding((ConstraintLayout) rootView, btCancel, btRetry, csRoot,
          ivCastError, tvCancel, tvCastContent, tvCastTitle, tvWifiSetting);
    }
    // Reached only through a break, so id has always been set by then.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
