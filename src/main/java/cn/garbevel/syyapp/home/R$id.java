/*
 * Maps names to integer view and resource IDs, one public static final int each, so code can find
 * or compare views by name instead of by raw number. Each value uses the Android resource ID
 * layout. The top byte 0x7f marks the app's own package, the second byte 0x09 is shared by every
 * entry here, and the low 16 bits index the entry, from 0x0001 for BLOCK up to 0x090c for
 * zxing_viewfinder_view. Names run in ASCII order, uppercase before lowercase, and the values rise
 * down the list. The class holds no state.
 */
package cn.garbevel.syyapp.home;

/**
 * Being final, no subclass can add or shadow IDs. With the private constructor at the end, the
 * class is only used through static reads such as R$id.tvTitle. Each field is a compile-time
 * constant, so Java copies its number into every class that reads it. Changing a value here has no
 * effect on classes compiled against the old number until they are rebuilt. The numbers must match
 * the resource table the app ships with, or findViewById finds nothing or the wrong view.
 */
public final class R$id {
    /**
     * Lowest value in the table, entry 0x0001. In decimal it is 2131296257, since 0x7f090000 is
     * 127 × 2^24 + 9 × 2^16 = 2131296256. Logs and debuggers print view IDs in this decimal form,
     * so that base is the quickest way to map a logged number back to a field.
     */
    public static final int BLOCK=0x7f090001;

    public static final int BOTH=0x7f090002;

    /**
     * Java names are case-sensitive, so BOTTOM (0x7f090003) and bottom (0x7f09011c, further down)
     * are two separate IDs that differ by 0x119, which is 281. Typing the wrong case still
     * compiles, because both are valid ints, but it targets the other ID.
     */
    public static final int BOTTOM=0x7f090003;

    public static final int BOTTOM_END=0x7f090004;

    public static final int BOTTOM_START=0x7f090005;

    /**
     * This name and BaseQuickAdapter_databinding_support differ only by one underscore, yet hold
     * different values, 0x7f090006 and 0x7f090007. This field sorts first because '_' (0x5F) comes
     * before 'b' (0x62). A lookup or tag set with one name is never matched by the other.
     */
    public static final int BaseQuickAdapter_data_binding_support=0x7f090006;

    public static final int BaseQuickAdapter_databinding_support=0x7f090007;

    public static final int BaseQuickAdapter_dragging_support=0x7f090008;

    public static final int BaseQuickAdapter_swiping_support=0x7f090009;

    /**
     * Same pattern as the data binding pair above. view_holder (0x7f09000a) and viewholder
     * (0x7f09000b) are distinct constants. The underscore form sorts first, since '_' is below
     * 'h'.
     */
    public static final int BaseQuickAdapter_view_holder_support=0x7f09000a;

    public static final int BaseQuickAdapter_viewholder_support=0x7f09000b;

    /**
     * Values are not always consecutive. The field before this one ends at 0x7f09000b and this one
     * starts at 0x7f09000e. An ID can therefore never be worked out by adding one to a neighbour;
     * always read the named field.
     */
    public static final int FixedBehind=0x7f09000e;

    public static final int FixedFront=0x7f09000f;

    public static final int GroupImageIv=0x7f090010;

    public static final int GroupMessageRv=0x7f090011;

    public static final int GroupNameTv=0x7f090012;

    /**
     * LEFT (0x7f090013) and left (0x7f0904d1) are unrelated numbers despite the shared spelling,
     * 0x4be (1214) apart.
     */
    public static final int LEFT=0x7f090013;

    public static final int MatchLayout=0x7f090015;

    /**
     * NONE is 0x7f090016 and none is 0x7f0905ad. Comparing a view's getId() against the wrong one
     * of the two never matches.
     */
    public static final int NONE=0x7f090016;

    /**
     * NORMAL (0x7f090017) is a different ID from normal (0x7f0905ae). NORMAL sorts before NO_DEBUG
     * because 'R' (0x52) is below '_' (0x5F).
     */
    public static final int NORMAL=0x7f090017;

    /**
     * NO_DEBUG comes before NbAcceptFriend because '_' (0x5F) is below 'b' (0x62). Mixed-case
     * names are ordered by raw character code, not alphabetically ignoring case.
     */
    public static final int NO_DEBUG=0x7f090018;

    /**
     * NbAcceptFriend through NbRemark form ten consecutive values, 0x7f090019 to 0x7f090022.
     * Adding a name in between in the resource table would shift the later ones, which is another
     * reason callers must be rebuilt after the table changes.
     */
    public static final int NbAcceptFriend=0x7f090019;

    public static final int NbAddFriend=0x7f09001a;

    public static final int NbApplicationList=0x7f09001b;

    public static final int NbCard=0x7f09001c;

    public static final int NbChat=0x7f09001d;

    public static final int NbChatList=0x7f09001e;

    public static final int NbChatSet=0x7f09001f;

    public static final int NbFriendList=0x7f090020;

    public static final int NbHomeworkList=0x7f090021;

    public static final int NbRemark=0x7f090022;

    /**
     * ProgressDescTv, ProgressIconView, ProgressPercentTv and ProgressRootView are four
     * consecutive values, 0x7f090023 to 0x7f090026. Their order comes from the names, not from any
     * nesting of views.
     */
    public static final int ProgressDescTv=0x7f090023;

    public static final int ProgressIconView=0x7f090024;

    public static final int ProgressPercentTv=0x7f090025;

    public static final int ProgressRootView=0x7f090026;

    /**
     * RIGHT is 0x7f090027, while right is 0x7f09064c and rightToLeft is 0x7f09064d. The uppercase
     * form is not an alias for either.
     */
    public static final int RIGHT=0x7f090027;

    public static final int ResultRootView=0x7f090028;

    /**
     * The value steps from 0x7f090029 here to 0x7f09002b for SHOW_ALL. The same rule applies as
     * elsewhere: never step between IDs by arithmetic.
     */
    public static final int SELECT=0x7f090029;

    public static final int SHOW_ALL=0x7f09002b;

    public static final int SHOW_PATH=0x7f09002c;

    public static final int SHOW_PROGRESS=0x7f09002d;

    /**
     * Scale (0x7f09002f) and scale (0x7f0906a0) differ only in the first letter's case. The
     * capitalised one sits among the uppercase-first names near the top of the list.
     */
    public static final int Scale=0x7f09002f;

    public static final int TOP=0x7f090030;

    public static final int TOP_END=0x7f090031;

    public static final int TOP_START=0x7f090032;

    /**
     * TRIANGLE (0x7f090033), triangle (0x7f09075f) and tvTriangle (0x7f090845) are three distinct
     * IDs, so a view found with one cannot be matched by the others.
     */
    public static final int TRIANGLE=0x7f090033;

    /**
     * Translate is the last name starting with an uppercase letter. The lowercase names begin
     * right after it at 0x7f090035 with aboutAtl, because every uppercase ASCII letter sorts below
     * every lowercase one.
     */
    public static final int Translate=0x7f090034;

    /**
     * aboutAtl through aboutTvVersion are seven consecutive values, 0x7f090035 to 0x7f09003b.
     */
    public static final int aboutAtl=0x7f090035;

    public static final int aboutTvAppLogo=0x7f090036;

    public static final int aboutTvAppName=0x7f090037;

    public static final int aboutTvCommunityProtocol=0x7f090038;

    public static final int aboutTvPrivacyProtocol=0x7f090039;

    public static final int aboutTvUserProtocol=0x7f09003a;

    public static final int aboutTvVersion=0x7f09003b;

    public static final int accelerate=0x7f09003c;

    /**
     * Any field here can be the key of View.setTag(int, Object). That method rejects keys whose
     * top byte is below 2, and these values have top byte 0x7f, so they pass. Whether this
     * particular ID is used that way is up to its callers.
     */
    public static final int accessibility_action_clickable_span=0x7f09003d;

    /**
     * accessibility_custom_action_0 through _31 make 32 fields spanning 0x7f09003e to 0x7f09005d
     * (0x5d − 0x3e = 31). Their order is by name, not by the numeric suffix, so _10 (0x7f090040)
     * comes right after _1 (0x7f09003f).
     */
    public static final int accessibility_custom_action_0=0x7f09003e;

    public static final int accessibility_custom_action_1=0x7f09003f;

    public static final int accessibility_custom_action_10=0x7f090040;

    public static final int accessibility_custom_action_11=0x7f090041;

    public static final int accessibility_custom_action_12=0x7f090042;

    public static final int accessibility_custom_action_13=0x7f090043;

    public static final int accessibility_custom_action_14=0x7f090044;

    public static final int accessibility_custom_action_15=0x7f090045;

    public static final int accessibility_custom_action_16=0x7f090046;

    public static final int accessibility_custom_action_17=0x7f090047;

    public static final int accessibility_custom_action_18=0x7f090048;

    public static final int accessibility_custom_action_19=0x7f090049;

    /**
     * The suffix is not an offset. _2 is 0x7f09004a, which is 12 above _0 at 0x7f09003e, not 2.
     * Code that builds "_0 + n" to reach suffix n would land on _19 for n = 11 and only hit the
     * right field for n = 0 and 1. Read each field by name.
     */
    public static final int accessibility_custom_action_2=0x7f09004a;

    public static final int accessibility_custom_action_20=0x7f09004b;

    public static final int accessibility_custom_action_21=0x7f09004c;

    public static final int accessibility_custom_action_22=0x7f09004d;

    public static final int accessibility_custom_action_23=0x7f09004e;

    public static final int accessibility_custom_action_24=0x7f09004f;

    public static final int accessibility_custom_action_25=0x7f090050;

    public static final int accessibility_custom_action_26=0x7f090051;

    public static final int accessibility_custom_action_27=0x7f090052;

    public static final int accessibility_custom_action_28=0x7f090053;

    public static final int accessibility_custom_action_29=0x7f090054;

    /**
     * _3 is 0x7f090055, following _29 (0x7f090054), because "3" sorts after "29" as a string: '3'
     * (0x33) is above '2' (0x32).
     */
    public static final int accessibility_custom_action_3=0x7f090055;

    public static final int accessibility_custom_action_30=0x7f090056;

    /**
     * _31 at 0x7f090057 is the highest suffix but not the highest value in the group. _9 at
     * 0x7f09005d is the highest.
     */
    public static final int accessibility_custom_action_31=0x7f090057;

    public static final int accessibility_custom_action_4=0x7f090058;

    public static final int accessibility_custom_action_5=0x7f090059;

    public static final int accessibility_custom_action_6=0x7f09005a;

    public static final int accessibility_custom_action_7=0x7f09005b;

    public static final int accessibility_custom_action_8=0x7f09005c;

    /**
     * Last of the 32 custom-action fields; the next name starts at 0x7f09005e.
     */
    public static final int accessibility_custom_action_9=0x7f09005d;

    public static final int accountBindAtl=0x7f09005e;

    /**
     * accountBindAtl is 0x7f09005e and this jumps to 0x7f090061, and the next field actBtmBarrier
     * jumps again from 0x7f090062 to 0x7f090073, a step of 17. The gaps show the numbering is not
     * dense, so counting fields does not give an ID.
     */
    public static final int accountCancellation=0x7f090061;

    public static final int accountCancellationAtl=0x7f090062;

    public static final int actBtmBarrier=0x7f090073;

    /**
     * action0 sorts before actionDetailNext and action_bar because '0' (0x30) is below both 'D'
     * (0x44) and '_' (0x5F).
     */
    public static final int action0=0x7f090074;

    public static final int actionDetailNext=0x7f090075;

    public static final int actionPubPreView=0x7f090076;

    public static final int action_bar=0x7f090077;

    public static final int action_bar_activity_content=0x7f090078;

    public static final int action_bar_container=0x7f090079;

    public static final int action_bar_root=0x7f09007a;

    public static final int action_bar_spinner=0x7f09007b;

    public static final int action_bar_subtitle=0x7f09007c;

    public static final int action_bar_title=0x7f09007d;

    public static final int action_container=0x7f09007e;

    public static final int action_context_bar=0x7f09007f;

    public static final int action_divider=0x7f090080;

    public static final int action_image=0x7f090081;

    public static final int action_menu_divider=0x7f090082;

    public static final int action_menu_presenter=0x7f090083;

    public static final int action_mode_bar=0x7f090084;

    public static final int action_mode_bar_stub=0x7f090085;

    public static final int action_mode_close_button=0x7f090086;

    public static final int action_text=0x7f090087;

    /**
     * actions (0x7f090088) follows every action_ name because 's' (0x73) is above '_' (0x5F).
     */
    public static final int actions=0x7f090088;

    /**
     * activities_ names sort before activityContent because 'i' (0x69) is below 'y' (0x79) at the
     * ninth character.
     */
    public static final int activities_item_rel=0x7f090089;

    public static final int activities_webview=0x7f09008a;

    public static final int activityContent=0x7f09008c;

    public static final int activityEndTimeRoot=0x7f09008d;

    public static final int activityEndTimeTitleTv=0x7f09008e;

    public static final int activityEndTimeTv=0x7f09008f;

    public static final int activityHead=0x7f090090;

    public static final int activityIv=0x7f090091;

    /**
     * activityIvHead1 to activityIvHead3 are consecutive, 0x7f090092 to 0x7f090094. Here the
     * suffix does match the step, but only because each suffix is a single digit.
     */
    public static final int activityIvHead1=0x7f090092;

    public static final int activityIvHead2=0x7f090093;

    public static final int activityIvHead3=0x7f090094;

    public static final int activityRvList=0x7f090095;

    public static final int activitySetShareOnOff=0x7f090096;

    public static final int activitySetShareSubTitle=0x7f090097;

    public static final int activitySetShareTitle=0x7f090098;

    public static final int activityStartTimeRoot=0x7f090099;

    public static final int activityStartTimeTitleTv=0x7f09009a;

    public static final int activityStartTimeTv=0x7f09009b;

    public static final int activitySuperBack=0x7f09009c;

    public static final int activitySuperFront=0x7f09009d;

    public static final int activitySuperLine=0x7f09009e;

    public static final int activitySuperRoot=0x7f09009f;

    public static final int activitySuperStack=0x7f0900a0;

    public static final int activityTime=0x7f0900a1;

    public static final int activityTvDes=0x7f0900a2;

    public static final int activityTvGo=0x7f0900a3;

    public static final int activityTvNew=0x7f0900a4;

    public static final int activityTvTime=0x7f0900a5;

    public static final int activityTvTitle=0x7f0900a6;

    public static final int activityTvUser=0x7f0900a7;

    public static final int activity_chooser_view_content=0x7f0900a8;

    public static final int activity_inner=0x7f0900a9;

    public static final int activity_rel_head=0x7f0900aa;

    public static final int activity_rel_inner=0x7f0900ab;

    /**
     * add (0x7f0900ac), addManager (0x7f0900ad) and tvAdd (0x7f090765, further down) are three
     * separate IDs despite the shared word.
     */
    public static final int add=0x7f0900ac;

    public static final int addManager=0x7f0900ad;

    public static final int adminFlBottom=0x7f0900ae;

    public static final int adminMenuOk=0x7f0900af;

    public static final int adminTvBottomAction=0x7f0900b0;

    public static final int adminTvCancel=0x7f0900b1;

    public static final int adminTvCustomize=0x7f0900b2;

    public static final int adminTvOk=0x7f0900b3;

    public static final int adminTvPublishImmediately=0x7f0900b4;

    public static final int adminTvPublishOneWeak=0x7f0900b5;

    public static final int adminTvPublishTwoWeak=0x7f0900b6;

    public static final int adminTvTitle=0x7f0900b7;

    public static final int advertisingItem=0x7f0900b8;

    public static final int advertisingName=0x7f0900b9;

    public static final int advertisingRoot=0x7f0900ba;

    public static final int agreementTvRulsDes=0x7f0900bb;

    public static final int album_checked=0x7f0900bd;

    public static final int album_cover=0x7f0900be;

    public static final int album_layout=0x7f0900bf;

    public static final int album_media_count=0x7f0900c0;

    public static final int album_name=0x7f0900c1;

    public static final int album_recycleview=0x7f0900c2;

    public static final int album_shadow=0x7f0900c3;

    public static final int album_size=0x7f0900c4;

    public static final int album_thumbnail=0x7f0900c5;

    public static final int alertTitle=0x7f0900c6;

    public static final int aligned=0x7f0900c7;

    public static final int always=0x7f0900c9;

    public static final int anbPlayer=0x7f0900ca;

    public static final int androidx_window_activity_scope=0x7f0900cb;

    public static final int animateToEnd=0x7f0900cc;

    public static final int animateToStart=0x7f0900cd;

