/*
 * Binds the item_faq layout under a RelativeLayout root, exposing an ImageView, a plain View and
 * two TextViews found by id. inflate creates the tree and passes it to bind. bind checks the
 * lookups in field order and throws a NullPointerException naming the first absent id, so it never
 * returns a partly filled instance.
 */
package com.lorvotro.screencast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.screencast.R;

public final class ItemFaqBinding implements ViewBinding {
  /**
   * Root of the inflated item_faq tree, returned by getRoot and typed as RelativeLayout by the
   * cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDrop;

  @NonNull
  public final View line;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtQuestion;

  private ItemFaqBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgDrop,
      @NonNull View line, @NonNull TextView txtContent, @NonNull TextView txtQuestion) {
    this.rootView = rootView;
    this.imgDrop = imgDrop;
    this.line = line;
    this.txtContent = txtContent;
    this.txtQuestion = txtQuestion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, and the parent, if any,
    // only shapes its layout params. Attaching then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Writing id before each search means that a break carries the failing id out of the block.
    // For example, if txtContent is absent, imgDrop and line are found and txtQuestion is never
    // searched.
    missingId: {
      id = R.id.imgDrop;
      ImageView imgDrop = ViewBindings.findChildViewById(rootView, id);
      if (imgDrop == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtQuestion;
      TextView txtQuestion = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestion == null) {
        break missingId;
      }

      // The RelativeLayout cast fails with ClassCastException if the tree's root is of another
      // type.
      return new ItemFaqBinding((RelativeLayout) rootView, imgDrop, line, txtContent, txtQuestion);
    }
    // Only a break lands here, so id is the missing view, expanded into its full resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
