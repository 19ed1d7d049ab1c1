/*
 * Gives typed access to the views of the item_type_photo layout, a RelativeLayout root with one
 * TextView. Both inflate overloads end in bind, the only caller of the private constructor, so an
 * instance exists only once its required child has been found.
 */
package com.lorvotro.screencast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.screencast.R;

public final class ItemTypePhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtNameFolder;

  private ItemTypePhotoBinding(@NonNull RelativeLayout rootView, @NonNull TextView txtNameFolder) {
    this.rootView = rootView;
    this.txtNameFolder = txtNameFolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from one and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads layout params from parent here; attaching is done below, and only
    // then must parent be non-null.
    View root = inflater.inflate(R.layout.item_type_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypePhotoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.txtNameFolder;
      TextView txtNameFolder = ViewBindings.findChildViewById(rootView, id);
      if (txtNameFolder == null) {
        break missingId;
      }

      return new ItemTypePhotoBinding((RelativeLayout) rootView, txtNameFolder);
    }
    // id still holds the lookup that failed, so the message carries that view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
