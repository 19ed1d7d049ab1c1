/*
 * Wraps the view tree inflated from R.layout.activity_audio_preview. It exposes the root
 * ConstraintLayout plus 28 typed descendants, among them a SeekBar, several ImageViews and
 * TextViews, and nested ConstraintLayout containers. Control flows one way: either inflate
 * overload inflates the layout and hands the root to bind, which resolves each ID in a fixed order
 * and then calls the private constructor. Callers may also skip inflate and call bind on a tree
 * they inflated themselves, provided every required ID is present in it. Once built, an instance
 * only holds references and never queries the tree again.
 */
package com.lorvotro.screencast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.screencast.R;

/**
 * Every field is final and is set only through bind, so code holding an instance can use any view
 * without null checks. The views belong to whichever tree was bound; binding a second inflation
 * yields a separate instance with separate views.
 */
public final class ActivityAudioPreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Resolved from R.id.ad_frame, a snake_case ID behind a camel-case field.
     */
    @NonNull
    public final RelativeLayout adFrame;

    @NonNull
    public final ConstraintLayout csArt;

    @NonNull
    public final ConstraintLayout csControl;

    @NonNull
    public final ConstraintLayout csControlParent;

    @NonNull
    public final ConstraintLayout csHeader;

    @NonNull
    public final ConstraintLayout csVolume;

    @NonNull
    public final TextView duration;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgCast;

    @NonNull
    public final ImageView ivArt;

    @NonNull
    public final ImageView ivNextVideo;

    @NonNull
    public final ImageView ivPlayVideo;

    @NonNull
    public final ImageView ivPreviousVideo;

    @NonNull
    public final ImageView ivRepeat;

    @NonNull
    public final ImageView ivSeekNext;

    @NonNull
    public final ImageView ivSeekPrevious;

    @NonNull
    public final ImageView ivShuffle;

    @NonNull
    public final ImageView ivStop;

    @NonNull
    public final ImageView ivVolumeDown;

    @NonNull
    public final ImageView ivVolumeUp;

    @NonNull
    public final ConstraintLayout layoutAds;

    @NonNull
    public final LinearLayout loadingNativeAds;

    @NonNull
    public final TextView progress;

    @NonNull
    public final SeekBar seeker;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRepeat;

    @NonNull
    public final TextView tvShuffle;

    @NonNull
    public final TextView tvStop;

    /**
     * The 29 parameters are positional and many share a type. Reordering them without changing the
     * call in bind would silently swap views rather than fail to compile.
     */
    private ActivityAudioPreviewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout adFrame,
            @NonNull ConstraintLayout csArt,
            @NonNull ConstraintLayout csControl,
            @NonNull ConstraintLayout csControlParent,
            @NonNull ConstraintLayout csHeader,
            @NonNull ConstraintLayout csVolume,
            @NonNull TextView duration,
            @NonNull ImageView imgBack,
            @NonNull ImageView imgCast,
            @NonNull ImageView ivArt,
            @NonNull ImageView ivNextVideo,
            @NonNull ImageView ivPlayVideo,
            @NonNull ImageView ivPreviousVideo,
            @NonNull ImageView ivRepeat,
            @NonNull ImageView ivSeekNext,
            @NonNull ImageView ivSeekPrevious,
            @NonNull ImageView ivShuffle,
            @NonNull ImageView ivStop,
            @NonNull ImageView ivVolumeDown,
            @NonNull ImageView ivVolumeUp,
            @NonNull ConstraintLayout layoutAds,
            @NonNull LinearLayout loadingNativeAds,
            @NonNull TextView progress,
            @NonNull SeekBar seeker,
            @NonNull TextView tvName,
            @NonNull TextView tvRepeat,
            @NonNull TextView tvShuffle,
            @NonNull TextView tvStop
    ) {
        this.rootView = rootView;
        this.adFrame = adFrame;
        this.csArt = csArt;
        this.csControl = csControl;
        this.csControlParent = csControlParent;
        this.csHeader = csHeader;
        this.csVolume = csVolume;
        this.duration = duration;
        this.imgBack = imgBack;
        this.imgCast = imgCast;
        this.ivArt = ivArt;
        this.ivNextVideo = ivNextVideo;
        this.ivPlayVideo = ivPlayVideo;
        this.ivPreviousVideo = ivPreviousVideo;
        this.ivRepeat = ivRepeat;
        this.ivSeekNext = ivSeekNext;
        this.ivSeekPrevious = ivSeekPrevious;
        this.ivShuffle = ivShuffle;
        this.ivStop = ivStop;
        this.ivVolumeDown = ivVolumeDown;
        this.ivVolumeUp = ivVolumeUp;
        this.layoutAds = layoutAds;
        this.loadingNativeAds = loadingNativeAds;
        this.progress = progress;
        this.seeker = seeker;
        this.tvName = tvName;
        this.tvRepeat = tvRepeat;
        this.tvShuffle = tvShuffle;
        this.tvStop = tvStop;
    }

    /**
     * Returns the root passed to bind. It is the ancestor searched for every field, so all bound
     * views sit inside it.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, leaving the caller to place the returned root.
     * The root's layout_* attributes take effect only once it is added to a container.
     */
    @NonNull
    public static ActivityAudioPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAudioPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so LayoutInflater can create matching layout parameters.
        // attachToRoot stays false so the call returns the layout's root, which bind needs,
        // instead of the parent.
        View root = inflater.inflate(R.layout.activity_audio_preview, parent, false);
        // The attach happens here rather than inside the inflater call. A true flag with a null
        // parent throws a NullPointerException on addView before binding starts.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after the optional attach, so if bind throws while attachToParent is
        // true, the root is already a child of parent.
        return bind(root);
    }

    /**
     * Requires rootView to be a ConstraintLayout and to contain all 28 IDs below. The null checks
     * enforce the IDs, and the cast in the final return enforces the root's class.
     */
    @NonNull
    public static ActivityAudioPreviewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is the single exit for failures: every null result breaks to the code
        // after it, and only the return inside it leaves bind normally.
        missingId:
        {
            // Setting id before the lookup keeps it equal to the ID being searched, which is the
            // value the error path reports.
            id = R.id.ad_frame;
            // The search covers rootView's descendants. A view found under the ID but of another
            // class fails at this assignment with a ClassCastException instead of reaching the
            // null check.
            RelativeLayout adFrame = ViewBindings.findChildViewById(rootView, id);
            if (adFrame == null) {
                break missingId;
            }

            id = R.id.csArt;
            ConstraintLayout csArt = ViewBindings.findChildViewById(rootView, id);
            if (csArt == null) {
                break missingId;
            }

            id = R.id.csControl;
            ConstraintLayout csControl = ViewBindings.findChildViewById(rootView, id);
            if (csControl == null) {
                break missingId;
            }

            id = R.id.csControlParent;
            ConstraintLayout csControlParent = ViewBindings.findChildViewById(rootView, id);
            if (csControlParent == null) {
                break missingId;
            }

            id = R.id.csHeader;
            ConstraintLayout csHeader = ViewBindings.findChildViewById(rootView, id);
            if (csHeader == null) {
                break missingId;
            }

            id = R.id.csVolume;
            ConstraintLayout csVolume = ViewBindings.findChildViewById(rootView, id);
            if (csVolume == null) {
                break missingId;
            }

            id = R.id.duration;
            TextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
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

            id = R.id.ivArt;
            ImageView ivArt = ViewBindings.findChildViewById(rootView, id);
            if (ivArt == null) {
                break missingId;
            }

            id = R.id.ivNextVideo;
            ImageView ivNextVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivNextVideo == null) {
                break missingId;
            }

            id = R.id.ivPlayVideo;
            ImageView ivPlayVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayVideo == null) {
                break missingId;
            }

            id = R.id.ivPreviousVideo;
            ImageView ivPreviousVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivPreviousVideo == null) {
                break missingId;
            }

            id = R.id.ivRepeat;
            ImageView ivRepeat = ViewBindings.findChildViewById(rootView, id);
            if (ivRepeat == null) {
                break missingId;
            }

            // A snake_case ID bound to the camel-case field ivSeekNext. Renaming the ID in the
            // layout changes the R field name, and this line must follow.
            id = R.id.iv_seek_next;
            ImageView ivSeekNext = ViewBindings.findChildViewById(rootView, id);
            if (ivSeekNext == null) {
                break missingId;
            }

            id = R.id.ivSeekPrevious;
            ImageView ivSeekPrevious = ViewBindings.findChildViewById(rootView, id);
            if (ivSeekPrevious == null) {
                break missingId;
            }

            id = R.id.ivShuffle;
            ImageView ivShuffle = ViewBindings.findChildViewById(rootView, id);
            if (ivShuffle == null) {
                break missingId;
            }

            id = R.id.ivStop;
            ImageView ivStop = ViewBindings.findChildViewById(rootView, id);
            if (ivStop == null) {
                break missingId;
            }

            id = R.id.ivVolumeDown;
            ImageView ivVolumeDown = ViewBindings.findChildViewById(rootView, id);
            if (ivVolumeDown == null) {
                break missingId;
            }

            id = R.id.ivVolumeUp;
            ImageView ivVolumeUp = ViewBindings.findChildViewById(rootView, id);
            if (ivVolumeUp == null) {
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

            id = R.id.progress;
            TextView progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // The SeekBar is bound like any other view: this method checks only its presence and
            // type, and sets no listener, range or progress.
            id = R.id.seeker;
            SeekBar seeker = ViewBindings.findChildViewById(rootView, id);
            if (seeker == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvRepeat;
            TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
            if (tvRepeat == null) {
                break missingId;
            }

            id = R.id.tvShuffle;
            TextView tvShuffle = ViewBindings.findChildViewById(rootView, id);
            if (tvShuffle == null) {
                break missingId;
            }

            // Last required lookup. If several IDs are absent, only the first missing one in this
            // order, counting from ad_frame, is reported.
            id = R.id.tvStop;
            TextView tvStop = ViewBindings.findChildViewById(rootView, id);
            if (tvStop == null) {
                break missingId;
            }

            // Reached only when all 28 lookups returned non-null. The class of rootView is checked
            // only by this cast, so a root of another class throws ClassCastException here, after
            // every lookup has already run.
            return new ActivityAudioPreviewBinding((ConstraintLayout) rootView, adFrame, csArt,
                    csControl, csControlParent, csHeader, csVolume, duration, imgBack, imgCast,
                    ivArt, ivNextVideo, ivPlayVideo, ivPreviousVideo, ivRepeat, ivSeekNext,
                    ivSeekPrevious, ivShuffle, ivStop, ivVolumeDown, ivVolumeUp, layoutAds,
                    loadingNativeAds, progress, seeker, tvName, tvRepeat, tvShuffle, tvStop);
        }
        // Example: if seeker is absent, every lookup up to progress succeeds, id becomes
        // R.id.seeker, and the null check breaks out. getResourceName then yields a name of the
        // form package:id/seeker.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown unchecked, so inflate and bind declare nothing. A caller that wants to recover
        // from a missing view must catch NullPointerException explicitly.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
