/*
 * Inflates or wraps the dialog_permission_photo_video layout and exposes its RelativeLayout root
 * plus six children: five TextViews and one ImageView. The inflate overloads funnel into bind,
 * which looks up the children by id in field order. It either returns a binding with every field
 * set or throws, naming the first id it could not find. The fields are final and set only by the
 * private constructor, so a binding cannot be made with some views absent.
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

public final class DialogPermissionPhotoVideoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnAllowAccess;

    @NonNull
    public final TextView btnDeny;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final TextView txt1;

    @NonNull
    public final TextView txt2;

    @NonNull
    public final TextView txtContent;

    private DialogPermissionPhotoVideoBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView btnAllowAccess, @NonNull TextView btnDeny,
            @NonNull ImageView imgClose, @NonNull TextView txt1, @NonNull TextView txt2,
            @NonNull TextView txtContent) {
        this.rootView = rootView;
        this.btnAllowAccess = btnAllowAccess;
        this.btnDeny = btnDeny;
        this.imgClose = imgClose;
        this.txt1 = txt1;
        this.txt2 = txt2;
        this.txtContent = txtContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPermissionPhotoVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflater has no parent to attach to or to take layout
        // parameters from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPermissionPhotoVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by addView below rather than by the inflater, so true with a
        // null parent is not allowed.
        View root = inflater.inflate(R.layout.dialog_permission_photo_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPermissionPhotoVideoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each failed lookup leaves through break to the shared error path. id is reassigned
        // before every lookup, so after a break it names the view that was missing. If both
        // btnDeny and txt2 are absent, the message names btnDeny, because it is checked first.
        missingId: {
            id = R.id.btnAllowAccess;
            TextView btnAllowAccess = ViewBindings.findChildViewById(rootView, id);
            if (btnAllowAccess == null) {
                break missingId;
            }

            id = R.id.btnDeny;
            TextView btnDeny = ViewBindings.findChildViewById(rootView, id);
            if (btnDeny == null) {
                break missingId;
            }

            id = R.id.imgClose;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.txt1;
            TextView txt1 = ViewBindings.findChildViewById(rootView, id);
            if (txt1 == null) {
                break missingId;
            }

            id = R.id.txt2;
            TextView txt2 = ViewBindings.findChildViewById(rootView, id);
            if (txt2 == null) {
                break missingId;
            }

            id = R.id.txtContent;
            TextView txtContent = ViewBindings.findChildViewById(rootView, id);
            if (txtContent == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, so a layout with another root class fails here
            // with ClassCastException.
            return new DialogPermissionPhotoVideoBinding((RelativeLayout) rootView, btnAllowAccess,
                    btnDeny, imgClose, txt1, txt2, txtContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
