/*
 * Binds the R.layout.idwtan layout: a RelativeLayout root holding two ImageViews, an inner
 * RelativeLayout and a TextView. inflate builds the tree, and bind looks up the four children by
 * ID. bind builds the binding only when every lookup succeeds; otherwise it throws
 * NullPointerException naming the first view not found.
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

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivConnect;

  @NonNull
  public final ImageView ivDeviceType;

  @NonNull
  public final RelativeLayout llMain;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Stores the views as given without checking them; only bind ensures they are non-null and found
   * under one root.
   */
  public ItemDeviceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivConnect,
      @NonNull ImageView ivDeviceType, @NonNull RelativeLayout llMain,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivConnect = ivConnect;
    this.ivDeviceType = ivDeviceType;
    this.llMain = llMain;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachToParent decides below whether the
    // root is added to it.
    View root = inflater.inflate(R.layout.idwtan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups go ivConnect, ivDeviceType, llMain, tvDeviceName, and the first null breaks out with
    // its name in missingId.
    missingId: {
      missingId = "ivConnect";
      ImageView ivConnect = rootView.findViewById(R.id.hfnkfi);
      if (ivConnect == null) {
        break missingId;
      }

      missingId = "ivDeviceType";
      ImageView ivDeviceType = rootView.findViewById(R.id.ljdtfo);
      if (ivDeviceType == null) {
        break missingId;
      }

      missingId = "llMain";
      // R.id.wbmgh0 is the same constant the picture and video item bindings use for llMain.
      RelativeLayout llMain = rootView.findViewById(R.id.wbmgh0);
      if (llMain == null) {
        break missingId;
      }

      missingId = "tvDeviceName";
      TextView tvDeviceName = rootView.findViewById(R.id.xstcyt);
      if (tvDeviceName == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, even when all four children
      // are present.
      return new ItemDeviceBinding((RelativeLayout) rootView, ivConnect, ivDeviceType, llMain,
          tvDeviceName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
