package ad.helper.openbidding;

public final class R {
    private R() {}

    public static final class array {
        private array() {}

        public static int banner_item_list = 0x7f030000;
        public static int native_item_list = 0x7f03001e;
    }

    public static final class color {
        private color() {}

        public static int black = 0x7f060050;
        public static int divColor = 0x7f06014d;
        public static int purple_200 = 0x7f060405;
        public static int purple_500 = 0x7f060406;
        public static int purple_700 = 0x7f060407;
        public static int teal_200 = 0x7f060441;
        public static int teal_700 = 0x7f060442;
        public static int white = 0x7f06047a;
    }

    public static final class drawable {
        private drawable() {}

        public static int activity_btn = 0x7f08005f;
        public static int activity_btn_normal = 0x7f080060;
        public static int activity_btn_press = 0x7f080061;
        public static int adcolony = 0x7f080062;
        public static int adfit = 0x7f080063;
        public static int admanager = 0x7f08008e;
        public static int admob = 0x7f08008f;
        public static int adop = 0x7f080093;
        public static int adopcoupang = 0x7f080097;
        public static int adpie = 0x7f080098;
        public static int applovin = 0x7f080099;
        public static int applovinmax = 0x7f0800cc;
        public static int atom = 0x7f0800ce;
        public static int border_bottom_stroke = 0x7f0800d2;
        public static int cbimage = 0x7f0800e6;
        public static int coupang = 0x7f080103;
        public static int criteo = 0x7f080105;
        public static int fyber = 0x7f08015f;
        public static int ic_baseline_chevron_right_24 = 0x7f080182;
        public static int ic_baseline_close_24 = 0x7f080183;
        public static int icon_arrow_down = 0x7f0801aa;
        public static int icon_arrow_up = 0x7f0801ab;
        public static int icon_close = 0x7f0801ac;
        public static int icon_copy = 0x7f0801ae;
        public static int icon_information = 0x7f0801b0;
        public static int ironsource = 0x7f0801ba;
        public static int mobon = 0x7f08026b;
        public static int pangle = 0x7f08028a;
        public static int pubmatic = 0x7f08028e;
        public static int shape_round_white_fill_color = 0x7f0802a6;
        public static int shape_testtools_tab_gray_fill_color = 0x7f0802a7;
        public static int shape_testtools_tab_white_fill_color = 0x7f0802a8;
        public static int unityads = 0x7f08030b;
        public static int vungle = 0x7f08030c;
        public static int xml_circle = 0x7f08030d;
    }

    public static final class id {
        private id() {}

        public static int AD_BODY = 0x7f0a0000;
        public static int AD_BUTTON = 0x7f0a0001;
        public static int AD_ICON = 0x7f0a0002;
        public static int AD_MAIN = 0x7f0a0003;
        public static int AD_TITLE = 0x7f0a0004;
        public static int adCallToActionButton = 0x7f0a0051;
        public static int adminVertical = 0x7f0a0063;
        public static int adopARPMCloseBtn = 0x7f0a0064;
        public static int adopIconView = 0x7f0a0065;
        public static int appopen_container = 0x7f0a0098;
        public static int appopen_m_container = 0x7f0a0099;
        public static int bannerLayout = 0x7f0a00a7;
        public static int banner_container = 0x7f0a00aa;
        public static int banner_m_container = 0x7f0a00ae;
        public static int btn_common_load = 0x7f0a00c7;
        public static int btn_common_reset = 0x7f0a00c8;
        public static int btn_common_show = 0x7f0a00c9;
        public static int btn_remove = 0x7f0a00cc;
        public static int container_native_ad = 0x7f0a0106;
        public static int ecpmLayout = 0x7f0a015a;
        public static int ecpmPercent = 0x7f0a015b;
        public static int ecpmRevInfo = 0x7f0a015c;
        public static int ecpmValue = 0x7f0a015d;
        public static int fab_dev = 0x7f0a01a4;
        public static int fl_arpm = 0x7f0a01b5;
        public static int fl_support_mediation = 0x7f0a01b6;
        public static int fl_support_network = 0x7f0a01b7;
        public static int fl_testtool = 0x7f0a01b8;
        public static int flutterBannerWidgetLayout = 0x7f0a01bb;
        public static int iconGroup = 0x7f0a0208;
        public static int imageGroup = 0x7f0a0211;
        public static int img_icon = 0x7f0a0218;
        public static int impEcpmRevLayout = 0x7f0a021a;
        public static int impLayout = 0x7f0a021b;
        public static int impPercent = 0x7f0a021c;
        public static int impValue = 0x7f0a021d;
        public static int interstitial_container = 0x7f0a0232;
        public static int interstitial_m_container = 0x7f0a0236;
        public static int inventoryNameDesc = 0x7f0a0238;
        public static int inventoryNameLayout = 0x7f0a0239;
        public static int inventoryNameText = 0x7f0a023a;
        public static int inventoryTypeDesc = 0x7f0a023b;
        public static int inventoryTypeLayout = 0x7f0a023c;
        public static int inventoryTypeText = 0x7f0a023d;
        public static int iv_arrow_1 = 0x7f0a0246;
        public static int iv_arrow_2 = 0x7f0a0247;
        public static int iv_arrow_3 = 0x7f0a0248;
        public static int iv_back = 0x7f0a0249;
        public static int iv_detail = 0x7f0a024a;
        public static int iv_logo = 0x7f0a024b;
        public static int iv_mediation_back = 0x7f0a024e;
        public static int layout_ad = 0x7f0a0255;
        public static int layout_date = 0x7f0a0258;
        public static int layout_item = 0x7f0a0259;
        public static int layout_tt_tab = 0x7f0a025b;
        public static int ll_empty = 0x7f0a0274;
        public static int ll_history_list = 0x7f0a0275;
        public static int lv_attach_ad_networks = 0x7f0a027b;
        public static int lv_dettach_ad_networks = 0x7f0a027c;
        public static int main_container = 0x7f0a027d;
        public static int mediaView = 0x7f0a0350;
        public static int mediationTypeDesc = 0x7f0a0353;
        public static int mediationTypeLayout = 0x7f0a0354;
        public static int mediationTypeText = 0x7f0a0355;
        public static int native_ad_container = 0x7f0a0391;
        public static int nativead_m_container = 0x7f0a0397;
        public static int publisherTypeDesc = 0x7f0a03da;
        public static int publisherTypeLayout = 0x7f0a03db;
        public static int publisherTypeText = 0x7f0a03dc;
        public static int revLayout = 0x7f0a03ec;
        public static int revPercent = 0x7f0a03ed;
        public static int revValue = 0x7f0a03ee;
        public static int reward_container = 0x7f0a03f0;
        public static int reward_m_container = 0x7f0a03f1;
        public static int rv_area = 0x7f0a03fd;
        public static int rv_arpm_area_list = 0x7f0a03fe;
        public static int rv_callback_list = 0x7f0a03ff;
        public static int spinner_banner = 0x7f0a0437;
        public static int tb_title = 0x7f0a046e;
        public static int title = 0x7f0a0492;
        public static int top_bar = 0x7f0a049d;
        public static int tv_ad_name = 0x7f0a04a9;
        public static int tv_ad_version = 0x7f0a04aa;
        public static int tv_area_name = 0x7f0a04ab;
        public static int tv_area_zone_id = 0x7f0a04ac;
        public static int tv_callback_name = 0x7f0a04ad;
        public static int tv_callback_title = 0x7f0a04ae;
        public static int tv_callback_value = 0x7f0a04af;
        public static int tv_date_value = 0x7f0a04b0;
        public static int tv_desc_1_1 = 0x7f0a04b1;
        public static int tv_desc_1_2 = 0x7f0a04b2;
        public static int tv_desc_1_2_date = 0x7f0a04b3;
        public static int tv_history = 0x7f0a04b6;
        public static int tv_history_title = 0x7f0a04b7;
        public static int tv_type = 0x7f0a04bd;
        public static int txt_body = 0x7f0a04be;
        public static int txt_title = 0x7f0a04c0;
        public static int vp_mediation_adtype = 0x7f0a04e6;
        public static int vp_type = 0x7f0a04e7;
        public static int zoneIdDesc = 0x7f0a0506;
        public static int zoneIdLayout = 0x7f0a0507;
        public static int zoneIdText = 0x7f0a0508;
        public static int zone_item_layout = 0x7f0a0509;
    }

