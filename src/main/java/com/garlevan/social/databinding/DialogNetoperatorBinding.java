/*
 * Gives typed access to the four text buttons of dialog_netoperator, whose root is a
 * RelativeLayout. Both inflate overloads inflate the layout and pass the root to bind. bind looks
 * up tvCancel, tvCopy, tvMore and tvReport in that order, and it returns a binding only when all
 * four exist, otherwise throwing with the first absent id's name.
 */
package com.garlevan.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlevan.social.R;

/**
 * Binding for dialog_netoperator, the action sheet of one search result.
 */
public final class DialogNetoperatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvReport;

  private DialogNetoperatorBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvCopy, @NonNull TextView tvMore, @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvCopy = tvCopy;
    this.tvMore = tvMore;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNetoperatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNetoperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params; attaching is the separate addView below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_netoperator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNetoperatorBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      // Each lookup searches below the root by id, and the assignment asserts the TextView type,
      // so a view of another class under this id throws ClassCastException.
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, matching getRoot's return type; any other root class
      // throws ClassCastException here.
      return new DialogNetoperatorBinding((RelativeLayout) rootView, tvCancel, tvCopy, tvMore,
          tvReport);
    }
    // Example: with tvMore absent, id is R.id.tvMore when the block exits, and the message ends in
    // its package:id/tvMore name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
