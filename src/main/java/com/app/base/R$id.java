/*
 * Holds a flat set of named int identifiers as public static final constants on a final type that
 * cannot be instantiated, so callers only read them as R$id.name. The values climb from 2131296257
 * at the top to 2131298572 at the bottom, rising as the names run in character-code order. That
 * puts upper-case initials ahead of lower-case ones, and an underscore after capitals and digits
 * but before lower-case letters. Because each value is larger than the one above it, no two names
 * share a number, so any set of them can serve as case labels in one switch. The sequence has
 * gaps, so no id can be derived from another by arithmetic.
 */
package com.app.base;

/**
 * Declared final and given only a private constructor, the type can be neither subclassed nor
 * instantiated from outside. Every member is static, so reads go through the class name and never
 * need an object. Each field is a constant variable, which javac copies as a literal into any
 * class that reads it; a caller compiled against an older value keeps that older number until it
 * is recompiled itself.
 */
public final class R$id {
  /**
   * BLOCK opens the list with the smallest value, 2131296257, and BOTH takes the next integer,
   * 2131296258. Wherever no gap intervenes, names that sit next to each other here differ by
   * exactly one.
   */
  public static final int BLOCK = 2131296257;

  public static final int BOTH = 2131296258;

  /**
   * BOTTOM (2131296259) and the lower-case bottom further down (2131296540) are separate fields
   * with different values, because Java names are case-sensitive. A comparison against one never
   * matches the other.
   */
  public static final int BOTTOM = 2131296259;

  /**
   * BOTTOM_END follows BOTTOM because a name that is a prefix of another sorts first, giving
   * 2131296259 then 2131296260. BOTTOM_START follows at 2131296261 because E comes before S.
   */
  public static final int BOTTOM_END = 2131296260;

  public static final int BOTTOM_START = 2131296261;

  /**
   * This name sorts after the BOTTOM group because its second character, a (97), is greater than O
   * (79). A lower-case letter in a later position still ranks above any capital, which is why the
   * mixed-case BaseQuickAdapter names land here, between BOTTOM_START and FixedBehind.
   */
  public static final int BaseQuickAdapter_data_binding_support = 2131296262;

  /**
   * BaseQuickAdapter_data_binding_support and BaseQuickAdapter_databinding_support differ only by
   * one underscore, yet they hold 2131296262 and 2131296263. The underscored name comes first
   * because _ (95) is less than b (98). Code that selects one of them must use the exact spelling.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131296263;

  public static final int BaseQuickAdapter_dragging_support = 2131296264;

  public static final int BaseQuickAdapter_swiping_support = 2131296265;

  /**
   * The same underscore rule orders the next pair: view_holder_support is 2131296266 and
   * viewholder_support is 2131296267. The two remain separate ids.
   */
  public static final int BaseQuickAdapter_view_holder_support = 2131296266;

  public static final int BaseQuickAdapter_viewholder_support = 2131296267;

  /**
   * FixedBehind is 2131296270, while the name above ends at 2131296267. That leaves 2131296268 and
   * 2131296269 unused by any field here. Gaps like this recur throughout, so adding one to a value
   * does not reliably give the next name's id.
   */
  public static final int FixedBehind = 2131296270;

  public static final int FixedFront = 2131296271;

  public static final int LEFT = 2131296275;

  public static final int MatchLayout = 2131296277;

  /**
   * NONE (2131296278) and the lower-case none (2131297709) are unrelated ids despite the shared
   * spelling.
   */
  public static final int NONE = 2131296278;

  public static final int NORMAL = 2131296279;

  /**
   * NO_DEBUG sorts after NORMAL, at 2131296280 against 2131296279, because the third character R
   * (82) is less than _ (95).
   */
  public static final int NO_DEBUG = 2131296280;

  /**
   * ProgressDescTv, ProgressIconView, ProgressPercentTv and ProgressRootView take four straight
   * values, 2131296291 through 2131296294, since nothing sorts between them. The jump from
   * 2131296280 just above leaves ten numbers, 2131296281 to 2131296290, without a name.
   */
  public static final int ProgressDescTv = 2131296291;

  public static final int ProgressIconView = 2131296292;

  public static final int ProgressPercentTv = 2131296293;

  public static final int ProgressRootView = 2131296294;

  public static final int RIGHT = 2131296295;

  /**
   * ResultRootView (2131296296) directly follows RIGHT (2131296295) because the second character I
   * (73) sorts before e (101).
   */
  public static final int ResultRootView = 2131296296;

  /**
   * SELECT is 2131296297 and SHOW_ALL is 2131296299, so 2131296298 is one of the unnamed gaps.
   */
  public static final int SELECT = 2131296297;

  public static final int SHOW_ALL = 2131296299;

  public static final int SHOW_PATH = 2131296300;

  public static final int SHOW_PROGRESS = 2131296301;

  /**
   * Scale (2131296303) and the lower-case scale (2131297952) differ only in the case of the first
   * letter, but they are different ids. Scale sorts among the capitals, after SHOW_PROGRESS,
   * because H (72) is less than c (99).
   */
  public static final int Scale = 2131296303;

  public static final int TOP = 2131296304;

  public static final int TOP_END = 2131296305;

  public static final int TOP_START = 2131296306;

  /**
   * TRIANGLE (2131296307) and the lower-case triangle (2131298143) are distinct, as are the LEFT,
   * RIGHT and TOP pairs, whose lower-case twins appear much further down.
   */
  public static final int TRIANGLE = 2131296307;

  public static final int Translate = 2131296308;

  /**
   * accelerate, at 2131296316, is the first name that begins with a lower-case letter. Every name
   * from here to the end begins with a lower-case letter, so each name above with a capital
   * initial has a smaller value than any name below.
   */
  public static final int accelerate = 2131296316;

  /**
   * accessibility_action_clickable_span (2131296317) comes before the custom_action series because
   * a (97) precedes c (99) at the first differing character.
   */
  public static final int accessibility_action_clickable_span = 2131296317;

  /**
   * The numbered custom-action names are ordered by characters, not by number. _0 is 2131296318
   * and _1 is 2131296319, then _10 through _19 take 2131296320 to 2131296329 before _2 arrives at
   * 2131296330. The id for action n therefore cannot be computed as the id of _0 plus n: for n = 2
   * that sum is 2131296320, which belongs to _10.
   */
  public static final int accessibility_custom_action_0 = 2131296318;

  public static final int accessibility_custom_action_1 = 2131296319;

  public static final int accessibility_custom_action_10 = 2131296320;

  public static final int accessibility_custom_action_11 = 2131296321;

  public static final int accessibility_custom_action_12 = 2131296322;

  public static final int accessibility_custom_action_13 = 2131296323;

  public static final int accessibility_custom_action_14 = 2131296324;

  public static final int accessibility_custom_action_15 = 2131296325;

  public static final int accessibility_custom_action_16 = 2131296326;

  public static final int accessibility_custom_action_17 = 2131296327;

  public static final int accessibility_custom_action_18 = 2131296328;

  public static final int accessibility_custom_action_19 = 2131296329;

  /**
   * _2 sits at 2131296330, eleven above _1, because the ten names _10 to _19 sort between them. In
   * the same way, _20 to _29 fill 2131296331 to 2131296340, which puts _3 at 2131296341.
   */
  public static final int accessibility_custom_action_2 = 2131296330;

  public static final int accessibility_custom_action_20 = 2131296331;

  public static final int accessibility_custom_action_21 = 2131296332;

  public static final int accessibility_custom_action_22 = 2131296333;

  public static final int accessibility_custom_action_23 = 2131296334;

  public static final int accessibility_custom_action_24 = 2131296335;

  public static final int accessibility_custom_action_25 = 2131296336;

  public static final int accessibility_custom_action_26 = 2131296337;

  public static final int accessibility_custom_action_27 = 2131296338;

  public static final int accessibility_custom_action_28 = 2131296339;

  public static final int accessibility_custom_action_29 = 2131296340;

  public static final int accessibility_custom_action_3 = 2131296341;

  /**
   * _30 and _31 take 2131296342 and 2131296343, between _3 and _4. That pushes _4 to 2131296344,
   * and the single digits _4 to _9 then run unbroken to 2131296349.
   */
  public static final int accessibility_custom_action_30 = 2131296342;

  public static final int accessibility_custom_action_31 = 2131296343;

  public static final int accessibility_custom_action_4 = 2131296344;

  public static final int accessibility_custom_action_5 = 2131296345;

  public static final int accessibility_custom_action_6 = 2131296346;

  public static final int accessibility_custom_action_7 = 2131296347;

  public static final int accessibility_custom_action_8 = 2131296348;

  /**
   * _9 closes the series at 2131296349. The thirty-two names from _0 to _31 fill 2131296318
   * through 2131296349 with no gap, but only in character order. A caller that wants them in
   * numeric order has to list them by name.
   */
  public static final int accessibility_custom_action_9 = 2131296349;

  /**
   * action0 is 2131296372 and action_bar is 2131296375. The digit 0 (48) sorts before _ (95), so
   * action0 comes first, and the two numbers between them, 2131296373 and 2131296374, have no
   * field.
   */
  public static final int action0 = 2131296372;

