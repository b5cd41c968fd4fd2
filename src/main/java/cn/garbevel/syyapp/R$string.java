/*
 * Maps each string resource name to the int ID that the Android resource system uses to find its
 * text, with one public static final int constant per name and no methods or mutable state. Every
 * value has the form 0x7f11XXXX: the top byte 0x7f marks the app's own package, the next byte 0x11
 * is the type index given to strings in this package, and the low 16 bits are an entry index.
 * Entries run from 0x0000 for Base_Cancel to 0x01fa for zxing_msg_default_status, each one greater
 * than the one before, so the 507 names hold 507 distinct IDs. Names are ordered by raw character
 * code, so capitalised names sort ahead of lowercase ones.
 */
package cn.garbevel.syyapp;

/**
 * Declared final so nothing can subclass it and add or shadow IDs; together with the private
 * constructor at the end, the class only holds constants, which are read as R$string.someName
 * without any instance.
 */
public final class R$string {
  /**
   * Entry index 0: Base_Cancel comes first because 'B' is 0x42, below every lowercase letter (from
   * 0x61), so the two capitalised names take indices 0 and 1 ahead of every abc_ entry, which
   * start at 2.
   */
  public static final int Base_Cancel = 0x7f110000;

  /**
   * Base_Confirm gets index 1 and not 0 because its fifth character 'o' sorts after the 'a' of
   * Base_Cancel; it is a different ID from confirm (0x9f), hms_confirm (0xea) and
   * mtrl_picker_confirm (0x149).
   */
  public static final int Base_Confirm = 0x7f110001;

  /**
   * Each field is a static final int set from a constant expression, so Java treats it as a
   * constant variable: it can be a case label in a switch, and classes that read it copy the value
   * in when they are compiled, so they must be recompiled if a value here changes.
   */
  public static final int abc_action_bar_home_description = 0x7f110002;

  public static final int abc_action_bar_up_description = 0x7f110003;

  public static final int abc_action_menu_overflow_description = 0x7f110004;

  public static final int abc_action_mode_done = 0x7f110005;

  /**
   * Index 6 comes before abc_activitychooserview_choose_application at index 7 because after the
   * shared "abc_activity" the next characters are '_' (0x5F) and 'c' (0x63), and the lower code
   * sorts first.
   */
  public static final int abc_activity_chooser_view_see_all = 0x7f110006;

  public static final int abc_activitychooserview_choose_application = 0x7f110007;

  /**
   * abc_capital_off (index 8) sorts ahead of abc_capital_on (index 9) because 'f' comes before
   * 'n'; the ordering goes character by character and not by word meaning.
   */
  public static final int abc_capital_off = 0x7f110008;

  public static final int abc_capital_on = 0x7f110009;

  /**
   * Index 0x0a is 10 in decimal: the entry index of any field is its value minus 0x7f110000, so
   * 0x7f11000a minus 0x7f110000 is 0x0a.
   */
  public static final int abc_menu_alt_shortcut_label = 0x7f11000a;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f11000b;

  public static final int abc_menu_delete_shortcut_label = 0x7f11000c;

  public static final int abc_menu_enter_shortcut_label = 0x7f11000d;

  public static final int abc_menu_function_shortcut_label = 0x7f11000e;

  public static final int abc_menu_meta_shortcut_label = 0x7f11000f;

  public static final int abc_menu_shift_shortcut_label = 0x7f110010;

  public static final int abc_menu_space_shortcut_label = 0x7f110011;

  public static final int abc_menu_sym_shortcut_label = 0x7f110012;

  public static final int abc_prepend_shortcut_label = 0x7f110013;

  public static final int abc_search_hint = 0x7f110014;

  public static final int abc_searchview_description_clear = 0x7f110015;

  public static final int abc_searchview_description_query = 0x7f110016;

  public static final int abc_searchview_description_search = 0x7f110017;

  public static final int abc_searchview_description_submit = 0x7f110018;

  public static final int abc_searchview_description_voice = 0x7f110019;

  public static final int abc_shareactionprovider_share_with = 0x7f11001a;

  public static final int abc_shareactionprovider_share_with_application = 0x7f11001b;

  public static final int abc_toolbar_collapse_description = 0x7f11001c;

  /**
   * account (0x1d = 29) comes directly before account_guide_bottom1 (0x1e) because a name that is
   * a whole prefix of another always sorts ahead of the longer name.
   */
  public static final int account = 0x7f11001d;

  public static final int account_guide_bottom1 = 0x7f11001e;

  public static final int account_guide_bottom2 = 0x7f11001f;

  public static final int account_guide_title1 = 0x7f110020;

  public static final int account_guide_title2 = 0x7f110021;

  /**
   * activity (0x22 = 34) precedes the four activity_activities_ names at 0x23 to 0x26 by the same
   * prefix rule, and activity_activities_ended sorts before activity_activities_not_start because
   * 'e' is lower than 'n'.
   */
  public static final int activity = 0x7f110022;

