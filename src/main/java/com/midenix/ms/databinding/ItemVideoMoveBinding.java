/*
 * Holds a small RelativeLayout-rooted item view tree and three of its child views as final fields.
 * Callers inflate the layout through either inflate overload, both ending in bind, or hand an
 * existing tree to bind. bind finds ivChoose, llMain and tvName in that order and returns an
 * instance only when all three exist, so each field is non-null afterwards. ivChoose and llMain
 * use the same id constants as in the two video item bindings.
 */
package com.midenix.ms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ttttttt.R;

/**
 * @noinspection DataFlowIssue
 */
public final class ItemVideoMoveBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivChoose;

    @NonNull
    public final RelativeLayout llMain;

    @NonNull
    public final TextView tvName;

    /**
     * Stores the references unchecked; bind calls it only after all three lookups succeeded.
     */
    public ItemVideoMoveBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivChoose,
            @NonNull RelativeLayout llMain, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivChoose = ivChoose;
        this.llMain = llMain;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoMoveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoMoveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false lets a non-null parent provide layout params without attaching;
        // attaching is done only by the explicit addView when requested.
        View root = inflater.inflate(R.layout.qqtjas, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoMoveBinding bind(@NonNull View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String missingId;
        // A null lookup breaks to the throw with missingId naming that field. Example: if ivChoose
        // is found but llMain is not, the message is "Missing required view with ID: llMain" and
        // tvName is never looked up.
        missingId:
        {
            missingId = "ivChoose";
            ImageView ivChoose = rootView.findViewById(R.id.fufrfe);
            if (ivChoose == null) {
                break missingId;
            }

            missingId = "llMain";
            RelativeLayout llMain = rootView.findViewById(R.id.wbmgh0);
            if (llMain == null) {
                break missingId;
            }

            missingId = "tvName";
            TextView tvName = rootView.findViewById(R.id.fbiyz1);
            if (tvName == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a RelativeLayout.
            return new ItemVideoMoveBinding((RelativeLayout) rootView, ivChoose, llMain, tvName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
