package com.ralnorio.simbackup;
import androidx.annotation.StyleableRes;

/**
 * Holds only compile-time int constants. Every field is public static final with a literal
 * initializer, so javac copies the value into each class that reads it. Changing a number here
 * does not reach already compiled callers until they are rebuilt as well.
 */
public final class R2 {
    /**
     * References read R2.styleable.X. Each name is a group prefix, an underscore, then the
     * attribute name, as in Banner_banner_loop_time. Both parts can contain underscores
     * (BottomSheetBehavior_Layout, cpb_stroke_width), so the group boundary cannot be found by
     * splitting on an underscore.
     */
    public static final class styleable {
        @StyleableRes
        public static final int Badge_number = 10008;

        /**
         * Banner runs from 10009 through 10026, eighteen fields with no gaps. BezierBannerView
         * starts at 10027, so there is no free value inside the run for an extra Banner attribute.
         */
        @StyleableRes
        public static final int Banner_banner_auto_loop = 10009;
        @StyleableRes
        public static final int Banner_banner_indicator_gravity = 10010;
        @StyleableRes
        public static final int Banner_banner_indicator_height = 10011;
        @StyleableRes
        public static final int Banner_banner_indicator_margin = 10012;
        @StyleableRes
        public static final int Banner_banner_indicator_marginBottom = 10013;
        @StyleableRes
        public static final int Banner_banner_indicator_marginLeft = 10014;
        @StyleableRes
        public static final int Banner_banner_indicator_marginRight = 10015;
        @StyleableRes
        public static final int Banner_banner_indicator_marginTop = 10016;
        @StyleableRes
        public static final int Banner_banner_indicator_normal_color = 10017;
        @StyleableRes
        public static final int Banner_banner_indicator_normal_width = 10018;
        @StyleableRes
        public static final int Banner_banner_indicator_radius = 10019;
        @StyleableRes
        public static final int Banner_banner_indicator_selected_color = 10020;
        @StyleableRes
        public static final int Banner_banner_indicator_selected_width = 10021;
        @StyleableRes
        public static final int Banner_banner_indicator_space = 10022;
        @StyleableRes
        public static final int Banner_banner_infinite_loop = 10023;
        @StyleableRes
        public static final int Banner_banner_loop_time = 10024;
        @StyleableRes
        public static final int Banner_banner_orientation = 10025;
        @StyleableRes
        public static final int Banner_banner_radius = 10026;

        @StyleableRes
        public static final int BezierBannerView_selectedColor = 10027;
        @StyleableRes
        public static final int BezierBannerView_selectedRaduis = 10028;
        @StyleableRes
        public static final int BezierBannerView_spacing = 10029;
        @StyleableRes
        public static final int BezierBannerView_unSelectedColor = 10030;
        @StyleableRes
        public static final int BezierBannerView_unSelectedRaduis = 10031;

        @StyleableRes
        public static final int BottomAppBar_backgroundTint = 10032;
        @StyleableRes
        public static final int BottomAppBar_elevation = 10033;
        @StyleableRes
        public static final int BottomAppBar_fabAlignmentMode = 10034;
        @StyleableRes
        public static final int BottomAppBar_fabAnimationMode = 10035;
        @StyleableRes
        public static final int BottomAppBar_fabCradleMargin = 10036;
        @StyleableRes
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 10037;
        @StyleableRes
        public static final int BottomAppBar_fabCradleVerticalOffset = 10038;
        @StyleableRes
        public static final int BottomAppBar_hideOnScroll = 10039;

