package com.bravilix.loveting;

public final class R {
  private R() {}

  public static final class array {
    public static int comment_report_category = 0x7f030001;

    public static int common_dialog_arrayLovetingTime = 0x7f030002;

    public static int common_diaog_bloodList = 0x7f030003;

    public static int common_diaog_jobList = 0x7f030004;

    public static int common_editTextSpinner_question = 0x7f030005;

    public static int common_photoOption_delete = 0x7f030006;

    public static int common_photoOption_notDelete = 0x7f030007;

    public static int domain = 0x7f030008;

    public static int dropout_bottom_sheet_reasonList = 0x7f030009;

    public static int email = 0x7f03000a;

    public static int local_list = 0x7f03000c;

    public static int local_list_1 = 0x7f03000d;

    public static int local_list_10 = 0x7f03000e;

    public static int local_list_11 = 0x7f03000f;

    public static int local_list_12 = 0x7f030010;

    public static int local_list_13 = 0x7f030011;

    public static int local_list_14 = 0x7f030012;

    public static int local_list_15 = 0x7f030013;

    public static int local_list_16 = 0x7f030014;

    public static int local_list_17 = 0x7f030015;

    public static int local_list_2 = 0x7f030016;

    public static int local_list_3 = 0x7f030017;

    public static int local_list_4 = 0x7f030018;

    public static int local_list_5 = 0x7f030019;

    public static int local_list_6 = 0x7f03001a;

    public static int local_list_7 = 0x7f03001b;

    public static int local_list_8 = 0x7f03001c;

    public static int local_list_9 = 0x7f03001d;

    public static int setting_grid_title = 0x7f03001f;

    public static int usercharmrating_content_selectComment1 = 0x7f030020;

    public static int usercharmrating_content_selectComment2 = 0x7f030021;

    public static int usercharmrating_content_selectComment3 = 0x7f030022;

    public static int usercharmrating_content_selectComment4 = 0x7f030023;

    public static int usercharmrating_content_selectComment5 = 0x7f030024;

    public static int youandi_bad_words_keys = 0x7f030025;

    public static int youandi_bad_words_values = 0x7f030026;

    private array() {}
  }

  public static final class attr {
    public static int FloatingButtonTitle = 0x7f040000;

    public static int additionInfoText = 2130968623;

    public static int additionInfoTitle = 2130968624;

    public static int backgroundColor = 2130968669;

    public static int bonusCount = 2130968705;

    public static int bonusGuideText = 2130968706;

    public static int borderColor = 2130968707;

    public static int borderWidth = 2130968710;

    public static int bottomLeftRadius = 2130968714;

    public static int bottomRightRadius = 2130968716;

    public static int btnTitle = 2130968731;

    public static int buttonBg = 2130968738;

    public static int buttonIcon = 2130968741;

    public static int buttonText = 2130968747;

    public static int buttonType = 2130968750;

    public static int child_item_background = 2130968786;

    public static int child_item_size = 2130968787;

    public static int ci_animator = 2130968808;

    public static int ci_animator_reverse = 2130968809;

    public static int ci_drawable = 2130968810;

    public static int ci_drawable_unselected = 2130968811;

    public static int ci_height = 2130968812;

    public static int ci_margin = 2130968813;

    public static int ci_selected_height = 2130968814;

    public static int ci_selected_width = 2130968815;

    public static int ci_width = 2130968816;

    public static int circle_background_color = 2130968819;

    public static int circle_border_color = 2130968820;

    public static int circle_border_overlay = 2130968821;

    public static int circle_border_width = 2130968822;

    public static int circle_fill_color = 2130968823;

    public static int colorFrom = 2130968874;

    public static int colorTo = 2130968906;

    public static int countVisible = 2130968947;

    public static int cropImageStyle = 2130968954;

    public static int defaultInfoIcon = 2130968973;

    public static int defaultInfoText = 2130968974;

    public static int editInfoIcon = 2130969022;

    public static int editInfoText = 2130969023;

    public static int editInfoTitle = 2130969024;

    public static int extraInfoIcon = 2130969072;

    public static int extraInfoText = 2130969073;

    public static int focusable = 2130969120;

    public static int gameType = 2130969137;

    public static int headerIcon = 2130969143;

    public static int headerMode = 2130969145;

    public static int headerTitle = 2130969146;

    public static int highlightColor = 2130969158;

    public static int hint = 2130969159;

    public static int hintHide = 2130969162;

    public static int icon_off = 2130969179;

    public static int icon_on = 2130969180;

    public static int imageRadius = 2130969189;

    public static int introduceText = 2130969202;

    public static int isActive = 2130969203;

    public static int isBackButton = 2130969204;

    public static int isEditMode = 2130969205;

    public static int isExistBack = 2130969206;

    public static int isExistBackButton = 2130969207;

    public static int item_move_duration = 2130969243;

    public static int label = 2130969250;

    public static int margin_left = 2130969360;

    public static int margin_right = 2130969361;

    public static int maxLength = 2130969405;

    public static int profileButtonImage = 2130969541;

    public static int profileButtonText = 2130969542;

    public static int profileMode = 2130969543;

    public static int progressColor = 2130969549;

    public static int progressDrawable = 2130969550;

    public static int progressWidth = 2130969551;

    public static int radius = 2130969559;

    public static int radiusImgView = 2130969560;

    public static int roundedBackgroundColor = 2130969581;

    public static int roundedBorderColor = 2130969582;

    public static int roundedBorderWidth = 2130969583;

    public static int roundedClippingWidth = 2130969584;

    public static int roundedCorners = 2130969585;

    public static int roundedLeftBottomRadius = 2130969586;

    public static int roundedLeftTopRadius = 2130969587;

    public static int roundedRadius = 2130969588;

    public static int roundedRightBottomRadius = 2130969589;

    public static int roundedRightTopRadius = 2130969590;

    public static int roundedShadowColor = 2130969591;

    public static int roundedShadowWidth = 2130969592;

    public static int seekbarType = 2130969614;

    public static int showHandles = 2130969632;

    public static int showThirds = 2130969637;

    public static int tagSelected = 2130969758;

    public static int tagText = 2130969759;

    public static int textPassword = 2130969832;

    public static int textSize = 2130969833;

    public static int title = 2130969860;

    public static int topLeftRadius = 2130969883;

    public static int topRightRadius = 2130969884;

    public static int whiteHeaderTitle = 2130969933;

    private attr() {}
  }

  public static final class color {
    public static int apricot = 2131099719;

    public static int battleship_grey = 2131099726;

    public static int battleship_grey_two = 2131099727;

    public static int black = 2131099728;

    public static int black_30 = 2131099729;

    public static int black_35 = 2131099730;

    public static int black_40 = 2131099731;

    public static int black_42 = 2131099732;

    public static int black_46 = 2131099733;

    public static int black_50 = 2131099734;

    public static int black_6 = 2131099735;

    public static int black_60 = 2131099736;

    public static int black_66 = 2131099737;

    public static int black_70 = 2131099738;

    public static int black_80 = 2131099739;

    public static int black_87 = 2131099740;

    public static int black_88 = 2131099741;

    public static int black_three = 2131099742;

    public static int black_three_10 = 2131099743;

    public static int black_three_3 = 2131099744;

    public static int black_three_blur_5_percent = 2131099745;

    public static int black_three_blur_7_percent = 2131099746;

    public static int black_three_blur_8_percent = 2131099747;

    public static int black_two = 2131099748;

    public static int blue_100 = 2131099749;

    public static int blue_2_100 = 2131099750;

    public static int blue_grey_12 = 2131099751;

    public static int bluey_grey = 2131099752;

    public static int bluey_grey_two = 2131099753;

    public static int bright_light_blue = 2131099760;

    public static int brown_grey = 2131099761;

    public static int brown_grey_five = 2131099762;

    public static int brown_grey_four = 2131099763;

    public static int brown_grey_seven = 2131099764;

    public static int brown_grey_six = 2131099765;

    public static int brown_grey_three = 2131099766;

    public static int brown_grey_two = 2131099767;

    public static int button_bg_gray01 = 2131099772;

    public static int button_bg_gray05 = 2131099773;

    public static int button_bg_gray07 = 2131099774;

    public static int button_bg_red02 = 2131099775;

    public static int button_text_black00 = 2131099778;

    public static int button_text_gray01 = 2131099779;

    public static int button_text_white00 = 2131099780;

    public static int carolina_blue = 2131099787;

    public static int charcoal_grey = 2131099788;

    public static int charcoal_grey_four = 2131099789;

    public static int charcoal_grey_three = 2131099790;

    public static int charcoal_grey_two = 2131099791;

    public static int cloudy_blue_31 = 2131099793;

    public static int color_00000000 = 2131099872;

    public static int color_222634 = 2131099873;

    public static int color_424655 = 2131099874;

    public static int color_4c979797 = 2131099875;

    public static int color_5e5e5e = 2131099876;

    public static int color_743fff = 2131099877;

    public static int color_8004040f = 2131099878;

    public static int color_979797 = 2131099879;

    public static int color_c732e8 = 2131099880;

    public static int color_cc04040f = 2131099881;

    public static int color_d5d6d9 = 2131099882;

    public static int color_dce1ff = 2131099883;

    public static int color_e8e8e8 = 2131099884;

    public static int color_eef5ff = 2131099885;

    public static int color_eff2ff = 2131099886;

    public static int color_f1dcff = 2131099887;

    public static int color_f7efff = 2131099888;

    public static int color_f7f3ff = 2131099889;

    public static int color_f9f9f9 = 2131099890;

    public static int color_fcf3fd = 2131099891;

    public static int color_fdf3f6 = 2131099892;

    public static int color_fe698a = 2131099893;

    public static int color_fefefe = 2131099894;

    public static int color_ff004d = 2131099895;

    public static int color_ff2454 = 2131099896;

    public static int color_ff3d67 = 2131099897;

    public static int color_ff8ba4 = 2131099898;

    public static int color_ffd800 = 2131099899;

    public static int color_ffd84b = 2131099900;

    public static int color_ffdce2 = 2131099901;

    public static int color_ffdfec = 2131099902;

    public static int color_ffebf0 = 2131099903;

    public static int color_fff3f9 = 2131099904;

    public static int color_fff4dc = 2131099905;

    public static int color_fff8e5 = 2131099906;

    public static int color_fffbfc = 2131099907;

    public static int color_fffdf0 = 2131099908;

    public static int common_highlight_text = 2131099920;

    public static int common_layout_bg_gray = 2131099921;

    public static int cool_grey = 2131099922;

    public static int coral = 2131099923;

    public static int coral_pink = 2131099924;

    public static int customAblePickerDialog_editText_bg = 2131099925;

    public static int dark = 2131099927;

    public static int dark_2d3241 = 2131099928;

    public static int dark_grey = 2131099929;

    public static int dark_grey_three = 2131099930;

    public static int dark_grey_two = 2131099931;

    public static int dark_grey_two_10 = 2131099932;

    public static int dark_grey_two_20 = 2131099933;

    public static int dark_grey_two_50 = 2131099934;

    public static int dark_three = 2131099935;

    public static int dark_two = 2131099936;

    public static int deep_sky_blue = 2131099937;

    public static int editText_bg_black00 = 2131099983;

    public static int editText_bg_gray01 = 2131099984;

    public static int editText_bg_white02 = 2131099985;

    public static int editText_hint_gray06 = 2131099986;

    public static int editText_text_black00 = 2131099987;

    public static int editText_text_black01 = 2131099988;

    public static int editText_text_gray03 = 2131099989;

    public static int faded_red = 2131100000;

    public static int firstImpression_bg_gray01 = 2131100003;

    public static int firstImpression_bg_gray02 = 2131100004;

    public static int firstImpression_bg_gray03 = 2131100005;

    public static int firstImpression_bg_gray04 = 2131100006;

    public static int firstImpression_button_bg_blue01 = 2131100007;

    public static int firstImpression_button_bg_pink01 = 2131100008;

    public static int grapefruit = 2131100011;

    public static int grey_8f9399 = 2131100013;

    public static int greyish = 2131100014;

    public static int greyish_brown = 2131100015;

    public static int greyish_brown_two = 2131100016;

    public static int greyscale_20 = 2131100017;

    public static int greyscale_40 = 2131100018;

    public static int greyscale_70 = 2131100019;

    public static int greyscale_80 = 2131100020;

    public static int greyscale_90 = 2131100021;

    public static int greyscale_90_alpha_50 = 2131100022;

    public static int gunmetal = 2131100023;

    public static int hot_green = 2131100026;

    public static int ic_launcher_background = 2131100052;

    public static int ice_blue = 2131100053;

    public static int ice_blue_f4f5f5 = 2131100054;

    public static int ice_blue_two = 2131100055;

    public static int imageView_bg_black01 = 2131100056;

    public static int imageView_bg_gray01 = 2131100057;

    public static int imageView_bg_gray02 = 2131100058;

    public static int imageView_bg_white00 = 2131100059;

    public static int launch_color = 2131100060;

    public static int layout_bg_beige04 = 2131100061;

    public static int layout_bg_black00 = 2131100062;

    public static int layout_bg_black03 = 2131100063;

    public static int layout_bg_blue01 = 2131100064;

    public static int layout_bg_blue02 = 2131100065;

    public static int layout_bg_blue05 = 2131100066;

    public static int layout_bg_gray03 = 2131100067;

    public static int layout_bg_gray05 = 2131100068;

    public static int layout_bg_gray11 = 2131100069;

    public static int layout_bg_gray14 = 2131100070;

    public static int layout_bg_green01 = 2131100071;

    public static int layout_bg_pink02 = 2131100072;

    public static int layout_bg_red01 = 2131100073;

    public static int layout_bg_red06 = 2131100074;

    public static int layout_bg_white00 = 2131100075;

    public static int layout_stroke_gray01 = 2131100076;

    public static int layout_stroke_white00 = 2131100077;

    public static int light_grey = 2131100078;

    public static int light_grey_blue = 2131100079;

    public static int light_peach = 2131100080;

    public static int light_pink = 2131100081;

    public static int light_pink_ffdbe1 = 2131100082;

    public static int light_pink_fff1f3 = 2131100083;

    public static int light_pink_five = 2131100084;

    public static int light_pink_four = 2131100085;

    public static int light_pink_seven = 2131100086;

    public static int light_pink_six = 2131100087;

    public static int light_pink_three = 2131100088;

    public static int light_pink_two = 2131100089;

    public static int light_urple = 2131100090;

    public static int lighter_purple = 2131100091;

    public static int lighter_purple_three = 2131100092;

    public static int lighter_purple_two = 2131100093;

    public static int lightish_blue = 2131100094;

    public static int lightish_red = 2131100095;

    public static int line_black00 = 2131100096;

    public static int line_gray02 = 2131100097;

    public static int line_gray06 = 2131100098;

    public static int line_gray13 = 2131100099;

    public static int line_gray14 = 2131100100;

    public static int line_white00 = 2131100101;

    public static int main_color = 2131100420;

    public static int main_color_alpha = 2131100421;

    public static int off_white = 2131100640;

    public static int off_white_two = 2131100641;

    public static int pale_grey = 2131100642;

    public static int pale_grey_fbfcfc = 2131100643;

    public static int pale_grey_five = 2131100644;

    public static int pale_grey_four = 2131100645;

    public static int pale_grey_three = 2131100646;

    public static int pale_grey_two = 2131100647;

    public static int pale_lilac = 2131100648;

    public static int pale_lilac_three = 2131100649;

    public static int pale_lilac_two = 2131100650;

    public static int pale_peach_60 = 2131100651;

    public static int pale_pink = 2131100652;

    public static int pale_teal = 2131100653;

    public static int pale_violet = 2131100654;

    public static int periwinkle = 2131100655;

    public static int pickerDialog_button_cancelColor = 2131100656;

    public static int pickerDialog_button_confirmColor_active = 2131100657;

    public static int pickerDialog_button_confirmColor_inactive = 2131100658;

    public static int pickerDialog_item_selectColor = 2131100659;

    public static int pickerDialog_item_textColor = 2131100660;

    public static int pinkish = 2131100661;

    public static int pinkish_red = 2131100662;

    public static int pinky_red = 2131100663;

    public static int pinky_red_two = 2131100664;

    public static int primary_50 = 2131100666;

