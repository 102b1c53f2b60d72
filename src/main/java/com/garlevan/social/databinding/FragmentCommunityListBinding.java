/*
 * Binds the community-list fragment layout: a ConstraintLayout root with a FrameLayout, two
 * ImageViews, a RecyclerView, a SmartRefreshLayout and a title TextView. The inflate overloads
 * inflate the layout and pass the root to bind. bind looks up the six children by ID, stops at the
 * first absent one, and otherwise builds the binding through the private constructor, which only
 * assigns fields.
 */
package com.garlevan.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlevan.social.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentCommunityListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRecyContent;

  @NonNull
  public final ImageView imgbg;

  @NonNull
  public final ImageView ivPushMoment;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as the refresh container from the smartrefresh library, so the layout entry must be that
   * class or a subclass for the unchecked assignment in bind to succeed at runtime.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvTitle;

  private FragmentCommunityListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flRecyContent, @NonNull ImageView imgbg,
      @NonNull ImageView ivPushMoment, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flRecyContent = flRecyContent;
    this.imgbg = imgbg;
    this.ivPushMoment = ivPushMoment;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is returned detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false; the explicit addView below attaches the view, and that call
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_community_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // Each lookup writes its ID into id before searching, so the error path always knows which
    // child was missing.
    missingId: {
      id = R.id.flRecyContent;
      FrameLayout flRecyContent = ViewBindings.findChildViewById(rootView, id);
      if (flRecyContent == null) {
        break missingId;
      }

      id = R.id.imgbg;
      ImageView imgbg = ViewBindings.findChildViewById(rootView, id);
      if (imgbg == null) {
        break missingId;
      }

      id = R.id.ivPushMoment;
      ImageView ivPushMoment = ViewBindings.findChildViewById(rootView, id);
      if (ivPushMoment == null) {
        break missingId;
      }

      // Two field names differ from their layout IDs: recyclerView maps to recycler_view and
      // refreshLayout to refresh_layout. Renaming either in the layout must be matched here.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six children were found before this cast. A root that is not a ConstraintLayout throws
      // ClassCastException here, not the missing-view error.
      return new FragmentCommunityListBinding((ConstraintLayout) rootView, flRecyContent, imgbg,
          ivPushMoment, recyclerView, refreshLayout, tvTitle);
    }
    // For example, if the refresh container is absent, the message ends with refresh_layout, the
    // layout name, not the field name refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