    public static final int anpTagCreate=0x7f0900ce;

    public static final int appBarLayout=0x7f0900cf;

    public static final int appBarLayoutFriendList=0x7f0900d0;

    public static final int appNavBar=0x7f0900d5;

    public static final int appNewNavBar=0x7f0900d6;

    public static final int applyBottomItemBadge=0x7f0900d7;

    public static final int applyRel=0x7f0900d8;

    public static final int apvAudio=0x7f0900d9;

    public static final int arc=0x7f0900da;

    public static final int asConfigured=0x7f0900db;

    public static final int async=0x7f0900dc;

    public static final int atlQRCode=0x7f0900dd;

    public static final int atlWebRulesTitle=0x7f0900de;

    public static final int attachPopupContainer=0x7f0900df;

    /**
     * The authsdk_ prefix groups 15 consecutive values, 0x7f0900e0 to 0x7f0900ee. The prefix
     * itself means nothing at runtime; only the int matters.
     */
    public static final int authsdk_back_btn=0x7f0900e0;

    public static final int authsdk_checkbox_view=0x7f0900e1;

    public static final int authsdk_iv_loading=0x7f0900e2;

    public static final int authsdk_lly_loading=0x7f0900e3;

    public static final int authsdk_login_view=0x7f0900e4;

    public static final int authsdk_logorl_view=0x7f0900e5;

    public static final int authsdk_nologobg_view=0x7f0900e6;

    public static final int authsdk_number_view=0x7f0900e7;

    public static final int authsdk_progressBar=0x7f0900e8;

    public static final int authsdk_protocol_view=0x7f0900e9;

    public static final int authsdk_switch_view=0x7f0900ea;

    public static final int authsdk_title_rl=0x7f0900eb;

    public static final int authsdk_title_tv=0x7f0900ec;

    public static final int authsdk_title_view=0x7f0900ed;

    public static final int authsdk_webview=0x7f0900ee;

    public static final int auto=0x7f0900ef;

    public static final int autoComplete=0x7f0900f0;

    public static final int autoCompleteToEnd=0x7f0900f1;

    public static final int autoCompleteToStart=0x7f0900f2;

    public static final int avatar=0x7f0900f3;

    public static final int back=0x7f0900f4;

    public static final int backLayout=0x7f0900f5;

    public static final int back_layout_imageView=0x7f0900f6;

    public static final int barrier=0x7f0900f7;

    public static final int barrierBottomLine=0x7f0900f8;

    public static final int barrierLeft=0x7f0900f9;

    public static final int barrierLikes=0x7f0900fa;

    public static final int barrierRight=0x7f0900fb;

    public static final int baseBtnDebugOneKeySwitch=0x7f0900fc;

    public static final int baseBtnDebugSwitch=0x7f0900fd;

    public static final int baseLlDebugHostContent=0x7f0900fe;

    public static final int baseToolbarDebug=0x7f0900ff;

    public static final int baseTvDebugHostName=0x7f090100;

    public static final int baseTvDebugHostValue=0x7f090101;

    public static final int baseTvDebugOneKeySwitch=0x7f090102;

    /**
     * base_item_tag_view_id, like other fields whose names end in tag_id or tag, shares the same
     * number space as view IDs. Because the values differ, such an ID used as a setTag key cannot
     * collide with a view ID used as another key on the same view.
     */
    public static final int base_item_tag_view_id=0x7f090103;

    public static final int base_list_layout=0x7f090104;

    public static final int base_play_img=0x7f090105;

    public static final int base_refresh_layout=0x7f090106;

    public static final int base_retry_btn=0x7f090107;

    public static final int base_retry_icon=0x7f090108;

    public static final int base_retry_tv=0x7f090109;

    public static final int base_seek_bar=0x7f09010a;

    public static final int base_state_layout=0x7f09010b;

    public static final int base_status_view_id=0x7f09010c;

    public static final int base_tag_multi_state_view=0x7f09010d;

    public static final int base_tv_current_text=0x7f09010e;

    public static final int base_tv_start_text=0x7f09010f;

    public static final int base_widget_banner_vp=0x7f090110;

    public static final int baseline=0x7f090111;

    public static final int beginning=0x7f090113;

    public static final int bindPhoneConfirmTv=0x7f090114;

    public static final int bindTelephoneAtl=0x7f090115;

    public static final int bindTelephoneTil=0x7f090116;

    /**
     * black (0x7f090117) and white (0x7f0908df) are ID constants, not colour values. Passing one
     * to a colour setter would be read as the colour whose ARGB bits equal that number.
     */
    public static final int black=0x7f090117;

    public static final int blank=0x7f090118;

    public static final int blockPostLine=0x7f090119;

    public static final int blockPostView=0x7f09011a;

    public static final int blocking=0x7f09011b;

    /**
     * The lowercase counterpart of BOTTOM. Which of the two a given layout declares decides which
     * one findViewById must receive.
     */
    public static final int bottom=0x7f09011c;

    public static final int bottomBarrier=0x7f09011d;

    public static final int bottomContent=0x7f09011e;

    public static final int bottomFontSetView=0x7f09011f;

    public static final int bottomLine=0x7f090120;

    public static final int bottomPanel=0x7f090121;

    public static final int bottomPopupContainer=0x7f090122;

    public static final int bottom_container=0x7f090123;

    public static final int bottom_container_bg=0x7f090124;

    public static final int bottom_item_icon_iv=0x7f090125;

    public static final int bottom_item_name_tv=0x7f090126;

    public static final int bottom_line=0x7f090127;

    public static final int bottom_progress=0x7f090128;

    public static final int bottom_sheet=0x7f090129;

    public static final int bottom_toolbar=0x7f09012a;

    public static final int bottom_widget_cancel_btn=0x7f09012b;

    public static final int bottom_widget_gridview=0x7f09012c;

    public static final int bounce=0x7f09012d;

    public static final int boxDialogContentTv=0x7f09012e;

    public static final int boxDialogOkTv=0x7f09012f;

    public static final int boxing_left=0x7f090130;

    public static final int boxing_right=0x7f090131;

    public static final int boxing_tool_view=0x7f090132;

    /**
     * bt_send (0x7f090133), btnSend (0x7f090139) and btn_send (0x7f09013b) are three unrelated
     * IDs. bt_send sorts first since '_' (0x5F) is below 'n' (0x6E), and btnSend precedes btn_send
     * since 'S' (0x53) is below '_'.
     */
    public static final int bt_send=0x7f090133;

    public static final int btnAgreeRelation=0x7f090134;

    public static final int btnComplete=0x7f090135;

    public static final int btnJump=0x7f090136;

    public static final int btnOpenPermission=0x7f090137;

    public static final int btnSelect=0x7f090138;

    public static final int btnSend=0x7f090139;

    public static final int btn_back=0x7f09013a;

    public static final int btn_send=0x7f09013b;

    public static final int bulletinCl=0x7f09013c;

    public static final int button=0x7f09013d;

    public static final int buttonPanel=0x7f09013e;

    public static final int button_apply=0x7f09013f;

    public static final int button_back=0x7f090140;

    public static final int button_preview=0x7f090141;

    public static final int camera_img=0x7f090142;

    public static final int camera_layout=0x7f090143;

    public static final int cancel_action=0x7f090144;

    public static final int cancel_button=0x7f090145;

    public static final int cancellationImage=0x7f090146;

    /**
     * card1 to card3 are 0x7f090147 to 0x7f090149, and cardActivityBottomOperation follows at
     * 0x7f09014a because digits sort below letters.
     */
    public static final int card1=0x7f090147;

    public static final int card2=0x7f090148;

    public static final int card3=0x7f090149;

    public static final int cardActivityBottomOperation=0x7f09014a;

    public static final int cardActivityPostTop=0x7f09014b;

    public static final int cardAlbum=0x7f09014c;

    public static final int cardArticle=0x7f09014d;

    public static final int cardBottomOperation=0x7f09014e;

    public static final int cardCommentActivityPostCover=0x7f09014f;

    public static final int cardCommentActivityPostLike=0x7f090150;

    public static final int cardCommentDetailActivityTag=0x7f090151;

    public static final int cardCommentNormalTag=0x7f090152;

    public static final int cardCommentPostLike=0x7f090153;

    public static final int cardGridPhoto=0x7f090155;

    public static final int cardGroupAppEntry=0x7f090157;

    public static final int cardGroupAppEntryItem=0x7f090158;

    public static final int cardHistoryEntry=0x7f090159;

    public static final int cardHomeworkComment=0x7f09015a;

    public static final int cardLikeAndComment=0x7f09015b;

    public static final int cardMedia=0x7f09015c;

    public static final int cardNormalTag=0x7f09015d;

    public static final int cardPostActivityStartMid=0x7f09015e;

    public static final int cardPostImg=0x7f09015f;

    public static final int cardPostLike=0x7f090160;

    public static final int cardPostPublishState=0x7f090161;

    public static final int cardPostTop=0x7f090162;

    public static final int cardReceiveHomeworkMsg=0x7f090163;

    public static final int cardRoot=0x7f090164;

    public static final int cardSendHomeworkMsg=0x7f090165;

    public static final int cardSingleVideo=0x7f090166;

    public static final int cardSuperGroupAppEntry=0x7f090167;

    public static final int cardTopNewFriendNotification=0x7f090168;

    public static final int cardTplVideo=0x7f090169;

    public static final int cbConfirmDialogCheckBox=0x7f09016b;

    public static final int center=0x7f09016c;

    public static final int centerCrop=0x7f09016d;

    public static final int centerInside=0x7f09016e;

    public static final int centerPopupContainer=0x7f09016f;

    public static final int center_container=0x7f090170;

    public static final int center_horizontal=0x7f090171;

    public static final int center_vertical=0x7f090172;

    public static final int chain=0x7f090173;

    public static final int chart_content_userlist_item2_surface_container=0x7f090175;

    public static final int chart_content_userlist_item_screen_layout=0x7f090176;

    public static final int chart_content_userlist_item_surface_container=0x7f090177;

    public static final int chart_content_userlist_item_video_layout=0x7f090178;

    public static final int chart_userlist_item_screen_flip=0x7f090179;

    public static final int chart_userlist_item_show_screen_media_info=0x7f09017a;

    public static final int chart_userlist_item_show_video_media_info=0x7f09017b;

    public static final int chart_userlist_item_video_flip=0x7f09017c;

    public static final int chatSetMsgNoDisturbOnOff=0x7f09017d;

    public static final int chatSetMsgTopOnOff=0x7f09017e;

    public static final int check_view=0x7f09017f;

    public static final int checkbox=0x7f090180;

    public static final int checked=0x7f090181;

    public static final int chevron=0x7f090182;

    /**
     * chip (0x7f090183) comes before chip1 to chip3 (0x7f090184 to 0x7f090186), and chip_group
     * (0x7f090187) comes after them, since digits sort below '_'.
     */
    public static final int chip=0x7f090183;

    public static final int chip1=0x7f090184;

    public static final int chip2=0x7f090185;

    public static final int chip3=0x7f090186;

    public static final int chip_group=0x7f090187;

    public static final int choose_ok_btn=0x7f090188;

    public static final int choose_preview_btn=0x7f090189;

    public static final int chronometer=0x7f09018a;

    public static final int circle_center=0x7f09018b;

    public static final int civBg=0x7f09018c;

    public static final int civTask1=0x7f09018d;

    public static final int civTask2=0x7f09018e;

    public static final int civ_user_head_portrait=0x7f09018f;

    /**
     * From here the cl-prefixed names run in name order, but the values skip in places, such as
     * 0x7f090190 here and 0x7f090192 next. Do not infer one from another.
     */
    public static final int clActEntrance=0x7f090190;

    public static final int clActivityItemRoot=0x7f090192;

    public static final int clAddBoard=0x7f090193;

    public static final int clBottom=0x7f090195;

    public static final int clCardContent=0x7f090196;

    public static final int clComment=0x7f090197;

    public static final int clCommentAndLike=0x7f090198;

    public static final int clContainerMsg=0x7f090199;

    public static final int clContent=0x7f09019a;

    public static final int clDesc=0x7f09019b;

    public static final int clDialogBody=0x7f09019c;

    public static final int clDrag=0x7f09019d;

    public static final int clEdit=0x7f09019e;

    public static final int clEditPart=0x7f09019f;

    public static final int clEditingRoot=0x7f0901a1;

    public static final int clForward=0x7f0901a2;

    public static final int clFriendApplies=0x7f0901a3;

    public static final int clGroupItemRoot=0x7f0901a4;

    public static final int clGroupsLayout=0x7f0901a6;

    public static final int clIMMsgEnter=0x7f0901a7;

    public static final int clInnerParent=0x7f0901a8;

    public static final int clInput=0x7f0901a9;

    public static final int clItemRoot=0x7f0901ac;

    public static final int clModifyAvatar=0x7f0901af;

    public static final int clModifyNick=0x7f0901b0;

    public static final int clMyMgr=0x7f0901b1;

    public static final int clOItemRoot=0x7f0901b2;

    public static final int clPostPart=0x7f0901b3;

    public static final int clPushTips=0x7f0901b4;

    public static final int clQRCodeMain=0x7f0901b5;

    public static final int clQuickEnter=0x7f0901b6;

    public static final int clRoot=0x7f0901b7;

    public static final int clRootView=0x7f0901b8;

    public static final int clSearch=0x7f0901b9;

    public static final int clSearchParent=0x7f0901ba;

    public static final int clSettingsPart=0x7f0901bb;

    public static final int clSuperGroups=0x7f0901bc;

    public static final int clTopPart=0x7f0901bd;

    public static final int clWrapper=0x7f0901be;

    public static final int clamp=0x7f0901bf;

    public static final int clear_text=0x7f0901c0;

    public static final int clip_horizontal=0x7f0901c1;

    public static final int clip_vertical=0x7f0901c2;

    public static final int clockwise=0x7f0901c3;

    /**
     * close (0x7f0901c4) is distinct from ivClose, iv_close, ivCloseDialog and push_pure_close
     * further down. Each is a separate lookup key.
     */
    public static final int close=0x7f0901c4;

    public static final int coOwnGroupRvList=0x7f0901c5;

    public static final int co_own_group_list_titleLy=0x7f0901c6;

    public static final int collapseActionView=0x7f0901c7;

    public static final int commentCardMedia=0x7f0901c8;

    public static final int commentDetailRvList=0x7f0901c9;

    public static final int commentInputRel=0x7f0901ca;

    public static final int commentIvHead=0x7f0901cb;

    public static final int commentIvOperation=0x7f0901cc;

    public static final int commentReplayIvHead=0x7f0901cd;

    public static final int commentReplayIvOperation=0x7f0901ce;

    public static final int commentReplayTvContent=0x7f0901cf;

    public static final int commentReplayTvName=0x7f0901d0;

    public static final int commentReplayTvReplay=0x7f0901d1;

    public static final int commentRvDetailList=0x7f0901d2;

    public static final int commentTvContent=0x7f0901d3;

    public static final int commentTvName=0x7f0901d4;

    public static final int commentTvNone=0x7f0901d5;

    public static final int commentTvPostNoneIv=0x7f0901d6;

    public static final int commentTvPostText=0x7f0901d7;

    public static final int commentTvPostTime=0x7f0901d8;

    public static final int commentTvReplay=0x7f0901d9;

    public static final int commentTvReplayName=0x7f0901da;

    public static final int commentTvReply=0x7f0901db;

    public static final int commentTvTime=0x7f0901dc;

    public static final int commentTvTitle=0x7f0901dd;

    public static final int commentTvWrite=0x7f0901de;

    public static final int commentTwoCL=0x7f0901df;

    public static final int comment_bottomLin=0x7f0901e0;

    public static final int comment_detail_titleLy=0x7f0901e1;

    public static final int comment_dialog_root=0x7f0901e2;

    public static final int comment_inputdlg_view=0x7f0901e3;

    public static final int comment_out_favor=0x7f0901e4;

    public static final int comment_out_favor_count=0x7f0901e5;

    public static final int commonGalleryFlBackground=0x7f0901e6;

    public static final int commonGalleryToolbar=0x7f0901e7;

    public static final int common_container_id=0x7f0901e8;

    /**
     * common_glide_item_tag_id (0x7f0901e9) and cut_glide_item_tag_id (0x7f090233) are different
     * keys. A value stored under one with setTag is not returned by getTag with the other.
     */
    public static final int common_glide_item_tag_id=0x7f0901e9;

    public static final int common_toolbar=0x7f0901ea;

    public static final int common_wb_pb=0x7f0901eb;

    public static final int complete_container=0x7f0901ec;

    public static final int confirm_button=0x7f0901ed;

