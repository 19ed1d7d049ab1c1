/*
 * Inflates the dialog_loading_inters_ads layout, or wraps one that is already inflated, and keeps
 * typed references to its RelativeLayout root and its LottieAnimationView child. Both inflate
 * overloads hand the new view to bind, which finds the child by id and builds the object. A
 * binding therefore exists only once that child has been found; otherwise bind throws.
 */
package com.lorvotro.screencast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvotro.screencast.R;

public final class DialogLoadingIntersAdsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LottieAnimationView loading;

    private DialogLoadingIntersAdsBinding(@NonNull RelativeLayout rootView,
            @NonNull LottieAnimationView loading) {
        this.rootView = rootView;
        this.loading = loading;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoadingIntersAdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoadingIntersAdsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach. Attaching is done by hand below, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_loading_inters_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoadingIntersAdsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.loading;
            LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            return new DialogLoadingIntersAdsBinding((RelativeLayout) rootView, loading);
        }
        // This line is reached only through the break, so id still holds R.id.loading, and its
        // resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
