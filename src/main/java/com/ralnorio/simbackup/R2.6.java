package com.ralnorio.simbackup;
import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

// Nested resource identifier classes for string, plurals, menu and layout resources.
public final class R2 {
    /**
     * Every field in these nested classes is a static final int set from a literal, so each is a
     * compile-time constant. javac copies the number into every class that reads it, which is why
     * these fields can serve as switch case labels or annotation arguments. A changed value
     * reaches only the classes compiled after the change, and older class files keep the old
     * number. Across the four groups the values never repeat: layouts use 7660–7897, menus
     * 8176–8203, plurals 8204–8220 and strings 8929–8968. Any new entry has to keep that
     * uniqueness, because nothing in the language checks it.
     */
    public static final class layout {
        @LayoutRes
        public static final int _xpopup_adapter_text = 7660;
        @LayoutRes
        public static final int _xpopup_adapter_text_match = 7661;
        @LayoutRes
        public static final int _xpopup_attach_impl_list = 7662;
        @LayoutRes
        public static final int _xpopup_attach_popup_view = 7663;
        @LayoutRes
        public static final int _xpopup_bottom_impl_list = 7664;
        @LayoutRes
        public static final int _xpopup_bottom_popup_view = 7665;
        @LayoutRes
        public static final int _xpopup_center_impl_confirm = 7666;
        @LayoutRes
        public static final int _xpopup_center_impl_list = 7667;
        @LayoutRes
        public static final int _xpopup_center_impl_loading = 7668;
        @LayoutRes
        public static final int _xpopup_center_popup_view = 7669;
        @LayoutRes
        public static final int _xpopup_divider = 7670;
        @LayoutRes
        public static final int _xpopup_drawer_popup_view = 7671;
        @LayoutRes
        public static final int _xpopup_image_viewer_popup_view = 7672;
        @LayoutRes
        public static final int _xpopup_part_shadow_popup_view = 7673;
        /**
         * The fourteen underscore-prefixed entries take 7660 through 7673, so the "abc" run starts
         * at 7674. Within each group, names follow plain character-code order and the number rises
         * by exactly one per entry. An underscore (95) sorts before "a" (97), which is why the
         * _xpopup names lead.
         */
        @LayoutRes
        public static final int abc_action_bar_title_item = 7674;
        @LayoutRes
        public static final int abc_action_bar_up_container = 7675;
        @LayoutRes
        public static final int abc_action_menu_item_layout = 7676;
        @LayoutRes
        public static final int abc_action_menu_layout = 7677;
        @LayoutRes
        public static final int abc_action_mode_bar = 7678;
        @LayoutRes
        public static final int abc_action_mode_close_item_material = 7679;
        @LayoutRes
        public static final int abc_activity_chooser_view = 7680;
        @LayoutRes
        public static final int abc_activity_chooser_view_list_item = 7681;
        @LayoutRes
        public static final int abc_alert_dialog_button_bar_material = 7682;
        @LayoutRes
        public static final int abc_alert_dialog_material = 7683;
        @LayoutRes
        public static final int abc_alert_dialog_title_material = 7684;
        @LayoutRes
        public static final int abc_cascading_menu_item_layout = 7685;
        @LayoutRes
        public static final int abc_dialog_title_material = 7686;
        @LayoutRes
        public static final int abc_expanded_menu_layout = 7687;
        @LayoutRes
        public static final int abc_list_menu_item_checkbox = 7688;
        @LayoutRes
        public static final int abc_list_menu_item_icon = 7689;
        @LayoutRes
        public static final int abc_list_menu_item_layout = 7690;
        @LayoutRes
        public static final int abc_list_menu_item_radio = 7691;
        @LayoutRes
        public static final int abc_popup_menu_header_item_layout = 7692;
        @LayoutRes
        public static final int abc_popup_menu_item_layout = 7693;
        @LayoutRes
        public static final int abc_screen_content_include = 7694;
        @LayoutRes
        public static final int abc_screen_simple = 7695;
        @LayoutRes
        public static final int abc_screen_simple_overlay_action_mode = 7696;
        @LayoutRes
        public static final int abc_screen_toolbar = 7697;
        @LayoutRes
        public static final int abc_search_dropdown_item_icons_2line = 7698;
        @LayoutRes
        public static final int abc_search_view = 7699;
        @LayoutRes
        public static final int abc_select_dialog_material = 7700;
        @LayoutRes
        public static final int abc_tooltip = 7701;
        /**
         * abc_tooltip at 7701 closes the "abc" block. The "acc" names follow because "c" sorts
         * after "b" at the second character.
         */
        @LayoutRes
        public static final int account_calendars = 7702;
        @LayoutRes
        public static final int account_item = 7703;
        /**
         * Shorter names come before longer names that share their prefix. For example, act_about
         * (7704) precedes act_about_super_sim_card (7705), and act_base_file (7706) precedes its
         * two suffixed forms.
         */
        @LayoutRes
        public static final int act_about = 7704;
        @LayoutRes
        public static final int act_about_super_sim_card = 7705;
        @LayoutRes
        public static final int act_base_file = 7706;
        @LayoutRes
        public static final int act_base_file_baidu = 7707;
        @LayoutRes
        public static final int act_base_file_tianyi = 7708;
        @LayoutRes
        public static final int act_calender_setup = 7709;
        @LayoutRes
        public static final int act_client_server = 7710;
        @LayoutRes
        public static final int act_feed_back = 7711;
        @LayoutRes
        public static final int act_find_pwd = 7712;
        @LayoutRes
        public static final int act_guide = 7713;
        @LayoutRes
        public static final int act_netdisk_login_default = 7714;
        @LayoutRes
        public static final int act_netdisk_login_hecai = 7715;
        @LayoutRes
        public static final int act_netdisk_login_tianyi = 7716;
        @LayoutRes
        public static final int act_netdisk_picture = 7717;
        @LayoutRes
        public static final int act_notes_book_add_lock = 7718;
        @LayoutRes
        public static final int act_notes_book_notes_recycle = 7719;
        @LayoutRes
        public static final int act_photo_view = 7720;
        @LayoutRes
        public static final int act_safe_boc_find_pwd = 7721;
        @LayoutRes
        public static final int act_safe_boc_setup = 7722;
        @LayoutRes
        public static final int act_safe_box_classify_list = 7723;
        @LayoutRes
        public static final int act_safe_box_login = 7724;
        @LayoutRes
        public static final int act_safe_box_select_file = 7725;
        @LayoutRes
        public static final int act_safebox_file = 7726;
        @LayoutRes
        public static final int act_sd_card_guide = 7727;
        @LayoutRes
        public static final int act_search_notes = 7728;
        @LayoutRes
        public static final int act_search_notes_book_context = 7729;
        @LayoutRes
        public static final int act_set_safety_box_pwd = 7730;
        @LayoutRes
        public static final int act_storage_manager = 7731;
        @LayoutRes
        public static final int act_transmission = 7732;
        @LayoutRes
        public static final int act_user_center = 7733;
        @LayoutRes
        public static final int act_user_phone = 7734;
        @LayoutRes
        public static final int actionbar_pulldown_menu_button = 7735;
        @LayoutRes
        public static final int actionbar_pulldown_menu_top_button = 7736;
        @LayoutRes
        public static final int actionbar_pulldown_menu_top_button_no_date = 7737;
        @LayoutRes
        public static final int activity_app_permission_description = 7738;
        @LayoutRes
        public static final int activity_backup_apk_manager = 7739;
        @LayoutRes
        public static final int activity_backup_recover_progress = 7740;
        @LayoutRes
        public static final int activity_backup_revcover_select = 7741;
        @LayoutRes
        public static final int activity_cloud_backup = 7742;
        @LayoutRes
        public static final int activity_cloud_backup_manager = 7743;
        @LayoutRes
        public static final int activity_cloud_disk_info = 7744;
        @LayoutRes
        public static final int activity_cloud_recover = 7745;
        @LayoutRes
        public static final int activity_create_password = 7746;
        @LayoutRes
        public static final int activity_create_password_edittext = 7747;
        @LayoutRes
        public static final int activity_download_app_detail = 7748;
        @LayoutRes
        public static final int activity_function_description = 7749;
        @LayoutRes
        public static final int activity_gpvideoplayer = 7750;
        @LayoutRes
        public static final int activity_help_feedback = 7751;
        @LayoutRes
        public static final int activity_image_preview_photo = 7752;
        @LayoutRes
        public static final int activity_image_preview_photo_cloud = 7753;
        @LayoutRes
        public static final int activity_logout_account = 7754;
        @LayoutRes
        public static final int activity_main = 7755;
        @LayoutRes
        public static final int activity_more_hot_app = 7756;
        @LayoutRes
        public static final int activity_notes = 7757;
        @LayoutRes
        public static final int activity_notes_preview = 7758;
        @LayoutRes
        public static final int activity_password_manager = 7759;
        @LayoutRes
        public static final int activity_pattern_locker = 7760;
        @LayoutRes
        public static final int activity_permission_help = 7761;
        @LayoutRes
        public static final int activity_register = 7762;
        @LayoutRes
        public static final int activity_res_center_location = 7763;
        @LayoutRes
        public static final int activity_res_html = 7764;
        @LayoutRes
        public static final int activity_res_html_baidu = 7765;
        @LayoutRes
        public static final int activity_setup = 7766;
        @LayoutRes
        public static final int activity_setup_notes_font_size = 7767;
        @LayoutRes
        public static final int activity_splash = 7768;
        @LayoutRes
        public static final int activity_user_login = 7769;
        @LayoutRes
        public static final int activity_useragreement = 7770;
        @LayoutRes
        public static final int agenda_base_file = 7771;
        @LayoutRes
        public static final int agenda_day = 7772;
        @LayoutRes
        public static final int agenda_fragment = 7773;
        @LayoutRes
        public static final int agenda_header_footer = 7774;
        @LayoutRes
        public static final int agenda_item = 7775;
        @LayoutRes
        public static final int alert_activity = 7776;
        @LayoutRes
        public static final int alert_item = 7777;
        @LayoutRes
        public static final int all_in_one = 7778;
        @LayoutRes
        public static final int appwidget = 7779;
        @LayoutRes
        public static final int appwidget_day = 7780;
        @LayoutRes
        public static final int appwidget_loading = 7781;
        @LayoutRes
        public static final int appwidget_no_events = 7782;
        @LayoutRes
        public static final int bg = 7783;
        @LayoutRes
        public static final int bg_white_toolbar = 7784;
        @LayoutRes
        public static final int bottom_menu_ios = 7785;
        @LayoutRes
        public static final int bottom_menu_kongzue = 7786;
        @LayoutRes
        public static final int bottom_menu_material = 7787;
        @LayoutRes
        public static final int bottom_show_dialog = 7788;
        @LayoutRes
        public static final int bottom_show_dialog_upload = 7789;
        @LayoutRes
        public static final int brvah_quick_view_load_more = 7790;
        @LayoutRes
        public static final int bubble_event = 7791;
        @LayoutRes
        public static final int calendar_nav_header_main = 7792;
        @LayoutRes
        public static final int calendar_sync_item = 7793;
        @LayoutRes
        public static final int calendars_dropdown_item = 7794;
        @LayoutRes
        public static final int calendars_spinner_item = 7795;
        @LayoutRes
        public static final int chips_autocomplete_recipient_dropdown_item = 7796;
        @LayoutRes
        public static final int chips_recipient_dropdown_item = 7797;
        @LayoutRes
        public static final int cla_progress_common = 7798;
        @LayoutRes
        public static final int color_picker_dialog = 7799;
        @LayoutRes
        public static final int color_picker_swatch = 7800;
        @LayoutRes
        public static final int contact_item = 7801;
        @LayoutRes
        public static final int create_event_dialog = 7802;
        @LayoutRes
        public static final int custom_bottom_notes_popup = 7803;
        @LayoutRes
        public static final int custom_calender_repeat_activity = 7804;
        @LayoutRes
        public static final int custom_clear_account_data_popup = 7805;
        @LayoutRes
        public static final int custom_clear_file = 7806;
        @LayoutRes
        public static final int custom_cloud_del_popup = 7807;
        @LayoutRes
        public static final int custom_cloud_login_popup = 7808;
        @LayoutRes
        public static final int custom_cloud_recover_exception_popup = 7809;
        @LayoutRes
        public static final int custom_cloud_recover_popup = 7810;
        @LayoutRes
        public static final int custom_del_backup_file = 7811;
        @LayoutRes
        public static final int custom_del_encrypt_notes_book_popup = 7812;
        @LayoutRes
        public static final int custom_del_notes_book_popup = 7813;
        @LayoutRes
        public static final int custom_delete_calendar_event = 7814;
        @LayoutRes
        public static final int custom_delete_multiple_popup = 7815;
        @LayoutRes
        public static final int custom_delete_remind_popup = 7816;
        @LayoutRes
        public static final int custom_dialog = 7817;
        @LayoutRes
        public static final int custom_download_remind_popup = 7818;
        @LayoutRes
        public static final int custom_notes_book_move_popup = 7819;
        @LayoutRes
        public static final int custom_notes_book_popup = 7820;
        @LayoutRes
        public static final int custom_notes_book_recycle_popup = 7821;
        @LayoutRes
        public static final int custom_recover_backup_popup = 7822;
        @LayoutRes
        public static final int custom_rename_notes_popup = 7823;
        @LayoutRes
        public static final int custom_set_password_popup = 7824;
        @LayoutRes
        public static final int custom_tab_layout_text = 7825;
        @LayoutRes
        public static final int custom_upload_version_pop = 7826;
        @LayoutRes
        public static final int date_picker_dialog = 7827;
        @LayoutRes
        public static final int date_picker_done_button = 7828;
        @LayoutRes
        public static final int date_picker_selected_date = 7829;
        @LayoutRes
        public static final int date_picker_view_animator = 7830;
        @LayoutRes
        public static final int date_range_title = 7831;
        @LayoutRes
        public static final int day_activity = 7832;
        @LayoutRes
        public static final int design_bottom_navigation_item = 7833;
        @LayoutRes
        public static final int design_bottom_sheet_dialog = 7834;
        @LayoutRes
        public static final int design_layout_snackbar = 7835;
        @LayoutRes
        public static final int design_layout_snackbar_include = 7836;
        @LayoutRes
        public static final int design_layout_tab_icon = 7837;
        @LayoutRes
        public static final int design_layout_tab_text = 7838;
        @LayoutRes
        public static final int design_menu_item_action_area = 7839;
        @LayoutRes
        public static final int design_navigation_item = 7840;
        @LayoutRes
        public static final int design_navigation_item_header = 7841;
        @LayoutRes
        public static final int design_navigation_item_separator = 7842;
        @LayoutRes
        public static final int design_navigation_item_subheader = 7843;
        @LayoutRes
        public static final int design_navigation_menu = 7844;
        @LayoutRes
        public static final int design_navigation_menu_item = 7845;
        @LayoutRes
        public static final int design_text_input_end_icon = 7846;
        @LayoutRes
        public static final int design_text_input_start_icon = 7847;
        @LayoutRes
        public static final int dialog_activity = 7848;
        @LayoutRes
        public static final int dialog_cancel_tips = 7849;
        @LayoutRes
        public static final int dialog_custom = 7850;
        @LayoutRes
        public static final int dialog_custom_progress = 7851;
        @LayoutRes
        public static final int dialog_delete = 7852;
        @LayoutRes
        public static final int dialog_details = 7853;
        @LayoutRes
        public static final int dialog_download = 7854;
        @LayoutRes
        public static final int dialog_full_screen = 7855;
        @LayoutRes
        public static final int dialog_move_file = 7856;
        @LayoutRes
        public static final int dialog_move_layout = 7857;
        @LayoutRes
        public static final int dialog_move_out_safebox = 7858;
        @LayoutRes
        public static final int dialog_netdisk_download = 7859;
        @LayoutRes
        public static final int dialog_privacy = 7860;
        @LayoutRes
        public static final int dialog_rename = 7861;
        @LayoutRes
        public static final int dialog_repeat = 7862;
        @LayoutRes
        public static final int dialog_save_tips = 7863;
        @LayoutRes
        public static final int dialog_sel_week = 7864;
        @LayoutRes
        public static final int dialog_select = 7865;
        @LayoutRes
        public static final int dialog_select_ios = 7866;
        @LayoutRes
        public static final int dialog_share_ios = 7867;
        @LayoutRes
        public static final int dialog_share_kongzue = 7868;
        @LayoutRes
        public static final int dialog_share_material = 7869;
        @LayoutRes
        public static final int dialog_sort_filelist = 7870;
        @LayoutRes
        public static final int dialog_wait = 7871;
        @LayoutRes
        public static final int dialog_wring_tips = 7872;
        @LayoutRes
        public static final int digit_password = 7873;
        @LayoutRes
        public static final int edit_event = 7874;
        @LayoutRes
        public static final int edit_event_1 = 7875;
        @LayoutRes
        public static final int edit_event_2 = 7876;
        @LayoutRes
        public static final int edit_event_custom_actionbar = 7877;
        @LayoutRes
        public static final int edit_event_single_column = 7878;
        @LayoutRes
        public static final int edit_reminder_item = 7879;
        @LayoutRes
        public static final int edit_search_common = 7880;
        @LayoutRes
        public static final int effective_layout = 7881;
        @LayoutRes
        public static final int email_autocomplete_item = 7882;
        @LayoutRes
        public static final int email_autocomplete_item_loading = 7883;
        @LayoutRes
        public static final int empty_common = 7884;
        @LayoutRes
        public static final int empty_time_zone_item = 7885;
        @LayoutRes
        public static final int event_info = 7886;
        @LayoutRes
        public static final int event_info_custom_actionbar = 7887;
        @LayoutRes
        public static final int event_info_dialog = 7888;
        @LayoutRes
        public static final int event_info_headline = 7889;
        @LayoutRes
        public static final int event_info_label = 7890;
        @LayoutRes
        public static final int expandable_textview = 7891;
        @LayoutRes
        public static final int footer_view_recover_phone_apk = 7892;
        @LayoutRes
        public static final int fra_backup_user = 7893;
        @LayoutRes
        public static final int fra_calender = 7894;
        @LayoutRes
        public static final int fra_copy_file = 7895;
        @LayoutRes
        public static final int fra_document_list = 7896;
        /**
         * This entry closes the layout range at 7897, the 238th value counted from 7660 (7897 −
         * 7660 + 1 = 238). An entry appended here would take 7898, which no group shown here uses.
         * Inserting one mid-list instead would shift every later layout number by one.
         */
        @LayoutRes
        public static final int fra_file_manager = 7897;
    }

