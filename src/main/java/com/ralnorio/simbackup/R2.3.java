package com.ralnorio.simbackup;

import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

/*
 * Resource identifier constants for style resources and styleable attribute indexes.
 */
public final class R2 {
    /**
     * Every field here is a static final int set from a literal, so it is a compile-time constant.
     * Java copies the number into each class that reads it. Changing a value here takes effect
     * elsewhere only once every user is recompiled. Because they are constants, these fields may
     * also serve as switch case labels and annotation arguments.
     */
    public static final class style {
        @StyleRes
        public static final int AVLoadingIndicatorView = 8969;
        @StyleRes
        public static final int AVLoadingIndicatorView_Large = 8970;
        @StyleRes
        public static final int AVLoadingIndicatorView_Small = 8971;
        @StyleRes
        public static final int ActivityTranslucent = 8972;
        @StyleRes
        public static final int AlertDialog_AppCompat = 8973;
        @StyleRes
        public static final int AlertDialog_AppCompat_Light = 8974;
        /**
         * Fields are declared by name, not by value. This one holds 8980 yet sits above fields
         * holding 8975 to 8979. Never assume that declaration order matches numeric order, or the
         * reverse.
         */
        @StyleRes
        public static final int AnimationActivityTopDown = 8980;
        @StyleRes
        public static final int Animation_AppCompat_Dialog = 8975;
        @StyleRes
        public static final int Animation_AppCompat_DropDownUp = 8976;
        @StyleRes
        public static final int Animation_AppCompat_Tooltip = 8977;
        @StyleRes
        public static final int Animation_Design_BottomSheetDialog = 8978;
        @StyleRes
        public static final int Animation_MaterialComponents_BottomSheetDialog = 8979;
        /**
         * This value sits far above its neighbours (9191, against 8981 on the next field). The
         * values in this class are distinct but not contiguous, so no id may be worked out from
         * another by adding an offset.
         */
        @StyleRes
        public static final int BaseDialog = 9191;
        @StyleRes
        public static final int Base_AlertDialog_AppCompat = 8981;
        @StyleRes
        public static final int Base_AlertDialog_AppCompat_Light = 8982;
        @StyleRes
        public static final int Base_Animation_AppCompat_Dialog = 8983;
        @StyleRes
        public static final int Base_Animation_AppCompat_DropDownUp = 8984;
        @StyleRes
        public static final int Base_Animation_AppCompat_Tooltip = 8985;
        @StyleRes
        public static final int Base_CardView = 8986;
        @StyleRes
        public static final int Base_DialogWindowTitleBackground_AppCompat = 8988;
        @StyleRes
        public static final int Base_DialogWindowTitle_AppCompat = 8987;
        @StyleRes
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 8989;
        @StyleRes
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 8990;
        @StyleRes
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 8991;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat = 8992;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Body1 = 8993;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Body2 = 8994;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Button = 8995;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Caption = 8996;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display1 = 8997;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display2 = 8998;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display3 = 8999;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display4 = 9000;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Headline = 9001;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Inverse = 9002;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Large = 9003;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 9004;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 9005;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 9006;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Medium = 9007;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 9008;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Menu = 9009;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult = 9010;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 9011;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 9012;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Small = 9013;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 9014;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Subhead = 9015;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 9016;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Title = 9017;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 9018;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Tooltip = 9019;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 9020;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 9021;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 9022;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 9023;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 9024;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 9025;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 9026;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 9027;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 9028;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 9029;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 9030;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 9031;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 9032;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 9033;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 9034;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 9035;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 9036;
        @StyleRes
        public static final int Base_TextAppearance_MaterialComponents_Badge = 9037;
        @StyleRes
        public static final int Base_TextAppearance_MaterialComponents_Button = 9038;
        @StyleRes
        public static final int Base_TextAppearance_MaterialComponents_Headline6 = 9039;
        @StyleRes
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 9040;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 9041;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 9042;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 9043;
        /**
         * The Base_ThemeOverlay fields hold 9078 to 9087, while Base_Theme_AppCompat, declared
         * after them, holds the lower 9044. Code that sorts or searches these by value must not
         * rely on the alphabetical order of the names.
         */
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat = 9078;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 9079;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dark = 9080;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 9081;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 9082;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 9083;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Light = 9084;
        @StyleRes
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 9085;
        @StyleRes
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 9086;
        @StyleRes
        public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 9087;
        @StyleRes
        public static final int Base_Theme_AppCompat = 9044;
    }

