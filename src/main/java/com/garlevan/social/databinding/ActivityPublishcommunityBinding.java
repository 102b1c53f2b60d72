/*
 * Gives the publish-moment screen typed access to its text input, the two picture buttons, the
 * picked-picture list and four text views. A caller inflates through either inflate overload or
 * binds an existing view; every path ends in bind, which looks up the eight children in
 * declaration order and throws a NullPointerException naming the first one missing. The
 * constructor is private, so bind is the only way to build an instance, and getRoot returns the
 * ConstraintLayout that the screen sets as its content.
 */
package com.garlevan.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlevan.social.R;

/**
 * Binding for activity_publishcommunity. Every field is non-null once bind returns.
 */
public final class ActivityPublishcommunityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edContent;

  @NonNull
  public final ImageView imgChoosePicture;

  @NonNull
  public final ImageView imgTakePicture;

  @NonNull
  public final RecyclerView rvChoosePic;

  @NonNull
  public final TextView tvCP;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvTp;

  private ActivityPublishcommunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edContent, @NonNull ImageView imgChoosePicture,
      @NonNull ImageView imgTakePicture, @NonNull RecyclerView rvChoosePic, @NonNull TextView tvCP,
      @NonNull TextView tvCancel, @NonNull TextView tvPublish, @NonNull TextView tvTp) {
    this.rootView = rootView;
    this.edContent = edContent;
    this.imgChoosePicture = imgChoosePicture;
    this.imgTakePicture = imgTakePicture;
    this.rvChoosePic = rvChoosePic;
    this.tvCP = tvCP;
    this.tvCancel = tvCancel;
    this.tvPublish = tvPublish;
    this.tvTp = tvTp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishcommunityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching suits setContentView, where the activity supplies the
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishcommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout params come from parent while the returned root is
    // the layout's own view.
    View root = inflater.inflate(R.layout.activity_publishcommunity, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; the one-argument overload never asks
      // to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishcommunityBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // break missingId leaves id set to the failed lookup; a full pass returns from inside the
    // block.
    missingId: {
      id = R.id.edContent;
      EditText edContent = ViewBindings.findChildViewById(rootView, id);
      if (edContent == null) {
        break missingId;
      }

      id = R.id.imgChoosePicture;
      ImageView imgChoosePicture = ViewBindings.findChildViewById(rootView, id);
      if (imgChoosePicture == null) {
        break missingId;
      }

      id = R.id.imgTakePicture;
      ImageView imgTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (imgTakePicture == null) {
        break missingId;
      }

      id = R.id.rvChoosePic;
      // rvChoosePic still needs an adapter and a layout manager from the caller before it shows
      // anything.
      RecyclerView rvChoosePic = ViewBindings.findChildViewById(rootView, id);
      if (rvChoosePic == null) {
        break missingId;
      }

      id = R.id.tvCP;
      TextView tvCP = ViewBindings.findChildViewById(rootView, id);
      if (tvCP == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvPublish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tvTp;
      TextView tvTp = ViewBindings.findChildViewById(rootView, id);
      if (tvTp == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityPublishcommunityBinding((ConstraintLayout) rootView, edContent,
          imgChoosePicture, imgTakePicture, rvChoosePic, tvCP, tvCancel, tvPublish, tvTp);
    }
    // Example: with no tvCP, the lookups of edContent through rvChoosePic pass, id is R.id.tvCP,
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
