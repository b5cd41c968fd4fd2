/*
 * Maps each string resource name to the int id the Android build gave it, so code can fetch the
 * text with calls such as Context.getString, Resources.getString or TextView.setText(int) instead
 * of holding literal text. Only the id lives here; the system looks up the matching text at run
 * time and can return a different translation for the same id under another locale. Every field is
 * a static final int set from a literal, so javac copies the number into each class that reads it,
 * and a compiled caller keeps the old number if this table changes without a full rebuild.
 */
package cn.garbevel.syyapp.publish;

/**
 * Being final with only a private constructor, the class is a pure namespace; because each field
 * is a constant variable, any of them can serve as a case label in a switch over a string id,
 * which a non-final field could not.
 */
public final class R$string {
    /**
     * Base_Cancel holds the lowest id in the table, 2131820544, because the ids rise as the names
     * sort by character code and the uppercase B (66) comes before every lowercase letter (97 and
     * up), so Base_ names sort ahead of abc_.
     */
    public static final int Base_Cancel = 2131820544;
    public static final int Base_Confirm = 2131820545;
    /**
     * The abc_ strings form one unbroken run from 2131820546 here to 2131820572 at
     * abc_toolbar_collapse_description: 2131820572 minus 2131820546 is 26, plus one gives 27
     * constants, one id each.
     */
    public static final int abc_action_bar_home_description = 2131820546;
    public static final int abc_action_bar_up_description = 2131820547;
    public static final int abc_action_menu_overflow_description = 2131820548;
    public static final int abc_action_mode_done = 2131820549;
    /**
     * This name sorts ahead of abc_activitychooserview_choose_application below because, after the
     * shared abc_activity, an underscore (95) is compared against c (99), so it takes the smaller
     * id, 2131820550 against 2131820551.
     */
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
    /**
     * Ids cannot be worked out from a neighbour by adding one: account is 2131820573, yet the next
     * constant, activity, is 2131820578, so code should always refer to the named field rather
     * than do arithmetic on another id.
     */
    public static final int account = 2131820573;
    public static final int activity = 2131820578;
    public static final int activity_start_to_end = 2131820595;
    /**
     * These four adapter_ ids sit in a run, 2131820597 to 2131820600; as with each field here,
     * reading one gives only the number, and the text comes from a Resources lookup that throws
     * Resources.NotFoundException if the id is absent from the resource table at run time.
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
    /**
     * appbar_scrolling_view_behavior follows app_version because the fourth characters differ, b
     * (98) against the underscore (95) in app_, so the app_ names take the lower ids 2131820607 to
     * 2131820609 first.
     */
    public static final int appbar_scrolling_view_behavior = 2131820610;
    public static final int authsdk_app_name = 2131820611;
    public static final int avatar = 2131820612;
    /**
     * The six base_error_ ids run without a break from 2131820613 to 2131820618 (618 minus 613 is
     * 5, plus one).
     */
    public static final int base_error_load_fail_tips = 2131820613;
    public static final int base_error_network_unavailable = 2131820614;
    public static final int base_error_no_data = 2131820615;
    public static final int base_error_no_network = 2131820616;
    public static final int base_error_retry_action_tips = 2131820617;
    public static final int base_error_server_error = 2131820618;
    /**
     * After base_error_server_error at 2131820618 the next id jumps to 2131820642, so the numbers
     * serve only as labels and do not form a dense range.
     */
    public static final int bottom_sheet_behavior = 2131820642;
    public static final int bottomsheet_action_expand_halfway = 2131820643;
    /**
     * The boxing_ strings run from 2131820644 to 2131820671: the difference 27 plus one gives 28
     * consecutive constants, and within the run camera_permission_deny comes before
     * camera_unavailble because p sorts before u.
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
    /**
     * The four brvah_ ids, 2131820673 to 2131820676, order load_complete, load_end and load_failed
     * ahead of loading because the underscore after load (95) sorts below i (105).
     */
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
    /**
     * cancel and cancel_ on the next line are separate resources with separate ids, 2131820686 and
     * 2131820687; the shorter name sorts first because it is a prefix of the longer one, and
     * swapping one field for the other in calling code looks up a different resource.
     */
    public static final int cancel = 2131820686;
    public static final int cancel_ = 2131820687;
    public static final int character_counter_content_description = 2131820688;
    public static final int character_counter_overflowed_content_description = 2131820689;
    public static final int character_counter_pattern = 2131820690;
    public static final int check_all = 2131820691;
    public static final int check_detail = 2131820692;
    /**
     * The ids jump from check_detail at 2131820692 to chip_text at 2131820697, so the run is not
     * contiguous here either.
     */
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
    public static final int delete_location = 2131820710;
    public static final int delete_template_confirm_msg = 2131820712;
    public static final int dialog_loading = 2131820714;
    public static final int digits_pure_number = 2131820715;
    /**
     * The eight dkplayer_ ids run from 2131820716 to 2131820723 without a gap, continue_play first
     * and wifi_tip last in character order.
     */
    public static final int dkplayer_continue_play = 2131820716;
    public static final int dkplayer_error_message = 2131820717;
    public static final int dkplayer_lock_tip = 2131820718;
    public static final int dkplayer_locked = 2131820719;
    public static final int dkplayer_replay = 2131820720;
    public static final int dkplayer_retry = 2131820721;
    public static final int dkplayer_unlocked = 2131820722;
    public static final int dkplayer_wifi_tip = 2131820723;
    public static final int edit = 2131820724;
    public static final int edit_photo = 2131820725;
    public static final int email = 2131820726;
    /**
     * email (2131820726) precedes email_wrong_format (2131820727), and both precede empty_text
     * because the a (97) in emai sorts below p (112).
     */
    public static final int email_wrong_format = 2131820727;
    public static final int empty_text = 2131820728;
    public static final int enter_invitation_code_tips = 2131820729;
    public static final int enter_the_password_twice_inconsistent = 2131820730;
    /**
     * The error_ block spans 2131820731 to 2131820747, 17 constants in a row; error_over_count
     * sorts before error_over_count_default, and error_over_original_count before
     * error_over_original_size, by the same prefix and character rules that order the whole table.
     */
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
    public static final int group_apply = 2131820756;
    /**
     * The ids leap from group_apply at 2131820756 to hello_world at 2131820773, so code must not
     * assume that two alphabetically adjacent fields differ by one.
     */
    public static final int hello_world = 2131820773;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820774;
    /**
     * The nine hms_ ids are consecutive, 2131820775 through 2131820783, from
     * apk_not_installed_hints to spoof_hints.
     */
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
    public static final int introduce_tips = 2131820788;
    public static final int invitation_code = 2131820789;
    public static final int item_view_role_description = 2131820790;
    public static final int just = 2131820791;
    /**
     * The nine library_zxingandroidembedded_ ids, 2131820792 to 2131820800, place author before
     * authorWebsite because a name that is a prefix of another sorts first; the capital W inside
     * authorWebsite plays no part in that comparison.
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
    /**
     * light_style (2131820801) comes before like (2131820802) because at the third character g
     * (103) sorts below k (107).
     */
    public static final int light_style = 2131820801;
    public static final int like = 2131820802;
    public static final int load_error_retry_tips = 2131820803;
    public static final int login = 2131820804;
    public static final int login_des = 2131820805;
    public static final int logout = 2131820806;
    /**
     * male jumps to 2131820837 from logout at 2131820806, a step of 31, so ranges of ids cannot be
     * used to test whether an id belongs to a group of names.
     */
    public static final int male = 2131820837;
    /**
     * The twenty material_ ids run from 2131820838 to 2131820857 with no gap: 857 minus 838 is 19,
     * plus one.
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
    /**
     * The three mobile_phone_number ids rise with name length, 2131820859, 2131820860 and
     * 2131820861, since each name is a prefix of the next.
     */
    public static final int mobile_phone_number = 2131820859;
    public static final int mobile_phone_number_wrong = 2131820860;
    public static final int mobile_phone_number_wrong_format = 2131820861;
    public static final int modify = 2131820862;
    public static final int month = 2131820863;
    /**
     * The mtrl_ block, after a skip from month at 2131820863, spans 2131820865 to 2131820899: 34
     * plus one gives 35 consecutive constants, with the mtrl_picker_ names holding the later 31.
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
     * new_publish_edit_hint and publish_edit_hint at 2131820956 are two distinct resources; the
     * shared tail in their names does not make the ids related.
     */
    public static final int new_publish_edit_hint = 2131820901;
    public static final int nickname = 2131820902;
    public static final int no_comment = 2131820903;
    public static final int no_running_activity_tips = 2131820904;
    /**
     * none (2131820905) sorts after no_running_activity_tips (2131820904) because the underscore
     * (95) after no is lower than n (110).
     */
    public static final int none = 2131820905;
    public static final int not_set = 2131820906;
    public static final int obtain_validate_code = 2131820907;
    public static final int page_error_load_fail_tips = 2131820908;
    public static final int page_error_no_data = 2131820909;
    public static final int page_error_no_network = 2131820910;
    public static final int page_error_retry_action_tips = 2131820911;
    public static final int page_error_server_error = 2131820912;
    /**
     * page_loading (2131820913) follows the five page_error_ ids, 2131820908 to 2131820912,
     * because e sorts below l.
     */
    public static final int page_loading = 2131820913;
    public static final int password = 2131820914;
    public static final int password_toggle_content_description = 2131820915;
    public static final int password_too_wrong_format_tips = 2131820916;
    public static final int path_password_eye = 2131820917;
    public static final int path_password_eye_mask_strike_through = 2131820918;
    public static final int path_password_eye_mask_visible = 2131820919;
    public static final int path_password_strike_through = 2131820920;
    /**
     * The eleven permission_name_ ids run from 2131820921 to 2131820931, and permission_requesting
     * follows at 2131820932 because r sorts after n.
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
    public static final int photo_location = 2131820936;
    public static final int player_list_detail_adapter_error = 2131820937;
    public static final int player_list_detail_adapter_error_url_null = 2131820938;
    /**
     * The thirteen please_ ids run unbroken from 2131820939 to 2131820951.
     */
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
    public static final int publish_edit_hint = 2131820956;
    public static final int publish_story_hint = 2131820957;
    /**
     * publishing (2131820958) lands after publish_edit_hint and publish_story_hint because i (105)
     * sorts above the underscore (95).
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
    public static final int relating_location = 2131820969;
    public static final int remark = 2131820970;
    public static final int remember_password = 2131820971;
    /**
     * replay_something is 2131820974 while remember_password just above is 2131820971, and retry
     * at 2131820977 is three further on, so steps of one cannot be assumed even among names
     * sharing a first letter.
     */
    public static final int replay_something = 2131820974;
    public static final int retry = 2131820977;
    public static final int retry_sending_post_tips = 2131820978;
    public static final int rollback = 2131820979;
    public static final int save = 2131820980;
    public static final int say_something = 2131820981;
    public static final int search = 2131820982;
    public static final int search_location_hits = 2131820983;
    public static final int search_menu_title = 2131820984;
    public static final int select = 2131820985;
    /**
     * select_all (2131820986) follows select (2131820985) and precedes send_comment (2131820987),
     * by the prefix rule first and then l against n.
     */
    public static final int select_all = 2131820986;
    public static final int send_comment = 2131820987;
    public static final int sex = 2131820988;
    public static final int sex_secrecy = 2131820989;
    public static final int share = 2131820990;
    /**
     * The seventeen srl_ ids span 2131820991 to 2131821007 in one run, the footer names before the
     * header names since f sorts before h.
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
    public static final int status_bar_notification_info_overflow = 2131821008;
    public static final int submit = 2131821009;
    public static final int submit_error_retry_tips = 2131821010;
    public static final int summary_collapsed_preference_list = 2131821011;
    public static final int sure = 2131821012;
    public static final int system_default_channel = 2131821013;
    /**
     * the_day_after_tomorrow (2131821014) sorts before the_day_before_yesterday (2131821015)
     * because a sorts before b.
     */
    public static final int the_day_after_tomorrow = 2131821014;
    public static final int the_day_before_yesterday = 2131821015;
    /**
     * The three third_quick_ ids put load_end and load_failed before loading, 2131821016 and
     * 2131821017 against 2131821018, by the underscore-before-letter rule.
     */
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
     * The eight ucrop_ ids are consecutive from 2131821026 to 2131821033.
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
    /**
     * v7_preference_off (2131821036) comes ahead of validate_code (2131821038) because the digit 7
     * (55) sorts below the letter a (97).
     */
    public static final int v7_preference_off = 2131821036;
    public static final int v7_preference_on = 2131821037;
    public static final int validate_code = 2131821038;
    public static final int validate_code_length_error = 2131821039;
    public static final int validate_code_send_success = 2131821040;
    /**
     * videoEdit keeps its mixed case as a field name and takes 2131821041, after
     * validate_code_send_success at 2131821040, since i sorts above a.
     */
    public static final int videoEdit = 2131821041;
    public static final int wechat_login = 2131821042;
    /**
     * x_hours_ago_mask and x_minutes_ago_mask take adjacent ids, 2131821043 and 2131821044.
     */
    public static final int x_hours_ago_mask = 2131821043;
    public static final int x_minutes_ago_mask = 2131821044;
    public static final int year = 2131821045;
    public static final int yesterday = 2131821046;
    /**
     * The four zxing_ ids close the table; zxing_msg_default_status at 2131821050 is the highest
     * string id here.
     */
    public static final int zxing_app_name = 2131821047;
    public static final int zxing_button_ok = 2131821048;
    public static final int zxing_msg_camera_framework_bug = 2131821049;
    public static final int zxing_msg_default_status = 2131821050;

    /**
     * The private constructor stops other classes from creating instances, so the class is reached
     * only through its static fields.
     */
    private R$string() {
    }
}
