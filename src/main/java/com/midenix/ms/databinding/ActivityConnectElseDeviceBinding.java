/*
 * Binds the connect-other-device layout, whose RelativeLayout root holds a refresh icon, a
 * no-device panel, a device ListView and a title bar. inflate builds the layout and passes the
 * root to bind. bind looks the four views up in order and throws a NullPointerException naming the
 * first missing one. The constructor stores them in final fields for the screen to use.
 */
package com.midenix.ms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ttttttt.R;

import com.midenix.ms.view.CustomTitleBar;

public final class ActivityConnectElseDeviceBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the layout root to RelativeLayout, so a different root
   * type fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout llNoDevice;

  @NonNull
  public final ListView lvDevice;

  @NonNull
  public final CustomTitleBar titleBar;

  public ActivityConnectElseDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRefresh, @NonNull LinearLayout llNoDevice, @NonNull ListView lvDevice,
      @NonNull CustomTitleBar titleBar) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.llNoDevice = llNoDevice;
    this.lvDevice = lvDevice;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectElseDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectElseDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. The root is added to the parent only if requested, and
    // a null parent in that case throws in addView.
    View root = inflater.inflate(R.layout.dcbad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectElseDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Name of the first required view that was not found
    String name;
    // Order matters only for the error: if ivRefresh and lvDevice are both missing, the message
    // names ivRefresh.
    missingId: {
      id = R.id.ilhjg_;
      name = "ivRefresh";
      ImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.tcgrh1;
      name = "llNoDevice";
      LinearLayout llNoDevice = rootView.findViewById(id);
      if (llNoDevice == null) {
        break missingId;
      }

      id = R.id.wapgha;
      name = "lvDevice";
      ListView lvDevice = rootView.findViewById(id);
      if (lvDevice == null) {
        break missingId;
      }

      id = R.id.title_bar;
      name = "titleBar";
      CustomTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityConnectElseDeviceBinding((RelativeLayout) rootView, ivRefresh, llNoDevice,
          lvDevice, titleBar);
    }
    // For example, a layout without the device list breaks at the third check and reports "Missing
    // required view with ID: lvDevice".
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
