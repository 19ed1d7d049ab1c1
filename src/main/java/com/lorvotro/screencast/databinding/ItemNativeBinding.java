/*
 * Binds the item_native layout with a single child lookup, because its other field, viewItem, is
 * the root itself. inflate builds the tree and bind checks for loadingNativeAds. If that view is
 * absent, bind throws a NullPointerException naming its id.
 */
package com.lorvotro.screencast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.screencast.R;

public final class ItemNativeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout loadingNativeAds;

  /**
   * Holds the same object as rootView, because bind assigns it from the root by casting rather
   * than by searching.
   */
  @NonNull
  public final RelativeLayout viewItem;

  private ItemNativeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout loadingNativeAds, @NonNull RelativeLayout viewItem) {
    this.rootView = rootView;
    this.loadingNativeAds = loadingNativeAds;
    this.viewItem = viewItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind needs the layout root, which inflate returns because attachToRoot was false.
    return bind(root);
  }

  @NonNull
  public static ItemNativeBinding bind(@NonNull View rootView) {
    // With only one lookup, the check is a plain if rather than a labelled block with breaks.
    int id = R.id.loadingNativeAds;
    LinearLayout loadingNativeAds = ViewBindings.findChildViewById(rootView, id);
    if (loadingNativeAds == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast rather than looked up, because the child lookup only searches below
    // rootView.
    RelativeLayout viewItem = (RelativeLayout) rootView;

    return new ItemNativeBinding((RelativeLayout) rootView, loadingNativeAds, viewItem);
  }
}
