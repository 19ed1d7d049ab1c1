/*
 * Binds the activity_remote_control layout to thirty typed references and keeps its RelativeLayout
 * root. inflate builds the tree from that resource and then calls bind. bind looks up each
 * required descendant in a fixed order and stops at the first one that is absent. One entry is
 * treated differently: the view found under include_enter_code is not stored itself but passed to
 * IncludeEnterCodeBinding.bind, and the field keeps the binding that call returns. The private
 * constructor only receives values that bind has already checked, so every field is non-null from
 * creation on and is never reassigned.
 */
package com.lorvotro.screencast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvotro.screencast.R;

public final class ActivityRemoteControlBinding implements ViewBinding {
  /**
   * The root given to bind; getRoot returns this same object, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields below are the descendants bind found, each under the ID whose name matches
   * the field, except includeEnterCode, whose ID is include_enter_code.
   */
  @NonNull
  public final LottieAnimationView animationDialog;

  @NonNull
  public final ImageView btnExit;

  @NonNull
  public final LinearLayout btnKeypad;

  @NonNull
  public final LinearLayout btnMainControl;

  @NonNull
  public final ImageView btnMenu;

  @NonNull
  public final ImageView btnMute;

  @NonNull
  public final ImageView btnPause;

  @NonNull
  public final LinearLayout btnSamsungTv;

  @NonNull
  public final LinearLayout btnTouchPad;

  @NonNull
  public final ImageView btnUpChDown;

  @NonNull
  public final LinearLayout diaLogSD;

  @NonNull
  public final FrameLayout frameControl;

  @NonNull
  public final ImageView iconKeypad;

  @NonNull
  public final ImageView iconSamsungTv;

  @NonNull
  public final ImageView iconTouchPad;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCast;

  @NonNull
  public final ImageView imgFaq;

  @NonNull
  public final ImageView imgHome;

  @NonNull
  public final ImageView imgShutDown;

  /**
   * Holds a nested binding object, not a View. Its views are reached through this object's own
   * fields.
   */
  @NonNull
  public final IncludeEnterCodeBinding includeEnterCode;

  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final LinearLayout titleControl;

  @NonNull
  public final TextView titleDialog;

