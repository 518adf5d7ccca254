/*
 * Holds typed references to the views of one inflated screen layout, so callers reach its five
 * image views, tool row, RecyclerView and title bar through final fields instead of repeated
 * lookups. Either inflate overload builds the view tree from the layout resource and hands its
 * root to bind. bind finds each child by ID and passes them with the root to the constructor, and
 * getRoot returns that root. An object returned by bind has every field non-null, because bind
 * throws a NullPointerException naming the first view it cannot find.
 */
package com.midenix.ms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ttttttt.R;

import com.midenix.ms.view.CustomTitleBar;

public final class ActivityFolderDetailsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEmptyShow;

  @NonNull
  public final ImageView ivExport;

  @NonNull
  public final ImageView ivImport;

  @NonNull
  public final ImageView ivMove;

  @NonNull
  public final LinearLayout llTools;

  @NonNull
  public final RecyclerView rvVideo;

  @NonNull
  public final CustomTitleBar titleBar;

  public ActivityFolderDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDelete, @NonNull ImageView ivEmptyShow, @NonNull ImageView ivExport,
      @NonNull ImageView ivImport, @NonNull ImageView ivMove, @NonNull LinearLayout llTools,
      @NonNull RecyclerView rvVideo, @NonNull CustomTitleBar titleBar) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivEmptyShow = ivEmptyShow;
    this.ivExport = ivExport;
    this.ivImport = ivImport;
    this.ivMove = ivMove;
    this.llTools = llTools;
    this.rvVideo = rvVideo;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFolderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFolderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root rather than
    // the parent. A non-null parent still supplies the root's LayoutParams, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.ctbuf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFolderDetailsBinding bind(@NonNull View rootView) {
    // The exception names the field of the first required view that is missing.
    String missingId;
    // Each step stores a field name before its lookup. A null result breaks out of the labeled
    // block, skipping the later lookups and the return, and reaches the throw. For example, with
    // ivExport absent the message ends in ivExport, and ivImport through titleBar are never
    // searched for.
    missingId: {
      missingId = "ivDelete";
      ImageView ivDelete = rootView.findViewById(R.id.irhbfm);
      if (ivDelete == null) {
        break missingId;
      }

      missingId = "ivEmptyShow";
      ImageView ivEmptyShow = rootView.findViewById(R.id.zhrmfq);
      if (ivEmptyShow == null) {
        break missingId;
      }

      missingId = "ivExport";
      ImageView ivExport = rootView.findViewById(R.id.jvdzfr);
      if (ivExport == null) {
        break missingId;
      }

      missingId = "ivImport";
      ImageView ivImport = rootView.findViewById(R.id.erqnfw);
      if (ivImport == null) {
        break missingId;
      }

      missingId = "ivMove";
      ImageView ivMove = rootView.findViewById(R.id.tkffg3);
      if (ivMove == null) {
        break missingId;
      }

      missingId = "llTools";
      LinearLayout llTools = rootView.findViewById(R.id.xvidh4);
      if (llTools == null) {
        break missingId;
      }

      missingId = "rvVideo";
      RecyclerView rvVideo = rootView.findViewById(R.id.ikgake);
      if (rvVideo == null) {
        break missingId;
      }

      missingId = "titleBar";
      CustomTitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // The cast expects the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here even after all eight children were found.
      return new ActivityFolderDetailsBinding((RelativeLayout) rootView, ivDelete, ivEmptyShow,
          ivExport, ivImport, ivMove, llTools, rvVideo, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
