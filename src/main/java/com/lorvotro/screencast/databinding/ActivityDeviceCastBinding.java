/*
 * Gives typed access to the twelve required views of the activity_device_cast layout. inflate
 * builds the tree from R.layout.activity_device_cast and hands it to bind, and bind can also be
 * called directly on an existing tree. bind checks each id in turn and either builds the binding
 * or throws a NullPointerException naming the first id it could not find. Every field of a
 * returned instance is therefore set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.screencast.R;

public final class ActivityDeviceCastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adFrame;

  @NonNull
  public final ConstraintLayout csActionBar;

  @NonNull
  public final ConstraintLayout csNoDevice;

  @NonNull
  public final ConstraintLayout csWifiStatus;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivNoDevice;

  @NonNull
  public final ImageView ivWifiStatus;

  @NonNull
  public final ConstraintLayout layoutAds;

  @NonNull
  public final LinearLayout loadingNativeAds;

  @NonNull
  public final RecyclerView rvListDevice;

  @NonNull
  public final TextView tvAvailableDevice;

  @NonNull
  public final TextView tvWifiStatus;

  /**
   * Parameters are positional and several share a type, so this list and the call in bind must
   * stay in the same order.
   */
  private ActivityDeviceCastBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adFrame, @NonNull ConstraintLayout csActionBar,
      @NonNull ConstraintLayout csNoDevice, @NonNull ConstraintLayout csWifiStatus,
      @NonNull ImageView imgBack, @NonNull ImageView ivNoDevice, @NonNull ImageView ivWifiStatus,
      @NonNull ConstraintLayout layoutAds, @NonNull LinearLayout loadingNativeAds,
      @NonNull RecyclerView rvListDevice, @NonNull TextView tvAvailableDevice,
      @NonNull TextView tvWifiStatus) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.csActionBar = csActionBar;
    this.csNoDevice = csNoDevice;
    this.csWifiStatus = csWifiStatus;
    this.imgBack = imgBack;
    this.ivNoDevice = ivNoDevice;
    this.ivWifiStatus = ivWifiStatus;
    this.layoutAds = layoutAds;
    this.loadingNativeAds = loadingNativeAds;
    this.rvListDevice = rvListDevice;
    this.tvAvailableDevice = tvAvailableDevice;
    this.tvWifiStatus = tvWifiStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind; the fields all reference views inside it.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceCastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root. It is added to
    // parent afterwards only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_cast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A failed lookup breaks out of missingId with id set to that lookup's id, skipping the rest.
   * For example, if csNoDevice is absent, imgBack and every later id are never looked up.
   */
  @NonNull
  public static ActivityDeviceCastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id ad_frame differs in spelling from its field adFrame. Renaming either side
      // must keep this pairing.
      id = R.id.ad_frame;
      RelativeLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.csActionBar;
      ConstraintLayout csActionBar = ViewBindings.findChildViewById(rootView, id);
      if (csActionBar == null) {
        break missingId;
      }

      id = R.id.csNoDevice;
      ConstraintLayout csNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (csNoDevice == null) {
        break missingId;
      }

      id = R.id.csWifiStatus;
      ConstraintLayout csWifiStatus = ViewBindings.findChildViewById(rootView, id);
      if (csWifiStatus == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ivNoDevice;
      ImageView ivNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDevice == null) {
        break missingId;
      }

      id = R.id.ivWifiStatus;
      ImageView ivWifiStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiStatus == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      ConstraintLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.loadingNativeAds;
      LinearLayout loadingNativeAds = ViewBindings.findChildViewById(rootView, id);
      if (loadingNativeAds == null) {
        break missingId;
      }

      id = R.id.rvListDevice;
      RecyclerView rvListDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvListDevice == null) {
        break missingId;
      }

      id = R.id.tvAvailableDevice;
      TextView tvAvailableDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableDevice == null) {
        break missingId;
      }

      id = R.id.tvWifiStatus;
      TextView tvWifiStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiStatus == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The root cast requires the
      // layout's top view to be a ConstraintLayout.
      return new ActivityDeviceCastBinding((ConstraintLayout) rootView, adFrame, csActionBar,
          csNoDevice, csWifiStatus, imgBack, ivNoDevice, ivWifiStatus, layoutAds, loadingNativeAds,
          rvListDevice, tvAvailableDevice, tvWifiStatus);
    }
    // id holds the failing lookup's id here. getResourceName converts it to the full resource name
    // used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
