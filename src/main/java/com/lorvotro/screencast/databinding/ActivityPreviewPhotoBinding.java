/*
 * Turns the activity_preview_photo layout into a set of typed view references. Both inflate
 * overloads build the tree from that resource and pass its root to bind. bind finds twelve
 * required descendants by ID and hands them, with the root, to the private constructor. Because
 * bind is the only way to construct the class, each instance holds all twelve views, or bind
 * throws and no instance is made.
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
import androidx.viewpager2.widget.ViewPager2;

import com.lorvotro.screencast.R;

public final class ActivityPreviewPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the descendant that bind found under the matching ID. The field's
   * declared class is the class bind required when it looked that view up.
   */
  @NonNull
  public final RelativeLayout adFrame;

  @NonNull
  public final ConstraintLayout csControl;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCast;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgPrevious;

  @NonNull
  public final ConstraintLayout layoutAds;

  @NonNull
  public final RelativeLayout layoutAppBar;

  @NonNull
  public final LinearLayout loadingNativeAds;

  @NonNull
  public final RecyclerView recyclerViewPreview;

  @NonNull
  public final ViewPager2 viewPagerImageSlider;

  /**
   * Private, so every instance comes from bind after all of its null checks have passed. The
   * fields are assigned only here and never change afterwards.
   */
  private ActivityPreviewPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adFrame, @NonNull ConstraintLayout csControl,
      @NonNull ImageView imgBack, @NonNull ImageView imgCast, @NonNull ImageView imgNext,
      @NonNull ImageView imgPlay, @NonNull ImageView imgPrevious,
      @NonNull ConstraintLayout layoutAds, @NonNull RelativeLayout layoutAppBar,
      @NonNull LinearLayout loadingNativeAds, @NonNull RecyclerView recyclerViewPreview,
      @NonNull ViewPager2 viewPagerImageSlider) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.csControl = csControl;
    this.imgBack = imgBack;
    this.imgCast = imgCast;
    this.imgNext = imgNext;
    this.imgPlay = imgPlay;
    this.imgPrevious = imgPrevious;
    this.layoutAds = layoutAds;
    this.layoutAppBar = layoutAppBar;
    this.loadingNativeAds = loadingNativeAds;
    this.recyclerViewPreview = recyclerViewPreview;
    this.viewPagerImageSlider = viewPagerImageSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, and that root is what bind needs. A non-null parent is still used to build the
    // root's layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_preview_photo, parent, false);
    // A parent is required when attachToParent is true; a null parent fails at addView with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewPhotoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // id is reassigned before every lookup, so when a break leaves this block it still holds the
    // ID that was not found. Example: if ad_frame, csControl and imgBack are found but imgCast is
    // not, id is R.id.imgCast at the break. The eight lookups after it never run, and the message
    // names imgCast.
    missingId: {
      id = R.id.ad_frame;
      // findChildViewById is generic, so the local's declared type is the class expected here. If
      // the view under this ID is of another class, this line throws ClassCastException instead of
      // reaching the break.
      RelativeLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.csControl;
      ConstraintLayout csControl = ViewBindings.findChildViewById(rootView, id);
      if (csControl == null) {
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

      id = R.id.imgNext;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.imgPrevious;
      ImageView imgPrevious = ViewBindings.findChildViewById(rootView, id);
      if (imgPrevious == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      ConstraintLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layoutAppBar;
      RelativeLayout layoutAppBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppBar == null) {
        break missingId;
      }

      id = R.id.loadingNativeAds;
      LinearLayout loadingNativeAds = ViewBindings.findChildViewById(rootView, id);
      if (loadingNativeAds == null) {
        break missingId;
      }

      id = R.id.recyclerViewPreview;
      RecyclerView recyclerViewPreview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPreview == null) {
        break missingId;
      }

      id = R.id.viewPagerImageSlider;
      ViewPager2 viewPagerImageSlider = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerImageSlider == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast, even when
      // every child was found.
      return new ActivityPreviewPhotoBinding((ConstraintLayout) rootView, adFrame, csControl,
          imgBack, imgCast, imgNext, imgPlay, imgPrevious, layoutAds, layoutAppBar,
          loadingNativeAds, recyclerViewPreview, viewPagerImageSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
