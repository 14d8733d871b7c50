package com.prilatec.sdk;

public final class R {
    private R() {}

    public static final class color {
        private color() {}
        public static int colorAccent = 2131099870;
        public static int colorPrimary = 2131099874;
        public static int colorPrimaryDark = 2131099875;
    }

    public static final class drawable {
        private drawable() {}
        public static int adop_border = 2131230850;
        public static int adop_symbol = 2131230852;
        public static int cancel = 2131230983;
        public static int cancel_white = 2131230984;
        public static int house_300x250 = 2131231100;
        public static int house_320x50 = 2131231101;
        public static int icon_arrow_down = 2131231155;
        public static int icon_arrow_up = 2131231156;
        public static int icon_close = 2131231157;
        public static int icon_copy = 2131231159;
        public static int icon_drag_list = 2131231160;
        public static int icon_information = 2131231161;
        public static int indi_close = 2131231162;
        public static int info_outline_black_24dp = 2131231163;
        public static int shape_round_white_fill_color = 2131231377;
        public static int xml_circle = 2131231475;
    }

    public static final class id {
        private id() {}
        public static int adStateText = 2131361874;
        public static int adminVertical = 2131361890;
        public static int adopARPMCloseBtn = 2131361891;
        public static int adopIconView = 2131361892;
        public static int advIdxText = 2131361901;
        public static int areaNoText = 2131362096;
        public static int ecpmLayout = 2131362250;
        public static int ecpmPercent = 2131362251;
        public static int ecpmRevInfo = 2131362252;
        public static int ecpmValue = 2131362253;
        public static int hamburgerImage = 2131362361;
        public static int impEcpmRevLayout = 2131362427;
        public static int impLayout = 2131362428;
        public static int impPercent = 2131362429;
        public static int impValue = 2131362430;
        public static int inventoryNameDesc = 2131362444;
        public static int inventoryNameLayout = 2131362445;
        public static int inventoryNameText = 2131362446;
        public static int inventoryTypeDesc = 2131362447;
        public static int inventoryTypeLayout = 2131362448;
        public static int inventoryTypeText = 2131362449;
        public static int itemConstraint = 2131362454;
        public static int itemLayout = 2131362455;
        public static int iv_adop_handler = 2131362457;
        public static int iv_arrow_1 = 2131362458;
        public static int iv_arrow_2 = 2131362459;
        public static int iv_arrow_3 = 2131362460;
        public static int layout_adop_handler = 2131362476;
        public static int layout_date = 2131362478;
        public static int mediationTypeDesc = 2131362714;
        public static int mediationTypeLayout = 2131362715;
        public static int mediationTypeText = 2131362716;
        public static int msgText = 2131362750;
        public static int netIdxText = 2131362789;
        public static int netNmText = 2131362790;
        public static int publisherTypeDesc = 2131362840;
        public static int publisherTypeLayout = 2131362841;
        public static int publisherTypeText = 2131362842;
        public static int revLayout = 2131362856;
        public static int revPercent = 2131362857;
        public static int revValue = 2131362858;
        public static int title = 2131362994;
        public static int tv_date_value = 2131363018;
        public static int tv_desc_1_1 = 2131363019;
        public static int tv_desc_1_2 = 2131363020;
        public static int tv_desc_1_2_date = 2131363021;
        public static int weightText = 2131363068;
        public static int zoneIdDesc = 2131363081;
        public static int zoneIdLayout = 2131363082;
        public static int zoneIdText = 2131363083;
    }

    public static final class layout {
        private layout() {}
        public static int activity_arpm = 2131558429;
        public static int adop_widget = 2131558446;
        public static int mediation_item = 2131558652;
    }

    public static final class string {
        private string() {}
        public static int action_settings = 2131886113;
        public static int btn_cancel = 2131886393;
        public static int btn_edit = 2131886394;
        public static int btn_save = 2131886395;
        public static int inventory_name = 2131886887;
        public static int inventory_type = 2131886888;
        public static int inventory_zone_id = 2131886889;
        public static int mediation_type = 2131887164;
        public static int ok = 2131887248;
        public static int publisher_type = 2131887346;
        public static int reward_loading = 2131887431;
        public static int skip_dialog_cancle_btn = 2131887846;
        public static int skip_dialog_contents = 2131887847;
        public static int skip_dialog_ok_btn = 2131887848;
        public static int skip_dialog_title = 2131887849;
        public static int title_activity_arpm = 2131887924;
        public static int title_arpm_alert_title = 2131887925;
        public static int title_arpm_desc1 = 2131887926;
        public static int title_arpm_desc2 = 2131887927;
        public static int title_arpm_sub = 2131887928;
    }

    public static final class style {
        private style() {}
        public static int loading_dialog_style = 2131952836;
    }
}