        /**
         * BottomNavigationView repeats the attribute names backgroundTint and elevation from
         * BottomAppBar but gets its own values. Values belong to a group plus attribute, never to
         * the attribute name alone: backgroundTint is 10032 under BottomAppBar and 10040 here.
         */
        @StyleableRes
        public static final int BottomNavigationView_backgroundTint = 10040;
        @StyleableRes
        public static final int BottomNavigationView_elevation = 10041;
        @StyleableRes
        public static final int BottomNavigationView_itemBackground = 10042;
        @StyleableRes
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 10043;
        @StyleableRes
        public static final int BottomNavigationView_itemIconSize = 10044;
        @StyleableRes
        public static final int BottomNavigationView_itemIconTint = 10045;
        @StyleableRes
        public static final int BottomNavigationView_itemRippleColor = 10046;
        @StyleableRes
        public static final int BottomNavigationView_itemTextAppearanceActive = 10047;
        @StyleableRes
        public static final int BottomNavigationView_itemTextAppearanceInactive = 10048;
        @StyleableRes
        public static final int BottomNavigationView_itemTextColor = 10049;
        @StyleableRes
        public static final int BottomNavigationView_labelVisibilityMode = 10050;
        @StyleableRes
        public static final int BottomNavigationView_menu = 10051;

        /**
         * An android_ after the group name marks an attribute from the android namespace, as in
         * Chip_android_text. BottomSheetBehavior_Layout_android_elevation (10052) and
         * BottomAppBar_elevation (10033) are different entries with different values.
         */
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_android_elevation = 10052;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_backgroundTint = 10053;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 10054;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 10055;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 10056;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 10057;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 10058;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 10059;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 10060;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_shapeAppearance = 10061;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 10062;

        @StyleableRes
        public static final int ButtonBarLayout_allowStacking = 10063;

        @StyleableRes
        public static final int CameraView_captureMode = 10064;
        @StyleableRes
        public static final int CameraView_flash = 10065;
        @StyleableRes
        public static final int CameraView_lensFacing = 10066;
        @StyleableRes
        public static final int CameraView_pinchToZoomEnabled = 10067;
        @StyleableRes
        public static final int CameraView_scaleType = 10068;

        /**
         * Values here do not follow declaration order: minHeight is 10070 and minWidth is 10069,
         * one below it. Lookups go by value, so each number must stay with its name. Renumbering
         * fields by position would swap these two.
         */
        @StyleableRes
        public static final int CardView_android_minHeight = 10070;
        @StyleableRes
        public static final int CardView_android_minWidth = 10069;
        @StyleableRes
        public static final int CardView_cardBackgroundColor = 10071;
        @StyleableRes
        public static final int CardView_cardCornerRadius = 10072;
        @StyleableRes
        public static final int CardView_cardElevation = 10073;
        @StyleableRes
        public static final int CardView_cardMaxElevation = 10074;
        @StyleableRes
        public static final int CardView_cardPreventCornerOverlap = 10075;
        @StyleableRes
        public static final int CardView_cardUseCompatPadding = 10076;
        @StyleableRes
        public static final int CardView_contentPadding = 10077;
        @StyleableRes
        public static final int CardView_contentPaddingBottom = 10078;
        @StyleableRes
        public static final int CardView_contentPaddingLeft = 10079;
        @StyleableRes
        public static final int CardView_contentPaddingRight = 10080;
        @StyleableRes
        public static final int CardView_contentPaddingTop = 10081;