    public static int progress_circle_color = 2131100675;

    public static int purple_100 = 2131100676;

    public static int purplish_brown = 2131100680;

    public static int radioactive_green = 2131100681;

    public static int red_pink = 2131100684;

    public static int reddish_pink = 2131100685;

    public static int reddish_pink_three = 2131100686;

    public static int reddish_pink_two = 2131100687;

    public static int ripple_bg_blue01 = 2131100688;

    public static int rosa = 2131100691;

    public static int rosa_20 = 2131100692;

    public static int rosa_two = 2131100693;

    public static int round1_color = 2131100694;

    public static int round2_color = 2131100695;

    public static int round3_color = 2131100696;

    public static int roundFinal_color = 2131100697;

    public static int roundFriend_color = 2131100698;

    public static int roundRetry_color = 2131100699;

    public static int round_select_line = 2131100700;

    public static int salmon_pink = 2131100701;

    public static int salmon_pink_50 = 2131100702;

    public static int salmon_pink_five = 2131100703;

    public static int salmon_pink_four = 2131100704;

    public static int salmon_pink_three = 2131100705;

    public static int salmon_pink_two = 2131100706;

    public static int seekbar_bg_white01 = 2131100711;

    public static int shamrock_green = 2131100712;

    public static int silver = 2131100713;

    public static int sky = 2131100714;

    public static int slate_grey = 2131100715;

    public static int slate_grey_two = 2131100716;

    public static int soft_pink = 2131100717;

    public static int soft_pink_three = 2131100718;

    public static int soft_pink_two = 2131100719;

    public static int splash_bg = 2131100720;

    public static int steel = 2131100721;

    public static int steel_three = 2131100722;

    public static int steel_two = 2131100723;

    public static int strawberry = 2131100729;

    public static int textView_bg_gray01 = 2131100742;

    public static int textView_bg_gray02 = 2131100743;

    public static int textView_bg_white00 = 2131100744;

    public static int textView_text_black01 = 2131100745;

    public static int textView_text_blue02 = 2131100746;

    public static int textView_text_gray04 = 2131100747;

    public static int textView_text_gray16 = 2131100748;

    public static int textView_text_gray20 = 2131100749;

    public static int textView_text_gray22 = 2131100750;

    public static int textView_text_navy01 = 2131100751;

    public static int textView_text_red01 = 2131100752;

    public static int textView_text_red07 = 2131100753;

    public static int textView_text_red08 = 2131100754;

    public static int textView_text_red15 = 2131100755;

    public static int textView_text_white00 = 2131100756;

    public static int ultramarine_blue = 2131100774;

    public static int very_light_pink = 2131100775;

    public static int very_light_pink_40 = 2131100776;

    public static int very_light_pink_eight = 2131100777;

    public static int very_light_pink_eleven = 2131100778;

    public static int very_light_pink_fifteen = 2131100779;

    public static int very_light_pink_five = 2131100780;

    public static int very_light_pink_four = 2131100781;

    public static int very_light_pink_fourteen = 2131100782;

    public static int very_light_pink_nine = 2131100783;

    public static int very_light_pink_seven = 2131100784;

    public static int very_light_pink_six = 2131100785;

    public static int very_light_pink_sixteen = 2131100786;

    public static int very_light_pink_ten = 2131100787;

    public static int very_light_pink_thirteen = 2131100788;

    public static int very_light_pink_three = 2131100789;

    public static int very_light_pink_twelve = 2131100790;

    public static int very_light_pink_two = 2131100791;

    public static int warm_pink = 2131100792;

    public static int webview_bg_black01 = 2131100793;

    public static int white = 2131100794;

    public static int white_50 = 2131100795;

    public static int white_90 = 2131100796;

    public static int white_five = 2131100797;

    public static int white_four = 2131100798;

    public static int white_six = 2131100799;

    public static int white_sixteen = 2131100800;

    public static int white_three = 2131100801;

    public static int white_two = 2131100802;

    public static int yellow_100 = 2131100803;

    private color() {}
  }

  public static final class dimen {
    public static int defaultdialog_contentArea_height = 2131165321;

    public static int defaultdialog_contentArea_minheight = 2131165322;

    public static int defaultdialog_titleArea_height = 2131165323;

    public static int dialog_alert_side_padding = 2131165372;

    public static int mystory_createBtn_size = 2131165870;

    public static int pickerDialog_item_itemSize = 2131165886;

    public static int pickerDialog_recyclerView_clipPadding = 2131165887;

    public static int pickerDialog_recyclerView_viewSize = 2131165888;

    public static int round_confirm_mainPhoto_size = 2131165896;

    public static int round_confirm_subPhoto_size = 2131165897;

    public static int round_final_confirm_photo_size = 2131165898;

    public static int round_question_photo_size = 2131165899;

    public static int setting_notification_list_decoration_size = 2131165900;

    private dimen() {}
  }

  public static final class drawable {
    public static int launch_background = 2131231164;

    private drawable() {}
  }

  public static final class id {
    public static int always = 2131361908;

    public static int changing = 2131362023;

    public static int complete = 2131362046;

    public static int create_image = 2131362078;

    public static int create_text = 2131362079;

    public static int create_text_and_image = 2131362080;

    public static int disable = 2131362110;

    public static int doing_image = 2131362117;

    public static int doing_text = 2131362118;

    public static int doing_text_and_image = 2131362119;

    public static int done = 2131362120;

    public static int emptyButtonView = 2131362149;

    public static int fab_expand_menu_button = 2131362213;

    public static int fab_label = 2131362214;

    public static int gotoType = 2131362247;

    public static int imageButtonView = 2131362320;

    public static int never = 2131362721;

    public static int numberSelect = 2131362732;

    public static int percentSelect = 2131362762;

    public static int result_image = 2131362793;

    public static int result_text = 2131362794;

    public static int result_text_and_image = 2131362795;

    public static int textButtonView = 2131362937;

    private id() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131689473;

    public static int ic_launcher_foreground = 2131689474;

    public static int ic_launcher_round = 2131689475;

    public static int you_and_i_logo = 2131689485;

    public static int you_and_i_splash_logo_for_12 = 2131689486;

    private mipmap() {}
  }

  public static final class string {
    public static int Tabjoy_sdk_key = 2131886081;

    public static int agreementLocation_dialog_msg = 2131886147;

    public static int agreementLocation_explain = 2131886148;

    public static int agreementLocation_title = 2131886149;

    public static int agreement_agree_all = 2131886150;

    public static int agreement_agree_youth_protection_policy = 2131886151;

    public static int agreement_btn_next = 2131886152;

    public static int agreement_checkBox_all = 2131886153;

    public static int agreement_checkBox_location = 2131886154;

    public static int agreement_checkBox_marketing = 2131886155;

    public static int agreement_checkBox_personalData = 2131886156;

    public static int agreement_checkBox_policy = 2131886157;

    public static int agreement_dialog_msgPersonalData = 2131886158;

    public static int agreement_dialog_msgPolicy = 2131886159;

    public static int agreement_method_email = 2131886160;

    public static int agreement_method_push = 2131886161;

    public static int agreement_method_sms = 2131886162;

    public static int agreement_necessary = 2131886163;

    public static int agreement_optional = 2131886164;

    public static int agreement_subtitle = 2131886165;

    public static int agreement_title = 2131886166;

    public static int app_dialog_explainExit = 2131886168;

    public static int app_dialog_explainInvalidAuthToken = 2131886169;

    public static int app_dialog_explainInvalidatePhoneID = 2131886170;

    public static int app_dialog_explainSystemCheck = 2131886171;

    public static int app_dialog_systemCheckFormat = 2131886172;

    public static int app_dialog_titleExit = 2131886173;

    public static int app_name = 2131886174;

    public static int app_name_UnI = 2131886175;

    public static int appeal = 2131886177;

    public static int appeal_comment_contents_hint = 2131886178;

    public static int appeal_comment_delete_complete = 2131886179;

    public static int appeal_comment_delete_dialog_content = 2131886180;

    public static int appeal_comment_delete_dialog_title = 2131886181;

    public static int appeal_comment_delete_error_already_deleted = 2131886182;

    public static int appeal_comment_post = 2131886183;

    public static int appeal_comment_report_complete = 2131886184;

    public static int appeal_comment_report_error_already_reported_before = 2131886185;

    public static int appeal_comment_secret = 2131886186;

    public static int appeal_content = 2131886187;

    public static int appeal_content_placeholder = 2131886188;

    public static int appeal_create_description = 2131886189;

    public static int appeal_delete_dialog_content = 2131886190;

    public static int appeal_delete_dialog_title = 2131886191;

    public static int appeal_detail_contents_deleted = 2131886192;

    public static int appeal_detail_empty_comment = 2131886193;

    public static int appeal_detail_my_header_title = 2131886194;

    public static int appeal_detail_request_talk = 2131886195;

    public static int appeal_detail_userinfo_formatDistanceLocalAge = 2131886196;

    public static int appeal_detail_userinfo_formatLocalAge = 2131886197;

    public static int appeal_edit_complete = 2131886198;

    public static int appeal_edit_description = 2131886199;

    public static int appeal_edit_success_popup_subtitle = 2131886200;

    public static int appeal_edit_success_popup_title = 2131886201;

    public static int appeal_error_popup_subtitle_exceed_limit = 2131886202;

    public static int appeal_error_popup_subtitle_powerUser = 2131886203;

    public static int appeal_error_popup_subtitle_serial_submit = 2131886204;

    public static int appeal_error_popup_title_exceed_limit = 2131886205;

    public static int appeal_error_popup_title_powerUser = 2131886206;

    public static int appeal_error_popup_title_serial_submit = 2131886207;

    public static int appeal_list_empty_message = 2131886208;

    public static int appeal_list_header_btnMyWrite = 2131886209;

    public static int appeal_list_userinfo_formatDistanceLocalAge = 2131886210;

    public static int appeal_list_userinfo_formatLocalAge = 2131886211;

    public static int appeal_my_list_empty_message = 2131886212;

    public static int appeal_next = 2131886213;

    public static int appeal_not_fulfill_content = 2131886214;

    public static int appeal_not_fulfill_title = 2131886215;

    public static int appeal_popup_request_location_permission_content = 2131886216;

    public static int appeal_powerUser_option_explain = 2131886217;

    public static int appeal_powerUser_option_popup_title = 2131886218;

    public static int appeal_register_powerUse_description = 2131886219;

    public static int appeal_register_powerUser = 2131886220;

    public static int appeal_register_powerUser_3hours = 2131886221;

    public static int appeal_register_powerUsers_1hour = 2131886222;

    public static int appeal_reply_comment_contents_hint = 2131886223;

    public static int appeal_reply_post = 2131886224;

    public static int appeal_report_title = 2131886225;

    public static int appeal_selectTitle_popup_title = 2131886226;

    public static int appeal_submit = 2131886227;

    public static int appeal_submit_success_popup_subtitle = 2131886228;

    public static int appeal_submit_success_popup_title = 2131886229;

    public static int appeal_title = 2131886230;

    public static int appeal_title_create = 2131886231;

    public static int appeal_title_direct_input = 2131886232;

    public static int appeal_title_edit = 2131886233;

    public static int appeal_title_placeholder = 2131886234;

    public static int appeal_upload_images = 2131886235;

    public static int appeal_upload_images_description = 2131886236;

    public static int authenticate_content_btnConfirm = 2131886261;

    public static int authenticate_content_btnRetry = 2131886262;

    public static int authenticate_content_btnSend = 2131886263;

    public static int authenticate_content_errorAlreadyMemeber = 2131886264;

    public static int authenticate_content_errorIncorrect = 2131886265;

    public static int authenticate_content_explain_type = 2131886266;

    public static int authenticate_content_fail = 2131886267;

    public static int authenticate_content_fail_title = 2131886268;

    public static int authenticate_content_hintAuthNum = 2131886269;

    public static int authenticate_content_hintPhone = 2131886270;

    public static int authenticate_content_timer_format = 2131886271;

    public static int authenticate_dialog_titleErrorAlready = 2131886272;

    public static int authenticate_email_contents = 2131886273;

    public static int authenticate_email_title = 2131886274;

    public static int authenticate_expired = 2131886275;

    public static int authenticate_header_title = 2131886276;

    public static int balance_game_add_image_option = 2131886277;

    public static int balance_game_input_hint = 2131886278;

    public static int balance_game_vote = 2131886279;

    public static int balance_game_vote_count = 2131886280;

    public static int bestphotoCreate_bottom_btnDone = 2131886281;

    public static int bestphotoCreate_content_explain = 2131886282;

    public static int bestphotoCreate_content_subject = 2131886283;

    public static int bestphotoCreate_dialog_msgSuccCreateBestphoto = 2131886284;

    public static int bestphotoCreate_dialog_titlePhotoToSmallErr = 2131886285;

    public static int bestphotoCreate_dialog_titleSuccCreateBestphoto = 2131886286;

    public static int bestphotoCreate_hint_explain = 2131886287;

    public static int bestphotoCreate_netErr_msg610 = 2131886288;

    public static int bestphotoCreate_netErr_msg611 = 2131886289;

    public static int bestphotoCreate_netErr_msg614 = 2131886290;

    public static int bestphotoCreate_netErr_title610 = 2131886291;

    public static int bestphotoCreate_netErr_title611 = 2131886292;

    public static int bestphotoCreate_netErr_title614 = 2131886293;

    public static int bestphotoCreate_notice_warrnning = 2131886294;

    public static int bestphotoCreate_toast_emptyPhotoErr = 2131886295;

    public static int bestphotoCreate_toast_msgMinlengthErr = 2131886296;

    public static int bestphotoCurrentevent_btn_bestphotoCreate = 2131886297;

    public static int bestphotoCurrentevent_btn_bestphotoDetail = 2131886298;

    public static int bestphotoCurrentevent_finished_explain = 2131886299;

    public static int bestphotoCurrentevent_section_hotPhoto = 2131886300;

    public static int bestphotoCurrentevent_section_joinAll = 2131886301;

    public static int bestphotoCurrentevent_section_ranker = 2131886302;

    public static int bestphotoDetail_commentListItem_formatAge = 2131886303;

    public static int bestphotoDetail_commentlist_emptyCommentExplain = 2131886304;

    public static int bestphotoDetail_dialog_btnDeleteBestphoto = 2131886305;

    public static int bestphotoDetail_dialog_msgDeleteBestphoto = 2131886306;

    public static int bestphotoDetail_dialog_msgDeleteComment = 2131886307;

    public static int bestphotoDetail_dialog_msgReportComment = 2131886308;

    public static int bestphotoDetail_dialog_msgSuccDeleteBestphoto = 2131886309;

    public static int bestphotoDetail_dialog_radio1ReportComment = 2131886310;

    public static int bestphotoDetail_dialog_radio2ReportComment = 2131886311;

    public static int bestphotoDetail_dialog_radio3ReportComment = 2131886312;

    public static int bestphotoDetail_dialog_radio4ReportComment = 2131886313;

    public static int bestphotoDetail_dialog_radio5ReportComment = 2131886314;

    public static int bestphotoDetail_dialog_titleDeleteBestphoto = 2131886315;

    public static int bestphotoDetail_dialog_titleDeleteComment = 2131886316;

    public static int bestphotoDetail_dialog_titleReportComment = 2131886317;

    public static int bestphotoDetail_dialog_titleSuccDeleteBestphoto = 2131886318;

    public static int bestphotoDetail_header_btnDelete = 2131886319;

    public static int bestphotoDetail_hint_inputComment = 2131886320;

    public static int bestphotoDetail_info_formatId = 2131886321;

    public static int bestphotoDetail_netErr_msg600 = 2131886322;

    public static int bestphotoDetail_netErr_msg620 = 2131886323;

    public static int bestphotoDetail_netErr_msg621 = 2131886324;

    public static int bestphotoDetail_netErr_msg622 = 2131886325;

    public static int bestphotoDetail_netErr_msg630 = 2131886326;

    public static int bestphotoDetail_netErr_msg631 = 2131886327;

    public static int bestphotoDetail_netErr_msg641 = 2131886328;

    public static int bestphotoDetail_netErr_msg642 = 2131886329;

    public static int bestphotoDetail_netErr_title600 = 2131886330;

    public static int bestphotoDetail_netErr_title620 = 2131886331;

