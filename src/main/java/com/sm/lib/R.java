package com.sm.lib;

public final class R {
    public static final class anim {
        public static final int activity_close_scale = 2130968586;
        public static final int activity_close_translate = 2130968587;
        public static final int activity_open_scale = 2130968588;
        public static final int activity_open_translate = 2130968589;
        public static final int slide_in_right = 2130968594;
        public static final int slide_out_left = 2130968595;
        public static final int zoom_in_out_animation = 2130968596;
    }

    public static final class attr {
        public static final int adSize = 2130772228;
        public static final int adSizes = 2130772229;
        public static final int adUnitId = 2130772230;
        public static final int appTheme = 2130772250;
        public static final int autoplay = 2130772269;
        public static final int buyButtonAppearance = 2130772257;
        public static final int buyButtonHeight = 2130772254;
        public static final int buyButtonText = 2130772256;
        public static final int buyButtonWidth = 2130772255;
        public static final int cameraBearing = 2130772235;
        public static final int cameraTargetLat = 2130772236;
        public static final int cameraTargetLng = 2130772237;
        public static final int cameraTilt = 2130772238;
        public static final int cameraZoom = 2130772239;
        public static final int circleCrop = 2130772233;
        public static final int dotsColor = 2130772266;
        public static final int environment = 2130772251;
        public static final int fragmentMode = 2130772253;
        public static final int fragmentStyle = 2130772252;
        public static final int imageAspectRatio = 2130772232;
        public static final int imageAspectRatioAdjust = 2130772231;
        public static final int jumpHeight = 2130772268;
        public static final int liteMode = 2130772240;
        public static final int mapType = 2130772234;
        public static final int maskedWalletDetailsBackground = 2130772260;
        public static final int maskedWalletDetailsButtonBackground = 2130772262;
        public static final int maskedWalletDetailsButtonTextAppearance = 2130772261;
        public static final int maskedWalletDetailsHeaderTextAppearance = 2130772259;
        public static final int maskedWalletDetailsLogoImageType = 2130772264;
        public static final int maskedWalletDetailsLogoTextColor = 2130772263;
        public static final int maskedWalletDetailsTextAppearance = 2130772258;
        public static final int period = 2130772267;
        public static final int uiCompass = 2130772241;
        public static final int uiMapToolbar = 2130772249;
        public static final int uiRotateGestures = 2130772242;
        public static final int uiScrollGestures = 2130772243;
        public static final int uiTiltGestures = 2130772244;
        public static final int uiZoomControls = 2130772245;
        public static final int uiZoomGestures = 2130772246;
        public static final int useViewLifecycle = 2130772247;
        public static final int windowTransitionStyle = 2130772265;
        public static final int zOrderOnTop = 2130772248;
    }

    public static final class color {
        public static final int common_action_bar_splitter = 2131230796;
        public static final int common_signin_btn_dark_text_default = 2131230787;
        public static final int common_signin_btn_dark_text_disabled = 2131230789;
        public static final int common_signin_btn_dark_text_focused = 2131230790;
        public static final int common_signin_btn_dark_text_pressed = 2131230788;
        public static final int common_signin_btn_default_background = 2131230795;
        public static final int common_signin_btn_light_text_default = 2131230791;
        public static final int common_signin_btn_light_text_disabled = 2131230793;
        public static final int common_signin_btn_light_text_focused = 2131230794;
        public static final int common_signin_btn_light_text_pressed = 2131230792;
        public static final int common_signin_btn_text_dark = 2131230826;
        public static final int common_signin_btn_text_light = 2131230827;
        public static final int wallet_bright_foreground_disabled_holo_light = 2131230802;
        public static final int wallet_bright_foreground_holo_dark = 2131230797;
        public static final int wallet_bright_foreground_holo_light = 2131230803;
        public static final int wallet_dim_foreground_disabled_holo_dark = 2131230799;
        public static final int wallet_dim_foreground_holo_dark = 2131230798;
        public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 2131230801;
        public static final int wallet_dim_foreground_inverse_holo_dark = 2131230800;
        public static final int wallet_highlighted_text_holo_dark = 2131230807;
        public static final int wallet_highlighted_text_holo_light = 2131230806;
        public static final int wallet_hint_foreground_holo_dark = 2131230805;
        public static final int wallet_hint_foreground_holo_light = 2131230804;
        public static final int wallet_holo_blue_light = 2131230808;
        public static final int wallet_link_text_light = 2131230809;
        public static final int wallet_primary_text_holo_light = 2131230830;
        public static final int wallet_secondary_text_holo_dark = 2131230831;
    }

