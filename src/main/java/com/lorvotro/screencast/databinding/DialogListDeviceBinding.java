/*
 * Binds the dialog_list_device layout: a title, a divider, a reload image, a Lottie animation
 * view, a RecyclerView and two status text views, all under a ConstraintLayout root that is also
 * exposed as csRoot. bind casts the root first, then looks up the children in a fixed order. The
 * first absent child aborts with an exception naming its ID. A complete binding is the only way
 * out of bind other than an exception.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvotro.screencast.R;

public final class DialogListDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout csRoot;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Typed as plain View, so whatever view class carries this ID is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivReloadDevice;

  /**
   * A LottieAnimationView despite the iv prefix, so the assignment cast in bind needs that class,
   * not ImageView, in the layout.
   */
  @NonNull
  public final LottieAnimationView ivWifiConnect;

  @NonNull
  public final RecyclerView rvListDevice;

  @NonNull
  public final TextView tvNameWifiStatus;

  @NonNull
  public final TextView tvResult;

  private DialogListDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csRoot, @NonNull TextView dialogTitle, @NonNull View divider,
      @NonNull ImageView ivReloadDevice, @NonNull LottieAnimationView ivWifiConnect,
      @NonNull RecyclerView rvListDevice, @NonNull TextView tvNameWifiStatus,
      @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.csRoot = csRoot;
    this.dialogTitle = dialogTitle;
    this.divider = divider;
    this.ivReloadDevice = ivReloadDevice;
    this.ivWifiConnect = ivWifiConnect;
    this.rvListDevice = rvListDevice;
    this.tvNameWifiStatus = tvNameWifiStatus;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent supplies layout params; attaching is done separately below, and
    // only with a non-null parent.
    View root = inflater.inflate(R.layout.dialog_list_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the other roots in this package, csRoot is cast before any lookup, so a root of the
      // wrong type throws ClassCastException before any missing-view check.
      ConstraintLayout csRoot = (ConstraintLayout) rootView;

      // id starts being set here, so every break below leaves it on the failed view. For example,
      // a missing rvListDevice skips both status text lookups.
      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      // The lookup still requires the ID to exist; only the view type is unconstrained.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivReloadDevice;
      ImageView ivReloadDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivReloadDevice == null) {
        break missingId;
      }

      id = R.id.ivWifiConnect;
      LottieAnimationView ivWifiConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiConnect == null) {
        break missingId;
      }

      id = R.id.rvListDevice;
      RecyclerView rvListDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvListDevice == null) {
        break missingId;
      }

      id = R.id.tvNameWifiStatus;
      TextView tvNameWifiStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNameWifiStatus == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object already held in csRoot.
      return new DialogListDeviceBinding((ConstraintLayout) rootView, csRoot, dialogTitle, divider,
          ivReloadDevice, ivWifiConnect, rvListDevice, tvNameWifiStatus, tvResult);
    }
    // Reached only by a break, so id always names a view that was searched for and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
