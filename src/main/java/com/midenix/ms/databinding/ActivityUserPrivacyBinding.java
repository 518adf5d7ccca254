/*
 * Binds a LinearLayout root with the title bar and a single text view. inflate builds the tree and
 * calls bind, which finds the title bar first and the text view second, and a binding is built
 * only when both are present.
 */
package com.midenix.ms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ttttttt.R;

import com.midenix.ms.view.CustomTitleBar;

public final class ActivityUserPrivacyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomTitleBar titleBar;

  @NonNull
  public final TextView tvContent;

  public ActivityUserPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTitleBar titleBar, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root even when a
    // parent is supplied; that root is what bind searches and stores.
    View root = inflater.inflate(R.layout.ymkbq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserPrivacyBinding bind(@NonNull View rootView) {
    // The exception names the field of the first required view that is missing.
    String missingId;
    missingId: {
      missingId = "titleBar";
      CustomTitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.akqlyp);
      if (tvContent == null) {
        break missingId;
      }

      // The cast to LinearLayout matches the rootView field type. A layout whose root is another
      // type throws ClassCastException here after both lookups succeed.
      return new ActivityUserPrivacyBinding((LinearLayout) rootView, titleBar, tvContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
