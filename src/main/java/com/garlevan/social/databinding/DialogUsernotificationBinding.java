/*
 * Binds the dialog_usernotification layout: a ConstraintLayout root holding a background
 * ImageView, a ScrollView and four TextViews. Callers get an instance from inflate, which inflates
 * the layout and delegates to bind, or from bind on a view that is already inflated. bind checks
 * the six children in declaration order and throws on the first one missing, so no partly filled
 * binding is ever returned.
 */
package com.garlevan.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlevan.social.R;

public final class DialogUsernotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBg;

  /**
   * bind finds this view and tvContent separately under the root, so it does not check whether
   * tvContent sits inside this ScrollView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDissAgree;

  @NonNull
  public final TextView tvTitle;

  private DialogUsernotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBg, @NonNull ScrollView scrollView, @NonNull TextView tvAgree,
      @NonNull TextView tvContent, @NonNull TextView tvDissAgree, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.scrollView = scrollView;
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvDissAgree = tvDissAgree;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view that bind received, cast to ConstraintLayout. Every other field
    // refers to a view inside it.
    return rootView;
  }

  @NonNull
  public static DialogUsernotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached with no parent layout params; call the three-argument overload to
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUsernotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. A true attachToParent with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.dialog_usernotification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUsernotificationBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // For example, if only tvContent is missing, the imgBg, scrollView and tvAgree lookups pass,
    // id is set to R.id.tvContent, the break fires, and the tvDissAgree and tvTitle lookups never
    // run.
    missingId: {
      id = R.id.imgBg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDissAgree;
      TextView tvDissAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvDissAgree == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogUsernotificationBinding((ConstraintLayout) rootView, imgBg, scrollView,
          tvAgree, tvContent, tvDissAgree, tvTitle);
    }
    // Reached only through a break, so id is always the ID of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