  public static final int activity_activities_ended = 0x7f110023;

  public static final int activity_activities_not_start = 0x7f110024;

  public static final int activity_activities_starting = 0x7f110025;

  public static final int activity_activities_title = 0x7f110026;

  public static final int activity_all_activities = 0x7f110027;

  public static final int activity_cancel_activity = 0x7f110028;

  public static final int activity_cancel_failed = 0x7f110029;

  public static final int activity_day_end = 0x7f11002a;

  public static final int activity_detail = 0x7f11002b;

  public static final int activity_ended = 0x7f11002c;

  public static final int activity_get_data = 0x7f11002d;

  public static final int activity_hour_end = 0x7f11002e;

  public static final int activity_is_cancel = 0x7f11002f;

  public static final int activity_minute_end = 0x7f110030;

  public static final int activity_not_start = 0x7f110031;

  public static final int activity_now_join = 0x7f110032;

  public static final int activity_start_to_end = 0x7f110033;

  public static final int activity_starting = 0x7f110034;

  public static final int adapter_click_load_more = 0x7f110035;

  public static final int adapter_load_completed = 0x7f110036;

  public static final int adapter_load_more_fail = 0x7f110037;

  public static final int adapter_no_more_message = 0x7f110038;

  public static final int add = 0x7f110039;

  public static final int add_comment_hit = 0x7f11003a;

  public static final int album = 0x7f11003b;

  public static final int album_name_all = 0x7f11003c;

  public static final int alirtc_chart_flip = 0x7f11003d;

  public static final int alirtc_chart_show_media_info = 0x7f11003e;

  public static final int app_base_agreement_des = 0x7f11003f;

  /**
   * app_name is entry 0x40, which is 64 in decimal, so it is the 65th constant when counted from
   * Base_Cancel at 0.
   */
  public static final int app_name = 0x7f110040;

  public static final int app_version = 0x7f110041;

  public static final int appbar_scrolling_view_behavior = 0x7f110042;

  /**
   * authsdk_app_name (0x43), app_name (0x40), boxing_app_name (0x65), real_app_name (0x1a4) and
   * zxing_app_name (0x1f7) are five separate entries with five separate IDs; sharing the app_name
   * suffix does not make them interchangeable when one is passed to a lookup.
   */
  public static final int authsdk_app_name = 0x7f110043;

  public static final int avatar = 0x7f110044;

  /**
   * The base_error_ group spans 0x45 to 0x4a, six entries, while the page_error_ group at 0x16c to
   * 0x170 has five, with no network_unavailable entry; the two groups never share an ID even where
   * their suffixes match.
   */
  public static final int base_error_load_fail_tips = 0x7f110045;

  public static final int base_error_network_unavailable = 0x7f110046;

  public static final int base_error_no_data = 0x7f110047;

  public static final int base_error_no_network = 0x7f110048;

  public static final int base_error_retry_action_tips = 0x7f110049;

  public static final int base_error_server_error = 0x7f11004a;

  /**
   * The bind_ names run from 0x4b to 0x61, which is 0x16 + 1 = 23 consecutive entries, because
   * every one of them shares the prefix and they sort together.
   */
  public static final int bind_change_phone_input_original_number_title = 0x7f11004b;

  public static final int bind_change_phone_original_number_title = 0x7f11004c;

  public static final int bind_manual_phone_hint_phone_title = 0x7f11004d;

  public static final int bind_manual_phone_hint_phone_verification_title = 0x7f11004e;

  public static final int bind_manual_phone_region_title = 0x7f11004f;

  public static final int bind_manual_phone_sub_title = 0x7f110050;

  public static final int bind_manual_phone_upper_limit_title = 0x7f110051;

  public static final int bind_manual_phone_verification_code_title = 0x7f110052;

  public static final int bind_onekey_phone_agreement = 0x7f110053;

  public static final int bind_onekey_phone_and = 0x7f110054;

  public static final int bind_onekey_phone_as = 0x7f110055;

  public static final int bind_onekey_phone_authentication = 0x7f110056;

  public static final int bind_onekey_phone_commit = 0x7f110057;

  public static final int bind_onekey_phone_other = 0x7f110058;

  public static final int bind_onekey_phone_privacy = 0x7f110059;

  public static final int bind_onekey_phone_sub = 0x7f11005a;

  public static final int bind_onekey_phone_user = 0x7f11005b;

  public static final int bind_phone_bind_onekey_phone_commit = 0x7f11005c;

  public static final int bind_phone_bind_onekey_phone_sub = 0x7f11005d;

  public static final int bind_phone_bind_success = 0x7f11005e;

  public static final int bind_phone_old_num_same_with_new_num = 0x7f11005f;

  public static final int bind_phone_send_success = 0x7f110060;

  public static final int bind_phone_skip = 0x7f110061;

  /**
   * bottom_sheet_behavior (0x62) comes before bottomsheet_action_expand_halfway (0x63) because
   * after "bottom" the underscore (0x5F) is lower than 's' (0x73).
   */
  public static final int bottom_sheet_behavior = 0x7f110062;

