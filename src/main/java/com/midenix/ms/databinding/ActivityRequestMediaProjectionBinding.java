/*
 * Wraps the FrameLayout root of a layout that declares no child views for binding; inflate
 * produces the tree and bind only checks and casts its root.
 */
package com.midenix.ms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ttttttt.R;

public final class ActivityRequestMediaProjectionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ActivityRequestMediaProjectionBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequestMediaProjectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestMediaProjectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wmesn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestMediaProjectionBinding bind(@NonNull View rootView) {
    // The NullPointerException message is the parameter name rootView, not a view ID, since no
    // children are looked up. A root that is not a FrameLayout fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityRequestMediaProjectionBinding((FrameLayout) rootView);
  }
}