    public static int bestphotoDetail_netErr_title621 = 2131886332;

    public static int bestphotoDetail_netErr_title622 = 2131886333;

    public static int bestphotoDetail_netErr_title630 = 2131886334;

    public static int bestphotoDetail_netErr_title631 = 2131886335;

    public static int bestphotoDetail_netErr_title641 = 2131886336;

    public static int bestphotoDetail_netErr_title642 = 2131886337;

    public static int bestphotoDetail_toast_inputCommentErr = 2131886338;

    public static int bestphotoDetail_toast_inputCommentMaxlengthErr = 2131886339;

    public static int bestphotoDetail_toast_inputCommentMinlengthErr = 2131886340;

    public static int bestphotoDetail_toast_succLike = 2131886341;

    public static int bestphotoDetail_toast_succReportComment = 2131886342;

    public static int bestphotoMain_tab_currentEvent = 2131886343;

    public static int bestphotoMain_tab_hof = 2131886344;

    public static int bestphotohof_empty_explain = 2131886345;

    public static int block_contact = 2131886346;

    public static int block_contact_block = 2131886347;

    public static int block_contact_block_all = 2131886348;

    public static int block_contact_block_contacts = 2131886349;

    public static int block_contact_blocked_list_title = 2131886350;

    public static int block_contact_count = 2131886351;

    public static int block_contact_dialog_block_complete_maxCount_subtitle = 2131886352;

    public static int block_contact_dialog_block_complete_maxCount_title = 2131886353;

    public static int block_contact_dialog_canNot_blockMore_subtitle = 2131886354;

    public static int block_contact_dialog_canNot_blockMore_title = 2131886355;

    public static int block_contact_dialog_canNot_selectMore_subtitle = 2131886356;

    public static int block_contact_dialog_canNot_selectMore_title = 2131886357;

    public static int block_contact_load_myContacts = 2131886358;

    public static int block_contact_load_myContacts_subtitle = 2131886359;

    public static int block_contact_myContact_list_title = 2131886360;

    public static int block_contact_myContacts_empty_subtitle = 2131886361;

    public static int block_contact_myContacts_empty_title = 2131886362;

    public static int block_contact_need_contact_permission_content = 2131886363;

    public static int block_contact_noBlocked_contacts_subtitle = 2131886364;

    public static int block_contact_noBlocked_contacts_title = 2131886365;

    public static int block_contact_notBlocked_list_title = 2131886366;

    public static int block_contact_not_allowed_permission_subtitle = 2131886367;

    public static int block_contact_not_allowed_permission_title = 2131886368;

    public static int block_contact_select_all = 2131886369;

    public static int block_contact_unblock = 2131886370;

    public static int block_contact_unselect_all = 2131886371;

    public static int bugReport_content_btnReport = 2131886377;

    public static int bugReport_content_explainEtc = 2131886378;

    public static int bugReport_content_hintBody = 2131886379;

    public static int bugReport_content_hintTitle = 2131886380;

    public static int bugReport_content_title = 2131886381;

    public static int bugReport_content_titleEtc = 2131886382;

    public static int bugReport_dialog_explainReport = 2131886383;

    public static int bugReport_dialog_explainShortBody = 2131886384;

    public static int bugReport_dialog_explainShortTitle = 2131886385;

    public static int bugReport_dialog_explainSuccess = 2131886386;

    public static int bugReport_dialog_titleReport = 2131886387;

    public static int bugReport_dialog_titleSuccess = 2131886388;

    public static int bugReport_header_title = 2131886389;

    public static int charm_list_empty_card = 2131886406;

    public static int charm_list_received_feeling = 2131886407;

    public static int charm_list_received_title = 2131886408;

    public static int charm_list_send_feeling = 2131886409;

    public static int charm_list_sent_title = 2131886410;

    public static int charm_rating_lack_data_dialog_message = 2131886411;

    public static int charm_rating_lack_data_dialog_title = 2131886412;

    public static int charm_rating_my_score_dialog_average_title = 2131886413;

    public static int charm_rating_my_score_dialog_explain = 2131886414;

    public static int charm_rating_my_score_dialog_title = 2131886415;

    public static int charm_rating_need_more_dialog_direct_charging = 2131886416;

    public static int charm_rating_need_more_dialog_explain = 2131886417;

    public static int charm_rating_need_more_dialog_remain_card_zero = 2131886418;

    public static int charm_rating_need_more_dialog_title = 2131886419;

    public static int charm_rating_received_sent_card = 2131886420;

    public static int charm_rating_timer_add = 2131886421;

    public static int charm_rating_title = 2131886422;

    public static int chat_input_placeholder = 2131886423;

    public static int chat_notice_special = 2131886424;

    public static int chat_notice_warning = 2131886425;

    public static int chat_opened_message_secret_match = 2131886426;

    public static int chat_toast_copy = 2131886427;

    public static int checkCharm_bottom_btnCheck = 2131886428;

    public static int checkCharm_content_explainCharm1 = 2131886429;

    public static int checkCharm_content_explainCharm2 = 2131886430;

    public static int checkCharm_content_explainLastCheck = 2131886431;

    public static int checkCharm_content_explainNoneCheck = 2131886432;

    public static int checkCharm_content_rank = 2131886433;

    public static int checkCharm_content_titleCharm = 2131886434;

    public static int checkCharm_dailog_explainFailAlready = 2131886435;

    public static int checkCharm_dialog_btnCheck = 2131886436;

    public static int checkCharm_dialog_explainFailLackData = 2131886437;

    public static int checkCharm_dialog_explainSuccess = 2131886438;

    public static int checkCharm_dialog_titleFailAlready = 2131886439;

    public static int checkCharm_dialog_titleFailLackData = 2131886440;

    public static int checkCharm_dialog_titleSuccess = 2131886441;

    public static int checkCharm_female = 2131886442;

    public static int checkCharm_header_title = 2131886443;

    public static int checkCharm_male = 2131886444;

    public static int checkcharm_dialog_explainMyCharm = 2131886445;

    public static int checkcharm_dialog_titleMyCharm = 2131886446;

    public static int checkedList_dialog_explainCantShowProfileRound1 = 2131886447;

    public static int common_FeMale = 2131886454;

    public static int common_Male = 2131886455;

    public static int common_accept = 2131886456;

    public static int common_age = 2131886457;

    public static int common_age_format = 2131886458;

    public static int common_basic_info_format = 2131886459;

    public static int common_button_done = 2131886460;

    public static int common_button_edit = 2131886461;

    public static int common_button_logout = 2131886462;

    public static int common_button_ok = 2131886463;

    public static int common_button_retry = 2131886464;

    public static int common_d_day_format = 2131886465;

    public static int common_dialog_btnCancel = 2131886466;

    public static int common_dialog_btnChargeHeart = 2131886467;

    public static int common_dialog_btnClose = 2131886468;

    public static int common_dialog_btnDelete = 2131886469;

    public static int common_dialog_btnEdit = 2131886470;

    public static int common_dialog_btnFinish = 2131886471;

    public static int common_dialog_btnFriendReq = 2131886472;

    public static int common_dialog_btnNeedExtraProfile = 2131886473;

    public static int common_dialog_btnNoMore = 2131886474;

    public static int common_dialog_btnOk = 2131886475;

    public static int common_dialog_btnReport = 2131886476;

    public static int common_dialog_btnSave = 2131886477;

    public static int common_dialog_btnSelect = 2131886478;

    public static int common_dialog_btnSetting = 2131886479;

    public static int common_dialog_btnShowProfile = 2131886480;

    public static int common_dialog_btnUpdate = 2131886481;

    public static int common_dialog_errMsgAlbum = 2131886482;

    public static int common_dialog_errMsgCamera = 2131886483;

    public static int common_dialog_error_not_found_user = 2131886484;

    public static int common_dialog_explainApplyingPhotoErr = 2131886485;

    public static int common_dialog_explainAskFriend = 2131886486;

    public static int common_dialog_explainBadWord = 2131886487;

    public static int common_dialog_explainBlock = 2131886488;

    public static int common_dialog_explainBonusExtraProfile = 2131886489;

    public static int common_dialog_explainCorrectPhoneNumber = 2131886490;

    public static int common_dialog_explainFailAlreadyRequestFriend = 2131886491;

    public static int common_dialog_explainFailBlockFriend = 2131886492;

    public static int common_dialog_explainIncorrectPassword = 2131886493;

    public static int common_dialog_explainLogout = 2131886494;

    public static int common_dialog_explainNeedExtraProfile = 2131886495;

    public static int common_dialog_explainNotFoundEmail = 2131886496;

    public static int common_dialog_explainPhoto = 2131886497;

    public static int common_dialog_explainShortPassword = 2131886498;

    public static int common_dialog_explainShowProfile = 2131886499;

    public static int common_dialog_explainShowProfileDetail = 2131886500;

    public static int common_dialog_explainUpdateNewFeature = 2131886501;

    public static int common_dialog_explainWaitApproval = 2131886502;

    public static int common_dialog_itemAlbum = 2131886503;

    public static int common_dialog_itemCamera = 2131886504;

    public static int common_dialog_itemDeletePhoto = 2131886505;

    public static int common_dialog_lackOfHeart = 2131886506;

    public static int common_dialog_limitServiceInactive = 2131886507;

    public static int common_dialog_msgPhotoToSmallErr = 2131886508;

    public static int common_dialog_net_error_title = 2131886509;

    public static int common_dialog_titleApplyingPhotoErr = 2131886510;

    public static int common_dialog_titleAskFriend = 2131886511;

    public static int common_dialog_titleBlock = 2131886512;

    public static int common_dialog_titleBonusExtraProfile = 2131886513;

    public static int common_dialog_titleFailRequestFriend = 2131886514;

    public static int common_dialog_titleForceUpdate = 2131886515;

    public static int common_dialog_titleInfo = 2131886516;

    public static int common_dialog_titleLackHeart = 2131886517;

    public static int common_dialog_titleNeedExtraProfile = 2131886518;

    public static int common_dialog_titlePhoto = 2131886519;

    public static int common_dialog_titleRecommendUpdate = 2131886520;

    public static int common_dialog_titleShowProfile = 2131886521;

    public static int common_dialog_titleShowProfileDetail = 2131886522;

    public static int common_dialog_titleWaitApproval = 2131886523;

    public static int common_dialog_titleWarn = 2131886524;

    public static int common_formatter_timer = 2131886525;

    public static int common_free = 2131886526;

    public static int common_gender = 2131886527;

    public static int common_height = 2131886543;

    public static int common_height_cm = 2131886544;

    public static int common_job = 2131886545;

    public static int common_local = 2131886546;

    public static int common_message_notice_connectFriendReq = 2131886547;

    public static int common_message_notice_connectRetry = 2131886548;

    public static int common_message_notice_connectRound = 2131886549;

    public static int common_netErr_explain205 = 2131886550;

    public static int common_netErr_explain206 = 2131886551;

    public static int common_netErr_explainClientNetErr = 2131886552;

    public static int common_netErr_explainNotAbleNet = 2131886553;

    public static int common_netErr_explainRspEmptyData = 2131886554;

    public static int common_netErr_explainSeverTimeOut = 2131886555;

    public static int common_netErr_toastRetry = 2131886556;

    public static int common_next = 2131886557;

    public static int common_nickname_age = 2131886558;

    public static int common_noAnswer = 2131886559;

    public static int common_notSelect = 2131886560;

    public static int common_operator = 2131886562;

    public static int common_operator_Notdelete = 2131886563;

    public static int common_operator_NotdeleteMsg = 2131886564;

    public static int common_operator_id_01 = 2131886565;

    public static int common_operator_id_02 = 2131886566;

    public static int common_operator_noticeMsg = 2131886567;

    public static int common_page = 2131886568;

    public static int common_photopicker_all = 2131886569;

    public static int common_region_job = 2131886570;

    public static int common_reject = 2131886571;

    public static int common_reqFriend = 2131886572;

    public static int common_reqRetry = 2131886573;

    public static int common_round = 2131886574;

    public static int common_score_unit = 2131886575;

    public static int common_select_both = 2131886576;

    public static int common_skip = 2131886579;

    public static int common_title_bestphoto = 2131886580;

    public static int common_title_finalRound = 2131886581;

    public static int common_to_next = 2131886582;

    public static int common_toast_finish = 2131886583;

    public static int common_toast_photoFormatErr = 2131886584;

    public static int common_toast_successDeleteFriend = 2131886585;

    public static int company_name = 2131886586;

    public static int confirmList_header_title = 2131886587;

    public static int contact_permission_dialog_denied_confirm = 2131886588;

    public static int couponRegister_content = 2131886591;

    public static int couponRegister_header = 2131886592;

    public static int couponRegister_inputField_placeHolder = 2131886593;

    public static int couponRegister_popup_fail_alreadyBeenUsed_content = 2131886594;

    public static int couponRegister_popup_fail_alreadyBeenUsed_title = 2131886595;

    public static int couponRegister_popup_fail_expired_content = 2131886596;

    public static int couponRegister_popup_fail_expired_title = 2131886597;

    public static int couponRegister_popup_fail_invalid_content = 2131886598;

    public static int couponRegister_popup_fail_invalid_title = 2131886599;

    public static int couponRegister_popup_success_content = 2131886600;

    public static int couponRegister_popup_success_title = 2131886601;

    public static int couponRegister_register_button = 2131886602;

    public static int crop_content_btnDone = 2131886603;

    public static int date_formatter_completed_at_day = 2131886606;

    public static int date_formatter_completed_at_hour = 2131886607;

    public static int date_formatter_completed_at_minute = 2131886608;

    public static int date_formatter_completed_at_month = 2131886609;

    public static int date_formatter_completed_at_now = 2131886610;

    public static int date_formatter_completed_at_now_2 = 2131886611;

    public static int date_formatter_completed_at_second = 2131886612;

    public static int date_formatter_completed_at_year = 2131886613;

    public static int date_formatter_remaining_days = 2131886614;

    public static int date_formatter_remaining_timer = 2131886615;

    public static int date_formatter_remaining_timer_minute_and_second = 2131886616;

    public static int default_nothing = 2131886618;

    public static int default_web_client_id = 2131886619;

    public static int dialog_bonus_introduce_content = 2131886621;

    public static int dialog_bonus_introduce_title = 2131886622;

    public static int dialog_bonus_photoBook_content = 2131886623;

    public static int dialog_bonus_photoBook_title = 2131886624;

    public static int dialog_bonus_profileBonus_content = 2131886625;

    public static int dialog_bonus_profileBonus_contentHighLight = 2131886626;

    public static int dialog_bonus_profileBonus_title = 2131886627;

    public static int dialog_bonus_profileInfo_content = 2131886628;

    public static int dialog_bonus_profileInfo_title = 2131886629;

    public static int dialog_bonus_profilePhoto_content = 2131886630;

    public static int dialog_bonus_profilePhoto_title = 2131886631;

    public static int dialog_not_available_location = 2131886632;

    public static int dialog_photoBook_delete_content = 2131886633;

    public static int dialog_photoBook_delete_title = 2131886634;

    public static int dialog_photoBook_notSelectTag_content = 2131886635;

    public static int dialog_photoBook_notSelectTag_title = 2131886636;

    public static int dialog_profile_photoApproval_content = 2131886637;

    public static int dialog_profile_photoApproval_title = 2131886638;

    public static int dropout_detail_reason_hint = 2131886639;

    public static int dropout_dialog_ask_content = 2131886640;

    public static int dropout_dialog_ask_title = 2131886641;

    public static int dropout_dialog_inactive_btn = 2131886642;

    public static int dropout_guide_title = 2131886643;

    public static int dropout_reason_content = 2131886644;

    public static int dropout_reason_select_title = 2131886645;

    public static int empty_goTo_liveuser = 2131886664;

    public static int empty_lastItem_liveuser = 2131886665;

    public static int empty_title_appeal = 2131886666;

    public static int empty_title_liveuser = 2131886667;

    public static int empty_title_liveuser_explain = 2131886668;

    public static int empty_title_matching = 2131886669;

    public static int eraseCharm_content_btnCache = 2131886670;

    public static int eraseCharm_content_explainCache = 2131886671;

    public static int eraseCharm_content_titleCache = 2131886672;

    public static int eraseCharm_header_title = 2131886673;