    /**
     * The menu ids run one apiece from 8176 to 8203, 28 entries in all, under the same
     * character-code ordering. more_menu precedes more_menu2 because it is a prefix of it.
     * navigation_bottom_menu precedes navigation_bottom_menu0 for the same reason.
     */
    public static final class menu {
        @MenuRes
        public static final int act_menu = 8176;
        @MenuRes
        public static final int activity_main_calendar_drawer = 8177;
        @MenuRes
        public static final int all_in_one_title_bar = 8178;
        @MenuRes
        public static final int edit_event_title_bar = 8179;
        @MenuRes
        public static final int event_info_title_bar = 8180;
        @MenuRes
        public static final int more_menu = 8181;
        @MenuRes
        public static final int more_menu2 = 8182;
        @MenuRes
        public static final int more_menu3 = 8183;
        @MenuRes
        public static final int navigation_bottom_download = 8184;
        @MenuRes
        public static final int navigation_bottom_menu = 8185;
        @MenuRes
        public static final int navigation_bottom_menu0 = 8186;
        @MenuRes
        public static final int navigation_bottom_menu1 = 8187;
        @MenuRes
        public static final int navigation_bottom_menu2 = 8188;
        @MenuRes
        public static final int navigation_bottom_upload = 8189;
        @MenuRes
        public static final int netdisk_delete_menu = 8190;
        @MenuRes
        public static final int netdisk_more_menu = 8191;
        @MenuRes
        public static final int netdisk_navigation_bottom_menu = 8192;
        @MenuRes
        public static final int netdisk_navigation_bottom_menu1 = 8193;
        @MenuRes
        public static final int netdisk_navigation_bottom_menu2 = 8194;
        @MenuRes
        public static final int netdisk_navigation_bottom_menu3 = 8195;
        @MenuRes
        public static final int netdisk_photo_navigation_bottom_menu = 8196;
        @MenuRes
        public static final int photo_navigation_bottom_menu = 8197;
        @MenuRes
        public static final int safebox_bottom_menu = 8198;
        @MenuRes
        public static final int safebox_bottom_menu2 = 8199;
        @MenuRes
        public static final int safebox_bottom_menu3 = 8200;
        @MenuRes
        public static final int search_title_bar = 8201;
        @MenuRes
        public static final int settings_title_bar = 8202;
        /**
         * ucrop_menu_activity at 8203 is the last menu entry, and the plurals group continues at
         * 8204 with no gap. A menu entry inserted or appended without renumbering would therefore
         * collide with N_remaining_events.
         */
        @MenuRes
        public static final int ucrop_menu_activity = 8203;
    }