    public static final class layout {
        private layout() {}

        public static int activity_ad_network = 0x7f0d001c;
        public static int activity_arpm_layout = 0x7f0d001e;
        public static int activity_testtools_ad_type = 0x7f0d0027;
        public static int activity_testtools_mediation = 0x7f0d0028;
        public static int ads_item_layout = 0x7f0d004d;
        public static int arpm_area_item_layout = 0x7f0d0051;
        public static int callback_item_layout = 0x7f0d0056;
        public static int dialog_arpm = 0x7f0d006d;
        public static int floating_button_layout = 0x7f0d007e;
        public static int flutter_banner_widget = 0x7f0d007f;
        public static int flutter_nativead_container_widget = 0x7f0d0080;
        public static int fragment_app_open = 0x7f0d0081;
        public static int fragment_app_open_m = 0x7f0d0082;
        public static int fragment_banner_m = 0x7f0d0083;
        public static int fragment_banner_standard = 0x7f0d0084;
        public static int fragment_interstitial = 0x7f0d0085;
        public static int fragment_interstitial_m = 0x7f0d0086;
        public static int fragment_native_ad = 0x7f0d0087;
        public static int fragment_native_ad_m = 0x7f0d0088;
        public static int fragment_reward = 0x7f0d0090;
        public static int fragment_reward_m = 0x7f0d0091;
        public static int histroy_item_layout = 0x7f0d0094;
        public static int include_callback = 0x7f0d00a4;
        public static int include_controller = 0x7f0d00a5;
        public static int include_controller2 = 0x7f0d00a6;
        public static int include_log_history = 0x7f0d00a7;
        public static int include_separation = 0x7f0d00a8;
        public static int include_testtool_tablayout = 0x7f0d00a9;
        public static int include_title_bar = 0x7f0d00aa;
        public static int native_ad_view = 0x7f0d0126;
        public static int native_large_ad = 0x7f0d0127;
        public static int native_small_ad = 0x7f0d0128;
        public static int spinner_item = 0x7f0d015c;
        public static int zone_item_layout = 0x7f0d0173;
    }

    public static final class string {
        private string() {}

        public static int floating_sub_network = 0x7f1202c5;
        public static int inventory_name = 0x7f120316;
        public static int inventory_type = 0x7f120317;
        public static int inventory_zone_id = 0x7f120318;
        public static int mediation_type = 0x7f12042b;
        public static int ok = 0x7f12047f;
        public static int publisher_type = 0x7f1204e1;
        public static int title_activity_arpm = 0x7f120723;
        public static int title_arpm_alert_title = 0x7f120724;
        public static int title_arpm_desc1 = 0x7f120725;
        public static int title_arpm_desc2 = 0x7f120726;
        public static int title_arpm_sub = 0x7f120727;
    }

    public static final class style {
        private style() {}

        public static int TestToolsTheme = 0x7f1301dc;
    }
}
