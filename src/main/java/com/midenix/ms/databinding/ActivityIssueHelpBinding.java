/*
 * Gives typed access to a screen layout with two text inputs, an image view, a nested
 * RelativeLayout, the title bar and a text view. inflate builds the tree from the layout resource
 * and calls bind. bind searches for the six children in the order the fields are declared, and the
 * constructor stores them with the root. Because bind stops at the first absent view, an object it
 * returns holds no null field, while a layout missing one view yields a NullPointerException
 * instead.
 */
package com.midenix.ms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ttttttt.R;

import com.midenix.ms.view.CustomTitleBar;

public final class ActivityIssueHelpBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText etInputContact;

  @NonNull
  public final EditText etInputSuggestion;

  @NonNull
  public final ImageView ivCommit;

  @NonNull
  public final RelativeLayout rlProblem;

  @NonNull
  public final CustomTitleBar titleBar;

  @NonNull
  public final TextView tvCount;

  public ActivityIssueHelpBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etInputContact, @NonNull EditText etInputSuggestion,
      @NonNull ImageView ivCommit, @NonNull RelativeLayout rlProblem,
      @NonNull CustomTitleBar titleBar, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.etInputContact = etInputContact;
    this.etInputSuggestion = etInputSuggestion;
    this.ivCommit = ivCommit;
    this.rlProblem = rlProblem;
    this.titleBar = titleBar;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIssueHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIssueHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for LayoutParams. Passing attachToRoot false keeps the return
    // value the inflated root, which bind needs as its search root.
    View root = inflater.inflate(R.layout.whgxi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIssueHelpBinding bind(@NonNull View rootView) {
    // The exception names the field of the first required view that is missing.
    String missingId;
    // Example: if etInputContact is found but etInputSuggestion is not, missingId has just been
    // set to etInputSuggestion. The break then skips ivCommit through tvCount, and the message
    // reads Missing required view with ID: etInputSuggestion.
    missingId: {
      missingId = "etInputContact";
      EditText etInputContact = rootView.findViewById(R.id.sdnwe8);
      if (etInputContact == null) {
        break missingId;
      }

      missingId = "etInputSuggestion";
      EditText etInputSuggestion = rootView.findViewById(R.id.prlsea);
      if (etInputSuggestion == null) {
        break missingId;
      }

      missingId = "ivCommit";
      ImageView ivCommit = rootView.findViewById(R.id.edydfg);
      if (ivCommit == null) {
        break missingId;
      }

      missingId = "rlProblem";
      RelativeLayout rlProblem = rootView.findViewById(R.id.nmskk4);
      if (rlProblem == null) {
        break missingId;
      }

      missingId = "titleBar";
      CustomTitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tvCount";
      TextView tvCount = rootView.findViewById(R.id.jtnyyq);
      if (tvCount == null) {
        break missingId;
      }

      // rlProblem is a RelativeLayout like the root, but the two are distinct: the root comes from
      // the cast here, the child from its own lookup.
      return new ActivityIssueHelpBinding((RelativeLayout) rootView, etInputContact,
          etInputSuggestion, ivCommit, rlProblem, titleBar, tvCount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