    /**
     * container is a bare name at 0x7f0901ee. The many container-prefixed names that follow are
     * separate IDs, and a shared prefix implies no parent-child link between their views.
     */
    public static final int container=0x7f0901ee;

    public static final int containerAccept=0x7f0901ef;

    public static final int containerActivityTag=0x7f0901f0;

    public static final int containerAddFriend=0x7f0901f1;

    public static final int containerAllMembers=0x7f0901f2;

    public static final int containerBlockPostView=0x7f0901f4;

    public static final int containerBottom=0x7f0901f5;

    public static final int containerCenter=0x7f0901f6;

    public static final int containerChatBottom=0x7f0901f7;

    public static final int containerClearChatMsg=0x7f0901f8;

    public static final int containerContent=0x7f0901f9;

    public static final int containerCoverBg=0x7f0901fa;

    public static final int containerEt=0x7f0901fb;

    public static final int containerGroupManagerList=0x7f0901fc;

    public static final int containerHead=0x7f0901fd;

    public static final int containerHomework=0x7f0901fe;

    public static final int containerHomeworkPostInfo=0x7f0901ff;

    public static final int containerHomeworkPostMedias=0x7f090200;

    public static final int containerInput=0x7f090201;

    public static final int containerJoinedSubGroupPhotos=0x7f090202;

    public static final int containerLike=0x7f090203;

    public static final int containerMainGroupApp=0x7f090205;

    public static final int containerMemberPhoto=0x7f090206;

    public static final int containerMid=0x7f090207;

    public static final int containerMore=0x7f090208;

    public static final int containerMultiNewFriendAccept=0x7f090209;

    public static final int containerNewFriend=0x7f09020a;

    public static final int containerNoJoinActivity=0x7f09020b;

    public static final int containerNoNewFriend=0x7f09020c;

    public static final int containerOperation=0x7f09020d;

    public static final int containerOwnerAndManager=0x7f09020e;

    public static final int containerPhoto=0x7f09020f;

    public static final int containerPost=0x7f090210;

    public static final int containerPostText=0x7f090211;

    public static final int containerQR=0x7f090212;

    public static final int containerReceiveMsg=0x7f090213;

    public static final int containerRelationshipPhoto=0x7f090214;

    public static final int containerReportChatMsg=0x7f090215;

    public static final int containerSendMsg=0x7f090216;

    public static final int containerSendStatus=0x7f090217;

    public static final int containerShare=0x7f090218;

    public static final int containerSingleNewFriendAccept=0x7f090219;

    public static final int containerSv=0x7f09021a;

    public static final int containerTags=0x7f09021b;

    public static final int containerTop=0x7f09021c;

    public static final int containerTopNewFriend=0x7f09021d;

    public static final int containerTopTitle=0x7f09021e;

    public static final int containerVideoView=0x7f09021f;

    public static final int container_nav_bar_title_tv=0x7f090220;

    public static final int container_top=0x7f090221;

    /**
     * content (0x7f090222) is an app ID. It is not the platform's android.R.id.content, whose top
     * byte is 0x01, so the two never compare equal.
     */
    public static final int content=0x7f090222;

    public static final int contentPanel=0x7f090223;

    public static final int contentTv=0x7f090224;

    public static final int content_layout=0x7f090225;

    public static final int contiguous=0x7f090226;

    public static final int controls_shadow=0x7f090227;

    public static final int controls_wrapper=0x7f090228;

    public static final int coordinator=0x7f090229;

    public static final int cos=0x7f09022a;

    public static final int counterclockwise=0x7f09022b;

    public static final int createTvCreate=0x7f09022c;

    public static final int createTvDes=0x7f09022d;

    public static final int createTvTitle=0x7f09022e;

    public static final int curr_time=0x7f09022f;

    public static final int custom=0x7f090230;

    public static final int customPanel=0x7f090231;

    public static final int cut=0x7f090232;

    public static final int cut_glide_item_tag_id=0x7f090233;

    public static final int cvCard=0x7f090234;

    public static final int cyMedias=0x7f090236;

    public static final int cyPostType=0x7f090237;

    public static final int cyPureTextContent=0x7f090238;

    public static final int cyUserAvatar=0x7f090239;

    public static final int data=0x7f09023a;

    /**
     * dataBinding (0x7f09023b) follows data (0x7f09023a) because a shorter prefix sorts before any
     * longer name that extends it.
     */
    public static final int dataBinding=0x7f09023b;

    public static final int date_picker_actions=0x7f09023c;

    public static final int dblDialogBottom=0x7f09023d;

    public static final int dblListDialogBottom=0x7f09023e;

    public static final int debugLoginModelBtn=0x7f09023f;

    public static final int debugSwtichModelBtn=0x7f090240;

    public static final int decelerate=0x7f090241;

    public static final int decelerateAndComplete=0x7f090242;

    public static final int decor_content_parent=0x7f090243;

    public static final int decorationLineView=0x7f090244;

    public static final int default_activity_button=0x7f090245;

    public static final int deltaRelative=0x7f090246;

    public static final int desCLayDemo=0x7f090247;

    public static final int desIvAvatar=0x7f090248;

    public static final int desTvUser=0x7f090249;

    public static final int design_bottom_sheet=0x7f09024a;

    public static final int design_menu_item_action_area=0x7f09024b;

    public static final int design_menu_item_action_area_stub=0x7f09024c;

    public static final int design_menu_item_text=0x7f09024d;

    public static final int design_navigation_view=0x7f09024e;

    public static final int detail_titleLy=0x7f09024f;

    public static final int dialogBannelClose=0x7f090250;

    public static final int dialogBannelIv=0x7f090251;

    public static final int dialogBottomRvList=0x7f090252;

    public static final int dialogBottomSheetGroupDivider=0x7f090253;

    public static final int dialogBottomSheetGroupRv=0x7f090254;

    public static final int dialogBottomSheetGroupTitle=0x7f090255;

    public static final int dialogBottomSheetTvBottomAction=0x7f090256;

    public static final int dialogBottomSheetTvItem=0x7f090257;

    public static final int dialogBottomSheetTvItemSelection=0x7f090258;

    public static final int dialogBottomSheetTvTitle=0x7f090259;

    public static final int dialogBottomSheetVDivider=0x7f09025a;

    public static final int dialogCommentRelRoot=0x7f09025b;

    public static final int dialogCommentTvMessage=0x7f09025c;

    public static final int dialogContent=0x7f09025d;

    public static final int dialogContentRoot=0x7f09025e;

    public static final int dialogDesTvCancel=0x7f09025f;

    public static final int dialogDesTvChange=0x7f090260;

    public static final int dialogDesTvDes=0x7f090261;

    public static final int dialogDesTvId=0x7f090262;

    public static final int dialogDesTvOk=0x7f090263;

    public static final int dialogDesTvTitle=0x7f090264;

    public static final int dialogExitFailedTvDes=0x7f090265;

    public static final int dialogExitFailedTvOk=0x7f090266;

    public static final int dialogExitTvCancel=0x7f090267;

    public static final int dialogExitTvDes=0x7f090268;

    public static final int dialogExitTvOk=0x7f090269;

    public static final int dialogImageItemRvList=0x7f09026a;

    public static final int dialogImageItemTvPlace=0x7f09026b;

    public static final int dialogImageLocationIvClose=0x7f09026c;

    public static final int dialogImageLocationRvList=0x7f09026d;

    public static final int dialogImageLocationTvTitle=0x7f09026e;

    public static final int dialogInviteTvCancel=0x7f09026f;

    public static final int dialogInviteTvTitle=0x7f090270;

    public static final int dialogItemDivider1=0x7f090271;

    public static final int dialogItemDivider2=0x7f090272;

    public static final int dialogListItemCb=0x7f090273;

    public static final int dialogListItemTv=0x7f090274;

    public static final int dialogMoreItemTvBottomAction=0x7f090275;

    public static final int dialogMoreItemTvContent=0x7f090276;

    public static final int dialogMoreItemTvItem1=0x7f090277;

    public static final int dialogMoreItemTvItem2=0x7f090278;

    public static final int dialogMoreItemTvTitle=0x7f090279;

    public static final int dialogRoot=0x7f09027a;

    public static final int dialogSelectedIv=0x7f09027b;

    public static final int dialogTipsTvMessage=0x7f09027c;

    public static final int dialogTvAgree=0x7f09027d;

    public static final int dialogTvInvite=0x7f09027e;

    public static final int dialogTvItemNum=0x7f09027f;

    public static final int dialogTvNoAgree=0x7f090280;

    public static final int dialogTvOk=0x7f090281;

    public static final int dialogTvQRCodeInvite=0x7f090282;

    public static final int dialogUpgradePb=0x7f090283;

    public static final int dialogUpgradeTv=0x7f090284;

    public static final int dialog_address_rv_content=0x7f090285;

    public static final int dialog_address_tbl_tab=0x7f090286;

    public static final int dialog_address_tv_province=0x7f090287;

    public static final int dialog_address_tv_title=0x7f090288;

    public static final int dialog_button=0x7f090289;

    public static final int dialog_iv_result=0x7f09028a;

    public static final int dialog_result_tv_des=0x7f09028b;

    public static final int dialog_toast_message=0x7f09028c;

    public static final int dialog_top_rel=0x7f09028d;

    public static final int disableHome=0x7f090290;

    public static final int disjoint=0x7f090293;

    public static final int disposable=0x7f090294;

    public static final int divideView=0x7f090295;

    public static final int down=0x7f090296;

    public static final int dragDown=0x7f090297;

    public static final int dragEnd=0x7f090298;

    public static final int dragLeft=0x7f090299;

    public static final int dragPager=0x7f09029a;

    public static final int dragRight=0x7f09029b;

    public static final int dragStart=0x7f09029c;

    public static final int dragUp=0x7f09029d;

    public static final int drawerContentContainer=0x7f09029e;

    public static final int drawerLayout=0x7f09029f;

    public static final int dropdown_menu=0x7f0902a0;

    public static final int easeIn=0x7f0902a1;

    public static final int easeInOut=0x7f0902a2;

    public static final int easeOut=0x7f0902a3;

    public static final int easy_alert_dialog_layout=0x7f0902a4;

    public static final int edit_query=0x7f0902a5;

    public static final int elastic=0x7f0902a6;

    /**
     * empty (0x7f0902a7), emptyView (0x7f0902b1) and empty_view (0x7f0902b5) are three separate
     * IDs. Showing or hiding a view looked up by one leaves views tagged with the others
     * untouched.
     */
    public static final int empty=0x7f0902a7;

    public static final int emptyApplicationList=0x7f0902a8;

    public static final int emptyBulletin=0x7f0902a9;

    public static final int emptyChatList=0x7f0902aa;

    public static final int emptyContentTv=0x7f0902ab;

    public static final int emptyFollowerList=0x7f0902ac;

    public static final int emptyFriendList=0x7f0902ad;

    public static final int emptyGuideIv=0x7f0902ae;

    public static final int emptyImageView=0x7f0902af;

    public static final int emptyLineView=0x7f0902b0;

    public static final int emptyView=0x7f0902b1;

    public static final int emptyViewNoFriend=0x7f0902b2;

    public static final int emptyViewNoHomework=0x7f0902b3;

    public static final int empty_txt=0x7f0902b4;

    public static final int empty_view=0x7f0902b5;

    public static final int empty_view_button=0x7f0902b6;

    public static final int empty_view_content=0x7f0902b7;

    public static final int empty_view_detail=0x7f0902b8;

    public static final int empty_view_loading=0x7f0902b9;

    public static final int empty_view_title=0x7f0902ba;

    public static final int enable_service_text=0x7f0902bb;

    /**
     * end (0x7f0902bc) and the uppercase TOP_END or BOTTOM_END near the top of the list are
     * unrelated numbers. Only exact names match.
     */
    public static final int end=0x7f0902bc;

    public static final int endToStart=0x7f0902bd;

    public static final int end_padder=0x7f0902be;

    public static final int enterAlways=0x7f0902bf;

    public static final int enterAlwaysCollapsed=0x7f0902c0;

    public static final int error=0x7f0902c1;

    public static final int etActivityTitle=0x7f0902c2;

    public static final int etContent=0x7f0902c3;

    public static final int etCreateTagName=0x7f0902c4;

    public static final int etDesc=0x7f0902c5;

    public static final int etEdit=0x7f0902c6;

    public static final int etIMRemake=0x7f0902c8;

    public static final int etInputCount=0x7f0902c9;

    public static final int etInputMsg=0x7f0902ca;

    public static final int etNickName=0x7f0902cb;

    public static final int etSearch=0x7f0902cc;

    public static final int etSendContent=0x7f0902cd;

    public static final int etSubtitle=0x7f0902ce;

    public static final int et_input=0x7f0902d0;

    public static final int et_message_input=0x7f0902d1;

    public static final int etvComment=0x7f0902d2;

    public static final int etvCommentOperator=0x7f0902d3;

    public static final int exitUntilCollapsed=0x7f0902d4;

    public static final int expand_activities_button=0x7f0902d5;

    public static final int expanded_menu=0x7f0902d6;

    public static final int fade=0x7f0902d7;

    public static final int feedActivityTag=0x7f0902d8;

    public static final int feedAtl=0x7f0902d9;

    public static final int feedBottomOperation=0x7f0902da;

    public static final int feedCard=0x7f0902db;

    public static final int feedEmptyView=0x7f0902dc;

    public static final int feedFlAllGroup=0x7f0902dd;

    public static final int feedInviteView=0x7f0902de;

    public static final int feedIvActivityBg=0x7f0902df;

    public static final int feedIvAllGroup=0x7f0902e0;

    public static final int feedIvAvatar=0x7f0902e1;

    public static final int feedIvAvatarRole=0x7f0902e2;

    public static final int feedIvBg=0x7f0902e3;

    public static final int feedIvOperation=0x7f0902e4;

    public static final int feedIvPostLocation=0x7f0902e5;

    public static final int feedIvTop=0x7f0902e6;

    public static final int feedLlLoading=0x7f0902e7;

    public static final int feedLlPostLocation=0x7f0902e8;

    public static final int feedLlRetry=0x7f0902e9;

    public static final int feedRclGroup=0x7f0902ea;

    public static final int feedRvList=0x7f0902eb;

    public static final int feedTagsGroup=0x7f0902ec;

    public static final int feedTagsMore=0x7f0902ed;

    public static final int feedTagsTab=0x7f0902ee;

    public static final int feedTvActivityDesc=0x7f0902ef;

    public static final int feedTvActivityEnd=0x7f0902f0;

    public static final int feedTvActivityEngage=0x7f0902f1;

    public static final int feedTvActivityName=0x7f0902f2;

    public static final int feedTvActivityTitle=0x7f0902f3;

    public static final int feedTvAllGroup=0x7f0902f4;

    public static final int feedTvAllGroupMore=0x7f0902f5;

    public static final int feedTvCheckAllComment=0x7f0902f6;

    public static final int feedTvGroupDes=0x7f0902f7;

    public static final int feedTvGroupName=0x7f0902f8;

    public static final int feedTvNew=0x7f0902f9;

    public static final int feedTvPostLocation=0x7f0902fa;

    public static final int feedTvPostText=0x7f0902fb;

    public static final int feedTvRetry=0x7f0902fc;

    public static final int feedTvUnsupportedEvent=0x7f0902fd;

    public static final int feedTvUpgrade=0x7f0902fe;

    public static final int feedTvUser=0x7f0902ff;

    public static final int feedUnreadNum=0x7f090300;

    public static final int fill=0x7f090301;

    public static final int fillView=0x7f090302;

    public static final int fill_horizontal=0x7f090303;

    public static final int fill_vertical=0x7f090304;

    public static final int filled=0x7f090305;

    public static final int finish_txt=0x7f090306;

    public static final int fitBottomStart=0x7f090307;

    public static final int fitCenter=0x7f090308;

    public static final int fitEnd=0x7f090309;

    public static final int fitStart=0x7f09030a;

    /**
     * fitXY is 0x7f09030c while fitStart is 0x7f09030a. The step of two is another spot where
     * neighbours are not one apart.
     */
    public static final int fitXY=0x7f09030c;

    public static final int fixed=0x7f09030d;

    public static final int fl=0x7f09030e;

    public static final int flCardReferenceTop=0x7f09030f;

    public static final int flContainerDel=0x7f090310;

    public static final int flLevelDialogFunctionsRoot=0x7f090311;

    public static final int flMainContainer=0x7f090312;

    public static final int flbottom=0x7f090313;

    public static final int flip=0x7f090314;

    public static final int float_window_full_root=0x7f090315;

    public static final int floating=0x7f090316;

    public static final int focusCrop=0x7f090317;