  public static final int action_bar = 2131296375;

  public static final int action_bar_activity_content = 2131296376;

  public static final int action_bar_container = 2131296377;

  public static final int action_bar_root = 2131296378;

  public static final int action_bar_spinner = 2131296379;

  public static final int action_bar_subtitle = 2131296380;

  public static final int action_bar_title = 2131296381;

  public static final int action_container = 2131296382;

  public static final int action_context_bar = 2131296383;

  public static final int action_divider = 2131296384;

  public static final int action_image = 2131296385;

  public static final int action_menu_divider = 2131296386;

  public static final int action_menu_presenter = 2131296387;

  public static final int action_mode_bar = 2131296388;

  public static final int action_mode_bar_stub = 2131296389;

  public static final int action_mode_close_button = 2131296390;

  public static final int action_text = 2131296391;

  /**
   * actions (2131296392) comes after every action_ name because _ (95) sorts before s (115). The
   * similar spellings action0, action_text and actions are three distinct ids.
   */
  public static final int actions = 2131296392;

  public static final int activity_chooser_view_content = 2131296424;

  public static final int add = 2131296428;

  /**
   * adminFlBottom is 2131296430 and adminTvBottomAction is 2131296432, leaving 2131296431 unnamed.
   * The F in the first name sorts before T, which is why it leads the admin group.
   */
  public static final int adminFlBottom = 2131296430;

  public static final int adminTvBottomAction = 2131296432;

  public static final int adminTvCancel = 2131296433;

  public static final int adminTvCustomize = 2131296434;

  public static final int adminTvPublishImmediately = 2131296436;

  public static final int adminTvPublishOneWeak = 2131296437;

  public static final int adminTvPublishTwoWeak = 2131296438;

  public static final int adminTvTitle = 2131296439;

  public static final int agreementTvRulsDes = 2131296443;

  public static final int album_checked = 2131296445;

  public static final int album_cover = 2131296446;

  public static final int album_layout = 2131296447;

  public static final int album_media_count = 2131296448;

  public static final int album_name = 2131296449;

  public static final int album_recycleview = 2131296450;

  public static final int album_shadow = 2131296451;

  public static final int album_size = 2131296452;

  public static final int album_thumbnail = 2131296453;

  public static final int alertTitle = 2131296454;

  public static final int aligned = 2131296455;

  public static final int always = 2131296457;

  public static final int anbPlayer = 2131296458;

  public static final int androidx_window_activity_scope = 2131296459;

  public static final int animateToEnd = 2131296460;

  public static final int animateToStart = 2131296461;

  public static final int appBarLayout = 2131296463;

  public static final int arc = 2131296474;

  public static final int asConfigured = 2131296475;

  public static final int async = 2131296476;

  public static final int atlQRCode = 2131296477;

  public static final int atlWebRulesTitle = 2131296478;

  public static final int attachPopupContainer = 2131296479;

  /**
   * The authsdk_ names form an unbroken run of fifteen, from 2131296480 to 2131296494, so within
   * this run neighbours differ by exactly one. authsdk_progressBar falls between number_view and
   * protocol_view because the comparison is decided by r against n, and then o against r, before
   * the capital B is ever reached.
   */
  public static final int authsdk_back_btn = 2131296480;

  public static final int authsdk_checkbox_view = 2131296481;

  public static final int authsdk_iv_loading = 2131296482;

  public static final int authsdk_lly_loading = 2131296483;

  public static final int authsdk_login_view = 2131296484;

  public static final int authsdk_logorl_view = 2131296485;

  public static final int authsdk_nologobg_view = 2131296486;

  public static final int authsdk_number_view = 2131296487;

  public static final int authsdk_progressBar = 2131296488;

  public static final int authsdk_protocol_view = 2131296489;

  public static final int authsdk_switch_view = 2131296490;

  public static final int authsdk_title_rl = 2131296491;

  public static final int authsdk_title_tv = 2131296492;

  public static final int authsdk_title_view = 2131296493;

  public static final int authsdk_webview = 2131296494;

  /**
   * auto (2131296495) precedes autoComplete (2131296496) as its prefix. autoCompleteToEnd and
   * autoCompleteToStart then follow at 2131296497 and 2131296498.
   */
  public static final int auto = 2131296495;

  public static final int autoComplete = 2131296496;

  public static final int autoCompleteToEnd = 2131296497;

  public static final int autoCompleteToStart = 2131296498;

  public static final int back = 2131296500;

  public static final int backLayout = 2131296501;

  public static final int back_layout_imageView = 2131296502;

  public static final int barrier = 2131296503;

  public static final int barrierLeft = 2131296505;

  public static final int barrierRight = 2131296507;

  /**
   * The camel-case base names from baseBtnDebugOneKeySwitch (2131296508) to
   * baseTvDebugOneKeySwitch (2131296514) all come before base_item_tag_view_id (2131296515). At
   * the fifth character, a capital (B, L or T) sorts below _ (95).
   */
  public static final int baseBtnDebugOneKeySwitch = 2131296508;

  public static final int baseBtnDebugSwitch = 2131296509;

  public static final int baseLlDebugHostContent = 2131296510;

  public static final int baseToolbarDebug = 2131296511;

  public static final int baseTvDebugHostName = 2131296512;

  public static final int baseTvDebugHostValue = 2131296513;

  public static final int baseTvDebugOneKeySwitch = 2131296514;

  public static final int base_item_tag_view_id = 2131296515;

  public static final int base_list_layout = 2131296516;

  public static final int base_play_img = 2131296517;

  public static final int base_refresh_layout = 2131296518;

  public static final int base_retry_btn = 2131296519;

  public static final int base_retry_icon = 2131296520;

  public static final int base_retry_tv = 2131296521;

  public static final int base_seek_bar = 2131296522;

  public static final int base_state_layout = 2131296523;

  public static final int base_status_view_id = 2131296524;

  public static final int base_tag_multi_state_view = 2131296525;

  public static final int base_tv_current_text = 2131296526;

  public static final int base_tv_start_text = 2131296527;

  public static final int base_widget_banner_vp = 2131296528;

  /**
   * baseline, at 2131296529, follows base_widget_banner_vp at 2131296528 because, after the shared
   * base, _ (95) sorts before l (108). The names base_line and baseline therefore could not be
   * swapped without changing ids.
   */
  public static final int baseline = 2131296529;

  public static final int beginning = 2131296531;

  public static final int black = 2131296535;

  public static final int blank = 2131296536;

  public static final int blocking = 2131296539;

  /**
   * The lower-case bottom is 2131296540 and bottomPanel is 2131296545, so four numbers in between
   * are unnamed. bottom_container then comes at 2131296547, after bottomPanel, because P sorts
   * before _.
   */
  public static final int bottom = 2131296540;

  public static final int bottomPanel = 2131296545;

  public static final int bottomPopupContainer = 2131296546;

  public static final int bottom_container = 2131296547;

  public static final int bottom_container_bg = 2131296548;

  public static final int bottom_item_icon_iv = 2131296549;

  public static final int bottom_item_name_tv = 2131296550;

  public static final int bottom_line = 2131296551;

  public static final int bottom_progress = 2131296552;

  public static final int bottom_sheet = 2131296553;

  public static final int bottom_toolbar = 2131296554;

  public static final int bottom_widget_cancel_btn = 2131296555;

  public static final int bottom_widget_gridview = 2131296556;

  public static final int bounce = 2131296557;

  public static final int boxDialogContentTv = 2131296558;

  public static final int boxDialogOkTv = 2131296559;

  public static final int boxing_left = 2131296560;

  public static final int boxing_right = 2131296561;

  public static final int boxing_tool_view = 2131296562;

  /**
   * bt_send, btnComplete and btn_send hold 2131296563, 2131296565 and 2131296571. bt_send leads
   * because _ (95) precedes n (110), and btnComplete precedes btn_send because C (67) precedes _.
   */
  public static final int bt_send = 2131296563;

  public static final int btnComplete = 2131296565;

  public static final int btn_send = 2131296571;

  public static final int button = 2131296573;

  public static final int buttonPanel = 2131296574;

  public static final int button_apply = 2131296575;

  public static final int button_back = 2131296576;

  public static final int button_preview = 2131296577;

  public static final int camera_img = 2131296578;

  public static final int camera_layout = 2131296579;

  public static final int cancel_action = 2131296580;

  public static final int cancel_button = 2131296581;

  /**
   * cbConfirmDialogCheckBox is 2131296619, while cancel_button above is 2131296581. The
   * thirty-seven numbers between them carry no name in this list.
   */
  public static final int cbConfirmDialogCheckBox = 2131296619;

  public static final int center = 2131296620;

  public static final int centerCrop = 2131296621;

  public static final int centerInside = 2131296622;

  public static final int centerPopupContainer = 2131296623;

  public static final int center_container = 2131296624;

  public static final int center_horizontal = 2131296625;

  public static final int center_vertical = 2131296626;

  public static final int chain = 2131296627;

