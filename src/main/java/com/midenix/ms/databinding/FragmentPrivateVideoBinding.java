/*
 * Binds the R.layout.znbqai layout: a RelativeLayout root holding two ImageViews, an inner
 * RelativeLayout and a RecyclerView, each exposed as a non-null public field. inflate builds the
 * tree and defers to bind. bind returns the binding only when all four views are present and
 * otherwise throws.
 */
package com.midenix.ms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ttttttt.R;

public final class FragmentPrivateVideoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final RelativeLayout rlAdd;

  @NonNull
  public final RecyclerView rvFolder;

  public FragmentPrivateVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivTop, @NonNull RelativeLayout rlAdd, @NonNull RecyclerView rvFolder) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivTop = ivTop;
    this.rlAdd = rlAdd;
    this.rvFolder = rvFolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivateVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivateVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.znbqai, parent, false);
    // With attachToParent true and a null parent, this call fails with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivateVideoBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup first records its view's name, so a break leaves missingId naming the view that
    // was not found.
    missingId: {
      missingId = "ivAdd";
      ImageView ivAdd = rootView.findViewById(R.id.pcbmf_);
      if (ivAdd == null) {
        break missingId;
      }

      missingId = "ivTop";
      // Uses the same R.id.kufhgf constant as ivTop in FragmentOnlineVideoBinding.
      ImageView ivTop = rootView.findViewById(R.id.kufhgf);
      if (ivTop == null) {
        break missingId;
      }

      missingId = "rlAdd";
      RelativeLayout rlAdd = rootView.findViewById(R.id.jigzjm);
      if (rlAdd == null) {
        break missingId;
      }

      missingId = "rvFolder";
      RecyclerView rvFolder = rootView.findViewById(R.id.zkdqkc);
      if (rvFolder == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, even when all four children
      // were found.
      return new FragmentPrivateVideoBinding((RelativeLayout) rootView, ivAdd, ivTop, rlAdd,
          rvFolder);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
