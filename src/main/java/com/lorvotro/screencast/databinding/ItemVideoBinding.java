/*
 * Gives typed access to the item_video layout, a ConstraintLayout root with a CardView, a
 * RelativeLayout, four TextViews and an ImageView, all required. Both inflate overloads finish in
 * bind, which looks up the seven children one by one in a fixed order and either builds the
 * instance or throws for the first absent ID. The fields are final and set once, so a binding
 * keeps pointing at the same views for its whole life.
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

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is the child found by the ID of the same name in bind and is non-null.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout layoutVideoView;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final TextView tvVideoName;

  @NonNull
  public final TextView txtContentType;

  @NonNull
  public final TextView txtResolution;

  @NonNull
  public final ImageView videoThumbnail;

  private ItemVideoBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull RelativeLayout layoutVideoView, @NonNull TextView tvVideoDuration,
      @NonNull TextView tvVideoName, @NonNull TextView txtContentType,
      @NonNull TextView txtResolution, @NonNull ImageView videoThumbnail) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.layoutVideoView = layoutVideoView;
    this.tvVideoDuration = tvVideoDuration;
    this.tvVideoName = tvVideoName;
    this.txtContentType = txtContentType;
    this.txtResolution = txtResolution;
    this.videoThumbnail = videoThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; it is done explicitly below, so passing true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the views under rootView and returns null when
      // none has this ID.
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

      // A failure at any step skips every later lookup; for example, with cardView and
      // layoutVideoView present but tvVideoDuration absent, the break leaves id at
      // R.id.tvVideoDuration.
      id = R.id.tvVideoDuration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = R.id.tvVideoName;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      id = R.id.txtContentType;
      TextView txtContentType = ViewBindings.findChildViewById(rootView, id);
      if (txtContentType == null) {
        break missingId;
      }

      id = R.id.txtResolution;
      TextView txtResolution = ViewBindings.findChildViewById(rootView, id);
      if (txtResolution == null) {
        break missingId;
      }

      id = R.id.videoThumbnail;
      ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      return new ItemVideoBinding((ConstraintLayout) rootView, cardView, layoutVideoView,
          tvVideoDuration, tvVideoName, txtContentType, txtResolution, videoThumbnail);
    }
    // getResourceName expands id to its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
