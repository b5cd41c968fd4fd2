/*
 * Holds a fixed table of named int constants and nothing else: there are no methods, no instances
 * and no mutable state, so the only way to use it is to read a field statically. The 493 values
 * rise strictly from 2131820544 on the first field to 2131821050 on the last. Every name therefore
 * maps to a distinct number, and each number maps back to exactly one name. Every field is public,
 * static, final and initialized with a literal, so the Java compiler treats each one as a constant
 * expression and copies the number into any class that reads it.
 */
package cn.garbevel.syyapp.home;

/**
 * Declared final with only a private constructor, so the class can neither be subclassed nor
 * instantiated from outside; its members are reached as R$string.name. The dollar sign is a legal
 * character in a Java identifier, so the class name must be written exactly as it stands, in
 * imports and static imports as well as in qualified references.
 */
public final class R$string {
    /**
     * Lowest value in the table, 2131820544. Each later field is greater than the one above it,
     * which is what keeps the values unique. A new field needs a number that collides with no
     * existing one: two names sharing a value could not be told apart by any code that keys on the
     * number, such as a switch or a map.
     */
    public static final int Base_Cancel = 2131820544;
    /**
     * Exactly one above Base_Cancel (2131820545 against 2131820544). Adjacent values are a result
     * of ordering, not a contract. Code must not derive one value by adding one to another,
     * because the spacing breaks further down the table.
     */
    public static final int Base_Confirm = 2131820545;
    /**
     * The abc_ run covers 27 fields and 27 consecutive numbers, 2131820546 through 2131820572,
     * with no gap. It is followed by account at 2131820573 and then a jump, so counting past the
     * end of a block like this lands on a number no field holds.
     */
    public static final int abc_action_bar_home_description = 2131820546;
    public static final int abc_action_bar_up_description = 2131820547;
    public static final int abc_action_menu_overflow_description = 2131820548;
    public static final int abc_action_mode_done = 2131820549;
    public static final int abc_activity_chooser_view_see_all = 2131820550;
    public static final int abc_activitychooserview_choose_application = 2131820551;
    public static final int abc_capital_off = 2131820552;
    public static final int abc_capital_on = 2131820553;
    public static final int abc_menu_alt_shortcut_label = 2131820554;
    public static final int abc_menu_ctrl_shortcut_label = 2131820555;
    public static final int abc_menu_delete_shortcut_label = 2131820556;
    public static final int abc_menu_enter_shortcut_label = 2131820557;
    public static final int abc_menu_function_shortcut_label = 2131820558;
    public static final int abc_menu_meta_shortcut_label = 2131820559;
    public static final int abc_menu_shift_shortcut_label = 2131820560;
    public static final int abc_menu_space_shortcut_label = 2131820561;
    public static final int abc_menu_sym_shortcut_label = 2131820562;
    public static final int abc_prepend_shortcut_label = 2131820563;
    public static final int abc_search_hint = 2131820564;
    public static final int abc_searchview_description_clear = 2131820565;
    public static final int abc_searchview_description_query = 2131820566;
    public static final int abc_searchview_description_search = 2131820567;
    public static final int abc_searchview_description_submit = 2131820568;
    public static final int abc_searchview_description_voice = 2131820569;
    public static final int abc_shareactionprovider_share_with = 2131820570;
    public static final int abc_shareactionprovider_share_with_application = 2131820571;
    public static final int abc_toolbar_collapse_description = 2131820572;
    public static final int account = 2131820573;
    /**
     * Jumps from 2131820573 on account to 2131820578 here, leaving four unused numbers, 2131820574
     * through 2131820577. This is the widest gap in the table and a concrete case where arithmetic
     * on values fails: account plus one gives 2131820574, which belongs to no field.
     */
    public static final int activity = 2131820578;
    public static final int activity_activities_ended = 2131820579;
    public static final int activity_activities_not_start = 2131820580;
    public static final int activity_activities_starting = 2131820581;
    public static final int activity_activities_title = 2131820582;
    public static final int activity_all_activities = 2131820583;
    public static final int activity_cancel_activity = 2131820584;
    public static final int activity_cancel_failed = 2131820585;
    public static final int activity_day_end = 2131820586;
    public static final int activity_detail = 2131820587;
    public static final int activity_ended = 2131820588;
    public static final int activity_get_data = 2131820589;
    public static final int activity_hour_end = 2131820590;
    public static final int activity_is_cancel = 2131820591;
    public static final int activity_minute_end = 2131820592;
    public static final int activity_not_start = 2131820593;
    public static final int activity_now_join = 2131820594;
    public static final int activity_start_to_end = 2131820595;
    public static final int activity_starting = 2131820596;
    /**
     * The fields are public and static, so they can also be read by reflection through
     * Class.getField and Field.getInt. On that route a renamed field fails only at run time, with
     * NoSuchFieldException, instead of at compile time as a direct reference would.
     */
    public static final int adapter_click_load_more = 2131820597;
    public static final int adapter_load_completed = 2131820598;
    public static final int adapter_load_more_fail = 2131820599;
    public static final int adapter_no_more_message = 2131820600;
    public static final int add = 2131820601;
    public static final int add_comment_hit = 2131820602;
    public static final int album = 2131820603;
    public static final int album_name_all = 2131820604;
    public static final int alirtc_chart_flip = 2131820605;
    public static final int alirtc_chart_show_media_info = 2131820606;
    public static final int app_base_agreement_des = 2131820607;
    public static final int app_name = 2131820608;
    public static final int app_version = 2131820609;
    public static final int appbar_scrolling_view_behavior = 2131820610;
    public static final int authsdk_app_name = 2131820611;
    public static final int avatar = 2131820612;
    /**
     * Being compile-time constants, these values can serve as case labels in a switch statement.
     * Since all are distinct, no two labels collide when several of them, such as this base_error_
     * group, are combined in one switch.
     */
    public static final int base_error_load_fail_tips = 2131820613;
    public static final int base_error_network_unavailable = 2131820614;
    public static final int base_error_no_data = 2131820615;
    public static final int base_error_no_network = 2131820616;
    public static final int base_error_retry_action_tips = 2131820617;
    public static final int base_error_server_error = 2131820618;
    public static final int bind_change_phone_input_original_number_title = 2131820619;
    public static final int bind_change_phone_original_number_title = 2131820620;
    public static final int bind_manual_phone_hint_phone_title = 2131820621;
    public static final int bind_manual_phone_hint_phone_verification_title = 2131820622;
    public static final int bind_manual_phone_region_title = 2131820623;
    public static final int bind_manual_phone_sub_title = 2131820624;
    public static final int bind_manual_phone_upper_limit_title = 2131820625;
    public static final int bind_manual_phone_verification_code_title = 2131820626;
    public static final int bind_onekey_phone_agreement = 2131820627;
    public static final int bind_onekey_phone_and = 2131820628;
    public static final int bind_onekey_phone_as = 2131820629;
    public static final int bind_onekey_phone_authentication = 2131820630;
    public static final int bind_onekey_phone_commit = 2131820631;
    public static final int bind_onekey_phone_other = 2131820632;
    public static final int bind_onekey_phone_privacy = 2131820633;
    public static final int bind_onekey_phone_sub = 2131820634;
    public static final int bind_onekey_phone_user = 2131820635;
    public static final int bind_phone_bind_onekey_phone_commit = 2131820636;
    public static final int bind_phone_bind_onekey_phone_sub = 2131820637;
    public static final int bind_phone_bind_success = 2131820638;
    public static final int bind_phone_old_num_same_with_new_num = 2131820639;
    public static final int bind_phone_send_success = 2131820640;
    public static final int bind_phone_skip = 2131820641;
    public static final int bottom_sheet_behavior = 2131820642;
    public static final int bottomsheet_action_expand_halfway = 2131820643;
    /**
     * Comparing two of these constants with == compares plain ints, so there is no boxing and no
     * identity question. Two fields are equal only if they are the same field, because no number
     * repeats.
     */
    public static final int boxing_album_images_fmt = 2131820644;
    public static final int boxing_app_name = 2131820645;
    public static final int boxing_camera_permission_deny = 2131820646;
    public static final int boxing_camera_unavailble = 2131820647;
    public static final int boxing_crop_error = 2131820648;
    public static final int boxing_default_album = 2131820649;
    public static final int boxing_default_album_name = 2131820650;
    public static final int boxing_fab_label_camera = 2131820651;
    public static final int boxing_finish = 2131820652;
    public static final int boxing_gif_too_big = 2131820653;
    public static final int boxing_handling = 2131820654;
    public static final int boxing_image_preview_ok_fmt = 2131820655;
    public static final int boxing_image_preview_title_fmt = 2131820656;
    public static final int boxing_image_select_ok_fmt = 2131820657;
    public static final int boxing_load_image_fail = 2131820658;
    public static final int boxing_max_image_over_fmt = 2131820659;
    public static final int boxing_nothing_found = 2131820660;
    public static final int boxing_ok = 2131820661;
    public static final int boxing_pick_multi_image = 2131820662;
    public static final int boxing_pick_single_image = 2131820663;
    public static final int boxing_pick_single_image_crop = 2131820664;
    public static final int boxing_pick_single_video = 2131820665;
    public static final int boxing_preview = 2131820666;
    public static final int boxing_start_pick = 2131820667;
    public static final int boxing_storage_deny = 2131820668;
    public static final int boxing_storage_permission_deny = 2131820669;
    public static final int boxing_too_many_picture_fmt = 2131820670;
    public static final int boxing_video_title = 2131820671;
    public static final int brackets_mask = 2131820672;
    public static final int brvah_load_complete = 2131820673;
    public static final int brvah_load_end = 2131820674;
    public static final int brvah_load_failed = 2131820675;
    public static final int brvah_loading = 2131820676;
    public static final int button_apply = 2131820677;
    public static final int button_apply_default = 2131820678;
    public static final int button_back = 2131820679;
    public static final int button_ok = 2131820680;
    public static final int button_original = 2131820681;
    public static final int button_preview = 2131820682;
    public static final int button_sure = 2131820683;
    public static final int button_sure_default = 2131820684;
    public static final int camera = 2131820685;
    public static final int cancel = 2131820686;
    /**
     * cancel_ (2131820687) and cancel above it (2131820686) are separate identifiers with separate
     * values, as are Base_Cancel and Base_Confirm at the top. Picking the wrong one of these
     * near-identical names compiles without warning but reads a different number.
     */
    public static final int cancel_ = 2131820687;
    public static final int character_counter_content_description = 2131820688;
    public static final int character_counter_overflowed_content_description = 2131820689;
    public static final int character_counter_pattern = 2131820690;
    public static final int check_all = 2131820691;
    public static final int check_detail = 2131820692;
    public static final int check_original_post = 2131820693;
    public static final int china_mobile_authentication = 2131820694;
    public static final int china_telecom_authentication = 2131820695;
    public static final int china_unicom_authentication = 2131820696;
    public static final int chip_text = 2131820697;
    public static final int clear_text_end_icon_content_description = 2131820698;
    public static final int collect = 2131820699;
    public static final int color = 2131820700;
    public static final int comment = 2131820701;
    public static final int complete = 2131820702;
    public static final int confirm = 2131820703;
    public static final int copy = 2131820704;
    public static final int currency_mask = 2131820705;
    public static final int date = 2131820706;
    public static final int default_ = 2131820707;
    public static final int define_zxingandroidembedded = 2131820708;
    public static final int delete = 2131820709;
    /**
     * Skips 2131820710: delete above holds 2131820709 and this field holds 2131820711. Each value
     * is a literal written beside its name, so moving a line does not change its number, and a gap
     * is simply a number that no field holds.
     */
    public static final int delete_succeeded = 2131820711;
    public static final int delete_template_confirm_msg = 2131820712;
    public static final int deleting_confirmation = 2131820713;
    public static final int dialog_loading = 2131820714;
    public static final int digits_pure_number = 2131820715;
    public static final int dkplayer_continue_play = 2131820716;
    public static final int dkplayer_error_message = 2131820717;
    public static final int dkplayer_lock_tip = 2131820718;
    public static final int dkplayer_locked = 2131820719;
    public static final int dkplayer_replay = 2131820720;
    public static final int dkplayer_retry = 2131820721;
    public static final int dkplayer_unlocked = 2131820722;
    public static final int dkplayer_wifi_tip = 2131820723;
    public static final int edit = 2131820724;
    /**
     * 2131820725 is held by no field; edit above has 2131820724 and email has 2131820726. Such an
     * unused number could take a new field without disturbing ordering, because it sits between
     * two names that frame it in character order.
     */
    public static final int email = 2131820726;
    public static final int email_wrong_format = 2131820727;
    public static final int empty_text = 2131820728;
    public static final int enter_invitation_code_tips = 2131820729;
    public static final int enter_the_password_twice_inconsistent = 2131820730;
    public static final int error_api_code_mask_tips = 2131820731;
    public static final int error_file_type = 2131820732;
    public static final int error_icon_content_description = 2131820733;
    public static final int error_net_error = 2131820734;
    public static final int error_net_timeout_error = 2131820735;
    public static final int error_no_video_activity = 2131820736;
    public static final int error_over_count = 2131820737;
    public static final int error_over_count_default = 2131820738;
    public static final int error_over_original_count = 2131820739;
    public static final int error_over_original_size = 2131820740;
    public static final int error_over_quality = 2131820741;
    public static final int error_request_error = 2131820742;
    public static final int error_service_data_error = 2131820743;
    public static final int error_service_error = 2131820744;
    public static final int error_type_conflict = 2131820745;
    public static final int error_under_quality = 2131820746;
    public static final int error_unknow = 2131820747;
    public static final int expand_button_title = 2131820748;
    public static final int exposed_dropdown_menu_content_description = 2131820749;
    public static final int fab_transformation_scrim_behavior = 2131820750;
    public static final int fab_transformation_sheet_behavior = 2131820751;
    public static final int female = 2131820752;
    public static final int forgot_password = 2131820753;
    public static final int forward = 2131820754;
    public static final int group_999 = 2131820755;
    public static final int group_apply = 2131820756;
    public static final int group_create_name = 2131820757;
    public static final int group_exit_failed_des = 2131820758;
    public static final int group_full_group = 2131820759;
    public static final int group_introduce = 2131820760;
    public static final int group_introduce_demo1 = 2131820761;
    public static final int group_introduce_demo2 = 2131820762;
    public static final int group_introduce_demo3 = 2131820763;
    public static final int group_introduce_demo4 = 2131820764;
    public static final int group_introduce_demo5 = 2131820765;
    public static final int group_more = 2131820766;
    public static final int group_name_not_empty = 2131820767;
    public static final int group_set = 2131820768;
    public static final int group_txt_12 = 2131820769;
    public static final int group_txt_16 = 2131820770;
    public static final int group_txt_limit = 2131820771;
    public static final int group_update_success = 2131820772;
    public static final int hello_world = 2131820773;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820774;
    public static final int hms_apk_not_installed_hints = 2131820775;
    public static final int hms_bindfaildlg_message = 2131820776;
    public static final int hms_bindfaildlg_title = 2131820777;
    public static final int hms_confirm = 2131820778;
    public static final int hms_is_spoof = 2131820779;
    public static final int hms_push_channel = 2131820780;
    public static final int hms_push_google = 2131820781;
    public static final int hms_push_vmall = 2131820782;
    public static final int hms_spoof_hints = 2131820783;
    public static final int icon_content_description = 2131820784;
    public static final int input_account = 2131820785;
    public static final int input_mid = 2131820786;
    public static final int input_psw = 2131820787;
    /**
     * Skips 2131820788, between input_psw at 2131820787 and invitation_code at 2131820789. Lookups
     * that step through the range one number at a time must expect misses at gaps like this one.
     */
    public static final int invitation_code = 2131820789;
    public static final int item_view_role_description = 2131820790;
    public static final int just = 2131820791;
    /**
     * These nine fields run from 2131820792 to 2131820800 without a break, so within such a block
     * adjacent names do happen to be one apart. Callers still refer to each field by name, which
     * stays correct even where neighbouring numbers skip.
     */
    public static final int library_zxingandroidembedded_author = 2131820792;
    public static final int library_zxingandroidembedded_authorWebsite = 2131820793;
    public static final int library_zxingandroidembedded_isOpenSource = 2131820794;
    public static final int library_zxingandroidembedded_libraryDescription = 2131820795;
    public static final int library_zxingandroidembedded_libraryName = 2131820796;
    public static final int library_zxingandroidembedded_libraryVersion = 2131820797;
    public static final int library_zxingandroidembedded_libraryWebsite = 2131820798;
    public static final int library_zxingandroidembedded_licenseId = 2131820799;
    public static final int library_zxingandroidembedded_repositoryLink = 2131820800;
    public static final int light_style = 2131820801;
    public static final int like = 2131820802;
    public static final int load_error_retry_tips = 2131820803;
    public static final int login = 2131820804;
    public static final int login_des = 2131820805;
    public static final int logout = 2131820806;
    /**
     * main_999 (2131820807) and group_999 (2131820755) share a suffix but are 52 apart. The digits
     * in a name carry no link to the number stored in the field.
     */
    public static final int main_999 = 2131820807;
    public static final int main_about_destory = 2131820808;
    public static final int main_about_sub_destory = 2131820809;
    public static final int main_comment_deleted = 2131820810;
    public static final int main_comment_detail = 2131820811;
    public static final int main_comment_failed = 2131820812;
    public static final int main_comment_replay = 2131820813;
    public static final int main_comment_stow_replay = 2131820814;
    public static final int main_comment_success = 2131820815;
    public static final int main_comment_title = 2131820816;
    public static final int main_comment_title_count = 2131820817;
    public static final int main_comment_unfold_more = 2131820818;
    public static final int main_comment_unfold_replay = 2131820819;
    public static final int main_create_group = 2131820820;
    public static final int main_cy_story = 2131820821;
    public static final int main_delete_comment_success = 2131820822;
    public static final int main_exit_tips = 2131820823;
    public static final int main_feed_is_delete = 2131820824;
    public static final int main_go_look = 2131820825;
    public static final int main_group_pact_tips = 2131820826;
    public static final int main_input_some = 2131820827;
    public static final int main_join_group = 2131820828;
    public static final int main_no_tz = 2131820829;
    public static final int main_old_mes_des = 2131820830;
    public static final int main_replay_failed = 2131820831;
    public static final int main_replay_someone = 2131820832;
    public static final int main_replay_success = 2131820833;
    public static final int main_tab_feed = 2131820834;
    public static final int main_tab_me = 2131820835;
    public static final int main_tab_message = 2131820836;
    public static final int male = 2131820837;
    /**
     * Names follow character order, with capitals first as the Base_ fields at the top show, and
     * values rise in step with them. The 20 material_ fields here take the 20 consecutive numbers
     * 2131820838 through 2131820857.
     */
    public static final int material_clock_display_divider = 2131820838;
    public static final int material_clock_toggle_content_description = 2131820839;
    public static final int material_hour_selection = 2131820840;
    public static final int material_hour_suffix = 2131820841;
    public static final int material_minute_selection = 2131820842;
    public static final int material_minute_suffix = 2131820843;
    public static final int material_motion_easing_accelerated = 2131820844;
    public static final int material_motion_easing_decelerated = 2131820845;
    public static final int material_motion_easing_emphasized = 2131820846;
    public static final int material_motion_easing_linear = 2131820847;
    public static final int material_motion_easing_standard = 2131820848;
    public static final int material_slider_range_end = 2131820849;
    public static final int material_slider_range_start = 2131820850;
    public static final int material_timepicker_am = 2131820851;
    public static final int material_timepicker_clock_mode_description = 2131820852;
    public static final int material_timepicker_hour = 2131820853;
    public static final int material_timepicker_minute = 2131820854;
    public static final int material_timepicker_pm = 2131820855;
    public static final int material_timepicker_select_time = 2131820856;
    public static final int material_timepicker_text_input_mode_description = 2131820857;
    public static final int medium_style = 2131820858;
    public static final int mobile_phone_number = 2131820859;
    public static final int mobile_phone_number_wrong = 2131820860;
    public static final int mobile_phone_number_wrong_format = 2131820861;
    /**
     * 2131820862 has no field: mobile_phone_number_wrong_format is 2131820861 and month is
     * 2131820863. Any search by value that assumes a contiguous range must handle this miss.
     */
    public static final int month = 2131820863;
    public static final int move_to_other_group = 2131820864;
    /**
     * The mtrl_ run spans 35 fields and 35 consecutive numbers, 2131820865 through 2131820899. It
     * ends just before name at 2131820900, after which the spacing breaks again.
     */
    public static final int mtrl_badge_numberless_content_description = 2131820865;
    public static final int mtrl_chip_close_icon_content_description = 2131820866;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131820867;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131820868;
    public static final int mtrl_picker_a11y_next_month = 2131820869;
    public static final int mtrl_picker_a11y_prev_month = 2131820870;
    public static final int mtrl_picker_announce_current_selection = 2131820871;
    public static final int mtrl_picker_cancel = 2131820872;
    public static final int mtrl_picker_confirm = 2131820873;
    public static final int mtrl_picker_date_header_selected = 2131820874;
    public static final int mtrl_picker_date_header_title = 2131820875;
    public static final int mtrl_picker_date_header_unselected = 2131820876;
    public static final int mtrl_picker_day_of_week_column_header = 2131820877;
    public static final int mtrl_picker_invalid_format = 2131820878;
    public static final int mtrl_picker_invalid_format_example = 2131820879;
    public static final int mtrl_picker_invalid_format_use = 2131820880;
    public static final int mtrl_picker_invalid_range = 2131820881;
    public static final int mtrl_picker_navigate_to_year_description = 2131820882;
    public static final int mtrl_picker_out_of_range = 2131820883;
    public static final int mtrl_picker_range_header_only_end_selected = 2131820884;
    public static final int mtrl_picker_range_header_only_start_selected = 2131820885;
    public static final int mtrl_picker_range_header_selected = 2131820886;
    public static final int mtrl_picker_range_header_title = 2131820887;
    public static final int mtrl_picker_range_header_unselected = 2131820888;
    public static final int mtrl_picker_save = 2131820889;
    public static final int mtrl_picker_text_input_date_hint = 2131820890;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131820891;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131820892;
    public static final int mtrl_picker_text_input_day_abbr = 2131820893;
    public static final int mtrl_picker_text_input_month_abbr = 2131820894;
    public static final int mtrl_picker_text_input_year_abbr = 2131820895;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820896;
    public static final int mtrl_picker_toggle_to_day_selection = 2131820897;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131820898;
    public static final int mtrl_picker_toggle_to_year_selection = 2131820899;
    public static final int name = 2131820900;
    /**
     * Skips 2131820901, between name (2131820900) and nickname (2131820902). Together with the
     * gaps above, this means the position of a field in the list cannot be turned into its value
     * by offset.
     */
    public static final int nickname = 2131820902;
    public static final int no_comment = 2131820903;
    public static final int no_running_activity_tips = 2131820904;
    public static final int none = 2131820905;
    public static final int not_set = 2131820906;
    public static final int obtain_validate_code = 2131820907;
    public static final int page_error_load_fail_tips = 2131820908;
    public static final int page_error_no_data = 2131820909;
    public static final int page_error_no_network = 2131820910;
    public static final int page_error_retry_action_tips = 2131820911;
    public static final int page_error_server_error = 2131820912;
    public static final int page_loading = 2131820913;
    public static final int password = 2131820914;
    public static final int password_toggle_content_description = 2131820915;
    public static final int password_too_wrong_format_tips = 2131820916;
    public static final int path_password_eye = 2131820917;
    public static final int path_password_eye_mask_strike_through = 2131820918;
    public static final int path_password_eye_mask_visible = 2131820919;
    public static final int path_password_strike_through = 2131820920;
    /**
     * Eleven fields run without a break from 2131820921 to 2131820931. Keeping such a block
     * unbroken is not required by anything in the class; it only follows from how the numbers were
     * assigned.
     */
    public static final int permission_name_activity_recognition = 2131820921;
    public static final int permission_name_calendar = 2131820922;
    public static final int permission_name_call_log = 2131820923;
    public static final int permission_name_camera = 2131820924;
    public static final int permission_name_contacts = 2131820925;
    public static final int permission_name_location = 2131820926;
    public static final int permission_name_microphone = 2131820927;
    public static final int permission_name_phone = 2131820928;
    public static final int permission_name_sensors = 2131820929;
    public static final int permission_name_sms = 2131820930;
    public static final int permission_name_storage = 2131820931;
    public static final int permission_requesting = 2131820932;
    public static final int photo = 2131820933;
    public static final int photo_album = 2131820934;
    public static final int photo_grid_capture = 2131820935;
    /**
     * Skips 2131820936, between photo_grid_capture (2131820935) and
     * player_list_detail_adapter_error (2131820937).
     */
    public static final int player_list_detail_adapter_error = 2131820937;
    public static final int player_list_detail_adapter_error_url_null = 2131820938;
    public static final int please_enter_confirm_password = 2131820939;
    public static final int please_enter_email = 2131820940;
    public static final int please_enter_image_validate_code = 2131820941;
    public static final int please_enter_legitimate_name = 2131820942;
    public static final int please_enter_legitimate_paperwork_code = 2131820943;
    public static final int please_enter_mobile_phone_number = 2131820944;
    public static final int please_enter_name = 2131820945;
    public static final int please_enter_paperwork_code = 2131820946;
    public static final int please_enter_password = 2131820947;
    public static final int please_enter_validate_code = 2131820948;
    public static final int please_select = 2131820949;
    public static final int please_select_date = 2131820950;
    public static final int please_select_time = 2131820951;
    public static final int post_text_hint = 2131820952;
    public static final int preference_copied = 2131820953;
    public static final int psw = 2131820954;
    public static final int publish = 2131820955;
    /**
     * Two numbers, 2131820956 and 2131820957, lie unused between publish (2131820955) and
     * publishing (2131820958). Apart from the four-number gap near the top, this is the only gap
     * wider than one.
     */
    public static final int publishing = 2131820958;
    public static final int push_cat_body = 2131820959;
    public static final int push_cat_head = 2131820960;
    public static final int qmui_cancel = 2131820961;
    public static final int qmui_tool_fixellipsize = 2131820962;
    public static final int quote = 2131820963;
    public static final int real_app_name = 2131820964;
    public static final int real_name = 2131820965;
    public static final int refresh = 2131820966;
    public static final int register = 2131820967;
    public static final int regular_style = 2131820968;
    /**
     * Skips 2131820969, between regular_style (2131820968) and remark (2131820970).
     */
    public static final int remark = 2131820970;
    public static final int remember_password = 2131820971;
    public static final int remove_non_active_members = 2131820972;
    public static final int remove_not_active_members_desc = 2131820973;
    public static final int replay_something = 2131820974;
    public static final int report = 2131820975;
    public static final int report_succeeded_tips = 2131820976;
    public static final int retry = 2131820977;
    public static final int retry_sending_post_tips = 2131820978;
    public static final int rollback = 2131820979;
    public static final int save = 2131820980;
    public static final int say_something = 2131820981;
    public static final int search = 2131820982;
    /**
     * Skips 2131820983, between search (2131820982) and search_menu_title (2131820984). Counting
     * every gap gives 14 unused numbers in the span from 2131820544 to 2131821050. That is why the
     * span's 507 possible values hold only 493 fields: 507 minus 14.
     */
    public static final int search_menu_title = 2131820984;
    public static final int select = 2131820985;
    public static final int select_all = 2131820986;
    public static final int send_comment = 2131820987;
    public static final int sex = 2131820988;
    public static final int sex_secrecy = 2131820989;
    public static final int share = 2131820990;
    /**
     * The srl_ run spans 17 fields and 17 consecutive numbers, 2131820991 through 2131821007. Its
     * values cross from six to seven significant trailing digits without any change in spacing.
     */
    public static final int srl_component_falsify = 2131820991;
    public static final int srl_content_empty = 2131820992;
    public static final int srl_footer_failed = 2131820993;
    public static final int srl_footer_finish = 2131820994;
    public static final int srl_footer_loading = 2131820995;
    public static final int srl_footer_nothing = 2131820996;
    public static final int srl_footer_pulling = 2131820997;
    public static final int srl_footer_refreshing = 2131820998;
    public static final int srl_footer_release = 2131820999;
    public static final int srl_header_failed = 2131821000;
    public static final int srl_header_finish = 2131821001;
    public static final int srl_header_loading = 2131821002;
    public static final int srl_header_pulling = 2131821003;
    public static final int srl_header_refreshing = 2131821004;
    public static final int srl_header_release = 2131821005;
    public static final int srl_header_secondary = 2131821006;
    public static final int srl_header_update = 2131821007;
    /**
     * Referencing code receives the literal at compile time. Editing a number here therefore
     * affects only code compiled afterwards, while a class compiled earlier keeps the old value,
     * which no longer matches this field.
     */
    public static final int status_bar_notification_info_overflow = 2131821008;
    public static final int submit = 2131821009;
    public static final int submit_error_retry_tips = 2131821010;
    public static final int summary_collapsed_preference_list = 2131821011;
    public static final int sure = 2131821012;
    public static final int system_default_channel = 2131821013;
    public static final int the_day_after_tomorrow = 2131821014;
    public static final int the_day_before_yesterday = 2131821015;
    public static final int third_quick_load_end = 2131821016;
    public static final int third_quick_load_failed = 2131821017;
    public static final int third_quick_loading = 2131821018;
    public static final int time = 2131821019;
    public static final int tips = 2131821020;
    public static final int title = 2131821021;
    public static final int today = 2131821022;
    public static final int tomorrow = 2131821023;
    public static final int transition_photo = 2131821024;
    public static final int tv_back = 2131821025;
    /**
     * The eight ucrop_ fields take 2131821026 through 2131821033 in order. Renaming one changes
     * only how code refers to it, not the number it holds.
     */
    public static final int ucrop_crop = 2131821026;
    public static final int ucrop_error_input_data_is_absent = 2131821027;
    public static final int ucrop_label_edit_photo = 2131821028;
    public static final int ucrop_label_original = 2131821029;
    public static final int ucrop_menu_crop = 2131821030;
    public static final int ucrop_mutate_exception_hint = 2131821031;
    public static final int ucrop_rotate = 2131821032;
    public static final int ucrop_scale = 2131821033;
    public static final int user_login = 2131821034;
    public static final int username = 2131821035;
    public static final int v7_preference_off = 2131821036;
    public static final int v7_preference_on = 2131821037;
    public static final int validate_code = 2131821038;
    public static final int validate_code_length_error = 2131821039;
    public static final int validate_code_send_success = 2131821040;
    /**
     * Unlike its all-lowercase neighbours, videoEdit mixes case. Java identifiers are
     * case-sensitive, so a reference spelled any other way will not compile.
     */
    public static final int videoEdit = 2131821041;
    public static final int wechat_login = 2131821042;
    public static final int x_hours_ago_mask = 2131821043;
    public static final int x_minutes_ago_mask = 2131821044;
    public static final int year = 2131821045;
    public static final int yesterday = 2131821046;
    public static final int zxing_app_name = 2131821047;
    public static final int zxing_button_ok = 2131821048;
    public static final int zxing_msg_camera_framework_bug = 2131821049;
    /**
     * Highest value, 2131821050, which is 506 above the first field's 2131820544. A new field with
     * a higher number keeps the table ascending. A field placed inside the range must take an
     * unused number, such as 2131820710, to stay distinct.
     */
    public static final int zxing_msg_default_status = 2131821050;

    /**
     * Private and empty, so no instance can be made outside this class; nothing inside creates one
     * either, which leaves the static fields as the only usable members.
     */
    private R$string() {
    }
}