  /**
   * chart_content_userlist_item2_surface_container (2131296629) follows chain (2131296627) because
   * i sorts before r at the fourth character. 2131296628 is unnamed.
   */
  public static final int chart_content_userlist_item2_surface_container = 2131296629;

  /**
   * Inside the chart_ run, item2_surface_container precedes item_screen_layout because the digit 2
   * (50) sorts before _ (95). The two item_ names after it then order by s before v.
   */
  public static final int chart_content_userlist_item_screen_layout = 2131296630;

  public static final int chart_content_userlist_item_surface_container = 2131296631;

  public static final int chart_content_userlist_item_video_layout = 2131296632;

  public static final int chart_userlist_item_screen_flip = 2131296633;

  public static final int chart_userlist_item_show_screen_media_info = 2131296634;

  public static final int chart_userlist_item_show_video_media_info = 2131296635;

  public static final int chart_userlist_item_video_flip = 2131296636;

  public static final int check_view = 2131296639;

  public static final int checkbox = 2131296640;

  public static final int checked = 2131296641;

  public static final int chevron = 2131296642;

  public static final int chip = 2131296643;

  public static final int chip1 = 2131296644;

  public static final int chip2 = 2131296645;

  public static final int chip3 = 2131296646;

  public static final int chip_group = 2131296647;

  public static final int choose_ok_btn = 2131296648;

  public static final int choose_preview_btn = 2131296649;

  public static final int chronometer = 2131296650;

  public static final int circle_center = 2131296651;

  /**
   * civ_user_head_portrait is 2131296655 and clContent is 2131296666, a gap of ten unnamed
   * numbers. The cl names sort after civ because l (108) is greater than i (105).
   */
  public static final int civ_user_head_portrait = 2131296655;

  public static final int clContent = 2131296666;

  public static final int clDialogBody = 2131296668;

  public static final int clForward = 2131296674;

  public static final int clInnerParent = 2131296680;

  public static final int clItemRoot = 2131296684;

  public static final int clQRCodeMain = 2131296693;

  public static final int clTopPart = 2131296701;

  public static final int clWrapper = 2131296702;

  /**
   * clamp (2131296703) comes straight after clWrapper (2131296702). The capital W (87) sorts below
   * a (97), so all the clX camel-case names come before clamp.
   */
  public static final int clamp = 2131296703;

  public static final int clear_text = 2131296704;

  public static final int clip_horizontal = 2131296705;

  public static final int clip_vertical = 2131296706;

  public static final int clockwise = 2131296707;

  public static final int close = 2131296708;

  public static final int collapseActionView = 2131296711;

  public static final int comment_dialog_root = 2131296738;

  public static final int comment_out_favor = 2131296740;

  public static final int comment_out_favor_count = 2131296741;

  public static final int commonGalleryFlBackground = 2131296742;

  public static final int commonGalleryToolbar = 2131296743;

  public static final int common_container_id = 2131296744;

  public static final int common_glide_item_tag_id = 2131296745;

  public static final int common_toolbar = 2131296746;

  public static final int complete_container = 2131296748;

  public static final int confirm_button = 2131296749;

  /**
   * container is 2131296750 and containerHead is 2131296765. Fourteen numbers between them have no
   * field here, so the container group cannot be walked by incrementing.
   */
  public static final int container = 2131296750;

  public static final int containerHead = 2131296765;

  public static final int containerOperation = 2131296781;

  public static final int containerQR = 2131296786;

  public static final int containerVideoView = 2131296799;

  public static final int container_nav_bar_title_tv = 2131296800;

  public static final int content = 2131296802;

  public static final int contentPanel = 2131296803;

  public static final int content_layout = 2131296805;

  public static final int contiguous = 2131296806;

  public static final int controls_shadow = 2131296807;

  public static final int controls_wrapper = 2131296808;

  public static final int coordinator = 2131296809;

  public static final int cos = 2131296810;

  public static final int counterclockwise = 2131296811;

  public static final int curr_time = 2131296815;

  public static final int custom = 2131296816;

  public static final int customPanel = 2131296817;

  public static final int cut = 2131296818;

  public static final int cut_glide_item_tag_id = 2131296819;

  /**
   * data (2131296826) and dataBinding (2131296827) are adjacent because the shorter name is a
   * prefix of the longer one.
   */
  public static final int data = 2131296826;

  public static final int dataBinding = 2131296827;

  public static final int date_picker_actions = 2131296828;

  public static final int dblDialogBottom = 2131296829;

  public static final int dblListDialogBottom = 2131296830;

  public static final int debugLoginModelBtn = 2131296831;

  public static final int debugSwtichModelBtn = 2131296832;

  public static final int decelerate = 2131296833;

  public static final int decelerateAndComplete = 2131296834;

  public static final int decor_content_parent = 2131296835;

  public static final int default_activity_button = 2131296837;

  public static final int deltaRelative = 2131296838;

  public static final int design_bottom_sheet = 2131296842;

  public static final int design_menu_item_action_area = 2131296843;

  public static final int design_menu_item_action_area_stub = 2131296844;

  public static final int design_menu_item_text = 2131296845;

  public static final int design_navigation_view = 2131296846;

  public static final int dialogBannelClose = 2131296848;

  public static final int dialogBannelIv = 2131296849;

  public static final int dialogBottomRvList = 2131296850;

  public static final int dialogBottomSheetGroupDivider = 2131296851;

  public static final int dialogBottomSheetGroupRv = 2131296852;

  public static final int dialogBottomSheetGroupTitle = 2131296853;

  public static final int dialogBottomSheetTvBottomAction = 2131296854;

  public static final int dialogBottomSheetTvItem = 2131296855;

  public static final int dialogBottomSheetTvItemSelection = 2131296856;

  public static final int dialogBottomSheetTvTitle = 2131296857;

  public static final int dialogBottomSheetVDivider = 2131296858;

  public static final int dialogCommentRelRoot = 2131296859;

  public static final int dialogCommentTvMessage = 2131296860;

  /**
   * The dialogDesTv names occupy six consecutive values, from Cancel at 2131296863 to Title at
   * 2131296868. Cancel sorts before Change because a precedes h at the fourth letter after the
   * shared prefix.
   */
  public static final int dialogDesTvCancel = 2131296863;

  public static final int dialogDesTvChange = 2131296864;

  public static final int dialogDesTvDes = 2131296865;

  public static final int dialogDesTvId = 2131296866;

  public static final int dialogDesTvOk = 2131296867;

  public static final int dialogDesTvTitle = 2131296868;

  /**
   * dialogItemDivider1 is 2131296881, twelve numbers past dialogDesTvTitle at 2131296868.
   */
  public static final int dialogItemDivider1 = 2131296881;

  public static final int dialogItemDivider2 = 2131296882;

  public static final int dialogListItemCb = 2131296883;

  public static final int dialogListItemTv = 2131296884;

  public static final int dialogMoreItemTvBottomAction = 2131296885;

  public static final int dialogMoreItemTvContent = 2131296886;

  public static final int dialogMoreItemTvItem1 = 2131296887;

  public static final int dialogMoreItemTvItem2 = 2131296888;

  public static final int dialogMoreItemTvTitle = 2131296889;

  public static final int dialogTipsTvMessage = 2131296892;

  public static final int dialogUpgradePb = 2131296899;

  public static final int dialogUpgradeTv = 2131296900;

  /**
   * dialog_address_rv_content follows dialogUpgradeTv directly, going from 2131296900 to
   * 2131296901. Each camel-case dialog name continues with a capital after dialog, and capitals
   * sort before _, so all of them come first.
   */
  public static final int dialog_address_rv_content = 2131296901;

  public static final int dialog_address_tbl_tab = 2131296902;

  public static final int dialog_address_tv_province = 2131296903;

  public static final int dialog_address_tv_title = 2131296904;

  public static final int dialog_button = 2131296905;

  public static final int dialog_iv_result = 2131296906;

  public static final int dialog_result_tv_des = 2131296907;

  public static final int dialog_toast_message = 2131296908;

  public static final int disableHome = 2131296912;

  public static final int disjoint = 2131296915;

  public static final int disposable = 2131296916;

  public static final int down = 2131296918;

  public static final int dragDown = 2131296919;

  public static final int dragEnd = 2131296920;

  public static final int dragLeft = 2131296921;

  public static final int dragPager = 2131296922;

  public static final int dragRight = 2131296923;

  public static final int dragStart = 2131296924;

  public static final int dragUp = 2131296925;

  public static final int drawerContentContainer = 2131296926;

  public static final int drawerLayout = 2131296927;

  public static final int dropdown_menu = 2131296928;

  public static final int easeIn = 2131296929;

  public static final int easeInOut = 2131296930;

  public static final int easeOut = 2131296931;

  public static final int easy_alert_dialog_layout = 2131296932;

  public static final int edit_query = 2131296933;

  public static final int elastic = 2131296934;

  /**
   * empty is 2131296935, emptyContentTv is 2131296939 and empty_txt is 2131296948. The same prefix
   * rule and capital-before-underscore rule put them in that order, with gaps after each.
   */
  public static final int empty = 2131296935;