    public static final int forever=0x7f090318;

    public static final int forwardGroupDes=0x7f090319;

    public static final int forwardGroupIv=0x7f09031a;

    public static final int forwardGroupStickTop=0x7f09031b;

    public static final int forwardLayout=0x7f09031c;

    public static final int fragment_container_view_tag=0x7f09031d;

    public static final int fullscreen=0x7f09031e;

    public static final int fullscreen_floatwindow_lockscreen_tv=0x7f09031f;

    public static final int galleryImage=0x7f090320;

    public static final int galleryThubmImage=0x7f090321;

    public static final int getVerificationCodeTv=0x7f090322;

    public static final int ghost_view=0x7f090323;

    public static final int ghost_view_holder=0x7f090324;

    public static final int gif=0x7f090325;

    public static final int glide_custom_view_target_tag=0x7f090326;

    /**
     * gone is a resource ID, not the View.GONE visibility flag (8). The same goes for invisible
     * and visible further down versus View.INVISIBLE (4) and View.VISIBLE (0). Passing R$id.gone
     * to setVisibility would not hide a view.
     */
    public static final int gone=0x7f090327;

    public static final int groupApplyItemRoot=0x7f09032a;

    public static final int groupApplyIv=0x7f09032b;

    public static final int groupApplyIvBg=0x7f09032c;

    public static final int groupApplyLinApply=0x7f09032d;

    public static final int groupApplyMyRvList=0x7f09032e;

    public static final int groupApplyMyTvCount=0x7f09032f;

    public static final int groupApplyMyTvLimit=0x7f090330;

    public static final int groupApplyMyTvNoGroup=0x7f090331;

    public static final int groupApplyMyTvNum=0x7f090332;

    public static final int groupApplyRelationshipRvList=0x7f090333;

    public static final int groupApplyTvAgree=0x7f090334;

    public static final int groupApplyTvName=0x7f090335;

    public static final int groupApplyTvNotice=0x7f090336;

    public static final int groupApplyTvReason=0x7f090337;

    public static final int groupApplyTvTime=0x7f090338;

    public static final int groupAtl=0x7f090339;

    public static final int groupAvatar=0x7f09033a;

    public static final int groupContent=0x7f09033b;

    public static final int groupCreateAppNavBar=0x7f09033c;

    public static final int groupCreateBtn=0x7f09033d;

    public static final int groupCreateEtInput=0x7f09033e;

    public static final int groupCreateTvWarm=0x7f09033f;

    public static final int groupEditDesTvLimit=0x7f090340;

    public static final int groupEditTvCount=0x7f090341;

    public static final int groupFeedEmptyView=0x7f090342;

    public static final int groupFeedIvActivityCover=0x7f090343;

    public static final int groupFeedIvActivityTime=0x7f090344;

    public static final int groupFeedIvActivityTitle=0x7f090345;

    public static final int groupFeedRvList=0x7f090346;

    public static final int groupFlCustomPhoto=0x7f090347;

    public static final int groupForwardDialogBottomLine=0x7f090348;

    public static final int groupForwardDialogCancel=0x7f090349;

    public static final int groupForwardDialogDescTv=0x7f09034a;

    public static final int groupForwardDialogGroupTv=0x7f09034b;

    public static final int groupForwardDialogNameTv=0x7f09034c;

    public static final int groupForwardDialogOk=0x7f09034d;

    public static final int groupForwardDialogTv=0x7f09034e;

    public static final int groupFrameBottom=0x7f09034f;

    public static final int groupHomeIvBack=0x7f090350;

    public static final int groupHomeIvGif=0x7f090351;

    public static final int groupHomeIvSet=0x7f090352;

    public static final int groupHomeIvSet1=0x7f090353;

    public static final int groupIvCustomPhoto=0x7f090354;

    public static final int groupIvDeleteCustomPhoto=0x7f090355;

    public static final int groupIvMain=0x7f090356;

    public static final int groupIvMine=0x7f090357;

    public static final int groupIvPublish=0x7f090358;

    public static final int groupIvUser1=0x7f090359;

    public static final int groupIvUser2=0x7f09035a;

    public static final int groupIvUser3=0x7f09035b;

    public static final int groupLinBottom=0x7f09035c;

    public static final int groupMessageTopIv=0x7f09035d;

    public static final int groupRelationshipApplyIv=0x7f09035e;

    public static final int groupRelationshipApplyIvBg=0x7f09035f;

    public static final int groupRelationshipApplyTvAgree=0x7f090360;

    public static final int groupRelationshipApplyTvCount=0x7f090361;

    public static final int groupRelationshipApplyTvName=0x7f090362;

    public static final int groupRelationshipApplyTvTime=0x7f090363;

    public static final int groupRelationshipConfirm=0x7f090364;

    public static final int groupRelationshipTvNoApply=0x7f090365;

    public static final int groupRvBuiltInPhotos=0x7f090366;

    public static final int groupSeAttentionLine=0x7f090367;

    public static final int groupSetCover=0x7f090368;

    public static final int groupSetFeedShowNumOnOff=0x7f090369;

    public static final int groupSetFeedShowNumOnOffLine=0x7f09036a;

    public static final int groupSetFeedShowNumOper=0x7f09036b;

    public static final int groupSetFeedShowNumSetting=0x7f09036c;

    public static final int groupSetInviteOnOff=0x7f09036d;

    public static final int groupSetLinAttention=0x7f09036e;

    public static final int groupSetLinDes=0x7f09036f;

    public static final int groupSetLinGroupRelationship=0x7f090370;

    public static final int groupSetLinGroupRelationshipLine=0x7f090371;

    public static final int groupSetLinManger=0x7f090372;

    public static final int groupSetLinMangerLine=0x7f090373;

    public static final int groupSetLinMember=0x7f090374;

    public static final int groupSetLinName=0x7f090375;

    public static final int groupSetLinOnOff=0x7f090376;

    public static final int groupSetLinQRCode=0x7f090377;

    public static final int groupSetLinRelationship=0x7f090378;

    public static final int groupSetLinRelationshipLine=0x7f090379;

    public static final int groupSetTopOnOff=0x7f09037a;

    public static final int groupSetTopOnOffLine=0x7f09037b;

    public static final int groupSetTvAttention=0x7f09037c;

    public static final int groupSetTvAttentionNum=0x7f09037d;

    public static final int groupSetTvRelationship=0x7f09037e;

    public static final int groupSetUser=0x7f09037f;

    public static final int groupSetUserNum=0x7f090380;

    public static final int groupSuperActivityCard=0x7f090381;

    public static final int groupTagManager=0x7f090382;

    public static final int groupTagManagerLine=0x7f090383;

    public static final int groupTopIvBg=0x7f090384;

    public static final int groupTopRel=0x7f090385;

    public static final int groupTvApplyNum=0x7f090386;

    public static final int groupTvBuiltInPhoto=0x7f090387;

    public static final int groupTvCustomPhoto=0x7f090388;

    public static final int groupTvDemo=0x7f090389;

    public static final int groupTvExit=0x7f09038a;

    public static final int groupTvInvite=0x7f09038b;

    public static final int groupTvName=0x7f09038c;

    public static final int groupTvQRCode=0x7f09038d;

    public static final int groupTypeOKBtn=0x7f09038e;

    public static final int groupTypeTv=0x7f09038f;

    public static final int groupUserRel=0x7f090390;

    public static final int group_apply_my_titleLy=0x7f090391;

    public static final int group_apply_relationship_titleLy=0x7f090392;

    public static final int group_cover_set_titleLy=0x7f090393;

    public static final int group_create_titleLy=0x7f090394;

    public static final int group_divider=0x7f090395;

    public static final int group_edit_des=0x7f090396;

    public static final int group_edit_des_titleLy=0x7f090397;

    public static final int group_edit_lin_des=0x7f090398;

    public static final int group_edit_lin_input=0x7f090399;

    public static final int group_edit_name=0x7f09039a;

    public static final int group_edit_titleLy=0x7f09039b;

    public static final int group_have_join_mic=0x7f09039c;

    public static final int group_home_titleLy=0x7f09039d;

    public static final int group_list_item_accessoryView=0x7f09039e;

    public static final int group_list_item_detailTextView=0x7f09039f;

    public static final int group_list_item_holder_after_title=0x7f0903a0;

    public static final int group_list_item_holder_before_accessory=0x7f0903a1;

    public static final int group_list_item_imageView=0x7f0903a2;

    public static final int group_list_item_textView=0x7f0903a3;

    public static final int group_list_item_tips_dot=0x7f0903a4;

    public static final int group_list_item_tips_new=0x7f0903a5;

    public static final int group_list_section_header_textView=0x7f0903a6;

    public static final int group_no_join_mic=0x7f0903a7;

    public static final int group_set_titleLy=0x7f0903a8;

    public static final int groupdesTvChange=0x7f0903a9;

    /**
     * guideStateView (0x7f0903ac) and guideStateView2 (0x7f0903ad) are consecutive, but the next
     * field guide_iv jumps to 0x7f0903b6, nine entries later.
     */
    public static final int guideStateView=0x7f0903ac;

    public static final int guideStateView2=0x7f0903ad;

    public static final int guide_iv=0x7f0903b6;

    public static final int guideline=0x7f0903b7;

    public static final int h_w=0x7f0903b8;

    public static final int header_title=0x7f0903b9;

    public static final int hint=0x7f0903bb;

    public static final int holder=0x7f0903bc;

    /**
     * home (0x7f0903bd) is an app ID. It does not equal android.R.id.home, which sits in the
     * framework's 0x01 package, so code that handles that framework ID does not match this one.
     */
    public static final int home=0x7f0903bd;

    public static final int homeAsUp=0x7f0903be;

    public static final int homeItemBadge=0x7f0903bf;

    public static final int home_top_view=0x7f0903c0;

    public static final int homeworkTvText=0x7f0903c1;

    public static final int honorRequest=0x7f0903c2;

    public static final int horizontal=0x7f0903c3;

    public static final int icon=0x7f0903c4;

    public static final int icon_frame=0x7f0903c5;

    public static final int icon_group=0x7f0903c6;

    public static final int idTil=0x7f0903c7;

    public static final int id_view_other=0x7f0903c8;

    public static final int id_view_position=0x7f0903c9;

    public static final int id_view_tag=0x7f0903ca;

    public static final int ifRoom=0x7f0903cb;

    public static final int ignore=0x7f0903cc;

    public static final int ignoreRequest=0x7f0903cd;

    public static final int imGroupInfoCard=0x7f0903ce;

    public static final int image=0x7f0903cf;

    public static final int imageIvPostLocation=0x7f0903d0;

    public static final int image_items_ok=0x7f0903d1;

    public static final int image_layout=0x7f0903d2;

    public static final int image_view=0x7f0903d3;

    public static final int image_view_crop=0x7f0903d4;

    public static final int image_view_logo=0x7f0903d5;

    public static final int image_view_state_aspect_ratio=0x7f0903d6;

    public static final int image_view_state_rotate=0x7f0903d7;

    public static final int image_view_state_scale=0x7f0903d8;

    public static final int immersion_fits_layout_overlap=0x7f0903d9;

    public static final int immersion_navigation_bar_view=0x7f0903da;

    public static final int immersion_status_bar_view=0x7f0903db;

    public static final int incompressible=0x7f0903dc;

    public static final int indicator=0x7f0903dd;

    public static final int info=0x7f0903de;

    /**
     * invisible, like gone and visible, is only an identifier. Its number 0x7f0903df means nothing
     * as a visibility state.
     */
    public static final int invisible=0x7f0903df;

    public static final int inward=0x7f0903e0;

    public static final int italic=0x7f0903e1;

    public static final int itemPhoneRegionLineView=0x7f0903e6;

    public static final int itemPhoneRegionNumberTv=0x7f0903e7;

    public static final int itemPhoneRegionTitleTv=0x7f0903e8;

    public static final int item_choose_layout=0x7f0903e9;

    public static final int item_contact_swipe_root=0x7f0903ea;

    public static final int item_contact_title=0x7f0903eb;

    public static final int item_touch_helper_previous_elevation=0x7f0903ec;

    public static final int ivActEntrance=0x7f0903ee;

    public static final int ivActivityAvatar=0x7f0903f0;

    public static final int ivActivityBg=0x7f0903f1;

    public static final int ivActivityPostTopRightMore=0x7f0903f2;

    public static final int ivActivityStartBg=0x7f0903f3;

    public static final int ivAddBg=0x7f0903f4;

    public static final int ivAddItem=0x7f0903f5;

    public static final int ivAllMembersRightIcon=0x7f0903fc;

    public static final int ivArrow=0x7f0903fd;

    public static final int ivArrow1=0x7f0903fe;

    public static final int ivArrow2=0x7f0903ff;

    public static final int ivArrow3=0x7f090400;

    public static final int ivArrowRight=0x7f090401;

    public static final int ivArrowUp=0x7f090402;

    public static final int ivArticleMedia=0x7f090405;

    public static final int ivArticlePic=0x7f090407;

    public static final int ivArticlePlay=0x7f090408;

    public static final int ivAt=0x7f09040a;

    public static final int ivAtBig=0x7f09040b;

    public static final int ivAttentionRightArrow=0x7f09040c;

    public static final int ivAudio=0x7f09040d;

    /**
     * ivAvatar (0x7f09040e) is separate from avatar, desIvAvatar, feedIvAvatar and the other names
     * ending in Avatar. Each needs its own findViewById call.
     */
    public static final int ivAvatar=0x7f09040e;

    public static final int ivAvatarRole=0x7f09040f;

    public static final int ivBack=0x7f090410;

    public static final int ivBg=0x7f090411;

    public static final int ivBgIcon=0x7f090412;

    public static final int ivCardAlbumCover=0x7f090414;

    public static final int ivCardAlbumCoverMask=0x7f090415;

    public static final int ivCardAlbumPlay=0x7f090416;

    public static final int ivCardIcon=0x7f090417;

    public static final int ivCardReferenceCover=0x7f090418;

    public static final int ivCardReferencePlay=0x7f090419;

    public static final int ivCardRemove=0x7f09041a;

    public static final int ivCardVideoCover=0x7f09041b;

    public static final int ivCardVideoCoverClick=0x7f09041c;

    public static final int ivChange=0x7f09041d;

    public static final int ivChatReceiveAvatar=0x7f09041e;

    public static final int ivChatReceiveHomeworkAvatar=0x7f09041f;

    public static final int ivChatReceiveHomeworkTime=0x7f090420;

    public static final int ivChatReceiveTime=0x7f090421;

    public static final int ivChatSendAvatar=0x7f090422;

    public static final int ivChatSendHomeworkAvatar=0x7f090423;

    public static final int ivChatSendHomeworkTime=0x7f090424;

    public static final int ivChatSendTime=0x7f090425;

    public static final int ivChatSystem=0x7f090426;

    /**
     * ivClose (0x7f090427) and ivCloseDialog (0x7f090428) are consecutive. iv_close is far away at
     * 0x7f0904ad because '_' sorts above the capital letters.
     */
    public static final int ivClose=0x7f090427;

    public static final int ivCloseDialog=0x7f090428;

    public static final int ivCmtAudio=0x7f090429;

    public static final int ivCover=0x7f09042a;

    public static final int ivDel=0x7f09042b;

    public static final int ivDelete=0x7f09042c;

    public static final int ivEditBulletin=0x7f09042d;

    public static final int ivEntryIcon=0x7f09042e;

    public static final int ivEntryName=0x7f09042f;

    public static final int ivErrorSwitchPlayerBg=0x7f090430;

    public static final int ivFrame=0x7f090431;

    public static final int ivGroupAvatar=0x7f090432;

    public static final int ivGroupIcon=0x7f090433;

    public static final int ivGroupOwner=0x7f090434;

    public static final int ivGroupUser=0x7f090435;

    public static final int ivHead=0x7f090436;

    public static final int ivHomeworkArticlePostContent=0x7f090438;

    public static final int ivHomeworkArticlePostCover=0x7f090439;

    public static final int ivHomeworkArticlePostTitle=0x7f09043a;

    public static final int ivHomeworkArticlePostTitle2=0x7f09043b;

    public static final int ivHomeworkBottomTip=0x7f09043c;

    public static final int ivHomeworkPhotoPostImg1=0x7f09043d;

    public static final int ivHomeworkPhotoPostImg2=0x7f09043e;

    public static final int ivHomeworkPhotoPostImg3=0x7f09043f;

    public static final int ivHomeworkStudentAvatar=0x7f090440;

    public static final int ivHomeworkStudentNick=0x7f090441;

    public static final int ivHomeworkVideoPostCover=0x7f090442;

    public static final int ivHomeworkVideoPostTitle=0x7f090443;