    public static int eraseCharm_toast_succRemoveCache = 2131886674;

    public static int eventWebView_toast_contentFailSendInfo = 2131886676;

    public static int eventWebview_header_titleJoinEvent = 2131886677;

    public static int facebook_app_id = 2131886735;

    public static int facebook_client_token = 2131886736;

    public static int faq_heade_title = 2131886743;

    public static int fb_login_protocol_scheme = 2131886744;

    public static int feelingList_content_empty = 2131886746;

    public static int feelingList_more = 2131886747;

    public static int feelingList_received_attention = 2131886748;

    public static int feelingList_received_friend = 2131886749;

    public static int feelingList_received_retry = 2131886750;

    public static int feelingList_received_select_1 = 2131886751;

    public static int feelingList_received_select_2 = 2131886752;

    public static int feelingList_received_select_3 = 2131886753;

    public static int feelingList_received_select_4 = 2131886754;

    public static int feelingList_received_story = 2131886755;

    public static int feelingList_received_title = 2131886756;

    public static int feelingList_sent_attention = 2131886757;

    public static int feelingList_sent_friend = 2131886758;

    public static int feelingList_sent_retry = 2131886759;

    public static int feelingList_sent_select_1 = 2131886760;

    public static int feelingList_sent_select_2 = 2131886761;

    public static int feelingList_sent_select_3 = 2131886762;

    public static int feelingList_sent_select_4 = 2131886763;

    public static int feelingList_sent_title = 2131886764;

    public static int feelingList_title = 2131886765;

    public static int firebase_database_url = 2131886766;

    public static int firstImpressionList_content_btnConfirm = 2131886767;

    public static int firstImpressionList_content_btnConfirmOk = 2131886768;

    public static int firstImpressionList_header_titleMine = 2131886769;

    public static int firstImpressionList_header_titleTome = 2131886770;

    public static int firstImpressionProcess_content_btnConfirm = 2131886771;

    public static int firstImpressionProcess_content_explain = 2131886772;

    public static int firstImpressionProcess_content_explainResult = 2131886773;

    public static int firstImpression_content_btnPass = 2131886774;

    public static int firstImpression_content_btnSelect = 2131886775;

    public static int firstImpression_dialog_lackOfPerson = 2131886776;

    public static int firstImpression_dialog_noCardExplain = 2131886777;

    public static int firstImpression_dialog_noCardTitle = 2131886778;

    public static int firstImpression_dialog_succChargeExplain = 2131886779;

    public static int firstImpression_header_title = 2131886780;

    public static int firstImpression_header_titleMine = 2131886781;

    public static int firstImpression_header_titleTome = 2131886782;

    public static int firstimpression_dialog_explainLookAnswer = 2131886783;

    public static int firstimpression_dialog_explainSuccCharge = 2131886784;

    public static int firstimpression_dialog_titleLookAnswer = 2131886785;

    public static int firstimpression_dialog_titleSuccCharge = 2131886786;

    public static int freeHeart_dialog_btnNoMore = 2131886790;

    public static int freeHeart_dialog_explainHowTo = 2131886791;

    public static int freeHeart_dialog_titleHowTo = 2131886792;

    public static int friendDelete_dialog_explainDeleteFriend = 2131886793;

    public static int friendDelete_dialog_titleDeleteFriend = 2131886794;

    public static int friendList_content_emptyFriend = 2131886795;

    public static int friendList_header_title = 2131886796;

    public static int friendList_listItem_age = 2131886797;

    public static int friendList_listItem_dot = 2131886798;

    public static int friendList_listItem_height = 2131886799;

    public static int friendList_listItem_job = 2131886800;

    public static int friendList_listItem_local = 2131886801;

    public static int friend_requested_accept = 2131886802;

    public static int friend_requested_and_retry_received_request_count_format = 2131886803;

    public static int friend_requested_display_as_list = 2131886804;

    public static int friend_requested_display_as_single_item = 2131886805;

    public static int friend_requested_empty = 2131886806;

    public static int friend_requested_empty_answer_title = 2131886807;

    public static int friend_requested_received_message = 2131886808;

    public static int friend_requested_received_request_count_format = 2131886809;

    public static int friend_requested_reject = 2131886810;

    public static int friend_requested_retry_title = 2131886811;

    public static int friend_requested_title = 2131886812;

    public static int gcm_defaultSenderId = 2131886813;

    public static int google_api_key = 2131886815;

    public static int google_app_id = 2131886816;

    public static int google_crash_reporting_api_key = 2131886817;

    public static int google_storage_bucket = 2131886818;

    public static int help_email = 2131886819;

    public static int input_authenticate_digit_error_description = 2131886836;

    public static int input_authenticate_digit_placeholder = 2131886837;

    public static int input_cellphone_error_description_already_exist = 2131886838;

    public static int input_cellphone_error_description_wrong_format = 2131886839;

    public static int input_cellphone_guide_subtitle = 2131886840;

    public static int input_cellphone_guide_title = 2131886841;

    public static int input_cellphone_header_title = 2131886842;

    public static int input_cellphone_request_authenticate_digit = 2131886843;

    public static int input_cellphone_request_authenticate_digit_again = 2131886844;

    public static int input_email_dialog_escape_confirm_cancel = 2131886845;

    public static int input_email_dialog_escape_confirm_ok = 2131886846;

    public static int input_email_dialog_escape_confirm_subtitle = 2131886847;

    public static int input_email_dialog_escape_confirm_title = 2131886848;

    public static int input_email_dialog_exist_account_cancel = 2131886849;

    public static int input_email_dialog_exist_account_login = 2131886850;

    public static int input_email_dialog_exist_account_title = 2131886851;

    public static int input_email_error_description = 2131886852;

    public static int input_email_guide_title = 2131886853;

    public static int input_email_header_title = 2131886854;

    public static int input_email_placeholder = 2131886855;

    public static int input_email_success_description = 2131886856;

    public static int input_nickname_error_description_already_in_use = 2131886857;

    public static int input_nickname_error_description_too_short = 2131886858;

    public static int input_nickname_error_description_wrong_format = 2131886859;

    public static int input_password_error_description = 2131886860;

    public static int input_password_guide_title = 2131886861;

    public static int input_password_header_title = 2131886862;

    public static int input_password_placeholder = 2131886863;

    public static int input_password_reveal_password = 2131886864;

    public static int input_password_success_description = 2131886865;

    public static int input_profile_detail_content_title = 2131886866;

    public static int input_profile_detail_guide_subtitle = 2131886867;

    public static int input_profile_detail_guide_title = 2131886868;

    public static int input_profile_detail_header_title = 2131886869;

    public static int itemStore_bottom_explain = 2131886873;

    public static int itemStore_content_btnBillingError = 2131886874;

    public static int itemStore_content_btnRestoreHeart = 2131886875;

    public static int itemStore_dialog_billingError_menu01 = 2131886876;

    public static int itemStore_dialog_billingError_menu02 = 2131886877;

    public static int itemStore_dialog_billingError_menu03 = 2131886878;

    public static int itemStore_dialog_billingError_menu04 = 2131886879;

    public static int itemStore_dialog_billingError_title = 2131886880;

    public static int itemStore_dialog_contentPuserchaseStepError = 2131886881;

    public static int itemStore_dialog_contentSendingPurchaseHistory = 2131886882;

    public static int itemStore_dialog_contentSuccPurchase = 2131886883;

    public static int itemStore_dialog_explainAlreadyPurchased = 2131886884;

    public static int itemStore_dialog_monetaryUnit = 2131886885;

    public static int itemStore_dialog_purchaseProvisionCount = 2131886886;

    public static int itemStore_dialog_purchaseProvisionOk = 2131886887;

    public static int itemStore_dialog_purchaseProvisionPrice = 2131886888;

    public static int itemStore_dialog_purchaseProvisionSubTitle = 2131886889;

    public static int itemStore_dialog_purchaseProvisionTitle = 2131886890;

    public static int itemStore_dialog_purchaseProvisionTotalPrice = 2131886891;

    public static int itemStore_dialog_titleSuccPurchase = 2131886892;

    public static int itemStore_email_billingError_subject01 = 2131886893;

    public static int itemStore_email_billingError_subject02 = 2131886894;

    public static int itemStore_email_billingError_subject03 = 2131886895;

    public static int itemStore_email_defaultContent01 = 2131886896;

    public static int itemStore_email_defaultContent02 = 2131886897;

    public static int itemStore_header_title = 2131886898;

    public static int itemStore_restoreHeart_date = 2131886899;

    public static int itemStore_restoreHeart_heartCount = 2131886900;

    public static int itemStore_restoreHeart_restore = 2131886901;

    public static int itemStore_restoreHeart_title = 2131886902;

    public static int itemStore_toast_cancelGooglePay = 2131886903;

    public static int itemStore_toast_contentNetworkNotWorking = 2131886904;

    public static int liveUser_header_title = 2131886908;

    public static int liveUser_listitem_live = 2131886909;

    public static int liveUser_listitem_liveMin = 2131886910;

    public static int live_chat_automatic_end_chat_message = 2131886911;

    public static int live_chat_automatic_shutdown = 2131886912;

    public static int live_chat_banner_message = 2131886913;

    public static int live_chat_dialog_exit_button = 2131886914;

    public static int live_chat_dialog_exit_free_message = 2131886915;

    public static int live_chat_dialog_exit_title = 2131886916;

    public static int live_chat_dialog_free_guide = 2131886917;

    public static int live_chat_dialog_report_button = 2131886918;

    public static int live_chat_dialog_report_message = 2131886919;

    public static int live_chat_dialog_report_title = 2131886920;

    public static int live_chat_dialog_room_exit_message_female = 2131886921;

    public static int live_chat_dialog_room_exit_message_male = 2131886922;

    public static int live_chat_dialog_room_exit_title = 2131886923;

    public static int live_chat_dialog_stand_by_cancel_message = 2131886924;

    public static int live_chat_dialog_stand_by_cancel_message_free = 2131886925;

    public static int live_chat_dialog_stand_by_cancel_title = 2131886926;

    public static int live_chat_find_stand_by_users = 2131886927;

    public static int live_chat_find_user = 2131886928;

    public static int live_chat_floating_chatting = 2131886929;

    public static int live_chat_floating_connect = 2131886930;

    public static int live_chat_floating_find = 2131886931;

    public static int live_chat_free_chat_guide_message = 2131886932;

    public static int live_chat_free_chat_guide_title = 2131886933;

    public static int live_chat_like_connected_button = 2131886934;

    public static int live_chat_like_connected_title = 2131886935;

    public static int live_chat_like_possible_message = 2131886936;

    public static int live_chat_like_possible_title = 2131886937;

    public static int live_chat_like_receive_title = 2131886938;

    public static int live_chat_like_send_message = 2131886939;

    public static int live_chat_like_send_title = 2131886940;

    public static int live_chat_make_friend = 2131886941;

    public static int live_chat_participant_user = 2131886942;

    public static int live_chat_partner_exit_chat = 2131886943;

    public static int live_chat_popup_lack_of_heart_exit = 2131886944;

    public static int live_chat_popup_lack_of_heart_gostore = 2131886945;

    public static int live_chat_popup_lack_of_heart_notice = 2131886946;

    public static int live_chat_popup_lack_of_heart_subtitle = 2131886947;

    public static int live_chat_popup_lack_of_heart_title = 2131886948;

    public static int live_chat_popup_limit_date_title = 2131886949;

    public static int live_chat_popup_limit_subtitle = 2131886950;

    public static int live_chat_popup_limit_title = 2131886951;

    public static int live_chat_popup_ribbon_timeout_message = 2131886952;

    public static int live_chat_refund_guide_message = 2131886953;

    public static int live_chat_rejoin_queue = 2131886954;

    public static int live_chat_rejoin_queue_free = 2131886955;

    public static int live_chat_report_email_message = 2131886956;

    public static int live_chat_report_email_title = 2131886957;

    public static int live_chat_room_ended_message = 2131886958;

    public static int live_chat_room_fixed_guide_message = 2131886959;

    public static int live_chat_room_fixed_guide_message_bold = 2131886960;

    public static int live_chat_start = 2131886961;

    public static int live_chat_start_free = 2131886962;

    public static int live_chat_subtitle = 2131886963;

    public static int live_chat_title = 2131886964;

    public static int live_chat_total_open_room_count = 2131886965;

    public static int live_chat_total_open_room_count_format = 2131886966;

    public static int live_chat_what_is = 2131886967;

    public static int live_chat_what_is_title = 2131886968;

    public static int location_system_permission_popup_content = 2131886970;

    public static int location_system_permission_popup_title = 2131886971;

    public static int location_terms_near_popup_around_content = 2131886972;

    public static int location_terms_near_popup_around_title = 2131886973;

    public static int location_terms_popup_cancel_btn = 2131886974;

    public static int location_terms_popup_ok_btn = 2131886975;

    public static int location_terms_popup_terms_sub_title = 2131886976;

    public static int location_terms_popup_terms_title = 2131886977;

    public static int loginInfo_bottom_btnPolicy = 2131886978;

    public static int loginInfo_bottom_btnPrivacy = 2131886979;

    public static int loginInfo_botton_btnDropOut = 2131886980;

    public static int loginInfo_content_btnChangePassword = 2131886981;

    public static int loginInfo_content_btnInactive = 2131886982;

    public static int loginInfo_content_btnLogout = 2131886983;

    public static int loginInfo_content_explainChangeUsersateInactive = 2131886984;

    public static int loginInfo_content_explainLogout = 2131886985;

    public static int loginInfo_content_hingRepeatNewPassword = 2131886986;

    public static int loginInfo_content_hintCurrentPassword = 2131886987;

    public static int loginInfo_content_hintNewPassword = 2131886988;

    public static int loginInfo_content_subjectChangePassword = 2131886989;

    public static int loginInfo_content_subjectChangeUsersateInactive = 2131886990;

    public static int loginInfo_content_subjectLogout = 2131886991;

    public static int loginInfo_dialog_ExplainAccountInactive = 2131886992;

    public static int loginInfo_dialog_ExplainFinshDropOut = 2131886993;

    public static int loginInfo_dialog_btnDropOut = 2131886994;

    public static int loginInfo_dialog_btnInactive = 2131886995;

    public static int loginInfo_dialog_explainChangePassword = 2131886996;

    public static int loginInfo_dialog_explainQuestionDropout01 = 2131886997;

    public static int loginInfo_dialog_explainQuestionDropout02 = 2131886998;

    public static int loginInfo_dialog_explainQuestionDropout03 = 2131886999;

    public static int loginInfo_dialog_explainSuccAccountInactive = 2131887000;

    public static int loginInfo_dialog_explainTypeShortCurrentPassword = 2131887001;

    public static int loginInfo_dialog_explainTypeShortNewPassword = 2131887002;

    public static int loginInfo_dialog_explainTypeShortRepeatNewPassword = 2131887003;

    public static int loginInfo_dialog_explainWarningCheckPassword = 2131887004;

    public static int loginInfo_dialog_explainWrongPassword = 2131887005;

    public static int loginInfo_dialog_titleChangePassword = 2131887006;

    public static int loginInfo_dialog_titleSuccAccountInactive = 2131887007;

    public static int loginInfo_dialog_titleWrongPassword = 2131887008;

    public static int loginInfo_header_titleLoginInfo = 2131887009;

    public static int login_content_btnFindId = 2131887010;

    public static int login_content_btnFindPw = 2131887011;

    public static int login_content_btnLogin = 2131887012;

    public static int login_content_hintID = 2131887013;

    public static int login_content_hintPassword = 2131887014;

    public static int login_content_subjectID = 2131887015;

    public static int login_content_subjectPassword = 2131887016;

    public static int login_dialog_btnRestoreID = 2131887017;

    public static int login_dialog_explainFailAlreadyRestoreID = 2131887018;

    public static int login_dialog_explainFailAlreadyRestoredID = 2131887019;

    public static int login_dialog_explainFailFindPassword = 2131887020;

    public static int login_dialog_explainFailLoginID = 2131887021;

    public static int login_dialog_explainFailLoginPassword = 2131887022;

    public static int login_dialog_explainFindId = 2131887023;

    public static int login_dialog_explainFindPassword = 2131887024;

    public static int login_dialog_explainOneAccount = 2131887025;

    public static int login_dialog_explainSuccessRestoreID = 2131887026;

