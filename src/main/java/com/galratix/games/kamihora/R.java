package com.galratix.games.kamihora;

public final class R {
    public static final class style {
        public static final int Animation = 0x7f0a0000;
        public static final int Animation_Activity = 0x7f0a0001;
        public static final int AppBaseTheme = 0x7f0a0002;
        public static final int AppTheme = 0x7f0a0003;
        public static final int MainMenuTheme = 0x7f0a0004;
        public static final int ThemeWithCorners = 0x7f0a0005;
        public static final int UnityThemeSelector = 0x7f0a0006;
        public static final int detail_dialog = 0x7f0a0007;
        public static final int dmm_olgid_sdk_sandbox_login = 0x7f0a0008;
    }
    public static final class string {
        public static final int activity_animation_duration = 0x7f060001;
        public static final int activity_title_register_profile = 0x7f060002;
        public static final int already_register_profile = 0x7f060003;
        public static final int app_name = 0x7f060004;
        public static final int black_status_user = 0x7f060005;
        public static final int cannot_get_application_info = 0x7f060006;
        public static final int close = 0x7f060007;
        public static final int common_google_play_services_unknown_issue = 0x7f060000;
        public static final int default_web_client_id = 0x7f060008;
        public static final int dialog_auth_error_message = 0x7f060009;
        public static final int dialog_error_title = 0x7f06000a;
        public static final int dialog_io_error_message = 0x7f06000b;
        public static final int dialog_mente_message = 0x7f06000c;
        public static final int dialog_mente_title = 0x7f06000d;
        public static final int dmm_olgid_sdk_activity_title_register_profile = 0x7f06000e;
        public static final int dmm_olgid_sdk_already_register_profile = 0x7f06000f;
        public static final int dmm_olgid_sdk_black_status_user = 0x7f060010;
        public static final int dmm_olgid_sdk_cannot_get_application_info = 0x7f060011;
        public static final int dmm_olgid_sdk_close = 0x7f060012;
        public static final int dmm_olgid_sdk_logical_error_title = 0x7f060013;
        public static final int dmm_olgid_sdk_login_title = 0x7f060014;
        public static final int dmm_olgid_sdk_network_error_body = 0x7f060015;
        public static final int dmm_olgid_sdk_network_error_title = 0x7f060016;
        public static final int dmm_olgid_sdk_network_status_error = 0x7f060017;
        public static final int dmm_olgid_sdk_register_title = 0x7f060018;
        public static final int dmm_olgid_sdk_sandbox_login_activity_title = 0x7f060019;
        public static final int dmm_olgid_sdk_sandbox_login_announce = 0x7f06001a;
        public static final int dmm_olgid_sdk_sandbox_login_button_alternative = 0x7f06001b;
        public static final int dmm_olgid_sdk_sandbox_login_connecting = 0x7f06001c;
        public static final int dmm_olgid_sdk_sandbox_login_connection_failed = 0x7f06001d;
        public static final int dmm_olgid_sdk_sandbox_login_copyright = 0x7f06001e;
        public static final int dmm_olgid_sdk_sandbox_login_grade_error = 0x7f06001f;
        public static final int dmm_olgid_sdk_sandbox_login_id_hint = 0x7f060020;
        public static final int dmm_olgid_sdk_sandbox_login_parse_failed = 0x7f060021;
        public static final int dmm_olgid_sdk_sandbox_login_password_hint = 0x7f060022;
        public static final int dmm_olgid_sdk_sandbox_login_save_id = 0x7f060023;
        public static final int dmm_olgid_sdk_sdk_version = 0x7f060024;
        public static final int dmm_olgid_sdk_toast_already_registered = 0x7f060025;
        public static final int dmm_olgid_sdk_toast_success_registered = 0x7f060026;
        public static final int dmm_olgid_sdk_user_check_error_title = 0x7f060027;
        public static final int dmm_olgid_sdk_user_check_fatal_error = 0x7f060028;
        public static final int dmm_olgid_sdk_withdrawed_user = 0x7f060029;
        public static final int dmmopenauth_login_cancel_btn = 0x7f06002a;
        public static final int dmmopenauth_login_title = 0x7f06002b;
        public static final int error_network_message = 0x7f06002c;
        public static final int error_no_network_message = 0x7f06002d;
        public static final int error_system_message = 0x7f06002e;
        public static final int firebase_database_url = 0x7f06002f;
        public static final int gcm_defaultSenderId = 0x7f060030;
        public static final int google_api_key = 0x7f060031;
        public static final int google_app_id = 0x7f060032;
        public static final int google_crash_reporting_api_key = 0x7f060033;
        public static final int google_storage_bucket = 0x7f060034;
        public static final int logical_error_title = 0x7f060035;
        public static final int login_title = 0x7f060036;
        public static final int main_menu_copyright = 0x7f060037;
        public static final int network_error_body = 0x7f060038;
        public static final int network_error_title = 0x7f060039;
        public static final int network_status_error = 0x7f06003a;
        public static final int register_title = 0x7f06003b;
        public static final int sdk_version = 0x7f06003c;
        public static final int toast_already_registered = 0x7f06003d;
        public static final int toast_success_registered = 0x7f06003e;
        public static final int user_check_error_title = 0x7f06003f;
        public static final int user_check_fatal_error = 0x7f060040;
        public static final int withdrawed_user = 0x7f060041;
    }
    public static final class raw {
        public static final int application_key = 0x7f050000;
        public static final int cacert_develop = 0x7f050001;
        public static final int cacert_one_time = 0x7f050002;
        public static final int cacert_staging = 0x7f050003;
    }
    public static final class layout {
        public static final int activity_fragment_base = 0x7f030000;
        public static final int activity_login_full_screen = 0x7f030001;
        public static final int activity_login_register = 0x7f030002;
        public static final int activity_tgcaution = 0x7f030003;
        public static final int activity_tgweb = 0x7f030004;
        public static final int activity_web_view = 0x7f030005;
        public static final int common_title_bar = 0x7f030006;
        public static final int dmm_olgid_sdk_activity_fragment_base = 0x7f030007;
        public static final int dmm_olgid_sdk_fragment_sandbox_login = 0x7f030008;
        public static final int dmm_olgid_sdk_fragment_webview = 0x7f030009;
        public static final int fragment_login = 0x7f03000a;
        public static final int fragment_login_full_screen = 0x7f03000b;
        public static final int fragment_register = 0x7f03000c;
        public static final int fragment_webview = 0x7f03000d;
    }
    public static final class integer {
        public static final int google_play_services_version = 0x7f090000;
    }
    public static final class id {
        public static final int back_btn = 0x7f0b0010;
        public static final int btn2 = 0x7f0b0008;
        public static final int btn_close = 0x7f0b001a;
        public static final int cancel = 0x7f0b0009;
        public static final int checkBox2 = 0x7f0b0013;
        public static final int close_btn = 0x7f0b0011;
        public static final int close_btn_fragment = 0x7f0b002b;
        public static final int contents_area = 0x7f0b0029;
        public static final int dmm_olgid_sdk_fragment_activity_cancel = 0x7f0b001e;
        public static final int dmm_olgid_sdk_fragment_activity_title = 0x7f0b001d;
        public static final int dmm_olgid_sdk_fragment_activity_title_layout = 0x7f0b001b;
        public static final int dmm_olgid_sdk_fragment_base = 0x7f0b001f;
        public static final int dmm_olgid_sdk_sandbox_login_announce = 0x7f0b0020;
        public static final int dmm_olgid_sdk_sandbox_login_button = 0x7f0b0025;
        public static final int dmm_olgid_sdk_sandbox_login_button_area = 0x7f0b0024;
        public static final int dmm_olgid_sdk_sandbox_login_checkbox_save_id = 0x7f0b0022;
        public static final int dmm_olgid_sdk_sandbox_login_copyright = 0x7f0b0027;
        public static final int dmm_olgid_sdk_sandbox_login_id = 0x7f0b0021;
        public static final int dmm_olgid_sdk_sandbox_login_line_shadow = 0x7f0b0026;
        public static final int dmm_olgid_sdk_sandbox_login_password = 0x7f0b0023;
        public static final int dmm_olgid_sdk_title_progress = 0x7f0b001c;
        public static final int dmm_olgid_sdk_webview = 0x7f0b0028;
        public static final int dmm_register_fragment_base = 0x7f0b002d;
        public static final int fragment_activity_cancel = 0x7f0b0004;
        public static final int fragment_activity_title = 0x7f0b0003;
        public static final int fragment_activity_title_layout = 0x7f0b0001;
        public static final int fragment_base = 0x7f0b0005;
        public static final int login_base_screen = 0x7f0b0006;
        public static final int login_fragment_area = 0x7f0b000a;
        public static final int login_register_title = 0x7f0b000c;
        public static final int login_title = 0x7f0b0007;
        public static final int progressBar = 0x7f0b000f;
        public static final int register_base = 0x7f0b000e;
        public static final int register_base_screen = 0x7f0b0000;
        public static final int register_cancel = 0x7f0b000d;
        public static final int register_title_layout = 0x7f0b000b;
        public static final int textView2 = 0x7f0b0014;
        public static final int textView4 = 0x7f0b0015;
        public static final int title_holder = 0x7f0b0016;
        public static final int title_layout = 0x7f0b0018;
        public static final int title_progress = 0x7f0b0002;
        public static final int txt_title = 0x7f0b0019;
        public static final int web_view = 0x7f0b0017;
        public static final int webView = 0x7f0b0012;
        public static final int webview = 0x7f0b002a;
        public static final int webview_full_screen = 0x7f0b002c;
    }
    public static final class drawable {
        public static final int app_icon = 0x7f020000;
        public static final int app_icon_common = 0x7f020001;
        public static final int app_icon_raid = 0x7f020002;
        public static final int app_icon_town = 0x7f020003;
        public static final int bg_dialog_detail = 0x7f020004;
        public static final int btn_ancel = 0x7f020005;
        public static final int dmm_olgid_sdk_sandbox_background_line_shadow = 0x7f020006;
        public static final int dmm_olgid_sdk_sandbox_background_login_area = 0x7f020007;
        public static final int dmm_olgid_sdk_sandbox_button_login = 0x7f020008;
        public static final int dmm_olgid_sdk_sandbox_button_login_selected = 0x7f020009;
        public static final int dmm_olgid_sdk_sandbox_button_login_unselected = 0x7f02000a;
        public static final int dmm_olgid_sdk_sandbox_checkbox_background = 0x7f02000b;
        public static final int dmm_olgid_sdk_sandbox_copyright = 0x7f02000c;
        public static final int dmm_olgid_sdk_sandbox_login_checkbox_off = 0x7f02000d;
        public static final int dmm_olgid_sdk_sandbox_login_checkbox_on = 0x7f02000e;
        public static final int dmmopenauth_cancel_btn_state = 0x7f02000f;
        public static final int title_background = 0x7f020010;
        public static final int title_close_button = 0x7f020011;
        public static final int ui_back = 0x7f020012;
        public static final int ui_btn = 0x7f020013;
        public static final int ui_cmmon_btn_t = 0x7f020014;
        public static final int ui_cmmon_btn_t_flip = 0x7f020015;
        public static final int web_ativity_background = 0x7f020016;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f070000;
        public static final int activity_vertical_margin = 0x7f070001;
        public static final int dmm_olgid_sdk_sandbox_login_announce_margin = 0x7f070002;
        public static final int dmm_olgid_sdk_sandbox_login_announce_padding = 0x7f070003;
        public static final int dmm_olgid_sdk_sandbox_login_announce_text_size = 0x7f070004;
        public static final int dmm_olgid_sdk_sandbox_login_area_vertical_margin = 0x7f070005;
        public static final int dmm_olgid_sdk_sandbox_login_button_bottom_margin = 0x7f070006;
        public static final int dmm_olgid_sdk_sandbox_login_button_horizontal_margin = 0x7f070007;
        public static final int dmm_olgid_sdk_sandbox_login_button_top_margin = 0x7f070008;
        public static final int dmm_olgid_sdk_sandbox_login_copyright_bottom_margin = 0x7f070009;
        public static final int dmm_olgid_sdk_sandbox_login_copyright_top_margin = 0x7f07000a;
        public static final int dmm_olgid_sdk_sandbox_login_id_horizontal_margin = 0x7f07000b;
        public static final int dmm_olgid_sdk_sandbox_login_id_text_size = 0x7f07000c;
        public static final int dmm_olgid_sdk_sandbox_login_id_vertical_margin = 0x7f07000d;
        public static final int dmm_olgid_sdk_sandbox_login_password_text_size = 0x7f07000e;
        public static final int dmm_olgid_sdk_sandbox_login_password_vertical_margin = 0x7f07000f;
        public static final int dmm_olgid_sdk_sandbox_login_text_size = 0x7f070010;
    }
    public static final class color {
        public static final int Transparent = 0x7f080000;
        public static final int black = 0x7f080001;
        public static final int colorAccent = 0x7f080002;
        public static final int dmm_olgid_sdk_sandbox_red = 0x7f080003;
        public static final int drawerGray = 0x7f080004;
        public static final int listBgHover = 0x7f080005;
        public static final int listWhiteBg = 0x7f080006;
        public static final int normaltext = 0x7f080007;
        public static final int red = 0x7f080008;
        public static final int white = 0x7f080009;
        public static final int whitetextHover = 0x7f08000a;
    }
    public static final class attr {
    }
    public static final class anim {
        public static final int activity_close_enter = 0x7f040000;
        public static final int activity_close_exit = 0x7f040001;
        public static final int activity_open_enter = 0x7f040002;
        public static final int activity_open_exit = 0x7f040003;
    }
}
