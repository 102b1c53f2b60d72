/*
 * Holds the views of activity_x5webview so callers reach them as fields instead of by
 * findViewById. Either inflate overload inflates the layout and hands its root to bind. bind looks
 * up back, llLoading, loadWebp and webViewContainer in that order and throws on the first one
 * absent, so a returned binding never has a null field.
 */
package com.garlevan.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlevan.comp_base.widget.SimpleWebpView;
import com.garlevan.social.R;

/**
 * Binding for activity_x5webview. webViewContainer receives the web view at run time; llLoading
 * covers it while the page loads.
 */
public final class ActivityX5webviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final SimpleWebpView loadWebp;

  @NonNull
  public final FrameLayout webViewContainer;

  private ActivityX5webviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout llLoading, @NonNull SimpleWebpView loadWebp,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.back = back;
    this.llLoading = llLoading;
    this.loadWebp = loadWebp;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityX5webviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityX5webviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached by the explicit addView,
    // and attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_x5webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityX5webviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block straight to the throw, skipping the
    // constructor. id keeps the last id tried, so it names the view that was missing.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.llLoading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.loadWebp;
      SimpleWebpView loadWebp = ViewBindings.findChildViewById(rootView, id);
      if (loadWebp == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The root is cast, not looked up: a root that isn't a LinearLayout throws
      // ClassCastException here even when all four children exist.
      return new ActivityX5webviewBinding((LinearLayout) rootView, back, llLoading, loadWebp,
          webViewContainer);
    }
    // Example: with llLoading absent, back is found, the second check breaks out, id is
    // R.id.llLoading, and the message ends in its full package:id/llLoading resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