    public static final class drawable {
        public static final int buttonrate = 2130837584;
        public static final int cast_ic_notification_0 = 2130837585;
        public static final int cast_ic_notification_1 = 2130837586;
        public static final int cast_ic_notification_2 = 2130837587;
        public static final int cast_ic_notification_connecting = 2130837588;
        public static final int cast_ic_notification_on = 2130837589;
        public static final int common_full_open_on_phone = 2130837594;
        public static final int common_ic_googleplayservices = 2130837595;
        public static final int common_signin_btn_icon_dark = 2130837596;
        public static final int common_signin_btn_icon_disabled_dark = 2130837597;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837598;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837599;
        public static final int common_signin_btn_icon_disabled_light = 2130837600;
        public static final int common_signin_btn_icon_focus_dark = 2130837601;
        public static final int common_signin_btn_icon_focus_light = 2130837602;
        public static final int common_signin_btn_icon_light = 2130837603;
        public static final int common_signin_btn_icon_normal_dark = 2130837604;
        public static final int common_signin_btn_icon_normal_light = 2130837605;
        public static final int common_signin_btn_icon_pressed_dark = 2130837606;
        public static final int common_signin_btn_icon_pressed_light = 2130837607;
        public static final int common_signin_btn_text_dark = 2130837608;
        public static final int common_signin_btn_text_disabled_dark = 2130837609;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837610;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837611;
        public static final int common_signin_btn_text_disabled_light = 2130837612;
        public static final int common_signin_btn_text_focus_dark = 2130837613;
        public static final int common_signin_btn_text_focus_light = 2130837614;
        public static final int common_signin_btn_text_light = 2130837615;
        public static final int common_signin_btn_text_normal_dark = 2130837616;
        public static final int common_signin_btn_text_normal_light = 2130837617;
        public static final int common_signin_btn_text_pressed_dark = 2130837618;
        public static final int common_signin_btn_text_pressed_light = 2130837619;
        public static final int defalutapp = 2130837621;
        public static final int download = 2130837632;
        public static final int ic_plusone_medium_off_client = 2130837639;
        public static final int ic_plusone_small_off_client = 2130837640;
        public static final int ic_plusone_standard_off_client = 2130837641;
        public static final int ic_plusone_tall_off_client = 2130837642;
        public static final int icon = 2130837643;
        public static final int img_1 = 2130837644;
        public static final int img_2 = 2130837645;
        public static final int img_3 = 2130837646;
        public static final int img_4 = 2130837647;
        public static final int img_5 = 2130837648;
        public static final int img_6 = 2130837649;
        public static final int img_7 = 2130837650;
        public static final int img_8 = 2130837651;
        public static final int img_9 = 2130837652;
        public static final int moreapp_gradient_bg = 2130837674;
        public static final int moreapp_gradient_bg_hover = 2130837675;
        public static final int moreapp_image_bg = 2130837676;
        public static final int moreapp_install = 2130837677;
        public static final int moreapp_list_selector = 2130837678;
        public static final int moreapp_smapps = 2130837679;
        public static final int moreappsbackground = 2130837680;
        public static final int powered_by_google_dark = 2130837699;
        public static final int powered_by_google_light = 2130837700;
        public static final int rate_ex = 2130837703;
        public static final int skip = 2130837713;
    }

