/*
 * Binds the chat screen layout: it inflates the layout or takes an already inflated root, looks up
 * six required child views by ID and keeps them in final fields next to the root ConstraintLayout.
 * Both inflate overloads finish in bind, the only caller of the constructor, so every instance
 * holds non-null references for all six views. If any view is absent, binding stops with a
 * NullPointerException instead of producing a partial object.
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

public final class ActivityChatdanjiBinding implements ViewBinding {

    @NonNull

    private final ConstraintLayout rootView;

    @NonNull

    public final EditText edContent;

    @NonNull

    public final ImageView imgClose;

    @NonNull

    public final ImageView imgMore;

    @NonNull

    public final ImageView imgMoreReport;

    @NonNull

    public final RecyclerView rvContent;

    @NonNull

    public final TextView tvTitle;

    /**
     * Private so that the only route to an instance is bind, which has already checked each
     * argument for null.
     */
    private ActivityChatdanjiBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull EditText edContent, @NonNull ImageView imgClose,
                                     @NonNull ImageView imgMore, @NonNull ImageView imgMoreReport,
                                     @NonNull RecyclerView rvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.edContent = edContent;
        this.imgClose = imgClose;
        this.imgMore = imgMore;
        this.imgMoreReport = imgMoreReport;
        this.rvContent = rvContent;
        this.tvTitle = tvTitle;
    }

    @Override

    @NonNull

    public ConstraintLayout getRoot() {
        return rootView;
    }


    @NonNull

    public static ActivityChatdanjiBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root's layout parameters are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }


    @NonNull

    public static ActivityChatdanjiBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, because LayoutInflater would
        // otherwise return the parent instead of the layout root; the parent is still passed so
        // the root's layout parameters are built for it.
        View root = inflater.inflate(R.layout.activity_chatdanji, parent, false);
        // Attaching by hand keeps the layout root as the value passed to bind; with attachToParent
        // true the parent must be non-null.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }


    @NonNull

    public static ActivityChatdanjiBinding bind(@NonNull View rootView) {

        // id is updated before each lookup, so after a break it names the first missing view in
        // this order; with both imgClose and tvTitle absent the error reports imgClose.
        int id;
        missingId:
        {
            id = R.id.edContent;
            // findChildViewById searches only beneath rootView, so an ID placed on the root itself
            // would not be found here.
            EditText edContent = ViewBindings.findChildViewById(rootView, id);
            if (edContent == null) {
                break missingId;
            }

            id = R.id.imgClose;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.imgMore;
            ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
            if (imgMore == null) {
                break missingId;
            }

            id = R.id.imgMoreReport;
            ImageView imgMoreReport = ViewBindings.findChildViewById(rootView, id);
            if (imgMoreReport == null) {
                break missingId;
            }

            id = R.id.rvContent;
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout; any other root
            // type fails with ClassCastException.
            return new ActivityChatdanjiBinding((ConstraintLayout) rootView, edContent, imgClose,
                    imgMore, imgMoreReport, rvContent, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Fails with the full resource name, e.g. "com.garlevan.social:id/imgMore", rather than
        // returning a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