    public static final int ivIMAcceptFriendAvatar=0x7f090444;

    public static final int ivIMApplicationFriendAvatar=0x7f090445;

    public static final int ivIMCardAvatar=0x7f090446;

    public static final int ivIMFriendAvatar=0x7f090447;

    public static final int ivIMFriendListAvatar=0x7f090448;

    public static final int ivIMG=0x7f090449;

    public static final int ivIMNewFriendAvatar=0x7f09044a;

    public static final int ivIconPost=0x7f09044b;

    public static final int ivIconSettings=0x7f09044c;

    public static final int ivImgVideo=0x7f09044d;

    public static final int ivJumpHome=0x7f09044e;

    public static final int ivLauncherScreenImg=0x7f090450;

    public static final int ivLikeGif=0x7f090451;

    public static final int ivLikeUser1=0x7f090452;

    public static final int ivLikeUser2=0x7f090453;

    public static final int ivLikeUser3=0x7f090454;

    public static final int ivLikeUser4=0x7f090455;

    public static final int ivLogin=0x7f090456;

    public static final int ivLogo=0x7f090457;

    public static final int ivMarks=0x7f090458;

    public static final int ivMeBg=0x7f090459;

    public static final int ivMemberRight=0x7f09045b;

    public static final int ivMemberRightArrow=0x7f09045c;

    public static final int ivMixPublish=0x7f09045d;

    public static final int ivMore=0x7f09045f;

    public static final int ivMoreLikes=0x7f090460;

    public static final int ivMsgNoDisturb=0x7f090461;

    public static final int ivOAvatar=0x7f090462;

    public static final int ivOptions=0x7f090463;

    public static final int ivOwnerAndManagerRightIcon=0x7f090464;

    public static final int ivPauseOrPlay=0x7f090465;

    public static final int ivPhoto=0x7f090466;

    public static final int ivPlay=0x7f090468;

    public static final int ivPlayAudio=0x7f090469;

    public static final int ivPlayController=0x7f09046a;

    public static final int ivPlayIcon=0x7f09046b;

    public static final int ivPlayLoading=0x7f09046c;

    public static final int ivPopBg=0x7f09046d;

    public static final int ivPreview=0x7f09046e;

    public static final int ivQRCode=0x7f09047b;

    public static final int ivRecord=0x7f09047c;

    public static final int ivRedFriendList=0x7f09047d;

    public static final int ivRelationshipRightArrow=0x7f09047e;

    public static final int ivRemove=0x7f09047f;

    public static final int ivRemoveItem=0x7f090480;

    public static final int ivRenderVideo=0x7f090484;

    public static final int ivRenderVideoClick=0x7f090485;

    public static final int ivRightArrow=0x7f090486;

    public static final int ivRightMore=0x7f090487;

    public static final int ivScan=0x7f090488;

    public static final int ivScanBar=0x7f090489;

    public static final int ivSeeMore=0x7f09048a;

    public static final int ivSelect=0x7f09048b;

    public static final int ivSelected=0x7f09048d;

    public static final int ivSendComment=0x7f09048e;

    public static final int ivSendError=0x7f09048f;

    public static final int ivSendLoading=0x7f090490;

    public static final int ivSendMsg=0x7f090491;

    public static final int ivShareIcon=0x7f090492;

    public static final int ivStickTop=0x7f090493;

    public static final int ivSubGroupCover=0x7f090495;

    public static final int ivSuperGroupAvatar=0x7f090496;

    public static final int ivSuperGroupBg=0x7f090497;

    public static final int ivSuperGroupForegroundBg=0x7f090498;

    public static final int ivSuperGroupOwner=0x7f090499;

    public static final int ivTaskClose=0x7f09049a;

    public static final int ivThumb=0x7f09049b;

    public static final int ivTopArrow=0x7f09049c;

    public static final int ivTopRightMore=0x7f09049e;

    public static final int ivType=0x7f09049f;

    public static final int ivUserAvatar=0x7f0904a1;

    public static final int ivVideoCover=0x7f0904a2;

    public static final int ivVideoCoverRect=0x7f0904a3;

    public static final int ivVideoMask=0x7f0904a4;

    public static final int ivVideoTemplate=0x7f0904a5;

    public static final int ivVideoThumb=0x7f0904a6;

    public static final int ivWarning=0x7f0904a7;

    public static final int iv_arrow=0x7f0904a8;

    public static final int iv_arrow_up=0x7f0904a9;

    public static final int iv_background=0x7f0904aa;

    public static final int iv_battery=0x7f0904ab;

    public static final int iv_bgImg=0x7f0904ac;

    /**
     * iv_close differs from ivClose only by the underscore and lowercase c. They are distinct
     * keys, and using the wrong one makes findViewById return null.
     */
    public static final int iv_close=0x7f0904ad;

    public static final int iv_close_beauty=0x7f0904ae;

    public static final int iv_dot=0x7f0904af;

    public static final int iv_fullscreen=0x7f0904b0;

    public static final int iv_icon=0x7f0904b1;

    public static final int iv_left1=0x7f0904b2;

    public static final int iv_left2=0x7f0904b3;

    public static final int iv_left3=0x7f0904b4;

    public static final int iv_left4=0x7f0904b5;

    public static final int iv_mic=0x7f0904b6;

    public static final int iv_mic_notice=0x7f0904b7;

    public static final int iv_mute=0x7f0904b8;

    public static final int iv_play=0x7f0904b9;

    public static final int iv_pop_icon=0x7f0904ba;

    public static final int iv_refresh=0x7f0904bb;

    public static final int iv_replay=0x7f0904bc;

    public static final int iv_tab_icon=0x7f0904bd;

    public static final int iv_top_pop=0x7f0904be;

    public static final int iv_user_image=0x7f0904bf;

    public static final int iv_user_image_bg=0x7f0904c0;

    public static final int iv_user_image_icon=0x7f0904c1;

    public static final int joinCardView=0x7f0904c2;

    public static final int joinTvCreate=0x7f0904c3;

    public static final int joinTvDes=0x7f0904c4;

    public static final int joinTvTitle=0x7f0904c5;

    public static final int js_bridge_progress_bar=0x7f0904c6;

    public static final int js_bridge_title_bar=0x7f0904c7;

    public static final int js_bridge_web_view=0x7f0904c8;

    public static final int jumpToEnd=0x7f0904c9;

    public static final int jumpToStart=0x7f0904ca;

    public static final int labeled=0x7f0904cb;

    public static final int layout=0x7f0904cc;

    public static final int layout_aspect_ratio=0x7f0904cd;

    public static final int layout_error=0x7f0904ce;

    public static final int layout_rotate_wheel=0x7f0904cf;

    public static final int layout_scale_wheel=0x7f0904d0;

    /**
     * left (0x7f0904d1) is the lowercase partner of LEFT (0x7f090013).
     */
    public static final int left=0x7f0904d1;

    public static final int leftToRight=0x7f0904d2;

    public static final int left_center=0x7f0904d3;

    public static final int left_iv=0x7f0904d4;

    public static final int linView=0x7f0904d5;

    /**
     * line1 to line8 are eight consecutive values, 0x7f0904d6 to 0x7f0904dd. The digit order
     * matches the value order only while every suffix stays one digit, unlike the
     * accessibility_custom_action group above.
     */
    public static final int line1=0x7f0904d6;

    public static final int line2=0x7f0904d7;

    public static final int line3=0x7f0904d8;

    public static final int line4=0x7f0904d9;

    public static final int line5=0x7f0904da;

    public static final int line6=0x7f0904db;

    public static final int line7=0x7f0904dc;

    public static final int line8=0x7f0904dd;

    public static final int lineBottom=0x7f0904de;

    public static final int lineTitle2=0x7f0904df;

    public static final int lineTop=0x7f0904e0;

    public static final int lineView=0x7f0904e1;

    public static final int lineWaveView=0x7f0904e2;

    public static final int line_view=0x7f0904e3;

    public static final int line_view1=0x7f0904e4;

    public static final int linear=0x7f0904e5;

    public static final int lineview1=0x7f0904e6;

    public static final int listActivities_item_rel=0x7f0904e7;

    public static final int listActivityIv=0x7f0904e8;

    public static final int listActivitySuperHead=0x7f0904e9;

    public static final int listActivitySuperIcon=0x7f0904ea;

    public static final int listActivitySuperName=0x7f0904eb;

    public static final int listActivityTvGo=0x7f0904ec;

    public static final int listActivityTvNew=0x7f0904ed;

    public static final int listActivityTvTime=0x7f0904ee;

    public static final int listActivityTvTitle=0x7f0904ef;

    public static final int listIvStickTop=0x7f0904f0;

    public static final int listMode=0x7f0904f1;

    public static final int listTvDivider=0x7f0904f2;

    public static final int list_item=0x7f0904f3;

    public static final int listview=0x7f0904f4;

    public static final int llActivityEmpty=0x7f0904f6;

    public static final int llBlockPost=0x7f0904f8;

    public static final int llBottom=0x7f0904f9;

    public static final int llBulletin=0x7f0904fa;

    public static final int llChildGroup=0x7f0904fc;

    public static final int llContentCmt=0x7f0904fd;

    public static final int llContentContainer=0x7f0904fe;

    public static final int llHeader=0x7f0904ff;

    public static final int llInput=0x7f090500;

    public static final int llMenus=0x7f090502;

    public static final int llPop=0x7f090503;

    public static final int llReply=0x7f090506;

    public static final int llStickTop=0x7f090507;

    public static final int llTips=0x7f090508;

    public static final int llTopRight=0x7f090509;

    public static final int ll_cards=0x7f09050a;

    public static final int ll_mask=0x7f09050b;

    public static final int ll_pop_item=0x7f09050c;

    public static final int ll_root=0x7f09050d;

    public static final int ll_seek_text_layout=0x7f09050e;

    public static final int ll_tap=0x7f09050f;

    public static final int load_more_load_complete_view=0x7f090510;

    public static final int load_more_load_end_view=0x7f090511;

    public static final int load_more_load_fail_view=0x7f090512;

    public static final int load_more_loading_view=0x7f090513;

    public static final int loading=0x7f090514;

    /**
     * loadingProgress (0x7f090515), loadingProgressBar (0x7f090516) and loading_progress
     * (0x7f090517) are three separate IDs that sit side by side only because of name order.
     */
    public static final int loadingProgress=0x7f090515;

    public static final int loadingProgressBar=0x7f090516;

    public static final int loading_progress=0x7f090517;

    public static final int loading_text=0x7f090518;

    public static final int locale=0x7f090519;

    public static final int lock=0x7f09051a;

    public static final int lookDetailTv=0x7f09051e;

    public static final int ltr=0x7f09051f;

    public static final int mPhoneRegionCloseCl=0x7f090520;

    public static final int mainBottomBar=0x7f090521;

    public static final int mainBottomMsgRedPoint=0x7f090522;

    public static final int mainMenuApply=0x7f090523;

    public static final int mainTvApply=0x7f090524;

    public static final int main_feed=0x7f090525;

    public static final int main_layout=0x7f090526;

    public static final int main_me=0x7f090527;

    public static final int main_message=0x7f090528;

    public static final int masked=0x7f090529;

    public static final int material_clock_display=0x7f09052a;

    public static final int material_clock_face=0x7f09052b;

    public static final int material_clock_hand=0x7f09052c;

    public static final int material_clock_period_am_button=0x7f09052d;

    public static final int material_clock_period_pm_button=0x7f09052e;

    public static final int material_clock_period_toggle=0x7f09052f;

    public static final int material_hour_text_input=0x7f090530;

    public static final int material_hour_tv=0x7f090531;

    public static final int material_label=0x7f090532;

    public static final int material_minute_text_input=0x7f090533;

    public static final int material_minute_tv=0x7f090534;

    public static final int material_textinput_timepicker=0x7f090535;

    public static final int material_timepicker_cancel_button=0x7f090536;

    public static final int material_timepicker_container=0x7f090537;

    public static final int material_timepicker_edit_text=0x7f090538;

    public static final int material_timepicker_mode_button=0x7f090539;

    public static final int material_timepicker_ok_button=0x7f09053a;

    public static final int material_timepicker_view=0x7f09053b;

    public static final int material_value_index=0x7f09053c;

    public static final int meRvList=0x7f09053d;

    public static final int media_actions=0x7f09053e;

    public static final int media_item=0x7f09053f;

    public static final int media_item_check=0x7f090540;

    public static final int media_item_check_txt=0x7f090541;

    public static final int media_layout=0x7f090542;

    public static final int media_recycleview=0x7f090543;

    public static final int media_result=0x7f090544;

    public static final int media_thumbnail=0x7f090545;

    public static final int memberEmpty=0x7f090546;

    public static final int menu_crop=0x7f090547;

    public static final int menu_image_item_selected=0x7f090548;

    public static final int menu_loader=0x7f090549;

    public static final int messaageSrcRoot=0x7f09054a;

    public static final int message=0x7f09054b;

    public static final int messageAvatarIv=0x7f09054c;

    public static final int messageAvatarNameTv=0x7f09054d;

    public static final int messageClContent=0x7f09054e;

    public static final int messageClTop=0x7f09054f;

    public static final int messageCommentRoot=0x7f090550;

    public static final int messageCommentTv=0x7f090551;

    public static final int messageContent=0x7f090552;

    public static final int messageContentTv=0x7f090553;

    public static final int messageCreateTimeTv=0x7f090554;

    public static final int messageGroupImageIv=0x7f090555;

    public static final int messageGroupNa=0x7f090556;

    public static final int messageGroupTitleTv=0x7f090557;

    public static final int messageInput=0x7f090558;

    public static final int messageItemBadge=0x7f090559;

    public static final int messageIvAvatar=0x7f09055a;

    public static final int messageIvPost=0x7f09055b;

    public static final int messageNotIngroupTv=0x7f09055c;

    public static final int messagePostIv=0x7f09055d;

    public static final int messagePostNumTv=0x7f09055e;

    public static final int messagePostPlayIv=0x7f09055f;

    public static final int messageReplyTv=0x7f090560;

    public static final int messageSrcTv=0x7f090561;

    public static final int messageTime=0x7f090562;

    public static final int messageTimeTv=0x7f090563;

    public static final int messageTvAction=0x7f090564;

    public static final int messageTvContent=0x7f090565;

    public static final int messageTvPost=0x7f090566;

    public static final int messageTvReplayContent=0x7f090567;

    public static final int messageTvUser=0x7f090568;

    public static final int message_content=0x7f090569;

    public static final int message_gray_line=0x7f09056a;

    public static final int midLine=0x7f09056b;

    public static final int middle=0x7f09056c;

    public static final int mini=0x7f09056d;

    public static final int mini_content_protection=0x7f09056e;

    public static final int mirror=0x7f09056f;

    public static final int month_grid=0x7f090570;

    public static final int month_navigation_bar=0x7f090571;

    public static final int month_navigation_fragment_toggle=0x7f090572;

    public static final int month_navigation_next=0x7f090573;

    public static final int month_navigation_previous=0x7f090574;

    public static final int month_title=0x7f090575;

    public static final int moreFeedRelGuide=0x7f090576;

    public static final int motion_base=0x7f090577;

    public static final int mpv=0x7f090578;

    public static final int msgEmptyView=0x7f090579;

    /**
     * mtrl_anchor_parent through mtrl_view_tag_bottom_padding form 23 consecutive values,
     * 0x7f09057a to 0x7f090590. Changing any of them without rebuilding the classes that read them
     * leaves those classes with stale numbers.
     */
    public static final int mtrl_anchor_parent=0x7f09057a;

    public static final int mtrl_calendar_day_selector_frame=0x7f09057b;

    public static final int mtrl_calendar_days_of_week=0x7f09057c;

    public static final int mtrl_calendar_frame=0x7f09057d;

    public static final int mtrl_calendar_main_pane=0x7f09057e;

    public static final int mtrl_calendar_months=0x7f09057f;

    public static final int mtrl_calendar_selection_frame=0x7f090580;

    public static final int mtrl_calendar_text_input_frame=0x7f090581;

    public static final int mtrl_calendar_year_selector_frame=0x7f090582;

    public static final int mtrl_card_checked_layer_id=0x7f090583;

    public static final int mtrl_child_content_container=0x7f090584;

    public static final int mtrl_internal_children_alpha_tag=0x7f090585;

    public static final int mtrl_motion_snapshot_view=0x7f090586;

    public static final int mtrl_picker_fullscreen=0x7f090587;

    public static final int mtrl_picker_header=0x7f090588;

    public static final int mtrl_picker_header_selection_text=0x7f090589;

    public static final int mtrl_picker_header_title_and_selection=0x7f09058a;