  public static final int bottomsheet_action_expand_halfway = 0x7f110063;

  /**
   * The boxing_ entries fill 0x64 to 0x7f, which is 0x7f − 0x64 + 1 = 28 IDs; the low byte 0x7f
   * here is only an entry index and has nothing to do with the 0x7f package byte at the top.
   */
  public static final int boxing_album_images_fmt = 0x7f110064;

  public static final int boxing_app_name = 0x7f110065;

  public static final int boxing_camera_permission_deny = 0x7f110066;

  public static final int boxing_camera_unavailble = 0x7f110067;

  public static final int boxing_crop_error = 0x7f110068;

  public static final int boxing_default_album = 0x7f110069;

  public static final int boxing_default_album_name = 0x7f11006a;

  public static final int boxing_fab_label_camera = 0x7f11006b;

  public static final int boxing_finish = 0x7f11006c;

  public static final int boxing_gif_too_big = 0x7f11006d;

  public static final int boxing_handling = 0x7f11006e;

  public static final int boxing_image_preview_ok_fmt = 0x7f11006f;

  public static final int boxing_image_preview_title_fmt = 0x7f110070;

  public static final int boxing_image_select_ok_fmt = 0x7f110071;

  public static final int boxing_load_image_fail = 0x7f110072;

  public static final int boxing_max_image_over_fmt = 0x7f110073;

  public static final int boxing_nothing_found = 0x7f110074;

  public static final int boxing_ok = 0x7f110075;

  public static final int boxing_pick_multi_image = 0x7f110076;

  public static final int boxing_pick_single_image = 0x7f110077;

  public static final int boxing_pick_single_image_crop = 0x7f110078;

  public static final int boxing_pick_single_video = 0x7f110079;

  public static final int boxing_preview = 0x7f11007a;

  public static final int boxing_start_pick = 0x7f11007b;

  public static final int boxing_storage_deny = 0x7f11007c;

  public static final int boxing_storage_permission_deny = 0x7f11007d;

  public static final int boxing_too_many_picture_fmt = 0x7f11007e;

  public static final int boxing_video_title = 0x7f11007f;

  /**
   * brackets_mask (0x80) follows all boxing_ names because at the third character 'o' (0x6f) is
   * lower than 'a'... no: "box" against "bra" is decided at the second character, 'o' (0x6f)
   * before 'r' (0x72).
   */
  public static final int brackets_mask = 0x7f110080;

  /**
   * brvah_ entries (0x81 to 0x84) come after brackets_mask because after the shared "br" the next
   * characters are 'a' and 'v', and 'a' sorts first.
   */
  public static final int brvah_load_complete = 0x7f110081;

  public static final int brvah_load_end = 0x7f110082;

  public static final int brvah_load_failed = 0x7f110083;

  public static final int brvah_loading = 0x7f110084;

  public static final int button_apply = 0x7f110085;

  public static final int button_apply_default = 0x7f110086;

  public static final int button_back = 0x7f110087;

  public static final int button_ok = 0x7f110088;

  public static final int button_original = 0x7f110089;

  public static final int button_preview = 0x7f11008a;

  public static final int button_sure = 0x7f11008b;

  public static final int button_sure_default = 0x7f11008c;

  public static final int camera = 0x7f11008d;

  /**
   * cancel (0x8e) and cancel_ (0x8f) differ only by a trailing underscore, yet they are different
   * fields with different IDs; cancel sorts first because it is a prefix of cancel_.
   */
  public static final int cancel = 0x7f11008e;

  public static final int cancel_ = 0x7f11008f;

  public static final int character_counter_content_description = 0x7f110090;

  public static final int character_counter_overflowed_content_description = 0x7f110091;

  public static final int character_counter_pattern = 0x7f110092;

  public static final int check_all = 0x7f110093;

  public static final int check_detail = 0x7f110094;

  public static final int check_original_post = 0x7f110095;

  public static final int china_mobile_authentication = 0x7f110096;

  public static final int china_telecom_authentication = 0x7f110097;

  public static final int china_unicom_authentication = 0x7f110098;

  public static final int chip_text = 0x7f110099;

  public static final int clear_text_end_icon_content_description = 0x7f11009a;

  public static final int collect = 0x7f11009b;

  public static final int color = 0x7f11009c;

  public static final int comment = 0x7f11009d;

  public static final int complete = 0x7f11009e;

  /**
   * confirm is entry 0x9f = 159; lowercase confirm and the capitalised Base_Confirm sit 158
   * entries apart because case changes the sort position.
   */
  public static final int confirm = 0x7f11009f;

  public static final int copy = 0x7f1100a0;

  public static final int currency_mask = 0x7f1100a1;

  public static final int date = 0x7f1100a2;

  /**
   * A field named plain default would clash with the Java keyword and would not compile, so this
   * entry appears as default_, index 0xa3 = 163.
   */
  public static final int default_ = 0x7f1100a3;