        /**
         * Chip spans 10082 to 10121, forty fields. Its six android_ entries come first, 10082 to
         * 10087, before the group's own attributes.
         */
        @StyleableRes
        public static final int Chip_android_textAppearance = 10082;
        @StyleableRes
        public static final int Chip_android_textColor = 10083;
        @StyleableRes
        public static final int Chip_android_ellipsize = 10084;
        @StyleableRes
        public static final int Chip_android_maxWidth = 10085;
        @StyleableRes
        public static final int Chip_android_text = 10086;
        @StyleableRes
        public static final int Chip_android_checkable = 10087;
        @StyleableRes
        public static final int Chip_checkedIcon = 10088;
        @StyleableRes
        public static final int Chip_checkedIconEnabled = 10089;
        @StyleableRes
        public static final int Chip_checkedIconVisible = 10090;
        @StyleableRes
        public static final int Chip_chipBackgroundColor = 10091;
        @StyleableRes
        public static final int Chip_chipCornerRadius = 10092;
        @StyleableRes
        public static final int Chip_chipEndPadding = 10093;
        @StyleableRes
        public static final int Chip_chipIcon = 10094;
        @StyleableRes
        public static final int Chip_chipIconEnabled = 10095;
        @StyleableRes
        public static final int Chip_chipIconSize = 10096;
        @StyleableRes
        public static final int Chip_chipIconTint = 10097;
        @StyleableRes
        public static final int Chip_chipIconVisible = 10098;
        @StyleableRes
        public static final int Chip_chipMinHeight = 10099;
        @StyleableRes
        public static final int Chip_chipMinTouchTargetSize = 10100;
        @StyleableRes
        public static final int Chip_chipStartPadding = 10101;
        @StyleableRes
        public static final int Chip_chipStrokeColor = 10102;
        @StyleableRes
        public static final int Chip_chipStrokeWidth = 10103;
        @StyleableRes
        public static final int Chip_chipSurfaceColor = 10104;
        @StyleableRes
        public static final int Chip_closeIcon = 10105;
        @StyleableRes
        public static final int Chip_closeIconEnabled = 10106;
        @StyleableRes
        public static final int Chip_closeIconEndPadding = 10107;
        @StyleableRes
        public static final int Chip_closeIconSize = 10108;
        @StyleableRes
        public static final int Chip_closeIconStartPadding = 10109;
        @StyleableRes
        public static final int Chip_closeIconTint = 10110;
        @StyleableRes
        public static final int Chip_closeIconVisible = 10111;
        @StyleableRes
        public static final int Chip_ensureMinTouchTargetSize = 10112;
        @StyleableRes
        public static final int Chip_hideMotionSpec = 10113;
        @StyleableRes
        public static final int Chip_iconEndPadding = 10114;
        @StyleableRes
        public static final int Chip_iconStartPadding = 10115;
        @StyleableRes
        public static final int Chip_rippleColor = 10116;
        @StyleableRes
        public static final int Chip_shapeAppearance = 10117;
        @StyleableRes
        public static final int Chip_shapeAppearanceOverlay = 10118;
        @StyleableRes
        public static final int Chip_showMotionSpec = 10119;
        @StyleableRes
        public static final int Chip_textEndPadding = 10120;
        @StyleableRes
        public static final int Chip_textStartPadding = 10121;

        @StyleableRes
        public static final int ChipGroup_checkedChip = 10122;
        @StyleableRes
        public static final int ChipGroup_chipSpacing = 10123;
        @StyleableRes
        public static final int ChipGroup_chipSpacingHorizontal = 10124;
        @StyleableRes
        public static final int ChipGroup_chipSpacingVertical = 10125;
        @StyleableRes
        public static final int ChipGroup_singleLine = 10126;
        @StyleableRes
        public static final int ChipGroup_singleSelection = 10127;

        @StyleableRes
        public static final int CircularProgress_borderWidth = 10128;

        @StyleableRes
        public static final int CircularProgressBar_cpbStyle = 10129;
        @StyleableRes
        public static final int CircularProgressBar_cpb_cap_round = 10130;
        @StyleableRes
        public static final int CircularProgressBar_cpb_color = 10131;
        @StyleableRes
        public static final int CircularProgressBar_cpb_colors = 10132;
        @StyleableRes
        public static final int CircularProgressBar_cpb_max_sweep_angle = 10133;
        @StyleableRes
        public static final int CircularProgressBar_cpb_min_sweep_angle = 10134;
        @StyleableRes
        public static final int CircularProgressBar_cpb_rotation_speed = 10135;
        @StyleableRes
        public static final int CircularProgressBar_cpb_stroke_width = 10136;
        @StyleableRes
        public static final int CircularProgressBar_cpb_sweep_speed = 10137;