    /**
     * The plurals ids run from 8204 to 8220, 17 entries. Upper-case names come first because
     * capital letters (65–90) have lower codes than lower-case ones. N_remaining_events precedes
     * Ndays since an underscore (95) sorts before "d" (100). Nmins precedes Nminutes because "s"
     * comes before "u" after the shared "Nmin".
     */
    public static final class plurals {
        @PluralsRes
        public static final int N_remaining_events = 8204;
        @PluralsRes
        public static final int Ndays = 8205;
        @PluralsRes
        public static final int Nevents = 8206;
        @PluralsRes
        public static final int Nhours = 8207;
        @PluralsRes
        public static final int Nmins = 8208;
        @PluralsRes
        public static final int Nminutes = 8209;
        @PluralsRes
        public static final int daily = 8210;
        @PluralsRes
        public static final int endByCount = 8211;
        @PluralsRes
        public static final int month_more_events = 8212;
        @PluralsRes
        public static final int mtrl_badge_content_description = 8213;
        @PluralsRes
        public static final int recurrence_end_count = 8214;
        @PluralsRes
        public static final int recurrence_interval_daily = 8215;
        @PluralsRes
        public static final int recurrence_interval_monthly = 8216;
        @PluralsRes
        public static final int recurrence_interval_weekly = 8217;
        @PluralsRes
        public static final int recurrence_interval_yearly = 8218;
        @PluralsRes
        public static final int weekN = 8219;
        @PluralsRes
        public static final int weekly = 8220;
    }

