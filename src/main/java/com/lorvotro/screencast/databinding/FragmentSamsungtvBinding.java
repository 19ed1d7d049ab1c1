/*
 * Inflates or wraps the fragment_samsungtv layout and exposes its ConstraintLayout root along with
 * seven children. These are a ConstraintLayout named constraintLayout, an ImageView imageView6,
 * and five fields btnDown, btnLeft, btnOK, btnRight and btnUp. Those five are typed as plain View,
 * so the layout may use any view class for them. bind finds all seven children by id and either
 * builds the binding or throws, naming the first id it could not find.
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

public final class FragmentSamsungtvBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as View, so only View methods are available without a cast.
     */
    @NonNull
    public final View btnDown;

    @NonNull
    public final View btnLeft;

    @NonNull
    public final View btnOK;

    @NonNull
    public final View btnRight;

    @NonNull
    public final View btnUp;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ImageView imageView6;

    private FragmentSamsungtvBinding(@NonNull ConstraintLayout rootView, @NonNull View btnDown,
            @NonNull View btnLeft, @NonNull View btnOK, @NonNull View btnRight,
            @NonNull View btnUp, @NonNull ConstraintLayout constraintLayout,
            @NonNull ImageView imageView6) {
        this.rootView = rootView;
        this.btnDown = btnDown;
        this.btnLeft = btnLeft;
        this.btnOK = btnOK;
        this.btnRight = btnRight;
        this.btnUp = btnUp;
        this.constraintLayout = constraintLayout;
        this.imageView6 = imageView6;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSamsungtvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSamsungtvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; the branch below does it, so attachToParent true
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_samsungtv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSamsungtvBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run Down, Left, OK, Right, Up, then constraintLayout and imageView6. id is
        // updated before each, so a break leaves it on the failed one. With btnOK missing, btnDown
        // and btnLeft are found, the break happens at btnOK and the message names it.
        missingId: {
            id = R.id.btnDown;
            // Because the target type is View, any view class with this id passes; only a missing
            // id stops the lookup.
            View btnDown = ViewBindings.findChildViewById(rootView, id);
            if (btnDown == null) {
                break missingId;
            }

            id = R.id.btnLeft;
            View btnLeft = ViewBindings.findChildViewById(rootView, id);
            if (btnLeft == null) {
                break missingId;
            }

            id = R.id.btnOK;
            View btnOK = ViewBindings.findChildViewById(rootView, id);
            if (btnOK == null) {
                break missingId;
            }

            id = R.id.btnRight;
            View btnRight = ViewBindings.findChildViewById(rootView, id);
            if (btnRight == null) {
                break missingId;
            }

            id = R.id.btnUp;
            View btnUp = ViewBindings.findChildViewById(rootView, id);
            if (btnUp == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.imageView6;
            ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
            if (imageView6 == null) {
                break missingId;
            }

            // The cast demands a ConstraintLayout root; another root class throws
            // ClassCastException before any field is set.
            return new FragmentSamsungtvBinding((ConstraintLayout) rootView, btnDown, btnLeft,
                    btnOK, btnRight, btnUp, constraintLayout, imageView6);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