  public static final int define_zxingandroidembedded = 0x7f1100a4;

  public static final int delete = 0x7f1100a5;

  public static final int delete_location = 0x7f1100a6;

  public static final int delete_succeeded = 0x7f1100a7;

  public static final int delete_template_confirm_msg = 0x7f1100a8;

  public static final int deleting_confirmation = 0x7f1100a9;

  public static final int dialog_loading = 0x7f1100aa;

  public static final int digits_pure_number = 0x7f1100ab;

  public static final int dkplayer_continue_play = 0x7f1100ac;

  public static final int dkplayer_error_message = 0x7f1100ad;

  public static final int dkplayer_lock_tip = 0x7f1100ae;

  public static final int dkplayer_locked = 0x7f1100af;

  public static final int dkplayer_replay = 0x7f1100b0;

  public static final int dkplayer_retry = 0x7f1100b1;

  public static final int dkplayer_unlocked = 0x7f1100b2;

  public static final int dkplayer_wifi_tip = 0x7f1100b3;

  public static final int edit = 0x7f1100b4;

  public static final int edit_photo = 0x7f1100b5;

  public static final int email = 0x7f1100b6;

  public static final int email_wrong_format = 0x7f1100b7;

  public static final int empty_text = 0x7f1100b8;

  public static final int enter_invitation_code_tips = 0x7f1100b9;

  public static final int enter_the_password_twice_inconsistent = 0x7f1100ba;

  public static final int error_api_code_mask_tips = 0x7f1100bb;

  public static final int error_file_type = 0x7f1100bc;

  public static final int error_icon_content_description = 0x7f1100bd;

  public static final int error_net_error = 0x7f1100be;

  public static final int error_net_timeout_error = 0x7f1100bf;

  public static final int error_no_video_activity = 0x7f1100c0;

  public static final int error_over_count = 0x7f1100c1;

  public static final int error_over_count_default = 0x7f1100c2;

  public static final int error_over_original_count = 0x7f1100c3;

  public static final int error_over_original_size = 0x7f1100c4;

  public static final int error_over_quality = 0x7f1100c5;

  public static final int error_request_error = 0x7f1100c6;

  public static final int error_service_data_error = 0x7f1100c7;

  public static final int error_service_error = 0x7f1100c8;

  public static final int error_type_conflict = 0x7f1100c9;

  public static final int error_under_quality = 0x7f1100ca;

  public static final int error_unknow = 0x7f1100cb;

  public static final int expand_button_title = 0x7f1100cc;

  public static final int exposed_dropdown_menu_content_description = 0x7f1100cd;

  public static final int fab_transformation_scrim_behavior = 0x7f1100ce;

  public static final int fab_transformation_sheet_behavior = 0x7f1100cf;

  public static final int female = 0x7f1100d0;

  public static final int forgot_password = 0x7f1100d1;

  public static final int forward = 0x7f1100d2;

  /**
   * group_999 (0xd3 = 211) is the first group_ entry because '9' is 0x39, lower than any letter,
   * so a digit after the underscore sorts ahead of group_apply.
   */
  public static final int group_999 = 0x7f1100d3;

  public static final int group_apply = 0x7f1100d4;

  public static final int group_create_name = 0x7f1100d5;

  public static final int group_exit_failed_des = 0x7f1100d6;

  public static final int group_full_group = 0x7f1100d7;

  public static final int group_introduce = 0x7f1100d8;

  public static final int group_introduce_demo1 = 0x7f1100d9;

  public static final int group_introduce_demo2 = 0x7f1100da;

  public static final int group_introduce_demo3 = 0x7f1100db;

  public static final int group_introduce_demo4 = 0x7f1100dc;

  public static final int group_introduce_demo5 = 0x7f1100dd;

  public static final int group_more = 0x7f1100de;

  public static final int group_name_not_empty = 0x7f1100df;

  public static final int group_set = 0x7f1100e0;

  public static final int group_txt_12 = 0x7f1100e1;

  public static final int group_txt_16 = 0x7f1100e2;

  public static final int group_txt_limit = 0x7f1100e3;

  public static final int group_update_success = 0x7f1100e4;

  /**
   * hello_world is entry 0xe5 = 229; its ID 0x7f1100e5 is the literal that would show up when the
   * value is printed, which is how a logged number maps back to this name.
   */
  public static final int hello_world = 0x7f1100e5;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f1100e6;

  /**
   * The hms_ names span 0xe7 to 0xef, nine entries; hms_apk_not_installed_hints sorts first
   * because 'a' is the lowest third-word letter among them.
   */
  public static final int hms_apk_not_installed_hints = 0x7f1100e7;

  public static final int hms_bindfaildlg_message = 0x7f1100e8;

  public static final int hms_bindfaildlg_title = 0x7f1100e9;

  public static final int hms_confirm = 0x7f1100ea;

  public static final int hms_is_spoof = 0x7f1100eb;

  public static final int hms_push_channel = 0x7f1100ec;

