/*
 * Binds the main screen layout: a root ConstraintLayout holding a TabLayout and a ViewPager2.
 * Unlike the other bindings, one field, ds, is the root view itself rather than a looked-up child.
 * bind checks the two child views in order and throws a NullPointerException naming the first one
 * missing.
 */
package com.garlevan.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.garlevan.social.R;

public final class ActivityMainBinding implements ViewBinding {

    @NonNull

    private final ConstraintLayout rootView;

    /**
     * Refers to the same object as rootView; bind assigns both from the root.
     */
    @NonNull

    public final ConstraintLayout ds;

    @NonNull

    public final TabLayout tabLayout;

    @NonNull

    public final ViewPager2 viewPager2;

    private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout ds,
                                @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.ds = ds;
        this.tabLayout = tabLayout;
        this.viewPager2 = viewPager2;
    }

    @Override

    @NonNull

    public ConstraintLayout getRoot() {
        return rootView;
    }


    @NonNull

    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    @NonNull

    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root; attachment, if
        // requested, happens on the next line and then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }


    @NonNull

    public static ActivityMainBinding bind(@NonNull View rootView) {

        // The root is used directly because findChildViewById searches only below rootView and
        // would never match an ID set on the root itself.
        ConstraintLayout ds = (ConstraintLayout) rootView;

        // Records the ID being checked so a failure names it; with viewPager2 missing the message
        // names viewPager2.
        int id;
        missingId:
        {
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }

            return new ActivityMainBinding((ConstraintLayout) rootView, ds, tabLayout, viewPager2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
