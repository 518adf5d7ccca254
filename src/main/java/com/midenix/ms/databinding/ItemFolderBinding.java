/*
 * Binds the R.layout.scqaao layout: a RelativeLayout root holding a RoundImageView, five
 * ImageViews, two inner RelativeLayouts and a TextView. inflate builds the tree and hands its root
 * to bind, which resolves the nine children by ID in field order. bind returns a binding only when
 * all nine are found, so every public field is non-null; otherwise it throws, naming the first
 * absent view.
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

/**
 * Fields are public and final, so callers read the views directly and cannot replace them once the
 * binding is built.
 */
public final class ItemFolderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundImageView ivCover;

  @NonNull
  public final ImageView ivDeleteFolder;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivRename;

  @NonNull
  public final ImageView ivSetCover;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlTools;

  @NonNull
  public final TextView tvName;

  public ItemFolderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull RoundImageView ivCover, @NonNull ImageView ivDeleteFolder,
      @NonNull ImageView ivMore, @NonNull ImageView ivRename, @NonNull ImageView ivSetCover,
      @NonNull RelativeLayout rlMain, @NonNull RelativeLayout rlTools, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.ivDeleteFolder = ivDeleteFolder;
    this.ivMore = ivMore;
    this.ivRename = ivRename;
    this.ivSetCover = ivSetCover;
    this.rlMain = rlMain;
    this.rlTools = rlTools;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached, without layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the layout's root as the returned view while
    // still applying the parent's layout parameters.
    View root = inflater.inflate(R.layout.scqaao, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFolderBinding bind(@NonNull View rootView) {
    String missingId;
    // A break from any of the nine checks skips the remaining lookups and leaves missingId on that
    // view's name.
    missingId: {
      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.nvzrff);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "ivCover";
      // ivCover must resolve to a RoundImageView or a subclass. A view of another type makes this
      // assignment throw ClassCastException instead of the missing-view error.
      RoundImageView ivCover = rootView.findViewById(R.id.chlpfl);
      if (ivCover == null) {
        break missingId;
      }

      missingId = "ivDeleteFolder";
      ImageView ivDeleteFolder = rootView.findViewById(R.id.uodzfn);
      if (ivDeleteFolder == null) {
        break missingId;
      }

      missingId = "ivMore";
      ImageView ivMore = rootView.findViewById(R.id.dnwxg2);
      if (ivMore == null) {
        break missingId;
      }

      missingId = "ivRename";
      ImageView ivRename = rootView.findViewById(R.id.vvmfga);
      if (ivRename == null) {
        break missingId;
      }

      missingId = "ivSetCover";
      ImageView ivSetCover = rootView.findViewById(R.id.zyoagd);
      if (ivSetCover == null) {
        break missingId;
      }

      missingId = "rlMain";
      RelativeLayout rlMain = rootView.findViewById(R.id.wpjujy);
      if (rlMain == null) {
        break missingId;
      }

      missingId = "rlTools";
      RelativeLayout rlTools = rootView.findViewById(R.id.rqlxk6);
      if (rlTools == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.fbiyz1);
      if (tvName == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout for this cast to succeed.
      return new ItemFolderBinding((RelativeLayout) rootView, ivClose, ivCover, ivDeleteFolder,
          ivMore, ivRename, ivSetCover, rlMain, rlTools, tvName);
    }
    // Reached only by break. For example, if ivMore is absent, the message ends in "ivMore" and
    // the five lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
