/*
 * Gives typed access to the two text inputs and two buttons of dialog_add_website. Both inflate
 * overloads inflate the layout and pass the root to bind. bind checks etWebSite, etWebSiteName,
 * tvCancel and tvSure in that order, and it either builds the binding with all four or throws
 * naming the first absent id.
 */
package com.garlevan.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlevan.social.R;

/**
 * Binding for dialog_add_website. Every field is non-null once bind returns.
 */
public final class DialogAddWebsiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etWebSite;

  @NonNull
  public final EditText etWebSiteName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  private DialogAddWebsiteBinding(@NonNull LinearLayout rootView, @NonNull EditText etWebSite,
      @NonNull EditText etWebSiteName, @NonNull TextView tvCancel, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.etWebSite = etWebSite;
    this.etWebSiteName = etWebSiteName;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddWebsiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddWebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for its layout params but left detached; only
    // attachToParent true adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_website, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddWebsiteBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      // The lookup searches the root's descendants by id. The field type is asserted on
      // assignment, so a view of another class under this id throws ClassCastException rather than
      // yielding null.
      id = R.id.etWebSite;
      EditText etWebSite = ViewBindings.findChildViewById(rootView, id);
      if (etWebSite == null) {
        break missingId;
      }

      id = R.id.etWebSiteName;
      EditText etWebSiteName = ViewBindings.findChildViewById(rootView, id);
      if (etWebSiteName == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root itself is cast to LinearLayout.
      return new DialogAddWebsiteBinding((LinearLayout) rootView, etWebSite, etWebSiteName,
          tvCancel, tvSure);
    }
    // Example: if only tvSure is missing, the first three views are found and dropped, id is
    // R.id.tvSure, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
