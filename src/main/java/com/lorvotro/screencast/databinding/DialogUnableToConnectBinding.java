/*
 * Inflates or wraps the dialog_unable_to_connect layout, whose root is a ConstraintLayout, and
 * exposes six children. These are the TextViews btnDiaLogOK, dcsDialog and titleDialog, the
 * ImageViews closeDialog and imgDialog, and the LinearLayout diaLogSD. Both inflate overloads end
 * in bind, which searches for the children in alphabetical field order and returns a binding only
 * when all six were found. A missing child ends bind with an exception naming that child's id, so
 * callers never see a partly filled binding.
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

public final class DialogUnableToConnectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnDiaLogOK;

    @NonNull
    public final ImageView closeDialog;

    @NonNull
    public final TextView dcsDialog;

    @NonNull
    public final LinearLayout diaLogSD;

    @NonNull
    public final ImageView imgDialog;

    @NonNull
    public final TextView titleDialog;

    private DialogUnableToConnectBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnDiaLogOK, @NonNull ImageView closeDialog,
            @NonNull TextView dcsDialog, @NonNull LinearLayout diaLogSD,
            @NonNull ImageView imgDialog, @NonNull TextView titleDialog) {
        this.rootView = rootView;
        this.btnDiaLogOK = btnDiaLogOK;
        this.closeDialog = closeDialog;
        this.dcsDialog = dcsDialog;
        this.diaLogSD = diaLogSD;
        this.imgDialog = imgDialog;
        this.titleDialog = titleDialog;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUnableToConnectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUnableToConnectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false here means the inflater does not attach. The branch below adds the root to parent
        // only on request, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_unable_to_connect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUnableToConnectBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // All six lookups share one exit: any null result breaks out with id still set to the id
        // just searched. If only titleDialog is missing, the five earlier lookups succeed and the
        // exception names titleDialog.
        missingId: {
            id = R.id.btnDiaLogOK;
            TextView btnDiaLogOK = ViewBindings.findChildViewById(rootView, id);
            if (btnDiaLogOK == null) {
                break missingId;
            }

            id = R.id.closeDialog;
            ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
            if (closeDialog == null) {
                break missingId;
            }

            id = R.id.dcsDialog;
            TextView dcsDialog = ViewBindings.findChildViewById(rootView, id);
            if (dcsDialog == null) {
                break missingId;
            }

            id = R.id.diaLogSD;
            LinearLayout diaLogSD = ViewBindings.findChildViewById(rootView, id);
            if (diaLogSD == null) {
                break missingId;
            }

            id = R.id.imgDialog;
            ImageView imgDialog = ViewBindings.findChildViewById(rootView, id);
            if (imgDialog == null) {
                break missingId;
            }

            id = R.id.titleDialog;
            TextView titleDialog = ViewBindings.findChildViewById(rootView, id);
            if (titleDialog == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout.
            return new DialogUnableToConnectBinding((ConstraintLayout) rootView, btnDiaLogOK,
                    closeDialog, dcsDialog, diaLogSD, imgDialog, titleDialog);
        }
        // Converts the failing numeric id to its resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
