/*
 * Binds the user editing screen layout to typed fields: inflation or an existing root leads into
 * bind, which looks up six required views by ID and returns an object holding them with the root
 * ConstraintLayout. Because the constructor is private and called only from bind, a returned
 * binding never has a null view field. The first absent view is reported by resource name through
 * a NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlevan.social.R;

public final class ActivityEdituserBinding implements ViewBinding {

    @NonNull

    private final ConstraintLayout rootView;

    @NonNull

    public final ImageView back;

    @NonNull

    public final EditText edName;

    @NonNull

    public final ImageView imgHead;

    @NonNull

    public final TextView title;

    @NonNull

    public final TextView tvSure;

    @NonNull

    public final TextView tvv;

    /**
     * Called only from bind after all six lookups succeed, so each field is assigned a view that
     * was found.
     */
    private ActivityEdituserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
                                    @NonNull EditText edName, @NonNull ImageView imgHead,
                                    @NonNull TextView title, @NonNull TextView tvSure, @NonNull TextView tvv) {
        this.rootView = rootView;
        this.back = back;
        this.edName = edName;
        this.imgHead = imgHead;
        this.title = title;
        this.tvSure = tvSure;
        this.tvv = tvv;
    }

    @Override

    @NonNull

    public ConstraintLayout getRoot() {
        return rootView;
    }


    @NonNull

    public static ActivityEdituserBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent; the caller must add getRoot() to a view
        // hierarchy itself.
        return inflate(inflater, null, false);
    }


    @NonNull

    public static ActivityEdituserBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout root even when a parent is
        // given, which bind needs; the parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_edituser, parent, false);
        // The root is attached after inflation instead of by the inflater; a null parent with
        // attachToParent true throws in addView.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }


    @NonNull

    public static ActivityEdituserBinding bind(@NonNull View rootView) {

        // Holds the ID of the current lookup so the error after the labeled block can name the
        // view that was missing; with back present but edName absent it reports edName.
        int id;
        missingId:
        {
            id = R.id.back;
            // Lookups cover descendants of rootView only, and each result is checked before the
            // next lookup runs.
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.edName;
            EditText edName = ViewBindings.findChildViewById(rootView, id);
            if (edName == null) {
                break missingId;
            }

            id = R.id.imgHead;
            ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tvSure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            id = R.id.tvv;
            TextView tvv = ViewBindings.findChildViewById(rootView, id);
            if (tvv == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so this binding fits only a layout whose top
            // element is that type.
            return new ActivityEdituserBinding((ConstraintLayout) rootView, back, edName, imgHead,
                    title, tvSure, tvv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view is reported as NullPointerException with its resource name, e.g.
        // "com.garlevan.social:id/tvv".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