  public static final int emptyContentTv = 2131296939;

  public static final int emptyGuideIv = 2131296942;

  public static final int emptyImageView = 2131296943;

  public static final int empty_txt = 2131296948;

  public static final int empty_view = 2131296949;

  public static final int empty_view_button = 2131296950;

  public static final int empty_view_content = 2131296951;

  public static final int empty_view_detail = 2131296952;

  public static final int empty_view_loading = 2131296953;

  public static final int empty_view_title = 2131296954;

  public static final int enable_service_text = 2131296955;

  public static final int end = 2131296956;

  public static final int endToStart = 2131296957;

  public static final int end_padder = 2131296958;

  public static final int enterAlways = 2131296959;

  public static final int enterAlwaysCollapsed = 2131296960;

  public static final int error = 2131296961;

  public static final int et_input = 2131296976;

  public static final int et_message_input = 2131296977;

  public static final int exitUntilCollapsed = 2131296980;

  public static final int expand_activities_button = 2131296981;

  public static final int expanded_menu = 2131296982;

  public static final int fade = 2131296983;

  /**
   * feedEmptyView is 2131296988 and fill is 2131297025, leaving thirty-six numbers unnamed between
   * them.
   */
  public static final int feedEmptyView = 2131296988;

  public static final int fill = 2131297025;

  public static final int fill_horizontal = 2131297027;

  public static final int fill_vertical = 2131297028;

  /**
   * filled (2131297029) comes after fill_vertical (2131297028): at the fifth character, _ (95) is
   * less than e (101).
   */
  public static final int filled = 2131297029;

  public static final int finish_txt = 2131297030;

  public static final int fitBottomStart = 2131297031;

  public static final int fitCenter = 2131297032;

  public static final int fitEnd = 2131297033;

  public static final int fitStart = 2131297034;

  public static final int fitXY = 2131297036;

  public static final int fixed = 2131297037;

  public static final int fl = 2131297038;

  public static final int flCardReferenceTop = 2131297039;

  public static final int flContainerDel = 2131297040;

  public static final int flLevelDialogFunctionsRoot = 2131297041;

  public static final int flbottom = 2131297043;

  public static final int flip = 2131297044;

  /**
   * float_window_full_root (2131297045) precedes floating (2131297046) because _ sorts before i.
   * flbottom at 2131297043 precedes both because b is less than i.
   */
  public static final int float_window_full_root = 2131297045;

  public static final int floating = 2131297046;

  public static final int focusCrop = 2131297047;

  public static final int forever = 2131297048;

  public static final int forwardLayout = 2131297052;

  public static final int fragment_container_view_tag = 2131297053;

  public static final int fullscreen = 2131297054;

  public static final int fullscreen_floatwindow_lockscreen_tv = 2131297055;

  public static final int galleryImage = 2131297056;

  public static final int galleryThubmImage = 2131297057;

  public static final int ghost_view = 2131297059;

  public static final int ghost_view_holder = 2131297060;

  public static final int gif = 2131297061;

  public static final int glide_custom_view_target_tag = 2131297062;

  /**
   * gone is 2131297063 and group_divider is 2131297173, a jump of one hundred and ten with no
   * names in between.
   */
  public static final int gone = 2131297063;

  public static final int group_divider = 2131297173;

  public static final int group_have_join_mic = 2131297180;

  public static final int group_list_item_accessoryView = 2131297182;

  public static final int group_list_item_detailTextView = 2131297183;

  public static final int group_list_item_holder_after_title = 2131297184;

  public static final int group_list_item_holder_before_accessory = 2131297185;

  public static final int group_list_item_imageView = 2131297186;

  public static final int group_list_item_textView = 2131297187;

  public static final int group_list_item_tips_dot = 2131297188;

  public static final int group_list_item_tips_new = 2131297189;

  public static final int group_list_section_header_textView = 2131297190;

  public static final int group_no_join_mic = 2131297191;

  public static final int group_set_titleLy = 2131297192;

  public static final int guideline = 2131297207;

  public static final int h_w = 2131297208;

  public static final int header_title = 2131297209;

  public static final int hint = 2131297211;

  public static final int home = 2131297213;

  public static final int homeAsUp = 2131297214;

  public static final int honorRequest = 2131297218;

  /**
   * horizontal (2131297219) and vertical (2131298490) are far apart because they sort by their
   * first letters. Nothing in their values pairs them.
   */
  public static final int horizontal = 2131297219;

  public static final int icon = 2131297220;

  public static final int icon_frame = 2131297221;

  public static final int icon_group = 2131297222;

  public static final int id_view_other = 2131297224;

  public static final int id_view_position = 2131297225;

  public static final int id_view_tag = 2131297226;

  public static final int ifRoom = 2131297227;

  public static final int ignore = 2131297228;

  public static final int ignoreRequest = 2131297229;

  public static final int image = 2131297231;

  public static final int image_items_ok = 2131297233;

  public static final int image_layout = 2131297234;

  public static final int image_view = 2131297235;

  public static final int image_view_crop = 2131297236;

  public static final int image_view_logo = 2131297237;

  public static final int image_view_state_aspect_ratio = 2131297238;

  public static final int image_view_state_rotate = 2131297239;

  public static final int image_view_state_scale = 2131297240;

  public static final int immersion_fits_layout_overlap = 2131297241;

  public static final int immersion_navigation_bar_view = 2131297242;

  public static final int immersion_status_bar_view = 2131297243;

  public static final int incompressible = 2131297244;

  public static final int indicator = 2131297245;

  public static final int info = 2131297246;

  public static final int invisible = 2131297247;

  public static final int inward = 2131297248;

  public static final int italic = 2131297249;

  public static final int item_choose_layout = 2131297257;

  public static final int item_touch_helper_previous_elevation = 2131297260;

  /**
   * ivArrow (2131297277) follows item_touch_helper_previous_elevation (2131297260) because t sorts
   * before v at the second character.
   */
  public static final int ivArrow = 2131297277;

  public static final int ivArticlePic = 2131297287;

  public static final int ivBack = 2131297296;

  public static final int ivCardAlbumCover = 2131297300;

  public static final int ivCardAlbumCoverMask = 2131297301;

  public static final int ivCardAlbumPlay = 2131297302;

  public static final int ivCardReferenceCover = 2131297304;

  public static final int ivCardReferencePlay = 2131297305;

  public static final int ivCardVideoCover = 2131297307;

  public static final int ivCardVideoCoverClick = 2131297308;

  public static final int ivClose = 2131297319;

  public static final int ivDelete = 2131297324;

  public static final int ivErrorSwitchPlayerBg = 2131297328;

  public static final int ivFrame = 2131297329;

  public static final int ivHead = 2131297334;

  public static final int ivLogo = 2131297367;

  public static final int ivPauseOrPlay = 2131297381;

  public static final int ivPhoto = 2131297382;

  public static final int ivPlay = 2131297384;

  public static final int ivPlayAudio = 2131297385;

  public static final int ivPlayController = 2131297386;

  public static final int ivPlayLoading = 2131297388;

  public static final int ivQRCode = 2131297403;

  public static final int ivRecord = 2131297404;

  public static final int ivRemove = 2131297407;

  public static final int ivScanBar = 2131297417;

  public static final int ivSelected = 2131297421;

  public static final int ivShareIcon = 2131297426;

  public static final int ivThumb = 2131297435;

  public static final int ivVideoTemplate = 2131297445;

  public static final int ivVideoThumb = 2131297446;

  /**
   * ivArrow (2131297277) and iv_arrow (2131297448) are separate ids, as are ivClose (2131297319)
   * and iv_close (2131297453). Each ivX camel-case name sorts before each iv_ name because
   * capitals precede _.
   */
  public static final int iv_arrow = 2131297448;

  public static final int iv_arrow_up = 2131297449;

  public static final int iv_battery = 2131297451;

  public static final int iv_bgImg = 2131297452;

  public static final int iv_close = 2131297453;

  public static final int iv_close_beauty = 2131297454;

  public static final int iv_dot = 2131297455;

  public static final int iv_fullscreen = 2131297456;

  public static final int iv_icon = 2131297457;

  /**
   * iv_left1 through iv_left4 take four consecutive values, 2131297458 to 2131297461. Here, unlike
   * the custom-action series, numeric and character order agree because each suffix is a single
   * digit.
   */
  public static final int iv_left1 = 2131297458;

  public static final int iv_left2 = 2131297459;

  public static final int iv_left3 = 2131297460;

  public static final int iv_left4 = 2131297461;

  public static final int iv_mic = 2131297462;

  public static final int iv_mic_notice = 2131297463;

  public static final int iv_mute = 2131297464;

  public static final int iv_play = 2131297465;

  public static final int iv_pop_icon = 2131297466;

  public static final int iv_refresh = 2131297467;

  public static final int iv_replay = 2131297468;

  public static final int iv_tab_icon = 2131297469;

  public static final int iv_top_pop = 2131297470;

  public static final int iv_user_image = 2131297471;

  public static final int iv_user_image_bg = 2131297472;