    public static int login_dialog_explainWaitRestoreID = 2131887027;

    public static int login_dialog_explainWarningRestoreID1 = 2131887028;

    public static int login_dialog_explainWarningRestoreID2 = 2131887029;

    public static int login_dialog_explainWarningRestoreID3 = 2131887030;

    public static int login_dialog_explainWarningRestoreID4 = 2131887031;

    public static int login_dialog_helpFindId = 2131887032;

    public static int login_dialog_helpFindPassword = 2131887033;

    public static int login_dialog_hintFindId = 2131887034;

    public static int login_dialog_hintFindPassword = 2131887035;

    public static int login_dialog_succFindId = 2131887036;

    public static int login_dialog_succFindIdPassword = 2131887037;

    public static int login_dialog_titleFailAlreadyRestoreID = 2131887038;

    public static int login_dialog_titleFailAlreadyRestoredID = 2131887039;

    public static int login_dialog_titleFailFindPassword = 2131887040;

    public static int login_dialog_titleFailLogin = 2131887041;

    public static int login_dialog_titleFindId = 2131887042;

    public static int login_dialog_titleFindPassword = 2131887043;

    public static int login_dialog_titleOneAccount = 2131887044;

    public static int login_dialog_titleSuccessRestoreID = 2131887045;

    public static int login_dialog_titleWaitRestoreID = 2131887046;

    public static int login_dialog_titleWarningRestoreID1 = 2131887047;

    public static int login_dialog_titleWarningRestoreID2 = 2131887048;

    public static int login_email_findId_content = 2131887049;

    public static int login_email_findId_subject = 2131887050;

    public static int login_email_findPw_content = 2131887051;

    public static int login_email_findPw_subject = 2131887052;

    public static int login_header_title = 2131887053;

    public static int longtermInactive_content_explain01 = 2131887054;

    public static int longtermInactive_content_explain02 = 2131887055;

    public static int longtermInactive_content_title = 2131887056;

    public static int longtermInactive_header_title = 2131887057;

    public static int main_tab_titleFeelingList = 2131887079;

    public static int main_tab_titleLounge = 2131887080;

    public static int main_tab_titleMessageList = 2131887081;

    public static int main_tab_titleResultList = 2131887082;

    public static int main_tab_titleSelectList = 2131887083;

    public static int messageList_content_empty = 2131887149;

    public static int messageList_content_emptyExplain = 2131887150;

    public static int messageList_content_emptyExplainInactvie = 2131887151;

    public static int messageList_dialog_btnDeleteMessage = 2131887152;

    public static int messageList_dialog_explainDeleteFriend = 2131887153;

    public static int messageList_dialog_explainDeleteMessage = 2131887154;

    public static int messageList_dialog_itemDeleteFriend = 2131887155;

    public static int messageList_dialog_itemDeleteMessage = 2131887156;

    public static int messageList_dialog_titleDeleteFriend = 2131887157;

    public static int messageList_dialog_titleDeleteMessage = 2131887158;

    public static int messageList_header_title = 2131887159;

    public static int messageList_toast_successDeleteMessage = 2131887160;

    public static int moreInfo_character = 2131887161;

    public static int moreInfo_idelType = 2131887162;

    public static int moreInfo_interest = 2131887163;

    public static int moreInfo_save = 2131887164;

    public static int moreInfo_selectGuide = 2131887165;

    public static int moreInfo_title = 2131887166;

    public static int myStory_content_empty = 2131887203;

    public static int myStory_header_title = 2131887204;

    public static int network_dialog_errExplain = 2131887209;

    public static int network_dialog_errExplainWithErrCode = 2131887210;

    public static int network_dialog_errTitle = 2131887211;

    public static int notification = 2131887215;

    public static int notificationChannel_name_total = 2131887216;

    public static int notification_empty = 2131887217;

    public static int numberProcess_content_explain = 2131887221;

    public static int onBoarding_content_btnLogin = 2131887233;

    public static int onBoarding_content_btnLoginMember = 2131887234;

    public static int onBoarding_content_btnLogin_anotherAccount = 2131887235;

    public static int onBoarding_content_btnLogin_myAccount = 2131887236;

    public static int onBoarding_content_btnSignUp = 2131887237;

    public static int page_access_denied = 2131887238;

    public static int percentProcess_content_explain = 2131887244;

    public static int percent_format = 2131887245;

    public static int permission_dialog_explainAppang = 2131887246;

    public static int permission_dialog_explainAppangHighlight = 2131887247;

    public static int permission_dialog_explainCameraStorage = 2131887248;

    public static int permission_dialog_explainCameraStorageHighlight = 2131887249;

    public static int permission_dialog_explainLocation = 2131887250;

    public static int permission_dialog_explainLocationHighlight = 2131887251;

    public static int permission_dialog_explainSearchAround = 2131887252;

    public static int permission_dialog_explainStorage = 2131887253;

    public static int permission_dialog_explainStorageHighlight = 2131887254;

    public static int permission_dialog_explainVoiceTalk = 2131887255;

    public static int permission_dialog_explainVoiceTalkHighlight = 2131887256;

    public static int profileDetail_dialog_btnShowview = 2131887259;

    public static int profile_completeness_complete = 2131887260;

    public static int profile_completeness_on_progress = 2131887261;

    public static int profile_detail_age = 2131887262;

    public static int profile_detail_bloodType = 2131887263;

    public static int profile_detail_body = 2131887264;

    public static int profile_detail_bonusComplete = 2131887265;

    public static int profile_detail_bonusCount = 2131887266;

    public static int profile_detail_bonusInfo = 2131887267;

    public static int profile_detail_bonusIntroduce = 2131887268;

    public static int profile_detail_bonusPhoto = 2131887269;

    public static int profile_detail_bonusStory = 2131887270;

    public static int profile_detail_completeFriend = 2131887271;

    public static int profile_detail_constellation = 2131887272;

    public static int profile_detail_detailInfoGuide = 2131887273;

    public static int profile_detail_drinking = 2131887274;

    public static int profile_detail_emptyIntroduce = 2131887275;

    public static int profile_detail_emptyMoreInfo = 2131887276;

    public static int profile_detail_emptyPhotoBook = 2131887277;

    public static int profile_detail_explainMoreAlbum = 2131887278;

    public static int profile_detail_height = 2131887279;

    public static int profile_detail_introduceCount = 2131887280;

    public static int profile_detail_job = 2131887281;

    public static int profile_detail_location = 2131887282;

    public static int profile_detail_moreAlbum = 2131887283;

    public static int profile_detail_moreInfoGuide = 2131887284;

    public static int profile_detail_myCharacter = 2131887285;

    public static int profile_detail_myIdelType = 2131887286;

    public static int profile_detail_myInterest = 2131887287;

    public static int profile_detail_photoBookAdd = 2131887288;

    public static int profile_detail_photoBookGuide = 2131887289;

    public static int profile_detail_recommendation = 2131887290;

    public static int profile_detail_reqFriend = 2131887291;

    public static int profile_detail_smoking = 2131887292;

    public static int profile_detail_story = 2131887293;

    public static int profile_introduceEdit_complete = 2131887294;

    public static int profile_introduceEdit_dialog_confirm_cancel = 2131887295;

    public static int profile_introduceEdit_dialog_confirm_get_suggestions_subtitle = 2131887296;

    public static int profile_introduceEdit_dialog_confirm_get_suggestions_title = 2131887297;

    public static int profile_introduceEdit_dialog_confirm_ok = 2131887298;

    public static int profile_introduceEdit_dialog_pay_bonus_cancel = 2131887299;

    public static int profile_introduceEdit_dialog_pay_bonus_ok = 2131887300;

    public static int profile_introduceEdit_dialog_pay_bonus_subtitle = 2131887301;

    public static int profile_introduceEdit_dialog_pay_bonus_title = 2131887302;

    public static int profile_introduceEdit_get_suggestions = 2131887303;

    public static int profile_introduceEdit_guide = 2131887304;

    public static int profile_introduceEdit_guide_subtitle = 2131887305;

    public static int profile_introduceEdit_guide_title = 2131887306;

    public static int profile_introduceEdit_title = 2131887307;

    public static int profile_photoEdit_bonusPhoto = 2131887308;

    public static int profile_photoEdit_change_order_dialog_confirm = 2131887309;

    public static int profile_photoEdit_change_order_dialog_content = 2131887310;

    public static int profile_photoEdit_confirm = 2131887311;

    public static int profile_photoEdit_createGuide = 2131887312;

    public static int profile_photoEdit_error_reject = 2131887313;

    public static int profile_photoEdit_error_wait = 2131887314;

    public static int profile_photoEdit_failedReson = 2131887315;

    public static int profile_photoEdit_guide = 2131887316;

    public static int profile_photoEdit_indexGuide = 2131887317;

    public static int profile_photoEdit_main = 2131887318;

    public static int profile_photoEdit_necessary = 2131887319;

    public static int profile_photoEdit_pending = 2131887320;

    public static int profile_photoEdit_reject = 2131887321;

    public static int profile_photoEdit_title = 2131887322;

    public static int profile_photoEdit_toast = 2131887323;

    public static int profile_photoEdit_toast_no_confirm = 2131887324;

    public static int profile_photoEdit_waitChange = 2131887325;

    public static int profile_photoEdit_waitChangeCancel = 2131887326;

    public static int profile_photoGuide_title = 2131887327;

    public static int project_id = 2131887328;

    public static int push_dialog_explainSuccChat = 2131887333;

    public static int report_dialog_block = 2131887338;

    public static int report_dialog_block_button = 2131887339;

    public static int report_dialog_block_content = 2131887340;

    public static int report_dialog_block_title = 2131887341;

    public static int report_dialog_block_toast = 2131887342;

    public static int report_dialog_report = 2131887343;

    public static int report_dialog_select_user = 2131887344;

    public static int requestFriend_content_explain = 2131887345;

    public static int requestFriend_content_explainHighlight = 2131887346;

    public static int requestFriend_content_hintMsg = 2131887347;

    public static int requestFriend_content_maxMsg = 2131887348;

    public static int requestFriend_content_sendMsgBtn = 2131887349;

    public static int requestFriend_dialog_explainSucc = 2131887350;

    public static int requestFriend_dialog_titleSucc = 2131887351;

    public static int requestFriend_header_title = 2131887352;

    public static int requestFriend_toast_msgMinLength = 2131887353;

    public static int resultCheckedList_history_content = 2131887354;

    public static int resultList_content_btnAllround1Confirm = 2131887355;

    public static int resultList_content_btnConfirm = 2131887356;

    public static int resultList_content_btnEmptyResultList = 2131887357;

    public static int resultList_content_btnFailResult = 2131887358;

    public static int resultList_content_empty = 2131887359;

    public static int resultList_content_emptyExplain = 2131887360;

    public static int resultList_content_explainExtraRound1 = 2131887361;

    public static int resultList_content_explainExtraRound1Highlight = 2131887362;

    public static int resultList_content_explainSuccResultFinal = 2131887363;

    public static int resultList_content_explainSuccResultOne = 2131887364;

    public static int resultList_content_explainSuccResultTwo = 2131887365;

    public static int resultList_dialog_btnConfirmAllRound1 = 2131887366;

    public static int resultList_dialog_btnRetry = 2131887367;

    public static int resultList_dialog_explainBecomeFriends = 2131887368;

    public static int resultList_dialog_explainCantShowProfileRound1 = 2131887369;

    public static int resultList_dialog_explainConfirmAllRound1 = 2131887370;

    public static int resultList_dialog_explainFailRound = 2131887371;

    public static int resultList_dialog_explainGuideWaiting = 2131887372;

    public static int resultList_dialog_explainNextGuideOne = 2131887373;

    public static int resultList_dialog_explainNextGuideOneHighlight = 2131887374;

    public static int resultList_dialog_explainNextGuideTwo = 2131887375;

    public static int resultList_dialog_explainNextGuideTwoHighlight = 2131887376;

    public static int resultList_dialog_explainNotWaitingList = 2131887377;

    public static int resultList_dialog_explainRetry = 2131887378;

    public static int resultList_dialog_explainRetryHighlight = 2131887379;

    public static int resultList_dialog_explainRetryMinMsg = 2131887380;

    public static int resultList_dialog_explainRetrySucc = 2131887381;

    public static int resultList_dialog_failConfirmAllRound1 = 2131887382;

    public static int resultList_dialog_hintRetry = 2131887383;

    public static int resultList_dialog_jobAcceptWaiting = 2131887384;

    public static int resultList_dialog_localAcceptWaiting = 2131887385;

    public static int resultList_dialog_processGuideRoundWaiting01 = 2131887386;

    public static int resultList_dialog_processGuideRoundWaiting02 = 2131887387;

    public static int resultList_dialog_resultConfirmAllRound1 = 2131887388;

    public static int resultList_dialog_subtitleAcceptWaitingFriend = 2131887389;

    public static int resultList_dialog_subtitleAcceptWaitingRetry = 2131887390;

    public static int resultList_dialog_subtitleRetry = 2131887391;

    public static int resultList_dialog_succConfirmAllRound1 = 2131887392;

    public static int resultList_dialog_titleAcceptWaiting = 2131887393;

    public static int resultList_dialog_titleConfirmAllRound1 = 2131887394;

    public static int resultList_dialog_titleFailRound = 2131887395;

    public static int resultList_dialog_titleGuideRoundWaiting = 2131887396;

    public static int resultList_dialog_titleNextGuideOne = 2131887397;

    public static int resultList_dialog_titleNextGuideTwo = 2131887398;

    public static int resultList_dialog_titleRetrySucc = 2131887399;

    public static int resultList_dialog_titleSuccConfirmAllRound1 = 2131887400;

    public static int resultList_header_title = 2131887401;

    public static int result_succ_generate_nextround_toast = 2131887402;

    public static int resultlist_history_header_title = 2131887403;

    public static int resultlist_selectme_explainPopup_msg = 2131887404;

    public static int resultlist_selectme_explainPopup_title = 2131887405;

    public static int resultlist_selectme_headerExplain = 2131887406;

    public static int resultlist_selectme_headerTitle = 2131887407;

    public static int resultlist_selectme_reqBtn = 2131887408;

    public static int retry_accept = 2131887409;

    public static int retry_received_message = 2131887410;

    public static int retry_received_request_count_format = 2131887411;

    public static int retry_reject = 2131887412;

    public static int retry_title = 2131887413;

    public static int round_challenger_noneIntroduce = 2131887415;

    public static int search_around_bannerLiveUserCount = 2131887424;

    public static int search_around_findLocation = 2131887425;

    public static int search_around_freeCountDown = 2131887426;

    public static int search_around_freeMaxCount = 2131887427;

    public static int search_around_moreLongAround = 2131887428;

    public static int search_around_noSearchAround = 2131887429;

    public static int search_around_notFindLocation = 2131887430;

    public static int search_around_nowAround = 2131887431;

    public static int search_around_permissionInfo = 2131887432;

    public static int search_around_permissionSetting_btn = 2131887433;

    public static int search_around_retryIntroduce = 2131887434;

    public static int search_around_searching_btn_title = 2131887435;

    public static int search_around_startSearch = 2131887436;

    public static int search_around_startSearch_more = 2131887437;

    public static int search_around_title = 2131887438;

    public static int search_around_warringInfo = 2131887439;

    public static int secret_match_accept = 2131887442;

    public static int secret_match_all_desc = 2131887443;

    public static int secret_match_all_title = 2131887444;

    public static int secret_match_blind = 2131887445;

    public static int secret_match_block_already_comment_alert_message = 2131887446;

    public static int secret_match_block_already_comment_alert_title = 2131887447;

    public static int secret_match_block_already_conent_alert_message = 2131887448;

    public static int secret_match_block_already_conent_alert_title = 2131887449;

    public static int secret_match_chat_room_open_content = 2131887450;

    public static int secret_match_chat_room_open_content_1 = 2131887451;

    public static int secret_match_chat_room_open_header_title = 2131887452;

    public static int secret_match_chat_room_open_input_hint = 2131887453;

    public static int secret_match_chat_room_open_title = 2131887454;

    public static int secret_match_chat_room_open_title_1 = 2131887455;

    public static int secret_match_chat_room_open_use_coupon = 2131887456;

    public static int secret_match_comment_report_title = 2131887457;

