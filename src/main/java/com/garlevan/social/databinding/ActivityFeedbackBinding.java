/*
 * Binds the feedback screen layout, whose root is a LinearLayout, to five required child views: a
 * back image, a button, two text inputs and a title. Both inflate overloads delegate to bind,
 * which looks each view up by ID in a fixed order and constructs the binding only when all are
 * found. A missing view ends in a NullPointerException naming its resource.
 */
package com.garlevan.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlevan.social.R;

public final class ActivityFeedbackBinding implements ViewBinding {

    @NonNull

    private final LinearLayout rootView;

    @NonNull

    public final ImageView back;

    @NonNull

    public final Button btnOk;

    @NonNull

    public final EditText etFeedBackContent;

    @NonNull

    public final EditText etLinkWay;

    @NonNull

    public final TextView title;

    /**
     * Only bind reaches this constructor, and only once all five views have been found, so the
     * fields are never null.
     */
    private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
                                    @NonNull Button btnOk, @NonNull EditText etFeedBackContent,
                                    @NonNull EditText etLinkWay, @NonNull TextView title) {
        this.rootView = rootView;
        this.back = back;
        this.btnOk = btnOk;
        this.etFeedBackContent = etFeedBackContent;
        this.etLinkWay = etLinkWay;
        this.title = title;
    }

    @Override

    @NonNull

    public LinearLayout getRoot() {
        return rootView;
    }


    @NonNull

    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached; nothing is added to a parent.
        return inflate(inflater, null, false);
    }


    @NonNull

    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the LinearLayout root rather
        // than the parent, so bind gets the right view.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        // attachToParent true requires a non-null parent, since the root is added to it directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }


    @NonNull

    public static ActivityFeedbackBinding bind(@NonNull View rootView) {

        // After a break, id is the lookup that failed; if etLinkWay is absent while back, btnOk
        // and etFeedBackContent exist, the error names etLinkWay.
        int id;
        missingId:
        {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.btnOk;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.etFeedBackContent;
            EditText etFeedBackContent = ViewBindings.findChildViewById(rootView, id);
            if (etFeedBackContent == null) {
                break missingId;
            }

            id = R.id.etLinkWay;
            EditText etLinkWay = ViewBindings.findChildViewById(rootView, id);
            if (etLinkWay == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Casting to LinearLayout requires the inflated root to be a LinearLayout, or this
            // throws ClassCastException.
            return new ActivityFeedbackBinding((LinearLayout) rootView, back, btnOk, etFeedBackContent,
                    etLinkWay, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception carries the full resource name of the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
