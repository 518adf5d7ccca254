/*
 * Holds typed references to the views of the R.layout.xrdfah layout: a RelativeLayout root holding
 * an EditText, a FrameLayout, five ImageViews, a JzvdStd player and an inner RelativeLayout. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up each child by ID
 * and either returns a binding whose fields are all non-null or throws. Callers use the public
 * final fields directly and hand getRoot to whatever hosts the layout.
 */
package com.midenix.ms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ttttttt.R;

import cn.jzvd.JzvdStd;

public final class FragmentOnlineVideoBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to RelativeLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText etInputUrl;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivProjectionScreen;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final JzvdStd jzVideo;

  @NonNull
  public final RelativeLayout rlInput;

  public FragmentOnlineVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etInputUrl, @NonNull FrameLayout flAd, @NonNull ImageView ivCancel,
      @NonNull ImageView ivLink, @NonNull ImageView ivPlay,
      @NonNull ImageView ivProjectionScreen, @NonNull ImageView ivTop, @NonNull JzvdStd jzVideo,
      @NonNull RelativeLayout rlInput) {
    this.rootView = rootView;
    this.etInputUrl = etInputUrl;
    this.flAd = flAd;
    this.ivCancel = ivCancel;
    this.ivLink = ivLink;
    this.ivPlay = ivPlay;
    this.ivProjectionScreen = ivProjectionScreen;
    this.ivTop = ivTop;
    this.jzVideo = jzVideo;
    this.rlInput = rlInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached.
   */
  @NonNull
  public static FragmentOnlineVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the parent's layout
    // parameters while keeping the returned view as the layout's own root; attachment is left to
    // the next step.
    View root = inflater.inflate(R.layout.xrdfah, parent, false);
    // A true attachToParent dereferences parent, so it needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineVideoBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId holds the name of the view being looked up. The first null result breaks out of
    // the block with that name still set and skips all later lookups.
    missingId: {
      missingId = "etInputUrl";
      EditText etInputUrl = rootView.findViewById(R.id.vgjeeb);
      if (etInputUrl == null) {
        break missingId;
      }

      missingId = "flAd";
      FrameLayout flAd = rootView.findViewById(R.id.yswrep);
      if (flAd == null) {
        break missingId;
      }

      missingId = "ivCancel";
      ImageView ivCancel = rootView.findViewById(R.id.invvfc);
      if (ivCancel == null) {
        break missingId;
      }

      missingId = "ivLink";
      ImageView ivLink = rootView.findViewById(R.id.hejsfz);
      if (ivLink == null) {
        break missingId;
      }

      missingId = "ivPlay";
      ImageView ivPlay = rootView.findViewById(R.id.txifg6);
      if (ivPlay == null) {
        break missingId;
      }

      missingId = "ivProjectionScreen";
      ImageView ivProjectionScreen = rootView.findViewById(R.id.ugcrg9);
      if (ivProjectionScreen == null) {
        break missingId;
      }

      missingId = "ivTop";
      ImageView ivTop = rootView.findViewById(R.id.kufhgf);
      if (ivTop == null) {
        break missingId;
      }

      missingId = "jzVideo";
      JzvdStd jzVideo = rootView.findViewById(R.id.ccdagl);
      if (jzVideo == null) {
        break missingId;
      }

      missingId = "rlInput";
      RelativeLayout rlInput = rootView.findViewById(R.id.wravjs);
      if (rlInput == null) {
        break missingId;
      }

      return new FragmentOnlineVideoBinding((RelativeLayout) rootView, etInputUrl, flAd, ivCancel,
          ivLink, ivPlay, ivProjectionScreen, ivTop, jzVideo, rlInput);
    }
    // Reached only through a break, so the message names the first missing view. For example, if
    // etInputUrl is found but flAd is not, the message ends in "flAd".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