  public static final int hms_push_google = 0x7f1100ed;

  public static final int hms_push_vmall = 0x7f1100ee;

  public static final int hms_spoof_hints = 0x7f1100ef;

  public static final int icon_content_description = 0x7f1100f0;

  public static final int input_account = 0x7f1100f1;

  public static final int input_mid = 0x7f1100f2;

  public static final int input_psw = 0x7f1100f3;

  public static final int introduce_tips = 0x7f1100f4;

  public static final int invitation_code = 0x7f1100f5;

  public static final int item_view_role_description = 0x7f1100f6;

  public static final int just = 0x7f1100f7;

  /**
   * Within the nine library_zxingandroidembedded_ entries (0xf8 to 0x100), case decides the order:
   * author precedes authorWebsite as a prefix, libraryDescription, libraryName, libraryVersion and
   * libraryWebsite follow D, N, V, W, and licenseId comes last because "lib" sorts before "lic".
   */
  public static final int library_zxingandroidembedded_author = 0x7f1100f8;

  public static final int library_zxingandroidembedded_authorWebsite = 0x7f1100f9;

  public static final int library_zxingandroidembedded_isOpenSource = 0x7f1100fa;

  public static final int library_zxingandroidembedded_libraryDescription = 0x7f1100fb;

  public static final int library_zxingandroidembedded_libraryName = 0x7f1100fc;

  public static final int library_zxingandroidembedded_libraryVersion = 0x7f1100fd;

  public static final int library_zxingandroidembedded_libraryWebsite = 0x7f1100fe;

  public static final int library_zxingandroidembedded_licenseId = 0x7f1100ff;

  /**
   * repositoryLink at 0x100 = 256 is the first entry whose index needs a third hex digit; the
   * entry field is 16 bits wide, so indices up to 0xffff fit without touching the 0x11 type byte.
   */
  public static final int library_zxingandroidembedded_repositoryLink = 0x7f110100;

  public static final int light_style = 0x7f110101;

  public static final int like = 0x7f110102;

  public static final int load_error_retry_tips = 0x7f110103;

  public static final int login = 0x7f110104;

  public static final int login_des = 0x7f110105;

  public static final int logout = 0x7f110106;

  /**
   * main_999 (0x107 = 263) leads the main_ group for the same digit-before-letter reason as
   * group_999, and main_about_destory follows it at 0x108.
   */
  public static final int main_999 = 0x7f110107;

  public static final int main_about_destory = 0x7f110108;

  public static final int main_about_sub_destory = 0x7f110109;

  public static final int main_comment_deleted = 0x7f11010a;

  public static final int main_comment_detail = 0x7f11010b;

  public static final int main_comment_failed = 0x7f11010c;

  public static final int main_comment_replay = 0x7f11010d;

  public static final int main_comment_stow_replay = 0x7f11010e;

  public static final int main_comment_success = 0x7f11010f;

  public static final int main_comment_title = 0x7f110110;

  public static final int main_comment_title_count = 0x7f110111;

  public static final int main_comment_unfold_more = 0x7f110112;

  public static final int main_comment_unfold_replay = 0x7f110113;

  public static final int main_create_group = 0x7f110114;

  public static final int main_cy_story = 0x7f110115;

  public static final int main_delete_comment_success = 0x7f110116;

  public static final int main_exit_tips = 0x7f110117;

  public static final int main_feed_is_delete = 0x7f110118;

  public static final int main_go_look = 0x7f110119;

  public static final int main_group_pact_tips = 0x7f11011a;

  public static final int main_input_some = 0x7f11011b;

  public static final int main_join_group = 0x7f11011c;

  public static final int main_no_tz = 0x7f11011d;

  public static final int main_old_mes_des = 0x7f11011e;

  public static final int main_replay_failed = 0x7f11011f;

  public static final int main_replay_someone = 0x7f110120;

  public static final int main_replay_success = 0x7f110121;

  public static final int main_tab_feed = 0x7f110122;

  public static final int main_tab_me = 0x7f110123;

  public static final int main_tab_message = 0x7f110124;

  /**
   * male (0x125) sorts after every main_ name because at the third character 'l' is lower than
   * 'i'... no: "mal" against "mai" is decided at the third character, and 'i' (0x69) is lower than
   * 'l' (0x6c), so main_ comes first.
   */
  public static final int male = 0x7f110125;

  /**
   * The material_ entries run from 0x126 to 0x139, which is 0x13 + 1 = 20 IDs, placed between male
   * and medium_style because "mat" sorts after "mal" and before "med".
   */
  public static final int material_clock_display_divider = 0x7f110126;

  public static final int material_clock_toggle_content_description = 0x7f110127;

  public static final int material_hour_selection = 0x7f110128;

  public static final int material_hour_suffix = 0x7f110129;

  public static final int material_minute_selection = 0x7f11012a;

  public static final int material_minute_suffix = 0x7f11012b;

  public static final int material_motion_easing_accelerated = 0x7f11012c;

  public static final int material_motion_easing_decelerated = 0x7f11012d;

