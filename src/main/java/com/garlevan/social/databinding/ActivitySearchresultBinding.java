/*
 * Gives the search-results screen typed access to its back image, the search text view, a
 * TabLayout and a ViewPager2. bind resolves these four children in that order and stops at the
 * first absent one. Both inflate overloads inflate activity_searchresult unattached and then call
 * bind, and the private constructor means no instance exists unless all four are found.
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
import androidx.viewpager2.widget.ViewPager2;

import com.garlevan.social.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_searchresult: the search bar, the site tabs and their pager.
 */
public final class ActivitySearchresultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView searchContent;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivitySearchresultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBack, @NonNull TextView searchContent, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.searchContent = searchContent;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchresultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root, not parent.
    View root = inflater.inflate(R.layout.activity_searchresult, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchresultBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.searchContent;
      TextView searchContent = ViewBindings.findChildViewById(rootView, id);
      if (searchContent == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // TabLayout comes from the Material library; the tabs and the pager are not linked here, so
      // the caller connects them.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      // A ViewPager2 has no pages until the caller gives it an adapter.
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new ActivitySearchresultBinding((ConstraintLayout) rootView, imgBack, searchContent,
          tabLayout, viewPager2);
    }
    // For example, with searchContent absent, id is R.id.searchContent and the message names it,
    // even if tabLayout is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
