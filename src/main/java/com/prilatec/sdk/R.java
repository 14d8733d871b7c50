package com.prilatec.sdk;

public final class R {

    private R() {
    }

    public static final class color {
        public static int colorAccent = 2131099794;
        public static int colorPrimary = 2131099870;
        public static int colorPrimaryDark = 2131099871;

        private color() {
        }
    }

    public static final class drawable {
        public static int adop_border = 2131230868;
        public static int adop_symbol = 2131230870;
        public static int cancel = 2131230948;
        public static int cancel_white = 2131230949;
        public static int house_300x250 = 2131231074;
        public static int house_320x50 = 2131231075;
        public static int icon_arrow_down = 2131231146;
        public static int icon_arrow_up = 2131231147;
        public static int icon_close = 2131231148;
        public static int icon_copy = 2131231150;
        public static int icon_drag_list = 2131231151;
        public static int icon_information = 2131231152;
        public static int indi_close = 2131231160;
        public static int info_outline_black_24dp = 2131231161;
        public static int shape_round_white_fill_color = 2131231398;
        public static int xml_circle = 2131231501;

        private drawable() {
        }
    }

    public static final class id {
        public static int iv_adop_handler = 2131362373;
        public static int iv_arrow_1 = 2131362374;
        public static int iv_arrow_2 = 2131362375;
        public static int iv_arrow_3 = 2131362376;
        public static int layout_adop_handler = 2131362390;
        public static int layout_date = 2131362392;
        public static int tv_date_value = 2131362992;
        public static int tv_desc_1_1 = 2131362993;
        public static int tv_desc_1_2 = 2131362994;
        public static int tv_desc_1_2_date = 2131362995;
        public static int inventoryTypeText = 2131362365;
        public static int inventoryTypeDesc = 2131362363;
        public static int zoneIdText = 2131363080;
        public static int zoneIdDesc = 2131363078;
        public static int itemLayout = 2131362371;
        public static int inventoryNameDesc = 2131362360;
        public static int inventoryNameLayout = 2131362361;
        public static int adopARPMCloseBtn = 2131361892;
        public static int mediationTypeLayout = 2131362644;
        public static int hamburgerImage = 2131362256;
        public static int title = 2131362962;
        public static int adminVertical = 2131361891;
        public static int mediationTypeText = 2131362645;
        public static int inventoryNameText = 2131362362;
        public static int advIdxText = 2131361902;
        public static int areaNoText = 2131361947;
        public static int adopIconView = 2131361893;
        public static int msgText = 2131362679;
        public static int netIdxText = 2131362719;
        public static int netNmText = 2131362720;
        public static int ecpmValue = 2131362141;
        public static int ecpmPercent = 2131362139;
        public static int impLayout = 2131362331;
        public static int weightText = 2131363062;
        public static int ecpmLayout = 2131362138;
        public static int mediationTypeDesc = 2131362643;
        public static int impValue = 2131362333;
        public static int ecpmRevInfo = 2131362140;
        public static int revLayout = 2131362796;
        public static int revPercent = 2131362797;
        public static int impEcpmRevLayout = 2131362330;
        public static int revValue = 2131362798;
        public static int impPercent = 2131362332;
        public static int inventoryTypeLayout = 2131362364;
        public static int zoneIdLayout = 2131363079;
        public static int publisherTypeDesc = 2131362778;
        public static int publisherTypeLayout = 2131362779;
        public static int adStateText = 2131361875;
        public static int itemConstraint = 2131362370;
        public static int publisherTypeText = 2131362780;

        private id() {
        }
    }

    public static final class layout {
        public static int adop_widget = 2131558475;
        public static int activity_arpm = 2131558429;
        public static int mediation_item = 2131558663;

        private layout() {
        }
    }

    public static final class string {
        public static int title_activity_arpm = 2131887907;
        public static int action_settings = 2131886113;
        public static int ok = 2131887231;
        public static int title_arpm_desc1 = 2131887909;
        public static int title_arpm_alert_title = 2131887908;
        public static int title_arpm_desc2 = 2131887910;
        public static int title_arpm_sub = 2131887911;
        public static int reward_loading = 2131887414;

        private string() {
        }

        public static int btn_save = 2131886376;
        public static int btn_cancel = 2131886374;
        public static int inventory_type = 2131886871;
        public static int btn_edit = 2131886375;
        public static int inventory_zone_id = 2131886872;
        public static int inventory_name = 2131886870;
        public static int mediation_type = 2131887147;
        public static int publisher_type = 2131887329;
        public static int skip_dialog_cancle_btn = 2131887829;
        public static int skip_dialog_title = 2131887832;
        public static int skip_dialog_contents = 2131887830;
        public static int skip_dialog_ok_btn = 2131887831;
    }

    public static final class style {
        public static int loading_dialog_style = 2131952816;

        private style() {
        }
    }


}
