/*
 * Wraps a small dialog layout whose children are a frame and one status image, resolving both once
 * so callers read fields instead of repeating lookups. inflate builds the tree from R.layout.eydfx
 * and hands it to bind. bind returns an instance only when both views exist, and otherwise throws
 * an exception naming the one that is absent.
 */
package com.midenix.ms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ttttttt.R;

/**
 * Holds only three views, so bind checks two ids before building it.
 */
public final class DialogConnectStatusBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivConnectStatus;

  public DialogConnectStatusBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flAd,
      @NonNull ImageView ivConnectStatus) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.ivConnectStatus = ivConnectStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so that bind gets the inflated root, not the parent that an
    // attaching inflate returns; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.eydfx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectStatusBinding bind(@NonNull View rootView) {
    String missingId;
    // If both children are absent the message names flAd only, because the first failed lookup
    // ends the checks.
    missingId: {
      missingId = "flAd";
      FrameLayout flAd = rootView.findViewById(R.id.yswrep);
      if (flAd == null) {
        break missingId;
      }

      missingId = "ivConnectStatus";
      ImageView ivConnectStatus = rootView.findViewById(R.id.fjxjfk);
      if (ivConnectStatus == null) {
        break missingId;
      }

      return new DialogConnectStatusBinding((RelativeLayout) rootView, flAd, ivConnectStatus);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
