/*
 * Holds typed references to the eight required child views of the video layout and to its
 * ConstraintLayout root. Either inflate overload builds the tree from R.layout.activity_video and
 * passes it to bind. bind looks up each child by id in field order and returns a binding only when
 * all eight are present. Otherwise it throws a NullPointerException naming the first id that could
 * not be found.
 */
package com.lorvotro.screencast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.screencast.R;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.ad_frame, whose spelling differs from the field name; the layout must keep
   * that id for the lookup to succeed.
   */
  @NonNull
  public final RelativeLayout adFrame;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCast;

  @NonNull
  public final LinearLayout layoutEmpty;

  /**
   * Typed as a plain View, so this id may sit on any view type in the layout without the
   * assignment in bind failing.
   */
  @NonNull
  public final View lineBannerAd;

  @NonNull
  public final ProgressBar progressLoading;

  /**
   * recyclerMenuType and videoRecycler are both RecyclerViews and are told apart only by their
   * ids. Swapping those ids in the layout would still bind without error.
   */
  @NonNull
  public final RecyclerView recyclerMenuType;

  @NonNull
  public final RecyclerView videoRecycler;

  private ActivityVideoBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout adFrame,
      @NonNull ImageView imgBack, @NonNull ImageView imgCast, @NonNull LinearLayout layoutEmpty,
      @NonNull View lineBannerAd, @NonNull ProgressBar progressLoading,
      @NonNull RecyclerView recyclerMenuType, @NonNull RecyclerView videoRecycler) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.imgBack = imgBack;
    this.imgCast = imgCast;
    this.layoutEmpty = layoutEmpty;
    this.lineBannerAd = lineBannerAd;
    this.progressLoading = progressLoading;
    this.recyclerMenuType = recyclerMenuType;
    this.videoRecycler = videoRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent, so bind
    // receives the view it expects.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    // Throws NullPointerException if attachToParent is true while parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, and a failed check breaks out of this block with id naming that
    // view. For example, if progressLoading is missing, the five lookups before it succeed. id is
    // then R.id.progressLoading at the break, and the two RecyclerViews after it are never
    // searched.
    missingId: {
      id = R.id.ad_frame;
      RelativeLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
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

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      // Other views in this block are typed, so assigning one whose layout type differs throws
      // ClassCastException here. This lookup cannot fail that way.
      id = R.id.lineBannerAd;
      View lineBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (lineBannerAd == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.recyclerMenuType;
      RecyclerView recyclerMenuType = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMenuType == null) {
        break missingId;
      }

      id = R.id.videoRecycler;
      RecyclerView videoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (videoRecycler == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. This line is reached only when all
      // eight lookups returned non-null views.
      return new ActivityVideoBinding((ConstraintLayout) rootView, adFrame, imgBack, imgCast,
          layoutEmpty, lineBannerAd, progressLoading, recyclerMenuType, videoRecycler);
    }
    // Only the first missing view is reported; absent views later in the order go unmentioned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
