package com.garlevan.comp_login;

public final class R {
    private R() {}
    public static final class id {

        @androidx.annotation.IdRes
        public static final int btnLogin = 2131230838;

        @androidx.annotation.IdRes
        public static final int cbAgree = 2131230848;

        @androidx.annotation.IdRes
        public static final int edInputNum = 2131230929;

        @androidx.annotation.IdRes
        public static final int edInputPassword = 2131230930;

        @androidx.annotation.IdRes
        public static final int imgBack = 2131231001;

        @androidx.annotation.IdRes
        public static final int imgUi = 2131231013;

        @androidx.annotation.IdRes
        public static final int ivTipAgree = 2131231031;

        @androidx.annotation.IdRes
        public static final int llAgreement = 2131231045;

        @androidx.annotation.IdRes
        public static final int tv1 = 2131231327;

        @androidx.annotation.IdRes
        public static final int tvOtherLogin = 2131231347;

        @androidx.annotation.IdRes
        public static final int tvUserAgreement = 2131231363;

        @androidx.annotation.IdRes
        public static final int tvUserPrivate = 2131231364;

        @androidx.annotation.IdRes
        public static final int tvWeChat = 2131231365;

        @androidx.annotation.IdRes
        public static final int tvYouKe = 2131231367;

        @androidx.annotation.IdRes
        public static final int view1 = 2131231395;

        @androidx.annotation.IdRes
        public static final int view12 = 2131231396;

        @androidx.annotation.IdRes
        public static final int view2 = 2131231397;
        private id() {}
    }

    public static final class layout {

        @androidx.annotation.LayoutRes
        public static final int activity_login = 2131427359;
        private layout() {}
    }
}
