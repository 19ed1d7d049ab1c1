/*
 * Binds the activity_setting layout. inflate builds the tree and bind finds ten required
 * descendants by ID. They are stored, together with the ConstraintLayout root, in final fields set
 * once by the private constructor. A missing descendant stops bind with an exception that names
 * its ID, so no partly filled instance can exist.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.screencast.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is the descendant found by bind under the ID with the same name, and it has
   * the declared class.
   */
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBox;

  @NonNull
  public final ImageView imgCast;

  @NonNull
  public final LinearLayout layoutFeedback;

  @NonNull
  public final LinearLayout layoutLanguage;

  @NonNull
  public final ConstraintLayout layoutPremiumSetting;

  @NonNull
  public final LinearLayout layoutPrivacyPolicy;

  @NonNull
  public final LinearLayout layoutRateApp;

  @NonNull
  public final LinearLayout layoutShareApp;

  @NonNull
  public final TextView tvCurrentLanguage;

  /**
   * Private, so instances come only from bind, and every argument has already passed bind's null
   * check.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgBox, @NonNull ImageView imgCast, @NonNull LinearLayout layoutFeedback,
      @NonNull LinearLayout layoutLanguage, @NonNull ConstraintLayout layoutPremiumSetting,
      @NonNull LinearLayout layoutPrivacyPolicy, @NonNull LinearLayout layoutRateApp,
      @NonNull LinearLayout layoutShareApp, @NonNull TextView tvCurrentLanguage) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgBox = imgBox;
    this.imgCast = imgCast;
    this.layoutFeedback = layoutFeedback;
    this.layoutLanguage = layoutLanguage;
    this.layoutPremiumSetting = layoutPremiumSetting;
    this.layoutPrivacyPolicy = layoutPrivacyPolicy;
    this.layoutRateApp = layoutRateApp;
    this.layoutShareApp = layoutShareApp;
    this.tvCurrentLanguage = tvCurrentLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root is
    // detached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself for bind. The manual
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // id is set before each lookup so that a break leaves the failing ID in it. Example: if
    // imgBack, imgBox and imgCast are found but layoutFeedback is not, the message names
    // layoutFeedback, and the six later lookups never run.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgBox;
      ImageView imgBox = ViewBindings.findChildViewById(rootView, id);
      if (imgBox == null) {
        break missingId;
      }

      id = R.id.imgCast;
      ImageView imgCast = ViewBindings.findChildViewById(rootView, id);
      if (imgCast == null) {
        break missingId;
      }

      id = R.id.layoutFeedback;
      LinearLayout layoutFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedback == null) {
        break missingId;
      }

      id = R.id.layoutLanguage;
      LinearLayout layoutLanguage = ViewBindings.findChildViewById(rootView, id);
      if (layoutLanguage == null) {
        break missingId;
      }

      id = R.id.layoutPremiumSetting;
      // findChildViewById searches only the root's children and their descendants. This lookup
      // therefore never returns the root itself, even though the root is also a ConstraintLayout.
      ConstraintLayout layoutPremiumSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutPremiumSetting == null) {
        break missingId;
      }

      id = R.id.layoutPrivacyPolicy;
      LinearLayout layoutPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.layoutRateApp;
      LinearLayout layoutRateApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutRateApp == null) {
        break missingId;
      }

      id = R.id.layoutShareApp;
      LinearLayout layoutShareApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareApp == null) {
        break missingId;
      }

      id = R.id.tvCurrentLanguage;
      TextView tvCurrentLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLanguage == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or it throws ClassCastException after all ten
      // lookups have succeeded.
      return new ActivitySettingBinding((ConstraintLayout) rootView, imgBack, imgBox, imgCast,
          layoutFeedback, layoutLanguage, layoutPremiumSetting, layoutPrivacyPolicy, layoutRateApp,
          layoutShareApp, tvCurrentLanguage);
    }
    // This line is reached only after a break. getResourceName turns the numeric id into its
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
