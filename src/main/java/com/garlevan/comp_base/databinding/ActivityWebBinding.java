/*
 * Inflates or binds the web page's title-bar layout and keeps typed references to its back image
 * and title text. Both inflate overloads go through bind, which looks up each required child by id
 * and throws if one is absent, so a caller holding the binding never checks for null. getRoot
 * hands back the LinearLayout root for setContentView or for attaching.
 */
package com.garlevan.comp_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlevan.comp_base.R;

/**
 * Binding for activity_web: the title bar (imgBack, tv). The WebFragment declared in the layout is
 * found through the fragment manager, not here.
 */
public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView tv;

  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind sees the layout's own root rather than the parent;
    // attaching happens separately, and only when asked.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast.
      return new ActivityWebBinding((LinearLayout) rootView, imgBack, tv);
    }
    // id still holds the child that failed, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
