/*
 * Holds typed references to the root ConstraintLayout and 28 required child views of the video
 * preview layout. Either inflate overload builds the tree from R.layout.activity_video_preview and
 * passes it to bind. bind searches for each child by id, in the same order as the constructor
 * parameters. It returns a binding only when every search succeeds. The first id that cannot be
 * found stops the search and is reported by resource name in a NullPointerException, so callers
 * never receive a binding with a null field.
 */
package com.lorvotro.screencast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.screencast.R;

public final class ActivityVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.ad_frame, an id whose spelling differs from the field name; the layout must
   * keep that id.
   */
  @NonNull
  public final RelativeLayout adFrame;

  @NonNull
  public final CardView cardViewVideo;

  /**
   * csControl, csControlParent, csHeader, csVolume and layoutAds are bound as ConstraintLayout. If
   * any of them becomes another view type in the layout, the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout csControl;

  @NonNull
  public final ConstraintLayout csControlParent;

  @NonNull
  public final ConstraintLayout csHeader;

  @NonNull
  public final ConstraintLayout csVolume;

  @NonNull
  public final TextView duration;

  /**
   * Twelve ImageView fields follow, from imgBack to ivVolumeUp. Each is located by its own id, and
   * nothing in the type system tells them apart.
   */
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCast;

  @NonNull
  public final ImageView ivNextVideo;

  @NonNull
  public final ImageView ivPlayVideo;

  @NonNull
  public final ImageView ivPreviousVideo;

  @NonNull
  public final ImageView ivRepeat;

  /**
   * Bound from R.id.iv_seek_next, while its neighbour ivSeekPrevious uses R.id.ivSeekPrevious. The
   * two ids follow different spellings, and each must match the layout exactly.
   */
  @NonNull
  public final ImageView ivSeekNext;

  @NonNull
  public final ImageView ivSeekPrevious;

  @NonNull
  public final ImageView ivShuffle;

  @NonNull
  public final ImageView ivStop;

  @NonNull
  public final ImageView ivVolumeDown;

  @NonNull
  public final ImageView ivVolumeUp;

  @NonNull
  public final ConstraintLayout layoutAds;

  @NonNull
  public final LinearLayout loadingNativeAds;

  /**
   * duration, progress, tvName, tvRepeat, tvShuffle and tvStop are all TextViews. As with the
   * ImageViews, only their ids keep them apart.
   */
  @NonNull
  public final TextView progress;

  @NonNull
  public final SeekBar seeker;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvShuffle;

  @NonNull
  public final TextView tvStop;

  /**
   * Bound from R.id.vid_zone and typed as the platform VideoView, so the layout must use that
   * class or a subclass of it.
   */
  @NonNull
  public final VideoView vidZone;

  /**
   * Takes the root first, then the 28 children in lookup order. Only bind calls it. Neighbouring
   * parameters often share a type, such as the twelve ImageViews. Swapping two arguments would
   * still compile and silently bind the wrong views.
   */
  private ActivityVideoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adFrame, @NonNull CardView cardViewVideo,
      @NonNull ConstraintLayout csControl, @NonNull ConstraintLayout csControlParent,
      @NonNull ConstraintLayout csHeader, @NonNull ConstraintLayout csVolume,
      @NonNull TextView duration, @NonNull ImageView imgBack, @NonNull ImageView imgCast,
      @NonNull ImageView ivNextVideo, @NonNull ImageView ivPlayVideo,
      @NonNull ImageView ivPreviousVideo, @NonNull ImageView ivRepeat,
      @NonNull ImageView ivSeekNext, @NonNull ImageView ivSeekPrevious,
      @NonNull ImageView ivShuffle, @NonNull ImageView ivStop, @NonNull ImageView ivVolumeDown,
      @NonNull ImageView ivVolumeUp, @NonNull ConstraintLayout layoutAds,
      @NonNull LinearLayout loadingNativeAds, @NonNull TextView progress, @NonNull SeekBar seeker,
      @NonNull TextView tvName, @NonNull TextView tvRepeat, @NonNull TextView tvShuffle,
      @NonNull TextView tvStop, @NonNull VideoView vidZone) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.cardViewVideo = cardViewVideo;
    this.csControl = csControl;
    this.csControlParent = csControlParent;
    this.csHeader = csHeader;
    this.csVolume = csVolume;
    this.duration = duration;
    this.imgBack = imgBack;
    this.imgCast = imgCast;
    this.ivNextVideo = ivNextVideo;
    this.ivPlayVideo = ivPlayVideo;
    this.ivPreviousVideo = ivPreviousVideo;
    this.ivRepeat = ivRepeat;
    this.ivSeekNext = ivSeekNext;
    this.ivSeekPrevious = ivSeekPrevious;
    this.ivShuffle = ivShuffle;
    this.ivStop = ivStop;
    this.ivVolumeDown = ivVolumeDown;
    this.ivVolumeUp = ivVolumeUp;
    this.layoutAds = layoutAds;
    this.loadingNativeAds = loadingNativeAds;
    this.progress = progress;
    this.seeker = seeker;
    this.tvName = tvName;
    this.tvRepeat = tvRepeat;
    this.tvShuffle = tvShuffle;
    this.tvStop = tvStop;
    this.vidZone = vidZone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout parameters for the
    // root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root itself rather than parent,
    // which is the view bind must receive.
    View root = inflater.inflate(R.layout.activity_video_preview, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id and then searches. A null result breaks out of this block with id naming
    // that view. For example, if ivStop is missing, the 16 lookups before it succeed and id is
    // R.id.ivStop at the break. The 11 views after it are never searched.
    missingId: {
      id = R.id.ad_frame;
      RelativeLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.cardViewVideo;
      CardView cardViewVideo = ViewBindings.findChildViewById(rootView, id);
      if (cardViewVideo == null) {
        break missingId;
      }

      id = R.id.csControl;
      ConstraintLayout csControl = ViewBindings.findChildViewById(rootView, id);
      if (csControl == null) {
        break missingId;
      }

      // csControlParent is found by its own id search under rootView, independently of csControl.
      // Nothing here checks that one view contains the other.
      id = R.id.csControlParent;
      ConstraintLayout csControlParent = ViewBindings.findChildViewById(rootView, id);
      if (csControlParent == null) {
        break missingId;
      }

      id = R.id.csHeader;
      ConstraintLayout csHeader = ViewBindings.findChildViewById(rootView, id);
      if (csHeader == null) {
        break missingId;
      }

      id = R.id.csVolume;
      ConstraintLayout csVolume = ViewBindings.findChildViewById(rootView, id);
      if (csVolume == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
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

      id = R.id.ivNextVideo;
      ImageView ivNextVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivNextVideo == null) {
        break missingId;
      }

      id = R.id.ivPlayVideo;
      ImageView ivPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVideo == null) {
        break missingId;
      }

      id = R.id.ivPreviousVideo;
      ImageView ivPreviousVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviousVideo == null) {
        break missingId;
      }

      id = R.id.ivRepeat;
      ImageView ivRepeat = ViewBindings.findChildViewById(rootView, id);
      if (ivRepeat == null) {
        break missingId;
      }

      // The one lookup that uses this id spelling among the seek controls.
      id = R.id.iv_seek_next;
      ImageView ivSeekNext = ViewBindings.findChildViewById(rootView, id);
      if (ivSeekNext == null) {
        break missingId;
      }

      id = R.id.ivSeekPrevious;
      ImageView ivSeekPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivSeekPrevious == null) {
        break missingId;
      }

      id = R.id.ivShuffle;
      ImageView ivShuffle = ViewBindings.findChildViewById(rootView, id);
      if (ivShuffle == null) {
        break missingId;
      }

      id = R.id.ivStop;
      ImageView ivStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
        break missingId;
      }

      id = R.id.ivVolumeDown;
      ImageView ivVolumeDown = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeDown == null) {
        break missingId;
      }

      id = R.id.ivVolumeUp;
      ImageView ivVolumeUp = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeUp == null) {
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

      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.seeker;
      SeekBar seeker = ViewBindings.findChildViewById(rootView, id);
      if (seeker == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRepeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tvShuffle;
      TextView tvShuffle = ViewBindings.findChildViewById(rootView, id);
      if (tvShuffle == null) {
        break missingId;
      }

      id = R.id.tvStop;
      TextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      // This view is searched last, so a missing vid_zone is reported only when all 27 earlier
      // views exist.
      id = R.id.vid_zone;
      VideoView vidZone = ViewBindings.findChildViewById(rootView, id);
      if (vidZone == null) {
        break missingId;
      }

      // Reached only with all 28 views found. The cast then requires the root itself to be a
      // ConstraintLayout, or ClassCastException is thrown.
      return new ActivityVideoPreviewBinding((ConstraintLayout) rootView, adFrame, cardViewVideo,
          csControl, csControlParent, csHeader, csVolume, duration, imgBack, imgCast, ivNextVideo,
          ivPlayVideo, ivPreviousVideo, ivRepeat, ivSeekNext, ivSeekPrevious, ivShuffle, ivStop,
          ivVolumeDown, ivVolumeUp, layoutAds, loadingNativeAds, progress, seeker, tvName, tvRepeat,
          tvShuffle, tvStop, vidZone);
    }
    // getResourceName turns the stored numeric id into its full resource name for the message.
    // Later missing views are not listed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