    public static final int mtrl_picker_header_toggle=0x7f09058b;

    public static final int mtrl_picker_text_input_date=0x7f09058c;

    public static final int mtrl_picker_text_input_range_end=0x7f09058d;

    public static final int mtrl_picker_text_input_range_start=0x7f09058e;

    public static final int mtrl_picker_title_text=0x7f09058f;

    public static final int mtrl_view_tag_bottom_padding=0x7f090590;

    public static final int multi_picker_layout=0x7f090591;

    public static final int multiply=0x7f090592;

    public static final int navBar=0x7f090593;

    public static final int navHomework=0x7f090594;

    public static final int nav_bar_img=0x7f090595;

    public static final int nav_bar_left_btn=0x7f090596;

    public static final int nav_bar_left_tv=0x7f090597;

    public static final int nav_bar_right_btn=0x7f090598;

    public static final int nav_bar_right_help_tv=0x7f090599;

    public static final int nav_bar_right_tv=0x7f09059a;

    public static final int nav_bar_root=0x7f09059b;

    public static final int nav_bar_sumit_tv=0x7f09059c;

    public static final int nav_bar_title_tv=0x7f09059d;

    public static final int nav_top_bar=0x7f09059e;

    public static final int navigation_bar_item_icon_view=0x7f09059f;

    public static final int navigation_bar_item_labels_group=0x7f0905a0;

    public static final int navigation_bar_item_large_label_view=0x7f0905a1;

    public static final int navigation_bar_item_small_label_view=0x7f0905a2;

    public static final int navigation_header_container=0x7f0905a3;

    public static final int net_error=0x7f0905a4;

    public static final int net_warning_layout=0x7f0905a5;

    public static final int never=0x7f0905a6;

    public static final int nickTil=0x7f0905a7;

    public static final int noGroupRelCreate=0x7f0905a8;

    public static final int noGroupRelJoin=0x7f0905a9;

    public static final int noGroupRoot=0x7f0905aa;

    public static final int noNetTip=0x7f0905ab;

    public static final int none=0x7f0905ad;

    public static final int normal=0x7f0905ae;

    public static final int notification_background=0x7f0905af;

    public static final int notification_large_icon=0x7f0905b0;

    public static final int notification_logo=0x7f0905b1;

    public static final int notification_main_column=0x7f0905b2;

    public static final int notification_main_column_container=0x7f0905b3;

    public static final int notification_small_icon=0x7f0905b4;

    public static final int notification_text=0x7f0905b5;

    public static final int notification_title=0x7f0905b6;

    /**
     * off (0x7f0905b8) and on (0x7f0905b9) are adjacent IDs, not boolean states. A switch on a
     * view's getId() can list both as case labels because their values differ.
     */
    public static final int off=0x7f0905b8;

    public static final int on=0x7f0905b9;

    public static final int onAttachStateChangeListener=0x7f0905ba;

    public static final int onDateChanged=0x7f0905bb;

    public static final int oneKeyBindAtl=0x7f0905bc;

    public static final int original=0x7f0905bd;

    public static final int originalLayout=0x7f0905be;

    public static final int outline=0x7f0905bf;

    public static final int outward=0x7f0905c0;

    public static final int overlayView=0x7f0905c1;

    public static final int packed=0x7f0905c2;

    public static final int pager=0x7f0905c3;

    public static final int palAvatar=0x7f0905c4;

    public static final int parallax=0x7f0905c5;

    public static final int parent=0x7f0905c6;

    public static final int parentPanel=0x7f0905c7;

    public static final int parentRelative=0x7f0905c8;

    public static final int parent_matrix=0x7f0905c9;

    public static final int password_toggle=0x7f0905ca;

    public static final int path=0x7f0905cb;

    public static final int pathRelative=0x7f0905cc;

    public static final int pb=0x7f0905cd;

    public static final int pbBottom=0x7f0905ce;

    public static final int pbLoading=0x7f0905cf;

    public static final int percent=0x7f0905d1;

    public static final int phoneManualPhoneInputRl=0x7f0905d2;

    public static final int phoneManualPhoneInputll=0x7f0905d3;

    public static final int phoneManualRegionCodeTv=0x7f0905d4;

    public static final int phoneNumberCleanIv=0x7f0905d5;

    public static final int phoneNumberET=0x7f0905d6;

    public static final int phoneOnekeyPhoneAgreementTv=0x7f0905d7;

    public static final int phoneOnekeyPhoneAuthenticationTv=0x7f0905d8;

    public static final int phoneRegionRrv=0x7f0905d9;

    public static final int phoneVerificationCodeLl=0x7f0905da;

    public static final int phone_manual_line_view=0x7f0905db;

    public static final int phone_manual_region_code_ll=0x7f0905dc;

    public static final int phone_manual_region_code_tv=0x7f0905dd;

    public static final int phone_manual_upper_limit_tv=0x7f0905de;

    public static final int phone_onekey_phone_agreement_ll=0x7f0905df;

    public static final int phone_onekey_phone_commit_tv=0x7f0905e0;

    public static final int phone_onekey_phone_number_tv=0x7f0905e1;

    public static final int phone_onekey_phone_other_tv=0x7f0905e2;

    public static final int phone_onekey_phone_source_tv=0x7f0905e3;

    public static final int phone_onekey_privacy_tv=0x7f0905e4;

    public static final int phone_onekey_title_sub_tv=0x7f0905e5;

    public static final int phone_onekey_user_tv=0x7f0905e6;

    public static final int phone_region_title_cl=0x7f0905e7;

    public static final int photo_view=0x7f0905e8;

    public static final int pick_album_txt=0x7f0905e9;

    public static final int picker_Tv_ok=0x7f0905ea;

    public static final int pin=0x7f0905eb;

    public static final int player_container=0x7f0905ec;

    public static final int player_detail_other_root=0x7f0905ed;

    public static final int player_detail_prepare_view=0x7f0905ee;

    public static final int pns_nav_return=0x7f0905ef;

    public static final int pns_nav_title=0x7f0905f0;

    public static final int pns_optional_layer_container=0x7f0905f1;

    public static final int pns_protocol_checkbox=0x7f0905f2;

    public static final int pns_protocol_textview=0x7f0905f3;

    public static final int position=0x7f0905f4;

    public static final int postContent=0x7f0905f5;

    public static final int postLayout=0x7f0905f6;

    public static final int pro_percent=0x7f0905f7;

    public static final int processTv=0x7f0905f8;

    public static final int progressBar=0x7f0905f9;

    public static final int progressLoadMore=0x7f0905fa;

    public static final int progress_circular=0x7f0905fb;

    public static final int progress_horizontal=0x7f0905fc;

    public static final int progress_view=0x7f0905fd;

    public static final int publishStatusCl=0x7f090608;

    public static final int publishStatusFail=0x7f090609;

    public static final int publishStatusIng=0x7f09060a;

    public static final int pureTextContent=0x7f090614;

    public static final int pureTextContextCl=0x7f090615;

    public static final int pureTextSubTitle=0x7f090616;

    public static final int pureTextTitle=0x7f090617;

    public static final int pushOnOff=0x7f090618;

    public static final int push_big_bigtext_defaultView=0x7f090619;

    public static final int push_big_bigview_defaultView=0x7f09061a;

    public static final int push_big_defaultView=0x7f09061b;

    public static final int push_big_notification=0x7f09061c;

    public static final int push_big_notification_content=0x7f09061d;

    public static final int push_big_notification_date=0x7f09061e;

    public static final int push_big_notification_icon=0x7f09061f;

    public static final int push_big_notification_icon2=0x7f090620;

    public static final int push_big_notification_title=0x7f090621;

    public static final int push_big_pic_default_Content=0x7f090622;

    public static final int push_big_text_notification_area=0x7f090623;

    public static final int push_pure_bigview_banner=0x7f090624;

    public static final int push_pure_bigview_expanded=0x7f090625;

    public static final int push_pure_close=0x7f090626;

    /**
     * qmui_bottom_sheet_cancel through qmui_window_inset_keyboard_area_consumer form 22
     * consecutive values, 0x7f090627 to 0x7f09063c. As with every field here, the name prefix has
     * no runtime meaning.
     */
    public static final int qmui_bottom_sheet_cancel=0x7f090627;

    public static final int qmui_bottom_sheet_title=0x7f090628;

    public static final int qmui_click_debounce_action=0x7f090629;

    public static final int qmui_click_timestamp=0x7f09062a;

    public static final int qmui_dialog_content_id=0x7f09062b;

    public static final int qmui_dialog_edit_input=0x7f09062c;

    public static final int qmui_dialog_edit_right_icon=0x7f09062d;

    public static final int qmui_dialog_operator_layout_id=0x7f09062e;

    public static final int qmui_dialog_title_id=0x7f09062f;

    public static final int qmui_do_not_intercept_keyboard_inset=0x7f090630;

    public static final int qmui_popup_close_btn_id=0x7f090631;

    public static final int qmui_skin_adapter=0x7f090632;

    public static final int qmui_skin_apply_listener=0x7f090633;

    public static final int qmui_skin_current=0x7f090634;

    public static final int qmui_skin_default_attr_provider=0x7f090635;

    public static final int qmui_skin_skip_for_maker=0x7f090636;

    public static final int qmui_skin_value=0x7f090637;

    public static final int qmui_tab_segment_item_id=0x7f090638;

    public static final int qmui_topbar_item_left_back=0x7f090639;

    public static final int qmui_view_can_not_cache_tag=0x7f09063a;

    public static final int qmui_view_offset_helper=0x7f09063b;

    public static final int qmui_window_inset_keyboard_area_consumer=0x7f09063c;

    public static final int radio=0x7f09063d;

    public static final int rectangles=0x7f09063f;

    /**
     * recycler_view (0x7f090640) and recyclerview (0x7f090641) are distinct. A list looked up with
     * the one a layout does not declare comes back null.
     */
    public static final int recycler_view=0x7f090640;

    public static final int recyclerview=0x7f090641;

    public static final int redFriendList=0x7f090642;

    public static final int rel_group_root=0x7f090643;

    public static final int relationshipLine=0x7f090644;

    public static final int repeat=0x7f090645;

    public static final int repeatPlay=0x7f090646;

    public static final int replay_container=0x7f090647;

    public static final int requesting=0x7f090648;

    public static final int reverse=0x7f090649;

    public static final int reverseSawtooth=0x7f09064a;

    public static final int rfView=0x7f09064b;

    public static final int right=0x7f09064c;

    public static final int rightToLeft=0x7f09064d;

    public static final int right_icon=0x7f09064e;

    public static final int right_side=0x7f09064f;

    public static final int rlBottom=0x7f090650;

    public static final int rlRoot=0x7f090651;

    public static final int rlTitle=0x7f090652;

    public static final int rlTop=0x7f090653;

    public static final int rl_comment_out_favor_layout=0x7f090654;

    public static final int rl_left=0x7f090655;

    public static final int rl_right3=0x7f090656;

    public static final int rl_right4=0x7f090657;

    public static final int rl_root=0x7f090658;

    public static final int rl_selector=0x7f090659;

    public static final int rl_status=0x7f09065a;

    public static final int rl_story_layout=0x7f09065b;

    public static final int rl_user_info_layout=0x7f09065c;

    /**
     * root (0x7f09065d), rootView (0x7f090669) and root_view (0x7f09066b) are unrelated IDs.
     * Others such as rlRoot, rl_root, ll_root and clRoot add more spellings of the same word, each
     * with its own number.
     */
    public static final int root=0x7f09065d;

    public static final int rootAlbumCard=0x7f09065e;

    public static final int rootArticleContent=0x7f09065f;

    public static final int rootArticlePost=0x7f090660;

    public static final int rootCardView=0x7f090661;

    public static final int rootGroupInfoCard=0x7f090662;

    public static final int rootHistoryEntry=0x7f090663;

    public static final int rootHomeworkPhotoPostImg=0x7f090664;

    public static final int rootReferenceCard=0x7f090666;

    public static final int rootSmallPlayer=0x7f090667;

    public static final int rootView=0x7f090669;

    public static final int root_dialog=0x7f09066a;

    public static final int root_view=0x7f09066b;

    public static final int rotate_scroll_wheel=0x7f09066c;

    public static final int rounded=0x7f09066d;

    public static final int row_index_key=0x7f09066e;

    public static final int rtl=0x7f09066f;

    public static final int rtv_msg_tip=0x7f090670;

    public static final int rvActivityItem=0x7f090671;

    public static final int rvAllEditMembers=0x7f090672;

    public static final int rvAllGroupMembers=0x7f090673;

    public static final int rvAllGroups=0x7f090674;

    public static final int rvAllMgrMembers=0x7f090675;

    public static final int rvAllOwnerGroupMembers=0x7f090676;

    public static final int rvApplicationList=0x7f090677;

    public static final int rvArticleItems=0x7f090679;

    public static final int rvBulletins=0x7f09067c;

    public static final int rvChat=0x7f09067d;

    public static final int rvChatList=0x7f09067e;

    public static final int rvComments=0x7f09067f;

    public static final int rvDataList=0x7f090680;

    public static final int rvDialogListContent=0x7f090681;

    public static final int rvFriendList=0x7f090682;

    public static final int rvGridPhotos=0x7f090683;

    public static final int rvGroupActivityList=0x7f090684;

    public static final int rvGroupAddedManagerList=0x7f090685;

    public static final int rvGroupApp=0x7f090686;

    public static final int rvGroupFollowerList=0x7f090687;

    public static final int rvGroupFollowerSearchList=0x7f090688;

    public static final int rvGroupManagerList=0x7f090689;

    public static final int rvGroupMemberList=0x7f09068a;

    public static final int rvGroupMembers=0x7f09068b;

    public static final int rvGroupRelationList=0x7f09068c;

    public static final int rvHomework=0x7f09068d;

    public static final int rvItems=0x7f09068e;

    public static final int rvLeaveMessage=0x7f09068f;

    public static final int rvPostImage=0x7f090692;

    public static final int rvPostImg=0x7f090693;

    public static final int rvSelected=0x7f090695;

    public static final int rvStickyGroups=0x7f090696;

    public static final int rvSuperGroups=0x7f090697;

    public static final int rvTemplateVideos=0x7f090698;

    public static final int rv_content=0x7f09069a;

    public static final int rv_live_type=0x7f09069b;

    public static final int save_non_transition_alpha=0x7f09069c;

    public static final int save_overlay_view=0x7f09069d;

    public static final int sawtooth=0x7f09069e;

    public static final int sbAddBoard=0x7f09069f;

    public static final int scale=0x7f0906a0;

    public static final int scale_scroll_wheel=0x7f0906a1;

    public static final int screen=0x7f0906a2;

    public static final int screen_params=0x7f0906a3;

    public static final int scroll=0x7f0906a4;

    public static final int scrollIndicatorDown=0x7f0906a5;

    public static final int scrollIndicatorUp=0x7f0906a6;

    public static final int scrollView=0x7f0906a7;

    public static final int scrollable=0x7f0906a8;

    public static final int search_badge=0x7f0906a9;

    public static final int search_bar=0x7f0906aa;

    public static final int search_button=0x7f0906ab;

    public static final int search_close_btn=0x7f0906ac;

    public static final int search_edit_frame=0x7f0906ad;

    public static final int search_go_btn=0x7f0906ae;

    public static final int search_mag_icon=0x7f0906af;

    public static final int search_plate=0x7f0906b0;

    public static final int search_src_text=0x7f0906b1;

    public static final int search_voice_btn=0x7f0906b2;

    /**
     * seekBar (0x7f0906b3), seek_bar (0x7f0906b4) and seekbar (0x7f0906b6) are three keys.
     * base_seek_bar at 0x7f09010a is a fourth.
     */
    public static final int seekBar=0x7f0906b3;

    public static final int seek_bar=0x7f0906b4;

    public static final int seek_text_layout=0x7f0906b5;

    public static final int seekbar=0x7f0906b6;

    public static final int seekbar_value=0x7f0906b7;

    public static final int select_dialog_listview=0x7f0906b8;

    public static final int selected=0x7f0906b9;

    public static final int selected_album=0x7f0906ba;

    public static final int selection_type=0x7f0906bb;

    public static final int server_error=0x7f0906bc;

    public static final int setItemBadge=0x7f0906bd;

    public static final int setTvApply=0x7f0906be;

    public static final int settingAbout=0x7f0906bf;

    public static final int settingFontSize=0x7f0906c0;

    public static final int settingMore=0x7f0906c1;

    public static final int settingsAtl=0x7f0906c2;

    public static final int settingsTilCleanCache=0x7f0906c3;

    public static final int settingsTilLogout=0x7f0906c4;