  public static final int iv_user_image_icon = 2131297473;

  public static final int js_bridge_progress_bar = 2131297478;

  public static final int js_bridge_title_bar = 2131297479;

  public static final int js_bridge_web_view = 2131297480;

  public static final int jumpToEnd = 2131297481;

  public static final int jumpToStart = 2131297482;

  public static final int labeled = 2131297483;

  public static final int layout = 2131297484;

  public static final int layout_aspect_ratio = 2131297485;

  public static final int layout_error = 2131297486;

  public static final int layout_rotate_wheel = 2131297487;

  public static final int layout_scale_wheel = 2131297488;

  /**
   * The lower-case left is 2131297489 and the capital LEFT is 2131296275. leftToRight (2131297490)
   * and left_center (2131297491) follow it in that order because T sorts before _.
   */
  public static final int left = 2131297489;

  public static final int leftToRight = 2131297490;

  public static final int left_center = 2131297491;

  /**
   * linView (2131297493) precedes line1 (2131297494) because V (86) is less than e (101). After
   * line1 the list goes to line3 at 2131297496, leaving 2131297495 unnamed, then to lineWaveView
   * at 2131297506 and linear at 2131297509, because W (87) sorts below a (97).
   */
  public static final int linView = 2131297493;

  public static final int line1 = 2131297494;

  public static final int line3 = 2131297496;

  public static final int lineWaveView = 2131297506;

  public static final int linear = 2131297509;

  public static final int listMode = 2131297521;

  public static final int list_item = 2131297523;

  public static final int listview = 2131297524;

  public static final int llBottom = 2131297529;

  public static final int ll_pop_item = 2131297548;

  public static final int ll_root = 2131297549;

  public static final int ll_seek_text_layout = 2131297550;

  public static final int ll_tap = 2131297551;

  /**
   * The four load_more_ names run from 2131297552 to 2131297555. loading follows at 2131297556
   * because _ sorts before i.
   */
  public static final int load_more_load_complete_view = 2131297552;

  public static final int load_more_load_end_view = 2131297553;

  public static final int load_more_load_fail_view = 2131297554;

  public static final int load_more_loading_view = 2131297555;

  public static final int loading = 2131297556;

  /**
   * loadingProgress (2131297557), loadingProgressBar (2131297558) and loading_progress
   * (2131297559) are three ids. The capital P ranks below _, so both camel-case forms come first.
   */
  public static final int loadingProgress = 2131297557;

  public static final int loadingProgressBar = 2131297558;

  public static final int loading_progress = 2131297559;

  public static final int loading_text = 2131297560;

  public static final int locale = 2131297561;

  public static final int lock = 2131297562;

  public static final int ltr = 2131297567;

  public static final int main_layout = 2131297574;

  public static final int masked = 2131297577;

  public static final int material_clock_display = 2131297578;

  public static final int material_clock_face = 2131297579;

  public static final int material_clock_hand = 2131297580;

  public static final int material_clock_period_am_button = 2131297581;

  public static final int material_clock_period_pm_button = 2131297582;

  public static final int material_clock_period_toggle = 2131297583;

  public static final int material_hour_text_input = 2131297584;

  public static final int material_hour_tv = 2131297585;

  public static final int material_label = 2131297586;

  public static final int material_minute_text_input = 2131297587;

  public static final int material_minute_tv = 2131297588;

  public static final int material_textinput_timepicker = 2131297589;

  public static final int material_timepicker_cancel_button = 2131297590;

  public static final int material_timepicker_container = 2131297591;

  public static final int material_timepicker_edit_text = 2131297592;

  public static final int material_timepicker_mode_button = 2131297593;

  public static final int material_timepicker_ok_button = 2131297594;

  public static final int material_timepicker_view = 2131297595;

  public static final int material_value_index = 2131297596;

  public static final int media_actions = 2131297598;

  public static final int media_item = 2131297599;

  public static final int media_item_check = 2131297600;

  public static final int media_item_check_txt = 2131297601;

  public static final int media_layout = 2131297602;

  public static final int media_recycleview = 2131297603;

  public static final int media_result = 2131297604;

  public static final int media_thumbnail = 2131297605;

  public static final int menu_crop = 2131297607;

  public static final int menu_image_item_selected = 2131297608;

  public static final int menu_loader = 2131297609;

  public static final int message = 2131297611;

  public static final int middle = 2131297644;

  public static final int mini = 2131297645;

  public static final int mini_content_protection = 2131297646;

  public static final int mirror = 2131297647;

  public static final int month_grid = 2131297648;

  public static final int month_navigation_bar = 2131297649;

  public static final int month_navigation_fragment_toggle = 2131297650;

  public static final int month_navigation_next = 2131297651;

  public static final int month_navigation_previous = 2131297652;

  public static final int month_title = 2131297653;

  public static final int motion_base = 2131297655;

  public static final int mpv = 2131297656;

  public static final int mtrl_anchor_parent = 2131297658;

  public static final int mtrl_calendar_day_selector_frame = 2131297659;

  public static final int mtrl_calendar_days_of_week = 2131297660;

  public static final int mtrl_calendar_frame = 2131297661;

  public static final int mtrl_calendar_main_pane = 2131297662;

  public static final int mtrl_calendar_months = 2131297663;

  public static final int mtrl_calendar_selection_frame = 2131297664;

  public static final int mtrl_calendar_text_input_frame = 2131297665;

  public static final int mtrl_calendar_year_selector_frame = 2131297666;

  public static final int mtrl_card_checked_layer_id = 2131297667;

  public static final int mtrl_child_content_container = 2131297668;

  public static final int mtrl_internal_children_alpha_tag = 2131297669;

  public static final int mtrl_motion_snapshot_view = 2131297670;

  public static final int mtrl_picker_fullscreen = 2131297671;

  public static final int mtrl_picker_header = 2131297672;

  public static final int mtrl_picker_header_selection_text = 2131297673;

  public static final int mtrl_picker_header_title_and_selection = 2131297674;

  public static final int mtrl_picker_header_toggle = 2131297675;

  public static final int mtrl_picker_text_input_date = 2131297676;

  public static final int mtrl_picker_text_input_range_end = 2131297677;

  public static final int mtrl_picker_text_input_range_start = 2131297678;

  public static final int mtrl_picker_title_text = 2131297679;

  public static final int mtrl_view_tag_bottom_padding = 2131297680;

  public static final int multi_picker_layout = 2131297681;

  /**
   * multiply (2131297682) comes right after multi_picker_layout (2131297681) because _ (95) sorts
   * before p (112).
   */
  public static final int multiply = 2131297682;

  public static final int nav_bar_img = 2131297685;

  public static final int nav_bar_left_btn = 2131297686;

  public static final int nav_bar_left_tv = 2131297687;

  public static final int nav_bar_right_btn = 2131297688;

  public static final int nav_bar_right_help_tv = 2131297689;

  public static final int nav_bar_right_tv = 2131297690;

  public static final int nav_bar_root = 2131297691;

  public static final int nav_bar_sumit_tv = 2131297692;

  public static final int nav_bar_title_tv = 2131297693;

  public static final int nav_top_bar = 2131297694;

  public static final int navigation_bar_item_icon_view = 2131297695;

  public static final int navigation_bar_item_labels_group = 2131297696;

  public static final int navigation_bar_item_large_label_view = 2131297697;

  public static final int navigation_bar_item_small_label_view = 2131297698;

  public static final int navigation_header_container = 2131297699;

  public static final int net_error = 2131297700;

  public static final int net_warning_layout = 2131297701;

  public static final int never = 2131297702;

  /**
   * none (2131297709) and normal (2131297710) are the lower-case twins of NONE (2131296278) and
   * NORMAL (2131296279). The two pairs are adjacent within their own groups but far apart from
   * each other.
   */
  public static final int none = 2131297709;

  public static final int normal = 2131297710;

  public static final int notification_background = 2131297711;

  public static final int notification_large_icon = 2131297712;

  public static final int notification_logo = 2131297713;

  public static final int notification_main_column = 2131297714;

  public static final int notification_main_column_container = 2131297715;

  public static final int notification_small_icon = 2131297716;

  public static final int notification_text = 2131297717;

  public static final int notification_title = 2131297718;

  public static final int off = 2131297720;

  public static final int on = 2131297721;

  public static final int onAttachStateChangeListener = 2131297722;

  public static final int onDateChanged = 2131297723;

  public static final int original = 2131297725;

  public static final int originalLayout = 2131297726;

  public static final int outline = 2131297727;

  public static final int outward = 2131297728;

  public static final int packed = 2131297730;

  public static final int pager = 2131297731;

  public static final int parallax = 2131297733;

  public static final int parent = 2131297734;

  public static final int parentPanel = 2131297735;

  /**
   * parentRelative (2131297736) precedes parent_matrix (2131297737) because R sorts before _.
   * parentPanel at 2131297735 precedes both because P precedes R.
   */
  public static final int parentRelative = 2131297736;

  public static final int parent_matrix = 2131297737;

  public static final int password_toggle = 2131297738;

  public static final int path = 2131297739;

  public static final int pathRelative = 2131297740;

