/*
 * Binds the item_photo_preview layout: a CardView root, exposed both as the root and as
 * cardViewPreview, and one ImageView found by id. inflate builds the tree and bind does the work.
 * If the image is missing, bind throws a NullPointerException naming its id.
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

public final class ItemPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same instance as rootView, because bind assigns both from the single root cast.
   */
  @NonNull
  public final CardView cardViewPreview;

  @NonNull
  public final ImageView image;

  private ItemPhotoPreviewBinding(@NonNull CardView rootView, @NonNull CardView cardViewPreview,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.cardViewPreview = cardViewPreview;
    this.image = image;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the CardView root is returned for bind, and attaching below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoPreviewBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root of the wrong type fails with ClassCastException
    // before the image is checked.
    CardView cardViewPreview = (CardView) rootView;

    int id = R.id.image;
    ImageView image = ViewBindings.findChildViewById(rootView, id);
    if (image == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemPhotoPreviewBinding((CardView) rootView, cardViewPreview, image);
  }
}
