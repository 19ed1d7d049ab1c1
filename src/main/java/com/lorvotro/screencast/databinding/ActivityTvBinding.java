/*
 * Wraps the tv layout, whose binding exposes only its ConstraintLayout root and no child views.
 * inflate builds the tree and passes it to bind, which rejects null and casts the root.
 */
package com.lorvotro.screencast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvotro.screencast.R;

public final class ActivityTvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityTvBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. The root is attached below only when attachToParent
    // is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvBinding bind(@NonNull View rootView) {
    // This is the only check here. Without it, a null root would pass the cast and getRoot would
    // return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityTvBinding((ConstraintLayout) rootView);
  }
}
