/*
 * Wraps the view tree inflated from R.layout.activity_audio and exposes 25 of its descendants as
 * typed final fields, plus the root ConstraintLayout. Callers either pass a LayoutInflater to one
 * of the inflate overloads, which inflate the layout and then delegate to bind, or pass an already
 * inflated tree straight to bind. bind resolves every field by resource ID in a fixed order and
 * hands them all to the private constructor, so an instance exists only when each lookup
 * succeeded. The object holds references into the view tree and keeps no other state.
 */
package com.lorvotro.screencast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvotro.screencast.R;

public final class ActivityAudioBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot. bind casts the view it receives to
     * ConstraintLayout, so a layout whose top element is another class fails there with a
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Field names need not match ID names literally: this field is resolved from R.id.ad_frame,
     * while every other field in this class has the same spelling as its ID.
     */
    @NonNull
    public final RelativeLayout adFrame;

    @NonNull
    public final RecyclerView audioRecycler;

    @NonNull
    public final ConstraintLayout bgDialog;

    @NonNull
    public final TextView btCancel;

    @NonNull
    public final TextView btDisConnect;

    @NonNull
    public final ConstraintLayout csDeviceConnected;

    @NonNull
    public final ConstraintLayout csDialog;

    @NonNull
    public final ConstraintLayout csDialogConnected;

    @NonNull
    public final TextView dialogConnectedTitle;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgCast;

    @NonNull
    public final ImageView ivDevice;

    @NonNull
    public final ImageView ivReloadDevice;

    @NonNull
    public final LottieAnimationView ivWifiConnect;

    @NonNull
    public final LinearLayout layoutEmpty;

    @NonNull
    public final View lineBannerAd;

    @NonNull
    public final ProgressBar progressLoading;

    @NonNull
    public final RecyclerView recyclerMenuType;

    @NonNull
    public final RecyclerView rvListDevice;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvDisconnectDsc;

    @NonNull
    public final TextView tvNameWifiStatus;

    @NonNull
    public final TextView tvResult;

    /**
     * Private, so the only way to build an instance is through bind. The parameter order must stay
     * in step with the single call in bind: many parameters share a type, so a swap would still
     * compile and would silently bind the wrong views.
     */
    private ActivityAudioBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout adFrame,
            @NonNull RecyclerView audioRecycler,
            @NonNull ConstraintLayout bgDialog,
            @NonNull TextView btCancel,
            @NonNull TextView btDisConnect,
            @NonNull ConstraintLayout csDeviceConnected,
            @NonNull ConstraintLayout csDialog,
            @NonNull ConstraintLayout csDialogConnected,
            @NonNull TextView dialogConnectedTitle,
            @NonNull TextView dialogTitle,
            @NonNull View divider,
            @NonNull ImageView imgBack,
            @NonNull ImageView imgCast,
            @NonNull ImageView ivDevice,
            @NonNull ImageView ivReloadDevice,
            @NonNull LottieAnimationView ivWifiConnect,
            @NonNull LinearLayout layoutEmpty,
            @NonNull View lineBannerAd,
            @NonNull ProgressBar progressLoading,
            @NonNull RecyclerView recyclerMenuType,
            @NonNull RecyclerView rvListDevice,
            @NonNull TextView tvDeviceName,
            @NonNull TextView tvDisconnectDsc,
            @NonNull TextView tvNameWifiStatus,
            @NonNull TextView tvResult
    ) {
        this.rootView = rootView;
        this.adFrame = adFrame;
        this.audioRecycler = audioRecycler;
        this.bgDialog = bgDialog;
        this.btCancel = btCancel;
        this.btDisConnect = btDisConnect;
        this.csDeviceConnected = csDeviceConnected;
        this.csDialog = csDialog;
        this.csDialogConnected = csDialogConnected;
        this.dialogConnectedTitle = dialogConnectedTitle;
        this.dialogTitle = dialogTitle;
        this.divider = divider;
        this.imgBack = imgBack;
        this.imgCast = imgCast;
        this.ivDevice = ivDevice;
        this.ivReloadDevice = ivReloadDevice;
        this.ivWifiConnect = ivWifiConnect;
        this.layoutEmpty = layoutEmpty;
        this.lineBannerAd = lineBannerAd;
        this.progressLoading = progressLoading;
        this.recyclerMenuType = recyclerMenuType;
        this.rvListDevice = rvListDevice;
        this.tvDeviceName = tvDeviceName;
        this.tvDisconnectDsc = tvDisconnectDsc;
        this.tvNameWifiStatus = tvNameWifiStatus;
        this.tvResult = tvResult;
    }

    /**
     * Returns the view that bind received. Every field of this binding was found among its
     * descendants.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. Without a parent, LayoutInflater cannot build
     * layout parameters for the root, so the root's layout_* attributes do not apply until the
     * caller adds it to a container.
     */
    @NonNull
    public static ActivityAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when the caller asks to attach. Passing parent
        // still lets LayoutInflater build layout parameters for the root. Attaching separately
        // below keeps the return value the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.activity_audio, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it without
        // a check; a null parent with true ends in a NullPointerException before binding starts.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required view among rootView's descendants by ID and either returns a fully
     * populated binding or throws. It also works on a tree inflated elsewhere, as long as that
     * tree contains every ID below.
     */
    @NonNull
    public static ActivityAudioBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the ID whose
        // lookup just failed.
        int id;
        // A lookup that returns null breaks out of this block, which skips the return and falls
        // through to the exception. Reaching the end of the block means all 25 views were found.
        missingId:
        {
            // id is assigned before each lookup, so after a break its value always matches the
            // view that was missing.
            id = R.id.ad_frame;
            // findChildViewById infers its return type from the assignment. A view of a different
            // class under this ID therefore fails here with a ClassCastException rather than
            // returning null.
            RelativeLayout adFrame = ViewBindings.findChildViewById(rootView, id);
            if (adFrame == null) {
                break missingId;
            }

            id = R.id.audioRecycler;
            RecyclerView audioRecycler = ViewBindings.findChildViewById(rootView, id);
            if (audioRecycler == null) {
                break missingId;
            }

            id = R.id.bgDialog;
            ConstraintLayout bgDialog = ViewBindings.findChildViewById(rootView, id);
            if (bgDialog == null) {
                break missingId;
            }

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

            id = R.id.csDeviceConnected;
            ConstraintLayout csDeviceConnected = ViewBindings.findChildViewById(rootView, id);
            if (csDeviceConnected == null) {
                break missingId;
            }

            id = R.id.csDialog;
            ConstraintLayout csDialog = ViewBindings.findChildViewById(rootView, id);
            if (csDialog == null) {
                break missingId;
            }

            id = R.id.csDialogConnected;
            ConstraintLayout csDialogConnected = ViewBindings.findChildViewById(rootView, id);
            if (csDialogConnected == null) {
                break missingId;
            }

            id = R.id.dialogConnectedTitle;
            TextView dialogConnectedTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogConnectedTitle == null) {
                break missingId;
            }

            id = R.id.dialogTitle;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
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

            id = R.id.ivDevice;
            ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
            if (ivDevice == null) {
                break missingId;
            }

            id = R.id.ivReloadDevice;
            ImageView ivReloadDevice = ViewBindings.findChildViewById(rootView, id);
            if (ivReloadDevice == null) {
                break missingId;
            }

            id = R.id.ivWifiConnect;
            LottieAnimationView ivWifiConnect = ViewBindings.findChildViewById(rootView, id);
            if (ivWifiConnect == null) {
                break missingId;
            }

            id = R.id.layoutEmpty;
            LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }

            id = R.id.lineBannerAd;
            View lineBannerAd = ViewBindings.findChildViewById(rootView, id);
            if (lineBannerAd == null) {
                break missingId;
            }

            id = R.id.progressLoading;
            ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressLoading == null) {
                break missingId;
            }

            id = R.id.recyclerMenuType;
            RecyclerView recyclerMenuType = ViewBindings.findChildViewById(rootView, id);
            if (recyclerMenuType == null) {
                break missingId;
            }

            id = R.id.rvListDevice;
            RecyclerView rvListDevice = ViewBindings.findChildViewById(rootView, id);
            if (rvListDevice == null) {
                break missingId;
            }

            id = R.id.tvDeviceName;
            TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tvDisconnectDsc;
            TextView tvDisconnectDsc = ViewBindings.findChildViewById(rootView, id);
            if (tvDisconnectDsc == null) {
                break missingId;
            }

            id = R.id.tvNameWifiStatus;
            TextView tvNameWifiStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvNameWifiStatus == null) {
                break missingId;
            }

            // Last required lookup. The checks run in order, so when several IDs are missing, only
            // the first one in this sequence, counting from ad_frame, is named in the exception.
            id = R.id.tvResult;
            TextView tvResult = ViewBindings.findChildViewById(rootView, id);
            if (tvResult == null) {
                break missingId;
            }

            // Reached only after all 25 lookups returned non-null. The argument order mirrors the
            // constructor's parameter list one to one.
            return new ActivityAudioBinding((ConstraintLayout) rootView, adFrame, audioRecycler,
                    bgDialog, btCancel, btDisConnect, csDeviceConnected, csDialog,
                    csDialogConnected, dialogConnectedTitle, dialogTitle, divider, imgBack,
                    imgCast, ivDevice, ivReloadDevice, ivWifiConnect, layoutEmpty, lineBannerAd,
                    progressLoading, recyclerMenuType, rvListDevice, tvDeviceName, tvDisconnectDsc,
                    tvNameWifiStatus, tvResult);
        }
        // Worked case: if the layout lacks csDialog, the lookups from ad_frame through
        // csDeviceConnected succeed, id is then set to R.id.csDialog, and that lookup returns
        // null. Control lands here, and getResourceName turns the ID into a name of the form
        // package:id/csDialog.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so inflate and bind declare nothing. The message carries the
        // resolved resource name, so the missing view can be identified.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