    public static final class id {
        public static final int adjust_height = 2131427386;
        public static final int adjust_width = 2131427387;
        public static final int appicon = 2131427550;
        public static final int appname = 2131427551;
        public static final int artist = 2131427571;
        public static final int book_now = 2131427400;
        public static final int bottompart = 2131427591;
        public static final int button = 2131427575;
        public static final int buyButton = 2131427397;
        public static final int buy_now = 2131427401;
        public static final int buy_with = 2131427402;
        public static final int buy_with_google = 2131427403;
        public static final int cancel = 2131427517;
        public static final int cast_notification_id = 2131427338;
        public static final int classic = 2131427407;
        public static final int close = 2131427569;
        public static final int donate_with = 2131427404;
        public static final int donate_with_google = 2131427405;
        public static final int dots = 2131427647;
        public static final int download = 2131427518;
        public static final int duration = 2131427573;
        public static final int exit = 2131427516;
        public static final int fulladdimageView = 2131427543;
        public static final int fulladdlayout = 2131427542;
        public static final int fulladsweb = 2131427545;
        public static final int google_wallet_classic = 2131427408;
        public static final int google_wallet_grayscale = 2131427409;
        public static final int google_wallet_monochrome = 2131427410;
        public static final int grayscale = 2131427411;
        public static final int gridviewexitapps = 2131427515;
        public static final int holo_dark = 2131427391;
        public static final int holo_light = 2131427392;
        public static final int hybrid = 2131427388;
        public static final int icon = 2131427422;
        public static final int imageView1 = 2131427471;
        public static final int imageskip = 2131427544;
        public static final int installbutton = 2131427572;
        public static final int layout_root = 2131427514;
        public static final int linearLayout = 2131427646;
        public static final int list = 2131427469;
        public static final int list_image = 2131427570;
        public static final int logo_only = 2131427406;
        public static final int match_parent = 2131427399;
        public static final int monochrome = 2131427412;
        public static final int never = 2131427359;
        public static final int none = 2131427346;
        public static final int normal = 2131427342;
        public static final int production = 2131427393;
        public static final int rate = 2131427592;
        public static final int ratelater = 2131427593;
        public static final int sandbox = 2131427394;
        public static final int satellite = 2131427389;
        public static final int selectionDetails = 2131427398;
        public static final int slide = 2131427413;
        public static final int strict_sandbox = 2131427395;
        public static final int terrain = 2131427390;
        public static final int test = 2131427396;
        public static final int textView1 = 2131427458;
        public static final int textView2 = 2131427465;
        public static final int thumbnail = 2131427470;
        public static final int title = 2131427423;
        public static final int toppart = 2131427590;
        public static final int webView = 2131427574;
        public static final int wrap_content = 2131427340;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131361798;
    }

    public static final class layout {
        public static final int exitappdailog = 2130903088;
        public static final int exitappgridrow = 2130903089;
        public static final int fullscreenadd = 2130903097;
        public static final int moreapp_layout = 2130903103;
        public static final int moreapp_list_row = 2130903104;
        public static final int moreapp_webview = 2130903105;
        public static final int rateusactivity = 2130903116;
        public static final int teststartapp = 2130903135;
        public static final int waitingdot = 2130903142;
    }

    public static final class raw {
        public static final int gtm_analytics = 2131099648;
    }

