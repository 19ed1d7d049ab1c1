/*
 * Gives typed access to the item_user_review layout, a LinearLayout root holding two required
 * TextViews. inflate builds the view tree and hands it to bind, which finds txtContentReview, then
 * txtUserName, and creates the instance only when both are present.
 */
package com.lorvotro.screencast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.screencast.R;

public final class ItemUserReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtContentReview;

  @NonNull
  public final TextView txtUserName;

  private ItemUserReviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtContentReview, @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.txtContentReview = txtContentReview;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; parent only supplies layout params, and
    // addView below attaches the root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserReviewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.txtContentReview;
      TextView txtContentReview = ViewBindings.findChildViewById(rootView, id);
      if (txtContentReview == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so at a break it names the view that was not found.
      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // The cast assumes rootView is a LinearLayout and throws ClassCastException otherwise.
      return new ItemUserReviewBinding((LinearLayout) rootView, txtContentReview, txtUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
