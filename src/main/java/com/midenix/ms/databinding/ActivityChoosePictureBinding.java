/*
 * Binds the choose-picture layout, whose RelativeLayout root holds a RecyclerView and a title bar.
 * inflate builds the layout and calls bind, which checks both views by id and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.midenix.ms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ttttttt.R;

import com.midenix.ms.view.CustomTitleBar;

public final class ActivityChoosePictureBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final CustomTitleBar titleBar;

  public ActivityChoosePictureBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvView, @NonNull CustomTitleBar titleBar) {
    this.rootView = rootView;
    this.rvView = rvView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoosePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoosePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to the parent only when asked; a null parent
    // with attach set fails in addView.
    View root = inflater.inflate(R.layout.ucztb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoosePictureBinding bind(@NonNull View rootView) {
    int id;
    // Name of the first required view that was not found
    String name;
    // rvView is checked before titleBar, so when both are missing the error names rvView.
    missingId: {
      id = R.id.xpgbkf;
      name = "rvView";
      RecyclerView rvView = rootView.findViewById(id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      name = "titleBar";
      CustomTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityChoosePictureBinding((RelativeLayout) rootView, rvView, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
