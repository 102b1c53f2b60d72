/*
 * Binds the login screen's layout to typed view references. The two inflate methods build the view
 * tree from activity_login and pass its root to bind, which looks up each required child by ID and
 * hands the results to the private constructor. The constructor stores them in public final
 * fields, and getRoot returns the root. Lookups run in a fixed order and stop at the first absent
 * view, so a binding is built only when every child is found.
 */
package com.garlevan.comp_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlevan.comp_login.R;

/**
 * Callers use getRoot, for example as the content view of a screen, and then use the public fields
 * directly with no further ID lookups.
 */
public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView btnLogin;
    @NonNull
    public final CheckBox cbAgree;
    @NonNull
    public final EditText edInputNum;
    @NonNull
    public final EditText edInputPassword;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView imgUi;
    @NonNull
    public final TextView ivTipAgree;
    @NonNull
    public final LinearLayout llAgreement;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tvOtherLogin;
    @NonNull
    public final TextView tvUserAgreement;
    @NonNull
    public final TextView tvUserPrivate;
    @NonNull
    public final TextView tvWeChat;
    @NonNull
    public final TextView tvYouKe;
    @NonNull
    public final View view1;
    @NonNull
    public final View view12;
    @NonNull
    public final View view2;
    private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLogin,
            @NonNull CheckBox cbAgree, @NonNull EditText edInputNum, @NonNull EditText edInputPassword,
            @NonNull ImageView imgBack, @NonNull ImageView imgUi, @NonNull TextView ivTipAgree,
            @NonNull LinearLayout llAgreement, @NonNull TextView tv1, @NonNull TextView tvOtherLogin,
            @NonNull TextView tvUserAgreement, @NonNull TextView tvUserPrivate, @NonNull TextView tvWeChat,
            @NonNull TextView tvYouKe, @NonNull View view1, @NonNull View view12, @NonNull View view2) {
        // Only bind calls this constructor, and only after every lookup has returned a non-null
        // view, which is what the NonNull annotations on the fields rely on.
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.cbAgree = cbAgree;
        this.edInputNum = edInputNum;
        this.edInputPassword = edInputPassword;
        this.imgBack = imgBack;
        this.imgUi = imgUi;
        this.ivTipAgree = ivTipAgree;
        this.llAgreement = llAgreement;
        this.tv1 = tv1;
        this.tvOtherLogin = tvOtherLogin;
        this.tvUserAgreement = tvUserAgreement;
        this.tvUserPrivate = tvUserPrivate;
        this.tvWeChat = tvWeChat;
        this.tvYouKe = tvYouKe;
        this.view1 = view1;
        this.view12 = view12;
        this.view2 = view2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflated root takes no layout parameters from any container, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false makes the inflater return the layout's own root
        // rather than the parent, so bind always receives the ConstraintLayout root; attaching is
        // done separately below.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            // Passing true with a null parent fails here with a NullPointerException, after
            // inflation has already happened.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // This keeps the ID of the most recent lookup, so when a lookup fails it still holds the
        // ID of the view that was not found.
        int id;
        // A failed lookup breaks out of this labeled block and skips the later lookups, going
        // straight to the throw below; the return inside the block is reached only when all 17
        // lookups succeed.
        missingId: {
            id = R.id.btnLogin;
            // The lookup searches the views under rootView for a match on this ID and returns null
            // if there is none.
            TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.cbAgree;
            CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
            if (cbAgree == null) {
                break missingId;
            }

            id = R.id.edInputNum;
            EditText edInputNum = ViewBindings.findChildViewById(rootView, id);
            if (edInputNum == null) {
                break missingId;
            }

            id = R.id.edInputPassword;
            EditText edInputPassword = ViewBindings.findChildViewById(rootView, id);
            if (edInputPassword == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            // If imgUi is absent, the five lookups before it succeed, this one returns null, id is
            // left as R.id.imgUi, and the break skips the eleven lookups after it.
            id = R.id.imgUi;
            ImageView imgUi = ViewBindings.findChildViewById(rootView, id);
            if (imgUi == null) {
                break missingId;
            }

            id = R.id.ivTipAgree;
            TextView ivTipAgree = ViewBindings.findChildViewById(rootView, id);
            if (ivTipAgree == null) {
                break missingId;
            }

            id = R.id.llAgreement;
            LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
            if (llAgreement == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tvOtherLogin;
            TextView tvOtherLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvOtherLogin == null) {
                break missingId;
            }

            id = R.id.tvUserAgreement;
            TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvUserAgreement == null) {
                break missingId;
            }

            id = R.id.tvUserPrivate;
            TextView tvUserPrivate = ViewBindings.findChildViewById(rootView, id);
            if (tvUserPrivate == null) {
                break missingId;
            }

            id = R.id.tvWeChat;
            TextView tvWeChat = ViewBindings.findChildViewById(rootView, id);
            if (tvWeChat == null) {
                break missingId;
            }

            id = R.id.tvYouKe;
            TextView tvYouKe = ViewBindings.findChildViewById(rootView, id);
            if (tvYouKe == null) {
                break missingId;
            }

            id = R.id.view1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view12;
            View view12 = ViewBindings.findChildViewById(rootView, id);
            if (view12 == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            // The cast applies to the view given to bind, so bind can also be called directly on
            // an existing view, but only if that view is a ConstraintLayout.
            return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, cbAgree, edInputNum, edInputPassword,
                    imgBack, imgUi, ivTipAgree, llAgreement, tv1, tvOtherLogin, tvUserAgreement, tvUserPrivate, tvWeChat,
                    tvYouKe, view1, view12, view2);
        }
        // The ID is turned into its full resource name, such as
        // "com.garlevan.comp_login:id/cbAgree", so the message names the layout entry, not a raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view ends in this exception instead of a binding with null fields, so a
        // mismatch between the layout and these lookups shows up when the screen is built rather
        // than later, at first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
