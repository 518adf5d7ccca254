/*
 * Binds a LinearLayout root holding a BottomNavigationView and a ViewPager. inflate creates the
 * tree and calls bind, which requires both children and throws a NullPointerException naming
 * whichever is missing first.
 */
package com.midenix.ms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import app.ttttttt.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final ViewPager viewPager;

  public ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView navigation, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.navigation = navigation;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand when asked, so the returned view is
    // the layout root in both cases.
    View root = inflater.inflate(R.layout.ggzjk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The exception names the field of the first required view that is missing.
    String missingId;
    // navigation is checked before viewPager, so if both are missing the message names navigation
    // only.
    missingId: {
      missingId = "navigation";
      BottomNavigationView navigation = rootView.findViewById(R.id.mkmpil);
      if (navigation == null) {
        break missingId;
      }

      missingId = "viewPager";
      ViewPager viewPager = rootView.findViewById(R.id.uzuozh);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type throws
      // ClassCastException here.
      return new ActivityMainBinding((LinearLayout) rootView, navigation, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