  public static final int material_motion_easing_emphasized = 0x7f11012e;

  public static final int material_motion_easing_linear = 0x7f11012f;

  public static final int material_motion_easing_standard = 0x7f110130;

  public static final int material_slider_range_end = 0x7f110131;

  public static final int material_slider_range_start = 0x7f110132;

  public static final int material_timepicker_am = 0x7f110133;

  public static final int material_timepicker_clock_mode_description = 0x7f110134;

  public static final int material_timepicker_hour = 0x7f110135;

  public static final int material_timepicker_minute = 0x7f110136;

  public static final int material_timepicker_pm = 0x7f110137;

  public static final int material_timepicker_select_time = 0x7f110138;

  public static final int material_timepicker_text_input_mode_description = 0x7f110139;

  public static final int medium_style = 0x7f11013a;

  /**
   * mobile_phone_number (0x13b), mobile_phone_number_wrong (0x13c) and
   * mobile_phone_number_wrong_format (0x13d) form a prefix chain, so each shorter name takes the
   * lower index.
   */
  public static final int mobile_phone_number = 0x7f11013b;

  public static final int mobile_phone_number_wrong = 0x7f11013c;

  public static final int mobile_phone_number_wrong_format = 0x7f11013d;

  public static final int modify = 0x7f11013e;

  /**
   * month (0x13f) sits between modify (0x13e) and move_to_other_group (0x140) because the third
   * letters d, n and v rise in that order.
   */
  public static final int month = 0x7f11013f;

  public static final int move_to_other_group = 0x7f110140;

  /**
   * The mtrl_ block spans 0x141 to 0x163, which is 0x22 + 1 = 35 entries, the largest run sharing
   * one prefix.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f110141;

  public static final int mtrl_chip_close_icon_content_description = 0x7f110142;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f110143;

  /**
   * mtrl_exceed_max_badge_number_content_description (0x143) precedes this suffix entry (0x144)
   * because 'c' sorts before 's' at the first differing character.
   */
  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f110144;

  public static final int mtrl_picker_a11y_next_month = 0x7f110145;

  public static final int mtrl_picker_a11y_prev_month = 0x7f110146;

  public static final int mtrl_picker_announce_current_selection = 0x7f110147;

  public static final int mtrl_picker_cancel = 0x7f110148;

  public static final int mtrl_picker_confirm = 0x7f110149;

  public static final int mtrl_picker_date_header_selected = 0x7f11014a;

  public static final int mtrl_picker_date_header_title = 0x7f11014b;

  public static final int mtrl_picker_date_header_unselected = 0x7f11014c;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f11014d;

  public static final int mtrl_picker_invalid_format = 0x7f11014e;

  public static final int mtrl_picker_invalid_format_example = 0x7f11014f;

  public static final int mtrl_picker_invalid_format_use = 0x7f110150;

  public static final int mtrl_picker_invalid_range = 0x7f110151;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f110152;

  public static final int mtrl_picker_out_of_range = 0x7f110153;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f110154;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f110155;

  public static final int mtrl_picker_range_header_selected = 0x7f110156;

  public static final int mtrl_picker_range_header_title = 0x7f110157;

  public static final int mtrl_picker_range_header_unselected = 0x7f110158;

  public static final int mtrl_picker_save = 0x7f110159;

  public static final int mtrl_picker_text_input_date_hint = 0x7f11015a;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f11015b;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f11015c;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f11015d;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f11015e;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f11015f;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f110160;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f110161;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f110162;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f110163;

  /**
   * name (0x164) follows the whole mtrl_ block because its first letter 'n' is higher than 'm';
   * nickname and no_comment come next at 0x166 and 0x167.
   */
  public static final int name = 0x7f110164;

  public static final int new_publish_edit_hint = 0x7f110165;

  public static final int nickname = 0x7f110166;

  public static final int no_comment = 0x7f110167;

  public static final int no_running_activity_tips = 0x7f110168;

  public static final int none = 0x7f110169;

  public static final int not_set = 0x7f11016a;

  public static final int obtain_validate_code = 0x7f11016b;

  public static final int page_error_load_fail_tips = 0x7f11016c;

  public static final int page_error_no_data = 0x7f11016d;

  public static final int page_error_no_network = 0x7f11016e;

  public static final int page_error_retry_action_tips = 0x7f11016f;

  public static final int page_error_server_error = 0x7f110170;

  public static final int page_loading = 0x7f110171;

  public static final int password = 0x7f110172;

  public static final int password_toggle_content_description = 0x7f110173;

  public static final int password_too_wrong_format_tips = 0x7f110174;

  /**
   * path_password_eye (0x175) comes before its two _mask_ variants (0x176, 0x177) as a prefix, and
   * path_password_strike_through (0x178) is last because "e" sorts before "s" after
   * "path_password_".
   */
  public static final int path_password_eye = 0x7f110175;

  public static final int path_password_eye_mask_strike_through = 0x7f110176;

