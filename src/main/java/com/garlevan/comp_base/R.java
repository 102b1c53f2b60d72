package com.garlevan.comp_base;

public final class R {
    private R() {
    }

    public static final class anim {
        public final static int dialog_in = 2130771996;
        public final static int dialog_out = 2130771997;
        public final static int slide_in_from_top_alpha = 2130772002;
        public final static int slide_out_to_top_alpha = 2130772003;

        private anim() {
        }
    }

    public static final class color {
        public final static int black = 2131034145;
        public final static int transparent_8a = 2131034365;
        public final static int white = 2131034366;
        public final static int whitee = 2131034391;

        private color() {
        }
    }

    public static final class drawable {
        public final static int agreement_checked = 2131165270;
        public final static int agreement_no_checked = 2131165271;
        public final static int alarm = 2131165272;
        public final static int back_left = 2131165275;
        public final static int backright2 = 2131165278;
        public final static int bg_btn_ff6844_8514ff_6radius = 2131165280;
        public final static int h5_loding = 2131165308;
        public final static int icon_add_movie = 2131165328;
        public final static int icon_agree = 2131165329;
        public final static int icon_delete_pic = 2131165331;
        public final static int icon_exclamation = 2131165332;
        public final static int login_check_box = 2131165335;
        public final static int loginbtnbg = 2131165336;
        public final static int garlevan = 2131165338;
        public final static int me_1 = 2131165349;
        public final static int me_2 = 2131165350;
        public final static int me_3 = 2131165351;
        public final static int me_4 = 2131165352;
        public final static int me_6 = 2131165353;
        public final static int mebg = 2131165355;
        public final static int message = 2131165356;
        public final static int search = 2131165382;
        public final static int shap_haung_r5 = 2131165384;
        public final static int shap_hui_r5 = 2131165385;
        public final static int shape_colorful_r36 = 2131165391;
        public final static int shape_ebef2_r = 2131165393;
        public final static int shape_f35c20_f8d26c_r32 = 2131165394;
        public final static int shape_f3f4fb_r32 = 2131165396;
        public final static int shape_f5f5f5_22r = 2131165399;
        public final static int shape_f5f5f5_r8 = 2131165401;
        public final static int shape_ffffff_r12 = 2131165405;
        public final static int tab1_n = 2131165412;
        public final static int tab1_s = 2131165413;
        public final static int tab2_n = 2131165414;
        public final static int tab2_s = 2131165415;
        public final static int tab3_n = 2131165416;
        public final static int tab4_n = 2131165417;
        public final static int tab4_s = 2131165418;
        public final static int tan3_s = 2131165419;
        public final static int tourst = 2131165423;
        public final static int wechat = 2131165446;

        private drawable() {
        }
    }

    public static final class id {
        public final static int imgBack = 2131231001;
        public final static int llLoading = 2131231051;
        public final static int llRoot = 2131231053;
        public final static int loadWebp = 2131231054;
        public final static int loadingTitle = 2131231058;
        public final static int progressBar = 2131231160;
        public final static int rlClose = 2131231182;
        public final static int tv = 2131231326;
        public final static int webFragment = 2131231409;

        private id() {
        }
    }

    public static final class layout {
        public final static int activity_web = 2131427367;
        public final static int dialog_progress = 2131427399;
        public final static int fragment_web = 2131427411;

        private layout() {
        }
    }

    public static final class style {
        public final static int AnimTopInWithAlpa = 2131755011;
        public final static int TranslucentDialog = 2131755551;
        public final static int comDialogAnim = 2131755758;

        private style() {
        }
    }
}
