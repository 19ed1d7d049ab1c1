/*
 * Inflates or wraps the dialog_wifi_lose_connection layout and exposes its ConstraintLayout root
 * and eight view fields. Seven of them are children found by id in bind: the ConstraintLayout
 * btWifiSetting, the ImageViews ivClose, ivLoseConnection and ivWifi, and the TextViews tvOffline,
 * tvTitle and tvWifiSetting. The eighth, csRoot, is not looked up at all but is the root view
 * itself, so csRoot and getRoot() return the same object. bind either fills every field or throws,
 * naming the first missing id.
 */
package com.lorvotro.screencast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.screencast.R;

public final class DialogWifiLoseConnectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout btWifiSetting;

    /**
     * Always the same object as rootView, because bind sets it from the cast root rather than from
     * a child lookup.
     */
    @NonNull
    public final ConstraintLayout csRoot;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivLoseConnection;

    @NonNull
    public final ImageView ivWifi;

    @NonNull
    public final TextView tvOffline;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvWifiSetting;

    private DialogWifiLoseConnectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout btWifiSetting, @NonNull ConstraintLayout csRoot,
            @NonNull ImageView ivClose, @NonNull ImageView ivLoseConnection,
            @NonNull ImageView ivWifi, @NonNull TextView tvOffline, @NonNull TextView tvTitle,
            @NonNull TextView tvWifiSetting) {
        this.rootView = rootView;
        this.btWifiSetting = btWifiSetting;
        this.csRoot = csRoot;
        this.ivClose = ivClose;
        this.ivLoseConnection = ivLoseConnection;
        this.ivWifi = ivWifi;
        this.tvOffline = tvOffline;
        this.tvTitle = tvTitle;
        this.tvWifiSetting = tvWifiSetting;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWifiLoseConnectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWifiLoseConnectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; attaching happens below, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_wifi_lose_connection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWifiLoseConnectionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block gives every failed lookup one exit. Because id is reassigned just
        // before each search, a break leaves it holding the id that was not found.
        missingId: {
            id = R.id.btWifiSetting;
            ConstraintLayout btWifiSetting = ViewBindings.findChildViewById(rootView, id);
            if (btWifiSetting == null) {
                break missingId;
            }

            // csRoot is taken from the root itself instead of a child search, so it needs no null
            // check. The cast throws ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout csRoot = (ConstraintLayout) rootView;

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // The resource id is iv_lose_connection while the field is ivLoseConnection, so an
            // error here names the underscored resource.
            id = R.id.iv_lose_connection;
            ImageView ivLoseConnection = ViewBindings.findChildViewById(rootView, id);
            if (ivLoseConnection == null) {
                break missingId;
            }

            id = R.id.ivWifi;
            ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
            if (ivWifi == null) {
                break missingId;
            }

            id = R.id.tvOffline;
            TextView tvOffline = ViewBindings.findChildViewById(rootView, id);
            if (tvOffline == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvWifiSetting;
            TextView tvWifiSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvWifiSetting == null) {
                break missingId;
            }

            return new DialogWifiLoseConnectionBinding((ConstraintLayout) rootView,
                    btWifiSetting, csRoot, ivClose, ivLoseConnection, ivWifi, tvOffline, tvTitle,
                    tvWifiSetting);
        }
        // Reached only by break. The message uses the resource name, for example the one for
        // ivWifi if that was the first view missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
