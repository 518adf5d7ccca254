/*
 * Binds a consent dialog layout with two image views and two text views under a RelativeLayout
 * root; unlike the other dialogs in this package it has no frame child. inflate builds
 * R.layout.vgklab and calls bind. bind checks the four ids in a fixed order and throws
 * NullPointerException naming the first missing one. An instance it returns therefore has all four
 * views set.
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
 * Four child lookups and a root cast are all that bind needs to build this object.
 */
public final class DialogUserPrivacyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final ImageView ivDisagree;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogTitle;

  public DialogUserPrivacyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAgree,
      @NonNull ImageView ivDisagree, @NonNull TextView tvDialogContent,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.ivAgree = ivAgree;
    this.ivDisagree = ivDisagree;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand keeps the inflated root as the value passed to bind; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.vgklab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserPrivacyBinding bind(@NonNull View rootView) {
    String missingId;
    // Each failed lookup breaks out here, skipping the constructor call below.
    missingId: {
      // The check order decides the reported name; if ivAgree exists but ivDisagree does not, the
      // message ends in ivDisagree and neither text view is searched for.
      missingId = "ivAgree";
      ImageView ivAgree = rootView.findViewById(R.id.ntccfa);
      if (ivAgree == null) {
        break missingId;
      }

      missingId = "ivDisagree";
      ImageView ivDisagree = rootView.findViewById(R.id.ewtkfp);
      if (ivDisagree == null) {
        break missingId;
      }

      missingId = "tvDialogContent";
      TextView tvDialogContent = rootView.findViewById(R.id.eyfoyu);
      if (tvDialogContent == null) {
        break missingId;
      }

      missingId = "tvDialogTitle";
      TextView tvDialogTitle = rootView.findViewById(R.id.zmjcyv);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new DialogUserPrivacyBinding((RelativeLayout) rootView, ivAgree, ivDisagree,
          tvDialogContent, tvDialogTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
