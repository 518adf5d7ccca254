/*
 * Binds one inflated layout by holding references to its root and twenty-four child views: a
 * frame, eight image views, seven plain separator-typed views and eight relative layouts. The
 * inflate overloads turn the layout resource into a view tree and pass the root to bind. bind
 * resolves each child by id in declaration order, stops at the first one not found, and otherwise
 * builds an instance whose references never change.
 */
package com.midenix.ms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ttttttt.R;

public final class FragmentAboutBinding implements ViewBinding {
  /**
   * The tree's top-level view, cast to RelativeLayout in bind; a root of any other class fails
   * there with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Looked up with the same id constant as flAd in the other bindings, so each of these layouts
   * must carry a FrameLayout under that id.
   */
  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivChangePwd;

  @NonNull
  public final ImageView ivInstructions;

  @NonNull
  public final ImageView ivIssue;

  @NonNull
  public final ImageView ivManager;

  @NonNull
  public final ImageView ivPrivacy;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final ImageView ivYinsiIcon;

  /**
   * The line fields are typed as plain View, so a view of any class with the matching id satisfies
   * the lookup without a cast failure.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  /**
   * The binding covers only the ids searched in bind; a view without one of those ids in the
   * layout gets no field.
   */
  @NonNull
  public final View line8;

  @NonNull
  public final RelativeLayout rlChangePwd;

  @NonNull
  public final RelativeLayout rlInstructions;

  @NonNull
  public final RelativeLayout rlIssue;

  @NonNull
  public final RelativeLayout rlManager;

  @NonNull
  public final RelativeLayout rlPrivacy;

  @NonNull
  public final RelativeLayout rlTools;

  @NonNull
  public final RelativeLayout rlUser;

  @NonNull
  public final RelativeLayout rlYinsi;

