/*
 * Wraps the activity_browser layout so callers reach its views through typed final fields instead
 * of repeated lookups. A caller gets an instance from inflate, which builds the view tree from
 * R.layout.activity_browser and can attach it, or from bind, when the tree already exists. Both
 * paths end in bind, the only caller of the private constructor. bind resolves every required
 * child id in a fixed order and either returns a fully populated binding or throws, so a returned
 * instance never carries a null view. The object holds only view references and keeps no other
 * state.
 */
package com.lorvotro.screencast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvotro.screencast.R;

/**
 * Each public field pairs with one view id in the layout. A field is non-null once construction
 * finishes, because bind rejects any missing id before the constructor runs.
 */
public final class ActivityBrowserBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which the ViewBinding interface requires. Its
   * static type is ConstraintLayout because bind casts the passed root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bgDialog;

  @NonNull
  public final CardView bottomBar;

  @NonNull
  public final LinearLayout btBackWard;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btDisConnect;

  @NonNull
  public final ImageView btDropBox;

  @NonNull
  public final LinearLayout btExtractVideo;

  @NonNull
  public final ImageView btFacebook;

  @NonNull
  public final LinearLayout btForward;

  @NonNull
  public final ImageView btGoogle;

  @NonNull
  public final LinearLayout btHome;

  @NonNull
  public final ImageView btInstagram;

  @NonNull
  public final LinearLayout btReload;

  @NonNull
  public final ImageView btTiktok;

  @NonNull
  public final ImageView btTwitch;

  @NonNull
  public final ImageView btTwitter;

  @NonNull
  public final ImageView btYoutube;

  @NonNull
  public final ConstraintLayout csDeviceConnected;

  @NonNull
  public final ConstraintLayout csDialog;

  @NonNull
  public final ConstraintLayout csDialogConnected;

  @NonNull
  public final ConstraintLayout csHome;

  @NonNull
  public final TextView dialogConnectedTitle;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Typed as plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCast;

  @NonNull
  public final ImageView ivBackWard;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivExtractVideo;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivReload;

  @NonNull
  public final ImageView ivReloadDevice;

  /**
   * Typed as the Lottie library's view. The layout element with this id must be that class or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final LottieAnimationView ivWifiConnect;

  @NonNull
  public final LinearLayout layoutHowToUse;

  @NonNull
  public final ConstraintLayout navigationBar;

  @NonNull
  public final RecyclerView rvListDevice;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDisconnectDsc;

  @NonNull
  public final TextView tvFaceBook;

  @NonNull
  public final TextView tvGoogle;

  @NonNull
  public final TextView tvNameWifiStatus;

  @NonNull
  public final TextView tvPopular;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTiktok;

  @NonNull
  public final TextView tvYoutube;

  /**
   * Last field, matching the last lookup in bind. Keep field, parameter and lookup order aligned
   * when adding views.
   */
  @NonNull
  public final WebView webView;

  /**
   * Stores the views bind found. Arguments are positional, and many neighbouring parameters share
   * a type, such as runs of ImageView and TextView. Reordering this list without the call in bind
   * would silently swap views rather than fail to compile.
   */
  private ActivityBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgDialog, @NonNull CardView bottomBar,
      @NonNull LinearLayout btBackWard, @NonNull TextView btCancel, @NonNull TextView btDisConnect,
      @NonNull ImageView btDropBox, @NonNull LinearLayout btExtractVideo,
      @NonNull ImageView btFacebook, @NonNull LinearLayout btForward, @NonNull ImageView btGoogle,
      @NonNull LinearLayout btHome, @NonNull ImageView btInstagram,
      @NonNull LinearLayout btReload, @NonNull ImageView btTiktok, @NonNull ImageView btTwitch,
      @NonNull ImageView btTwitter, @NonNull ImageView btYoutube,
      @NonNull ConstraintLayout csDeviceConnected, @NonNull ConstraintLayout csDialog,
      @NonNull ConstraintLayout csDialogConnected, @NonNull ConstraintLayout csHome,
      @NonNull TextView dialogConnectedTitle, @NonNull TextView dialogTitle, @NonNull View divider,
      @NonNull EditText edtSearch, @NonNull ImageView imgBack, @NonNull ImageView imgCast,
      @NonNull ImageView ivBackWard, @NonNull ImageView ivDevice, @NonNull ImageView ivExtractVideo,
      @NonNull ImageView ivForward, @NonNull ImageView ivHome, @NonNull ImageView ivReload,
      @NonNull ImageView ivReloadDevice, @NonNull LottieAnimationView ivWifiConnect,
      @NonNull LinearLayout layoutHowToUse, @NonNull ConstraintLayout navigationBar,
      @NonNull RecyclerView rvListDevice, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDisconnectDsc, @NonNull TextView tvFaceBook, @NonNull TextView tvGoogle,
      @NonNull TextView tvNameWifiStatus, @NonNull TextView tvPopular, @NonNull TextView tvResult,
      @NonNull TextView tvTiktok, @NonNull TextView tvYoutube, @NonNull WebView webView) {
    // No checks here: the @NonNull contract rests on bind having already rejected every null
    // lookup.
    this.rootView = rootView;
    this.bgDialog = bgDialog;
    this.bottomBar = bottomBar;
    this.btBackWard = btBackWard;
    this.btCancel = btCancel;
    this.btDisConnect = btDisConnect;
    this.btDropBox = btDropBox;
    this.btExtractVideo = btExtractVideo;
    this.btFacebook = btFacebook;
    this.btForward = btForward;
    this.btGoogle = btGoogle;
    this.btHome = btHome;
    this.btInstagram = btInstagram;
    this.btReload = btReload;
    this.btTiktok = btTiktok;
    this.btTwitch = btTwitch;
    this.btTwitter = btTwitter;
    this.btYoutube = btYoutube;
    this.csDeviceConnected = csDeviceConnected;
    this.csDialog = csDialog;
    this.csDialogConnected = csDialogConnected;
    this.csHome = csHome;
    this.dialogConnectedTitle = dialogConnectedTitle;
    this.dialogTitle = dialogTitle;
    this.divider = divider;
    this.edtSearch = edtSearch;
    this.imgBack = imgBack;
    this.imgCast = imgCast;
    this.ivBackWard = ivBackWard;
    this.ivDevice = ivDevice;
    this.ivExtractVideo = ivExtractVideo;
    this.ivForward = ivForward;
    this.ivHome = ivHome;
    this.ivReload = ivReload;
    this.ivReloadDevice = ivReloadDevice;
    this.ivWifiConnect = ivWifiConnect;
    this.layoutHowToUse = layoutHowToUse;
    this.navigationBar = navigationBar;
    this.rvListDevice = rvListDevice;
    this.tvDeviceName = tvDeviceName;
    this.tvDisconnectDsc = tvDisconnectDsc;
    this.tvFaceBook = tvFaceBook;
    this.tvGoogle = tvGoogle;
    this.tvNameWifiStatus = tvNameWifiStatus;
    this.tvPopular = tvPopular;
    this.tvResult = tvResult;
    this.tvTiktok = tvTiktok;
    this.tvYoutube = tvYoutube;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view object that bind received; every public field points at a view
    // somewhere inside it.
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Without a parent, LayoutInflater cannot turn the
   * root element's layout_ attributes into layout params.
   */
  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout's own root rather
    // than parent. Passing parent still lets it build layout params that suit that container.
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    // Attaching is done by hand, so the returned root is the same either way.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id throws after root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Looks up each required id under rootView with ViewBindings.findChildViewById, one after
   * another in field order. The labeled block missingId is the single exit for failure: a null
   * lookup breaks out with id still holding the failed id. Reaching the return inside the block
   * means all 48 lookups succeeded.
   */
  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last value is still readable after a break. When control
    // reaches the throw, it holds the id of the lookup that just failed.
    int id;
    // A labeled block rather than a loop: each break skips every remaining lookup, so only the
    // first missing id is reported. For example, if both btHome and webView are absent, the
    // message names btHome, because it is checked earlier.
    missingId: {
      id = R.id.bgDialog;
      // findChildViewById returns null when no matching view is found. Its result type is inferred
      // from the local variable, so a view of another class under this id raises
      // ClassCastException here instead of returning null.
      ConstraintLayout bgDialog = ViewBindings.findChildViewById(rootView, id);
      if (bgDialog == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      CardView bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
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

      id = R.id.btDisConnect;
      TextView btDisConnect = ViewBindings.findChildViewById(rootView, id);
      if (btDisConnect == null) {
        break missingId;
      }

      id = R.id.btDropBox;
      ImageView btDropBox = ViewBindings.findChildViewById(rootView, id);
      if (btDropBox == null) {
        break missingId;
      }

      id = R.id.btExtractVideo;
      LinearLayout btExtractVideo = ViewBindings.findChildViewById(rootView, id);
      if (btExtractVideo == null) {
        break missingId;
      }

      id = R.id.btFacebook;
      ImageView btFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btFacebook == null) {
        break missingId;
      }

      id = R.id.btForward;
      LinearLayout btForward = ViewBindings.findChildViewById(rootView, id);
      if (btForward == null) {
        break missingId;
      }

      id = R.id.btGoogle;
      ImageView btGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btGoogle == null) {
        break missingId;
      }

      id = R.id.btHome;
      LinearLayout btHome = ViewBindings.findChildViewById(rootView, id);
      if (btHome == null) {
        break missingId;
      }

      id = R.id.btInstagram;
      ImageView btInstagram = ViewBindings.findChildViewById(rootView, id);
      if (btInstagram == null) {
        break missingId;
      }

      id = R.id.btReload;
      LinearLayout btReload = ViewBindings.findChildViewById(rootView, id);
      if (btReload == null) {
        break missingId;
      }

      id = R.id.btTiktok;
      ImageView btTiktok = ViewBindings.findChildViewById(rootView, id);
      if (btTiktok == null) {
        break missingId;
      }

      id = R.id.btTwitch;
      ImageView btTwitch = ViewBindings.findChildViewById(rootView, id);
      if (btTwitch == null) {
        break missingId;
      }

      id = R.id.btTwitter;
      ImageView btTwitter = ViewBindings.findChildViewById(rootView, id);
      if (btTwitter == null) {
        break missingId;
      }

      id = R.id.btYoutube;
      ImageView btYoutube = ViewBindings.findChildViewById(rootView, id);
      if (btYoutube == null) {
        break missingId;
      }

      id = R.id.csDeviceConnected;
      ConstraintLayout csDeviceConnected = ViewBindings.findChildViewById(rootView, id);
      if (csDeviceConnected == null) {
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

      id = R.id.csHome;
      ConstraintLayout csHome = ViewBindings.findChildViewById(rootView, id);
      if (csHome == null) {
        break missingId;
      }

      id = R.id.dialogConnectedTitle;
      TextView dialogConnectedTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogConnectedTitle == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      // Accepts any View subclass, so only absence, not type, can fail this lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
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

      id = R.id.ivBackWard;
      ImageView ivBackWard = ViewBindings.findChildViewById(rootView, id);
      if (ivBackWard == null) {
        break missingId;
      }

      id = R.id.ivDevice;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.ivExtractVideo;
      ImageView ivExtractVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivExtractVideo == null) {
        break missingId;
      }

      id = R.id.ivForward;
      ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.ivHome;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivReload;
      ImageView ivReload = ViewBindings.findChildViewById(rootView, id);
      if (ivReload == null) {
        break missingId;
      }

      id = R.id.ivReloadDevice;
      ImageView ivReloadDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivReloadDevice == null) {
        break missingId;
      }

      id = R.id.ivWifiConnect;
      // A plain ImageView under this id would fail the implicit cast to LottieAnimationView with
      // ClassCastException, not a null.
      LottieAnimationView ivWifiConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiConnect == null) {
        break missingId;
      }

      id = R.id.layoutHowToUse;
      LinearLayout layoutHowToUse = ViewBindings.findChildViewById(rootView, id);
      if (layoutHowToUse == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      ConstraintLayout navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.rvListDevice;
      RecyclerView rvListDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvListDevice == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvDisconnectDsc;
      TextView tvDisconnectDsc = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnectDsc == null) {
        break missingId;
      }

      id = R.id.tvFaceBook;
      TextView tvFaceBook = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceBook == null) {
        break missingId;
      }

      id = R.id.tvGoogle;
      TextView tvGoogle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogle == null) {
        break missingId;
      }

      id = R.id.tvNameWifiStatus;
      TextView tvNameWifiStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNameWifiStatus == null) {
        break missingId;
      }

      id = R.id.tvPopular;
      TextView tvPopular = ViewBindings.findChildViewById(rootView, id);
      if (tvPopular == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvTiktok;
      TextView tvTiktok = ViewBindings.findChildViewById(rootView, id);
      if (tvTiktok == null) {
        break missingId;
      }

      id = R.id.tvYoutube;
      TextView tvYoutube = ViewBindings.findChildViewById(rootView, id);
      if (tvYoutube == null) {
        break missingId;
      }

      id = R.id.webView;
      // Last check; once it passes, every local declared in the block is non-null.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the tree's root is a ConstraintLayout. Any other root type throws
      // ClassCastException even if every child id is present. Argument order must match the
      // constructor's parameter order exactly.
      return new ActivityBrowserBinding((ConstraintLayout) rootView, bgDialog, bottomBar,
          btBackWard, btCancel, btDisConnect, btDropBox, btExtractVideo, btFacebook, btForward,
          btGoogle, btHome, btInstagram, btReload, btTiktok, btTwitch, btTwitter, btYoutube,
          csDeviceConnected, csDialog, csDialogConnected, csHome, dialogConnectedTitle, dialogTitle,
          divider, edtSearch, imgBack, imgCast, ivBackWard, ivDevice, ivExtractVideo, ivForward,
          ivHome, ivReload, ivReloadDevice, ivWifiConnect, layoutHowToUse, navigationBar,
          rvListDevice, tvDeviceName, tvDisconnectDsc, tvFaceBook, tvGoogle, tvNameWifiStatus,
          tvPopular, tvResult, tvTiktok, tvYoutube, webView);
    }
    // Only reached through a break. getResourceName turns the numeric id into its resource name
    // for the message. If these resources don't know the id, it throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that handle a missing view must catch that type.
    // The message is the fixed prefix followed by the resolved name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