  public static final int pb = 2131297741;

  public static final int pbBottom = 2131297742;

  public static final int pbLoading = 2131297743;

  public static final int percent = 2131297745;

  public static final int photo_view = 2131297768;

  public static final int pick_album_txt = 2131297769;

  public static final int picker_Tv_ok = 2131297770;

  public static final int pin = 2131297771;

  public static final int player_container = 2131297772;

  public static final int player_detail_other_root = 2131297773;

  public static final int player_detail_prepare_view = 2131297774;

  public static final int pns_nav_return = 2131297775;

  public static final int pns_nav_title = 2131297776;

  public static final int pns_optional_layer_container = 2131297777;

  public static final int pns_protocol_checkbox = 2131297778;

  public static final int pns_protocol_textview = 2131297779;

  public static final int position = 2131297780;

  public static final int postLayout = 2131297782;

  public static final int pro_percent = 2131297783;

  /**
   * progressBar (2131297785), progressLoadMore (2131297786) and progress_circular (2131297787)
   * order as B, L, then _. pro_percent at 2131297783 precedes all three because _ sorts before g.
   */
  public static final int progressBar = 2131297785;

  public static final int progressLoadMore = 2131297786;

  public static final int progress_circular = 2131297787;

  public static final int progress_horizontal = 2131297788;

  public static final int progress_view = 2131297789;

  public static final int push_big_bigtext_defaultView = 2131297817;

  public static final int push_big_bigview_defaultView = 2131297818;

  public static final int push_big_defaultView = 2131297819;

  public static final int push_big_notification = 2131297820;

  public static final int push_big_notification_content = 2131297821;

  public static final int push_big_notification_date = 2131297822;

  public static final int push_big_notification_icon = 2131297823;

  public static final int push_big_notification_icon2 = 2131297824;

  public static final int push_big_notification_title = 2131297825;

  public static final int push_big_pic_default_Content = 2131297826;

  public static final int push_big_text_notification_area = 2131297827;

  public static final int push_pure_bigview_banner = 2131297828;

  public static final int push_pure_bigview_expanded = 2131297829;

  public static final int push_pure_close = 2131297830;

  public static final int qmui_bottom_sheet_cancel = 2131297831;

  public static final int qmui_bottom_sheet_title = 2131297832;

  public static final int qmui_click_debounce_action = 2131297833;

  public static final int qmui_click_timestamp = 2131297834;

  public static final int qmui_dialog_content_id = 2131297835;

  public static final int qmui_dialog_edit_input = 2131297836;

  public static final int qmui_dialog_edit_right_icon = 2131297837;

  public static final int qmui_dialog_operator_layout_id = 2131297838;

  public static final int qmui_dialog_title_id = 2131297839;

  public static final int qmui_do_not_intercept_keyboard_inset = 2131297840;

  public static final int qmui_popup_close_btn_id = 2131297841;

  public static final int qmui_skin_adapter = 2131297842;

  public static final int qmui_skin_apply_listener = 2131297843;

  public static final int qmui_skin_current = 2131297844;

  public static final int qmui_skin_default_attr_provider = 2131297845;

  public static final int qmui_skin_skip_for_maker = 2131297846;

  public static final int qmui_skin_value = 2131297847;

  public static final int qmui_tab_segment_item_id = 2131297848;

  public static final int qmui_topbar_item_left_back = 2131297849;

  public static final int qmui_view_can_not_cache_tag = 2131297850;

  public static final int qmui_view_offset_helper = 2131297851;

  public static final int qmui_window_inset_keyboard_area_consumer = 2131297852;

  public static final int radio = 2131297853;

  public static final int rectangles = 2131297855;

  /**
   * recycler_view (2131297856) and recyclerview (2131297857) are two distinct ids one apart. The
   * underscored spelling comes first.
   */
  public static final int recycler_view = 2131297856;

  public static final int recyclerview = 2131297857;

  public static final int repeat = 2131297861;

  public static final int repeatPlay = 2131297862;

  public static final int replay_container = 2131297863;

  public static final int requesting = 2131297864;

  public static final int reverse = 2131297865;

  public static final int reverseSawtooth = 2131297866;

  /**
   * The lower-case right (2131297868) is distinct from RIGHT (2131296295). rightToLeft follows at
   * 2131297869, then right_icon and right_side, because T precedes _.
   */
  public static final int right = 2131297868;

  public static final int rightToLeft = 2131297869;

  public static final int right_icon = 2131297870;

  public static final int right_side = 2131297871;

  public static final int rlRoot = 2131297873;

  public static final int rlTitle = 2131297874;

  public static final int rlTop = 2131297875;

  public static final int rl_comment_out_favor_layout = 2131297876;

  public static final int rl_left = 2131297877;

  public static final int rl_right3 = 2131297878;

  public static final int rl_right4 = 2131297879;

  public static final int rl_root = 2131297880;

  public static final int rl_selector = 2131297881;

  public static final int rl_status = 2131297882;

  public static final int rl_story_layout = 2131297883;

  public static final int rl_user_info_layout = 2131297884;

  /**
   * root is 2131297885, and rootAlbumCard, rootCardView, rootReferenceCard and rootSmallPlayer
   * follow at 2131297886, 2131297889, 2131297894 and 2131297895. root_dialog and root_view come
   * after them at 2131297898 and 2131297899.
   */
  public static final int root = 2131297885;

  public static final int rootAlbumCard = 2131297886;

  public static final int rootCardView = 2131297889;

  public static final int rootReferenceCard = 2131297894;

  public static final int rootSmallPlayer = 2131297895;

  public static final int root_dialog = 2131297898;

  public static final int root_view = 2131297899;

  public static final int rotate_scroll_wheel = 2131297900;

  public static final int rounded = 2131297901;

  public static final int row_index_key = 2131297902;

  public static final int rtl = 2131297903;

  public static final int rtv_msg_tip = 2131297904;

  /**
   * rvDataList (2131297920) and rv_content (2131297946) share the rv prefix, but the camel-case
   * names sort first, and twenty-two numbers separate rvGridPhotos at 2131297923 from rv_content.
   */
  public static final int rvDataList = 2131297920;

  public static final int rvDialogListContent = 2131297921;

  public static final int rvGridPhotos = 2131297923;

  public static final int rv_content = 2131297946;

  public static final int rv_live_type = 2131297947;

  public static final int save_non_transition_alpha = 2131297948;

  public static final int save_overlay_view = 2131297949;

  public static final int sawtooth = 2131297950;

  public static final int scale = 2131297952;

  public static final int scale_scroll_wheel = 2131297953;

  public static final int screen = 2131297954;

  public static final int screen_params = 2131297955;

  public static final int scroll = 2131297956;

  public static final int scrollIndicatorDown = 2131297957;

  public static final int scrollIndicatorUp = 2131297958;

  public static final int scrollView = 2131297959;

  public static final int scrollable = 2131297960;

  public static final int search_badge = 2131297961;

  public static final int search_bar = 2131297962;

  public static final int search_button = 2131297963;

  public static final int search_close_btn = 2131297964;

  public static final int search_edit_frame = 2131297965;

  public static final int search_go_btn = 2131297966;

  public static final int search_mag_icon = 2131297967;

  public static final int search_plate = 2131297968;

  public static final int search_src_text = 2131297969;

  public static final int search_voice_btn = 2131297970;

  /**
   * seekBar (2131297971), seek_bar (2131297972) and seekbar (2131297974) are three ids, and
   * base_seek_bar (2131296522) is a fourth. seek_text_layout at 2131297973 sits between seek_bar
   * and seekbar because t sorts before b only after the shared _ has placed both ahead of seekbar.
   */
  public static final int seekBar = 2131297971;

  public static final int seek_bar = 2131297972;

  public static final int seek_text_layout = 2131297973;

  public static final int seekbar = 2131297974;

  public static final int seekbar_value = 2131297975;

  public static final int select_dialog_listview = 2131297976;

  /**
   * select_dialog_listview (2131297976), selected (2131297977) and selection_type (2131297979)
   * follow the rule that _ precedes e, and e precedes i, at the first differing character.
   */
  public static final int selected = 2131297977;

  public static final int selected_album = 2131297978;

  public static final int selection_type = 2131297979;

  public static final int server_error = 2131297980;

  public static final int share_link = 2131297990;

  public static final int shortcut = 2131297991;

  public static final int showCustom = 2131297992;

  public static final int showHome = 2131297993;

  public static final int showTitle = 2131297994;

  public static final int sin = 2131297997;

  public static final int size = 2131297998;

  public static final int slide = 2131298000;

  public static final int snackbar_action = 2131298001;

  public static final int snackbar_text = 2131298002;

  public static final int snap = 2131298003;

  public static final int spacer = 2131298007;

  public static final int spacer2 = 2131298008;

  public static final int spinner = 2131298009;

  public static final int spline = 2131298010;

  public static final int split_action_bar = 2131298011;

  public static final int spread = 2131298012;

  public static final int spread_inside = 2131298013;

  public static final int square = 2131298014;

  public static final int src_atop = 2131298015;

