/*
 * Holds a LinearLayout-rooted title bar view tree and five of its child views as final fields.
 * Callers either inflate the layout through one of the inflate overloads, which always finish in
 * bind, or pass an existing tree, such as one already included in a screen layout, to bind. bind
 * finds ivBack, ivSave, rlTitle, tvFinish and tvTitle in that order and constructs the object only
 * when all five exist.
 */
package com.midenix.ms.databinding;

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

import app.ttttttt.R;

/**
 * @noinspection DataFlowIssue
 */
public final class LayoutTitleBarBinding implements ViewBinding {
    /**
     * Unlike the item bindings, the root here is a LinearLayout, so bind requires that type for
     * the view it is given.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivSave;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView tvFinish;

    @NonNull
    public final TextView tvTitle;

    public LayoutTitleBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull ImageView ivSave, @NonNull RelativeLayout rlTitle, @NonNull TextView tvFinish,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivSave = ivSave;
        this.rlTitle = rlTitle;
        this.tvFinish = tvFinish;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is returned detached
        // for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent only supplies layout params here, because attaching is left to the
        // addView call guarded by attachToParent.
        View root = inflater.inflate(R.layout.mpetaz, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTitleBarBinding bind(@NonNull View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String missingId;
        // On the first null lookup control breaks to the throw with missingId naming that field.
        // Example: if ivBack and ivSave are found but rlTitle is missing, the message ends in
        // "rlTitle" and tvFinish and tvTitle are never searched.
        missingId:
        {
            missingId = "ivBack";
            ImageView ivBack = rootView.findViewById(R.id.dkebfb);
            if (ivBack == null) {
                break missingId;
            }

            missingId = "ivSave";
            ImageView ivSave = rootView.findViewById(R.id.mnfogb);
            if (ivSave == null) {
                break missingId;
            }

            missingId = "rlTitle";
            RelativeLayout rlTitle = rootView.findViewById(R.id.clwfk5);
            if (rlTitle == null) {
                break missingId;
            }

            missingId = "tvFinish";
            TextView tvFinish = rootView.findViewById(R.id.siaqyx);
            if (tvFinish == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R.id.hepqz6);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a LinearLayout, even though
            // all five children were found.
            return new LayoutTitleBarBinding((LinearLayout) rootView, ivBack, ivSave, rlTitle,
                    tvFinish, tvTitle);
        }
        // Only reachable through a break, so missingId is always set; the message names the field,
        // not the resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
