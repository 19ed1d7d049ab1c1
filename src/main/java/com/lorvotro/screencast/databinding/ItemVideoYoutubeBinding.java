/*
 * Gives typed access to the item_video_youtube layout, whose ConstraintLayout root must contain a
 * CardView, a RelativeLayout, three TextViews and an ImageView. inflate creates the tree and calls
 * bind, which finds the six children in a fixed order and returns an instance only if all exist;
 * otherwise it throws with the name of the first one missing.
 */
package com.lorvotro.screencast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.screencast.R;

public final class ItemVideoYoutubeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field holds the non-null child that bind found by the matching ID.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout layoutVideoView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvResolution;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final ImageView videoThumbnail;

  private ItemVideoYoutubeBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull RelativeLayout layoutVideoView, @NonNull TextView tvName,
      @NonNull TextView tvResolution, @NonNull TextView tvType,
      @NonNull ImageView videoThumbnail) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.layoutVideoView = layoutVideoView;
    this.tvName = tvName;
    this.tvResolution = tvResolution;
    this.tvType = tvType;
    this.videoThumbnail = videoThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent still supplies layout params, and attachment
    // happens below only on request, needing a non-null parent.
    View root = inflater.inflate(R.layout.item_video_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoYoutubeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.layoutVideoView;
      RelativeLayout layoutVideoView = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoView == null) {
        break missingId;
      }

      // Reached only when cardView and layoutVideoView were both found; if tvName is absent, the
      // break leaves id at R.id.tvName and tvResolution, tvType and videoThumbnail are never
      // searched.
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvResolution;
      TextView tvResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.videoThumbnail;
      ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a ConstraintLayout.
      return new ItemVideoYoutubeBinding((ConstraintLayout) rootView, cardView, layoutVideoView,
          tvName, tvResolution, tvType, videoThumbnail);
    }
    // id is the failed lookup's ID, turned into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
