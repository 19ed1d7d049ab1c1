/*
 * Connects the activity_language layout to seven typed child fields plus its RelativeLayout root.
 * inflate builds the tree without attaching it, adds it to parent only when attachToParent is set,
 * and hands the root to bind. bind looks up the children in a fixed order, builds the binding once
 * all seven are found, and otherwise throws a NullPointerException naming the first id it could
 * not find.
 */
package com.lorvotro.screencast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.screencast.R;

public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adFrame;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgTick;

  @NonNull
  public final ConstraintLayout layoutAds;

  @NonNull
  public final LinearLayout loadingNativeAds;

  @NonNull
  public final RecyclerView recycleLanguage;

  /**
   * Arguments are positional and several share a type, adFrame with appBar and imgBack with
   * imgTick, so swapping two of them still compiles but points the fields at the wrong views.
   */
  private ActivityLanguageBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adFrame,
      @NonNull RelativeLayout appBar, @NonNull ImageView imgBack, @NonNull ImageView imgTick,
      @NonNull ConstraintLayout layoutAds, @NonNull LinearLayout loadingNativeAds,
      @NonNull RecyclerView recycleLanguage) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.appBar = appBar;
    this.imgBack = imgBack;
    this.imgTick = imgTick;
    this.layoutAds = layoutAds;
    this.loadingNativeAds = loadingNativeAds;
    this.recycleLanguage = recycleLanguage;
  }

  /**
   * ViewBinding only promises a View; overriding with the RelativeLayout return type gives callers
   * the concrete root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params; a true attachToParent needs
    // a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The resource id is ad_frame while the field is adFrame, so the layout must carry the
      // snake_case name.
      id = R.id.ad_frame;
      RelativeLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.appBar;
      RelativeLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgTick;
      ImageView imgTick = ViewBindings.findChildViewById(rootView, id);
      if (imgTick == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      // findChildViewById is generic, so the assignment casts the found view; a view with this id
      // but another class throws ClassCastException rather than reaching the missing-view branch.
      ConstraintLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.loadingNativeAds;
      LinearLayout loadingNativeAds = ViewBindings.findChildViewById(rootView, id);
      if (loadingNativeAds == null) {
        break missingId;
      }

      id = R.id.recycleLanguage;
      RecyclerView recycleLanguage = ViewBindings.findChildViewById(rootView, id);
      if (recycleLanguage == null) {
        break missingId;
      }

      return new ActivityLanguageBinding((RelativeLayout) rootView, adFrame, appBar, imgBack,
          imgTick, layoutAds, loadingNativeAds, recycleLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
