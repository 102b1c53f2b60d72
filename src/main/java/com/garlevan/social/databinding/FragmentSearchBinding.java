/*
 * Gives typed access to the seven views of fragment_search: the search input, the flow layout, two
 * images, the list, its refresh layout and the cancel button. Both inflate overloads inflate the
 * layout and pass the root to bind. bind looks up the seven ids in a fixed order and returns a
 * binding only when every one is found; otherwise it throws naming the first absent id. The root
 * is a FrameLayout.
 */
package com.garlevan.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlevan.social.R;
import com.garlevan.social.cusomview.FlowLayoutViewGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_search. Snake-case ids map to camelCase fields: recycler_view becomes
 * recyclerView, and refresh_layout becomes refreshLayout.
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final FlowLayoutViewGroup flowLayoutViewGroup;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgClearHistory;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvCancel;

  private FragmentSearchBinding(@NonNull FrameLayout rootView, @NonNull EditText edSearch,
      @NonNull FlowLayoutViewGroup flowLayoutViewGroup, @NonNull ImageView imgBg,
      @NonNull ImageView imgClearHistory, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.edSearch = edSearch;
    this.flowLayoutViewGroup = flowLayoutViewGroup;
    this.imgBg = imgBg;
    this.imgClearHistory = imgClearHistory;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and false gives the root the parent's layout params without attaching
    // it. The explicit addView attaches it only on request and throws NullPointerException if
    // parent is null then.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      // Lookups search the root's descendants by id. Each assignment asserts the declared class,
      // so an id placed on a view of another class throws ClassCastException instead of reaching
      // the missing-id path.
      id = R.id.edSearch;
      EditText edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.flowLayoutViewGroup;
      // FlowLayoutViewGroup and SmartRefreshLayout are matched the same way as the platform
      // widgets: by id, and then by the cast on assignment.
      FlowLayoutViewGroup flowLayoutViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (flowLayoutViewGroup == null) {
        break missingId;
      }

      id = R.id.imgBg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.imgClearHistory;
      ImageView imgClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (imgClearHistory == null) {
        break missingId;
      }

      // The lookup uses the layout's own snake-case id, so renaming the field does not change
      // which view is found, and the reverse also holds.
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

      // tvCancel is checked last, so when it and an earlier view are both absent, the message
      // names the earlier one.
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root is cast to FrameLayout after all seven lookups pass, and a root of another class
      // throws ClassCastException here.
      return new FragmentSearchBinding((FrameLayout) rootView, edSearch, flowLayoutViewGroup, imgBg,
          imgClearHistory, recyclerView, refreshLayout, tvCancel);
    }
    // Example: if the refresh layout is absent, id is R.id.refresh_layout, so the message ends in
    // id/refresh_layout, the layout's name, not refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
