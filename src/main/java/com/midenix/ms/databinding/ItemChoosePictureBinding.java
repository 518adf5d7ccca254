/*
 * Binds the R.layout.ukbjal layout: a RelativeLayout root holding an ImageView, a RoundImageView
 * and an inner RelativeLayout. It uses the same three R.id constants as the first three lookups in
 * ItemAddVideoBinding and ItemChooseVideoBinding, without their two TextViews.
 */
package com.midenix.ms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ttttttt.R;

import com.midenix.ms.view.RoundImageView;

public final class ItemChoosePictureBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final RoundImageView ivPicture;

  @NonNull
  public final RelativeLayout llMain;

  public ItemChoosePictureBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivChoose,
      @NonNull RoundImageView ivPicture, @NonNull RelativeLayout llMain) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.ivPicture = ivPicture;
    this.llMain = llMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoosePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoosePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root is returned detached, and the caller or its container
    // must add it.
    View root = inflater.inflate(R.layout.ukbjal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoosePictureBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order and stop at the first null; that view's name stays in missingId
    // for the exception below.
    missingId: {
      missingId = "ivChoose";
      ImageView ivChoose = rootView.findViewById(R.id.fufrfe);
      if (ivChoose == null) {
        break missingId;
      }

      missingId = "ivPicture";
      RoundImageView ivPicture = rootView.findViewById(R.id.ksmug5);
      if (ivPicture == null) {
        break missingId;
      }

      missingId = "llMain";
      RelativeLayout llMain = rootView.findViewById(R.id.wbmgh0);
      if (llMain == null) {
        break missingId;
      }

      // Reached only when all three views were found. The root cast throws ClassCastException if
      // the layout's top view is not a RelativeLayout.
      return new ItemChoosePictureBinding((RelativeLayout) rootView, ivChoose, ivPicture, llMain);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