        /**
         * CircularProgressDrawable covers 10138 through 10155. Its last field, pv_progressMode,
         * belongs to this group by its prefix even though its attribute name does not start with
         * cpd_.
         */
        @StyleableRes
        public static final int CircularProgressDrawable_cpd_inAnimDuration = 10138;
        @StyleableRes
        public static final int CircularProgressDrawable_cpd_inStepColors = 10139;
        @StyleableRes
        public static final int CircularProgressDrawable_cpd_inStepPercent = 10140;
        @StyleableRes
        public static final int CircularProgressDrawable_cpd_initialAngle = 10141;
        @StyleableRes
        public static final int CircularProgressDrawable_cpd_keepDuration = 10142;
        @StyleableRes
        public static final int CircularProgressDrawable_cpd_maxSweepAngle = 10143;
        @StyleableRes
        public static final int CircularProgressDrawable_cpd_minSweepAngle = 10144;
        @StyleableRes
        public static final int CircularProgressDrawable_cpd_outAnimDuration = 10145;
        @StyleableRes
        public static final int CircularProgressDrawable_cpd_padding = 10146;
        @StyleableRes
        public static final int CircularProgressDrawable_cpd_reverse = 10147;
        @StyleableRes
        public static final int CircularProgressDrawable_cpd_rotateDuration = 10148;
        @StyleableRes
        public static final int CircularProgressDrawable_cpd_strokeColor = 10149;
        @StyleableRes
        public static final int CircularProgressDrawable_cpd_strokeColors = 10150;
        @StyleableRes
        public static final int CircularProgressDrawable_cpd_strokeSecondaryColor = 10151;
        @StyleableRes
        public static final int CircularProgressDrawable_cpd_strokeSize = 10152;
        @StyleableRes
        public static final int CircularProgressDrawable_cpd_transformDuration = 10153;
        @StyleableRes
        public static final int CircularProgressDrawable_cpd_transformInterpolator = 10154;
        @StyleableRes
        public static final int CircularProgressDrawable_pv_progressMode = 10155;

        @StyleableRes
        public static final int CircularProgressView_backColor = 10156;
        @StyleableRes
        public static final int CircularProgressView_backWidth = 10157;
        @StyleableRes
        public static final int CircularProgressView_progColor = 10158;
        @StyleableRes
        public static final int CircularProgressView_progFirstColor = 10159;
        @StyleableRes
        public static final int CircularProgressView_progStartColor = 10160;
        @StyleableRes
        public static final int CircularProgressView_progWidth = 10161;
        @StyleableRes
        public static final int CircularProgressView_progress = 10162;

        /**
         * ClassicsHeader below repeats most ClassicsFooter attribute names, and each copy has its
         * own value. For example, srlAccentColor is 10163 here and 10181 in the header. The header
         * also has srlEnableLastTime, srlTextSecondary, srlTextSizeTime, srlTextTimeMarginTop and
         * srlTextUpdate, which the footer lacks. The footer has srlTextNothing, which the header
         * lacks. Code shared between the two can rely only on the common names.
         */
        @StyleableRes
        public static final int ClassicsFooter_srlAccentColor = 10163;
        @StyleableRes
        public static final int ClassicsFooter_srlClassicsSpinnerStyle = 10164;
        @StyleableRes
        public static final int ClassicsFooter_srlDrawableArrow = 10165;
        @StyleableRes
        public static final int ClassicsFooter_srlDrawableArrowSize = 10166;
        @StyleableRes
        public static final int ClassicsFooter_srlDrawableMarginRight = 10167;
        @StyleableRes
        public static final int ClassicsFooter_srlDrawableProgress = 10168;
        @StyleableRes
        public static final int ClassicsFooter_srlDrawableProgressSize = 10169;
        @StyleableRes
        public static final int ClassicsFooter_srlDrawableSize = 10170;
        @StyleableRes
        public static final int ClassicsFooter_srlFinishDuration = 10171;
        @StyleableRes
        public static final int ClassicsFooter_srlPrimaryColor = 10172;
        @StyleableRes
        public static final int ClassicsFooter_srlTextFailed = 10173;
        @StyleableRes
        public static final int ClassicsFooter_srlTextFinish = 10174;
        @StyleableRes
        public static final int ClassicsFooter_srlTextLoading = 10175;
        @StyleableRes
        public static final int ClassicsFooter_srlTextNothing = 10176;
        @StyleableRes
        public static final int ClassicsFooter_srlTextPulling = 10177;
        @StyleableRes
        public static final int ClassicsFooter_srlTextRefreshing = 10178;
        @StyleableRes
        public static final int ClassicsFooter_srlTextRelease = 10179;
        @StyleableRes
        public static final int ClassicsFooter_srlTextSizeTitle = 10180;