    public static int secret_match_count_formatter = 2131887458;

    public static int secret_match_dialog_block_friend = 2131887459;

    public static int secret_match_dialog_can_not_match = 2131887460;

    public static int secret_match_dialog_delete_comment_message = 2131887461;

    public static int secret_match_dialog_delete_comment_title = 2131887462;

    public static int secret_match_dialog_delete_match_card_content = 2131887463;

    public static int secret_match_dialog_delete_match_card_content_matching_not_yet = 2131887464;

    public static int secret_match_dialog_delete_match_card_title = 2131887465;

    public static int secret_match_dialog_delete_recomment_message = 2131887466;

    public static int secret_match_dialog_delete_recomment_title = 2131887467;

    public static int secret_match_dialog_matched_before_title = 2131887468;

    public static int secret_match_dialog_matching_button = 2131887469;

    public static int secret_match_dialog_matching_content = 2131887470;

    public static int secret_match_dialog_matching_title = 2131887471;

    public static int secret_match_dialog_open_chat_room_button = 2131887472;

    public static int secret_match_dialog_open_chat_room_content = 2131887473;

    public static int secret_match_dialog_open_chat_room_title = 2131887474;

    public static int secret_match_dialog_open_chatroom_before = 2131887475;

    public static int secret_match_dialog_received_match_button = 2131887476;

    public static int secret_match_dialog_received_match_content = 2131887477;

    public static int secret_match_dialog_received_match_title = 2131887478;

    public static int secret_match_dialog_reward_comment_content = 2131887479;

    public static int secret_match_dialog_reward_comment_coupon = 2131887480;

    public static int secret_match_dialog_reward_comment_description = 2131887481;

    public static int secret_match_dialog_reward_comment_title = 2131887482;

    public static int secret_match_dialog_reward_post_content = 2131887483;

    public static int secret_match_dialog_reward_post_description = 2131887484;

    public static int secret_match_dialog_reward_post_title = 2131887485;

    public static int secret_match_dialog_sent_before_content = 2131887486;

    public static int secret_match_dialog_sent_before_title = 2131887487;

    public static int secret_match_dialog_sent_completed_button = 2131887488;

    public static int secret_match_dialog_sent_completed_content = 2131887489;

    public static int secret_match_dialog_sent_completed_title = 2131887490;

    public static int secret_match_enter_chat_room = 2131887491;

    public static int secret_match_friend_waiting_received = 2131887492;

    public static int secret_match_friend_waiting_sent = 2131887493;

    public static int secret_match_like_count = 2131887494;

    public static int secret_match_not_found_content = 2131887495;

    public static int secret_match_not_found_desc = 2131887496;

    public static int secret_match_not_found_title = 2131887497;

    public static int secret_match_open_chat_room = 2131887498;

    public static int secret_match_received = 2131887499;

    public static int secret_match_report_title_comment = 2131887500;

    public static int secret_match_report_title_content = 2131887501;

    public static int secret_match_request_hello_message = 2131887502;

    public static int secret_match_sent = 2131887503;

    public static int secret_match_view_count = 2131887504;

    public static int secret_square_already_report_comment_dialog_desc = 2131887505;

    public static int secret_square_already_report_comment_dialog_title = 2131887506;

    public static int secret_square_already_report_post_dialog_desc = 2131887507;

    public static int secret_square_already_report_post_dialog_title = 2131887508;

    public static int secret_square_block_comment = 2131887509;

    public static int secret_square_block_success = 2131887510;

    public static int secret_square_block_writer = 2131887511;

    public static int secret_square_blocked_writer = 2131887512;

    public static int secret_square_comment_blocked = 2131887513;

    public static int secret_square_comment_count = 2131887514;

    public static int secret_square_comment_count_over = 2131887515;

    public static int secret_square_comment_deleted = 2131887516;

    public static int secret_square_comment_reply = 2131887517;

    public static int secret_square_comment_writing = 2131887518;

    public static int secret_square_create_cancel_dialog_contents = 2131887519;

    public static int secret_square_create_cancel_dialog_title = 2131887520;

    public static int secret_square_create_complete_dialog_content = 2131887521;

    public static int secret_square_create_complete_dialog_title = 2131887522;

    public static int secret_square_create_content_hint = 2131887523;

    public static int secret_square_create_photo_upload = 2131887524;

    public static int secret_square_create_post = 2131887525;

    public static int secret_square_create_title = 2131887526;

    public static int secret_square_create_title_hint = 2131887527;

    public static int secret_square_create_topic_help = 2131887528;

    public static int secret_square_current_comment = 2131887529;

    public static int secret_square_current_post = 2131887530;

    public static int secret_square_delete_post = 2131887531;

    public static int secret_square_desc = 2131887532;

    public static int secret_square_edit_complete_dialog_content = 2131887533;

    public static int secret_square_edit_complete_dialog_title = 2131887534;

    public static int secret_square_empty_go_to_main = 2131887535;

    public static int secret_square_empty_go_to_write = 2131887536;

    public static int secret_square_empty_my_comment_post_content = 2131887537;

    public static int secret_square_empty_my_comment_post_title = 2131887538;

    public static int secret_square_empty_my_like_post_content = 2131887539;

    public static int secret_square_empty_my_like_post_title = 2131887540;

    public static int secret_square_empty_my_post_content = 2131887541;

    public static int secret_square_empty_my_post_title = 2131887542;

    public static int secret_square_empty_received_match_content = 2131887543;

    public static int secret_square_empty_received_match_title = 2131887544;

    public static int secret_square_empty_sent_match_content = 2131887545;

    public static int secret_square_empty_sent_match_title = 2131887546;

    public static int secret_square_hide = 2131887547;

    public static int secret_square_match_coupon_remain_count = 2131887548;

    public static int secret_square_match_coupon_remain_unit = 2131887549;

    public static int secret_square_match_coupon_usage = 2131887550;

    public static int secret_square_match_heart_usage = 2131887551;

    public static int secret_square_modify_post = 2131887552;

    public static int secret_square_my_comment_post = 2131887553;

    public static int secret_square_my_like_post = 2131887554;

    public static int secret_square_my_post = 2131887555;

    public static int secret_square_not_found_comment_desc = 2131887556;

    public static int secret_square_not_found_comment_title = 2131887557;

    public static int secret_square_post_remove_success = 2131887558;

    public static int secret_square_remove_comment_dialog_desc = 2131887559;

    public static int secret_square_remove_comment_dialog_title = 2131887560;

    public static int secret_square_remove_dialog_desc = 2131887561;

    public static int secret_square_remove_dialog_title = 2131887562;

    public static int secret_square_report_success = 2131887563;

    public static int secret_square_title = 2131887564;

    public static int secret_square_view_conent_more = 2131887565;

    public static int select2RoundConfirm_content_explainNextText = 2131887566;

    public static int select2RoundConfirm_content_explainText = 2131887567;

    public static int select2RoundConfirm_dialog_btnStop = 2131887568;

    public static int select2RoundConfirm_dialog_msgStop = 2131887569;

    public static int select2RoundConfirm_dialog_titleStop = 2131887570;

    public static int select2RoundConfirm_header_title = 2131887571;

    public static int selectList_content_bonusMatching = 2131887572;

    public static int selectList_content_btnMatchingMore = 2131887573;

    public static int selectList_content_btnRoundMore = 2131887574;

    public static int selectList_content_empty = 2131887575;

    public static int selectList_content_finishMatching = 2131887576;

    public static int selectList_content_fold = 2131887577;

    public static int selectList_content_fold_title = 2131887578;

    public static int selectList_content_unfold = 2131887579;

    public static int selectList_dialog_btnFriendRequested = 2131887580;

    public static int selectList_dialog_btnMarketing = 2131887581;

    public static int selectList_dialog_btnUpdatePw = 2131887582;

    public static int selectList_dialog_btnUpdatePwLater = 2131887583;

    public static int selectList_dialog_explainAddTodayPeople = 2131887584;

    public static int selectList_dialog_explainFailAlreadyaddList = 2131887585;

    public static int selectList_dialog_explainFailCanNotAddList = 2131887586;

    public static int selectList_dialog_explainGuideWaiting01 = 2131887587;

    public static int selectList_dialog_explainGuideWaiting02 = 2131887588;

    public static int selectList_dialog_msgProcessRound1 = 2131887589;

    public static int selectList_dialog_msgProcessRound1HighLight = 2131887590;

    public static int selectList_dialog_msgProcessRound2 = 2131887591;

    public static int selectList_dialog_msgProcessRound2HighLight = 2131887592;

    public static int selectList_dialog_msgProcessRound34 = 2131887593;

    public static int selectList_dialog_msgProcessRound34HighLight = 2131887594;

    public static int selectList_dialog_msgTodayMatching = 2131887595;

    public static int selectList_dialog_msgTodayMatchingHighLight = 2131887596;

    public static int selectList_dialog_msgUpdatePw = 2131887597;

    public static int selectList_dialog_msgWelcomeSignup = 2131887598;

    public static int selectList_dialog_processGuideRoundWaiting01 = 2131887599;

    public static int selectList_dialog_processGuideRoundWaiting02 = 2131887600;

    public static int selectList_dialog_titleAddTodayPeople = 2131887601;

    public static int selectList_dialog_titleFailMatchedToday = 2131887602;

    public static int selectList_dialog_titleFriendRequested = 2131887603;

    public static int selectList_dialog_titleFriendRequestedHighLight01 = 2131887604;

    public static int selectList_dialog_titleFriendRequestedHighLight02 = 2131887605;

    public static int selectList_dialog_titleGuideRoundWaiting = 2131887606;

    public static int selectList_dialog_titleInspectSystem = 2131887607;

    public static int selectList_dialog_titleMarketing = 2131887608;

    public static int selectList_dialog_titleNotice = 2131887609;

    public static int selectList_dialog_titleProcess = 2131887610;

    public static int selectList_dialog_titleTodayMatching = 2131887611;

    public static int selectList_dialog_titleUpdatePw = 2131887612;

    public static int selectList_dialog_titleWelcomeSignup = 2131887613;

    public static int selectList_footer_companycheck = 2131887614;

    public static int selectList_footer_location = 2131887615;

    public static int selectList_footer_marketing = 2131887616;

    public static int selectList_footer_policy = 2131887617;

    public static int selectList_footer_privacy = 2131887618;

    public static int selectList_footer_teenager = 2131887619;

    public static int selectReqFriend_content_btnAccept = 2131887620;

    public static int selectReqFriend_content_btnRefusal = 2131887621;

    public static int selectReqFriend_content_explain = 2131887622;

    public static int selectReqFriend_dialog_msgAccept = 2131887623;

    public static int selectReqFriend_dialog_msgRefusal = 2131887624;

    public static int selectReqFriend_dialog_msgSuccRefusal = 2131887625;

    public static int selectReqFriend_dialog_titleAccept = 2131887626;

    public static int selectReqFriend_dialog_titleRefusal = 2131887627;

    public static int selectReqFriend_header_title = 2131887628;

    public static int selectReqRetry_content_btnAccept = 2131887629;

    public static int selectReqRetry_content_btnRefusal = 2131887630;

    public static int selectReqRetry_content_explain = 2131887631;

    public static int selectReqRetry_dialog_msgAccept = 2131887632;

    public static int selectReqRetry_dialog_msgRefusal = 2131887633;

    public static int selectReqRetry_dialog_msgSuccRefusal = 2131887634;

    public static int selectReqRetry_dialog_titleAccept = 2131887635;

    public static int selectReqRetry_dialog_titleRefusal = 2131887636;

    public static int selectReqRetry_header_title = 2131887637;

    public static int selectRoundConfirm_content_btnNextResult = 2131887638;

    public static int selectRoundConfirm_content_btnNextSelection = 2131887639;

    public static int selectRoundConfirm_content_btnSendMsg = 2131887640;

    public static int selectRoundConfirm_content_congratulations = 2131887641;

    public static int selectRoundConfirm_content_explainFinal = 2131887642;

    public static int selectRoundConfirm_content_explainFinalFirst = 2131887643;

    public static int selectRoundConfirm_content_explainFriend = 2131887644;

    public static int selectRoundConfirm_content_explainRound = 2131887645;

    public static int selectRoundConfirm_content_explainRoundHighLight = 2131887646;

    public static int selectRoundConfirm_content_lastResult = 2131887647;

    public static int selectRoundConfirm_content_lastResultRound = 2131887648;

    public static int selectRoundConfirm_header_title = 2131887649;

    public static int selectRoundQuestion_content_btnCompletion = 2131887650;

    public static int selectRoundQuestion_content_btnNext = 2131887651;

    public static int selectRoundQuestion_content_hintAnswer = 2131887652;

    public static int selectRoundQuestion_content_maxAnswer = 2131887653;

    public static int selectRoundQuestion_content_titleQuestion = 2131887654;

    public static int selectRoundQuestion_dialog_btnStop = 2131887655;

    public static int selectRoundQuestion_dialog_msgStop = 2131887656;

    public static int selectRoundQuestion_dialog_titleStop = 2131887657;

    public static int selectRound_content_age = 2131887658;

    public static int selectRound_content_answer = 2131887659;

    public static int selectRound_content_btnSelectAll = 2131887660;

    public static int selectRound_content_explainSelect = 2131887661;

    public static int selectRound_content_explainSelectHighLight = 2131887662;

    public static int selectRound_content_myQuestion = 2131887663;

    public static int selectRound_content_roundResult = 2131887664;

    public static int selectRound_dialog_btnGiveUp = 2131887665;

    public static int selectRound_dialog_btnSelectAll = 2131887666;

    public static int selectRound_dialog_explainFailBonusMatching = 2131887667;

    public static int selectRound_dialog_explainFailGetLoveting = 2131887668;

    public static int selectRound_dialog_msgGiveUp = 2131887669;

    public static int selectRound_dialog_msgSelect = 2131887670;

    public static int selectRound_dialog_msgSelectAll = 2131887671;

    public static int selectRound_dialog_msgSuccGiveUp = 2131887672;

    public static int selectRound_dialog_titleGiveUp = 2131887673;

    public static int selectRound_dialog_titleSelect = 2131887674;

    public static int selectRound_dialog_titleSelectAll = 2131887675;

    public static int selectlist_dialog_explainSuccMoreMatching = 2131887677;

    public static int selectlist_dialog_titleSuccMoreMatching = 2131887678;

    public static int selectlist_height = 2131887679;

    public static int selectlist_last_day = 2131887680;

    public static int selectlist_req_friend_count = 2131887681;

    public static int selectlist_req_friend_retry_text = 2131887682;

    public static int selectlist_req_friend_text = 2131887683;

    public static int selectlist_retry_text = 2131887684;

    public static int selectlist_waiting_desc = 2131887685;

    public static int selectlist_waiting_name = 2131887686;

    public static int selfdatingCreate_dialog_explainPowerUser = 2131887687;

    public static int selfdatingCreate_dialog_titlePowerUser = 2131887688;

    public static int setAlarm_content_explainCharmRating = 2131887689;

    public static int setAlarm_content_explainFirstImpression = 2131887690;

    public static int setAlarm_content_explainLiveChat = 2131887691;

    public static int setAlarm_content_explainLounge = 2131887692;

    public static int setAlarm_content_explainNotice = 2131887693;

    public static int setAlarm_content_explainPush = 2131887694;

    public static int setAlarm_content_explainRound12 = 2131887695;

    public static int setAlarm_content_explainRound34 = 2131887696;

    public static int setAlarm_content_explainSecretLounge = 2131887697;

    public static int setAlarm_content_explainStory = 2131887698;

    public static int setAlarm_content_explainTalk = 2131887699;

    public static int setAlarm_content_explainTitlePush = 2131887700;

    public static int setAlarm_content_explainUserProfile = 2131887701;

    public static int setAlarm_content_explainVoiceTalk = 2131887702;

    public static int setAlarm_header_title = 2131887703;

    public static int setLoveting_content_btnDone = 2131887704;

    public static int setLoveting_dialog_contentCancelProfileModify = 2131887705;

    public static int setLoveting_dialog_contentSaveSucc = 2131887706;

    public static int setLoveting_dialog_explainShortQuestion = 2131887707;

    public static int setLoveting_dialog_titleCancelProfileModify = 2131887708;

    public static int setLoveting_dialog_titleSaveSucc = 2131887709;

