/*
 * Binds the R.layout.jqvmaj layout, a RelativeLayout root holding an ImageView and an inner
 * RelativeLayout. It uses the same inflate-then-bind flow as the other bindings in this package.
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

public final class ItemAddFolderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final RelativeLayout rlAdd;

  public ItemAddFolderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAdd,
      @NonNull RelativeLayout rlAdd) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.rlAdd = rlAdd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout parameters here; attachment happens in the
    // next step and only when requested.
    View root = inflater.inflate(R.layout.jqvmaj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddFolderBinding bind(@NonNull View rootView) {
    String missingId;
    // Looks up ivAdd, then rlAdd; the first one missing stops the search, and its name goes into
    // the exception message.
    missingId: {
      missingId = "ivAdd";
      // R.id.pcbmf_ and R.id.jigzjm are the same constants FragmentPrivateVideoBinding uses for
      // its ivAdd and rlAdd.
      ImageView ivAdd = rootView.findViewById(R.id.pcbmf_);
      if (ivAdd == null) {
        break missingId;
      }

      missingId = "rlAdd";
      RelativeLayout rlAdd = rootView.findViewById(R.id.jigzjm);
      if (rlAdd == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a RelativeLayout.
      return new ItemAddFolderBinding((RelativeLayout) rootView, ivAdd, rlAdd);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