  public static final int path_password_eye_mask_visible = 0x7f110177;

  public static final int path_password_strike_through = 0x7f110178;

  /**
   * The eleven permission_name_ entries span 0x179 to 0x183, and permission_requesting follows at
   * 0x184 because "permission_n" sorts before "permission_r".
   */
  public static final int permission_name_activity_recognition = 0x7f110179;

  public static final int permission_name_calendar = 0x7f11017a;

  public static final int permission_name_call_log = 0x7f11017b;

  public static final int permission_name_camera = 0x7f11017c;

  public static final int permission_name_contacts = 0x7f11017d;

  public static final int permission_name_location = 0x7f11017e;

  public static final int permission_name_microphone = 0x7f11017f;

  public static final int permission_name_phone = 0x7f110180;

  public static final int permission_name_sensors = 0x7f110181;

  public static final int permission_name_sms = 0x7f110182;

  public static final int permission_name_storage = 0x7f110183;

  public static final int permission_requesting = 0x7f110184;

  public static final int photo = 0x7f110185;

  public static final int photo_album = 0x7f110186;

  public static final int photo_grid_capture = 0x7f110187;

  public static final int photo_location = 0x7f110188;

  public static final int player_list_detail_adapter_error = 0x7f110189;

  public static final int player_list_detail_adapter_error_url_null = 0x7f11018a;

  /**
   * The please_ entries span 0x18b to 0x197, which is 0xc + 1 = 13 IDs;
   * please_enter_confirm_password is first because 'c' is the lowest letter after "please_enter_".
   */
  public static final int please_enter_confirm_password = 0x7f11018b;

  public static final int please_enter_email = 0x7f11018c;

  public static final int please_enter_image_validate_code = 0x7f11018d;

  public static final int please_enter_legitimate_name = 0x7f11018e;

  public static final int please_enter_legitimate_paperwork_code = 0x7f11018f;

  public static final int please_enter_mobile_phone_number = 0x7f110190;

  public static final int please_enter_name = 0x7f110191;

  public static final int please_enter_paperwork_code = 0x7f110192;

  public static final int please_enter_password = 0x7f110193;

  public static final int please_enter_validate_code = 0x7f110194;

  public static final int please_select = 0x7f110195;

  public static final int please_select_date = 0x7f110196;

  public static final int please_select_time = 0x7f110197;

  public static final int post_text_hint = 0x7f110198;

  public static final int preference_copied = 0x7f110199;

  public static final int psw = 0x7f11019a;

  public static final int publish = 0x7f11019b;

  public static final int publish_edit_hint = 0x7f11019c;

  public static final int publish_story_hint = 0x7f11019d;

  public static final int publishing = 0x7f11019e;

  public static final int push_cat_body = 0x7f11019f;

  public static final int push_cat_head = 0x7f1101a0;

  public static final int qmui_cancel = 0x7f1101a1;

  public static final int qmui_tool_fixellipsize = 0x7f1101a2;

  public static final int quote = 0x7f1101a3;

  /**
   * real_app_name (0x1a4) and real_name (0x1a5) are adjacent because after "real_" the letters 'a'
   * and 'n' are compared and 'a' wins.
   */
  public static final int real_app_name = 0x7f1101a4;

  public static final int real_name = 0x7f1101a5;

  public static final int refresh = 0x7f1101a6;

  public static final int register = 0x7f1101a7;

  public static final int regular_style = 0x7f1101a8;

  public static final int relating_location = 0x7f1101a9;

  public static final int remark = 0x7f1101aa;

  public static final int remember_password = 0x7f1101ab;

  public static final int remove_non_active_members = 0x7f1101ac;

  public static final int remove_not_active_members_desc = 0x7f1101ad;

  public static final int replay_something = 0x7f1101ae;

  public static final int report = 0x7f1101af;

  public static final int report_succeeded_tips = 0x7f1101b0;

  public static final int retry = 0x7f1101b1;

  public static final int retry_sending_post_tips = 0x7f1101b2;

  public static final int rollback = 0x7f1101b3;

  public static final int save = 0x7f1101b4;

  public static final int say_something = 0x7f1101b5;

  public static final int search = 0x7f1101b6;

  public static final int search_location_hits = 0x7f1101b7;

  public static final int search_menu_title = 0x7f1101b8;

  public static final int select = 0x7f1101b9;

  public static final int select_all = 0x7f1101ba;

  public static final int send_comment = 0x7f1101bb;

  public static final int sex = 0x7f1101bc;

  public static final int sex_secrecy = 0x7f1101bd;

  public static final int share = 0x7f1101be;

  /**
   * The srl_ entries run 0x1bf to 0x1cf, 0x10 + 1 = 17 IDs; all srl_footer_ names come before any
   * srl_header_ name because 'f' is lower than 'h'.
   */
  public static final int srl_component_falsify = 0x7f1101bf;

  public static final int srl_content_empty = 0x7f1101c0;

  public static final int srl_footer_failed = 0x7f1101c1;