    public static final class string {
        public static final int accept = 2131492885;
        public static final int app_name = 2131492927;
        public static final int auth_google_play_services_client_facebook_display_name = 2131492890;
        public static final int auth_google_play_services_client_google_display_name = 2131492889;
        public static final int cancel_moreapps = 2131492930;
        public static final int cast_notification_connected_message = 2131492892;
        public static final int cast_notification_connecting_message = 2131492891;
        public static final int cast_notification_disconnect = 2131492893;
        public static final int common_android_wear_notification_needs_update_text = 2131492896;
        public static final int common_android_wear_update_text = 2131492909;
        public static final int common_android_wear_update_title = 2131492907;
        public static final int common_google_play_services_api_unavailable_text = 2131492923;
        public static final int common_google_play_services_enable_button = 2131492905;
        public static final int common_google_play_services_enable_text = 2131492904;
        public static final int common_google_play_services_enable_title = 2131492903;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131492898;
        public static final int common_google_play_services_install_button = 2131492902;
        public static final int common_google_play_services_install_text_phone = 2131492900;
        public static final int common_google_play_services_install_text_tablet = 2131492901;
        public static final int common_google_play_services_install_title = 2131492899;
        public static final int common_google_play_services_invalid_account_text = 2131492915;
        public static final int common_google_play_services_invalid_account_title = 2131492914;
        public static final int common_google_play_services_needs_enabling_title = 2131492897;
        public static final int common_google_play_services_network_error_text = 2131492913;
        public static final int common_google_play_services_network_error_title = 2131492912;
        public static final int common_google_play_services_notification_needs_update_title = 2131492895;
        public static final int common_google_play_services_notification_ticker = 2131492894;
        public static final int common_google_play_services_sign_in_failed_text = 2131492925;
        public static final int common_google_play_services_sign_in_failed_title = 2131492924;
        public static final int common_google_play_services_unknown_issue = 2131492916;
        public static final int common_google_play_services_unsupported_text = 2131492918;
        public static final int common_google_play_services_unsupported_title = 2131492917;
        public static final int common_google_play_services_update_button = 2131492919;
        public static final int common_google_play_services_update_text = 2131492908;
        public static final int common_google_play_services_update_title = 2131492906;
        public static final int common_google_play_services_updating_text = 2131492911;
        public static final int common_google_play_services_updating_title = 2131492910;
        public static final int common_open_on_phone = 2131492922;
        public static final int common_signin_button_text = 2131492920;
        public static final int common_signin_button_text_long = 2131492921;
        public static final int create_calendar_message = 2131492888;
        public static final int create_calendar_title = 2131492887;
        public static final int decline = 2131492886;
        public static final int exit_moreapps = 2131492929;
        public static final int loading_text = 2131492931;
        public static final int plzchkinter = 2131492928;
        public static final int ratetext2 = 2131492932;
        public static final int store_picture_message = 2131492884;
        public static final int store_picture_title = 2131492883;
        public static final int wallet_buy_button_place_holder = 2131492926;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131558722;
        public static final int AppTheme = 2131558725;
        public static final int RateTheme = 2131558723;
        public static final int Theme_IAPTheme = 2131558717;
        public static final int Theme_Transparent = 2131558724;
        public static final int WalletFragmentDefaultButtonTextAppearance = 2131558720;
        public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 2131558719;
        public static final int WalletFragmentDefaultDetailsTextAppearance = 2131558718;
        public static final int WalletFragmentDefaultStyle = 2131558721;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = new int[]{2130772228, 2130772229, 2130772230};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] CustomWalletTheme = new int[]{2130772265};
        public static final int CustomWalletTheme_windowTransitionStyle = 0;
        public static final int[] LoadingImageView = new int[]{2130772231, 2130772232, 2130772233};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] MapAttrs = new int[]{2130772234, 2130772235, 2130772236, 2130772237, 2130772238, 2130772239, 2130772240, 2130772241, 2130772242, 2130772243, 2130772244, 2130772245, 2130772246, 2130772247, 2130772248, 2130772249};
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_liteMode = 6;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 7;
        public static final int MapAttrs_uiMapToolbar = 15;
        public static final int MapAttrs_uiRotateGestures = 8;
        public static final int MapAttrs_uiScrollGestures = 9;
        public static final int MapAttrs_uiTiltGestures = 10;
        public static final int MapAttrs_uiZoomControls = 11;
        public static final int MapAttrs_uiZoomGestures = 12;
        public static final int MapAttrs_useViewLifecycle = 13;
        public static final int MapAttrs_zOrderOnTop = 14;
        public static final int[] WaitingDots = new int[]{2130772266, 2130772267, 2130772268, 2130772269};
        public static final int WaitingDots_autoplay = 3;
        public static final int WaitingDots_dotsColor = 0;
        public static final int WaitingDots_jumpHeight = 2;
        public static final int WaitingDots_period = 1;
        public static final int[] WalletFragmentOptions = new int[]{2130772250, 2130772251, 2130772252, 2130772253};
        public static final int WalletFragmentOptions_appTheme = 0;
        public static final int WalletFragmentOptions_environment = 1;
        public static final int WalletFragmentOptions_fragmentMode = 3;
        public static final int WalletFragmentOptions_fragmentStyle = 2;
        public static final int[] WalletFragmentStyle = new int[]{2130772254, 2130772255, 2130772256, 2130772257, 2130772258, 2130772259, 2130772260, 2130772261, 2130772262, 2130772263, 2130772264};
        public static final int WalletFragmentStyle_buyButtonAppearance = 3;
        public static final int WalletFragmentStyle_buyButtonHeight = 0;
        public static final int WalletFragmentStyle_buyButtonText = 2;
        public static final int WalletFragmentStyle_buyButtonWidth = 1;
        public static final int WalletFragmentStyle_maskedWalletDetailsBackground = 6;
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonBackground = 8;
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance = 7;
        public static final int WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance = 5;
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoImageType = 10;
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoTextColor = 9;
        public static final int WalletFragmentStyle_maskedWalletDetailsTextAppearance = 4;
    }
}
