/*
 * Binds a RelativeLayout root holding a VideoPlayer and the title bar, so callers reach the player
 * and title through final fields. inflate creates the view tree and calls bind, which searches for
 * the player first, then the title bar, and builds the object only when both exist.
 */
package com.midenix.ms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ttttttt.R;

import com.midenix.ms.view.CustomTitleBar;
import com.midenix.ms.view.VideoPlayer;

public final class ActivityVideoShowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final VideoPlayer jzVideo;

  @NonNull
  public final CustomTitleBar titleBar;

  public ActivityVideoShowBinding(@NonNull RelativeLayout rootView,
      @NonNull VideoPlayer jzVideo, @NonNull CustomTitleBar titleBar) {
    this.rootView = rootView;
    this.jzVideo = jzVideo;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bvbtr, parent, false);
    // Attaching needs a non-null parent. The one-argument overload passes false, so its null
    // parent is never used here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoShowBinding bind(@NonNull View rootView) {
    // The exception names the field of the first required view that is missing.
    String missingId;
    // If jzVideo is missing, the break skips the title bar lookup, and the message names jzVideo
    // even when titleBar is missing too.
    missingId: {
      missingId = "jzVideo";
      VideoPlayer jzVideo = rootView.findViewById(R.id.ccdagl);
      if (jzVideo == null) {
        break missingId;
      }

      missingId = "titleBar";
      CustomTitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityVideoShowBinding((RelativeLayout) rootView, jzVideo, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
