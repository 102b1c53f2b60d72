/*
 * Binds the report-list dialog layout and exposes its RelativeLayout root, a RecyclerView, a
 * LinearLayout and a cancel TextView. Both inflate overloads end in bind, which looks up each
 * child by ID in a fixed order and passes them all to the private constructor. A returned instance
 * therefore has every field set; otherwise bind throws.
 */
package com.garlevan.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlevan.social.R;

public final class DialogReportListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView dialogList;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvCancel;

  private DialogReportListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView dialogList, @NonNull LinearLayout llContent,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.dialogList = dialogList;
    this.llContent = llContent;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportListBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a view that is not attached; use the three-argument overload to add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the addView below is the only way the view gets
    // attached. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_report_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      // Lookups run in the order dialogList, llContent, tvCancel. The first one that returns null
      // skips the rest.
      id = R.id.dialogList;
      RecyclerView dialogList = ViewBindings.findChildViewById(rootView, id);
      if (dialogList == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new DialogReportListBinding((RelativeLayout) rootView, dialogList, llContent,
          tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