    /**
     * The string ids run from 8929 to 8968, 40 entries, following the same ordering rule.
     * userAgreement, userBackupPath and userBackupPathText come before user_app because capitals
     * (65–90) sort before the underscore (95).
     */
    public static final class string {
        @StringRes
        public static final int userAgreement = 8929;
        @StringRes
        public static final int userBackupPath = 8930;
        @StringRes
        public static final int userBackupPathText = 8931;
        @StringRes
        public static final int user_app = 8932;
        @StringRes
        public static final int user_file_def = 8933;
        @StringRes
        public static final int user_phone = 8934;
        @StringRes
        public static final int user_private = 8935;
        /**
         * The order follows names, not meaning. For example, valentin_day (8936) and women_day
         * (8950) sit apart only because of their first letters.
         */
        @StringRes
        public static final int valentin_day = 8936;
        @StringRes
        public static final int verUpdate = 8937;
        @StringRes
        public static final int view_event_calendar_label = 8938;
        @StringRes
        public static final int view_event_organizer_label = 8939;
        @StringRes
        public static final int view_event_response_label = 8940;
        @StringRes
        public static final int wait_to_backup = 8941;
        @StringRes
        public static final int wait_to_recover = 8942;
        @StringRes
        public static final int warmPrompt = 8943;
        @StringRes
        public static final int warmPromptText = 8944;
        @StringRes
        public static final int wei = 8945;
        @StringRes
        public static final int what_label = 8946;
        @StringRes
        public static final int when_label = 8947;
        @StringRes
        public static final int where_label = 8948;
        @StringRes
        public static final int wojia_ucloud = 8949;
        @StringRes
        public static final int women_day = 8950;
        @StringRes
        public static final int wudi = 8951;
        @StringRes
        public static final int wutian = 8952;
        @StringRes
        public static final int xiaonian = 8953;
        @StringRes
        public static final int xin = 8954;
        /**
         * The three xpopup_ entries sit together at 8955–8957 because they share a prefix. Their
         * relative order comes from "c" < "o" < "s" at the seventh character.
         */
        @StringRes
        public static final int xpopup_cancel = 8955;
        @StringRes
        public static final int xpopup_ok = 8956;
        @StringRes
        public static final int xpopup_save = 8957;
        @StringRes
        public static final int xu = 8958;
        @StringRes
        public static final int yearly_plain = 8959;
        @StringRes
        public static final int yes = 8960;
        @StringRes
        public static final int yi = 8961;
        @StringRes
        public static final int yin = 8962;
        @StringRes
        public static final int you = 8963;
        @StringRes
        public static final int youth_day = 8964;
        @StringRes
        public static final int yuanxiao = 8965;
        @StringRes
        public static final int zheng = 8966;
        @StringRes
        public static final int zhongqiu = 8967;
        /**
         * zi closes the string range at 8968, the 40th value from 8929 (8968 − 8929 + 1 = 40). No
         * group shown here uses a number above it.
         */
        @StringRes
        public static final int zi = 8968;
    }
}
