/*
 * Connects the activity_main layout to 40 typed child fields plus its ConstraintLayout root.
 * inflate builds the view tree, attaches it to parent only when asked, and passes the root to
 * bind. bind searches for the children one id at a time in the order the fields are declared,
 * keeping the current id in a single local so that the first failed lookup is the one reported.
 * Only when all 40 are found does it call the private constructor, which stores each view in a
 * public final field for the activity to use, while the root stays private behind getRoot.
 */
package com.lorvotro.screencast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvotro.screencast.R;

/**
 * Instances hold nothing beyond the view references set once in the constructor; nothing here
 * refreshes them if views are later removed from the tree.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adFrame;

  @NonNull
  public final RelativeLayout bannerAdFrame;

  @NonNull
  public final TextView btAudio;

  @NonNull
  public final TextView btPhoto;

  @NonNull
  public final TextView btVideo;

  /**
   * Declared as a ConstraintLayout although its bt prefix matches the TextView fields btAudio,
   * btPhoto and btVideo; the declared type, not the prefix, decides which methods are available,
   * and btYoutube is the same.
   */
  @NonNull
  public final ConstraintLayout btWebCast;

  @NonNull
  public final ConstraintLayout btYoutube;

  @NonNull
  public final TextView connectStatus;

  @NonNull
  public final TextView contentDv;

  @NonNull
  public final LinearLayout csCastFromLib;

  @NonNull
  public final ConstraintLayout csScreenMirroring;

  /**
   * Guideline is a ConstraintLayout helper view; it is bound like any other child, so the layout
   * must give it this id or bind fails.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgCast;

  /**
   * Typed as a LottieAnimationView from the Lottie library despite the img prefix, so the view
   * carrying this id must be of that class.
   */
  @NonNull
  public final LottieAnimationView imgPremium;

  @NonNull
  public final ImageView imgPremiumRemote;

  @NonNull
  public final ImageView imgRemote;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivWebCast;

  @NonNull
  public final ImageView ivYoutube;

  @NonNull
  public final ConstraintLayout layoutAds;

  @NonNull
  public final RelativeLayout layoutRemoteControl;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind, and callers get only
   * View methods without casting.
   */
  @NonNull
  public final View lineBannerAd;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout loadingNativeAds;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final ConstraintLayout tapToConnect;

  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final TextView titleDv;

  @NonNull
  public final TextView tvBtWebCast;

  @NonNull
  public final TextView tvCastFromLib;

  @NonNull
  public final TextView tvRemoteControl;

  @NonNull
  public final TextView tvScreenMirroring;

  @NonNull
  public final TextView tvSubRemote;

  @NonNull
  public final TextView tvSubScreenMirroring;

  @NonNull
  public final TextView tvSubWebCast;

  @NonNull
  public final TextView tvSubYoutube;

  @NonNull
  public final TextView tvWebCast;

  @NonNull
  public final TextView tvYoutube;

  /**
   * All 41 arguments are positional and many share a type: 16 TextViews, 8 ImageViews and 7
   * ConstraintLayouts counting the root. Reordering any two of the same type still compiles but
   * silently binds fields to the wrong views, so the order must match the call in bind.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adFrame, @NonNull RelativeLayout bannerAdFrame,
      @NonNull TextView btAudio, @NonNull TextView btPhoto, @NonNull TextView btVideo,
      @NonNull ConstraintLayout btWebCast, @NonNull ConstraintLayout btYoutube,
      @NonNull TextView connectStatus, @NonNull TextView contentDv,
      @NonNull LinearLayout csCastFromLib, @NonNull ConstraintLayout csScreenMirroring,
      @NonNull Guideline guideline, @NonNull ImageView imageView, @NonNull ImageView imgCast,
      @NonNull LottieAnimationView imgPremium, @NonNull ImageView imgPremiumRemote,
      @NonNull ImageView imgRemote, @NonNull ImageView ivMenu, @NonNull ImageView ivQuestion,
      @NonNull ImageView ivWebCast, @NonNull ImageView ivYoutube,
      @NonNull ConstraintLayout layoutAds, @NonNull RelativeLayout layoutRemoteControl,
      @NonNull View lineBannerAd, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout loadingNativeAds, @NonNull ProgressBar progressLoading,
      @NonNull ConstraintLayout tapToConnect, @NonNull ConstraintLayout title,
      @NonNull TextView titleDv, @NonNull TextView tvBtWebCast, @NonNull TextView tvCastFromLib,
      @NonNull TextView tvRemoteControl, @NonNull TextView tvScreenMirroring,
      @NonNull TextView tvSubRemote, @NonNull TextView tvSubScreenMirroring,
      @NonNull TextView tvSubWebCast, @NonNull TextView tvSubYoutube, @NonNull TextView tvWebCast,
      @NonNull TextView tvYoutube) {
    // Final fields can be set only here, so adding a view means a new parameter, an assignment and
    // a lookup in bind, all kept in the same position.
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.bannerAdFrame = bannerAdFrame;
    this.btAudio = btAudio;
    this.btPhoto = btPhoto;
    this.btVideo = btVideo;
    this.btWebCast = btWebCast;
    this.btYoutube = btYoutube;
    this.connectStatus = connectStatus;
    this.contentDv = contentDv;
    this.csCastFromLib = csCastFromLib;
    this.csScreenMirroring = csScreenMirroring;
    this.guideline = guideline;
    this.imageView = imageView;
    this.imgCast = imgCast;
    this.imgPremium = imgPremium;
    this.imgPremiumRemote = imgPremiumRemote;
    this.imgRemote = imgRemote;
    this.ivMenu = ivMenu;
    this.ivQuestion = ivQuestion;
    this.ivWebCast = ivWebCast;
    this.ivYoutube = ivYoutube;
    this.layoutAds = layoutAds;
    this.layoutRemoteControl = layoutRemoteControl;
    this.lineBannerAd = lineBannerAd;
    this.linearLayout = linearLayout;
    this.loadingNativeAds = loadingNativeAds;
    this.progressLoading = progressLoading;
    this.tapToConnect = tapToConnect;
    this.title = title;
    this.titleDv = titleDv;
    this.tvBtWebCast = tvBtWebCast;
    this.tvCastFromLib = tvCastFromLib;
    this.tvRemoteControl = tvRemoteControl;
    this.tvScreenMirroring = tvScreenMirroring;
    this.tvSubRemote = tvSubRemote;
    this.tvSubScreenMirroring = tvSubScreenMirroring;
    this.tvSubWebCast = tvSubWebCast;
    this.tvSubYoutube = tvSubYoutube;
    this.tvWebCast = tvWebCast;
    this.tvYoutube = tvYoutube;
  }

  /**
   * Narrows the View promised by ViewBinding to ConstraintLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the returned root has no parent until the caller adds it, for
    // example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent, when given, only lends its layout params;
    // attachment happens below, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws even though the tree is already attached
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run from adFrame to tvYoutube, and each break skips every later lookup, so at
    // most one missing id is reported per call.
    missingId: {
      // Ids use the layout's names, which can differ from field names: ad_frame backs adFrame and
      // banner_ad_frame backs bannerAdFrame, while the other ids match their fields exactly.
      id = R.id.ad_frame;
      RelativeLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.banner_ad_frame;
      RelativeLayout bannerAdFrame = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdFrame == null) {
        break missingId;
      }

      id = R.id.btAudio;
      TextView btAudio = ViewBindings.findChildViewById(rootView, id);
      if (btAudio == null) {
        break missingId;
      }

      id = R.id.btPhoto;
      TextView btPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btPhoto == null) {
        break missingId;
      }

      id = R.id.btVideo;
      TextView btVideo = ViewBindings.findChildViewById(rootView, id);
      if (btVideo == null) {
        break missingId;
      }

      id = R.id.btWebCast;
      ConstraintLayout btWebCast = ViewBindings.findChildViewById(rootView, id);
      if (btWebCast == null) {
        break missingId;
      }

      id = R.id.btYoutube;
      ConstraintLayout btYoutube = ViewBindings.findChildViewById(rootView, id);
      if (btYoutube == null) {
        break missingId;
      }

      id = R.id.connectStatus;
      TextView connectStatus = ViewBindings.findChildViewById(rootView, id);
      if (connectStatus == null) {
        break missingId;
      }

      id = R.id.contentDv;
      TextView contentDv = ViewBindings.findChildViewById(rootView, id);
      if (contentDv == null) {
        break missingId;
      }

      id = R.id.csCastFromLib;
      LinearLayout csCastFromLib = ViewBindings.findChildViewById(rootView, id);
      if (csCastFromLib == null) {
        break missingId;
      }

      id = R.id.csScreenMirroring;
      ConstraintLayout csScreenMirroring = ViewBindings.findChildViewById(rootView, id);
      if (csScreenMirroring == null) {
        break missingId;
      }

      // Guideline extends View, so findChildViewById can return it like any widget, and a missing
      // guideline stops the binding just as a missing visible view would.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgCast;
      ImageView imgCast = ViewBindings.findChildViewById(rootView, id);
      if (imgCast == null) {
        break missingId;
      }

      id = R.id.imgPremium;
      // findChildViewById is generic, so this assignment casts the found view to
      // LottieAnimationView; a view with this id but another class throws ClassCastException
      // instead of reaching the missing-view branch. The same holds for every typed lookup here.
      LottieAnimationView imgPremium = ViewBindings.findChildViewById(rootView, id);
      if (imgPremium == null) {
        break missingId;
      }

      id = R.id.imgPremiumRemote;
      ImageView imgPremiumRemote = ViewBindings.findChildViewById(rootView, id);
      if (imgPremiumRemote == null) {
        break missingId;
      }

      id = R.id.imgRemote;
      ImageView imgRemote = ViewBindings.findChildViewById(rootView, id);
      if (imgRemote == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivQuestion;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.ivWebCast;
      ImageView ivWebCast = ViewBindings.findChildViewById(rootView, id);
      if (ivWebCast == null) {
        break missingId;
      }

      id = R.id.ivYoutube;
      ImageView ivYoutube = ViewBindings.findChildViewById(rootView, id);
      if (ivYoutube == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      ConstraintLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layoutRemoteControl;
      RelativeLayout layoutRemoteControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemoteControl == null) {
        break missingId;
      }

      id = R.id.lineBannerAd;
      // As a plain View this lookup fails only when the id is absent; no class mismatch is
      // possible.
      View lineBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (lineBannerAd == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.loadingNativeAds;
      LinearLayout loadingNativeAds = ViewBindings.findChildViewById(rootView, id);
      if (loadingNativeAds == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.tapToConnect;
      ConstraintLayout tapToConnect = ViewBindings.findChildViewById(rootView, id);
      if (tapToConnect == null) {
        break missingId;
      }

      id = R.id.title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleDv;
      TextView titleDv = ViewBindings.findChildViewById(rootView, id);
      if (titleDv == null) {
        break missingId;
      }

      id = R.id.tvBtWebCast;
      TextView tvBtWebCast = ViewBindings.findChildViewById(rootView, id);
      if (tvBtWebCast == null) {
        break missingId;
      }

      id = R.id.tvCastFromLib;
      TextView tvCastFromLib = ViewBindings.findChildViewById(rootView, id);
      if (tvCastFromLib == null) {
        break missingId;
      }

      id = R.id.tvRemoteControl;
      TextView tvRemoteControl = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteControl == null) {
        break missingId;
      }

      id = R.id.tvScreenMirroring;
      TextView tvScreenMirroring = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenMirroring == null) {
        break missingId;
      }

      id = R.id.tvSubRemote;
      TextView tvSubRemote = ViewBindings.findChildViewById(rootView, id);
      if (tvSubRemote == null) {
        break missingId;
      }

      id = R.id.tvSubScreenMirroring;
      TextView tvSubScreenMirroring = ViewBindings.findChildViewById(rootView, id);
      if (tvSubScreenMirroring == null) {
        break missingId;
      }

      id = R.id.tvSubWebCast;
      TextView tvSubWebCast = ViewBindings.findChildViewById(rootView, id);
      if (tvSubWebCast == null) {
        break missingId;
      }

      id = R.id.tvSubYoutube;
      TextView tvSubYoutube = ViewBindings.findChildViewById(rootView, id);
      if (tvSubYoutube == null) {
        break missingId;
      }

      id = R.id.tvWebCast;
      TextView tvWebCast = ViewBindings.findChildViewById(rootView, id);
      if (tvWebCast == null) {
        break missingId;
      }

      id = R.id.tvYoutube;
      TextView tvYoutube = ViewBindings.findChildViewById(rootView, id);
      if (tvYoutube == null) {
        break missingId;
      }

      // Reached only after all 40 lookups succeed. The root is cast to ConstraintLayout, so a
      // layout with any other root type throws ClassCastException here even though every child was
      // found.
      return new ActivityMainBinding((ConstraintLayout) rootView, adFrame, bannerAdFrame, btAudio,
          btPhoto, btVideo, btWebCast, btYoutube, connectStatus, contentDv, csCastFromLib,
          csScreenMirroring, guideline, imageView, imgCast, imgPremium, imgPremiumRemote, imgRemote,
          ivMenu, ivQuestion, ivWebCast, ivYoutube, layoutAds, layoutRemoteControl, lineBannerAd,
          linearLayout, loadingNativeAds, progressLoading, tapToConnect, title, titleDv, tvBtWebCast,
          tvCastFromLib, tvRemoteControl, tvScreenMirroring, tvSubRemote, tvSubScreenMirroring,
          tvSubWebCast, tvSubYoutube, tvWebCast, tvYoutube);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a package:type/name
    // string. For example, if btAudio and tvYoutube were both missing, the break at btAudio leaves
    // id as R.id.btAudio, the message names only btAudio, and tvYoutube is reported only once
    // btAudio is present.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means callers never get a partial binding, so every public
    // field of a returned instance is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
