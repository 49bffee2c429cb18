package com.galsavo.ai;

/**
 * 资源类，用于访问应用程序资源
 */
public final class R {
    private R() {}

    /**
     * 颜色资源
     */
    public static final class color {
        public static int colorPrimary = 0x7f060031;
        public static int iconBackground = 0x7f060079;
        
    // Privacy Dialog Colors
    public static int privacy_body = 0x7f0603be;
    public static int privacy_decline_bg = 0x7f0603bf;
    public static int privacy_decline_bg_pressed = 0x7f0603c0;
    public static int privacy_decline_text = 0x7f0603c1;
    public static int privacy_dialog_bg = 0x7f0603c2;
    public static int privacy_link = 0x7f0603c3;
    public static int privacy_title = 0x7f0603c4;

        public static int splashscreen_background = 0x7f0603cb;
        
        private color() {}
    }

    /**
     * 可绘制资源
     */
    public static final class drawable {
        public static int ic_launcher_background = 0x7f0800fd;
        public static int node_modules_exporouter_assets_arrow_down = 0x7f080193;
        public static int node_modules_exporouter_assets_error = 0x7f080194;
        public static int node_modules_exporouter_assets_file = 0x7f080195;
        public static int node_modules_exporouter_assets_forward = 0x7f080196;
        public static int node_modules_exporouter_assets_pkg = 0x7f080197;
        public static int node_modules_exporouter_assets_sitemap = 0x7f080198;
        public static int node_modules_exporouter_assets_unmatched = 0x7f080199;
        public static int node_modules_reactnativeratings_dist_images_airbnbstar = 0x7f08019a;
        public static int node_modules_reactnativeratings_dist_images_airbnbstarselected = 0x7f08019b;
        public static int node_modules_reactnativeratings_dist_images_bell = 0x7f08019c;
        public static int node_modules_reactnativeratings_dist_images_heart = 0x7f08019d;
        public static int node_modules_reactnativeratings_dist_images_rocket = 0x7f08019e;
        public static int node_modules_reactnativeratings_dist_images_star = 0x7f08019f;
        public static int node_modules_reactnavigation_elements_lib_module_assets_backicon = 0x7f0801a0;
        public static int node_modules_reactnavigation_elements_lib_module_assets_backiconmask = 0x7f0801a1;
        public static int node_modules_reactnavigation_elements_lib_module_assets_clearicon = 0x7f0801a2;
        public static int node_modules_reactnavigation_elements_lib_module_assets_closeicon = 0x7f0801a3;
        public static int node_modules_reactnavigation_elements_lib_module_assets_searchicon = 0x7f0801a4;

    public static int privacy_btn_agree = 0x7f0801b4;
    public static int privacy_btn_decline = 0x7f0801b5;
    public static int privacy_dialog_bg = 0x7f0801b6;
    public static int privacy_title_underline = 0x7f0801b7;

        public static int rn_edit_text_material = 0x7f0801ba;
        public static int splashscreen_logo = 0x7f0801c2;
        public static int src_assets_logo = 0x7f0801c3;
        
        private drawable() {}
    }

    /**
     * ID资源
     */
    public static final class id {
    // Privacy Consent Dialog IDs
    public static int btn_agree = 0x7f0a007e;
    public static int btn_decline = 0x7f0a007f;

    public static int privacy_content = 0x7f0a01df;
    public static int privacy_web_root = 0x7f0a01e0;
    public static int web_back = 0x7f0a028c;
    public static int web_progress = 0x7f0a028d;
    public static int web_title = 0x7f0a028e;
    public static int web_view = 0x7f0a028f;
        
        private id() {}
    }

    /**
     * 整数资源
     */
    public static final class integer {
        public static int react_native_dev_server_port = 0x7f0b0049;
        
        private integer() {}
    }

    /**
     * 布局资源
     */
    public static final class layout {
    // Privacy consent dialog layout
    public static int privacy_consent_dialog = 0x7f0d008c;
    public static int privacy_splash = 0x7f0d008d;
    public static int privacy_web = 0x7f0d008e;
        
        private layout() {}
    }

    /**
     * Mipmap资源
     */
    public static final class mipmap {
        public static int ic_launcher = 0x7f100000;
        public static int ic_launcher_foreground = 0x7f100001;
        public static int ic_launcher_round = 0x7f100002;
        
        private mipmap() {}
    }

    /**
     * 原始资源
     */
    public static final class raw {
        public static int keep = 0x7f120002;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_antdesign = 0x7f120003;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_entypo = 0x7f120004;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_evilicons = 0x7f120005;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_feather = 0x7f120006;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome = 0x7f120007;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_brands = 0x7f120008;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_regular = 0x7f120009;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_solid = 0x7f12000a;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontisto = 0x7f12000b;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_foundation = 0x7f12000c;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons = 0x7f12000d;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_materialcommunityicons = 0x7f12000e;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_materialicons = 0x7f12000f;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_octicons = 0x7f120010;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_simplelineicons = 0x7f120011;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_zocial = 0x7f120012;
        public static int node_modules_expogooglefonts_materialsymbols_100thin_materialsymbols_100thin = 0x7f120013;
        public static int node_modules_expogooglefonts_materialsymbols_200extralight_materialsymbols_200extralight = 0x7f120014;
        public static int node_modules_expogooglefonts_materialsymbols_300light_materialsymbols_300light = 0x7f120015;
        public static int node_modules_expogooglefonts_materialsymbols_400regular_materialsymbols_400regular = 0x7f120016;
        public static int node_modules_expogooglefonts_materialsymbols_500medium_materialsymbols_500medium = 0x7f120017;
        public static int node_modules_expogooglefonts_materialsymbols_600semibold_materialsymbols_600semibold = 0x7f120018;
        public static int node_modules_expogooglefonts_materialsymbols_700bold_materialsymbols_700bold = 0x7f120019;
        
        private raw() {}
    }

    /**
     * 字符串资源
     */
    public static final class string {
        public static int app_name = 0x7f13001f;
        public static int expo_runtime_version = 0x7f1300b6;
        public static int expo_splash_screen_resize_mode = 0x7f1300b7;
    // Privacy related strings
    public static int privacy_btn_agree = 0x7f13014c;
    public static int privacy_btn_decline = 0x7f13014d;
    public static int privacy_dialog_title = 0x7f13014e;
        public static int react_native_dev_server_ip = 0x7f130153;
        
        private string() {}
    }

    /**
     * 样式资源
     */
    public static final class style {
        public static int AppTheme = 0x7f14000d;
        public static int Theme_App_SplashScreen = 0x7f14028a;
        
        private style() {}
    }
}
