/*
 * Binds the item_device layout: it finds a plain View, an ImageView and three TextViews by id
 * under a ConstraintLayout root. inflate builds the tree and defers to bind, which checks each
 * lookup in field order. The first id that is not found aborts with a NullPointerException naming
 * it, so a returned instance always holds five non-null views.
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

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods on it, and bind accepts any view
   * type carrying that id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvConnected;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceType;

  private ItemDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivDevice, @NonNull TextView tvConnected, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceType) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivDevice = ivDevice;
    this.tvConnected = tvConnected;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceType = tvDeviceType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root rather than the parent, so attaching is
    // done by hand just below, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so breaking out of this block leaves the failing id in
    // place. For example, a missing tvConnected stops the search before tvDeviceName and
    // tvDeviceType are tried.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivDevice;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.tvConnected;
      TextView tvConnected = ViewBindings.findChildViewById(rootView, id);
      if (tvConnected == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvDeviceType;
      TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all the
      // lookups have already succeeded.
      return new ItemDeviceBinding((ConstraintLayout) rootView, divider, ivDevice, tvConnected,
          tvDeviceName, tvDeviceType);
    }
    // Reached only through a break, so getResourceName receives the id of the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
