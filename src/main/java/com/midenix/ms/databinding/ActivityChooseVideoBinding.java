/*
 * Binds the choose-video layout, whose LinearLayout root holds eight required views. These are the
 * cancel and confirm icons, an empty-state image, an add panel with its own list, the main list, a
 * title bar and a count text. inflate builds the layout and passes the root to bind. bind looks
 * each view up in declaration order and throws a NullPointerException naming the first view it
 * cannot find.
 */
package com.midenix.ms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ttttttt.R;

import com.midenix.ms.view.CustomTitleBar;

public final class ActivityChooseVideoBinding implements ViewBinding {
  /**
   * The root type here is LinearLayout, unlike the other screens here; bind casts to it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivEmptyShow;

  @NonNull
  public final RelativeLayout rlAddView;

  @NonNull
  public final RecyclerView rvAddList;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final CustomTitleBar titleBar;

  @NonNull
  public final TextView tvCount;

  public ActivityChooseVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCancel,
      @NonNull ImageView ivConfirm, @NonNull ImageView ivEmptyShow,
      @NonNull RelativeLayout rlAddView, @NonNull RecyclerView rvAddList,
      @NonNull RecyclerView rvView, @NonNull CustomTitleBar titleBar, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivConfirm = ivConfirm;
    this.ivEmptyShow = ivEmptyShow;
    this.rlAddView = rlAddView;
    this.rvAddList = rvAddList;
    this.rvView = rvView;
    this.titleBar = titleBar;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches. The root is added only when attachToParent is true, and
    // a null parent then throws in addView.
    View root = inflater.inflate(R.layout.xzzsc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseVideoBinding bind(@NonNull View rootView) {
    int id;
    // Name of the first required view that was not found
    String name;
    // The checks run in field order. With ivConfirm and tvCount both missing, only "ivConfirm" is
    // reported, because the block breaks at the first failure.
    missingId: {
      id = R.id.invvfc;
      name = "ivCancel";
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.jvtwfh;
      name = "ivConfirm";
      ImageView ivConfirm = rootView.findViewById(id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.zhrmfq;
      name = "ivEmptyShow";
      ImageView ivEmptyShow = rootView.findViewById(id);
      if (ivEmptyShow == null) {
        break missingId;
      }

      id = R.id.cmwkjn;
      name = "rlAddView";
      RelativeLayout rlAddView = rootView.findViewById(id);
      if (rlAddView == null) {
        break missingId;
      }

      id = R.id.otoska;
      name = "rvAddList";
      RecyclerView rvAddList = rootView.findViewById(id);
      if (rvAddList == null) {
        break missingId;
      }

      // The main list uses the same id as rvView in the choose-picture layout, so the two screens
      // reference their lists with one id.
      id = R.id.xpgbkf;
      name = "rvView";
      RecyclerView rvView = rootView.findViewById(id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      name = "titleBar";
      CustomTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.jtnyyq;
      name = "tvCount";
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // This is reached only after all eight lookups return non-null, so every field of the new
      // binding is set.
      return new ActivityChooseVideoBinding((LinearLayout) rootView, ivCancel, ivConfirm,
          ivEmptyShow, rlAddView, rvAddList, rvView, titleBar, tvCount);
    }
    // name always holds the last view tried, which is the one whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
