/*
 * Binds an inflated screen layout holding a hint image, the title bar and five text views to final
 * fields, so callers can work with them without calling findViewById again. inflate creates the
 * tree and defers to bind, which looks up the seven children in field order and builds the object
 * only when all are present.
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

import com.midenix.ms.view.CustomTitleBar;

public final class ActivityInstructionsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final CustomTitleBar titleBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  public ActivityInstructionsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHint,
      @NonNull CustomTitleBar titleBar, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5) {
    this.rootView = rootView;
    this.ivHint = ivHint;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, so the root's own
    // layout size attributes are ignored by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rwpvh, parent, false);
    // A true attachToParent needs a non-null parent. The single-argument overload passes false, so
    // its null parent is never dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstructionsBinding bind(@NonNull View rootView) {
    // The exception names the field of the first required view that is missing.
    String missingId;
    missingId: {
      missingId = "ivHint";
      ImageView ivHint = rootView.findViewById(R.id.cgycft);
      if (ivHint == null) {
        break missingId;
      }

      missingId = "titleBar";
      // title_bar is the one readable ID here and is looked up by several bindings. findViewById
      // only searches this rootView and its descendants, so each binding gets its own layout's
      // title bar.
      CustomTitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tv1";
      TextView tv1 = rootView.findViewById(R.id.cttmyi);
      if (tv1 == null) {
        break missingId;
      }

      missingId = "tv2";
      TextView tv2 = rootView.findViewById(R.id.juawyj);
      if (tv2 == null) {
        break missingId;
      }

      missingId = "tv3";
      TextView tv3 = rootView.findViewById(R.id.ffowyk);
      if (tv3 == null) {
        break missingId;
      }

      missingId = "tv4";
      TextView tv4 = rootView.findViewById(R.id.secwyl);
      if (tv4 == null) {
        break missingId;
      }

      missingId = "tv5";
      TextView tv5 = rootView.findViewById(R.id.hjxwym);
      if (tv5 == null) {
        break missingId;
      }

      return new ActivityInstructionsBinding((RelativeLayout) rootView, ivHint, titleBar, tv1, tv2,
          tv3, tv4, tv5);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
