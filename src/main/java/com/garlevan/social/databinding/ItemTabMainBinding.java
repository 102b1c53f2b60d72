/*
 * Gives typed access to the imgBg icon and tvTitle title of item_tab_main under a LinearLayout
 * root. Both inflate overloads inflate the layout and hand the root to bind. bind looks up imgBg
 * and then tvTitle, and it either returns a binding with both or throws naming the first absent
 * id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlevan.social.R;

/**
 * Binding for item_tab_main, the custom view of one bottom tab: icon (imgBg) and title.
 */
public final class ItemTabMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final TextView tvTitle;

  private ItemTabMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and false gives the root the parent's layout params without attaching
    // it, and addView attaches it only when asked. A null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_tab_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      // imgBg is looked up first, so a layout missing both views reports imgBg; a view of another
      // class under this id throws ClassCastException instead.
      id = R.id.imgBg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both lookups passed; the root is cast to LinearLayout, and any other root class throws
      // ClassCastException here.
      return new ItemTabMainBinding((LinearLayout) rootView, imgBg, tvTitle);
    }
    // Example: with tvTitle absent, id is R.id.tvTitle when the block exits, and its full resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
