/*
 * Holds typed references to the root and seventeen required child views of activity_premium, which
 * mixes scrolling, paging, list and shimmer containers. The two inflate overloads create the view
 * tree and pass it to bind. bind resolves each ID in a fixed order and stops at the first one it
 * cannot find, throwing with that ID's resource name. Otherwise it constructs an instance whose
 * final fields are all set, and the private constructor leaves inflate and bind as the only ways
 * to get one.
 */
package com.lorvotro.screencast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorvotro.screencast.R;

import me.relex.circleindicator.CircleIndicator;

public final class ActivityPremiumBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is not looked up like the children; it is the very view passed to
     * bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final Button btnUpgradeNow;

    @NonNull
    public final CircleIndicator circleIndicator;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final LinearLayout layoutEmpty;

    @NonNull
    public final NestedScrollView layoutPremium;

    @NonNull
    public final LinearLayout layoutPurchased;

    @NonNull
    public final LinearLayout layoutTextPolicy;

    @NonNull
    public final RecyclerView recyclerPremium;

    @NonNull
    public final RecyclerView recyclerUserReview;

    /**
     * The field is camel case while its ID, shimmer_view_container, uses underscores. The two
     * names are linked only by the lookup in bind.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerViewContainer;

    @NonNull
    public final RelativeLayout topBar;

    @NonNull
    public final TextView txtNamePurchased;

    @NonNull
    public final TextView txtPolicy;

    @NonNull
    public final TextView txtSecurity;

    @NonNull
    public final TextView txtTermOfUse;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Stores its eighteen arguments without checks. The NonNull annotations are kept true by bind,
     * which calls this only after every lookup succeeds.
     */
    private ActivityPremiumBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bottomLayout,
            @NonNull Button btnUpgradeNow, @NonNull CircleIndicator circleIndicator, @NonNull ImageView imgClose,
            @NonNull LinearLayout layoutEmpty, @NonNull NestedScrollView layoutPremium,
            @NonNull LinearLayout layoutPurchased, @NonNull LinearLayout layoutTextPolicy,
            @NonNull RecyclerView recyclerPremium, @NonNull RecyclerView recyclerUserReview,
            @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull RelativeLayout topBar,
            @NonNull TextView txtNamePurchased, @NonNull TextView txtPolicy, @NonNull TextView txtSecurity,
            @NonNull TextView txtTermOfUse, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.btnUpgradeNow = btnUpgradeNow;
        this.circleIndicator = circleIndicator;
        this.imgClose = imgClose;
        this.layoutEmpty = layoutEmpty;
        this.layoutPremium = layoutPremium;
        this.layoutPurchased = layoutPurchased;
        this.layoutTextPolicy = layoutTextPolicy;
        this.recyclerPremium = recyclerPremium;
        this.recyclerUserReview = recyclerUserReview;
        this.shimmerViewContainer = shimmerViewContainer;
        this.topBar = topBar;
        this.txtNamePurchased = txtNamePurchased;
        this.txtPolicy = txtPolicy;
        this.txtSecurity = txtSecurity;
        this.txtTermOfUse = txtTermOfUse;
        this.viewPager = viewPager;
    }

    /**
     * Hands back the same object that was passed to bind, typed as ConstraintLayout rather than
     * View.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and no attachment, so layout_ attributes on the root element of the
     * resource have no parent to produce LayoutParams.
     */
    @NonNull
    public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent here only lets the inflater build matching LayoutParams. Attaching is
        // deferred to the optional addView below.
        View root = inflater.inflate(R.layout.activity_premium, parent, false);
        // A true flag with a null parent fails at addView, so attachToParent true requires a
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attachment, so the root stays in the parent even if bind throws.
        return bind(root);
    }

    @NonNull
    public static ActivityPremiumBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the ID of the failed lookup is still available after
        // the break.
        int id;
        missingId: {
            // Lookups run in this order and the first null ends them. For example, if
            // layoutPurchased and txtPolicy are both missing, the message names only
            // layoutPurchased.
            id = R.id.bottomLayout;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.btnUpgradeNow;
            Button btnUpgradeNow = ViewBindings.findChildViewById(rootView, id);
            if (btnUpgradeNow == null) {
                break missingId;
            }

            id = R.id.circleIndicator;
            CircleIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
            if (circleIndicator == null) {
                break missingId;
            }

            id = R.id.imgClose;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.layoutEmpty;
            LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }

            id = R.id.layoutPremium;
            NestedScrollView layoutPremium = ViewBindings.findChildViewById(rootView, id);
            if (layoutPremium == null) {
                break missingId;
            }

            id = R.id.layoutPurchased;
            LinearLayout layoutPurchased = ViewBindings.findChildViewById(rootView, id);
            if (layoutPurchased == null) {
                break missingId;
            }

            id = R.id.layoutTextPolicy;
            LinearLayout layoutTextPolicy = ViewBindings.findChildViewById(rootView, id);
            if (layoutTextPolicy == null) {
                break missingId;
            }

            id = R.id.recyclerPremium;
            RecyclerView recyclerPremium = ViewBindings.findChildViewById(rootView, id);
            if (recyclerPremium == null) {
                break missingId;
            }

            id = R.id.recyclerUserReview;
            RecyclerView recyclerUserReview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerUserReview == null) {
                break missingId;
            }

            // This ID is written with underscores, unlike the camel-case field it fills. Renaming
            // it in the layout requires changing this R.id reference, not the field.
            id = R.id.shimmer_view_container;
            ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (shimmerViewContainer == null) {
                break missingId;
            }

            id = R.id.topBar;
            RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.txtNamePurchased;
            TextView txtNamePurchased = ViewBindings.findChildViewById(rootView, id);
            if (txtNamePurchased == null) {
                break missingId;
            }

            id = R.id.txtPolicy;
            TextView txtPolicy = ViewBindings.findChildViewById(rootView, id);
            if (txtPolicy == null) {
                break missingId;
            }

            id = R.id.txtSecurity;
            TextView txtSecurity = ViewBindings.findChildViewById(rootView, id);
            if (txtSecurity == null) {
                break missingId;
            }

            id = R.id.txtTermOfUse;
            TextView txtTermOfUse = ViewBindings.findChildViewById(rootView, id);
            if (txtTermOfUse == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups returned non-null. The cast throws
            // ClassCastException instead of the missing-view error if the root is not a
            // ConstraintLayout.
            return new ActivityPremiumBinding((ConstraintLayout) rootView, bottomLayout, btnUpgradeNow,
                    circleIndicator, imgClose, layoutEmpty, layoutPremium, layoutPurchased, layoutTextPolicy,
                    recyclerPremium, recyclerUserReview, shimmerViewContainer, topBar, txtNamePurchased, txtPolicy,
                    txtSecurity, txtTermOfUse, viewPager);
        }
        // getResourceName returns the package:type/entry form of the ID that failed, and throws
        // Resources.NotFoundException if the ID is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that name, for example ending in "id/topBar"
        // when topBar is the first absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
