/*
 * Holds a RelativeLayout-rooted list-item view tree and fourteen of its child views as final
 * fields. The twelve fields it shares with ItemLocalVideoBinding are looked up by the same id
 * constants in the same relative order, with ivChoose and rlMain added. Callers inflate the layout
 * through either inflate overload, both of which end in bind, or pass an existing tree to bind.
 * bind creates the object only after every lookup succeeds, so all fields are non-null once it
 * returns.
 */
package com.midenix.ms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ttttttt.R;

import com.midenix.ms.view.RoundImageView;

/**
 * @noinspection DataFlowIssue
 */
public final class ItemPrivateVideoBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to RelativeLayout; getRoot returns it, and callers attach it
     * to a parent or use it as the item view.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flAd;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final ImageView ivChoose;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivProjection;

    @NonNull
    public final ImageView ivRename;

    @NonNull
    public final RelativeLayout llMain;

    @NonNull
    public final RoundImageView rivThumbnail;

    @NonNull
    public final RelativeLayout rlLeft;

    @NonNull
    public final RelativeLayout rlMain;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvVideoDate;

    @NonNull
    public final TextView tvVideoName;

    @NonNull
    public final TextView tvVideoSize;

    /**
     * Assigns the arguments unchecked; the non-null guarantee comes entirely from bind, which
     * calls this only after all fourteen lookups returned a view.
     */
    public ItemPrivateVideoBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flAd,
            @NonNull ImageView ivCancel, @NonNull ImageView ivChoose, @NonNull ImageView ivDelete,
            @NonNull ImageView ivProjection, @NonNull ImageView ivRename,
            @NonNull RelativeLayout llMain, @NonNull RoundImageView rivThumbnail,
            @NonNull RelativeLayout rlLeft, @NonNull RelativeLayout rlMain,
            @NonNull TextView tvDuration, @NonNull TextView tvVideoDate,
            @NonNull TextView tvVideoName, @NonNull TextView tvVideoSize) {
        this.rootView = rootView;
        this.flAd = flAd;
        this.ivCancel = ivCancel;
        this.ivChoose = ivChoose;
        this.ivDelete = ivDelete;
        this.ivProjection = ivProjection;
        this.ivRename = ivRename;
        this.llMain = llMain;
        this.rivThumbnail = rivThumbnail;
        this.rlLeft = rlLeft;
        this.rlMain = rlMain;
        this.tvDuration = tvDuration;
        this.tvVideoDate = tvVideoDate;
        this.tvVideoName = tvVideoName;
        this.tvVideoSize = tvVideoSize;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPrivateVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's own layout attributes produce no layout params and the
        // view is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPrivateVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so a non-null parent only supplies layout params;
        // attaching, when requested, happens through the addView call below.
        View root = inflater.inflate(R.layout.zzuaar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Every inflation goes through bind, so a layout missing any of the fourteen ids fails
        // immediately with the name of the first absent field.
        return bind(root);
    }

    @NonNull
    public static ItemPrivateVideoBinding bind(@NonNull View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String missingId;
        // A null lookup sets no field; it breaks to the throw below with missingId still naming
        // that view. Example: with flAd, ivCancel and ivChoose present but ivDelete absent, the
        // exception message ends in "ivDelete" and the remaining ids are not checked.
        missingId:
        {
            missingId = "flAd";
            FrameLayout flAd = rootView.findViewById(R.id.yswrep);
            if (flAd == null) {
                break missingId;
            }

            missingId = "ivCancel";
            ImageView ivCancel = rootView.findViewById(R.id.invvfc);
            if (ivCancel == null) {
                break missingId;
            }

            missingId = "ivChoose";
            ImageView ivChoose = rootView.findViewById(R.id.fufrfe);
            if (ivChoose == null) {
                break missingId;
            }

            missingId = "ivDelete";
            ImageView ivDelete = rootView.findViewById(R.id.irhbfm);
            if (ivDelete == null) {
                break missingId;
            }

            missingId = "ivProjection";
            ImageView ivProjection = rootView.findViewById(R.id.ivzvg8);
            if (ivProjection == null) {
                break missingId;
            }

            missingId = "ivRename";
            ImageView ivRename = rootView.findViewById(R.id.vvmfga);
            if (ivRename == null) {
                break missingId;
            }

            missingId = "llMain";
            RelativeLayout llMain = rootView.findViewById(R.id.wbmgh0);
            if (llMain == null) {
                break missingId;
            }

            missingId = "rivThumbnail";
            RoundImageView rivThumbnail = rootView.findViewById(R.id.ycyijl);
            if (rivThumbnail == null) {
                break missingId;
            }

            missingId = "rlLeft";
            RelativeLayout rlLeft = rootView.findViewById(R.id.nkzzjx);
            if (rlLeft == null) {
                break missingId;
            }

            // This lookup and ivChoose's are the ones absent from ItemLocalVideoBinding; a tree
            // that binds there but lacks either id fails here.
            missingId = "rlMain";
            RelativeLayout rlMain = rootView.findViewById(R.id.wpjujy);
            if (rlMain == null) {
                break missingId;
            }

            missingId = "tvDuration";
            TextView tvDuration = rootView.findViewById(R.id.uotjyw);
            if (tvDuration == null) {
                break missingId;
            }

            missingId = "tvVideoDate";
            TextView tvVideoDate = rootView.findViewById(R.id.gvoyz8);
            if (tvVideoDate == null) {
                break missingId;
            }

            missingId = "tvVideoName";
            TextView tvVideoName = rootView.findViewById(R.id.mzrqz9);
            if (tvVideoName == null) {
                break missingId;
            }

            missingId = "tvVideoSize";
            TextView tvVideoSize = rootView.findViewById(R.id.pjusz_);
            if (tvVideoSize == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a RelativeLayout, after all
            // children have already been found.
            return new ItemPrivateVideoBinding((RelativeLayout) rootView, flAd, ivCancel, ivChoose,
                    ivDelete, ivProjection, ivRename, llMain, rivThumbnail, rlLeft, rlMain,
                    tvDuration, tvVideoDate, tvVideoName, tvVideoSize);
        }
        // Only reachable through a break, so missingId is always set; the message reports the
        // field name rather than the numeric id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
