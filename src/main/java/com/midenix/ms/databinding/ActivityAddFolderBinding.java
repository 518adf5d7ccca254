/*
 * Holds typed references to the views of the add-folder layout. inflate builds the layout and
 * hands the root to bind. bind looks up each required view by id in a fixed order and fails on the
 * first one it cannot find. All fields are final and set once in the constructor, so a binding
 * always refers to the single view tree it was bound from.
 */
package com.midenix.ms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ttttttt.R;

import com.midenix.ms.view.CustomTitleBar;

public final class ActivityAddFolderBinding implements ViewBinding {
  /**
   * This is the layout's root. bind casts it to RelativeLayout, so a layout with any other root
   * type throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText etInputName;

  @NonNull
  public final EditText etInputPwd;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivImport;

  @NonNull
  public final ImageView ivSetCover;

  @NonNull
  public final LinearLayout llInputName;

  @NonNull
  public final LinearLayout llInputPwd;

  @NonNull
  public final RelativeLayout rlInputName;

  @NonNull
  public final RelativeLayout rlInputPwd;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final CustomTitleBar titleBar;

  public ActivityAddFolderBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etInputName, @NonNull EditText etInputPwd, @NonNull ImageView ivCover,
      @NonNull ImageView ivImport, @NonNull ImageView ivSetCover, @NonNull LinearLayout llInputName,
      @NonNull LinearLayout llInputPwd, @NonNull RelativeLayout rlInputName,
      @NonNull RelativeLayout rlInputPwd, @NonNull RelativeLayout rlMain,
      @NonNull CustomTitleBar titleBar) {
    this.rootView = rootView;
    this.etInputName = etInputName;
    this.etInputPwd = etInputPwd;
    this.ivCover = ivCover;
    this.ivImport = ivImport;
    this.ivSetCover = ivSetCover;
    this.llInputName = llInputName;
    this.llInputPwd = llInputPwd;
    this.rlInputName = rlInputName;
    this.rlInputPwd = rlInputPwd;
    this.rlMain = rlMain;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, and the root is added by hand only when requested. If
    // attachToParent is true with a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.illfa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFolderBinding bind(@NonNull View rootView) {
    int id;
    // Name of the first required view that was not found
    String name;
    // Each step sets id and name before its lookup, so a break carries the name of the view that
    // failed. The only way out of this block without throwing is the return after every lookup has
    // succeeded.
    missingId: {
      id = R.id.niaye9;
      name = "etInputName";
      EditText etInputName = rootView.findViewById(id);
      if (etInputName == null) {
        break missingId;
      }

      id = R.id.sxrwe_;
      name = "etInputPwd";
      EditText etInputPwd = rootView.findViewById(id);
      if (etInputPwd == null) {
        break missingId;
      }

      id = R.id.chlpfl;
      name = "ivCover";
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.erqnfw;
      name = "ivImport";
      ImageView ivImport = rootView.findViewById(id);
      if (ivImport == null) {
        break missingId;
      }

      id = R.id.zyoagd;
      name = "ivSetCover";
      ImageView ivSetCover = rootView.findViewById(id);
      if (ivSetCover == null) {
        break missingId;
      }

      id = R.id.xdgjgy;
      name = "llInputName";
      LinearLayout llInputName = rootView.findViewById(id);
      if (llInputName == null) {
        break missingId;
      }

      id = R.id.cifrgz;
      name = "llInputPwd";
      LinearLayout llInputPwd = rootView.findViewById(id);
      if (llInputPwd == null) {
        break missingId;
      }

      id = R.id.drnjjt;
      name = "rlInputName";
      RelativeLayout rlInputName = rootView.findViewById(id);
      if (rlInputName == null) {
        break missingId;
      }

      id = R.id.wrykju;
      name = "rlInputPwd";
      RelativeLayout rlInputPwd = rootView.findViewById(id);
      if (rlInputPwd == null) {
        break missingId;
      }

      id = R.id.wpjujy;
      name = "rlMain";
      RelativeLayout rlMain = rootView.findViewById(id);
      if (rlMain == null) {
        break missingId;
      }

      // Unlike the other ids, title_bar is also used by the other screens' layouts shown here, for
      // their title bars.
      id = R.id.title_bar;
      name = "titleBar";
      CustomTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityAddFolderBinding((RelativeLayout) rootView, etInputName, etInputPwd,
          ivCover, ivImport, ivSetCover, llInputName, llInputPwd, rlInputName, rlInputPwd, rlMain,
          titleBar);
    }
    // Example: if etInputName and etInputPwd are found but ivCover is not, the block breaks with
    // name "ivCover" and the message reads "Missing required view with ID: ivCover".
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