        /**
         * ClassicsHeader runs from 10181 to 10202, twenty-two fields, directly after the footer's
         * last value 10180.
         */
        @StyleableRes
        public static final int ClassicsHeader_srlAccentColor = 10181;
        @StyleableRes
        public static final int ClassicsHeader_srlClassicsSpinnerStyle = 10182;
        @StyleableRes
        public static final int ClassicsHeader_srlDrawableArrow = 10183;
        @StyleableRes
        public static final int ClassicsHeader_srlDrawableArrowSize = 10184;
        @StyleableRes
        public static final int ClassicsHeader_srlDrawableMarginRight = 10185;
        @StyleableRes
        public static final int ClassicsHeader_srlDrawableProgress = 10186;
        @StyleableRes
        public static final int ClassicsHeader_srlDrawableProgressSize = 10187;
        @StyleableRes
        public static final int ClassicsHeader_srlDrawableSize = 10188;
        @StyleableRes
        public static final int ClassicsHeader_srlEnableLastTime = 10189;
        @StyleableRes
        public static final int ClassicsHeader_srlFinishDuration = 10190;
        @StyleableRes
        public static final int ClassicsHeader_srlPrimaryColor = 10191;
        @StyleableRes
        public static final int ClassicsHeader_srlTextFailed = 10192;
        @StyleableRes
        public static final int ClassicsHeader_srlTextFinish = 10193;
        @StyleableRes
        public static final int ClassicsHeader_srlTextLoading = 10194;
        @StyleableRes
        public static final int ClassicsHeader_srlTextPulling = 10195;
        @StyleableRes
        public static final int ClassicsHeader_srlTextRefreshing = 10196;
        @StyleableRes
        public static final int ClassicsHeader_srlTextRelease = 10197;
        @StyleableRes
        public static final int ClassicsHeader_srlTextSecondary = 10198;
        @StyleableRes
        public static final int ClassicsHeader_srlTextSizeTime = 10199;
        @StyleableRes
        public static final int ClassicsHeader_srlTextSizeTitle = 10200;
        @StyleableRes
        public static final int ClassicsHeader_srlTextTimeMarginTop = 10201;
        @StyleableRes
        public static final int ClassicsHeader_srlTextUpdate = 10202;

        @StyleableRes
        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 10203;
        @StyleableRes
        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 10204;
        @StyleableRes
        public static final int CollapsingToolbarLayout_contentScrim = 10205;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleGravity = 10206;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMargin = 10207;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 10208;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 10209;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 10210;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 10211;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 10212;
        @StyleableRes
        public static final int CollapsingToolbarLayout_scrimAnimationDuration = 10213;
        @StyleableRes
        public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 10214;
        @StyleableRes
        public static final int CollapsingToolbarLayout_statusBarScrim = 10215;
        @StyleableRes
        public static final int CollapsingToolbarLayout_title = 10216;
        @StyleableRes
        public static final int CollapsingToolbarLayout_titleEnabled = 10217;
        @StyleableRes
        public static final int CollapsingToolbarLayout_toolbarId = 10218;

        /**
         * CollapsingToolbarLayout_Layout is its own group (10219, 10220), separate from
         * CollapsingToolbarLayout above. Both share the text "CollapsingToolbarLayout_" at the
         * start, so a prefix match on that string alone selects fields from both groups.
         */
        @StyleableRes
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 10219;
        @StyleableRes
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 10220;