    public static final class styleable {
        /**
         * textStyle holds 10989 and the typeface field below holds 10988, so the pair is declared
         * in reverse numeric order. The fontFamily field after them jumps to 10999.
         */
        @StyleableRes
        public static final int TextAppearance_android_textStyle = 10989;
        @StyleableRes
        public static final int TextAppearance_android_typeface = 10988;
        @StyleableRes
        public static final int TextAppearance_fontFamily = 10999;
        @StyleableRes
        public static final int TextAppearance_fontVariationSettings = 11000;
        @StyleableRes
        public static final int TextAppearance_textAllCaps = 11001;
        @StyleableRes
        public static final int TextAppearance_textLocale = 11002;
        /**
         * The hint field holds 11004 and textColorHint holds 11003, which is another place where
         * name order and number order disagree. From textColorHint on, the TextInputLayout fields
         * run without gaps up to 11052.
         */
        @StyleableRes
        public static final int TextInputLayout_android_hint = 11004;
        @StyleableRes
        public static final int TextInputLayout_android_textColorHint = 11003;
        @StyleableRes
        public static final int TextInputLayout_boxBackgroundColor = 11005;
        @StyleableRes
        public static final int TextInputLayout_boxBackgroundMode = 11006;
        @StyleableRes
        public static final int TextInputLayout_boxCollapsedPaddingTop = 11007;
        @StyleableRes
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 11008;
        @StyleableRes
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 11009;
        @StyleableRes
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 11010;
        @StyleableRes
        public static final int TextInputLayout_boxCornerRadiusTopStart = 11011;
        @StyleableRes
        public static final int TextInputLayout_boxStrokeColor = 11012;
        @StyleableRes
        public static final int TextInputLayout_boxStrokeWidth = 11013;
        @StyleableRes
        public static final int TextInputLayout_boxStrokeWidthFocused = 11014;
        @StyleableRes
        public static final int TextInputLayout_counterEnabled = 11015;
        @StyleableRes
        public static final int TextInputLayout_counterMaxLength = 11016;
        @StyleableRes
        public static final int TextInputLayout_counterOverflowTextAppearance = 11017;
        @StyleableRes
        public static final int TextInputLayout_counterOverflowTextColor = 11018;
        @StyleableRes
        public static final int TextInputLayout_counterTextAppearance = 11019;
        @StyleableRes
        public static final int TextInputLayout_counterTextColor = 11020;
        @StyleableRes
        public static final int TextInputLayout_endIconCheckable = 11021;
        @StyleableRes
        public static final int TextInputLayout_endIconContentDescription = 11022;
        @StyleableRes
        public static final int TextInputLayout_endIconDrawable = 11023;
        @StyleableRes
        public static final int TextInputLayout_endIconMode = 11024;
        @StyleableRes
        public static final int TextInputLayout_endIconTint = 11025;
        @StyleableRes
        public static final int TextInputLayout_endIconTintMode = 11026;
        @StyleableRes
        public static final int TextInputLayout_errorEnabled = 11027;
        @StyleableRes
        public static final int TextInputLayout_errorIconDrawable = 11028;
        @StyleableRes
        public static final int TextInputLayout_errorIconTint = 11029;
        @StyleableRes
        public static final int TextInputLayout_errorIconTintMode = 11030;
        @StyleableRes
        public static final int TextInputLayout_errorTextAppearance = 11031;
        @StyleableRes
        public static final int TextInputLayout_errorTextColor = 11032;
        @StyleableRes
        public static final int TextInputLayout_helperText = 11033;
        @StyleableRes
        public static final int TextInputLayout_helperTextEnabled = 11034;
        @StyleableRes
        public static final int TextInputLayout_helperTextTextAppearance = 11035;
        @StyleableRes
        public static final int TextInputLayout_helperTextTextColor = 11036;
        @StyleableRes
        public static final int TextInputLayout_hintAnimationEnabled = 11037;
        @StyleableRes
        public static final int TextInputLayout_hintEnabled = 11038;
        @StyleableRes
        public static final int TextInputLayout_hintTextAppearance = 11039;
        @StyleableRes
        public static final int TextInputLayout_hintTextColor = 11040;
        @StyleableRes
        public static final int TextInputLayout_passwordToggleContentDescription = 11041;
        @StyleableRes
        public static final int TextInputLayout_passwordToggleDrawable = 11042;
        @StyleableRes
        public static final int TextInputLayout_passwordToggleEnabled = 11043;
        @StyleableRes
        public static final int TextInputLayout_passwordToggleTint = 11044;
        @StyleableRes
        public static final int TextInputLayout_passwordToggleTintMode = 11045;
        @StyleableRes
        public static final int TextInputLayout_shapeAppearance = 11046;
        @StyleableRes
        public static final int TextInputLayout_shapeAppearanceOverlay = 11047;
        @StyleableRes
        public static final int TextInputLayout_startIconCheckable = 11048;
        @StyleableRes
        public static final int TextInputLayout_startIconContentDescription = 11049;
        @StyleableRes
        public static final int TextInputLayout_startIconDrawable = 11050;
        @StyleableRes
        public static final int TextInputLayout_startIconTint = 11051;
        @StyleableRes
        public static final int TextInputLayout_startIconTintMode = 11052;
        @StyleableRes
        public static final int ThemeEnforcement_android_textAppearance = 11053;
        @StyleableRes
        public static final int ThemeEnforcement_enforceMaterialTheme = 11054;
        @StyleableRes
        public static final int ThemeEnforcement_enforceTextAppearance = 11055;
        @StyleableRes
        public static final int Toolbar_android_gravity = 11056;
        @StyleableRes
        public static final int Toolbar_android_minHeight = 11057;
        @StyleableRes
        public static final int Toolbar_buttonGravity = 11058;
        @StyleableRes
        public static final int Toolbar_collapseContentDescription = 11059;
        @StyleableRes
        public static final int Toolbar_collapseIcon = 11060;
        @StyleableRes
        public static final int Toolbar_contentInsetEnd = 11061;
        @StyleableRes
        public static final int Toolbar_contentInsetEndWithActions = 11062;
        @StyleableRes
        public static final int Toolbar_contentInsetLeft = 11063;
        @StyleableRes
        public static final int Toolbar_contentInsetRight = 11064;
        @StyleableRes
        public static final int Toolbar_contentInsetStart = 11065;
        @StyleableRes
        public static final int Toolbar_contentInsetStartWithNavigation = 11066;
        @StyleableRes
        public static final int Toolbar_logo = 11067;
        @StyleableRes
        public static final int Toolbar_logoDescription = 11068;
        @StyleableRes
        public static final int Toolbar_maxButtonHeight = 11069;
        @StyleableRes
        public static final int Toolbar_menu = 11070;
        @StyleableRes
        public static final int Toolbar_navigationContentDescription = 11071;
        @StyleableRes
        public static final int Toolbar_navigationIcon = 11072;
        @StyleableRes
        public static final int Toolbar_popupTheme = 11073;
        @StyleableRes
        public static final int Toolbar_subtitle = 11074;
        @StyleableRes
        public static final int Toolbar_subtitleTextAppearance = 11075;
        @StyleableRes
        public static final int Toolbar_subtitleTextColor = 11076;
        @StyleableRes
        public static final int Toolbar_title = 11077;
        @StyleableRes
        public static final int Toolbar_titleMargin = 11078;
        @StyleableRes
        public static final int Toolbar_titleMarginBottom = 11079;
        @StyleableRes
        public static final int Toolbar_titleMarginEnd = 11080;
        @StyleableRes
        public static final int Toolbar_titleMarginStart = 11081;
        @StyleableRes
        public static final int Toolbar_titleMarginTop = 11082;
        @StyleableRes
        public static final int Toolbar_titleMargins = 11083;
        @StyleableRes
        public static final int Toolbar_titleTextAppearance = 11084;
        @StyleableRes
        public static final int Toolbar_titleTextColor = 11085;
        /**
         * The VerificationCodeInputView fields take the consecutive values 11086 to 11101 in
         * declaration order. The names, including the vciv_et_ prefix and the foucs spelling, must
         * stay exactly as written, because callers refer to them by name.
         */
        @StyleableRes
        public static final int VerificationCodeInputView_vciv_et_background = 11086;
        @StyleableRes
        public static final int VerificationCodeInputView_vciv_et_cursor_color = 11087;
        @StyleableRes
        public static final int VerificationCodeInputView_vciv_et_cursor_height = 11088;
        @StyleableRes
        public static final int VerificationCodeInputView_vciv_et_cursor_width = 11089;
        @StyleableRes
        public static final int VerificationCodeInputView_vciv_et_foucs_background = 11090;
        @StyleableRes
        public static final int VerificationCodeInputView_vciv_et_height = 11091;
        @StyleableRes
        public static final int VerificationCodeInputView_vciv_et_inputType = 11092;
        @StyleableRes
        public static final int VerificationCodeInputView_vciv_et_number = 11093;
        @StyleableRes
        public static final int VerificationCodeInputView_vciv_et_spacing = 11094;
        @StyleableRes
        public static final int VerificationCodeInputView_vciv_et_text_color = 11095;
        @StyleableRes
        public static final int VerificationCodeInputView_vciv_et_text_size = 11096;
        @StyleableRes
        public static final int VerificationCodeInputView_vciv_et_underline_default_color = 11097;
        @StyleableRes
        public static final int VerificationCodeInputView_vciv_et_underline_focus_color = 11098;
        @StyleableRes
        public static final int VerificationCodeInputView_vciv_et_underline_height = 11099;
        @StyleableRes
        public static final int VerificationCodeInputView_vciv_et_underline_show = 11100;
        @StyleableRes
        public static final int VerificationCodeInputView_vciv_et_width = 11101;
        /**
         * The View fields 11102 to 11106 and ViewBackgroundHelper 11107 to 11109 continue the
         * sequence from Toolbar without gaps. Inserting a new constant into this run by hand would
         * clash with an existing value unless the later fields are renumbered too.
         */
        @StyleableRes
        public static final int View_android_theme = 11102;
        @StyleableRes
        public static final int View_android_focusable = 11103;
        @StyleableRes
        public static final int View_paddingEnd = 11104;
        @StyleableRes
        public static final int View_paddingStart = 11105;
        @StyleableRes
        public static final int View_theme = 11106;
        @StyleableRes
        public static final int ViewBackgroundHelper_android_background = 11107;
        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTint = 11108;
        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTintMode = 11109;
        @StyleableRes
        public static final int ViewPager2_android_orientation = 11110;
        @StyleableRes
        public static final int ViewStubCompat_android_id = 11111;
        @StyleableRes
        public static final int ViewStubCompat_android_layout = 11112;
        @StyleableRes
        public static final int ViewStubCompat_android_inflatedId = 11113;
        @StyleableRes
        public static final int WeekBarView_week_text_color = 11114;
        @StyleableRes
        public static final int WeekBarView_week_text_size = 11115;
        @StyleableRes
        public static final int WeekCalendarView_week_day_lunar_text_size = 11116;
        @StyleableRes
        public static final int WeekCalendarView_week_day_text_size = 11117;
        @StyleableRes
        public static final int WeekCalendarView_week_hint_circle_color = 11118;
        @StyleableRes
        public static final int WeekCalendarView_week_holiday_color = 11119;
        @StyleableRes
        public static final int WeekCalendarView_week_lunar_text_color = 11120;
        @StyleableRes
        public static final int WeekCalendarView_week_normal_text_color = 11121;
        @StyleableRes
        public static final int WeekCalendarView_week_selected_circle_color = 11122;
        @StyleableRes
        public static final int WeekCalendarView_week_selected_circle_today_color = 11123;
        @StyleableRes
        public static final int WeekCalendarView_week_selected_text_color = 11124;
        @StyleableRes
        public static final int WeekCalendarView_week_show_holiday_hint = 11125;
        @StyleableRes
        public static final int WeekCalendarView_week_show_lunar = 11126;
        @StyleableRes
        public static final int WeekCalendarView_week_show_task_hint = 11127;
        @StyleableRes
        public static final int WeekCalendarView_week_today_text_color = 11128;
        /**
         * These names start with a lower-case prefix, as do the ucrop_ ones further down. They are
         * used as they stand, and any code that filters constants by a capitalised prefix will not
         * see them.
         */
        @StyleableRes
        public static final int pickerview_wheelview_dividerColor = 11129;
        @StyleableRes
        public static final int pickerview_wheelview_dividerWidth = 11130;
        @StyleableRes
        public static final int pickerview_wheelview_gravity = 11131;
        @StyleableRes
        public static final int pickerview_wheelview_lineSpacingMultiplier = 11132;
        @StyleableRes
        public static final int pickerview_wheelview_textColorCenter = 11133;
        @StyleableRes
        public static final int pickerview_wheelview_textColorOut = 11134;
        @StyleableRes
        public static final int pickerview_wheelview_textSize = 11135;
        /**
         * The ucrop_ fields end the class at 11151. Any range check written against these
         * constants has to include both the smallest value (10988) and this largest one.
         */
        @StyleableRes
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_title = 11136;
        @StyleableRes
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_x = 11137;
        @StyleableRes
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_y = 11138;
        @StyleableRes
        public static final int ucrop_UCropView_ucrop_aspect_ratio_x = 11139;
        @StyleableRes
        public static final int ucrop_UCropView_ucrop_aspect_ratio_y = 11140;
        @StyleableRes
        public static final int ucrop_UCropView_ucrop_circle_dimmed_layer = 11141;
        @StyleableRes
        public static final int ucrop_UCropView_ucrop_dimmed_color = 11142;
        @StyleableRes
        public static final int ucrop_UCropView_ucrop_frame_color = 11143;
        @StyleableRes
        public static final int ucrop_UCropView_ucrop_frame_stroke_size = 11144;
        @StyleableRes
        public static final int ucrop_UCropView_ucrop_grid_color = 11145;
        @StyleableRes
        public static final int ucrop_UCropView_ucrop_grid_column_count = 11146;
        @StyleableRes
        public static final int ucrop_UCropView_ucrop_grid_row_count = 11147;
        @StyleableRes
        public static final int ucrop_UCropView_ucrop_grid_stroke_size = 11148;
        @StyleableRes
        public static final int ucrop_UCropView_ucrop_show_frame = 11149;
        @StyleableRes
        public static final int ucrop_UCropView_ucrop_show_grid = 11150;
        @StyleableRes
        public static final int ucrop_UCropView_ucrop_show_oval_crop_frame = 11151;
    }

}
