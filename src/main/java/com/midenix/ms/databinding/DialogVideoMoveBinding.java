/*
 * Binds one inflated layout by keeping direct references to its root and eleven child views, so
 * callers can reach them without repeated lookups. Both inflate overloads build the view tree from
 * the layout resource and hand its root to bind. bind looks up each child by id in a fixed order
 * and builds the binding only when every lookup succeeds. Every reference is fixed at
 * construction, so a binding stays tied to the one tree it was made from.
 */
package com.midenix.ms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ttttttt.R;

public final class DialogVideoMoveBinding implements ViewBinding {
  /**
   * The top-level view of the tree; bind casts its argument to RelativeLayout, so a root of any
   * other class fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivNo;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final ImageView ivYes;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RelativeLayout rlHint;

  @NonNull
  public final RelativeLayout rlMove;

  @NonNull
  public final RecyclerView rvPath;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMovePath;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores references only and performs no lookup or check, so any caller other than bind must
   * pass views from the same tree itself.
   */
  public DialogVideoMoveBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flAd,
      @NonNull ImageView ivNo, @NonNull ImageView ivSwitch, @NonNull ImageView ivYes,
      @NonNull RelativeLayout rlAll, @NonNull RelativeLayout rlHint, @NonNull RelativeLayout rlMove,
      @NonNull RecyclerView rvPath, @NonNull TextView tvHint, @NonNull TextView tvMovePath,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.ivNo = ivNo;
    this.ivSwitch = ivSwitch;
    this.ivYes = ivYes;
    this.rlAll = rlAll;
    this.rlHint = rlHint;
    this.rlMove = rlMove;
    this.rvPath = rvPath;
    this.tvHint = tvHint;
    this.tvMovePath = tvMovePath;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoMoveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attaching is false so the inflater can build layout params from
    // it; attaching, if asked for, is done by hand below.
    View root = inflater.inflate(R.layout.wemyac, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoMoveBinding bind(@NonNull View rootView) {
    // On the first missing view, its field name is reported in the exception.
    String missingName;
    // Each step writes the field name to missingName before searching, so a break leaves the name
    // of the first view not found, and later views are not searched.
    missingId: {
      missingName = "flAd";
      // findViewById searches the root and its descendants and returns null when no view has the
      // id.
      FrameLayout flAd = rootView.findViewById(R.id.yswrep);
      if (flAd == null) {
        break missingId;
      }

      missingName = "ivNo";
      ImageView ivNo = rootView.findViewById(R.id.ecpog4);
      if (ivNo == null) {
        break missingId;
      }

      missingName = "ivSwitch";
      ImageView ivSwitch = rootView.findViewById(R.id.wozoge);
      if (ivSwitch == null) {
        break missingId;
      }

      missingName = "ivYes";
      ImageView ivYes = rootView.findViewById(R.id.pddbgh);
      if (ivYes == null) {
        break missingId;
      }

      missingName = "rlAll";
      RelativeLayout rlAll = rootView.findViewById(R.id.ednxjo);
      if (rlAll == null) {
        break missingId;
      }

      missingName = "rlHint";
      RelativeLayout rlHint = rootView.findViewById(R.id.sbkzjr);
      if (rlHint == null) {
        break missingId;
      }

      missingName = "rlMove";
      RelativeLayout rlMove = rootView.findViewById(R.id.lankk0);
      if (rlMove == null) {
        break missingId;
      }

      missingName = "rvPath";
      RecyclerView rvPath = rootView.findViewById(R.id.zqibkd);
      if (rvPath == null) {
        break missingId;
      }

      missingName = "tvHint";
      TextView tvHint = rootView.findViewById(R.id.ypanyy);
      if (tvHint == null) {
        break missingId;
      }

      missingName = "tvMovePath";
      TextView tvMovePath = rootView.findViewById(R.id.zcwhz0);
      if (tvMovePath == null) {
        break missingId;
      }

      missingName = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.hepqz6);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view.
      return new DialogVideoMoveBinding((RelativeLayout) rootView, flAd, ivNo, ivSwitch, ivYes,
          rlAll, rlHint, rlMove, rvPath, tvHint, tvMovePath, tvTitle);
    }
    // The message says ID but carries the recorded field name, for example "rvPath" when only that
    // lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
