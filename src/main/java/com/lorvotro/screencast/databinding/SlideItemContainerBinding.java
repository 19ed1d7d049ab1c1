/*
 * Gives typed access to the slide_item_container layout, a CardView root with a single required
 * ImageView. Both inflate overloads pass the new tree to bind, which alone calls the private
 * constructor, so imageSlide is never null in an instance.
 */
package com.lorvotro.screencast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.screencast.R;

public final class SlideItemContainerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageSlide;

  private SlideItemContainerBinding(@NonNull CardView rootView, @NonNull ImageView imageSlide) {
    this.rootView = rootView;
    this.imageSlide = imageSlide;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideItemContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideItemContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; addView attaches the root when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.slide_item_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideItemContainerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageSlide;
      ImageView imageSlide = ViewBindings.findChildViewById(rootView, id);
      if (imageSlide == null) {
        break missingId;
      }

      // rootView itself must be a CardView, or the cast throws ClassCastException.
      return new SlideItemContainerBinding((CardView) rootView, imageSlide);
    }
    // Reached only when imageSlide was not found; id still holds its ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
