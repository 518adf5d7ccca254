/*
 * Gives typed access to the views of one password-change dialog layout. These include two text
 * inputs, a frame, five image views, three nested containers and a title text. A caller either
 * uses inflate, which builds the tree from R.layout.deqfw and passes it to bind, or calls bind on
 * a tree it already has. bind resolves each required child once, in a fixed order, so an instance
 * it returns has all twelve fields filled. getRoot returns the same view that bind received.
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

public final class DialogChangePwdBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout, so a layout with any other root type fails there
   * with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText etNewPwd;

  @NonNull
  public final EditText etOldPwd;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivHint1;

  @NonNull
  public final ImageView ivHint2;

  @NonNull
  public final ImageView ivMistake;

  @NonNull
  public final ImageView ivNo;

  @NonNull
  public final ImageView ivYes;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RelativeLayout rlNew;

  @NonNull
  public final RelativeLayout rlOld;

  @NonNull
  public final TextView tvChangePwd;

  /**
   * Stores the arguments without checking them; only bind confirms that each view was actually
   * found.
   */
  public DialogChangePwdBinding(@NonNull RelativeLayout rootView, @NonNull EditText etNewPwd,
      @NonNull EditText etOldPwd, @NonNull FrameLayout flAd, @NonNull ImageView ivHint1,
      @NonNull ImageView ivHint2, @NonNull ImageView ivMistake, @NonNull ImageView ivNo,
      @NonNull ImageView ivYes, @NonNull RelativeLayout rlAll, @NonNull RelativeLayout rlNew,
      @NonNull RelativeLayout rlOld, @NonNull TextView tvChangePwd) {
    this.rootView = rootView;
    this.etNewPwd = etNewPwd;
    this.etOldPwd = etOldPwd;
    this.flAd = flAd;
    this.ivHint1 = ivHint1;
    this.ivHint2 = ivHint2;
    this.ivMistake = ivMistake;
    this.ivNo = ivNo;
    this.ivYes = ivYes;
    this.rlAll = rlAll;
    this.rlNew = rlNew;
    this.rlOld = rlOld;
    this.tvChangePwd = tvChangePwd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater make layout params that suit it, but attaching is done by
    // hand below, because an attaching inflate call returns the parent rather than this root; when
    // attachToParent is true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.deqfw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePwdBinding bind(@NonNull View rootView) {
    String missingId;
    // Each failed lookup breaks out of this labelled block, skipping the return, while missingId
    // still holds the name of the view just searched for.
    missingId: {
      // The name is set before each lookup so the message names the first absent view in this
      // order; e.g. if etNewPwd and etOldPwd are found but R.id.yswrep is not, the message ends in
      // flAd and the remaining nine ids are never searched.
      missingId = "etNewPwd";
      EditText etNewPwd = rootView.findViewById(R.id.mhvlec);
      if (etNewPwd == null) {
        break missingId;
      }

      missingId = "etOldPwd";
      EditText etOldPwd = rootView.findViewById(R.id.mkdxed);
      if (etOldPwd == null) {
        break missingId;
      }

      missingId = "flAd";
      FrameLayout flAd = rootView.findViewById(R.id.yswrep);
      if (flAd == null) {
        break missingId;
      }

      missingId = "ivHint1";
      ImageView ivHint1 = rootView.findViewById(R.id.ecbnfu);
      if (ivHint1 == null) {
        break missingId;
      }

      missingId = "ivHint2";
      ImageView ivHint2 = rootView.findViewById(R.id.extcfv);
      if (ivHint2 == null) {
        break missingId;
      }

      missingId = "ivMistake";
      ImageView ivMistake = rootView.findViewById(R.id.vcfug1);
      if (ivMistake == null) {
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

      missingId = "rlOld";
      RelativeLayout rlOld = rootView.findViewById(R.id.bnrdk2);
      if (rlOld == null) {
        break missingId;
      }

      missingId = "tvChangePwd";
      TextView tvChangePwd = rootView.findViewById(R.id.zcokyo);
      if (tvChangePwd == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new DialogChangePwdBinding((RelativeLayout) rootView, etNewPwd, etOldPwd, flAd,
          ivHint1, ivHint2, ivMistake, ivNo, ivYes, rlAll, rlNew, rlOld, tvChangePwd);
    }
    // Only a break from the block above leads here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
