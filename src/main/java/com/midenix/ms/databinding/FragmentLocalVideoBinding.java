/*
 * Binds one inflated layout by holding references to its root and seventeen child views, among
 * them a ListView and a RecyclerView. The inflate overloads build the view tree from the layout
 * resource and pass its root to bind. bind resolves each child by id in declaration order and
 * returns an instance only if none is missing; otherwise it throws naming the first absent field.
 * The references are final, so the binding always points into the tree it was built from.
 */
package com.midenix.ms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ttttttt.R;

public final class FragmentLocalVideoBinding implements ViewBinding {
  /**
   * bind casts the root it is given to RelativeLayout, so a root of another class fails before
   * construction.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Uses the same id constant as flAd in the other two bindings.
   */
  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivConnectElse;

  @NonNull
  public final ImageView ivEmptyShow;

  @NonNull
  public final ImageView ivGrantPermission;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivSearchDevice;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llGrantPermission;

  @NonNull
  public final LinearLayout llNoDevice;

  @NonNull
  public final LinearLayout llSearchDevice;

  /**
   * Only the ListView itself is bound; no adapter is set by this class, so it shows nothing until
   * a caller supplies one.
   */
  @NonNull
  public final ListView lvDevice;

  @NonNull
  public final RelativeLayout rlDevice;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Bound as a bare RecyclerView; the layout manager and adapter are left to the caller.
   */
  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvDeviceManagement;

  @NonNull
  public final TextView tvLocalVideo;

  @NonNull
  public final TextView tvUsed;

  /**
   * Arguments are positional and several share a type, so passing two ImageViews or LinearLayouts
   * in swapped order compiles but crosses the fields.
   */
  public FragmentLocalVideoBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flAd,
      @NonNull ImageView ivConnectElse, @NonNull ImageView ivEmptyShow,
      @NonNull ImageView ivGrantPermission, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivSearchDevice, @NonNull ImageView ivTop,
      @NonNull LinearLayout llGrantPermission, @NonNull LinearLayout llNoDevice,
      @NonNull LinearLayout llSearchDevice, @NonNull ListView lvDevice,
      @NonNull RelativeLayout rlDevice, @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rvData,
      @NonNull TextView tvDeviceManagement, @NonNull TextView tvLocalVideo,
      @NonNull TextView tvUsed) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.ivConnectElse = ivConnectElse;
    this.ivEmptyShow = ivEmptyShow;
    this.ivGrantPermission = ivGrantPermission;
    this.ivRefresh = ivRefresh;
    this.ivSearchDevice = ivSearchDevice;
    this.ivTop = ivTop;
    this.llGrantPermission = llGrantPermission;
    this.llNoDevice = llNoDevice;
    this.llSearchDevice = llSearchDevice;
    this.lvDevice = lvDevice;
    this.rlDevice = rlDevice;
    this.rlTitle = rlTitle;
    this.rvData = rvData;
    this.tvDeviceManagement = tvDeviceManagement;
    this.tvLocalVideo = tvLocalVideo;
    this.tvUsed = tvUsed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root stored at construction, satisfying the ViewBinding contract.
    return rootView;
  }

  @NonNull
  public static FragmentLocalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and attachToParent false, so
    // the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; the false flag keeps the
    // inflater from attaching it.
    View root = inflater.inflate(R.layout.jflaag, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must not be null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalVideoBinding bind(@NonNull View rootView) {
    // On the first missing view, its field name is reported in the exception.
    String missingName;
    // missingName always holds the field currently being searched, so breaking out of this block
    // reports exactly the first view that was not found.
    missingId: {
      missingName = "flAd";
      FrameLayout flAd = rootView.findViewById(R.id.yswrep);
      if (flAd == null) {
        break missingId;
      }

      missingName = "ivConnectElse";
      ImageView ivConnectElse = rootView.findViewById(R.id.daiofj);
      if (ivConnectElse == null) {
        break missingId;
      }

      missingName = "ivEmptyShow";
      ImageView ivEmptyShow = rootView.findViewById(R.id.zhrmfq);
      if (ivEmptyShow == null) {
        break missingId;
      }

      missingName = "ivGrantPermission";
      ImageView ivGrantPermission = rootView.findViewById(R.id.ncljfs);
      if (ivGrantPermission == null) {
        break missingId;
      }

      missingName = "ivRefresh";
      // A view found under this id but of a class other than ImageView throws ClassCastException
      // here instead of breaking out.
      ImageView ivRefresh = rootView.findViewById(R.id.ilhjg_);
      if (ivRefresh == null) {
        break missingId;
      }

      missingName = "ivSearchDevice";
      ImageView ivSearchDevice = rootView.findViewById(R.id.cxpegc);
      if (ivSearchDevice == null) {
        break missingId;
      }

      missingName = "ivTop";
      // The same id constant is bound as ivTop in the about screen binding.
      ImageView ivTop = rootView.findViewById(R.id.kufhgf);
      if (ivTop == null) {
        break missingId;
      }

      missingName = "llGrantPermission";
      LinearLayout llGrantPermission = rootView.findViewById(R.id.hcfzgx);
      if (llGrantPermission == null) {
        break missingId;
      }

      missingName = "llNoDevice";
      LinearLayout llNoDevice = rootView.findViewById(R.id.tcgrh1);
      if (llNoDevice == null) {
        break missingId;
      }

      missingName = "llSearchDevice";
      LinearLayout llSearchDevice = rootView.findViewById(R.id.wliih2);
      if (llSearchDevice == null) {
        break missingId;
      }

      missingName = "lvDevice";
      // Requires a ListView subclass under this id; a RecyclerView found here would fail the cast.
      ListView lvDevice = rootView.findViewById(R.id.wapgha);
      if (lvDevice == null) {
        break missingId;
      }

      missingName = "rlDevice";
      RelativeLayout rlDevice = rootView.findViewById(R.id.vlhbjq);
      if (rlDevice == null) {
        break missingId;
      }

      missingName = "rlTitle";
      RelativeLayout rlTitle = rootView.findViewById(R.id.clwfk5);
      if (rlTitle == null) {
        break missingId;
      }

      missingName = "rvData";
      RecyclerView rvData = rootView.findViewById(R.id.xshjkb);
      if (rvData == null) {
        break missingId;
      }

      missingName = "tvDeviceManagement";
      TextView tvDeviceManagement = rootView.findViewById(R.id.zseuys);
      if (tvDeviceManagement == null) {
        break missingId;
      }

      missingName = "tvLocalVideo";
      TextView tvLocalVideo = rootView.findViewById(R.id.boewyz);
      if (tvLocalVideo == null) {
        break missingId;
      }

      missingName = "tvUsed";
      TextView tvUsed = rootView.findViewById(R.id.cmrlz7);
      if (tvUsed == null) {
        break missingId;
      }

      // Runs only after all seventeen lookups succeeded, so the new instance holds no null field.
      return new FragmentLocalVideoBinding((RelativeLayout) rootView, flAd, ivConnectElse,
          ivEmptyShow, ivGrantPermission, ivRefresh, ivSearchDevice, ivTop, llGrantPermission,
          llNoDevice, llSearchDevice, lvDevice, rlDevice, rlTitle, rvData, tvDeviceManagement,
          tvLocalVideo, tvUsed);
    }
    // The message carries the field name recorded above, for example "tvUsed" if only the last
    // lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