  public static final int srl_footer_finish = 0x7f1101c2;

  public static final int srl_footer_loading = 0x7f1101c3;

  public static final int srl_footer_nothing = 0x7f1101c4;

  public static final int srl_footer_pulling = 0x7f1101c5;

  public static final int srl_footer_refreshing = 0x7f1101c6;

  public static final int srl_footer_release = 0x7f1101c7;

  public static final int srl_header_failed = 0x7f1101c8;

  public static final int srl_header_finish = 0x7f1101c9;

  public static final int srl_header_loading = 0x7f1101ca;

  public static final int srl_header_pulling = 0x7f1101cb;

  public static final int srl_header_refreshing = 0x7f1101cc;

  public static final int srl_header_release = 0x7f1101cd;

  public static final int srl_header_secondary = 0x7f1101ce;

  public static final int srl_header_update = 0x7f1101cf;

  public static final int status_bar_notification_info_overflow = 0x7f1101d0;

  public static final int submit = 0x7f1101d1;

  public static final int submit_error_retry_tips = 0x7f1101d2;

  public static final int summary_collapsed_preference_list = 0x7f1101d3;

  public static final int sure = 0x7f1101d4;

  public static final int system_default_channel = 0x7f1101d5;

  /**
   * the_day_after_tomorrow (0x1d6) precedes the_day_before_yesterday (0x1d7) because "after" and
   * "before" are compared at 'a' against 'b'.
   */
  public static final int the_day_after_tomorrow = 0x7f1101d6;

  public static final int the_day_before_yesterday = 0x7f1101d7;

  public static final int third_quick_load_end = 0x7f1101d8;

  public static final int third_quick_load_failed = 0x7f1101d9;

  public static final int third_quick_loading = 0x7f1101da;

  public static final int time = 0x7f1101db;

  public static final int tips = 0x7f1101dc;

  public static final int title = 0x7f1101dd;

  public static final int today = 0x7f1101de;

  public static final int tomorrow = 0x7f1101df;

  public static final int transition_photo = 0x7f1101e0;

  public static final int tv_back = 0x7f1101e1;

  /**
   * The eight ucrop_ entries occupy 0x1e2 to 0x1e9, and user_login at 0x1ea follows because 'c'
   * sorts before 's' after the first letter 'u'.
   */
  public static final int ucrop_crop = 0x7f1101e2;

  public static final int ucrop_error_input_data_is_absent = 0x7f1101e3;

  public static final int ucrop_label_edit_photo = 0x7f1101e4;

  public static final int ucrop_label_original = 0x7f1101e5;

  public static final int ucrop_menu_crop = 0x7f1101e6;

  public static final int ucrop_mutate_exception_hint = 0x7f1101e7;

  public static final int ucrop_rotate = 0x7f1101e8;

  public static final int ucrop_scale = 0x7f1101e9;

  public static final int user_login = 0x7f1101ea;

  public static final int username = 0x7f1101eb;

  /**
   * v7_preference_off (0x1ec) is the first v entry because '7' (0x37) is lower than the 'a' of
   * validate_code; v7_preference_on follows at 0x1ed since 'f' is lower than 'n'.
   */
  public static final int v7_preference_off = 0x7f1101ec;

  public static final int v7_preference_on = 0x7f1101ed;

  public static final int validate_code = 0x7f1101ee;

  public static final int validate_code_length_error = 0x7f1101ef;

  public static final int validate_code_send_success = 0x7f1101f0;

  /**
   * videoEdit (0x1f1) sorts after validate_code_send_success because the second characters 'a' and
   * 'i' already decide the order; the capital E inside the name is never reached in that
   * comparison.
   */
  public static final int videoEdit = 0x7f1101f1;

  public static final int wechat_login = 0x7f1101f2;

  /**
   * x_hours_ago_mask (0x1f3) comes before x_minutes_ago_mask (0x1f4) because 'h' is lower than
   * 'm'; year and yesterday follow at 0x1f5 and 0x1f6, with "yea" before "yes".
   */
  public static final int x_hours_ago_mask = 0x7f1101f3;

  public static final int x_minutes_ago_mask = 0x7f1101f4;

  public static final int year = 0x7f1101f5;

  public static final int yesterday = 0x7f1101f6;

  /**
   * The four zxing_ entries run 0x1f7 to 0x1fa and close the list, because 'z' is the highest
   * first letter used.
   */
  public static final int zxing_app_name = 0x7f1101f7;

  public static final int zxing_button_ok = 0x7f1101f8;

  public static final int zxing_msg_camera_framework_bug = 0x7f1101f9;

  /**
   * The last entry, 0x1fa = 506; every ID in this class is nonzero because the package byte is
   * set, so none collides with 0, which Android uses to mean no resource.
   */
  public static final int zxing_msg_default_status = 0x7f1101fa;

  /**
   * Private and empty, so no code outside this class can create an instance; every member is
   * static, and holding one instance would give access to nothing more than the class name already
   * does.
   */
  private R$string() {}
}
