/*
 * Binds the R.layout.zgouam layout: a RelativeLayout root holding an ImageView, a RoundImageView,
 * an inner RelativeLayout and two TextViews. inflate builds the tree and passes its root to bind.
 * bind resolves the five children by ID and returns a binding only when all exist; otherwise it
 * throws, naming the first missing view. Field names, types and ID constants match
 * ItemAddVideoBinding; only the layout resource differs.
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

public final class ItemChooseVideoBinding implements ViewBinding {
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

  public ItemChooseVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivChoose,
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
  public static ItemChooseVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout parameters come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zgouam, parent, false);
    if (attachToParent) {
      // This dereferences parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseVideoBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is overwritten before every lookup, so on a break it holds the name of the view
    // just looked for.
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

      // The cast throws ClassCastException when rootView is not a RelativeLayout.
      return new ItemChooseVideoBinding((RelativeLayout) rootView, ivChoose, ivPicture, llMain,
          tvCount, tvDuration);
    }
    // The message gives the field name rather than the numeric ID, for example "Missing required
    // view with ID: ivPicture".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
