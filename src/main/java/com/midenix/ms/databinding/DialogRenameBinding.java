/*
 * Binds a rename dialog layout made of a text input, a frame, three image views, two containers
 * and a caption text under a RelativeLayout root. inflate builds R.layout.xmapaa and passes the
 * result to bind. bind looks up the eight children in a fixed order. If any is missing it throws
 * NullPointerException naming the first one absent; otherwise it returns an instance with every
 * field filled. Apart from the edit field's id and the layout, its lookups use the same ids as
 * DialogInputPwdBinding.
 */
package com.midenix.ms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ttttttt.R;

/**
 * Fields are public and final, so each view reference stays fixed for this object's lifetime.
 */
public final class DialogRenameBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText etRename;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivHint2;

  @NonNull
  public final ImageView ivNo;

  @NonNull
  public final ImageView ivYes;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RelativeLayout rlNew;

  @NonNull
  public final TextView tvRename;

  /**
   * No checks are made here; bind is what ensures each argument was found in the tree.
   */
  public DialogRenameBinding(@NonNull RelativeLayout rootView, @NonNull EditText etRename,
      @NonNull FrameLayout flAd, @NonNull ImageView ivHint2, @NonNull ImageView ivNo,
      @NonNull ImageView ivYes, @NonNull RelativeLayout rlAll, @NonNull RelativeLayout rlNew,
      @NonNull TextView tvRename) {
    this.rootView = rootView;
    this.etRename = etRename;
    this.flAd = flAd;
    this.ivHint2 = ivHint2;
    this.ivNo = ivNo;
    this.ivYes = ivYes;
    this.rlAll = rlAll;
    this.rlNew = rlNew;
    this.tvRename = tvRename;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root that bind expects;
    // the manual addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.xmapaa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameBinding bind(@NonNull View rootView) {
    String missingId;
    // Every break below lands after this block, where the exception is built from the last name
    // stored in missingId.
    missingId: {
      // Set before the search so a failure reports this name; with etRename and flAd present but
      // ivHint2 absent, the message ends in ivHint2.
      missingId = "etRename";
      EditText etRename = rootView.findViewById(R.id.ifsnee);
      if (etRename == null) {
        break missingId;
      }

      missingId = "flAd";
      FrameLayout flAd = rootView.findViewById(R.id.yswrep);
      if (flAd == null) {
        break missingId;
      }

      missingId = "ivHint2";
      ImageView ivHint2 = rootView.findViewById(R.id.extcfv);
      if (ivHint2 == null) {
        break missingId;
      }

      missingId = "ivNo";
      ImageView ivNo = rootView.findViewById(R.id.ecpog4);
      if (ivNo == null) {
        break missingId;
      }

      missingId = "ivYes";
      ImageView ivYes = rootView.findViewById(R.id.pddbgh);
      if (ivYes == null) {
        break missingId;
      }

      missingId = "rlAll";
      RelativeLayout rlAll = rootView.findViewById(R.id.ednxjo);
      if (rlAll == null) {
        break missingId;
      }

      missingId = "rlNew";
      RelativeLayout rlNew = rootView.findViewById(R.id.ckqbk1);
      if (rlNew == null) {
        break missingId;
      }

      missingId = "tvRename";
      TextView tvRename = rootView.findViewById(R.id.skekz5);
      if (tvRename == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout root; any other root type throws ClassCastException
      // here.
      return new DialogRenameBinding((RelativeLayout) rootView, etRename, flAd, ivHint2, ivNo,
          ivYes, rlAll, rlNew, tvRename);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
