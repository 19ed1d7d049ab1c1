/*
 * Binds the dialog_connection layout: two text views, two images and a third text view found under
 * a ConstraintLayout root, which is also exposed as csRoot. Lookups run in a fixed order, and the
 * first missing ID aborts bind with an exception. The generic result of findChildViewById is cast
 * to each local's type on assignment. Here btCancel must therefore be a TextView, although the
 * cast-error binding expects a ConstraintLayout for the same ID.
 */
package com.lorvotro.screencast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.screencast.R;

public final class DialogConnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btDisConnect;

  /**
   * Refers to the same ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout csRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMirror;

  @NonNull
  public final TextView tvDisconnect;

  private DialogConnectionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btCancel,
      @NonNull TextView btDisConnect, @NonNull ConstraintLayout csRoot, @NonNull ImageView ivClose,
      @NonNull ImageView ivMirror, @NonNull TextView tvDisconnect) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btDisConnect = btDisConnect;
    this.csRoot = csRoot;
    this.ivClose = ivClose;
    this.ivMirror = ivMirror;
    this.tvDisconnect = tvDisconnect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent, but attaching is left to the check below. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectionBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup, so a break leaves it naming the absent view. For example,
    // a missing ivMirror stops the search there, and tvDisconnect is never looked up.
    missingId: {
      id = R.id.btCancel;
      TextView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btDisConnect;
      TextView btDisConnect = ViewBindings.findChildViewById(rootView, id);
      if (btDisConnect == null) {
        break missingId;
      }

      // The root is cast, not searched for, and only after both button lookups pass. A failed cast
      // here throws ClassCastException rather than the missing-view error.
      ConstraintLayout csRoot = (ConstraintLayout) rootView;

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivMirror;
      ImageView ivMirror = ViewBindings.findChildViewById(rootView, id);
      if (ivMirror == null) {
        break missingId;
      }

      id = R.id.tvDisconnect;
      TextView tvDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnect == null) {
        break missingId;
      }

      return new DialogConnectionBinding((ConstraintLayout) rootView, btCancel, btDisConnect,
          csRoot, ivClose, ivMirror, tvDisconnect);
    }
    // Reached only through a break, where id holds the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
