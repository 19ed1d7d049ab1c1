/*
 * Wraps an inflated activity_mirroring layout, keeping the root plus one typed reference per
 * required child view so callers reach views through fields instead of repeated lookups. Both
 * inflate overloads build the view tree from the layout resource and pass it to bind. bind looks
 * up each of the nineteen child views by ID in a fixed order. It either returns an instance with
 * every field set or throws, so a returned binding never holds a null view. The constructor is
 * private, which leaves inflate and bind as the only ways to obtain one.
 */
package com.lorvotro.screencast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lorvotro.screencast.R;

import me.relex.circleindicator.CircleIndicator;

public final class ActivityMirroringBinding implements ViewBinding {
    /**
     * Root of the bound tree, exposed only through getRoot. Unlike the children it is not looked
     * up: it is the same View passed to bind, cast to ConstraintLayout there.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout adFrame;

    @NonNull
    public final CircleIndicator circleIndicator;

    @NonNull
    public final ConstraintLayout csHelpMain;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView ivIndex1;

    @NonNull
    public final ImageView ivIndex2;

    @NonNull
    public final ImageView ivIndex3;

    @NonNull
    public final ImageView ivQuestion;

    @NonNull
    public final ImageView ivWifi;

    @NonNull
    public final ConstraintLayout layoutAds;

    @NonNull
    public final LinearLayout loadingNativeAds;

    @NonNull
    public final TextView tvDone;

    @NonNull
    public final TextView tvHelpMirroring1;

    @NonNull
    public final TextView tvHelpMirroring2;

    @NonNull
    public final TextView tvHelpMirroring3;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvStartMirroring;

    /**
     * Declared as plain View, so any view class under this ID satisfies the lookup, and only base
     * View methods are available without a cast.
     */
    @NonNull
    public final View viewBg;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Stores the references as given without checks. The NonNull annotations hold only because
     * bind calls this after every lookup has returned non-null.
     */
    private ActivityMirroringBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout adFrame,
            @NonNull CircleIndicator circleIndicator, @NonNull ConstraintLayout csHelpMain,
            @NonNull ImageView imgBack, @NonNull ImageView ivIndex1, @NonNull ImageView ivIndex2,
            @NonNull ImageView ivIndex3, @NonNull ImageView ivQuestion, @NonNull ImageView ivWifi,
            @NonNull ConstraintLayout layoutAds, @NonNull LinearLayout loadingNativeAds, @NonNull TextView tvDone,
            @NonNull TextView tvHelpMirroring1, @NonNull TextView tvHelpMirroring2, @NonNull TextView tvHelpMirroring3,
            @NonNull TextView tvNext, @NonNull TextView tvStartMirroring, @NonNull View viewBg,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.adFrame = adFrame;
        this.circleIndicator = circleIndicator;
        this.csHelpMain = csHelpMain;
        this.imgBack = imgBack;
        this.ivIndex1 = ivIndex1;
        this.ivIndex2 = ivIndex2;
        this.ivIndex3 = ivIndex3;
        this.ivQuestion = ivQuestion;
        this.ivWifi = ivWifi;
        this.layoutAds = layoutAds;
        this.loadingNativeAds = loadingNativeAds;
        this.tvDone = tvDone;
        this.tvHelpMirroring1 = tvHelpMirroring1;
        this.tvHelpMirroring2 = tvHelpMirroring2;
        this.tvHelpMirroring3 = tvHelpMirroring3;
        this.tvNext = tvNext;
        this.tvStartMirroring = tvStartMirroring;
        this.viewBg = viewBg;
        this.viewPager = viewPager;
    }

    /**
     * Returns exactly the object that was given to bind, with the return type narrowed from View
     * to ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment. With no parent there is nothing to build
     * LayoutParams from, so layout_ attributes on the root element of the resource are dropped.
     */
    @NonNull
    public static ActivityMirroringBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMirroringBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater derive LayoutParams of the
        // parent's type from the root's attributes. The actual attachment is left to the next step
        // so it can be made conditional.
        View root = inflater.inflate(R.layout.activity_mirroring, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly. When it is false, parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so if a required view is missing the exception is thrown
        // with the root already added to the parent.
        return bind(root);
    }

    @NonNull
    public static ActivityMirroringBinding bind(@NonNull View rootView) {
        // Declared outside the block so its last assigned value survives the break and can be
        // named in the exception message.
        int id;
        missingId: {
            // The lookup order decides which ID gets reported when several are absent, because the
            // block exits at the first null. For example, if both ivIndex2 and tvNext are missing,
            // the break happens at ivIndex2 and tvNext is never checked.
            id = R.id.ad_frame;
            // findChildViewById searches the root's children rather than matching the root itself.
            // Its result is cast to the declared type, so a view of another class under this ID
            // fails with ClassCastException here rather than with the missing-view message.
            RelativeLayout adFrame = ViewBindings.findChildViewById(rootView, id);
            if (adFrame == null) {
                break missingId;
            }

            id = R.id.circleIndicator;
            CircleIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
            if (circleIndicator == null) {
                break missingId;
            }

            id = R.id.csHelpMain;
            ConstraintLayout csHelpMain = ViewBindings.findChildViewById(rootView, id);
            if (csHelpMain == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.ivIndex1;
            ImageView ivIndex1 = ViewBindings.findChildViewById(rootView, id);
            if (ivIndex1 == null) {
                break missingId;
            }

            id = R.id.ivIndex2;
            ImageView ivIndex2 = ViewBindings.findChildViewById(rootView, id);
            if (ivIndex2 == null) {
                break missingId;
            }

            id = R.id.ivIndex3;
            ImageView ivIndex3 = ViewBindings.findChildViewById(rootView, id);
            if (ivIndex3 == null) {
                break missingId;
            }

            id = R.id.ivQuestion;
            ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
            if (ivQuestion == null) {
                break missingId;
            }

            id = R.id.ivWifi;
            ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
            if (ivWifi == null) {
                break missingId;
            }

            id = R.id.layoutAds;
            ConstraintLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
            if (layoutAds == null) {
                break missingId;
            }

            id = R.id.loadingNativeAds;
            LinearLayout loadingNativeAds = ViewBindings.findChildViewById(rootView, id);
            if (loadingNativeAds == null) {
                break missingId;
            }

            id = R.id.tvDone;
            TextView tvDone = ViewBindings.findChildViewById(rootView, id);
            if (tvDone == null) {
                break missingId;
            }

            id = R.id.tvHelpMirroring1;
            TextView tvHelpMirroring1 = ViewBindings.findChildViewById(rootView, id);
            if (tvHelpMirroring1 == null) {
                break missingId;
            }

            id = R.id.tvHelpMirroring2;
            TextView tvHelpMirroring2 = ViewBindings.findChildViewById(rootView, id);
            if (tvHelpMirroring2 == null) {
                break missingId;
            }

            id = R.id.tvHelpMirroring3;
            TextView tvHelpMirroring3 = ViewBindings.findChildViewById(rootView, id);
            if (tvHelpMirroring3 == null) {
                break missingId;
            }

            id = R.id.tvNext;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tvStartMirroring;
            TextView tvStartMirroring = ViewBindings.findChildViewById(rootView, id);
            if (tvStartMirroring == null) {
                break missingId;
            }

            id = R.id.viewBg;
            View viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups succeeded. The cast requires the root to be a
            // ConstraintLayout; any other root type throws ClassCastException instead of the
            // missing-view error.
            return new ActivityMirroringBinding((ConstraintLayout) rootView, adFrame, circleIndicator, csHelpMain,
                    imgBack, ivIndex1, ivIndex2, ivIndex3, ivQuestion, ivWifi, layoutAds, loadingNativeAds, tvDone,
                    tvHelpMirroring1, tvHelpMirroring2, tvHelpMirroring3, tvNext, tvStartMirroring, viewBg, viewPager);
        }
        // Turns the numeric ID into its full resource name (package, type and entry) so the
        // message is readable. This call itself throws Resources.NotFoundException if the ID is
        // unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers get either a fully bound instance or this exception, never a partially filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