    public static final int settingsTilTelephone=0x7f0906c5;

    public static final int share_link=0x7f0906c6;

    public static final int shortcut=0x7f0906c7;

    public static final int showCustom=0x7f0906c8;

    public static final int showHome=0x7f0906c9;

    public static final int showTitle=0x7f0906ca;

    public static final int siImageView=0x7f0906cb;

    public static final int sideBarRight=0x7f0906cc;

    public static final int sin=0x7f0906cd;

    public static final int size=0x7f0906ce;

    public static final int slide=0x7f0906d0;

    public static final int snackbar_action=0x7f0906d1;

    public static final int snackbar_text=0x7f0906d2;

    public static final int snap=0x7f0906d3;

    public static final int space=0x7f0906d5;

    public static final int spaceCursor=0x7f0906d6;

    public static final int spacer=0x7f0906d7;

    public static final int spacer2=0x7f0906d8;

    public static final int spinner=0x7f0906d9;

    public static final int spline=0x7f0906da;

    public static final int split_action_bar=0x7f0906db;

    public static final int spread=0x7f0906dc;

    public static final int spread_inside=0x7f0906dd;

    public static final int square=0x7f0906de;

    public static final int src_atop=0x7f0906df;

    public static final int src_in=0x7f0906e0;

    public static final int src_over=0x7f0906e1;

    public static final int srl_classics_arrow=0x7f0906e2;

    public static final int srl_classics_center=0x7f0906e3;

    public static final int srl_classics_progress=0x7f0906e4;

    public static final int srl_classics_title=0x7f0906e5;

    public static final int srl_classics_update=0x7f0906e6;

    public static final int srl_footer_arrow=0x7f0906e7;

    public static final int standard=0x7f0906e8;

    public static final int start=0x7f0906e9;

    public static final int startHorizontal=0x7f0906ea;

    public static final int startToEnd=0x7f0906eb;

    public static final int startVertical=0x7f0906ec;

    public static final int start_play=0x7f0906ed;

    public static final int state_aspect_ratio=0x7f0906ee;

    public static final int state_rotate=0x7f0906ef;

    public static final int state_scale=0x7f0906f0;

    public static final int staticLayout=0x7f0906f1;

    public static final int staticPostLayout=0x7f0906f2;

    public static final int status_bar_latest_event_content=0x7f0906f3;

    public static final int status_btn=0x7f0906f4;

    public static final int stop=0x7f0906f5;

    public static final int stop_fullscreen=0x7f0906f6;

    public static final int stretch=0x7f0906f7;

    public static final int submenuarrow=0x7f0906f8;

    public static final int submit_area=0x7f0906f9;

    public static final int superGroupTopRel=0x7f0906fa;

    public static final int svBottom=0x7f0906fb;

    public static final int svConfirmDialogMessage=0x7f0906fc;

    public static final int svContent=0x7f0906fd;

    public static final int swipe_layout=0x7f0906fe;

    public static final int switchWidget=0x7f0906ff;

    public static final int switcher=0x7f090700;

    public static final int sys_time=0x7f090701;

    public static final int tabMode=0x7f090702;

    public static final int tagContentFeedRvList=0x7f090703;

    public static final int tagContentNa=0x7f090704;

    public static final int tagContentNaRoot=0x7f090705;

    public static final int tagContentRoot=0x7f090706;

    public static final int tagContentSubTitleTv=0x7f090707;

    public static final int tagContentTitleTv=0x7f090708;

    public static final int tagFeedEmptyView=0x7f090709;

    public static final int tagName=0x7f09070a;

    public static final int tagRv=0x7f09070b;

    /**
     * tag_accessibility_actions through tag_window_insets_animation_callback are 13 consecutive
     * values, 0x7f09070c to 0x7f090718. Having app-package IDs is what lets them pass setTag's key
     * check.
     */
    public static final int tag_accessibility_actions=0x7f09070c;

    public static final int tag_accessibility_clickable_spans=0x7f09070d;

    public static final int tag_accessibility_heading=0x7f09070e;

    public static final int tag_accessibility_pane_title=0x7f09070f;

    public static final int tag_on_apply_window_listener=0x7f090710;

    public static final int tag_on_receive_content_listener=0x7f090711;

    public static final int tag_on_receive_content_mime_types=0x7f090712;

    public static final int tag_screen_reader_focusable=0x7f090713;

    public static final int tag_state_description=0x7f090714;

    public static final int tag_transition_group=0x7f090715;

    public static final int tag_unhandled_key_event_manager=0x7f090716;

    public static final int tag_unhandled_key_listeners=0x7f090717;

    public static final int tag_window_insets_animation_callback=0x7f090718;

    public static final int tagsListRv=0x7f090719;

    public static final int tagsManager=0x7f09071a;

    public static final int tagsManagerAtl=0x7f09071b;

    public static final int tagsManagerSwipRefresh=0x7f09071c;

    public static final int tagsManagerTagName=0x7f09071d;

    public static final int tagsManagerTitle=0x7f09071e;

    public static final int tagsTopRv=0x7f09071f;

    public static final int taskBottomLine=0x7f090720;

    public static final int taskTvInvite=0x7f090721;

    public static final int taskTvInviteQRCode=0x7f090722;

    public static final int taskViewPager=0x7f090723;

    public static final int tb=0x7f090724;

    public static final int tempValue=0x7f090725;

    public static final int test_checkbox_android_button_tint=0x7f090726;

    public static final int test_checkbox_app_button_tint=0x7f090727;

    public static final int test_radiobutton_android_button_tint=0x7f090728;

    public static final int test_radiobutton_app_button_tint=0x7f090729;

    public static final int text=0x7f09072a;

    public static final int text2=0x7f09072b;

    public static final int textSpacerNoButtons=0x7f09072e;

    public static final int textSpacerNoTitle=0x7f09072f;

    public static final int textView=0x7f090732;

    public static final int textWatcher=0x7f090733;

    public static final int text_center=0x7f090734;

    public static final int text_input_end_icon=0x7f090735;

    public static final int text_input_error_icon=0x7f090736;

    public static final int text_input_start_icon=0x7f090737;

    public static final int text_right=0x7f090738;

    public static final int text_view_crop=0x7f090739;

    public static final int text_view_rotate=0x7f09073a;

    public static final int text_view_scale=0x7f09073b;

    public static final int textinput_counter=0x7f09073c;

    public static final int textinput_error=0x7f09073d;

    public static final int textinput_helper_text=0x7f09073e;

    public static final int textinput_placeholder=0x7f09073f;

    public static final int textinput_prefix_text=0x7f090740;

    public static final int textinput_suffix_text=0x7f090741;

    public static final int thumb=0x7f090742;

    public static final int time=0x7f090743;

    public static final int time_view=0x7f090744;

    /**
     * title (0x7f090745), tvTitle (0x7f09083f), tv_title (0x7f09086b) and toolbar_title
     * (0x7f090751) are separate IDs. In decimal, tvTitle is 2131296256 + 0x83f (2111) =
     * 2131298367, the form a log would show.
     */
    public static final int title=0x7f090745;

    public static final int titleDividerNoCustom=0x7f090746;

    public static final int title_container=0x7f090747;

    public static final int title_template=0x7f090748;

    public static final int title_tv_left=0x7f090749;

    public static final int title_tv_right=0x7f09074a;

    public static final int title_tv_title=0x7f09074b;

    public static final int tlMedia=0x7f09074c;

    public static final int tlTop=0x7f09074d;

    /**
     * toolBar (0x7f09074f) and toolbar (0x7f090750) differ only in the case of one letter. 'B'
     * (0x42) sorts before 'b' (0x62), so the capitalised form comes first.
     */
    public static final int toolBar=0x7f09074f;

    public static final int toolbar=0x7f090750;

    public static final int toolbar_title=0x7f090751;

    public static final int top=0x7f090752;

    public static final int topLine=0x7f090753;

    public static final int topPanel=0x7f090754;

    public static final int top_toolbar=0x7f090755;

    public static final int total_time=0x7f090756;

    public static final int touch_outside=0x7f090757;

    public static final int transition_current_scene=0x7f09075a;

    public static final int transition_layout_save=0x7f09075b;

    public static final int transition_position=0x7f09075c;

    public static final int transition_scene_layoutid_cache=0x7f09075d;

    public static final int transition_transform=0x7f09075e;

    public static final int triangle=0x7f09075f;

    public static final int tvActEntrance=0x7f090760;

    public static final int tvAction=0x7f090761;

    public static final int tvActivityName=0x7f090762;

    public static final int tvActivityTime=0x7f090763;

    public static final int tvAdd=0x7f090765;

    public static final int tvAddManagerTip=0x7f090766;

    public static final int tvAddTag=0x7f090767;

    public static final int tvAddTagTip=0x7f090768;

    public static final int tvAddTip=0x7f090769;

    public static final int tvAddTitle=0x7f09076a;

    public static final int tvAdded=0x7f09076b;

    public static final int tvAllGroups=0x7f09076e;

    public static final int tvAllMembers=0x7f09076f;

    public static final int tvAllMembersDesc=0x7f090770;

    public static final int tvArticleContent=0x7f090771;

    public static final int tvArticleSummary=0x7f090773;

    public static final int tvArticleTitle=0x7f090774;

    public static final int tvBindDesc=0x7f090776;

    public static final int tvBindOp=0x7f090777;

    public static final int tvBottomDesc=0x7f090778;

    public static final int tvBottomTip=0x7f090779;

    public static final int tvBulletin=0x7f09077a;

    public static final int tvBulletinGuide=0x7f09077b;

    public static final int tvBulletinGuide2=0x7f09077c;

    public static final int tvBulletinTitle=0x7f09077d;

    public static final int tvBulletinTitleDesc=0x7f09077e;

    /**
     * tvCancel (0x7f09077f) is separate from tv_cancel and tv_cancle further down and from
     * cancel_button, cancel_action and adminTvCancel. Each is matched only by its own number.
     */
    public static final int tvCancel=0x7f09077f;

    public static final int tvCancelUpload=0x7f090780;

    public static final int tvCardAlbumTitle=0x7f090781;

    public static final int tvCardContent=0x7f090782;

    public static final int tvCardReferenceTitle=0x7f090783;

    public static final int tvCardTitle=0x7f090784;

    public static final int tvChangePhone=0x7f090785;

    public static final int tvCheckAllComment=0x7f090786;

    public static final int tvCheckAllCommentBg=0x7f090787;

    public static final int tvClosePush=0x7f09078a;

    public static final int tvComment=0x7f09078b;

    public static final int tvConfirmDialogMessage=0x7f09078c;

    public static final int tvConfirmDialogTitle=0x7f09078d;

    public static final int tvContent=0x7f09078e;

    public static final int tvCount=0x7f090790;

    public static final int tvCreatePost=0x7f090792;

    public static final int tvCurLetter=0x7f090793;

    public static final int tvDesc=0x7f090794;

    public static final int tvDesc1=0x7f090795;

    public static final int tvDialogNegative=0x7f090796;

    public static final int tvDialogNeutral=0x7f090797;

    public static final int tvDialogPositive=0x7f090798;

    public static final int tvDivider=0x7f090799;

    public static final int tvEmptyGuide=0x7f09079b;

    public static final int tvEmptyTip=0x7f09079d;

    public static final int tvExpandCommentEnd=0x7f09079e;

    public static final int tvFooter=0x7f09079f;

    public static final int tvFriendLeaveMessage=0x7f0907a0;

    public static final int tvGoView=0x7f0907a1;

    public static final int tvGroupDes=0x7f0907a2;

    public static final int tvGroupDesc=0x7f0907a3;

    public static final int tvGroupEmptyTip=0x7f0907a4;

    public static final int tvGroupMembers=0x7f0907a5;

    public static final int tvGroupName=0x7f0907a6;

    public static final int tvGroupRole=0x7f0907a7;

    public static final int tvGroupUser=0x7f0907a8;

    public static final int tvHead=0x7f0907a9;

    public static final int tvHistoryEntrySubTitle=0x7f0907aa;

    public static final int tvHistoryEntryTitle=0x7f0907ab;

    public static final int tvHistoryTitle=0x7f0907ac;

    public static final int tvHomeWorkComment=0x7f0907ad;

    public static final int tvHomeworkArticlePostRightBottomType=0x7f0907ae;

    public static final int tvHomeworkArticlePostRightBottomType2=0x7f0907af;

    public static final int tvHomeworkPhotoPostMore=0x7f0907b0;

    public static final int tvHomeworkTextPostDesc=0x7f0907b1;

    public static final int tvHomeworkVideoPostRightBottomType=0x7f0907b2;

    public static final int tvIMAcceptFriendName=0x7f0907b3;

    public static final int tvIMApplicationFriendName=0x7f0907b4;

    public static final int tvIMApplicationMsg=0x7f0907b5;

    public static final int tvIMApplicationStatus=0x7f0907b6;

    public static final int tvIMApplicationTitle=0x7f0907b7;

    public static final int tvIMCardName=0x7f0907b8;

    public static final int tvIMCardNickName=0x7f0907b9;

    public static final int tvIMCount=0x7f0907ba;

    public static final int tvIMFriendListName=0x7f0907bb;

    public static final int tvIMFriendMsg=0x7f0907bc;

    public static final int tvIMFriendName=0x7f0907bd;

    public static final int tvIMFriendUnReadNum=0x7f0907be;

    public static final int tvIMMsgTime=0x7f0907bf;

    public static final int tvIMNewFriendAcceptMsg=0x7f0907c0;

    public static final int tvIMNewFriendAcceptUnReadNum=0x7f0907c1;

    public static final int tvIMNewFriendName=0x7f0907c2;

    public static final int tvIMUnreadNum=0x7f0907c3;

    public static final int tvInputCnt=0x7f0907c4;

    public static final int tvInputCount=0x7f0907c5;

    public static final int tvInvitation=0x7f0907c6;

    public static final int tvInviteDesc=0x7f0907c7;

    public static final int tvInviteUser=0x7f0907c8;

    public static final int tvItem=0x7f0907c9;

    public static final int tvJoinOrLook=0x7f0907ca;

    public static final int tvJoinedSubGroup=0x7f0907cb;

    public static final int tvLabelMgr=0x7f0907cd;

    public static final int tvLabelName=0x7f0907ce;

    public static final int tvLater=0x7f0907cf;

    public static final int tvLeaveMessage=0x7f0907d0;

    public static final int tvLeftClose=0x7f0907d1;

    public static final int tvLeftIcon=0x7f0907d2;

    public static final int tvLike=0x7f0907d3;

    public static final int tvLikeDesc=0x7f0907d4;

    public static final int tvListDialogTitle=0x7f0907d5;

    public static final int tvLoadMore=0x7f0907d6;

    public static final int tvLoadMoreLevelOneComment=0x7f0907d7;

    public static final int tvLoadingTips=0x7f0907d9;

    public static final int tvLoginPC=0x7f0907da;

    public static final int tvManagePost=0x7f0907dc;

    public static final int tvMenu1=0x7f0907de;

    public static final int tvMenu2=0x7f0907df;

    public static final int tvMenu3=0x7f0907e0;

    public static final int tvMenu4=0x7f0907e1;

    public static final int tvMenuPick=0x7f0907e2;

    public static final int tvMid=0x7f0907e3;

    public static final int tvModify=0x7f0907e4;

    public static final int tvMore=0x7f0907e5;

    public static final int tvMoreGroup=0x7f0907e6;

    public static final int tvMoveToOtherGroup=0x7f0907e7;

    public static final int tvMsgCount=0x7f0907e8;

    public static final int tvMultiSelectConfirm=0x7f0907e9;

    /**
     * tvName (0x7f0907eb) and tv_name (0x7f09085e) are distinct; only the name a layout declares
     * resolves to its view.
     */
    public static final int tvName=0x7f0907eb;

    public static final int tvNeverShown1=0x7f0907ec;

    public static final int tvNickName=0x7f0907ed;

    public static final int tvNoCoOwnGroups=0x7f0907ee;

    public static final int tvNoMore=0x7f0907ef;

    public static final int tvNoRelation=0x7f0907f0;

    public static final int tvNoRunningActivity=0x7f0907f1;

    public static final int tvNone=0x7f0907f2;

    public static final int tvOpDesc=0x7f0907f3;

    public static final int tvOpenPush=0x7f0907f4;

    public static final int tvOperate=0x7f0907f5;

    public static final int tvOperate2=0x7f0907f6;

    public static final int tvOperatorName=0x7f0907f7;

    public static final int tvOperatorRole=0x7f0907f8;

    public static final int tvOther=0x7f0907f9;

    public static final int tvOwnGroupCountDesc=0x7f0907fa;

