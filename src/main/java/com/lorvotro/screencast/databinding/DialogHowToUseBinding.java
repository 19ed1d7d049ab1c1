/*
 * Binds the dialog_how_to_use layout. It finds a CircleIndicator, three images and a ViewPager
 * under a RelativeLayout root and holds them as final fields. inflate delegates to bind, and bind
 * is the only path to the constructor, so every binding has all five views. The first missing ID
 * ends bind with an exception naming it, and a non-RelativeLayout root fails the final cast.
 */
package com.lorvotro.screencast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lorvotro.screencast.R;

import me.relex.circleindicator.CircleIndicator;

public final class DialogHowToUseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleIndicator circleIndicator;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPrevious;

  /**
   * The pager type is the androidx ViewPager, so the view with this ID in the layout must be that
   * class for the assignment cast in bind to pass.
   */
  @NonNull
  public final ViewPager viewPager;

  private DialogHowToUseBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleIndicator circleIndicator, @NonNull ImageView imgClose,
      @NonNull ImageView imgNext, @NonNull ImageView imgPrevious, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.circleIndicator = circleIndicator;
    this.imgClose = imgClose;
    this.imgNext = imgNext;
    this.imgPrevious = imgPrevious;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHowToUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHowToUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout params to the new root without adopting it. Attaching waits for the
    // check below, which fails on a null parent.
    View root = inflater.inflate(R.layout.dialog_how_to_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHowToUseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the failed view. For example, if imgNext
    // is missing, imgPrevious and viewPager are never searched, and the message names imgNext.
    missingId: {
      id = R.id.circleIndicator;
      CircleIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgNext;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.imgPrevious;
      ImageView imgPrevious = ViewBindings.findChildViewById(rootView, id);
      if (imgPrevious == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Cast last, after all five lookups succeed, so missing views are reported ahead of a wrong
      // root type.
      return new DialogHowToUseBinding((RelativeLayout) rootView, circleIndicator, imgClose,
          imgNext, imgPrevious, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