  /**
   * These five are typed as plain View, so bind only checks that something exists under each ID;
   * any view class is accepted.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewDown;

  @NonNull
  public final View viewMinus;

  @NonNull
  public final View viewPlus;

  @NonNull
  public final View viewUp;

  /**
   * Private so that bind is the only caller. Its thirty-one parameters must be given in the same
   * order as the call at the end of bind, or views would be stored in the wrong fields wherever
   * their types match.
   */
  private ActivityRemoteControlBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationDialog, @NonNull ImageView btnExit,
      @NonNull LinearLayout btnKeypad, @NonNull LinearLayout btnMainControl,
      @NonNull ImageView btnMenu, @NonNull ImageView btnMute, @NonNull ImageView btnPause,
      @NonNull LinearLayout btnSamsungTv, @NonNull LinearLayout btnTouchPad,
      @NonNull ImageView btnUpChDown, @NonNull LinearLayout diaLogSD,
      @NonNull FrameLayout frameControl, @NonNull ImageView iconKeypad,
      @NonNull ImageView iconSamsungTv, @NonNull ImageView iconTouchPad,
      @NonNull ImageView imageView5, @NonNull ImageView imgBack, @NonNull ImageView imgCast,
      @NonNull ImageView imgFaq, @NonNull ImageView imgHome, @NonNull ImageView imgShutDown,
      @NonNull IncludeEnterCodeBinding includeEnterCode, @NonNull ConstraintLayout title,
      @NonNull LinearLayout titleControl, @NonNull TextView titleDialog, @NonNull View view,
      @NonNull View viewDown, @NonNull View viewMinus, @NonNull View viewPlus,
      @NonNull View viewUp) {
    this.rootView = rootView;
    this.animationDialog = animationDialog;
    this.btnExit = btnExit;
    this.btnKeypad = btnKeypad;
    this.btnMainControl = btnMainControl;
    this.btnMenu = btnMenu;
    this.btnMute = btnMute;
    this.btnPause = btnPause;
    this.btnSamsungTv = btnSamsungTv;
    this.btnTouchPad = btnTouchPad;
    this.btnUpChDown = btnUpChDown;
    this.diaLogSD = diaLogSD;
    this.frameControl = frameControl;
    this.iconKeypad = iconKeypad;
    this.iconSamsungTv = iconSamsungTv;
    this.iconTouchPad = iconTouchPad;
    this.imageView5 = imageView5;
    this.imgBack = imgBack;
    this.imgCast = imgCast;
    this.imgFaq = imgFaq;
    this.imgHome = imgHome;
    this.imgShutDown = imgShutDown;
    this.includeEnterCode = includeEnterCode;
    this.title = title;
    this.titleControl = titleControl;
    this.titleDialog = titleDialog;
    this.view = view;
    this.viewDown = viewDown;
    this.viewMinus = viewMinus;
    this.viewPlus = viewPlus;
    this.viewUp = viewUp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is returned
    // detached. The caller has to attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind expects as
    // rootView. A non-null parent is used only to build layout params for that root.
    View root = inflater.inflate(R.layout.activity_remote_control, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteControlBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // id always holds the ID of the lookup in progress, so a break carries the failing ID to the
    // error below. Example: if animationDialog and btnExit are found but btnKeypad is not, id is
    // R.id.btnKeypad at the break. The remaining twenty-seven lookups are skipped.
    missingId: {
      id = R.id.animationDialog;
      // The expected class comes from the local's declared type. A view of another class under
      // this ID throws ClassCastException at this assignment rather than taking the break. The
      // same holds for every typed lookup below.
      LottieAnimationView animationDialog = ViewBindings.findChildViewById(rootView, id);
      if (animationDialog == null) {
        break missingId;
      }

      id = R.id.btnExit;
      ImageView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btnKeypad;
      LinearLayout btnKeypad = ViewBindings.findChildViewById(rootView, id);
      if (btnKeypad == null) {
        break missingId;
      }

      id = R.id.btnMainControl;
      LinearLayout btnMainControl = ViewBindings.findChildViewById(rootView, id);
      if (btnMainControl == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnMute;
      ImageView btnMute = ViewBindings.findChildViewById(rootView, id);
      if (btnMute == null) {
        break missingId;
      }

      id = R.id.btnPause;
      ImageView btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btnSamsungTv;
      LinearLayout btnSamsungTv = ViewBindings.findChildViewById(rootView, id);
      if (btnSamsungTv == null) {
        break missingId;
      }

      id = R.id.btnTouchPad;
      LinearLayout btnTouchPad = ViewBindings.findChildViewById(rootView, id);
      if (btnTouchPad == null) {
        break missingId;
      }

      id = R.id.btnUpChDown;
      ImageView btnUpChDown = ViewBindings.findChildViewById(rootView, id);
      if (btnUpChDown == null) {
        break missingId;
      }

      id = R.id.diaLogSD;
      LinearLayout diaLogSD = ViewBindings.findChildViewById(rootView, id);
      if (diaLogSD == null) {
        break missingId;
      }

      id = R.id.frameControl;
      FrameLayout frameControl = ViewBindings.findChildViewById(rootView, id);
      if (frameControl == null) {
        break missingId;
      }

      id = R.id.iconKeypad;
      ImageView iconKeypad = ViewBindings.findChildViewById(rootView, id);
      if (iconKeypad == null) {
        break missingId;
      }

      id = R.id.iconSamsungTv;
      ImageView iconSamsungTv = ViewBindings.findChildViewById(rootView, id);
      if (iconSamsungTv == null) {
        break missingId;
      }

      id = R.id.iconTouchPad;
      ImageView iconTouchPad = ViewBindings.findChildViewById(rootView, id);
      if (iconTouchPad == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgCast;
      ImageView imgCast = ViewBindings.findChildViewById(rootView, id);
      if (imgCast == null) {
        break missingId;
      }

      id = R.id.imgFaq;
      ImageView imgFaq = ViewBindings.findChildViewById(rootView, id);
      if (imgFaq == null) {
        break missingId;
      }

      id = R.id.imgHome;
      ImageView imgHome = ViewBindings.findChildViewById(rootView, id);
      if (imgHome == null) {
        break missingId;
      }

      id = R.id.imgShutDown;
      ImageView imgShutDown = ViewBindings.findChildViewById(rootView, id);
      if (imgShutDown == null) {
        break missingId;
      }

      id = R.id.include_enter_code;
      // Fetched as a plain View because it is not stored directly; only its presence is checked
      // here before it is wrapped.
      View includeEnterCode = ViewBindings.findChildViewById(rootView, id);
      if (includeEnterCode == null) {
        break missingId;
      }
      // Runs before the title lookup. Any exception from this call leaves bind directly and does
      // not pass through the missing-ID message below. The local binding, not the View above, is
      // what goes into the includeEnterCode field.
      IncludeEnterCodeBinding binding_includeEnterCode = IncludeEnterCodeBinding.bind(includeEnterCode);

      id = R.id.title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleControl;
      LinearLayout titleControl = ViewBindings.findChildViewById(rootView, id);
      if (titleControl == null) {
        break missingId;
      }

      id = R.id.titleDialog;
      TextView titleDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleDialog == null) {
        break missingId;
      }

      id = R.id.view;
      // findViewById returns the first match it reaches, so if several descendants share an ID,
      // only that first one is bound.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewDown;
      View viewDown = ViewBindings.findChildViewById(rootView, id);
      if (viewDown == null) {
        break missingId;
      }

      id = R.id.viewMinus;
      View viewMinus = ViewBindings.findChildViewById(rootView, id);
      if (viewMinus == null) {
        break missingId;
      }

      id = R.id.viewPlus;
      View viewPlus = ViewBindings.findChildViewById(rootView, id);
      if (viewPlus == null) {
        break missingId;
      }

      id = R.id.viewUp;
      View viewUp = ViewBindings.findChildViewById(rootView, id);
      if (viewUp == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed, even after all thirty lookups
      // have passed.
      return new ActivityRemoteControlBinding((RelativeLayout) rootView, animationDialog, btnExit,
          btnKeypad, btnMainControl, btnMenu, btnMute, btnPause, btnSamsungTv, btnTouchPad,
          btnUpChDown, diaLogSD, frameControl, iconKeypad, iconSamsungTv, iconTouchPad, imageView5,
          imgBack, imgCast, imgFaq, imgHome, imgShutDown, binding_includeEnterCode, title,
          titleControl, titleDialog, view, viewDown, viewMinus, viewPlus, viewUp);
    }
    // This line is reached only through a break, because the block's normal exit is the return
    // above. The name comes from getResourceName in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