    public static int setLoveting_header_title = 2131887710;

    public static int setting_dialog_explainNotFound = 2131887711;

    public static int setting_dialog_itemCompany = 2131887712;

    public static int setting_dialog_itemLocationUsage = 2131887713;

    public static int setting_dialog_itemMarketing = 2131887714;

    public static int setting_dialog_itemPolicy = 2131887715;

    public static int setting_dialog_itemPrivacy = 2131887716;

    public static int setting_dialog_itemTeenager = 2131887717;

    public static int setting_toast_updateError = 2131887718;

    public static int setting_version_btnUpdate = 2131887719;

    public static int setting_version_current = 2131887720;

    public static int setting_version_new = 2131887721;

    public static int signupEventSupport_content_btnSend = 2131887726;

    public static int signupEventSupport_content_explain = 2131887727;

    public static int signupEventSupport_content_explainNote = 2131887728;

    public static int signupEventSupport_content_hint = 2131887729;

    public static int signupEventSupport_content_subject = 2131887730;

    public static int signupEventSupport_content_subjectNote = 2131887731;

    public static int signupEventSupport_dialog_explainFail = 2131887732;

    public static int signupEventSupport_dialog_explainSucc = 2131887733;

    public static int signupEventSupport_dialog_titleFail = 2131887734;

    public static int signupEventSupport_dialog_titleSucc = 2131887735;

    public static int signupEventSupport_header_title = 2131887736;

    public static int signupEvent_content_btnGetHeart = 2131887737;

    public static int signupEvent_content_btnHelp = 2131887738;

    public static int signupEvent_content_btnInstall = 2131887739;

    public static int signupEvent_content_subjectJoin = 2131887740;

    public static int signupEvent_dialog_explainFailJoinResult = 2131887741;

    public static int signupEvent_dialog_explainSuccJoinResult = 2131887742;

    public static int signupEvent_dialog_titleJoinResult = 2131887743;

    public static int signupEvent_header_title = 2131887744;

    public static int signup_content_btnSucess = 2131887745;

    public static int signup_content_errEmailExisting = 2131887746;

    public static int signup_content_errEmailFormat = 2131887747;

    public static int signup_content_errNicknameExisting = 2131887748;

    public static int signup_content_errNicknameMinLength = 2131887749;

    public static int signup_content_errNicknamePattern = 2131887750;

    public static int signup_content_errNicknameSpace = 2131887751;

    public static int signup_content_explainAgreement = 2131887752;

    public static int signup_content_explainAgreementPolicy = 2131887753;

    public static int signup_content_explainAgreementPrivacy = 2131887754;

    public static int signup_content_explainLikeAge = 2131887755;

    public static int signup_content_explainLovetingTime = 2131887756;

    public static int signup_content_explainQuestion = 2131887757;

    public static int signup_content_hintAge = 2131887758;

    public static int signup_content_hintEmail = 2131887759;

    public static int signup_content_hintHeight = 2131887760;

    public static int signup_content_hintJob = 2131887761;

    public static int signup_content_hintLocal = 2131887762;

    public static int signup_content_hintNickname = 2131887763;

    public static int signup_content_hintPassword = 2131887764;

    public static int signup_content_hintPasswordRetype = 2131887765;

    public static int signup_content_hintQuestion = 2131887766;

    public static int signup_content_subtitleMaxAge = 2131887767;

    public static int signup_content_subtitleMinAge = 2131887768;

    public static int signup_content_titleAccount = 2131887769;

    public static int signup_content_titleGender = 2131887770;

    public static int signup_content_titleLikeAge = 2131887771;

    public static int signup_content_titleLovetingTime = 2131887772;

    public static int signup_content_titleMatching = 2131887773;

    public static int signup_content_titleProfile = 2131887774;

    public static int signup_content_titleQuestion = 2131887775;

    public static int signup_content_warning_fake_profile = 2131887776;

    public static int signup_dialog_btnCancelUserExisting = 2131887777;

    public static int signup_dialog_btnExit = 2131887778;

    public static int signup_dialog_btnOkUserExisting = 2131887779;

    public static int signup_dialog_customInput = 2131887780;

    public static int signup_dialog_errEmail = 2131887781;

    public static int signup_dialog_errPasswordDiff = 2131887782;

    public static int signup_dialog_errPasswordLength = 2131887783;

    public static int signup_dialog_errPasswordRetype = 2131887784;

    public static int signup_dialog_exGuideMainPhoto01 = 2131887785;

    public static int signup_dialog_exGuideMainPhoto02 = 2131887786;

    public static int signup_dialog_exGuideMainPhoto03 = 2131887787;

    public static int signup_dialog_exGuideMainPhoto04 = 2131887788;

    public static int signup_dialog_exGuideSubPhoto01 = 2131887789;

    public static int signup_dialog_exGuideSubPhoto02 = 2131887790;

    public static int signup_dialog_exGuideSubPhoto03 = 2131887791;

    public static int signup_dialog_exGuideSubPhoto04 = 2131887792;

    public static int signup_dialog_explainErrAge = 2131887793;

    public static int signup_dialog_explainErrGender = 2131887794;

    public static int signup_dialog_explainErrHeight = 2131887795;

    public static int signup_dialog_explainErrJob = 2131887796;

    public static int signup_dialog_explainErrLocal = 2131887797;

    public static int signup_dialog_explainErrNickname = 2131887798;

    public static int signup_dialog_explainExit = 2131887799;

    public static int signup_dialog_explainFail01 = 2131887800;

    public static int signup_dialog_explainFail02 = 2131887801;

    public static int signup_dialog_explainFailEmail = 2131887802;

    public static int signup_dialog_explainFailID = 2131887803;

    public static int signup_dialog_explainFailPhoneID = 2131887804;

    public static int signup_dialog_explainFailUploadPhoto = 2131887805;

    public static int signup_dialog_explainGuideMainPhoto = 2131887806;

    public static int signup_dialog_explainGuideMainPhotoHighlight = 2131887807;

    public static int signup_dialog_explainGuideSubPhoto = 2131887808;

    public static int signup_dialog_explainGuideSubPhotoHighlight = 2131887809;

    public static int signup_dialog_explainLoginUserExisting = 2131887810;

    public static int signup_dialog_explainUserExisting = 2131887811;

    public static int signup_dialog_titleAge = 2131887812;

    public static int signup_dialog_titleExit = 2131887813;

    public static int signup_dialog_titleFail = 2131887814;

    public static int signup_dialog_titleGuideMainPhoto = 2131887815;

    public static int signup_dialog_titleGuideSubPhoto = 2131887816;

    public static int signup_dialog_titleHeight = 2131887817;

    public static int signup_dialog_titleJob = 2131887818;

    public static int signup_dialog_titleLikeAge = 2131887819;

    public static int signup_dialog_titleLocal = 2131887820;

    public static int signup_dialog_titleLovetingTime = 2131887821;

    public static int signup_dialog_titleUserExisting = 2131887822;

    public static int signup_entrance_email_guide_title = 2131887823;

    public static int signup_entrance_guide_subtitle = 2131887824;

    public static int signup_entrance_guide_title = 2131887825;

    public static int signup_entrance_header_title = 2131887826;

    public static int signup_entrance_sns_guide_title = 2131887827;

    public static int signup_header_title = 2131887828;

    public static int storyCreate_content_complete = 2131887834;

    public static int storyCreate_content_explainTag = 2131887835;

    public static int storyCreate_content_hint = 2131887836;

    public static int storyCreate_content_inputCnt = 2131887837;

    public static int storyCreate_dialog_succReport = 2131887838;

    public static int storyCreate_header_title = 2131887839;

    public static int storyCreate_toast_emptyInput = 2131887840;

    public static int storyLikeUser_content_btnChat = 2131887841;

    public static int storyLikeUser_content_btnLike = 2131887842;

    public static int storyLikeUser_content_empty = 2131887843;

    public static int storyLikeUser_header_title = 2131887844;

    public static int storyLookUser_content_empty = 2131887845;

    public static int storyLookUser_header_title = 2131887846;

    public static int storyModify_content_complete = 2131887847;

    public static int storyModify_header_title = 2131887848;

    public static int storyModify_toast_onlyText = 2131887849;

    public static int story_content_cntComment = 2131887850;

    public static int story_content_deleted = 2131887851;

    public static int story_content_deletedComment = 2131887852;

    public static int story_content_empty = 2131887853;

    public static int story_content_emptyComment = 2131887854;

    public static int story_content_explain = 2131887855;

    public static int story_content_hintComment = 2131887856;

    public static int story_content_hintReply = 2131887857;

    public static int story_content_likeCnt = 2131887858;

    public static int story_content_likeCntHighlight = 2131887859;

    public static int story_content_lookCnt = 2131887860;

    public static int story_content_postComment = 2131887861;

    public static int story_content_postReply = 2131887862;

    public static int story_content_userInfo = 2131887863;

    public static int story_header_btnMyStory = 2131887864;

    public static int story_header_title = 2131887865;

    public static int talk_content_explain = 2131887868;

    public static int talk_header_title = 2131887869;

    public static int tarot_all_question = 2131887870;

    public static int tarot_card_remaining_time = 2131887871;

    public static int tarot_dialog_msgMoreRecommendation = 2131887872;

    public static int tarot_dialog_result_exit_message = 2131887873;

    public static int tarot_dialog_result_exit_title = 2131887874;

    public static int tarot_dialog_result_save_message = 2131887875;

    public static int tarot_dialog_result_save_title = 2131887876;

    public static int tarot_dialog_titleMoreRecommendation = 2131887877;

    public static int tarot_history_edit = 2131887878;

    public static int tarot_history_empty_message = 2131887879;

    public static int tarot_history_info_message = 2131887880;

    public static int tarot_history_more = 2131887881;

    public static int tarot_history_title = 2131887882;

    public static int tarot_last_result = 2131887883;

    public static int tarot_main_question = 2131887884;

    public static int tarot_question_paging = 2131887885;

    public static int tarot_recommendation_more = 2131887886;

    public static int tarot_recommendation_not_found = 2131887887;

    public static int tarot_recommendation_subtitle = 2131887888;

    public static int tarot_recommendation_title = 2131887889;

    public static int tarot_result_history_title = 2131887890;

    public static int tarot_result_save = 2131887891;

    public static int tarot_result_share = 2131887892;

    public static int tarot_result_share_story = 2131887893;

    public static int tarot_result_subtitle = 2131887894;

    public static int tarot_result_title = 2131887895;

    public static int tarot_select_message = 2131887896;

    public static int tarot_shuffle_message = 2131887897;

    public static int tarot_shuffle_retry = 2131887898;

    public static int tarot_suggestion_color = 2131887899;

    public static int tarot_suggestion_love = 2131887900;

    public static int tarot_suggestion_meyousee = 2131887901;

    public static int tarot_suggestion_place = 2131887902;

    public static int tarot_suggestion_time = 2131887903;

    public static int tarot_suggestion_undercolor = 2131887904;

    public static int tarot_title = 2131887905;

    public static int upload_profile_photo_change_order_guide_title = 2131888036;

    public static int upload_profile_photo_guide_subtitle = 2131888037;

    public static int upload_profile_photo_guide_title = 2131888038;

    public static int upload_profile_photo_header_title = 2131888039;

    public static int upload_profile_photo_show_instruction = 2131888040;

    public static int upload_profile_photo_solve_problems = 2131888041;

    public static int userReport_bottom_btnDone = 2131888042;

    public static int userReport_content_explainAttachment = 2131888043;

    public static int userReport_content_explainWarning = 2131888044;

    public static int userReport_content_subjectAttachment = 2131888045;

    public static int userReport_content_subjectContent = 2131888046;

    public static int userReport_content_subjectReason = 2131888047;

    public static int userReport_content_subjectTargetUser = 2131888048;

    public static int userReport_content_targetLiveChat = 2131888049;

    public static int userReport_dialog_explainFailLiveChat = 2131888050;

    public static int userReport_dialog_explainNeedMinimalChars = 2131888051;

    public static int userReport_dialog_explainSelectReportType = 2131888052;

    public static int userReport_dialog_explainSuccLiveChat = 2131888053;

    public static int userReport_dialog_explainSuccUserReport = 2131888054;

    public static int userReport_dialog_titleFailLiveChat = 2131888055;

    public static int userReport_dialog_titleNeedMinimalChars = 2131888056;

    public static int userReport_dialog_titleSuccUserReport = 2131888057;

    public static int userReport_header_titleUserReport = 2131888058;

    public static int userReport_kind_askphone = 2131888059;

    public static int userReport_kind_business = 2131888060;

    public static int userReport_kind_copyphoto = 2131888061;

    public static int userReport_kind_illegal_filmed = 2131888062;

    public static int userReport_kind_inappropriate_content = 2131888063;

    public static int userReport_kind_mute = 2131888064;

    public static int userReport_kind_notphoto = 2131888065;

    public static int userReport_kind_notsolo = 2131888066;

    public static int userReport_kind_others = 2131888067;

    public static int userReport_kind_phone = 2131888068;

    public static int userReport_kind_sexual = 2131888069;

    public static int userReport_kind_slang = 2131888070;

    public static int userReport_kind_spam = 2131888071;

    public static int userReport_kind_untrue = 2131888072;

    public static int userReport_netErr_ExplainFailMaximumReportCount = 2131888073;

    public static int userReport_netErr_titleFailMaximumReportCount = 2131888074;

    public static int user_report_attach_image_warnning = 2131888075;

    public static int user_report_section_title_attach_image = 2131888076;

    public static int user_report_section_title_reason = 2131888077;

    public static int user_report_section_title_target = 2131888078;

    public static int user_report_section_title_text_message = 2131888079;

    public static int user_report_text_message_warnning = 2131888080;

    public static int usercharmratingList_content_emptyExplain = 2131888081;

    public static int usercharmratingList_header_title_mine = 2131888082;

    public static int usercharmratingList_header_title_tome = 2131888083;

    public static int usercharmrating_Toast_selectRating = 2131888084;

    public static int usercharmrating_content_myratingBtn = 2131888085;

    public static int usercharmrating_content_selectExplain = 2131888086;

    public static int usercharmrating_content_userInfo = 2131888087;

    public static int usercharmrating_dialog_explainMyRating = 2131888088;

    public static int usercharmrating_dialog_explainSuccCharge = 2131888089;

    public static int usercharmrating_dialog_failGetUser = 2131888090;

    public static int usercharmrating_dialog_myratingFailLackResult = 2131888091;

    public static int usercharmrating_dialog_myratingFailLimitTime = 2131888092;

    public static int usercharmrating_dialog_myratingFailLimitTimeHighlight = 2131888093;

    public static int usercharmrating_dialog_myratingFailTitle = 2131888094;

    public static int usercharmrating_dialog_myratingFailTitle1 = 2131888095;

    public static int usercharmrating_dialog_myratingResult = 2131888096;

    public static int usercharmrating_dialog_noCardBtnDirectCharge = 2131888097;

    public static int usercharmrating_dialog_noCardExplain = 2131888098;

    public static int usercharmrating_dialog_noCardExplainHighlight = 2131888099;

    public static int usercharmrating_dialog_noCardTitle = 2131888100;

    public static int usercharmrating_dialog_succChargeExplain = 2131888101;

    public static int usercharmrating_dialog_succChargeTitle = 2131888102;

    public static int usercharmrating_dialog_titleMyRating = 2131888103;

    public static int usercharmrating_dialog_titleSuccCharge = 2131888104;

    public static int usercharmrating_header_title = 2131888105;

    public static int usercharmrating_header_titleMine = 2131888106;

    public static int usercharmrating_header_titleTome = 2131888107;

    public static int userstateBlock_content_explain1 = 2131888108;

    public static int userstateBlock_content_explain2 = 2131888109;

    public static int userstateBlock_content_explainReason = 2131888110;

    public static int userstateBlock_content_explainTerm = 2131888111;

    public static int userstateBlock_header_title = 2131888112;

    public static int userstateInactive_bottom_heartCount = 2131888113;

    public static int userstateInactive_content_btnActive = 2131888114;

    public static int userstateInactive_content_btnMessage = 2131888115;

    public static int userstateInactive_content_btnProfile = 2131888116;

    public static int userstateInactive_content_explain1 = 2131888117;

