/*
 * Binds the dialog_usernotifactionagain layout to a ConstraintLayout root and four children: one
 * ImageView and three TextViews. Either inflate overload inflates the layout and delegates to
 * bind. bind resolves each child by ID and either returns a fully populated binding or throws,
 * naming the first child it could not find.
 */
package com.garlevan.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlevan.social.R;

public final class DialogUsernotifactionagainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvLogOut;

  private DialogUsernotifactionagainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBg, @NonNull TextView tv1, @NonNull TextView tvAgree,
      @NonNull TextView tvLogOut) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.tv1 = tv1;
    this.tvAgree = tvAgree;
    this.tvLogOut = tvLogOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUsernotifactionagainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUsernotifactionagainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; attaching is done by the addView call below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_usernotifactionagain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUsernotifactionagainBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id still set
    // to the ID that failed, with no extra flag or nested ifs.
    missingId: {
      id = R.id.imgBg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvLogOut;
      TextView tvLogOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOut == null) {
        break missingId;
      }

      // Reaching this line means all four lookups returned non-null values, which the @NonNull
      // fields rely on. The ConstraintLayout cast can still throw if the root is of another type.
      return new DialogUsernotifactionagainBinding((ConstraintLayout) rootView, imgBg, tv1, tvAgree,
          tvLogOut);
    }
    // getResourceName turns the numeric ID into its package:id/name string, so the message names
    // the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
