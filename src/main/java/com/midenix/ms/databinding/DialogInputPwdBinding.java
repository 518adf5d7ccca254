/*
 * Binds a password-entry dialog layout, a single text input with a frame, three image views, two
 * containers and a caption text under a RelativeLayout root. inflate builds R.layout.yrzya0 and
 * hands the root to bind. bind resolves eight children one after another. It returns a fully
 * filled instance or throws NullPointerException carrying the name of the first child it could not
 * find. The frame, image, container and caption lookups use the same id constants as
 * DialogRenameBinding, so only the text input's id and the layout differ.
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

public final class DialogInputPwdBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout, so a different root type fails with
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText etInputPwd;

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
   * Stores the views as passed; callers outside bind must supply non-null views themselves.
   */
  public DialogInputPwdBinding(@NonNull RelativeLayout rootView, @NonNull EditText etInputPwd,
      @NonNull FrameLayout flAd, @NonNull ImageView ivHint2, @NonNull ImageView ivNo,
      @NonNull ImageView ivYes, @NonNull RelativeLayout rlAll, @NonNull RelativeLayout rlNew,
      @NonNull TextView tvRename) {
    this.rootView = rootView;
    this.etInputPwd = etInputPwd;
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
  public static DialogInputPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container-specific layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so this call returns the inflated root; adding it to parent
    // is done afterwards, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.yrzya0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputPwdBinding bind(@NonNull View rootView) {
    String missingId;
    // A failed lookup breaks out of this labelled block and skips the return, leaving missingId
    // set to the name that was being searched.
    missingId: {
      // Names are assigned before each search so the message reflects the order here; e.g. with
      // etInputPwd found but R.id.yswrep missing, the exception names flAd and the other six ids
      // are not searched.
      missingId = "etInputPwd";
      EditText etInputPwd = rootView.findViewById(R.id.sxrwe_);
      if (etInputPwd == null) {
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

      // Reached only when all eight lookups returned non-null views.
      return new DialogInputPwdBinding((RelativeLayout) rootView, etInputPwd, flAd, ivHint2, ivNo,
          ivYes, rlAll, rlNew, tvRename);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
