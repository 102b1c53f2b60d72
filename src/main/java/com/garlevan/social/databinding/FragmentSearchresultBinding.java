/*
 * Gives typed access to the RecyclerView and SmartRefreshLayout of fragment_searchresult, under a
 * FrameLayout root. Both inflate overloads inflate the layout and pass the root to bind. bind
 * checks rv and then smartRefresh, and it either returns a binding holding both or throws naming
 * the first absent id.
 */
package com.garlevan.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlevan.social.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_searchresult: the result list inside its refresh layout.
 */
public final class FragmentSearchresultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private FragmentSearchresultBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.rv = rv;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchresultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached by the addView below when
    // asked, which throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_searchresult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchresultBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      // rv is checked first, so a layout missing both views reports rv.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      // Both lookups succeeded; the root is cast to FrameLayout, and another root class throws
      // ClassCastException here.
      return new FragmentSearchresultBinding((FrameLayout) rootView, rv, smartRefresh);
    }
    // Example: with smartRefresh absent, rv is found and then dropped, id is R.id.smartRefresh,
    // and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
