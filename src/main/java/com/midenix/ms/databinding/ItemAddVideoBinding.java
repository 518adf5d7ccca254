/*
 * Binds the R.layout.thawak layout: a RelativeLayout root holding an ImageView, a RoundImageView,
 * an inner RelativeLayout and two TextViews. inflate creates the tree, and bind resolves the five
 * children by ID, returning a binding only when every one is found. It looks up the same five R.id
 * constants, in the same order, as ItemChooseVideoBinding, though it inflates a different layout.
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

import com.midenix.ms.view.RoundImageView;

public final class ItemAddVideoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final RoundImageView ivPicture;

  @NonNull
  public final RelativeLayout llMain;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDuration;

  public ItemAddVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivChoose,
      @NonNull RoundImageView ivPicture, @NonNull RelativeLayout llMain, @NonNull TextView tvCount,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.ivPicture = ivPicture;
    this.llMain = llMain;
    this.tvCount = tvCount;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back detached, with no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.thawak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddVideoBinding bind(@NonNull View rootView) {
    String missingId;
    // On the first null lookup, break leaves missingId naming that view. For a layout missing only
    // tvCount, ivChoose, ivPicture and llMain are found, and the message ends in "tvCount".
    missingId: {
      missingId = "ivChoose";
      ImageView ivChoose = rootView.findViewById(R.id.fufrfe);
      if (ivChoose == null) {
        break missingId;
      }

      missingId = "ivPicture";
      // The ID must resolve to a RoundImageView or a subclass. Otherwise this assignment throws
      // ClassCastException instead of taking the missing-view path.
      RoundImageView ivPicture = rootView.findViewById(R.id.ksmug5);
      if (ivPicture == null) {
        break missingId;
      }

      missingId = "llMain";
      RelativeLayout llMain = rootView.findViewById(R.id.wbmgh0);
      if (llMain == null) {
        break missingId;
      }

      missingId = "tvCount";
      TextView tvCount = rootView.findViewById(R.id.jtnyyq);
      if (tvCount == null) {
        break missingId;
      }

      missingId = "tvDuration";
      TextView tvDuration = rootView.findViewById(R.id.uotjyw);
      if (tvDuration == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a RelativeLayout.
      return new ItemAddVideoBinding((RelativeLayout) rootView, ivChoose, ivPicture, llMain,
          tvCount, tvDuration);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
