/*
 * Gives typed access to the view_pager layout, a LinearLayout root holding one ImageView and two
 * TextViews, all required. inflate builds the tree and passes it to bind, which searches for
 * imgTutorial, txtContentTutorial and txtTitleTutorial in that order and stops at the first that
 * is absent.
 */
package com.lorvotro.screencast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.screencast.R;

public final class ViewPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are set once from bind's lookups and are never null.
   */
  @NonNull
  public final ImageView imgTutorial;

  @NonNull
  public final TextView txtContentTutorial;

  @NonNull
  public final TextView txtTitleTutorial;

  private ViewPagerBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTutorial,
      @NonNull TextView txtContentTutorial, @NonNull TextView txtTitleTutorial) {
    this.rootView = rootView;
    this.imgTutorial = imgTutorial;
    this.txtContentTutorial = txtContentTutorial;
    this.txtTitleTutorial = txtTitleTutorial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached and takes no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so passing true
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgTutorial;
      ImageView imgTutorial = ViewBindings.findChildViewById(rootView, id);
      if (imgTutorial == null) {
        break missingId;
      }

      id = R.id.txtContentTutorial;
      TextView txtContentTutorial = ViewBindings.findChildViewById(rootView, id);
      if (txtContentTutorial == null) {
        break missingId;
      }

      // Reached only after the first two lookups succeeded; if txtTitleTutorial is missing, id
      // ends as R.id.txtTitleTutorial and the exception names it.
      id = R.id.txtTitleTutorial;
      TextView txtTitleTutorial = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleTutorial == null) {
        break missingId;
      }

      return new ViewPagerBinding((LinearLayout) rootView, imgTutorial, txtContentTutorial,
          txtTitleTutorial);
    }
    // getResourceName gives the full name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
