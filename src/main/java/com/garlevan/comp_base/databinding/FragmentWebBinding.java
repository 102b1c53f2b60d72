/*
 * Inflates or binds the web fragment's layout and keeps typed references to its four children: the
 * two containers, the animated loading image and the close area. bind checks the children in the
 * order llLoading, llRoot, loadWebp, rlClose and stops at the first one it cannot find, so when
 * two are missing only the first is reported. Both inflate overloads end in bind; the one-argument
 * form passes a null parent and does not attach.
 */
package com.garlevan.comp_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlevan.comp_base.R;
import com.garlevan.comp_base.widget.SimpleWebpView;

/**
 * Binding for fragment_web. llRoot receives the web view at run time; llLoading holds the loading
 * animation.
 */
public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final SimpleWebpView loadWebp;

  @NonNull
  public final RelativeLayout rlClose;

  private FragmentWebBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llLoading,
      @NonNull LinearLayout llRoot, @NonNull SimpleWebpView loadWebp,
      @NonNull RelativeLayout rlClose) {
    this.rootView = rootView;
    this.llLoading = llLoading;
    this.llRoot = llRoot;
    this.loadWebp = loadWebp;
    this.rlClose = rlClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the inflated FrameLayout itself, which
    // bind then needs as its root.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      id = R.id.llLoading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.loadWebp;
      // The generic lookup is assigned to SimpleWebpView, so the layout must declare that class or
      // a subclass, or this assignment fails.
      SimpleWebpView loadWebp = ViewBindings.findChildViewById(rootView, id);
      if (loadWebp == null) {
        break missingId;
      }

      id = R.id.rlClose;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      // A root other than a FrameLayout fails this cast.
      return new FragmentWebBinding((FrameLayout) rootView, llLoading, llRoot, loadWebp, rlClose);
    }
    // getResourceName turns the failing id into a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
