/*
 * Gives field access to a general-purpose dialog layout made of a frame, two image views, an inner
 * container and a title text under a RelativeLayout root. inflate builds R.layout.dhupz and calls
 * bind. bind checks the five ids in a fixed order and throws as soon as one is missing, so a
 * returned instance never holds a null view.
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

public final class DialogGeneralBinding implements ViewBinding {
  /**
   * bind casts the passed view to RelativeLayout, so the layout root has to be of that type.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivNo;

  @NonNull
  public final ImageView ivYes;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final TextView tvTitle;

  /**
   * Public and unchecked; it is bind that makes sure every argument came from a successful lookup.
   */
  public DialogGeneralBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flAd,
      @NonNull ImageView ivNo, @NonNull ImageView ivYes, @NonNull RelativeLayout rlAll,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.ivNo = ivNo;
    this.ivYes = ivYes;
    this.rlAll = rlAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // An attaching inflate call would return the parent instead of this root, so attaching happens
    // separately below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dhupz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGeneralBinding bind(@NonNull View rootView) {
    String missingId;
    // e.g. if rlAll is absent the message reads Missing required view with ID: rlAll, and tvTitle
    // is never searched for.
    missingId: {
      missingId = "flAd";
      FrameLayout flAd = rootView.findViewById(R.id.yswrep);
      if (flAd == null) {
        break missingId;
      }

      missingId = "ivNo";
      ImageView ivNo = rootView.findViewById(R.id.ecpog4);
      if (ivNo == null) {
        break missingId;
      }

      missingId = "ivYes";
      ImageView ivYes = rootView.findViewById(R.id.pddbgh);
      if (ivYes == null) {
        break missingId;
      }

      missingId = "rlAll";
      RelativeLayout rlAll = rootView.findViewById(R.id.ednxjo);
      if (rlAll == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.hepqz6);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five children were found.
      return new DialogGeneralBinding((RelativeLayout) rootView, flAd, ivNo, ivYes, rlAll, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
