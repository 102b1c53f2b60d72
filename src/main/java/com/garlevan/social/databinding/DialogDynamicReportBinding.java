/*
 * Gives typed access to the cancel button and four report entries of dialog_dynamic_report. Both
 * inflate overloads inflate the layout and hand the root to bind. bind checks five ids in a fixed
 * order, tvCancel and then tvReport1 to tvReport4, and it either builds the binding with all five
 * or throws naming the first that is absent.
 */
package com.garlevan.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlevan.social.R;

/**
 * Binding for dialog_dynamic_report: four report reasons and a cancel button.
 */
public final class DialogDynamicReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvReport1;

  @NonNull
  public final TextView tvReport2;

  @NonNull
  public final TextView tvReport3;

  @NonNull
  public final TextView tvReport4;

  private DialogDynamicReportBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvReport1, @NonNull TextView tvReport2, @NonNull TextView tvReport3,
      @NonNull TextView tvReport4) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvReport1 = tvReport1;
    this.tvReport2 = tvReport2;
    this.tvReport3 = tvReport3;
    this.tvReport4 = tvReport4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDynamicReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDynamicReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and false gives the root the parent's layout params without attaching
    // it; attachToParent true then adds it, and a null parent in that case throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_dynamic_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDynamicReportBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      // tvCancel is checked before the report entries, so a layout lacking both it and a report
      // entry reports tvCancel.
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvReport1;
      TextView tvReport1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReport1 == null) {
        break missingId;
      }

      id = R.id.tvReport2;
      TextView tvReport2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReport2 == null) {
        break missingId;
      }

      id = R.id.tvReport3;
      TextView tvReport3 = ViewBindings.findChildViewById(rootView, id);
      if (tvReport3 == null) {
        break missingId;
      }

      // Example: if tvReport3 is absent, tvCancel, tvReport1 and tvReport2 are found and then
      // discarded, and the break leaves id at R.id.tvReport3; tvReport4 is never looked up.
      id = R.id.tvReport4;
      TextView tvReport4 = ViewBindings.findChildViewById(rootView, id);
      if (tvReport4 == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root is cast to LinearLayout, so another
      // root class throws ClassCastException here.
      return new DialogDynamicReportBinding((LinearLayout) rootView, tvCancel, tvReport1, tvReport2,
          tvReport3, tvReport4);
    }
    // getResourceName turns the saved id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