        /**
         * The order is reversed again: android_color is 10221, android_alpha 10222, alpha 10223,
         * which is the opposite of the declaration order. Alpha in the android namespace and the
         * plain alpha attribute are separate entries one apart.
         */
        @StyleableRes
        public static final int ColorStateListItem_alpha = 10223;
        @StyleableRes
        public static final int ColorStateListItem_android_alpha = 10222;
        @StyleableRes
        public static final int ColorStateListItem_android_color = 10221;

        @StyleableRes
        public static final int CommonTabLayout_tl_divider_color = 10224;
        @StyleableRes
        public static final int CommonTabLayout_tl_divider_padding = 10225;
        @StyleableRes
        public static final int CommonTabLayout_tl_divider_width = 10226;
        @StyleableRes
        public static final int CommonTabLayout_tl_iconGravity = 10227;
        @StyleableRes
        public static final int CommonTabLayout_tl_iconHeight = 10228;
        @StyleableRes
        public static final int CommonTabLayout_tl_iconMargin = 10229;
        @StyleableRes
        public static final int CommonTabLayout_tl_iconVisible = 10230;
        @StyleableRes
        public static final int CommonTabLayout_tl_iconWidth = 10231;
        @StyleableRes
        public static final int CommonTabLayout_tl_indicator_anim_duration = 10232;
        @StyleableRes
        public static final int CommonTabLayout_tl_indicator_anim_enable = 10233;
        @StyleableRes
        public static final int CommonTabLayout_tl_indicator_bounce_enable = 10234;
        @StyleableRes
        public static final int CommonTabLayout_tl_indicator_color = 10235;
        @StyleableRes
        public static final int CommonTabLayout_tl_indicator_corner_radius = 10236;
        @StyleableRes
        public static final int CommonTabLayout_tl_indicator_gravity = 10237;
        @StyleableRes
        public static final int CommonTabLayout_tl_indicator_height = 10238;
        @StyleableRes
        public static final int CommonTabLayout_tl_indicator_margin_bottom = 10239;
        @StyleableRes
        public static final int CommonTabLayout_tl_indicator_margin_left = 10240;
        @StyleableRes
        public static final int CommonTabLayout_tl_indicator_margin_right = 10241;
        @StyleableRes
        public static final int CommonTabLayout_tl_indicator_margin_top = 10242;
        @StyleableRes
        public static final int CommonTabLayout_tl_indicator_style = 10243;
        @StyleableRes
        public static final int CommonTabLayout_tl_indicator_width = 10244;
        @StyleableRes
        public static final int CommonTabLayout_tl_tab_padding = 10245;
        @StyleableRes
        public static final int CommonTabLayout_tl_tab_space_equal = 10246;
        @StyleableRes
        public static final int CommonTabLayout_tl_tab_width = 10247;
        @StyleableRes
        public static final int CommonTabLayout_tl_textAllCaps = 10248;
        @StyleableRes
        public static final int CommonTabLayout_tl_textBold = 10249;
        @StyleableRes
        public static final int CommonTabLayout_tl_textSelectColor = 10250;
        @StyleableRes
        public static final int CommonTabLayout_tl_textUnselectColor = 10251;
        @StyleableRes
        public static final int CommonTabLayout_tl_textsize = 10252;
        @StyleableRes
        public static final int CommonTabLayout_tl_underline_color = 10253;
        @StyleableRes
        public static final int CommonTabLayout_tl_underline_gravity = 10254;
        @StyleableRes
        public static final int CommonTabLayout_tl_underline_height = 10255;

        @StyleableRes
        public static final int CompoundButton_android_button = 10256;
        @StyleableRes
        public static final int CompoundButton_buttonCompat = 10257;
        @StyleableRes
        public static final int CompoundButton_buttonTint = 10258;
        @StyleableRes
        public static final int CompoundButton_buttonTintMode = 10259;

        /**
         * maxWidth (10261) sits below maxHeight (10262), and no field in this class takes 10260
         * between CompoundButton_buttonTintMode (10259) and these two. The values are therefore
         * not a dense count of the fields. From 10008 to 10262 there are 255 possible values, and
         * a count of declared fields does not line up with value minus 10008.
         */
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_maxHeight = 10262;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_maxWidth = 10261;
    }
}
