package com.garlevan.comp_channel;

public final class R {
    private R() {}
    public static final class color {

        @androidx.annotation.ColorRes
        public static final int black = 2131034145;

        @androidx.annotation.ColorRes
        public static final int purple_200 = 2131034343;

        @androidx.annotation.ColorRes
        public static final int purple_500 = 2131034344;

        @androidx.annotation.ColorRes
        public static final int purple_700 = 2131034345;

        @androidx.annotation.ColorRes
        public static final int teal_200 = 2131034359;

        @androidx.annotation.ColorRes
        public static final int teal_700 = 2131034360;

        @androidx.annotation.ColorRes
        public static final int white = 2131034366;
        private color() {}
    }

    public static final class drawable {

        @androidx.annotation.DrawableRes
        public static final int ic_launcher_background = 2131165318;

        @androidx.annotation.DrawableRes
        public static final int ic_launcher_foreground = 2131165319;
        private drawable() {}
    }

    public static final class mipmap {

        @androidx.annotation.MipmapRes
        public static final int ic_launcher = 2131558400;

        @androidx.annotation.MipmapRes
        public static final int ic_launcher_round = 2131558401;
        private mipmap() {}
    }

    public static final class string {

        @androidx.annotation.StringRes
        public static final int app_name = 2131689500;
        private string() {}
    }

    public static final class style {

        @androidx.annotation.StyleRes
        public static final int Theme_GarleVanSocial = 2131755448;
        private style() {}
    }
}
