package com.ralnorio.simbackup;
import androidx.annotation.StyleableRes;

// Holds resource identifiers. These are the styleable attribute index constants for a range
// of custom views and widgets.
public final class R2 {
    /**
     * Every constant here is static final and set by a literal, so each is a compile-time
     * constant. That lets it appear in annotation arguments and in switch case labels. Callers get
     * the value copied into their own class files, so changing a number here has no effect on
     * already-compiled callers until they are rebuilt too.
     */
    public static final class styleable {
        @StyleableRes
        public static final int IndicatorSeekBar_isb_max = 0x2901;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_min = 0x2902;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_only_thumb_draggable = 0x2903;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_progress = 0x2904;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_progress_value_float = 0x2905;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_r2l = 0x2906;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_seek_smoothly = 0x2907;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_show_indicator = 0x2908;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_show_thumb_text = 0x2909;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_show_tick_marks_type = 0x290a;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_show_tick_texts = 0x290b;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_thumb_adjust_auto = 0x290c;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_thumb_color = 0x290d;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_thumb_drawable = 0x290e;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_thumb_size = 0x290f;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_thumb_text_color = 0x2910;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_tick_marks_color = 0x2911;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_tick_marks_drawable = 0x2912;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_tick_marks_ends_hide = 0x2913;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_tick_marks_size = 0x2914;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_tick_marks_swept_hide = 0x2915;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_tick_texts_array = 0x2916;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_tick_texts_color = 0x2917;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_tick_texts_size = 0x2918;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_tick_texts_typeface = 0x2919;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_ticks_count = 0x291a;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_track_background_color = 0x291b;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_track_background_size = 0x291c;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_track_progress_color = 0x291d;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_track_progress_size = 0x291e;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_track_rounded_corners = 0x291f;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_user_seekable = 0x2920;
        /**
         * Every value in this class is distinct, and together they run without a gap from 0x2901
         * to 0x29fd. Uniqueness matters: two names sharing a value could not both be case labels
         * in one switch, because duplicate case labels are a compile error. They also could not be
         * told apart at run time.
         */
        @StyleableRes
        public static final int LinearConstraintLayout_android_orientation = 0x2921;
        /**
         * Source order is alphabetical by name, but numeric order is not. LinearLayoutCompat fills
         * 0x2922 to 0x292e, which is 13 entries. Its four Layout_ entries take the top of that
         * run, 0x292b to 0x292e, even though they sort first by name. Inside that sub-block, width
         * is 0x292c and height is 0x292d. Keep a value tied to its name, never to its position in
         * this file.
         */
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 0x292b;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_height = 0x292d;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 0x292e;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_width = 0x292c;
        @StyleableRes
        public static final int LinearLayoutCompat_android_baselineAligned = 0x2924;
        @StyleableRes
        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 0x2925;
        @StyleableRes
        public static final int LinearLayoutCompat_android_gravity = 0x2922;
        @StyleableRes
        public static final int LinearLayoutCompat_android_orientation = 0x2923;
        @StyleableRes
        public static final int LinearLayoutCompat_android_weightSum = 0x2926;
        @StyleableRes
        public static final int LinearLayoutCompat_divider = 0x2927;
        @StyleableRes
        public static final int LinearLayoutCompat_dividerPadding = 0x2928;
        @StyleableRes
        public static final int LinearLayoutCompat_measureWithLargestChild = 0x2929;
        @StyleableRes
        public static final int LinearLayoutCompat_showDividers = 0x292a;
        @StyleableRes
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 0x292f;
        @StyleableRes
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 0x2930;
        /**
         * By name, "MaterialAlertDialogTheme" sorts before "MaterialAlertDialog_" because 'T'
         * (0x54) is below '_' (0x5F) in ASCII. Numerically it is the reverse: the dialog entries
         * hold 0x2931 to 0x2934 and the theme entries follow at 0x2935 to 0x2939.
         */
        @StyleableRes
        public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 0x2935;
        @StyleableRes
        public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 0x2936;
        @StyleableRes
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 0x2937;
        @StyleableRes
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 0x2938;
        @StyleableRes
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 0x2939;
        /**
         * The four MaterialAlertDialog inset entries form one contiguous run of 4 values, 0x2931
         * through 0x2934.
         */
        @StyleableRes
        public static final int MaterialAlertDialog_backgroundInsetBottom = 0x2931;
        @StyleableRes
        public static final int MaterialAlertDialog_backgroundInsetEnd = 0x2932;
        @StyleableRes
        public static final int MaterialAlertDialog_backgroundInsetStart = 0x2933;
        @StyleableRes
        public static final int MaterialAlertDialog_backgroundInsetTop = 0x2934;
        /**
         * The same ASCII ordering places ToggleGroup before the plain MaterialButton entries by
         * name. Its two values, 0x294e and 0x294f, come right after MaterialButton's run ends.
         */
        @StyleableRes
        public static final int MaterialButtonToggleGroup_checkedButton = 0x294e;
        @StyleableRes
        public static final int MaterialButtonToggleGroup_singleSelection = 0x294f;
        /**
         * MaterialButton spans 0x293a to 0x294d, which is 0x14 = 20 entries. The five android_
         * entries take the low end, in the order insetLeft, insetRight, insetTop, insetBottom,
         * checkable (0x293a to 0x293e). The fifteen others follow from backgroundTint at 0x293f.
         */
        @StyleableRes
        public static final int MaterialButton_android_checkable = 0x293e;
        @StyleableRes
        public static final int MaterialButton_android_insetBottom = 0x293d;
        @StyleableRes
        public static final int MaterialButton_android_insetLeft = 0x293a;
        @StyleableRes
        public static final int MaterialButton_android_insetRight = 0x293b;
        @StyleableRes
        public static final int MaterialButton_android_insetTop = 0x293c;
        @StyleableRes
        public static final int MaterialButton_backgroundTint = 0x293f;
        @StyleableRes
        public static final int MaterialButton_backgroundTintMode = 0x2940;
        @StyleableRes
        public static final int MaterialButton_cornerRadius = 0x2941;
        @StyleableRes
        public static final int MaterialButton_elevation = 0x2942;
        @StyleableRes
        public static final int MaterialButton_icon = 0x2943;
        @StyleableRes
        public static final int MaterialButton_iconGravity = 0x2944;
        @StyleableRes
        public static final int MaterialButton_iconPadding = 0x2945;
        @StyleableRes
        public static final int MaterialButton_iconSize = 0x2946;
        @StyleableRes
        public static final int MaterialButton_iconTint = 0x2947;
        @StyleableRes
        public static final int MaterialButton_iconTintMode = 0x2948;
        @StyleableRes
        public static final int MaterialButton_rippleColor = 0x2949;
        @StyleableRes
        public static final int MaterialButton_shapeAppearance = 0x294a;
        @StyleableRes
        public static final int MaterialButton_shapeAppearanceOverlay = 0x294b;
        @StyleableRes
        public static final int MaterialButton_strokeColor = 0x294c;
        @StyleableRes
        public static final int MaterialButton_strokeWidth = 0x294d;
        /**
         * MaterialCalendarItem sorts before MaterialCalendar_ by name, since 'I' is below '_'. Its
         * run, 0x2959 to 0x2962, sits above MaterialCalendar's run, 0x2950 to 0x2958. The android_
         * insets again come first, in the order left, right, top, bottom.
         */
        @StyleableRes
        public static final int MaterialCalendarItem_android_insetBottom = 0x295c;
        @StyleableRes
        public static final int MaterialCalendarItem_android_insetLeft = 0x2959;
        @StyleableRes
        public static final int MaterialCalendarItem_android_insetRight = 0x295a;
        @StyleableRes
        public static final int MaterialCalendarItem_android_insetTop = 0x295b;
        @StyleableRes
        public static final int MaterialCalendarItem_itemFillColor = 0x295d;
        @StyleableRes
        public static final int MaterialCalendarItem_itemShapeAppearance = 0x295e;
        @StyleableRes
        public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 0x295f;
        @StyleableRes
        public static final int MaterialCalendarItem_itemStrokeColor = 0x2960;
        @StyleableRes
        public static final int MaterialCalendarItem_itemStrokeWidth = 0x2961;
        @StyleableRes
        public static final int MaterialCalendarItem_itemTextColor = 0x2962;
        /**
         * MaterialCalendar holds 9 consecutive values, 0x2950 through 0x2958, with its single
         * android_ entry lowest.
         */
        @StyleableRes
        public static final int MaterialCalendar_android_windowFullscreen = 0x2950;
        @StyleableRes
        public static final int MaterialCalendar_dayInvalidStyle = 0x2951;
        @StyleableRes
        public static final int MaterialCalendar_daySelectedStyle = 0x2952;
        @StyleableRes
        public static final int MaterialCalendar_dayStyle = 0x2953;
        @StyleableRes
        public static final int MaterialCalendar_dayTodayStyle = 0x2954;
        @StyleableRes
        public static final int MaterialCalendar_rangeFillColor = 0x2955;
        @StyleableRes
        public static final int MaterialCalendar_yearSelectedStyle = 0x2956;
        @StyleableRes
        public static final int MaterialCalendar_yearStyle = 0x2957;
        @StyleableRes
        public static final int MaterialCalendar_yearTodayStyle = 0x2958;
        /**
         * Names such as checkable, rippleColor, shapeAppearance and strokeColor repeat across
         * MaterialButton and MaterialCardView. Each prefixed constant still has its own value, for
         * example rippleColor is 0x2949 under MaterialButton and 0x2967 under MaterialCardView.
         * Use the constant whose prefix matches the attribute set being read.
         */
        @StyleableRes
        public static final int MaterialCardView_android_checkable = 0x2963;
        @StyleableRes
        public static final int MaterialCardView_cardForegroundColor = 0x2964;
        @StyleableRes
        public static final int MaterialCardView_checkedIcon = 0x2965;
        @StyleableRes
        public static final int MaterialCardView_checkedIconTint = 0x2966;
        @StyleableRes
        public static final int MaterialCardView_rippleColor = 0x2967;
        @StyleableRes
        public static final int MaterialCardView_shapeAppearance = 0x2968;
        @StyleableRes
        public static final int MaterialCardView_shapeAppearanceOverlay = 0x2969;
        @StyleableRes
        public static final int MaterialCardView_state_dragged = 0x296a;
        @StyleableRes
        public static final int MaterialCardView_strokeColor = 0x296b;
        @StyleableRes
        public static final int MaterialCardView_strokeWidth = 0x296c;
        @StyleableRes
        public static final int MaterialCheckBox_buttonTint = 0x296d;
        @StyleableRes
        public static final int MaterialCheckBox_useMaterialThemeColors = 0x296e;
        @StyleableRes
        public static final int MaterialRadioButton_useMaterialThemeColors = 0x296f;
        @StyleableRes
        public static final int MaterialShape_shapeAppearance = 0x2970;
        @StyleableRes
        public static final int MaterialShape_shapeAppearanceOverlay = 0x2971;
        @StyleableRes
        public static final int MaterialTextAppearance_android_lineHeight = 0x2972;
        @StyleableRes
        public static final int MaterialTextAppearance_lineHeight = 0x2973;
        /**
         * Here android_textAppearance (0x2974) is lower than android_lineHeight (0x2975), although
         * it is listed after it.
         */
        @StyleableRes
        public static final int MaterialTextView_android_lineHeight = 0x2975;
        @StyleableRes
        public static final int MaterialTextView_android_textAppearance = 0x2974;
        @StyleableRes
        public static final int MaterialTextView_lineHeight = 0x2976;
        /**
         * MenuGroup covers 0x2977 to 0x297c. The lowest value is enabled at 0x2977, and
         * checkableBehavior, first by name, is the highest at 0x297c.
         */
        @StyleableRes
        public static final int MenuGroup_android_checkableBehavior = 0x297c;
        @StyleableRes
        public static final int MenuGroup_android_enabled = 0x2977;
        @StyleableRes
        public static final int MenuGroup_android_id = 0x2978;
        @StyleableRes
        public static final int MenuGroup_android_menuCategory = 0x297a;
        @StyleableRes
        public static final int MenuGroup_android_orderInCategory = 0x297b;
        @StyleableRes
        public static final int MenuGroup_android_visible = 0x2979;
        /**
         * MenuItem is the largest run shown: 0x297d to 0x2993, which is 0x17 = 23 entries. The
         * fourteen android_ entries fill 0x297d to 0x298a in a non-alphabetical order, starting
         * with icon at 0x297d. The other entries start at actionLayout, 0x298a.
         */
        @StyleableRes
        public static final int MenuItem_actionLayout = 0x298a;
        @StyleableRes
        public static final int MenuItem_actionProviderClass = 0x298b;
        @StyleableRes
        public static final int MenuItem_actionViewClass = 0x298c;
        @StyleableRes
        public static final int MenuItem_alphabeticModifiers = 0x298d;
        @StyleableRes
        public static final int MenuItem_android_alphabeticShortcut = 0x2986;
        @StyleableRes
        public static final int MenuItem_android_checkable = 0x2988;
        @StyleableRes
        public static final int MenuItem_android_checked = 0x2980;
        @StyleableRes
        public static final int MenuItem_android_enabled = 0x297e;
        @StyleableRes
        public static final int MenuItem_android_icon = 0x297d;
        @StyleableRes
        public static final int MenuItem_android_id = 0x297f;
        @StyleableRes
        public static final int MenuItem_android_menuCategory = 0x2982;
        @StyleableRes
        public static final int MenuItem_android_numericShortcut = 0x2987;
        @StyleableRes
        public static final int MenuItem_android_onClick = 0x2989;
        @StyleableRes
        public static final int MenuItem_android_orderInCategory = 0x2983;
        @StyleableRes
        public static final int MenuItem_android_title = 0x2984;
        @StyleableRes
        public static final int MenuItem_android_titleCondensed = 0x2985;
        @StyleableRes
        public static final int MenuItem_android_visible = 0x2981;
        @StyleableRes
        public static final int MenuItem_contentDescription = 0x298e;
        @StyleableRes
        public static final int MenuItem_iconTint = 0x298f;
        @StyleableRes
        public static final int MenuItem_iconTintMode = 0x2990;
        @StyleableRes
        public static final int MenuItem_numericModifiers = 0x2991;
        @StyleableRes
        public static final int MenuItem_showAsAction = 0x2992;
        @StyleableRes
        public static final int MenuItem_tooltipText = 0x2993;
        /**
         * MenuView runs from 0x2994 (android_windowAnimationStyle) to 0x299c (subMenuArrow), which
         * is 9 entries. The seven android_ entries come first, in an order unrelated to their
         * names.
         */
        @StyleableRes
        public static final int MenuView_android_headerBackground = 0x2998;
        @StyleableRes
        public static final int MenuView_android_horizontalDivider = 0x2996;
        @StyleableRes
        public static final int MenuView_android_itemBackground = 0x2999;
        @StyleableRes
        public static final int MenuView_android_itemIconDisabledAlpha = 0x299a;
        @StyleableRes
        public static final int MenuView_android_itemTextAppearance = 0x2995;
        @StyleableRes
        public static final int MenuView_android_verticalDivider = 0x2997;
        @StyleableRes
        public static final int MenuView_android_windowAnimationStyle = 0x2994;
        @StyleableRes
        public static final int MenuView_preserveIconSpacing = 0x299b;
        @StyleableRes
        public static final int MenuView_subMenuArrow = 0x299c;
        @StyleableRes
        public static final int MonthCalendarView_month_day_lunar_text_size = 0x299d;
        @StyleableRes
        public static final int MonthCalendarView_month_day_text_size = 0x299e;
        @StyleableRes
        public static final int MonthCalendarView_month_hint_circle_color = 0x299f;
        @StyleableRes
        public static final int MonthCalendarView_month_holiday_color = 0x29a0;
        @StyleableRes
        public static final int MonthCalendarView_month_last_or_next_month_text_color = 0x29a1;
        @StyleableRes
        public static final int MonthCalendarView_month_lunar_text_color = 0x29a2;
        @StyleableRes
        public static final int MonthCalendarView_month_normal_text_color = 0x29a3;
        @StyleableRes
        public static final int MonthCalendarView_month_selected_circle_color = 0x29a4;
        @StyleableRes
        public static final int MonthCalendarView_month_selected_circle_today_color = 0x29a5;
        @StyleableRes
        public static final int MonthCalendarView_month_selected_text_color = 0x29a6;
        @StyleableRes
        public static final int MonthCalendarView_month_show_holiday_hint = 0x29a7;
        @StyleableRes
        public static final int MonthCalendarView_month_show_lunar = 0x29a8;
        @StyleableRes
        public static final int MonthCalendarView_month_show_task_hint = 0x29a9;
        @StyleableRes
        public static final int MonthCalendarView_month_today_text_color = 0x29aa;
        @StyleableRes
        public static final int MsgView_mv_backgroundColor = 0x29ab;
        @StyleableRes
        public static final int MsgView_mv_cornerRadius = 0x29ac;
        @StyleableRes
        public static final int MsgView_mv_isRadiusHalfHeight = 0x29ad;
        @StyleableRes
        public static final int MsgView_mv_isWidthHeightEqual = 0x29ae;
        @StyleableRes
        public static final int MsgView_mv_strokeColor = 0x29af;
        @StyleableRes
        public static final int MsgView_mv_strokeWidth = 0x29b0;
        @StyleableRes
        public static final int NavigationView_android_background = 0x29b1;
        @StyleableRes
        public static final int NavigationView_android_fitsSystemWindows = 0x29b2;
        @StyleableRes
        public static final int NavigationView_android_maxWidth = 0x29b3;
        @StyleableRes
        public static final int NavigationView_elevation = 0x29b4;
        @StyleableRes
        public static final int NavigationView_headerLayout = 0x29b5;
        @StyleableRes
        public static final int NavigationView_itemBackground = 0x29b6;
        @StyleableRes
        public static final int NavigationView_itemHorizontalPadding = 0x29b7;
        @StyleableRes
        public static final int NavigationView_itemIconPadding = 0x29b8;
        @StyleableRes
        public static final int NavigationView_itemIconSize = 0x29b9;
        @StyleableRes
        public static final int NavigationView_itemIconTint = 0x29ba;
        @StyleableRes
        public static final int NavigationView_itemMaxLines = 0x29bb;
        @StyleableRes
        public static final int NavigationView_itemShapeAppearance = 0x29bc;
        @StyleableRes
        public static final int NavigationView_itemShapeAppearanceOverlay = 0x29bd;
        @StyleableRes
        public static final int NavigationView_itemShapeFillColor = 0x29be;
        @StyleableRes
        public static final int NavigationView_itemShapeInsetBottom = 0x29bf;
        @StyleableRes
        public static final int NavigationView_itemShapeInsetEnd = 0x29c0;
        @StyleableRes
        public static final int NavigationView_itemShapeInsetStart = 0x29c1;
        @StyleableRes
        public static final int NavigationView_itemShapeInsetTop = 0x29c2;
        @StyleableRes
        public static final int NavigationView_itemTextAppearance = 0x29c3;
        @StyleableRes
        public static final int NavigationView_itemTextColor = 0x29c4;
        @StyleableRes
        public static final int NavigationView_menu = 0x29c5;
        @StyleableRes
        public static final int PatternIndicatorView_piv_color = 0x29c6;
        @StyleableRes
        public static final int PatternIndicatorView_piv_errorColor = 0x29c7;
        @StyleableRes
        public static final int PatternIndicatorView_piv_fillColor = 0x29c8;
        @StyleableRes
        public static final int PatternIndicatorView_piv_hitColor = 0x29c9;
        @StyleableRes
        public static final int PatternIndicatorView_piv_lineWidth = 0x29ca;
        @StyleableRes
        public static final int PatternLockerView_plv_color = 0x29cb;
        @StyleableRes
        public static final int PatternLockerView_plv_enableAutoClean = 0x29cc;
        @StyleableRes
        public static final int PatternLockerView_plv_enableHapticFeedback = 0x29cd;
        @StyleableRes
        public static final int PatternLockerView_plv_enableSkip = 0x29ce;
        @StyleableRes
        public static final int PatternLockerView_plv_errorColor = 0x29cf;
        @StyleableRes
        public static final int PatternLockerView_plv_fillColor = 0x29d0;
        @StyleableRes
        public static final int PatternLockerView_plv_freezeDuration = 0x29d1;
        @StyleableRes
        public static final int PatternLockerView_plv_hitColor = 0x29d2;
        @StyleableRes
        public static final int PatternLockerView_plv_lineWidth = 0x29d3;
        @StyleableRes
        public static final int PictureLongScaleImageView_assetName = 0x29d4;
        @StyleableRes
        public static final int PictureLongScaleImageView_panEnabled = 0x29d5;
        @StyleableRes
        public static final int PictureLongScaleImageView_quickScaleEnabled = 0x29d6;
        @StyleableRes
        public static final int PictureLongScaleImageView_src = 0x29d7;
        @StyleableRes
        public static final int PictureLongScaleImageView_tileBackgroundColor = 0x29d8;
        @StyleableRes
        public static final int PictureLongScaleImageView_zoomEnabled = 0x29d9;
        /**
         * PopupWindowBackgroundState sorts before PopupWindow_ by name, since 'B' is below '_',
         * but its value 0x29dd is above PopupWindow's 0x29da to 0x29dc.
         */
        @StyleableRes
        public static final int PopupWindowBackgroundState_state_above_anchor = 0x29dd;
        /**
         * Within PopupWindow, popupBackground (0x29da) is lower than popupAnimationStyle (0x29db).
         */
        @StyleableRes
        public static final int PopupWindow_android_popupAnimationStyle = 0x29db;
        @StyleableRes
        public static final int PopupWindow_android_popupBackground = 0x29da;
        @StyleableRes
        public static final int PopupWindow_overlapAnchor = 0x29dc;
        @StyleableRes
        public static final int PreviewView_implementationMode = 0x29de;
        @StyleableRes
        public static final int PreviewView_scaleType = 0x29df;
        @StyleableRes
        public static final int RealtimeBlurView_realtimeBlurRadius = 0x29e0;
        @StyleableRes
        public static final int RealtimeBlurView_realtimeDownsampleFactor = 0x29e1;
        @StyleableRes
        public static final int RealtimeBlurView_realtimeOverlayColor = 0x29e2;
        @StyleableRes
        public static final int RealtimeBlurView_xRadius = 0x29e3;
        @StyleableRes
        public static final int RealtimeBlurView_yRadius = 0x29e4;
        @StyleableRes
        public static final int RecipientEditTextView_avatarPosition = 0x29e5;
        @StyleableRes
        public static final int RecipientEditTextView_chipBackground = 0x29e6;
        @StyleableRes
        public static final int RecipientEditTextView_chipDelete = 0x29e7;
        @StyleableRes
        public static final int RecipientEditTextView_chipFontSize = 0x29e8;
        @StyleableRes
        public static final int RecipientEditTextView_chipHeight = 0x29e9;
        @StyleableRes
        public static final int RecipientEditTextView_chipPadding = 0x29ea;
        @StyleableRes
        public static final int RecipientEditTextView_disableDelete = 0x29eb;
        @StyleableRes
        public static final int RecipientEditTextView_imageSpanAlignment = 0x29ec;
        @StyleableRes
        public static final int RecipientEditTextView_invalidChipBackground = 0x29ed;
        @StyleableRes
        public static final int RecipientEditTextView_unselectedChipBackgroundColor = 0x29ee;
        @StyleableRes
        public static final int RecipientEditTextView_unselectedChipTextColor = 0x29ef;
        @StyleableRes
        public static final int RecycleListView_paddingBottomNoButtons = 0x29f0;
        @StyleableRes
        public static final int RecycleListView_paddingTopNoTitle = 0x29f1;
        /**
         * RecyclerView spans 0x29f2 to 0x29fd, which is 12 entries. android_orientation is the
         * lowest value at 0x29f2, even though it is listed third among the android_ entries.
         */
        @StyleableRes
        public static final int RecyclerView_android_clipToPadding = 0x29f3;
        @StyleableRes
        public static final int RecyclerView_android_descendantFocusability = 0x29f4;
        @StyleableRes
        public static final int RecyclerView_android_orientation = 0x29f2;
        @StyleableRes
        public static final int RecyclerView_fastScrollEnabled = 0x29f5;
        @StyleableRes
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 0x29f6;
        @StyleableRes
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 0x29f7;
        @StyleableRes
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 0x29f8;
        @StyleableRes
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 0x29f9;
        @StyleableRes
        public static final int RecyclerView_layoutManager = 0x29fa;
        @StyleableRes
        public static final int RecyclerView_reverseLayout = 0x29fb;
        @StyleableRes
        public static final int RecyclerView_spanCount = 0x29fc;
        /**
         * stackFromEnd holds 0x29fd, the highest value in the class. A new constant placed after
         * it without a fresh value would collide with one already in use.
         */
        @StyleableRes
        public static final int RecyclerView_stackFromEnd = 0x29fd;
    }
}