  public static final int src_in = 2131298016;

  public static final int src_over = 2131298017;

  public static final int srl_classics_arrow = 2131298018;

  public static final int srl_classics_center = 2131298019;

  public static final int srl_classics_progress = 2131298020;

  public static final int srl_classics_title = 2131298021;

  public static final int srl_classics_update = 2131298022;

  public static final int srl_footer_arrow = 2131298023;

  public static final int standard = 2131298024;

  /**
   * start (2131298025), startHorizontal, startToEnd and startVertical take four consecutive
   * values. The capitals H, T and V fix their order.
   */
  public static final int start = 2131298025;

  public static final int startHorizontal = 2131298026;

  public static final int startToEnd = 2131298027;

  public static final int startVertical = 2131298028;

  public static final int start_play = 2131298029;

  public static final int state_aspect_ratio = 2131298030;

  public static final int state_rotate = 2131298031;

  public static final int state_scale = 2131298032;

  public static final int staticLayout = 2131298033;

  public static final int staticPostLayout = 2131298034;

  public static final int status_bar_latest_event_content = 2131298035;

  public static final int status_btn = 2131298036;

  /**
   * stop (2131298037) and stop_fullscreen (2131298038) are adjacent by the prefix rule. stretch
   * follows at 2131298039.
   */
  public static final int stop = 2131298037;

  public static final int stop_fullscreen = 2131298038;

  public static final int stretch = 2131298039;

  public static final int submenuarrow = 2131298040;

  public static final int submit_area = 2131298041;

  public static final int svConfirmDialogMessage = 2131298044;

  public static final int switchWidget = 2131298047;

  public static final int switcher = 2131298048;

  public static final int sys_time = 2131298049;

  /**
   * tabMode is 2131298050 and tag_accessibility_actions is 2131298060, leaving nine unnamed
   * numbers. The tag_ series runs unbroken from 2131298060 to 2131298072.
   */
  public static final int tabMode = 2131298050;

  public static final int tag_accessibility_actions = 2131298060;

  public static final int tag_accessibility_clickable_spans = 2131298061;

  public static final int tag_accessibility_heading = 2131298062;

  public static final int tag_accessibility_pane_title = 2131298063;

  public static final int tag_on_apply_window_listener = 2131298064;

  public static final int tag_on_receive_content_listener = 2131298065;

  public static final int tag_on_receive_content_mime_types = 2131298066;

  public static final int tag_screen_reader_focusable = 2131298067;

  public static final int tag_state_description = 2131298068;

  public static final int tag_transition_group = 2131298069;

  public static final int tag_unhandled_key_event_manager = 2131298070;

  public static final int tag_unhandled_key_listeners = 2131298071;

  public static final int tag_window_insets_animation_callback = 2131298072;

  /**
   * tagsManagerTitle (2131298078) comes after every tag_ name because _ (95) sorts before s (115).
   */
  public static final int tagsManagerTitle = 2131298078;

  public static final int tempValue = 2131298085;

  public static final int test_checkbox_android_button_tint = 2131298086;

  public static final int test_checkbox_app_button_tint = 2131298087;

  public static final int test_radiobutton_android_button_tint = 2131298088;

  public static final int test_radiobutton_app_button_tint = 2131298089;

  /**
   * text is 2131298090 and text2 is 2131298091, and then the list jumps to textSpacerNoButtons at
   * 2131298094. The digit 2 (50) ranks below S (83).
   */
  public static final int text = 2131298090;

  public static final int text2 = 2131298091;

  public static final int textSpacerNoButtons = 2131298094;

  public static final int textSpacerNoTitle = 2131298095;

  public static final int textView = 2131298098;

  public static final int textWatcher = 2131298099;

  public static final int text_center = 2131298100;

  public static final int text_input_end_icon = 2131298101;

  public static final int text_input_error_icon = 2131298102;

  public static final int text_input_start_icon = 2131298103;

  public static final int text_right = 2131298104;

  public static final int text_view_crop = 2131298105;

  public static final int text_view_rotate = 2131298106;

  public static final int text_view_scale = 2131298107;

  /**
   * textinput_counter (2131298108) follows text_view_scale (2131298107): at the fifth character, _
   * (95) sorts below i (105).
   */
  public static final int textinput_counter = 2131298108;

  public static final int textinput_error = 2131298109;

  public static final int textinput_helper_text = 2131298110;

  public static final int textinput_placeholder = 2131298111;

  public static final int textinput_prefix_text = 2131298112;

  public static final int textinput_suffix_text = 2131298113;

  public static final int thumb = 2131298114;

  public static final int time = 2131298115;

  public static final int time_view = 2131298116;

  public static final int title = 2131298117;

  public static final int titleDividerNoCustom = 2131298118;

  public static final int title_container = 2131298119;

  public static final int title_template = 2131298120;

  public static final int tlMedia = 2131298124;

  /**
   * toolBar (2131298127) and toolbar (2131298128) differ only in the case of one letter. They are
   * separate ids, and both are distinct from top_toolbar, common_toolbar and bottom_toolbar.
   */
  public static final int toolBar = 2131298127;

  public static final int toolbar = 2131298128;

  public static final int toolbar_title = 2131298129;

  /**
   * The lower-case top is 2131298130 and the capital TOP is 2131296304. topPanel (2131298132)
   * precedes top_toolbar (2131298133), which precedes total_time (2131298134).
   */
  public static final int top = 2131298130;

  public static final int topPanel = 2131298132;

  public static final int top_toolbar = 2131298133;

  public static final int total_time = 2131298134;

  public static final int touch_outside = 2131298135;

  public static final int transition_current_scene = 2131298138;

  public static final int transition_layout_save = 2131298139;

  public static final int transition_position = 2131298140;

  public static final int transition_scene_layoutid_cache = 2131298141;

  public static final int transition_transform = 2131298142;

  public static final int triangle = 2131298143;

  /**
   * tvAdded is 2131298155, eleven numbers past triangle at 2131298143. The tv camel-case names run
   * from here to tvVideoDuration at 2131298377.
   */
  public static final int tvAdded = 2131298155;

  public static final int tvArticleSummary = 2131298163;

  public static final int tvArticleTitle = 2131298164;

  public static final int tvBottomDesc = 2131298168;

  public static final int tvBottomTip = 2131298169;

  public static final int tvCancelUpload = 2131298176;

  public static final int tvCardAlbumTitle = 2131298177;

  public static final int tvCardReferenceTitle = 2131298179;

  public static final int tvConfirmDialogMessage = 2131298188;

  public static final int tvConfirmDialogTitle = 2131298189;

  public static final int tvContent = 2131298190;

  public static final int tvDialogNegative = 2131298198;

  public static final int tvDialogNeutral = 2131298199;

  public static final int tvDialogPositive = 2131298200;

  public static final int tvGroupDesc = 2131298211;

  public static final int tvLabelMgr = 2131298253;

  public static final int tvLabelName = 2131298254;

  public static final int tvListDialogTitle = 2131298261;

  public static final int tvLoadMore = 2131298262;

  public static final int tvLoadingTips = 2131298265;

  public static final int tvMenuPick = 2131298274;

  public static final int tvName = 2131298283;

  public static final int tvOperate = 2131298293;

  public static final int tvOperate2 = 2131298294;

  public static final int tvPlayTime = 2131298302;

  public static final int tvPop = 2131298304;

  public static final int tvRecordTip = 2131298316;

  public static final int tvSave = 2131298324;

  public static final int tvShareText = 2131298334;

  public static final int tvTitle = 2131298367;

  public static final int tvVideoDuration = 2131298377;

  /**
   * tv_beauty (2131298379) follows tvVideoDuration (2131298377) with one unnamed number between
   * them. tv_ names sort after all the tvX names because _ outranks capitals.
   */
  public static final int tv_beauty = 2131298379;

  public static final int tv_beauty_one = 2131298380;

  public static final int tv_beauty_three = 2131298381;

  public static final int tv_beauty_two = 2131298382;

  /**
   * tv_cancel (2131298383) and tv_cancle (2131298384) are two names with adjacent values. The one
   * with e at the fifth letter after tv_ sorts before the one with l.
   */
  public static final int tv_cancel = 2131298383;

  public static final int tv_cancle = 2131298384;

  public static final int tv_center = 2131298385;

  public static final int tv_confirm = 2131298386;

  public static final int tv_creating = 2131298387;

  public static final int tv_creating_dot = 2131298388;

  public static final int tv_dot = 2131298390;

  public static final int tv_gallery = 2131298391;

  public static final int tv_join_mic = 2131298392;

  public static final int tv_join_mic_num = 2131298393;

  public static final int tv_left3 = 2131298394;

  public static final int tv_left4 = 2131298395;

  public static final int tv_make_desc = 2131298396;

  public static final int tv_msg_content = 2131298397;

  public static final int tv_name = 2131298398;

  public static final int tv_percent = 2131298399;

  public static final int tv_play_progress_text = 2131298400;

  public static final int tv_pop_func = 2131298401;

  public static final int tv_progress = 2131298402;

  public static final int tv_progress_text = 2131298403;

