/*
 * Inflates or wraps the fragment_touch_pad layout and holds its ConstraintLayout root with four
 * children. These are btnExit and btnReturn, typed as plain View, the ImageView imgTouchPad and
 * the ConstraintLayout touchBar. Both inflate overloads route the root through bind, which finds
 * the children in that order and returns a binding only when all four exist, throwing otherwise.
 */
package com.lorvotro.screencast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.screencast.R;

public final class FragmentTouchPadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View btnExit;

    @NonNull
    public final View btnReturn;

    @NonNull
    public final ImageView imgTouchPad;

    @NonNull
    public final ConstraintLayout touchBar;

    private FragmentTouchPadBinding(@NonNull ConstraintLayout rootView, @NonNull View btnExit,
            @NonNull View btnReturn, @NonNull ImageView imgTouchPad,
            @NonNull ConstraintLayout touchBar) {
        this.rootView = rootView;
        this.btnExit = btnExit;
        this.btnReturn = btnReturn;
        this.imgTouchPad = imgTouchPad;
        this.touchBar = touchBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTouchPadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTouchPadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left out of inflation and done by addView below, so a non-null parent is
        // needed when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_touch_pad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTouchPadBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A null from any lookup breaks out with id still on that view. A missing touchBar is
        // therefore reported only after the three earlier lookups succeed.
        missingId: {
            id = R.id.btnExit;
            // Typed as View, so any view class under this id is accepted.
            View btnExit = ViewBindings.findChildViewById(rootView, id);
            if (btnExit == null) {
                break missingId;
            }

            id = R.id.btnReturn;
            View btnReturn = ViewBindings.findChildViewById(rootView, id);
            if (btnReturn == null) {
                break missingId;
            }

            id = R.id.imgTouchPad;
            ImageView imgTouchPad = ViewBindings.findChildViewById(rootView, id);
            if (imgTouchPad == null) {
                break missingId;
            }

            id = R.id.touchBar;
            ConstraintLayout touchBar = ViewBindings.findChildViewById(rootView, id);
            if (touchBar == null) {
                break missingId;
            }

            return new FragmentTouchPadBinding((ConstraintLayout) rootView, btnExit, btnReturn,
                    imgTouchPad, touchBar);
        }
        // Reached only via break; the id's resource name is added to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
