/*
 * Gives typed access to the close button and video list of the bottom-sheet layout. inflate builds
 * the view tree and passes its root to bind, which looks up each child by id and hands them to the
 * private constructor. A missing child ends bind with a NullPointerException naming its id, so a
 * caller gets either a binding with both fields set or no binding.
 */
package com.lorvotro.screencast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.screencast.R;

/**
 * Holds the views of R.layout.bottom_sheet_video_youtube, the sheet listing the videos found on a
 * page. The YouTube and the browser sheets share it.
 */
public final class BottomSheetVideoYoutubeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvVideoYoutube;

  private BottomSheetVideoYoutubeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvVideoYoutube) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvVideoYoutube = rvVideoYoutube;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetVideoYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetVideoYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_video_youtube, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetVideoYoutubeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvVideoYoutube;
      RecyclerView rvVideoYoutube = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoYoutube == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new BottomSheetVideoYoutubeBinding((ConstraintLayout) rootView, ivClose,
          rvVideoYoutube);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows the
    // id's name from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
