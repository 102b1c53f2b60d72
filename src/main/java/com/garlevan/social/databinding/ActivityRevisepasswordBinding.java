/*
 * Gives the password screen typed references to its back image, its two password fields and its
 * confirm text. An instance is built only through bind, reached directly or from either inflate
 * overload. bind resolves back, edOriginPassword, edSurePassword and tvSure in that order and
 * throws on the first absent one, so a layout missing both fields reports only edOriginPassword.
 */
package com.garlevan.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlevan.social.R;

/**
 * Binding for activity_revisepassword. Every field is non-null once bind returns.
 */
public final class ActivityRevisepasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText edOriginPassword;

  @NonNull
  public final EditText edSurePassword;

  @NonNull
  public final TextView tvSure;

  private ActivityRevisepasswordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull EditText edOriginPassword, @NonNull EditText edSurePassword,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.back = back;
    this.edOriginPassword = edOriginPassword;
    this.edSurePassword = edSurePassword;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRevisepasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Used with setContentView: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRevisepasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root take layout params sized for that parent.
    View root = inflater.inflate(R.layout.activity_revisepassword, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRevisepasswordBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // Each lookup overwrites id first, so a break always leaves the id that was not found.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.edOriginPassword;
      EditText edOriginPassword = ViewBindings.findChildViewById(rootView, id);
      if (edOriginPassword == null) {
        break missingId;
      }

      id = R.id.edSurePassword;
      EditText edSurePassword = ViewBindings.findChildViewById(rootView, id);
      if (edSurePassword == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // getRoot will return this same ConstraintLayout; the cast fails for any other root type.
      return new ActivityRevisepasswordBinding((ConstraintLayout) rootView, back, edOriginPassword,
          edSurePassword, tvSure);
    }
    // Runs only after a break; the resource name makes the failing id readable in the crash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