    public static int userstateInactive_content_explain2 = 2131888118;

    public static int userstateInactive_dialog_btnChangeActive = 2131888119;

    public static int userstateInactive_dialog_explainChangeActive = 2131888120;

    public static int userstateInactive_dialog_explainSuccessActivate = 2131888121;

    public static int userstateInactive_dialog_titleChangeActive = 2131888122;

    public static int userstateInactive_dialog_titleSuccessActivate = 2131888123;

    public static int userstateInactive_header_title = 2131888124;

    public static int voiceTalkList_empty_all = 2131888127;

    public static int voiceTalkList_empty_mine = 2131888128;

    public static int voiceTalkList_empty_toMe = 2131888129;

    public static int voiceTalkList_header_title = 2131888130;

    public static int voiceTalkList_tab_all = 2131888131;

    public static int voiceTalkList_tab_mine = 2131888132;

    public static int voiceTalkList_tab_toMe = 2131888133;

    public static int voiceTalk_btn_extendTime = 2131888134;

    public static int voiceTalk_btn_noExtendTime = 2131888135;

    public static int voiceTalk_content_benefitSpeedMatching = 2131888136;

    public static int voiceTalk_content_btnCancel = 2131888137;

    public static int voiceTalk_content_btnExit = 2131888138;

    public static int voiceTalk_content_btnNewTalk = 2131888139;

    public static int voiceTalk_content_btnProfile = 2131888140;

    public static int voiceTalk_content_btnSpeedMatching = 2131888141;

    public static int voiceTalk_content_btnStart = 2131888142;

    public static int voiceTalk_content_explain = 2131888143;

    public static int voiceTalk_content_explainPoint = 2131888144;

    public static int voiceTalk_content_explainSpeedMatching = 2131888145;

    public static int voiceTalk_content_finish = 2131888146;

    public static int voiceTalk_content_progressSpeedMatching = 2131888147;

    public static int voiceTalk_content_progressWait = 2131888148;

    public static int voiceTalk_content_title = 2131888149;

    public static int voiceTalk_content_titleSpeedMatching = 2131888150;

    public static int voiceTalk_content_titleWait = 2131888151;

    public static int voiceTalk_dialog_btnExtendTime = 2131888152;

    public static int voiceTalk_dialog_btnSpeedMatching = 2131888153;

    public static int voiceTalk_dialog_dateBlock = 2131888154;

    public static int voiceTalk_dialog_explain1Point = 2131888155;

    public static int voiceTalk_dialog_explainBlock = 2131888156;

    public static int voiceTalk_dialog_explainCancel = 2131888157;

    public static int voiceTalk_dialog_explainError = 2131888158;

    public static int voiceTalk_dialog_explainErrorBgState = 2131888159;

    public static int voiceTalk_dialog_explainErrorPartnerViersion = 2131888160;

    public static int voiceTalk_dialog_explainExtendTime = 2131888161;

    public static int voiceTalk_dialog_explainSpeedMatching = 2131888162;

    public static int voiceTalk_dialog_explainUnavailable = 2131888163;

    public static int voiceTalk_dialog_title1Point = 2131888164;

    public static int voiceTalk_dialog_titleBlock = 2131888165;

    public static int voiceTalk_dialog_titleCancel = 2131888166;

    public static int voiceTalk_dialog_titleErrorBgState = 2131888167;

    public static int voiceTalk_dialog_titleErrorPartnerViersion = 2131888168;

    public static int voiceTalk_dialog_titleExtendTime = 2131888169;

    public static int voiceTalk_dialog_titleSpeedMatching = 2131888170;

    public static int voiceTalk_dialog_titleSubject = 2131888171;

    public static int voiceTalk_dialog_titleUnavailable = 2131888172;

    public static int voiceTalk_header_title = 2131888173;

    public static int voiceTalk_subject_my = 2131888174;

    public static int voiceTalk_subject_partner = 2131888175;

    public static int voiceTalk_toast_extendTime = 2131888176;

    public static int voiceTalk_toast_noExtendTime = 2131888177;

    public static int voiceTalk_toast_rating = 2131888178;

    public static int youAndIProcess_content_explain1 = 2131888182;

    public static int youAndIProcess_content_explain2 = 2131888183;

    public static int youAndIProcess_content_explain3 = 2131888184;

    public static int youAndIProcess_content_explain4 = 2131888185;

    public static int youAndIProcess_content_explain5 = 2131888186;

    public static int youAndIProcess_content_title1 = 2131888187;

    public static int youAndIProcess_content_title2 = 2131888188;

    public static int youAndIProcess_content_title3 = 2131888189;

    public static int youAndIProcess_content_title4 = 2131888190;

    public static int youAndIProcess_content_title5 = 2131888191;

    public static int youAndIProcess_header_title = 2131888192;

    private string() {}
  }

  public static final class style {
    public static int LaunchTheme = 2131951944;

    public static int NormalTheme = 2131951965;

    private style() {}
  }

  public static final class styleable {
    public static int AdditionalInfoView_additionInfoText = 0;

    public static int AdditionalInfoView_additionInfoTitle = 1;

    public static int CircleImageViewWithBorder_circle_background_color = 0;

    public static int CircleImageViewWithBorder_circle_border_color = 1;

    public static int CircleImageViewWithBorder_circle_border_overlay = 2;

    public static int CircleImageViewWithBorder_circle_border_width = 3;

    public static int CircleImageViewWithBorder_circle_fill_color = 4;

    public static int CircleIndicator_ci_animator = 0;

    public static int CircleIndicator_ci_animator_reverse = 1;

    public static int CircleIndicator_ci_drawable = 2;

    public static int CircleIndicator_ci_drawable_unselected = 3;

    public static int CircleIndicator_ci_height = 4;

    public static int CircleIndicator_ci_margin = 5;

    public static int CircleIndicator_ci_selected_height = 6;

    public static int CircleIndicator_ci_selected_width = 7;

    public static int CircleIndicator_ci_width = 8;

    public static int CircleSliderView_child_item_background = 0;

    public static int CircleSliderView_child_item_size = 1;

    public static int CircleSliderView_item_move_duration = 2;

    public static int CropImageView_highlightColor = 0;

    public static int CropImageView_showHandles = 1;

    public static int CropImageView_showThirds = 2;

    public static int CustomBalanceGameView_gameType = 0;

    public static int CustomSeekBar_seekbarType = 0;

    public static int DefaultInfoView_defaultInfoIcon = 0;

    public static int DefaultInfoView_defaultInfoText = 1;

    public static int DetailProfileView_profileButtonImage = 0;

    public static int DetailProfileView_profileButtonText = 1;

    public static int DetailProfileView_profileMode = 2;

    public static int DoneButtonView_buttonText = 0;

    public static int DoneButtonView_buttonType = 1;

    public static int EditDefaultInfoView_editInfoIcon = 0;

    public static int EditDefaultInfoView_editInfoText = 1;

    public static int EditDefaultInfoView_editInfoTitle = 2;

    public static int ExtraInfoTitleView_extraInfoIcon = 0;

    public static int ExtraInfoTitleView_extraInfoText = 1;

    public static int FirstImpressionAnimationButton_btnTitle = 0;

    public static int FirstImpressionAnimationButton_colorFrom = 1;

    public static int FirstImpressionAnimationButton_colorTo = 2;

    public static int FloatingActionButton_FloatingButtonTitle = 1;

    public static int FloatingActionButton_android_enabled = 0;

    public static int FloatingActionButton_backgroundTint = 2;

    public static int FloatingActionButton_backgroundTintMode = 3;

    public static int FloatingActionButton_borderWidth = 4;

    public static int FloatingActionButton_elevation = 5;

    public static int FloatingActionButton_ensureMinTouchTargetSize = 6;

    public static int FloatingActionButton_fabCustomSize = 7;

    public static int FloatingActionButton_fabSize = 8;

    public static int FloatingActionButton_hideMotionSpec = 9;

    public static int FloatingActionButton_hoveredFocusedTranslationZ = 10;

    public static int FloatingActionButton_margin_left = 11;

    public static int FloatingActionButton_margin_right = 12;

    public static int FloatingActionButton_maxImageSize = 13;

    public static int FloatingActionButton_pressedTranslationZ = 14;

    public static int FloatingActionButton_rippleColor = 15;

    public static int FloatingActionButton_shapeAppearance = 16;

    public static int FloatingActionButton_shapeAppearanceOverlay = 17;

    public static int FloatingActionButton_showMotionSpec = 18;

    public static int FloatingActionButton_useCompatPadding = 19;

    public static int FloatingActionsMenu_icon_off = 0;

    public static int FloatingActionsMenu_icon_on = 1;

    public static int FreeHeartButtonView_buttonBg = 0;

    public static int FreeHeartButtonView_buttonIcon = 1;

    public static int IntroduceView_countVisible = 0;

    public static int IntroduceView_introduceText = 1;

    public static int IntroduceView_isEditMode = 2;

    public static int LineLessEditText_hintHide = 0;

    public static int LovetingHeader_headerTitle = 0;

    public static int LovetingHeader_isExistBackButton = 1;

    public static int LovetingWhiteHeader_headerIcon = 0;

    public static int LovetingWhiteHeader_headerMode = 1;

    public static int LovetingWhiteHeader_isBackButton = 2;

    public static int LovetingWhiteHeader_whiteHeaderTitle = 3;

    public static int RadiusImageView_borderColor = 0;

    public static int RadiusImageView_borderWidth = 1;

    public static int RadiusImageView_imageRadius = 2;

    public static int RatingStatusBar_android_max = 0;

    public static int RatingStatusBar_android_progress = 1;

    public static int RatingStatusBar_progressDrawable = 2;

    public static int ReceiveExtraBonusItemView_bonusCount = 0;

    public static int ReceiveExtraBonusItemView_bonusGuideText = 1;

    public static int ReceiveExtraBonusItemView_isActive = 2;

    public static int RoundClippedView_roundedBackgroundColor = 0;

    public static int RoundClippedView_roundedBorderColor = 1;

    public static int RoundClippedView_roundedBorderWidth = 2;

    public static int RoundClippedView_roundedClippingWidth = 3;

    public static int RoundClippedView_roundedLeftBottomRadius = 4;

    public static int RoundClippedView_roundedLeftTopRadius = 5;

    public static int RoundClippedView_roundedRadius = 6;

    public static int RoundClippedView_roundedRightBottomRadius = 7;

    public static int RoundClippedView_roundedRightTopRadius = 8;

    public static int RoundClippedView_roundedShadowColor = 9;

    public static int RoundClippedView_roundedShadowWidth = 10;

    public static int RoundedFrameLayout_radius = 0;

    public static int RoundedImageView_bottomLeftRadius = 0;

    public static int RoundedImageView_bottomRightRadius = 1;

    public static int RoundedImageView_topLeftRadius = 2;

    public static int RoundedImageView_topRightRadius = 3;

    public static int RoundedRectImageView_radiusImgView = 0;

    public static int SignupEditText_focusable = 0;

    public static int SignupEditText_hint = 1;

    public static int SignupEditText_label = 2;

    public static int SignupEditText_maxLength = 3;

    public static int SignupEditText_textPassword = 4;

    public static int SignupEditText_textSize = 5;

    public static int TagTextView_tagSelected = 0;

    public static int TagTextView_tagText = 1;

    public static int VoiceTalkTimerView_progressColor = 0;

    public static int VoiceTalkTimerView_progressWidth = 1;

    public static int VoiceTalkTimerView_roundedCorners = 2;

    public static int YouAndIHeader_backgroundColor = 0;

    public static int YouAndIHeader_isExistBack = 1;

    public static int YouAndIHeader_title = 2;

    public static int[] AdditionalInfoView = {
      R.attr.additionInfoText, R.attr.additionInfoTitle
    };

    public static int[] CircleImageViewWithBorder = {
      R.attr.circle_background_color, R.attr.circle_border_color, R.attr.circle_border_overlay, R.attr.circle_border_width, R.attr.circle_fill_color
    };

    public static int[] CircleIndicator = {
      R.attr.ci_animator, R.attr.ci_animator_reverse, R.attr.ci_drawable, R.attr.ci_drawable_unselected, R.attr.ci_height, R.attr.ci_margin, R.attr.ci_selected_height, R.attr.ci_selected_width, R.attr.ci_width
    };

    public static int[] CircleSliderView = {
      R.attr.child_item_background, R.attr.child_item_size, R.attr.item_move_duration
    };

    public static int[] CropImageView = {
      R.attr.highlightColor, R.attr.showHandles, R.attr.showThirds
    };

    public static int[] CustomBalanceGameView = {
      R.attr.gameType
    };

    public static int[] CustomSeekBar = {
      R.attr.seekbarType
    };

    public static int[] DefaultInfoView = {
      R.attr.defaultInfoIcon, R.attr.defaultInfoText
    };

    public static int[] DetailProfileView = {
      R.attr.profileButtonImage, R.attr.profileButtonText, R.attr.profileMode
    };

    public static int[] DoneButtonView = {
      R.attr.buttonText, R.attr.buttonType
    };

    public static int[] EditDefaultInfoView = {
      R.attr.editInfoIcon, R.attr.editInfoText, R.attr.editInfoTitle
    };

    public static int[] ExtraInfoTitleView = {
      R.attr.extraInfoIcon, R.attr.extraInfoText
    };

    public static int[] FirstImpressionAnimationButton = {
      R.attr.btnTitle, R.attr.colorFrom, R.attr.colorTo
    };

    public static int[] FloatingActionButton = {
      android.R.attr.enabled, R.attr.FloatingButtonTitle, 2130968677, 2130968678, R.attr.borderWidth, 2130969029, 2130969045, 2130969080, 2130969081, 2130969153, 2130969169, R.attr.margin_left, R.attr.margin_right, 2130969404, 2130969539, 2130969577, 2130969621, 2130969624, 2130969633, 2130969911
    };

    public static int[] FloatingActionsMenu = {
      R.attr.icon_off, R.attr.icon_on
    };

    public static int[] FreeHeartButtonView = {
      R.attr.buttonBg, R.attr.buttonIcon
    };

    public static int[] IntroduceView = {
      R.attr.countVisible, R.attr.introduceText, R.attr.isEditMode
    };

    public static int[] LineLessEditText = {
      R.attr.hintHide
    };

    public static int[] LovetingHeader = {
      R.attr.headerTitle, R.attr.isExistBackButton
    };

    public static int[] LovetingWhiteHeader = {
      R.attr.headerIcon, R.attr.headerMode, R.attr.isBackButton, R.attr.whiteHeaderTitle
    };

    public static int[] RadiusImageView = {
      R.attr.borderColor, R.attr.borderWidth, R.attr.imageRadius
    };

    public static int[] RatingStatusBar = {
      android.R.attr.max, android.R.attr.progress, R.attr.progressDrawable
    };

    public static int[] ReceiveExtraBonusItemView = {
      R.attr.bonusCount, R.attr.bonusGuideText, R.attr.isActive
    };

    public static int[] RoundClippedView = {
      R.attr.roundedBackgroundColor, R.attr.roundedBorderColor, R.attr.roundedBorderWidth, R.attr.roundedClippingWidth, R.attr.roundedLeftBottomRadius, R.attr.roundedLeftTopRadius, R.attr.roundedRadius, R.attr.roundedRightBottomRadius, R.attr.roundedRightTopRadius, R.attr.roundedShadowColor, R.attr.roundedShadowWidth
    };

    public static int[] RoundedFrameLayout = {
      R.attr.radius
    };

    public static int[] RoundedImageView = {
      R.attr.bottomLeftRadius, R.attr.bottomRightRadius, R.attr.topLeftRadius, R.attr.topRightRadius
    };

    public static int[] RoundedRectImageView = {
      R.attr.radiusImgView
    };

    public static int[] SignupEditText = {
      R.attr.focusable, R.attr.hint, R.attr.label, R.attr.maxLength, R.attr.textPassword, R.attr.textSize
    };

    public static int[] TagTextView = {
      R.attr.tagSelected, R.attr.tagText
    };

    public static int[] VoiceTalkTimerView = {
      R.attr.progressColor, R.attr.progressWidth, R.attr.roundedCorners
    };

    public static int[] YouAndIHeader = {
      R.attr.backgroundColor, R.attr.isExistBack, R.attr.title
    };

    private styleable() {}
  }
}
