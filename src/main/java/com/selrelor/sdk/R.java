package com.selrelor.sdk;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int wancmsPrimary = 2130968660;

        private color() {
        }
    }

    public static final class drawable {
        public static final int wancms_bg_10dp = 2131099746;
        public static final int wancms_bg_10dp_bottom = 2131099747;
        public static final int wancms_bg_10dp_left = 2131099748;
        public static final int wancms_bg_10dp_top = 2131099749;
        public static final int wancms_bg_5dp = 2131099750;
        public static final int wancms_bg_all = 2131099751;
        public static final int wancms_bg_auth = 2131099752;
        public static final int wancms_bg_block = 2131099753;
        public static final int wancms_bg_btn_schedule = 2131099754;
        public static final int wancms_bg_coupon = 2131099755;
        public static final int wancms_bg_ptb_btn = 2131099756;
        public static final int wancms_bg_window = 2131099757;
        public static final int wancms_check = 2131099758;
        public static final int wancms_color_text1 = 2131099759;
        public static final int wancms_color_text2 = 2131099760;
        public static final int wancms_coupon_line = 2131099761;
        public static final int wancms_divider = 2131099762;
        public static final int wancms_ic = 2131099763;
        public static final int wancms_ic_add = 2131099764;
        public static final int wancms_ic_alipay = 2131099765;
        public static final int wancms_ic_an = 2131099766;
        public static final int wancms_ic_auth = 2131099767;
        public static final int wancms_ic_back = 2131099768;
        public static final int wancms_ic_chat = 2131099769;
        public static final int wancms_ic_comments = 2131099770;
        public static final int wancms_ic_coupon = 2131099771;
        public static final int wancms_ic_delete = 2131099772;
        public static final int wancms_ic_djq = 2131099773;
        public static final int wancms_ic_flb = 2131099774;
        public static final int wancms_ic_gift = 2131099775;
        public static final int wancms_ic_go = 2131099776;
        public static final int wancms_ic_good = 2131099777;
        public static final int wancms_ic_good_false = 2131099778;
        public static final int wancms_ic_good_true = 2131099779;
        public static final int wancms_ic_home = 2131099780;
        public static final int wancms_ic_ios = 2131099781;
        public static final int wancms_ic_message = 2131099782;
        public static final int wancms_ic_my = 2131099783;
        public static final int wancms_ic_password = 2131099784;
        public static final int wancms_ic_phone = 2131099785;
        public static final int wancms_ic_point = 2131099786;
        public static final int wancms_ic_ptb = 2131099787;
        public static final int wancms_ic_question = 2131099788;
        public static final int wancms_ic_safe = 2131099789;
        public static final int wancms_ic_schedule = 2131099790;
        public static final int wancms_ic_selector = 2131099791;
        public static final int wancms_ic_service = 2131099792;
        public static final int wancms_ic_shequ = 2131099793;
        public static final int wancms_ic_trade = 2131099794;
        public static final int wancms_ic_user = 2131099795;
        public static final int wancms_ic_wechat = 2131099796;
        public static final int wancms_ic_window_coupon = 2131099797;
        public static final int wancms_ic_window_gift = 2131099798;
        public static final int wancms_ic_window_schedule = 2131099799;
        public static final int wancms_ic_window_service = 2131099800;
        public static final int wancms_ic_window_trade = 2131099801;
        public static final int wancms_indicator = 2131099802;
        public static final int wancms_indicator_color = 2131099803;
        public static final int wancms_logo1 = 2131099804;
        public static final int wancms_switch = 2131099805;
        public static final int wancms_switch_0 = 2131099806;
        public static final int wancms_switch_1 = 2131099807;
        public static final int wancms_tint = 2131099808;

        private drawable() {
        }
    }

    public static final class id {
        public static final int bg = 2131165215;
        public static final int body = 2131165217;
        public static final int btn = 2131165219;
        public static final int btn0 = 2131165220;
        public static final int btn1 = 2131165221;
        public static final int btn2 = 2131165222;
        public static final int btn3 = 2131165223;
        public static final int btn4 = 2131165224;
        public static final int btn_add = 2131165225;
        public static final int btn_box = 2131165226;
        public static final int btn_box1 = 2131165227;
        public static final int btn_box2 = 2131165228;
        public static final int btn_code = 2131165229;
        public static final int btn_normal = 2131165230;
        public static final int btn_welfare = 2131165231;
        public static final int et = 2131165250;
        public static final int et_code = 2131165251;
        public static final int et_id = 2131165252;
        public static final int et_name = 2131165253;
        public static final int et_num = 2131165254;
        public static final int et_password = 2131165255;
        public static final int et_phone = 2131165256;
        public static final int et_username = 2131165257;
        public static final int expand_collapse = 2131165259;
        public static final int expandable_text = 2131165260;
        public static final int gl = 2131165266;
        public static final int icon = 2131165270;
        public static final int iv = 2131165276;
        public static final int iv_add = 2131165277;
        public static final int iv_back = 2131165278;
        public static final int iv_float = 2131165279;
        public static final int iv_icon = 2131165280;
        public static final int iv_more = 2131165281;
        public static final int iv_user = 2131165282;
        public static final int ll = 2131165288;
        public static final int ll_box = 2131165289;
        public static final int ll_end = 2131165290;
        public static final int ll_fail = 2131165291;
        public static final int ll_list = 2131165292;
        public static final int ll_loading = 2131165293;
        public static final int ll_post = 2131165294;
        public static final int ll_username = 2131165295;
        public static final int ll_welfare = 2131165296;
        public static final int ll_window = 2131165297;
        public static final int lv = 2131165298;
        public static final int pb = 2131165309;
        public static final int pb_loading = 2131165310;
        public static final int rb1 = 2131165314;
        public static final int rb2 = 2131165315;
        public static final int rb3 = 2131165316;
        public static final int rb4 = 2131165317;
        public static final int rg = 2131165318;
        public static final int switch_auto = 2131165349;
        public static final int switch_window = 2131165350;
        public static final int tv = 2131165365;
        public static final int tv1 = 2131165366;
        public static final int tv2 = 2131165367;
        public static final int tv3 = 2131165368;
        public static final int tv_accounts = 2131165369;
        public static final int tv_agree = 2131165370;
        public static final int tv_agreement = 2131165371;
        public static final int tv_amount = 2131165372;
        public static final int tv_auth = 2131165373;
        public static final int tv_back = 2131165374;
        public static final int tv_balance = 2131165375;
        public static final int tv_box = 2131165376;
        public static final int tv_cancel = 2131165377;
        public static final int tv_cancellation = 2131165378;
        public static final int tv_check = 2131165379;
        public static final int tv_clean1 = 2131165380;
        public static final int tv_clean2 = 2131165381;
        public static final int tv_code = 2131165382;
        public static final int tv_confirm = 2131165383;
        public static final int tv_content = 2131165384;
        public static final int tv_copy = 2131165385;
        public static final int tv_coupon = 2131165386;
        public static final int tv_day = 2131165387;
        public static final int tv_desc = 2131165388;
        public static final int tv_discount = 2131165389;
        public static final int tv_end = 2131165390;
        public static final int tv_enter = 2131165391;
        public static final int tv_exit = 2131165392;
        public static final int tv_fail = 2131165393;
        public static final int tv_forget = 2131165394;
        public static final int tv_game = 2131165395;
        public static final int tv_get = 2131165396;
        public static final int tv_gift = 2131165397;
        public static final int tv_gm = 2131165398;
        public static final int tv_go = 2131165399;
        public static final int tv_limit = 2131165400;
        public static final int tv_loading = 2131165401;
        public static final int tv_logout = 2131165402;
        public static final int tv_max = 2131165403;
        public static final int tv_message = 2131165404;
        public static final int tv_money = 2131165405;
        public static final int tv_more = 2131165406;
        public static final int tv_msg = 2131165407;
        public static final int tv_name = 2131165408;
        public static final int tv_num = 2131165409;
        public static final int tv_out = 2131165410;
        public static final int tv_password = 2131165411;
        public static final int tv_phone = 2131165412;
        public static final int tv_policy = 2131165413;
        public static final int tv_post = 2131165414;
        public static final int tv_price = 2131165415;
        public static final int tv_ptb = 2131165416;
        public static final int tv_ptb_charge = 2131165417;
        public static final int tv_reward = 2131165418;
        public static final int tv_role = 2131165419;
        public static final int tv_schedule = 2131165420;
        public static final int tv_server = 2131165421;
        public static final int tv_statement = 2131165422;
        public static final int tv_status = 2131165423;
        public static final int tv_strategy = 2131165424;
        public static final int tv_tag = 2131165425;
        public static final int tv_task = 2131165426;
        public static final int tv_time = 2131165427;
        public static final int tv_tip = 2131165428;
        public static final int tv_title = 2131165429;
        public static final int tv_username = 2131165430;
        public static final int tv_version = 2131165431;
        public static final int tv_welfare = 2131165432;
        public static final int wv = 2131165438;

        private id() {
        }
    }

    public static final class layout {
        public static final int wancms_activity_login = 2131296294;
        public static final int wancms_activity_pay = 2131296295;
        public static final int wancms_activity_trumpet = 2131296296;
        public static final int wancms_activity_web = 2131296297;
        public static final int wancms_dialog_announcement = 2131296298;
        public static final int wancms_dialog_auth = 2131296299;
        public static final int wancms_dialog_auto_login = 2131296300;
        public static final int wancms_dialog_coupon = 2131296301;
        public static final int wancms_dialog_gm_filter = 2131296302;
        public static final int wancms_dialog_input = 2131296303;
        public static final int wancms_dialog_pay_confirm = 2131296304;
        public static final int wancms_dialog_pay_qr = 2131296305;
        public static final int wancms_dialog_phone = 2131296306;
        public static final int wancms_dialog_privacy = 2131296307;
        public static final int wancms_dialog_timeout = 2131296308;
        public static final int wancms_dialog_tip = 2131296309;
        public static final int wancms_dialog_update = 2131296310;
        public static final int wancms_dialog_wait = 2131296311;
        public static final int wancms_item_coupon = 2131296312;
        public static final int wancms_item_gift = 2131296313;
        public static final int wancms_item_gm = 2131296314;
        public static final int wancms_item_gm_filter = 2131296315;
        public static final int wancms_item_gm_mode = 2131296316;
        public static final int wancms_item_message = 2131296317;
        public static final int wancms_item_pay = 2131296318;
        public static final int wancms_item_pay_type = 2131296319;
        public static final int wancms_item_schedule = 2131296320;
        public static final int wancms_item_strategy = 2131296321;
        public static final int wancms_item_strategy2 = 2131296322;
        public static final int wancms_item_sub_username = 2131296323;
        public static final int wancms_item_sub_username2 = 2131296324;
        public static final int wancms_item_task = 2131296325;
        public static final int wancms_item_user = 2131296326;
        public static final int wancms_layout_empty = 2131296327;
        public static final int wancms_layout_expand_text = 2131296328;
        public static final int wancms_layout_lv_foot = 2131296329;
        public static final int wancms_layout_pay = 2131296330;
        public static final int wancms_login_box = 2131296331;
        public static final int wancms_login_normal = 2131296332;
        public static final int wancms_login_phone = 2131296333;
        public static final int wancms_login_quick = 2131296334;
        public static final int wancms_pop_login = 2131296335;
        public static final int wancms_view_float = 2131296336;
        public static final int wancms_view_main = 2131296337;
        public static final int wancms_view_service = 2131296338;
        public static final int wancms_window_cancellation = 2131296339;
        public static final int wancms_window_gm = 2131296340;
        public static final int wancms_window_gm_index = 2131296341;
        public static final int wancms_window_list = 2131296342;
        public static final int wancms_window_ptb = 2131296343;
        public static final int wancms_window_qrcode = 2131296344;
        public static final int wancms_window_root = 2131296345;
        public static final int wancms_window_schedule = 2131296346;
        public static final int wancms_window_task = 2131296347;
        public static final int wancms_window_web = 2131296348;

        private layout() {
        }
    }

    public static final class style {
        public static final int WancmsBtn = 2131427600;
        public static final int WancmsDialog = 2131427601;
        public static final int WancmsEt = 2131427602;
        public static final int WancmsTheme = 2131427603;
        public static final int WancmsTheme2 = 2131427604;

        private style() {
        }
    }
}
