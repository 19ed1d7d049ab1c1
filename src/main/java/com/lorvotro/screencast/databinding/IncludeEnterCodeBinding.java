/*
 * Holds typed references to the views of the include_enter_code layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind resolves each required child by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. The constructor is private, so bind is the only path to an
 * instance, and every field is final once it has been built.
 */
package com.lorvotro.screencast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.screencast.R;

public final class IncludeEnterCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnPairNow;

  @NonNull
  public final LinearLayout enterCode;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root rather than
   * by searching the children.
   */
  @NonNull
  public final ConstraintLayout enterCodeMain;

  @NonNull
  public final EditText etDigit1;

  @NonNull
  public final EditText etDigit2;

  @NonNull
  public final EditText etDigit3;

  @NonNull
  public final EditText etDigit4;

  @NonNull
  public final EditText etDigit5;

  @NonNull
  public final EditText etDigit6;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after every view has been resolved, so it stores the references without
   * checking them again.
   */
  private IncludeEnterCodeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnPairNow, @NonNull LinearLayout enterCode,
      @NonNull ConstraintLayout enterCodeMain, @NonNull EditText etDigit1,
      @NonNull EditText etDigit2, @NonNull EditText etDigit3, @NonNull EditText etDigit4,
      @NonNull EditText etDigit5, @NonNull EditText etDigit6, @NonNull Guideline guideline,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPairNow = btnPairNow;
    this.enterCode = enterCode;
    this.enterCodeMain = enterCodeMain;
    this.etDigit1 = etDigit1;
    this.etDigit2 = etDigit2;
    this.etDigit3 = etDigit3;
    this.etDigit4 = etDigit4;
    this.etDigit5 = etDigit5;
    this.etDigit6 = etDigit6;
    this.guideline = guideline;
    this.title = title;
  }

  /**
   * Returns the ConstraintLayout that was passed to bind, which is the same instance held in
   * enterCodeMain.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and gets no layout params from a parent.
   */
  @NonNull
  public static IncludeEnterCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static IncludeEnterCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params and
    // inflate returns the layout root, which is what bind needs; the add happens separately just
    // below.
    View root = inflater.inflate(R.layout.include_enter_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that matches include_enter_code, but rootView must be a
   * ConstraintLayout or the casts below throw ClassCastException.
   */
  @NonNull
  public static IncludeEnterCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first missing
    // one. For example, if etDigit3 is absent, btnCancel through etDigit2 are found, the break
    // fires there, and etDigit4 onward are never searched.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnPairNow;
      Button btnPairNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPairNow == null) {
        break missingId;
      }

      id = R.id.enterCode;
      LinearLayout enterCode = ViewBindings.findChildViewById(rootView, id);
      if (enterCode == null) {
        break missingId;
      }

      // The root itself is used as enterCodeMain, so it is cast rather than searched, since the
      // child lookup only examines views below rootView.
      ConstraintLayout enterCodeMain = (ConstraintLayout) rootView;

      id = R.id.etDigit1;
      EditText etDigit1 = ViewBindings.findChildViewById(rootView, id);
      if (etDigit1 == null) {
        break missingId;
      }

      id = R.id.etDigit2;
      EditText etDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (etDigit2 == null) {
        break missingId;
      }

      id = R.id.etDigit3;
      EditText etDigit3 = ViewBindings.findChildViewById(rootView, id);
      if (etDigit3 == null) {
        break missingId;
      }

      id = R.id.etDigit4;
      EditText etDigit4 = ViewBindings.findChildViewById(rootView, id);
      if (etDigit4 == null) {
        break missingId;
      }

      id = R.id.etDigit5;
      EditText etDigit5 = ViewBindings.findChildViewById(rootView, id);
      if (etDigit5 == null) {
        break missingId;
      }

      id = R.id.etDigit6;
      EditText etDigit6 = ViewBindings.findChildViewById(rootView, id);
      if (etDigit6 == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new IncludeEnterCodeBinding((ConstraintLayout) rootView, btnCancel, btnPairNow,
          enterCode, enterCodeMain, etDigit1, etDigit2, etDigit3, etDigit4, etDigit5, etDigit6,
          guideline, title);
    }
    // Reached only through a break, so id names the missing view, and getResourceName expands it
    // into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
