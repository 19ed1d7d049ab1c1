/*
 * Maps the YouTube screen's layout onto typed, final fields. Either inflate method inflates the
 * layout and hands the root to bind, which looks up every required child by id in a fixed order.
 * bind then either builds the binding from the found views or throws, naming the first id it could
 * not find. After construction nothing changes: callers read views through the public fields and
 * the root through getRoot.
 */
package com.lorvotro.screencast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.screencast.R;

/**
 * Holds the views of R.layout.activity_youtube. The device and download dialogs live in this
 * layout over the web view, behind the shared bgDialog backdrop. Every field is non-null because
 * bind throws before the constructor runs if any view is missing.
 */
public final class ActivityYoutubeBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; callers get it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bgDialog;

  @NonNull
  public final LinearLayout btBackWard;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final LinearLayout btExtractVideo;

  @NonNull
  public final LinearLayout btForward;

  @NonNull
  public final LinearLayout btHome;

  @NonNull
  public final LinearLayout btReload;

  @NonNull
  public final ConstraintLayout csDialog;

  @NonNull
  public final ConstraintLayout csDialogConnected;

  @NonNull
  public final ConstraintLayout csDialogDownload;

  @NonNull
  public final TextView dialogDownloadContent;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCast;

  @NonNull
  public final ImageView ivCancelDownload;

  @NonNull
  public final ImageView ivExtractVideo;

  @NonNull
  public final ImageView ivReloadDevice;

  @NonNull
  public final RecyclerView rvListDevice;

  @NonNull
  public final TextView tvNameWifiStatus;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * The parameters are positional and several share a type (four LinearLayout, four
   * ConstraintLayout, three TextView), so swapping two of the same type in the call from bind
   * would still compile while wiring the wrong view to a field.
   */
  private ActivityYoutubeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgDialog, @NonNull LinearLayout btBackWard,
      @NonNull TextView btCancel, @NonNull LinearLayout btExtractVideo,
      @NonNull LinearLayout btForward, @NonNull LinearLayout btHome, @NonNull LinearLayout btReload,
      @NonNull ConstraintLayout csDialog, @NonNull ConstraintLayout csDialogConnected,
      @NonNull ConstraintLayout csDialogDownload, @NonNull TextView dialogDownloadContent,
      @NonNull ImageView imgBack, @NonNull ImageView imgCast, @NonNull ImageView ivCancelDownload,
      @NonNull ImageView ivExtractVideo, @NonNull ImageView ivReloadDevice,
      @NonNull RecyclerView rvListDevice, @NonNull TextView tvNameWifiStatus,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.bgDialog = bgDialog;
    this.btBackWard = btBackWard;
    this.btCancel = btCancel;
    this.btExtractVideo = btExtractVideo;
    this.btForward = btForward;
    this.btHome = btHome;
    this.btReload = btReload;
    this.csDialog = csDialog;
    this.csDialogConnected = csDialogConnected;
    this.csDialogDownload = csDialogDownload;
    this.dialogDownloadContent = dialogDownloadContent;
    this.imgBack = imgBack;
    this.imgCast = imgCast;
    this.ivCancelDownload = ivCancelDownload;
    this.ivExtractVideo = ivExtractVideo;
    this.ivReloadDevice = ivReloadDevice;
    this.rvListDevice = rvListDevice;
    this.tvNameWifiStatus = tvNameWifiStatus;
    this.webView = webView;
  }

  /**
   * Returns the same object on every call: the view bind received, not any parent it was attached
   * to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters are not resolved against a container and nothing
   * is attached; the caller must place the returned root itself.
   */
  @NonNull
  public static ActivityYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, lets the inflater build layout parameters for the root even though the
   * root is not attached yet. If attachToParent is true, parent must not be null, because addView
   * is then called on it.
   */
  @NonNull
  public static ActivityYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_youtube, parent, false);
    // Attaching happens only after inflation, so the root added to parent is the layout's own root
    // view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView for each id with ViewBindings.findChildViewById. Any view holding
   * these ids with a ConstraintLayout root works, not only one from inflate.
   */
  @NonNull
  public static ActivityYoutubeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if bgDialog is found but btBackWard is not, id already holds R.id.btBackWard
    // when the break runs, so the exception names btBackWard and no later ids are checked.
    missingId: {
      id = R.id.bgDialog;
      ConstraintLayout bgDialog = ViewBindings.findChildViewById(rootView, id);
      if (bgDialog == null) {
        break missingId;
      }

      id = R.id.btBackWard;
      LinearLayout btBackWard = ViewBindings.findChildViewById(rootView, id);
      if (btBackWard == null) {
        break missingId;
      }

      id = R.id.btCancel;
      TextView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btExtractVideo;
      LinearLayout btExtractVideo = ViewBindings.findChildViewById(rootView, id);
      if (btExtractVideo == null) {
        break missingId;
      }

      id = R.id.btForward;
      LinearLayout btForward = ViewBindings.findChildViewById(rootView, id);
      if (btForward == null) {
        break missingId;
      }

      id = R.id.btHome;
      LinearLayout btHome = ViewBindings.findChildViewById(rootView, id);
      if (btHome == null) {
        break missingId;
      }

      id = R.id.btReload;
      LinearLayout btReload = ViewBindings.findChildViewById(rootView, id);
      if (btReload == null) {
        break missingId;
      }

      id = R.id.csDialog;
      ConstraintLayout csDialog = ViewBindings.findChildViewById(rootView, id);
      if (csDialog == null) {
        break missingId;
      }

      id = R.id.csDialogConnected;
      ConstraintLayout csDialogConnected = ViewBindings.findChildViewById(rootView, id);
      if (csDialogConnected == null) {
        break missingId;
      }

      id = R.id.csDialogDownload;
      ConstraintLayout csDialogDownload = ViewBindings.findChildViewById(rootView, id);
      if (csDialogDownload == null) {
        break missingId;
      }

      id = R.id.dialogDownloadContent;
      TextView dialogDownloadContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogDownloadContent == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgCast;
      ImageView imgCast = ViewBindings.findChildViewById(rootView, id);
      if (imgCast == null) {
        break missingId;
      }

      id = R.id.ivCancelDownload;
      ImageView ivCancelDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelDownload == null) {
        break missingId;
      }

      id = R.id.ivExtractVideo;
      ImageView ivExtractVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivExtractVideo == null) {
        break missingId;
      }

      id = R.id.ivReloadDevice;
      ImageView ivReloadDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivReloadDevice == null) {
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

      // webView is looked up last, so a layout missing both bgDialog and webView reports only
      // bgDialog.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException. BaseActivity
      // adds its snackbar to it, so it has to stay a ViewGroup.
      return new ActivityYoutubeBinding((ConstraintLayout) rootView, bgDialog, btBackWard, btCancel,
          btExtractVideo, btForward, btHome, btReload, csDialog, csDialogConnected,
          csDialogDownload, dialogDownloadContent, imgBack, imgCast, ivCancelDownload,
          ivExtractVideo, ivReloadDevice, rvListDevice, tvNameWifiStatus, webView);
    }
    // getResourceName turns the int id into its package:type/entry name so the message is
    // readable; it throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, and the message is the only place that says
    // which view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
