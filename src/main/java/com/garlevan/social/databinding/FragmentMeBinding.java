/*
 * Binds the fragment_me layout: a ConstraintLayout root with three ImageViews, five LinearLayouts
 * and three TextViews, each kept as a final public field. Either inflate overload inflates the
 * layout and delegates to bind. bind resolves all eleven children by ID in declaration order and
 * passes them to the private constructor, which only stores them. If any lookup returns null, bind
 * throws before any instance exists, so callers never see a null field.
 */
package com.garlevan.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlevan.social.R;

public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each view field is assigned once in the constructor from a lookup in bind, and the binding
   * never replaces it.
   */
  @NonNull
  public final ImageView imBG;

  @NonNull
  public final ImageView imgBgg;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llEditPassword;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final TextView tvID;

  @NonNull
  public final TextView tvLogOut;

  @NonNull
  public final TextView tvNikename;

  private FragmentMeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imBG,
      @NonNull ImageView imgBgg, @NonNull ImageView imgHead, @NonNull LinearLayout llClear,
      @NonNull LinearLayout llEdit, @NonNull LinearLayout llEditPassword,
      @NonNull LinearLayout llFeedback, @NonNull LinearLayout llPrivacy, @NonNull TextView tvID,
      @NonNull TextView tvLogOut, @NonNull TextView tvNikename) {
    // Stores the arguments unchecked; the constructor is private, so bind is the only caller, and
    // bind passes only non-null views.
    this.rootView = rootView;
    this.imBG = imBG;
    this.imgBgg = imgBgg;
    this.imgHead = imgHead;
    this.llClear = llClear;
    this.llEdit = llEdit;
    this.llEditPassword = llEditPassword;
    this.llFeedback = llFeedback;
    this.llPrivacy = llPrivacy;
    this.tvID = tvID;
    this.tvLogOut = tvLogOut;
    this.tvNikename = tvNikename;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object that was given to bind; all eleven fields refer to views inside it.
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; the addView below does, when attachToParent is true and
    // parent is not null.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // Eleven lookups run in the order imBG, imgBgg, imgHead, llClear, llEdit, llEditPassword,
    // llFeedback, llPrivacy, tvID, tvLogOut, tvNikename. The first null one jumps to the error
    // path and skips the rest.
    missingId: {
      id = R.id.imBG;
      ImageView imBG = ViewBindings.findChildViewById(rootView, id);
      if (imBG == null) {
        break missingId;
      }

      id = R.id.imgBgg;
      ImageView imgBgg = ViewBindings.findChildViewById(rootView, id);
      if (imgBgg == null) {
        break missingId;
      }

      id = R.id.imgHead;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.llClear;
      LinearLayout llClear = ViewBindings.findChildViewById(rootView, id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.llEdit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      // For example, if llEditPassword is absent, the first five lookups succeed, id becomes
      // R.id.llEditPassword, and the break skips the last five lookups.
      id = R.id.llEditPassword;
      LinearLayout llEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (llEditPassword == null) {
        break missingId;
      }

      id = R.id.llFeedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.llPrivacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.tvID;
      TextView tvID = ViewBindings.findChildViewById(rootView, id);
      if (tvID == null) {
        break missingId;
      }

      id = R.id.tvLogOut;
      TextView tvLogOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOut == null) {
        break missingId;
      }

      id = R.id.tvNikename;
      TextView tvNikename = ViewBindings.findChildViewById(rootView, id);
      if (tvNikename == null) {
        break missingId;
      }

      // Every child is non-null at this point. The root cast still throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new FragmentMeBinding((ConstraintLayout) rootView, imBG, imgBgg, imgHead, llClear,
          llEdit, llEditPassword, llFeedback, llPrivacy, tvID, tvLogOut, tvNikename);
    }
    // Reached only by a break, so id names exactly one missing child, shown in package:id/name
    // form; other missing children after it are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
