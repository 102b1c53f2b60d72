/*
 * Binds the fragment_conversactionlist layout to a ConstraintLayout root holding a RecyclerView, a
 * SmartRefreshLayout and a TextView. inflate creates the view hierarchy and hands its root to
 * bind. bind resolves the three children by ID in order and either returns a binding with all of
 * them set or throws, naming the first missing child.
 */
package com.garlevan.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlevan.social.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentConversactionlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the ID rv, which matches the field name, like the other two children here.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tv1;

  private FragmentConversactionlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rv, @NonNull SmartRefreshLayout smartRefresh, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.rv = rv;
    this.smartRefresh = smartRefresh;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversactionlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversactionlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a true attachToParent adds it afterwards and
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_conversactionlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversactionlistBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // Order is rv, smartRefresh, tv1; a missing rv is reported even if the other two are also
    // absent.
    missingId: {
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

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds, so a wrong root type surfaces as
      // ClassCastException here.
      return new FragmentConversactionlistBinding((ConstraintLayout) rootView, rv, smartRefresh,
          tv1);
    }
    // id still holds the failing lookup's ID; getResourceName renders it as package:id/name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