    public static final int tvOwnerAndManager=0x7f0907fb;

    public static final int tvOwnerAndManagerDesc=0x7f0907fc;

    public static final int tvPlayTime=0x7f0907fe;

    public static final int tvPop=0x7f090800;

    public static final int tvPopTips=0x7f090801;

    public static final int tvPublishStatusFail=0x7f090807;

    public static final int tvQuickEnterEmptyTip=0x7f090809;

    public static final int tvReEdit=0x7f09080a;

    public static final int tvReceiveTextMsg=0x7f09080b;

    public static final int tvRecordTip=0x7f09080c;

    public static final int tvRedDot=0x7f09080d;

    public static final int tvRemove=0x7f09080e;

    public static final int tvRemoveMembers=0x7f09080f;

    public static final int tvRight=0x7f090810;

    public static final int tvRight1=0x7f090811;

    public static final int tvRight2=0x7f090812;

    public static final int tvRight3=0x7f090813;

    public static final int tvSave=0x7f090814;

    public static final int tvSearchDefault=0x7f090815;

    public static final int tvSearchDel=0x7f090816;

    public static final int tvSearchEmptyTip=0x7f090817;

    public static final int tvSearchIcon=0x7f090818;

    public static final int tvSelectedCount=0x7f090819;

    public static final int tvSelectedGroups=0x7f09081a;

    public static final int tvSendTextMsg=0x7f09081b;

    public static final int tvShare=0x7f09081d;

    public static final int tvShareText=0x7f09081e;

    public static final int tvShowPreMore=0x7f09081f;

    public static final int tvShowPreMore2=0x7f090820;

    public static final int tvSlogan=0x7f090821;

    public static final int tvSortTips=0x7f090822;

    public static final int tvSortTitle=0x7f090823;

    public static final int tvSrcCmt=0x7f090824;

    public static final int tvStatus=0x7f090825;

    public static final int tvStickHeader=0x7f090826;

    public static final int tvStickTop=0x7f090827;

    public static final int tvStickyFlag=0x7f090828;

    public static final int tvStickyGroups=0x7f090829;

    public static final int tvSubDesc=0x7f09082a;

    /**
     * tvSubTitle (0x7f09082b) and tvSubtitle (0x7f09082d) differ only by the case of T. 'T' (0x54)
     * sorts below 't' (0x74), and tvSubmit sits between them at 0x7f09082c.
     */
    public static final int tvSubTitle=0x7f09082b;

    public static final int tvSubmit=0x7f09082c;

    public static final int tvSubtitle=0x7f09082d;

    public static final int tvSuperGroupConfirm=0x7f09082e;

    public static final int tvSuperGroupDesc=0x7f09082f;

    public static final int tvSuperGroupName=0x7f090830;

    public static final int tvSuperGroupTips=0x7f090831;

    public static final int tvTagDelete=0x7f090832;

    public static final int tvTagNameTitle=0x7f090833;

    public static final int tvTagPermissionsSet=0x7f090834;

    public static final int tvTagPermissionsTip=0x7f090835;

    public static final int tvTagPermissionsTitle=0x7f090836;

    public static final int tvTagsManagerDrag=0x7f090837;

    public static final int tvTagsManagerEdit=0x7f090838;

    public static final int tvTagsManagerTitle=0x7f090839;

    public static final int tvTagsTitle=0x7f09083a;

    public static final int tvTaskTip=0x7f09083b;

    public static final int tvTextCount=0x7f09083c;

    public static final int tvTips=0x7f09083e;

    /**
     * tvTitle is one of the most widely shared words in this table. A search by name should use
     * the exact spelling, because near-matches such as tv_title also compile.
     */
    public static final int tvTitle=0x7f09083f;

    public static final int tvTitleLeftIcon=0x7f090840;

    public static final int tvToBind=0x7f090841;

    public static final int tvToBindOne=0x7f090842;

    public static final int tvTopDesc1=0x7f090843;

    public static final int tvTopDesc2=0x7f090844;

    public static final int tvTriangle=0x7f090845;

    public static final int tvType=0x7f090846;

    public static final int tvUserId=0x7f090847;

    public static final int tvUserNick=0x7f090848;

    public static final int tvVideoDuration=0x7f090849;

    public static final int tvZombiesDesc=0x7f09084a;

    public static final int tv_beauty=0x7f09084b;

    public static final int tv_beauty_one=0x7f09084c;

    public static final int tv_beauty_three=0x7f09084d;

    public static final int tv_beauty_two=0x7f09084e;

    /**
     * tv_cancel (0x7f09084f) and tv_cancle (0x7f090850) are both real, separate IDs. The second
     * spelling is a name in its own right and cannot be renamed here alone without breaking the
     * code and layouts that use it.
     */
    public static final int tv_cancel=0x7f09084f;

    public static final int tv_cancle=0x7f090850;

    public static final int tv_center=0x7f090851;

    public static final int tv_confirm=0x7f090852;

    public static final int tv_creating=0x7f090853;

    public static final int tv_creating_dot=0x7f090854;

    public static final int tv_desc=0x7f090855;

    public static final int tv_dot=0x7f090856;

    public static final int tv_gallery=0x7f090857;

    public static final int tv_join_mic=0x7f090858;

    public static final int tv_join_mic_num=0x7f090859;

    public static final int tv_left3=0x7f09085a;

    public static final int tv_left4=0x7f09085b;

    public static final int tv_make_desc=0x7f09085c;

    public static final int tv_msg_content=0x7f09085d;

    public static final int tv_name=0x7f09085e;

    public static final int tv_percent=0x7f09085f;

    public static final int tv_play_progress_text=0x7f090860;

    public static final int tv_pop_func=0x7f090861;

    public static final int tv_progress=0x7f090862;

    public static final int tv_progress_text=0x7f090863;

    public static final int tv_prompt=0x7f090864;

    public static final int tv_speed=0x7f090865;

    public static final int tv_status=0x7f090866;

    public static final int tv_switch=0x7f090867;

    public static final int tv_tab_title=0x7f090868;

    public static final int tv_take_photo=0x7f090869;

    public static final int tv_timer=0x7f09086a;

    public static final int tv_title=0x7f09086b;

    public static final int tv_user_name=0x7f09086c;

    public static final int tv_user_name_author=0x7f09086d;

    /**
     * type_16_9 (0x7f09086e) comes before type_4_3 (0x7f09086f) because the names compare as
     * strings and '1' (0x31) is below '4' (0x34). The digits in these names are not read as
     * numbers anywhere in this class.
     */
    public static final int type_16_9=0x7f09086e;

    public static final int type_4_3=0x7f09086f;

    public static final int type_center_crop=0x7f090870;

    public static final int type_circle=0x7f090871;

    public static final int type_default=0x7f090872;

    public static final int type_match_parent=0x7f090873;

    public static final int type_original=0x7f090874;

    public static final int type_rect=0x7f090875;

    public static final int ucrop=0x7f090876;

    public static final int ucrop_frame=0x7f090877;

    public static final int ucrop_photobox=0x7f090878;

    /**
     * unchecked (0x7f090879) and checked (0x7f090181) are IDs, not checked states. A switch on
     * them compares view IDs only.
     */
    public static final int unchecked=0x7f090879;

    public static final int underline=0x7f09087a;

    public static final int uniform=0x7f09087b;

    public static final int unlabeled=0x7f09087c;

    public static final int up=0x7f09087d;

    public static final int updateBtn=0x7f09087e;

    public static final int updateTvVersion=0x7f09087f;

    public static final int upush_notification_app_name=0x7f090880;

    public static final int upush_notification_banner=0x7f090881;

    public static final int upush_notification_content=0x7f090882;

    public static final int upush_notification_content_layout=0x7f090883;

    public static final int upush_notification_date=0x7f090884;

    public static final int upush_notification_large_iv=0x7f090885;

    public static final int upush_notification_shade_iv=0x7f090886;

    public static final int upush_notification_small_icon=0x7f090887;

    public static final int upush_notification_title=0x7f090888;

    public static final int upush_notification_top_layout=0x7f090889;

    public static final int useLogo=0x7f09088a;

    public static final int user_detail_additional_ll=0x7f09088b;

    public static final int user_detail_create_time_tv=0x7f09088c;

    public static final int user_detail_desc_single_tv=0x7f09088d;

    public static final int user_detail_desc_sv=0x7f09088e;

    public static final int user_detail_desc_tv=0x7f09088f;

    public static final int user_detail_follow_icon=0x7f090890;

    public static final int user_detail_follow_rv=0x7f090891;

    public static final int user_detail_masterpiece_close=0x7f090892;

    public static final int user_detail_masterpiece_open=0x7f090893;

    public static final int user_detail_play_count_tv=0x7f090894;

    public static final int user_detail_store_rv=0x7f090895;

    public static final int user_detail_subtitle_tv=0x7f090896;

    public static final int user_detail_template_tv=0x7f090897;

    public static final int user_detail_title=0x7f090898;

    public static final int user_detail_unfollow_rv=0x7f090899;

    public static final int user_unfollow_tv=0x7f09089a;

    public static final int utvBottomIconView=0x7f09089b;

    public static final int utvLeftIconView=0x7f09089c;

    public static final int utvRightIconView=0x7f09089d;

    public static final int utvTopIconView=0x7f09089e;

    public static final int vActDot=0x7f09089f;

    public static final int vActivityDivideLine=0x7f0908a0;

    public static final int vActivityPostDividerLine=0x7f0908a1;

    public static final int vAnim=0x7f0908a2;

    public static final int vBottomLine=0x7f0908a3;

    public static final int vBtmLine=0x7f0908a4;

    public static final int vCover=0x7f0908a5;

    public static final int vCoverAlpha=0x7f0908a6;

    public static final int vCoverSuper=0x7f0908a7;

    public static final int vDividerLine=0x7f0908a9;

    public static final int vHorLine=0x7f0908aa;

    public static final int vInnerAnchor=0x7f0908ab;

    public static final int vLikeArea=0x7f0908ac;

    public static final int vLine=0x7f0908ad;

    public static final int vMidLineIM=0x7f0908ae;

    public static final int vMoreMembers=0x7f0908af;

    public static final int vOuterAnchor=0x7f0908b0;

    public static final int vOuterAnchor2=0x7f0908b1;

    public static final int vRelationshipItemBadge=0x7f0908b2;

    public static final int vSpecialLine=0x7f0908b3;

    public static final int vSuperGroupUnreadMsg=0x7f0908b4;

    public static final int v_base_line=0x7f0908b5;

    public static final int v_base_line0=0x7f0908b6;

    public static final int v_divide=0x7f0908b7;

    public static final int verificationCodeEt=0x7f0908b8;

    public static final int verifyCodeCancelIv=0x7f0908b9;

    public static final int vertical=0x7f0908ba;

    public static final int videoImage=0x7f0908bb;

    public static final int videoViewClick=0x7f0908bc;

    public static final int video_duration=0x7f0908bd;

    public static final int video_duration_txt=0x7f0908be;

    public static final int video_layout=0x7f0908bf;

    public static final int video_params=0x7f0908c0;

    public static final int video_play_button=0x7f0908c1;

    public static final int video_player=0x7f0908c2;

    public static final int video_size_txt=0x7f0908c3;

    public static final int viewBottomDivider=0x7f0908c4;

    public static final int viewCardAlbumCoverClick=0x7f0908c5;

    public static final int viewCardReferenceCoverClick=0x7f0908c6;

    public static final int viewClickPost=0x7f0908c7;

    public static final int viewClickRoot=0x7f0908c8;

    public static final int viewDecoratedBarcode=0x7f0908c9;

    public static final int viewDialogBtnLeftDivider=0x7f0908ca;

    public static final int viewDialogBtnRightDivider=0x7f0908cb;

    public static final int viewPager=0x7f0908cc;

    public static final int viewRedPoint=0x7f0908cd;

    public static final int viewRightContainer=0x7f0908ce;

    public static final int viewScan=0x7f0908cf;

    public static final int viewTopLine=0x7f0908d0;

    public static final int view_background=0x7f0908d1;

    public static final int view_line=0x7f0908d2;

    public static final int view_mask=0x7f0908d3;

    public static final int view_offset_helper=0x7f0908d4;

    public static final int view_overlay=0x7f0908d5;

    public static final int view_shadow=0x7f0908d6;

    public static final int view_tree_lifecycle_owner=0x7f0908d7;

    /**
     * visible (0x7f0908d8) has nothing to do with View.VISIBLE, which is 0. Treating this field as
     * a visibility value would pass a large positive int that setVisibility does not list as a
     * state.
     */
    public static final int visible=0x7f0908d8;

    public static final int visible_removing_fragment_view_tag=0x7f0908d9;

    public static final int vpBulletin=0x7f0908da;

    public static final int w_h=0x7f0908db;

    public static final int web_fl_custom=0x7f0908dc;

    public static final int web_pb=0x7f0908dd;

    public static final int web_view=0x7f0908de;

    /**
     * white (0x7f0908df) is an identifier, like black above. Neither carries colour data.
     */
    public static final int white=0x7f0908df;

    public static final int widgetAppTitleCuttingLine=0x7f0908e0;

    public static final int widgetBottomItemBadge=0x7f0908e1;

    public static final int widgetBottomItemTv=0x7f0908e2;

    public static final int widgetSelectingIvDelete=0x7f0908e3;

    public static final int widgetSelectingIvPhoto=0x7f0908e4;

    public static final int widgetTextItemEndLine=0x7f0908e5;

    public static final int widgetTextItemIvArrow=0x7f0908e6;

    public static final int widgetTextItemLine=0x7f0908e7;

    public static final int widgetTextItemTvSubtitle=0x7f0908e8;

    public static final int widgetTextItemTvTitle=0x7f0908e9;

    public static final int withText=0x7f0908ea;

    public static final int withinBounds=0x7f0908eb;

    public static final int wrap=0x7f0908ec;

    public static final int wrap_content=0x7f0908ed;

    public static final int wrapper_adapter_id_item_msg_tv=0x7f0908ee;

    public static final int wrapper_adapter_id_item_pb=0x7f0908ef;

    public static final int wrapper_controls=0x7f0908f0;

    public static final int wrapper_reset_rotate=0x7f0908f1;

    public static final int wrapper_rotate_by_angle=0x7f0908f2;

    public static final int wrapper_states=0x7f0908f3;

    /**
     * wv_birth_day, wv_birth_month and wv_birth_year are consecutive (0x7f0908f4 to 0x7f0908f6) in
     * name order, which here puts day before month before year.
     */
    public static final int wv_birth_day=0x7f0908f4;

    public static final int wv_birth_month=0x7f0908f5;

    public static final int wv_birth_year=0x7f0908f6;

    /**
     * xng_dialog_cancel through xng_dialog_upline are six consecutive values, 0x7f0908f7 to
     * 0x7f0908fc.
     */
    public static final int xng_dialog_cancel=0x7f0908f7;

    public static final int xng_dialog_msg=0x7f0908f8;

    public static final int xng_dialog_notice=0x7f0908f9;

    public static final int xng_dialog_submit=0x7f0908fa;

    public static final int xng_dialog_title=0x7f0908fb;

    public static final int xng_dialog_upline=0x7f0908fc;

    public static final int youpeng_tip_tv=0x7f0908fd;

    public static final int youpeng_upgrade_btn=0x7f0908fe;

    public static final int zero_corner_chip=0x7f0908ff;

    /**
     * zxing_back_button through zxing_viewfinder_view are the last 13 entries, 0x7f090900 to
     * 0x7f09090c.
     */
    public static final int zxing_back_button=0x7f090900;

    public static final int zxing_barcode_scanner=0x7f090901;

    public static final int zxing_barcode_surface=0x7f090902;

    public static final int zxing_camera_closed=0x7f090903;

    public static final int zxing_camera_error=0x7f090904;

    public static final int zxing_decode=0x7f090905;

    public static final int zxing_decode_failed=0x7f090906;

    public static final int zxing_decode_succeeded=0x7f090907;

    public static final int zxing_possible_result_points=0x7f090908;

    public static final int zxing_preview_failed=0x7f090909;

    public static final int zxing_prewiew_size_ready=0x7f09090a;

    public static final int zxing_status_view=0x7f09090b;

    /**
     * Highest value in the table, entry 0x090c = 2316, or 2131298572 in decimal. Every other field
     * here lies between 0x7f090001 and this. All of them are below 0x80000000, so each is a
     * positive int and none equals 0 or View.NO_ID (-1).
     */
    public static final int zxing_viewfinder_view=0x7f09090c;

    /**
     * The private, empty constructor stops any instance from being made. Since every field is
     * static, an instance would carry no data anyway.
     */
    private R$id() {
    }
}
