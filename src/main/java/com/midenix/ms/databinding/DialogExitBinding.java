/*
 * Binds a dialog layout whose root is a LinearLayout, holding a frame, two image views and a title
 * text. inflate builds R.layout.oksvy and defers to bind. bind looks up the four children in turn
 * and throws NullPointerException naming the first that is absent, so an instance it returns has
 * every field set.
 */
package com.midenix.ms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ttttttt.R;

public final class DialogExitBinding implements ViewBinding {
  /**
   * This binding's bind casts the root to LinearLayout, unlike the RelativeLayout root the other
   * bindings in this package use, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivNo;

  @NonNull
  public final ImageView ivYes;

  @NonNull
  public final TextView tvTitle;

  public DialogExitBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAd,
      @NonNull ImageView ivNo, @NonNull ImageView ivYes, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.ivNo = ivNo;
    this.ivYes = ivYes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the view is added by hand below so that bind
    // still receives this root.
    View root = inflater.inflate(R.layout.oksvy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitBinding bind(@NonNull View rootView) {
    String missingId;
    // The order of these checks decides which name the exception reports; with ivNo and ivYes both
    // absent it reports ivNo.
    missingId: {
      missingId = "flAd";
      // This is the same id constant that the frame lookups in the other bindings of this package
      // use.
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

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.hepqz6);
      if (tvTitle == null) {
        break missingId;
      }

      // The four views are passed in the same order as the constructor's parameters.
      return new DialogExitBinding((LinearLayout) rootView, flAd, ivNo, ivYes, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
