/*
 * Inflates or wraps the dialog_tooltip layout and holds its RelativeLayout root with four
 * children: the ImageView imgTriangle, the LinearLayout layoutImage and the TextViews txtContent
 * and txtOK. Inflation routes through bind, which resolves the children in that order. It either
 * builds the binding or throws for the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.screencast.R;

public final class DialogTooltipBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgTriangle;

    @NonNull
    public final LinearLayout layoutImage;

    @NonNull
    public final TextView txtContent;

    @NonNull
    public final TextView txtOK;

    private DialogTooltipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgTriangle,
            @NonNull LinearLayout layoutImage, @NonNull TextView txtContent,
            @NonNull TextView txtOK) {
        this.rootView = rootView;
        this.imgTriangle = imgTriangle;
        this.layoutImage = layoutImage;
        this.txtContent = txtContent;
        this.txtOK = txtOK;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTooltipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTooltipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater; addView below does it, so a null parent
        // together with attachToParent true is not allowed.
        View root = inflater.inflate(R.layout.dialog_tooltip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTooltipBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup so that a break leaves it naming the missing view. For
        // example, a layout lacking layoutImage stops here after imgTriangle was found, and
        // txtContent and txtOK are never searched.
        missingId: {
            id = R.id.imgTriangle;
            ImageView imgTriangle = ViewBindings.findChildViewById(rootView, id);
            if (imgTriangle == null) {
                break missingId;
            }

            id = R.id.layoutImage;
            LinearLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
            if (layoutImage == null) {
                break missingId;
            }

            id = R.id.txtContent;
            TextView txtContent = ViewBindings.findChildViewById(rootView, id);
            if (txtContent == null) {
                break missingId;
            }

            id = R.id.txtOK;
            TextView txtOK = ViewBindings.findChildViewById(rootView, id);
            if (txtOK == null) {
                break missingId;
            }

            // Casts the root. If the layout's root is not a RelativeLayout, this throws
            // ClassCastException rather than the NullPointerException below.
            return new DialogTooltipBinding((RelativeLayout) rootView, imgTriangle, layoutImage,
                    txtContent, txtOK);
        }
        // Reached only via break; getResourceName turns the numeric id into its resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
