/*
 * Binds the root of activity_photo and its nine required child views into final fields. inflate
 * builds the tree from the layout resource, and bind finds each view by ID. bind either returns a
 * complete instance or throws, naming the first absent ID. No field is null on a returned
 * instance, and the private constructor makes inflate and bind the only entry points.
 */
package com.lorvotro.screencast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.screencast.R;

public final class ActivityPhotoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout adFrame;

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgCast;

    @NonNull
    public final LinearLayout layoutEmpty;

    /**
     * Plain View type, so any view class under this ID passes the lookup.
     */
    @NonNull
    public final View lineBannerAd;

    @NonNull
    public final ProgressBar progressLoading;

    @NonNull
    public final RecyclerView recyclerMenuType;

    @NonNull
    public final RecyclerView recyclerPhoto;

    /**
     * Assigns the ten references unchecked; only bind calls it, and only once every lookup has
     * returned non-null.
     */
    private ActivityPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout adFrame,
            @NonNull RelativeLayout header, @NonNull ImageView imgBack, @NonNull ImageView imgCast,
            @NonNull LinearLayout layoutEmpty, @NonNull View lineBannerAd, @NonNull ProgressBar progressLoading,
            @NonNull RecyclerView recyclerMenuType, @NonNull RecyclerView recyclerPhoto) {
        this.rootView = rootView;
        this.adFrame = adFrame;
        this.header = header;
        this.imgBack = imgBack;
        this.imgCast = imgCast;
        this.layoutEmpty = layoutEmpty;
        this.lineBannerAd = lineBannerAd;
        this.progressLoading = progressLoading;
        this.recyclerMenuType = recyclerMenuType;
        this.recyclerPhoto = recyclerPhoto;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so no container LayoutParams are derived
        // for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Here the parent only supplies LayoutParams. Attachment happens below so that it can be
        // conditional.
        View root = inflater.inflate(R.layout.activity_photo, parent, false);
        // Requires a non-null parent when true, because addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attachment, so a missing view leaves the root already attached when the
        // exception propagates.
        return bind(root);
    }

    @NonNull
    public static ActivityPhotoBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; after a break it identifies the missing view.
        int id;
        missingId: {
            // Order matters for error reporting. If header and recyclerPhoto are both absent, only
            // header is named, because the block exits at the first null.
            id = R.id.ad_frame;
            RelativeLayout adFrame = ViewBindings.findChildViewById(rootView, id);
            if (adFrame == null) {
                break missingId;
            }

            id = R.id.header;
            RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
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

            id = R.id.recyclerPhoto;
            RecyclerView recyclerPhoto = ViewBindings.findChildViewById(rootView, id);
            if (recyclerPhoto == null) {
                break missingId;
            }

            // Runs only after all nine lookups returned non-null. The cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new ActivityPhotoBinding((ConstraintLayout) rootView, adFrame, header, imgBack, imgCast,
                    layoutEmpty, lineBannerAd, progressLoading, recyclerMenuType, recyclerPhoto);
        }
        // The resource name is resolved only on the failure path, so successful binds skip this
        // string lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