  /**
   * All twenty-five arguments are positional and many share a type, so swapping two ImageView or
   * RelativeLayout arguments still compiles but crosses the references.
   */
  public FragmentAboutBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flAd,
      @NonNull ImageView ivChangePwd, @NonNull ImageView ivInstructions, @NonNull ImageView ivIssue,
      @NonNull ImageView ivManager, @NonNull ImageView ivPrivacy, @NonNull ImageView ivTop,
      @NonNull ImageView ivUser, @NonNull ImageView ivYinsiIcon, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line4, @NonNull View line5,
      @NonNull View line6, @NonNull View line8, @NonNull RelativeLayout rlChangePwd,
      @NonNull RelativeLayout rlInstructions, @NonNull RelativeLayout rlIssue,
      @NonNull RelativeLayout rlManager, @NonNull RelativeLayout rlPrivacy,
      @NonNull RelativeLayout rlTools, @NonNull RelativeLayout rlUser,
      @NonNull RelativeLayout rlYinsi) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.ivChangePwd = ivChangePwd;
    this.ivInstructions = ivInstructions;
    this.ivIssue = ivIssue;
    this.ivManager = ivManager;
    this.ivPrivacy = ivPrivacy;
    this.ivTop = ivTop;
    this.ivUser = ivUser;
    this.ivYinsiIcon = ivYinsiIcon;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line8 = line8;
    this.rlChangePwd = rlChangePwd;
    this.rlInstructions = rlInstructions;
    this.rlIssue = rlIssue;
    this.rlManager = rlManager;
    this.rlPrivacy = rlPrivacy;
    this.rlTools = rlTools;
    this.rlUser = rlUser;
    this.rlYinsi = rlYinsi;
  }

  /**
   * Returns the root given to the constructor, which satisfies the ViewBinding contract.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is inflated without layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always passed as false to the inflater; the parent only supplies layout params,
    // and attaching happens explicitly below.
    View root = inflater.inflate(R.layout.xepeaf, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // On the first missing view, its field name is reported in the exception.
    String missingName;
    // The labeled block lets any failed lookup jump straight to the throw; missingName is set
    // before each search so it names the view that broke out.
    missingId: {
      missingName = "flAd";
      FrameLayout flAd = rootView.findViewById(R.id.yswrep);
      if (flAd == null) {
        break missingId;
      }

      missingName = "ivChangePwd";
      // findViewById is generic, so a view found under this id but not an ImageView throws
      // ClassCastException at this assignment instead of breaking out.
      ImageView ivChangePwd = rootView.findViewById(R.id.xkvtfd);
      if (ivChangePwd == null) {
        break missingId;
      }

      missingName = "ivInstructions";
      ImageView ivInstructions = rootView.findViewById(R.id.qkccfx);
      if (ivInstructions == null) {
        break missingId;
      }

      missingName = "ivIssue";
      ImageView ivIssue = rootView.findViewById(R.id.jxtffy);
      if (ivIssue == null) {
        break missingId;
      }

      missingName = "ivManager";
      ImageView ivManager = rootView.findViewById(R.id.aoadg0);
      if (ivManager == null) {
        break missingId;
      }

      missingName = "ivPrivacy";
      ImageView ivPrivacy = rootView.findViewById(R.id.zynsg7);
      if (ivPrivacy == null) {
        break missingId;
      }

      missingName = "ivTop";
      ImageView ivTop = rootView.findViewById(R.id.kufhgf);
      if (ivTop == null) {
        break missingId;
      }

      missingName = "ivUser";
      ImageView ivUser = rootView.findViewById(R.id.hwjqgg);
      if (ivUser == null) {
        break missingId;
      }

      missingName = "ivYinsiIcon";
      ImageView ivYinsiIcon = rootView.findViewById(R.id.qurvgi);
      if (ivYinsiIcon == null) {
        break missingId;
      }

      missingName = "line1";
      // Assigned to plain View, so no cast can fail for this lookup; only an absent id ends the
      // block.
      View line1 = rootView.findViewById(R.id.vpergp);
      if (line1 == null) {
        break missingId;
      }

      missingName = "line2";
      View line2 = rootView.findViewById(R.id.hlmpgq);
      if (line2 == null) {
        break missingId;
      }

      missingName = "line3";
      View line3 = rootView.findViewById(R.id.sbclgr);
      if (line3 == null) {
        break missingId;
      }

      missingName = "line4";
      View line4 = rootView.findViewById(R.id.yfwugs);
      if (line4 == null) {
        break missingId;
      }

      missingName = "line5";
      View line5 = rootView.findViewById(R.id.smsrgt);
      if (line5 == null) {
        break missingId;
      }

      missingName = "line6";
      View line6 = rootView.findViewById(R.id.wzaugu);
      if (line6 == null) {
        break missingId;
      }

      missingName = "line8";
      View line8 = rootView.findViewById(R.id.hwutgv);
      if (line8 == null) {
        break missingId;
      }

      missingName = "rlChangePwd";
      RelativeLayout rlChangePwd = rootView.findViewById(R.id.sccmjp);
      if (rlChangePwd == null) {
        break missingId;
      }

      missingName = "rlInstructions";
      RelativeLayout rlInstructions = rootView.findViewById(R.id.zgyvjv);
      if (rlInstructions == null) {
        break missingId;
      }

      missingName = "rlIssue";
      RelativeLayout rlIssue = rootView.findViewById(R.id.sfcujw);
      if (rlIssue == null) {
        break missingId;
      }

      missingName = "rlManager";
      RelativeLayout rlManager = rootView.findViewById(R.id.felvjz);
      if (rlManager == null) {
        break missingId;
      }

      missingName = "rlPrivacy";
      RelativeLayout rlPrivacy = rootView.findViewById(R.id.kdowk3);
      if (rlPrivacy == null) {
        break missingId;
      }

      missingName = "rlTools";
      RelativeLayout rlTools = rootView.findViewById(R.id.rqlxk6);
      if (rlTools == null) {
        break missingId;
      }

      missingName = "rlUser";
      RelativeLayout rlUser = rootView.findViewById(R.id.mnftk7);
      if (rlUser == null) {
        break missingId;
      }

      missingName = "rlYinsi";
      RelativeLayout rlYinsi = rootView.findViewById(R.id.hvdxk8);
      if (rlYinsi == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups returned a view, so no field of the new
      // instance is null.
      return new FragmentAboutBinding((RelativeLayout) rootView, flAd, ivChangePwd, ivInstructions,
          ivIssue, ivManager, ivPrivacy, ivTop, ivUser, ivYinsiIcon, line1, line2, line3, line4,
          line5, line6, line8, rlChangePwd, rlInstructions, rlIssue, rlManager, rlPrivacy, rlTools,
          rlUser, rlYinsi);
    }
    // Reports the field name, not the numeric id, despite the message text; for example, a layout
    // lacking only the rlYinsi view yields a message ending in "rlYinsi".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
