/*
 * Gives typed access to the single tvText view of fragment_viewpager under a FrameLayout root.
 * Both inflate overloads inflate the layout and pass the root to bind. bind returns a binding only
 * when tvText is found, otherwise it throws with that id's name.
 */
package com.garlevan.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlevan.social.R;

/**
 * Binding for fragment_viewpager. Every field is non-null once bind returns.
 */
public final class FragmentViewpagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvText;

  private FragmentViewpagerBinding(@NonNull FrameLayout rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params, but the root is attached only by the addView below, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewpagerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      // With one lookup, a failure always reports tvText. A view under this id that isn't a
      // TextView throws ClassCastException on assignment instead.
      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so another root class throws ClassCastException even when
      // tvText exists.
      return new FragmentViewpagerBinding((FrameLayout) rootView, tvText);
    }
    // getResourceName expands the id into its package:id/tvText form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