  public static final int tv_prompt = 2131298404;

  public static final int tv_speed = 2131298405;

  public static final int tv_status = 2131298406;

  public static final int tv_tab_title = 2131298408;

  public static final int tv_take_photo = 2131298409;

  public static final int tv_timer = 2131298410;

  public static final int tv_title = 2131298411;

  public static final int tv_user_name = 2131298412;

  public static final int tv_user_name_author = 2131298413;

  /**
   * type_16_9 (2131298414) sorts before type_4_3 (2131298415) because the digit 1 precedes 4. The
   * order reflects characters, not the ratios.
   */
  public static final int type_16_9 = 2131298414;

  public static final int type_4_3 = 2131298415;

  public static final int type_center_crop = 2131298416;

  public static final int type_circle = 2131298417;

  public static final int type_default = 2131298418;

  public static final int type_match_parent = 2131298419;

  public static final int type_original = 2131298420;

  public static final int type_rect = 2131298421;

  /**
   * ucrop (2131298422), ucrop_frame (2131298423) and ucrop_photobox (2131298424) run consecutively
   * by the prefix rule.
   */
  public static final int ucrop = 2131298422;

  public static final int ucrop_frame = 2131298423;

  public static final int ucrop_photobox = 2131298424;

  public static final int unchecked = 2131298425;

  public static final int underline = 2131298426;

  public static final int uniform = 2131298427;

  public static final int unlabeled = 2131298428;

  public static final int up = 2131298429;

  /**
   * upush_notification_app_name is 2131298432, three above the previous field, so 2131298430 and
   * 2131298431 are unnamed. The upush_notification_ series then runs without a break to
   * 2131298441.
   */
  public static final int upush_notification_app_name = 2131298432;

  public static final int upush_notification_banner = 2131298433;

  public static final int upush_notification_content = 2131298434;

  public static final int upush_notification_content_layout = 2131298435;

  public static final int upush_notification_date = 2131298436;

  public static final int upush_notification_large_iv = 2131298437;

  public static final int upush_notification_shade_iv = 2131298438;

  public static final int upush_notification_small_icon = 2131298439;

  public static final int upush_notification_title = 2131298440;

  public static final int upush_notification_top_layout = 2131298441;

  /**
   * useLogo (2131298442) precedes user_detail_additional_ll (2131298443) because L (76) sorts
   * below r (114).
   */
  public static final int useLogo = 2131298442;

  public static final int user_detail_additional_ll = 2131298443;

  public static final int user_detail_create_time_tv = 2131298444;

  public static final int user_detail_desc_single_tv = 2131298445;

  public static final int user_detail_desc_sv = 2131298446;

  public static final int user_detail_desc_tv = 2131298447;

  public static final int user_detail_follow_icon = 2131298448;

  public static final int user_detail_follow_rv = 2131298449;

  public static final int user_detail_masterpiece_close = 2131298450;

  public static final int user_detail_masterpiece_open = 2131298451;

  public static final int user_detail_play_count_tv = 2131298452;

  public static final int user_detail_store_rv = 2131298453;

  public static final int user_detail_subtitle_tv = 2131298454;

  public static final int user_detail_template_tv = 2131298455;

  public static final int user_detail_title = 2131298456;

  public static final int user_detail_unfollow_rv = 2131298457;

  public static final int user_unfollow_tv = 2131298458;

  public static final int utvBottomIconView = 2131298459;

  public static final int utvLeftIconView = 2131298460;

  public static final int utvRightIconView = 2131298461;

  public static final int utvTopIconView = 2131298462;

  public static final int vBtmLine = 2131298468;

  public static final int vLine = 2131298477;

  public static final int vSpecialLine = 2131298483;

  public static final int v_base_line = 2131298485;

  public static final int v_base_line0 = 2131298486;

  public static final int v_divide = 2131298487;

  public static final int vertical = 2131298490;

  /**
   * videoViewClick (2131298492) precedes video_duration (2131298493) because V ranks below _.
   * video_duration_txt follows at 2131298494 as a longer form of the same prefix.
   */
  public static final int videoViewClick = 2131298492;

  public static final int video_duration = 2131298493;

  public static final int video_duration_txt = 2131298494;

  public static final int video_layout = 2131298495;

  public static final int video_params = 2131298496;

  public static final int video_play_button = 2131298497;

  public static final int video_player = 2131298498;

  public static final int video_size_txt = 2131298499;

  public static final int viewBottomDivider = 2131298500;

  public static final int viewCardAlbumCoverClick = 2131298501;

  public static final int viewCardReferenceCoverClick = 2131298502;

  public static final int viewDecoratedBarcode = 2131298505;

  public static final int viewDialogBtnLeftDivider = 2131298506;

  public static final int viewDialogBtnRightDivider = 2131298507;

  public static final int viewPager = 2131298508;

  public static final int view_background = 2131298513;

  public static final int view_line = 2131298514;

  public static final int view_mask = 2131298515;

  public static final int view_offset_helper = 2131298516;

  public static final int view_overlay = 2131298517;

  public static final int view_shadow = 2131298518;

  public static final int view_tree_lifecycle_owner = 2131298519;

  public static final int visible = 2131298520;

  public static final int visible_removing_fragment_view_tag = 2131298521;

  /**
   * w_h (2131298523) precedes web_fl_custom (2131298524) because _ (95) is less than e (101).
   */
  public static final int w_h = 2131298523;

  public static final int web_fl_custom = 2131298524;

  public static final int web_pb = 2131298525;

  public static final int web_view = 2131298526;

  public static final int white = 2131298527;

  public static final int widgetAppTitleCuttingLine = 2131298528;

  public static final int widgetSelectingIvDelete = 2131298531;

  public static final int widgetSelectingIvPhoto = 2131298532;

  public static final int widgetTextItemIvArrow = 2131298534;

  public static final int widgetTextItemLine = 2131298535;

  public static final int widgetTextItemTvSubtitle = 2131298536;

  public static final int widgetTextItemTvTitle = 2131298537;

  /**
   * withText (2131298538) precedes withinBounds (2131298539) because T (84) sorts below i (105).
   */
  public static final int withText = 2131298538;

  public static final int withinBounds = 2131298539;

  /**
   * wrap (2131298540), wrap_content (2131298541) and wrapper_adapter_id_item_msg_tv (2131298542)
   * follow one another by the prefix rule and because _ precedes p.
   */
  public static final int wrap = 2131298540;

  public static final int wrap_content = 2131298541;

  public static final int wrapper_adapter_id_item_msg_tv = 2131298542;

  public static final int wrapper_adapter_id_item_pb = 2131298543;

  public static final int wrapper_controls = 2131298544;

  public static final int wrapper_reset_rotate = 2131298545;

  public static final int wrapper_rotate_by_angle = 2131298546;

  public static final int wrapper_states = 2131298547;

  /**
   * wv_birth_day, wv_birth_month and wv_birth_year take 2131298548, 2131298549 and 2131298550.
   * Their alphabetical order happens to match day, month, year.
   */
  public static final int wv_birth_day = 2131298548;

  public static final int wv_birth_month = 2131298549;

  public static final int wv_birth_year = 2131298550;

  /**
   * The six xng_dialog_ names run consecutively from 2131298551 to 2131298556, ordered cancel,
   * msg, notice, submit, title, upline by their first letters.
   */
  public static final int xng_dialog_cancel = 2131298551;

  public static final int xng_dialog_msg = 2131298552;

  public static final int xng_dialog_notice = 2131298553;

  public static final int xng_dialog_submit = 2131298554;

  public static final int xng_dialog_title = 2131298555;

  public static final int xng_dialog_upline = 2131298556;

  /**
   * zero_corner_chip is 2131298559, so 2131298557 and 2131298558 are unnamed.
   */
  public static final int zero_corner_chip = 2131298559;

  /**
   * The zxing_ names fill 2131298560 through 2131298572 with no gaps, thirteen in all.
   */
  public static final int zxing_back_button = 2131298560;

  public static final int zxing_barcode_scanner = 2131298561;

  public static final int zxing_barcode_surface = 2131298562;

  public static final int zxing_camera_closed = 2131298563;

  public static final int zxing_camera_error = 2131298564;

  public static final int zxing_decode = 2131298565;

  public static final int zxing_decode_failed = 2131298566;

  public static final int zxing_decode_succeeded = 2131298567;

  public static final int zxing_possible_result_points = 2131298568;

  public static final int zxing_preview_failed = 2131298569;

  /**
   * zxing_prewiew_size_ready (2131298570) sorts after zxing_preview_failed (2131298569) because v
   * (118) precedes w (119) at the fourth letter of the suffix.
   */
  public static final int zxing_prewiew_size_ready = 2131298570;

  public static final int zxing_status_view = 2131298571;

  /**
   * zxing_viewfinder_view holds the largest value, 2131298572, and is the last field.
   */
  public static final int zxing_viewfinder_view = 2131298572;

  /**
   * Because this is the only constructor, writing new R$id() outside this class fails to compile,
   * and nothing inside the class calls it.
   */
  private R$id() {
  }
}
