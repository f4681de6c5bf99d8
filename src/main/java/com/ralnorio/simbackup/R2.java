/*
 * Defines R2, a final class holding only int resource identifiers, split into nine nested classes
 * by resource kind: styleable, style, layout, menu, plurals, string, color, dimen and attr. Each
 * field carries the matching androidx.annotation marker, so lint can flag an int of one kind
 * passed where another kind is expected; the plain int type alone would not catch that. Nothing
 * runs here: no methods, no mutable state and no required call order, so other classes only read
 * constants such as R2.layout.activity_main. The classes use separate numeric ranges, from attr
 * (292 to 637) up to styleable (10008 to 11151). Within a class, declaration order often differs
 * from numeric order.
 */
package com.ralnorio.simbackup;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

/**
 * Holds only compile-time int constants. Every field is public static final with a literal
 * initializer, so javac copies the value into each class that reads it. Changing a number here
 * does not reach already compiled callers until they are rebuilt as well.
 */
// Holds resource identifiers. These are the styleable attribute index constants for a range
// of custom views and widgets.
/*
 * Resource identifier constants for style resources and styleable attribute indexes.
 */
/**
 * Holds only int constants; nothing here is computed at run time. Every field is a static final
 * int with a literal value, so javac copies the number into each class that reads it. Changing a
 * value here does not reach already compiled callers until they are rebuilt too.
 */
// Nested resource identifier classes for string, plurals, menu and layout resources.
public final class R2 {
    /**
     * Each name joins a group name and an attribute name, so one attribute gets a separate int in
     * every group that lists it. For example, BottomAppBar_elevation is 10033,
     * BottomNavigationView_elevation is 10041 and attr.elevation is 293 places lower at 417. The
     * values run from 10008 to 11151. They are written in decimal except for the run from
     * IndicatorSeekBar to RecyclerView, which uses hex literals. A hex literal and a decimal
     * literal for the same number give the same int, so the change of notation does not affect any
     * value.
     */
    public static final class styleable {
        /**
         * Badge_number holds 10008, the lowest value in this class; the Banner group starts at the
         * next integer, 10009.
         */
        @StyleableRes
        public static final int Badge_number = 10008;

        /**
         * The Banner group takes eighteen consecutive values, 10009 to 10026, and here the
         * declaration order matches the numeric order. Banner_banner_radius (10026) and
         * Banner_banner_indicator_radius (10019) are separate constants, so a caller that wants
         * one radius must name it exactly.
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

        /**
         * Five values, 10027 to 10031, follow directly after the Banner group's last value of
         * 10026.
         */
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

        /**
         * The BottomAppBar group covers 10032 to 10039. BottomAppBar_backgroundTint (10032) and
         * BottomNavigationView_backgroundTint (10040) name the same attribute but are different
         * ints, so neither can stand in for the other.
         */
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
         * Twelve consecutive values, 10040 to 10051, end with BottomNavigationView_menu. That
         * constant differs from Toolbar_menu (11070) and NavigationView_menu (0x29c5, which is
         * 10693).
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
         * This group's name has two parts, BottomSheetBehavior and Layout, and it covers eleven
         * values, 10052 to 10062. Following the platform's styleable naming, the android_ part of
         * BottomSheetBehavior_Layout_android_elevation marks an attribute from the android
         * namespace, in contrast with the app-level elevation names in other groups.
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

        /**
         * A group with a single entry: ButtonBarLayout_allowStacking holds 10063, between
         * BottomSheetBehavior_Layout (ending at 10062) and CameraView (starting at 10064).
         */
        @StyleableRes
        public static final int ButtonBarLayout_allowStacking = 10063;

        /**
         * The CameraView group covers 10064 to 10068. CameraView_scaleType (10068) is not the same
         * int as PreviewView_scaleType (0x29df, which is 10719), even though the attribute name
         * matches.
         */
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
         * Declaration order is not numeric order here: CardView_android_minHeight is 10070 but
         * comes before CardView_android_minWidth, 10069. The CardView group spans 10069 to 10081,
         * so a value cannot be read off from the position of a line.
         */
        @StyleableRes
        public static final int CardView_android_minHeight = 10070;
        @StyleableRes
        public static final int CardView_android_minWidth = 10069;
        /**
         * The non-android CardView entries run in order from 10071 (cardBackgroundColor) to 10081
         * (contentPaddingTop), following both android_ entries.
         */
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
         * The Chip group is the largest run in the decimal part of this class: forty values, 10082
         * to 10121. Its six android_ entries come first, 10082 to 10087, and they are listed by
         * value rather than by name. For example, Chip_android_textAppearance (10082) comes before
         * Chip_android_checkable (10087).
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
        /**
         * The remaining Chip entries, from checkedIcon at 10088 onward, are listed by name and by
         * value at the same time, each one greater than the last.
         */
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
        /**
         * Chip_closeIconEndPadding is 10107 here, while attr.closeIconEndPadding is 292. The
         * styleable and attr constants for one attribute name are unrelated numbers and cannot be
         * swapped.
         */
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

        /**
         * Six values, 10122 to 10127. ChipGroup_singleSelection (10127) and
         * MaterialButtonToggleGroup_singleSelection (0x294f, which is 10575) are separate
         * constants for the same attribute name.
         */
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

        /**
         * CircularProgress_borderWidth holds 10128 and is a group of its own. The three groups
         * after it start with CircularProgress in their names but use other numbers, so this one
         * value does not belong to them.
         */
        @StyleableRes
        public static final int CircularProgress_borderWidth = 10128;

        /**
         * Nine values, 10129 to 10137. The attr class lists the same nine cpb_ names in the same
         * order at 360 to 368. For example, CircularProgressBar_cpb_color is 10131 while
         * attr.cpb_color is 362, so the two classes can be matched by name but not by number.
         */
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
         * Eighteen values, 10138 to 10155. The first seventeen carry the cpd_ prefix and line up
         * by name with attr.cpd_inAnimDuration through attr.cpd_transformInterpolator (369 to
         * 385). The last entry, CircularProgressDrawable_pv_progressMode (10155), uses a different
         * prefix and has no pv_ counterpart among the attr names listed.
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

        /**
         * The CircularProgressView group has seven values, 10156 to 10162, ending at
         * CircularProgressView_progress.
         */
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
         * The ClassicsFooter group has eighteen values, 10163 to 10180. Its names repeat many of
         * ClassicsHeader's names, but the two groups use different numbers.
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
         * Twenty-two values, 10181 to 10202. The offset from the footer group is not constant.
         * srlDrawableSize is 10170 in the footer and 10188 here, 18 apart. srlFinishDuration is
         * 10171 and 10190, 19 apart, because srlEnableLastTime (10189) sits between them in this
         * group only. A header constant therefore cannot be worked out by adding a fixed number to
         * a footer constant.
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
        /**
         * ClassicsHeader_srlEnableLastTime (10189) is the entry that moves every later header
         * value one step further from its footer match.
         */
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

        /**
         * Sixteen consecutive values, 10203 to 10218. CollapsingToolbarLayout_title is 10216,
         * while Toolbar_title further down is 11077; they are separate ints.
         */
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
         * The CollapsingToolbarLayout_Layout group holds only 10219 and 10220. It is a different
         * group from CollapsingToolbarLayout, even though its name begins the same way.
         */
        @StyleableRes
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 10219;
        @StyleableRes
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 10220;

        /**
         * The three values run opposite to the order of the lines. ColorStateListItem_alpha is
         * 10223, ColorStateListItem_android_alpha is 10222 and ColorStateListItem_android_color is
         * 10221. The non-android alpha and the android_alpha are separate constants.
         */
        @StyleableRes
        public static final int ColorStateListItem_alpha = 10223;
        @StyleableRes
        public static final int ColorStateListItem_android_alpha = 10222;
        @StyleableRes
        public static final int ColorStateListItem_android_color = 10221;

        /**
         * Thirty-two values, 10224 to 10255, all with the tl_ prefix. They run in the same order
         * as the lines, from tl_divider_color to tl_underline_height.
         */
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

        /**
         * The CompoundButton group has four values, 10256 to 10259. CompoundButton_buttonTint
         * (10258) differs from MaterialCheckBox_buttonTint (0x296d, which is 10605).
         */
        @StyleableRes
        public static final int CompoundButton_android_button = 10256;
        @StyleableRes
        public static final int CompoundButton_buttonCompat = 10257;
        @StyleableRes
        public static final int CompoundButton_buttonTint = 10258;
        @StyleableRes
        public static final int CompoundButton_buttonTintMode = 10259;

        /**
         * ConstraintLayout_Layout_android_maxHeight is 10262 but comes before maxWidth, which is
         * 10261. Maxheight is the largest value in the decimal part of this class before the hex
         * run; the next constant, IndicatorSeekBar_isb_max, is 0x2901, which is 10497.
         */
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_maxHeight = 10262;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_maxWidth = 10261;
        /**
         * The hex literals begin here: 0x2901 is 10497 in decimal (0x2900 is 10496). The
         * IndicatorSeekBar group takes thirty-two consecutive values, 0x2901 to 0x2920 (10497 to
         * 10528). Written in hex or decimal, each literal is an ordinary int constant.
         */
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
        /**
         * In hex, 0x290a follows 0x2909, so IndicatorSeekBar_isb_show_tick_marks_type (10506) is
         * one greater than IndicatorSeekBar_isb_show_thumb_text (10505).
         */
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
         * LinearConstraintLayout_android_orientation holds 0x2921, which is 10529, and is a group
         * of its own. It is a separate int from LinearLayoutCompat_android_orientation (0x2923,
         * 10531) and RecyclerView_android_orientation (0x29f2, 10738).
         */
        @StyleableRes
        public static final int LinearConstraintLayout_android_orientation = 0x2921;
        /**
         * The four LinearLayoutCompat_Layout entries, 0x292b to 0x292e (10539 to 10542), come
         * before the plain LinearLayoutCompat entries even though their numbers are higher. Among
         * them, layout_width (0x292c) comes last but is second in value.
         */
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 0x292b;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_height = 0x292d;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 0x292e;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_width = 0x292c;
        /**
         * The plain LinearLayoutCompat group spans 0x2922 to 0x292a (10530 to 10538). Its lowest
         * value, android_gravity (0x2922), appears three lines after this one, so the lines here
         * are not in numeric order.
         */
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
        /**
         * The two ListPopupWindow offsets are 0x292f and 0x2930, which are 10543 and 10544. They
         * sit between the LinearLayoutCompat_Layout values and the MaterialAlertDialog values.
         */
        @StyleableRes
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 0x292f;
        @StyleableRes
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 0x2930;
        /**
         * The MaterialAlertDialogTheme entries, 0x2935 to 0x2939 (10549 to 10553), are listed
         * before the MaterialAlertDialog entries, which have the lower values 0x2931 to 0x2934.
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
         * The four inset values of the MaterialAlertDialog group are 0x2931 to 0x2934, which is
         * 10545 to 10548.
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
         * The MaterialButtonToggleGroup values 0x294e and 0x294f (10574 and 10575) come before the
         * MaterialButton group, which ends at the lower value 0x294d (10573).
         */
        @StyleableRes
        public static final int MaterialButtonToggleGroup_checkedButton = 0x294e;
        @StyleableRes
        public static final int MaterialButtonToggleGroup_singleSelection = 0x294f;
        /**
         * The MaterialButton group spans 0x293a to 0x294d (10554 to 10573). Its android_ entries
         * are not in value order. android_checkable is 0x293e but comes first, and the insets run
         * left 0x293a, right 0x293b, top 0x293c, bottom 0x293d, whereas the lines list bottom
         * first.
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
        /**
         * From MaterialButton_backgroundTint (0x293f, 10559) on, each MaterialButton line is one
         * greater than the line before it, up to MaterialButton_strokeWidth at 0x294d.
         */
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
         * The MaterialCalendarItem group, 0x2959 to 0x2962 (10585 to 10594), comes before the
         * MaterialCalendar group even though its numbers are higher. Its four android_inset
         * entries are ordered as in MaterialButton: left is the lowest, bottom the highest and
         * listed first.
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
         * MaterialCalendar covers 0x2950 to 0x2958, which is 10576 to 10584, in line order.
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
         * Ten values, 0x2963 to 0x296c (10595 to 10604). MaterialCardView_rippleColor (0x2967)
         * differs from MaterialButton_rippleColor (0x2949) and Chip_rippleColor (10116), even
         * though all three name the same attribute.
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
        /**
         * The MaterialCheckBox and MaterialRadioButton groups each have a useMaterialThemeColors
         * entry, 0x296e and 0x296f (10606 and 10607). They are separate ints, one for each group.
         */
        @StyleableRes
        public static final int MaterialCheckBox_buttonTint = 0x296d;
        @StyleableRes
        public static final int MaterialCheckBox_useMaterialThemeColors = 0x296e;
        @StyleableRes
        public static final int MaterialRadioButton_useMaterialThemeColors = 0x296f;
        /**
         * MaterialShape holds 0x2970 and 0x2971, which are 10608 and 10609.
         */
        @StyleableRes
        public static final int MaterialShape_shapeAppearance = 0x2970;
        @StyleableRes
        public static final int MaterialShape_shapeAppearanceOverlay = 0x2971;
        /**
         * MaterialTextAppearance holds 0x2972 and 0x2973 (10610 and 10611). Within it,
         * android_lineHeight and lineHeight are two constants, one for the android-namespace
         * attribute and one for the plain one.
         */
        @StyleableRes
        public static final int MaterialTextAppearance_android_lineHeight = 0x2972;
        @StyleableRes
        public static final int MaterialTextAppearance_lineHeight = 0x2973;
        /**
         * MaterialTextView_android_lineHeight is 0x2975 but comes before android_textAppearance,
         * which is 0x2974. MaterialTextView_lineHeight (0x2976) is separate again, and so differs
         * from all three lineHeight constants above it.
         */
        @StyleableRes
        public static final int MaterialTextView_android_lineHeight = 0x2975;
        @StyleableRes
        public static final int MaterialTextView_android_textAppearance = 0x2974;
        @StyleableRes
        public static final int MaterialTextView_lineHeight = 0x2976;
        /**
         * MenuGroup spans 0x2977 to 0x297c (10615 to 10620). The first line,
         * android_checkableBehavior, has the highest value of the group, so the line order does
         * not follow the numbers.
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
         * MenuItem takes twenty-three values, 0x297d to 0x2993 (10621 to 10643). The non-android
         * entries are listed first but hold the upper part, starting at actionLayout 0x298a. The
         * android_ entries below hold 0x297d to 0x2989 in an order that is neither by name nor by
         * value.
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
        /**
         * MenuItem_contentDescription is 0x298e (10638), while attr.contentDescription is 328; the
         * two numbers are unrelated.
         */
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
         * MenuView spans 0x2994 to 0x299c (10644 to 10652). Its seven android_ entries are listed
         * by name, so android_windowAnimationStyle, the lowest at 0x2994, appears last among them.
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
        /**
         * Fourteen values, 0x299d to 0x29aa (10653 to 10666). WeekCalendarView further down has
         * thirteen, so the month_ and week_ groups cannot be paired by position, only by the names
         * they share.
         */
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
        /**
         * MsgView holds six mv_ values, 0x29ab to 0x29b0 (10667 to 10672).
         */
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
        /**
         * Twenty-one values, 0x29b1 to 0x29c5 (10673 to 10693). NavigationView_elevation is 0x29b4
         * (10676), which differs from BottomAppBar_elevation (10033) and attr.elevation (417).
         */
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
        /**
         * PatternIndicatorView holds five piv_ values, 0x29c6 to 0x29ca (10694 to 10698).
         */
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
        /**
         * PatternLockerView holds nine plv_ values, 0x29cb to 0x29d3 (10699 to 10707). Five of its
         * names match PatternIndicatorView's, apart from the prefix. For example, plv_color is
         * 0x29cb and piv_color is 0x29c6, so one group's constant cannot be used for the other.
         */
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
        /**
         * PictureLongScaleImageView holds six values, 0x29d4 to 0x29d9 (10708 to 10713).
         */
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
         * PopupWindowBackgroundState_state_above_anchor is 0x29dd (10717), the highest of these
         * four entries, yet it comes before the three PopupWindow entries at 0x29da to 0x29dc.
         */
        @StyleableRes
        public static final int PopupWindowBackgroundState_state_above_anchor = 0x29dd;
        /**
         * Within PopupWindow, popupAnimationStyle (0x29db) comes before popupBackground (0x29da),
         * so value order is reversed here as well.
         */
        @StyleableRes
        public static final int PopupWindow_android_popupAnimationStyle = 0x29db;
        @StyleableRes
        public static final int PopupWindow_android_popupBackground = 0x29da;
        @StyleableRes
        public static final int PopupWindow_overlapAnchor = 0x29dc;
        /**
         * PreviewView holds 0x29de and 0x29df (10718 and 10719). PreviewView_scaleType is not the
         * same int as CameraView_scaleType (10068).
         */
        @StyleableRes
        public static final int PreviewView_implementationMode = 0x29de;
        @StyleableRes
        public static final int PreviewView_scaleType = 0x29df;
        /**
         * RealtimeBlurView holds five values, 0x29e0 to 0x29e4 (10720 to 10724).
         */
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
        /**
         * RecipientEditTextView holds eleven values, 0x29e5 to 0x29ef (10725 to 10735).
         * RecipientEditTextView_disableDelete is 0x29eb, while attr.disableDelete is 396.
         */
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
        /**
         * RecycleListView is a separate group from RecyclerView below, with the two values 0x29f0
         * and 0x29f1 (10736 and 10737).
         */
        @StyleableRes
        public static final int RecycleListView_paddingBottomNoButtons = 0x29f0;
        @StyleableRes
        public static final int RecycleListView_paddingTopNoTitle = 0x29f1;
        /**
         * RecyclerView spans 0x29f2 to 0x29fd (10738 to 10749). Its lowest value,
         * android_orientation, is listed third. RecyclerView_stackFromEnd, at 0x29fd, is the last
         * hex literal and the highest value in that part of the class.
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
        @StyleableRes
        public static final int RecyclerView_stackFromEnd = 0x29fd;

        /**
         * Decimal literals resume here, at values above the hex run's 10749.
         * TextAppearance_android_textStyle is 10989 but comes before android_typeface, which is
         * 10988. The next line jumps to 10999, so the TextAppearance values are not contiguous.
         */
        @StyleableRes
        public static final int TextAppearance_android_textStyle = 10989;
        @StyleableRes
        public static final int TextAppearance_android_typeface = 10988;
        /**
         * The four non-android TextAppearance entries take 10999 to 11002. The jump from 10989
         * means no value in this group lies between 10990 and 10998.
         */
        @StyleableRes
        public static final int TextAppearance_fontFamily = 10999;
        @StyleableRes
        public static final int TextAppearance_fontVariationSettings = 11000;
        @StyleableRes
        public static final int TextAppearance_textAllCaps = 11001;
        @StyleableRes
        public static final int TextAppearance_textLocale = 11002;
        /**
         * Fifty values, 11003 to 11052. TextInputLayout_android_hint is 11004 but comes before
         * android_textColorHint, which is 11003. From boxBackgroundColor on, line order and value
         * order agree.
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
        /**
         * The five passwordToggle entries, 11041 to 11045, sit among the other TextInputLayout
         * values. Each is a separate constant from endIcon entries such as
         * TextInputLayout_endIconDrawable (11023).
         */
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
        /**
         * ThemeEnforcement holds 11053 to 11055. From here to the end of the class, each line is
         * one greater than the line before it.
         */
        @StyleableRes
        public static final int ThemeEnforcement_android_textAppearance = 11053;
        @StyleableRes
        public static final int ThemeEnforcement_enforceMaterialTheme = 11054;
        @StyleableRes
        public static final int ThemeEnforcement_enforceTextAppearance = 11055;
        /**
         * Thirty values, 11056 to 11085. Toolbar_title (11077) and Toolbar_menu (11070) are
         * separate from the same-named entries in CollapsingToolbarLayout and NavigationView.
         */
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
         * VerificationCodeInputView holds sixteen values, 11086 to 11101, all with the vciv_et_
         * prefix.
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
         * View holds five values, 11102 to 11106. View_android_theme (11102) and View_theme
         * (11106) are separate constants for the android-namespace attribute and the plain one.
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
        /**
         * ViewBackgroundHelper holds 11107 to 11109. ViewBackgroundHelper_backgroundTint (11108)
         * is another backgroundTint value besides those in BottomAppBar, BottomNavigationView and
         * MaterialButton.
         */
        @StyleableRes
        public static final int ViewBackgroundHelper_android_background = 11107;
        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTint = 11108;
        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTintMode = 11109;
        /**
         * ViewPager2_android_orientation is 11110, the fourth separate orientation constant in
         * this class.
         */
        @StyleableRes
        public static final int ViewPager2_android_orientation = 11110;
        /**
         * ViewStubCompat holds 11111 to 11113: android_id, android_layout and android_inflatedId.
         */
        @StyleableRes
        public static final int ViewStubCompat_android_id = 11111;
        @StyleableRes
        public static final int ViewStubCompat_android_layout = 11112;
        @StyleableRes
        public static final int ViewStubCompat_android_inflatedId = 11113;
        /**
         * WeekBarView holds 11114 and 11115, just before the week_ calendar group.
         */
        @StyleableRes
        public static final int WeekBarView_week_text_color = 11114;
        @StyleableRes
        public static final int WeekBarView_week_text_size = 11115;
        /**
         * WeekCalendarView holds thirteen values, 11116 to 11128. WeekCalendarView_week_show_lunar
         * (11126) and MonthCalendarView_month_show_lunar (0x29a8, 10664) cannot stand in for each
         * other.
         */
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
         * The groups whose names start in lowercase come after all the capitalised ones and hold
         * the highest values. This one takes seven values, 11129 to 11135.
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
         * This lowercase-named group holds three values, 11136 to 11138. Its ratio_x and ratio_y
         * entries are separate from the aspect_ratio_x and aspect_ratio_y entries in the next
         * group.
         */
        @StyleableRes
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_title = 11136;
        @StyleableRes
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_x = 11137;
        @StyleableRes
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_y = 11138;
        /**
         * The last group takes thirteen values, 11139 to 11151.
         */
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
        /**
         * This entry holds 11151, the highest value in the styleable class and in all of R2.
         */
        @StyleableRes
        public static final int ucrop_UCropView_ucrop_show_oval_crop_frame = 11151;
    }

    /**
     * Style ids run from 8969 to 9548. The first value is one above 8968, the last string id, so
     * the string and style ranges adjoin. Many runs below are listed in an order that does not
     * match their values, so a new id has to be checked against the whole class, not just its
     * neighbouring lines.
     */
    public static final class style {
        /**
         * The first three style entries share one name stem and hold 8969 to 8971, the lowest
         * style values.
         */
        @StyleRes
        public static final int AVLoadingIndicatorView = 8969;
        @StyleRes
        public static final int AVLoadingIndicatorView_Large = 8970;
        @StyleRes
        public static final int AVLoadingIndicatorView_Small = 8971;
        /**
         * ActivityTranslucent holds 8972, just before the two AlertDialog entries at 8973 and
         * 8974.
         */
        @StyleRes
        public static final int ActivityTranslucent = 8972;
        @StyleRes
        public static final int AlertDialog_AppCompat = 8973;
        @StyleRes
        public static final int AlertDialog_AppCompat_Light = 8974;
        /**
         * AnimationActivityTopDown is 8980, yet it comes before the five Animation_ entries at
         * 8975 to 8979. Its value comes after theirs, though its line comes before.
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
         * BaseDialog is 9191, far above the Base_ entries around it. Its value follows
         * Base_Widget_MaterialComponents_TextView (9190), and BottomDialog continues the sequence
         * at 9192.
         */
        @StyleRes
        public static final int BaseDialog = 9191;
        /**
         * The Base_ entries start at 8981 with the two Base_AlertDialog styles and rise to 9190 at
         * the end of the Base_Widget run.
         */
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
        /**
         * Base_CardView is 8986. It differs from the CardView style (9197) and from the CardView_
         * styleable constants.
         */
        @StyleRes
        public static final int Base_CardView = 8986;
        /**
         * Base_DialogWindowTitleBackground_AppCompat is 8988 but comes before
         * Base_DialogWindowTitle_AppCompat, which is 8987.
         */
        @StyleRes
        public static final int Base_DialogWindowTitleBackground_AppCompat = 8988;
        @StyleRes
        public static final int Base_DialogWindowTitle_AppCompat = 8987;
        /**
         * Three values, 8989 to 8991, for the Base_MaterialAlertDialog title parts. The matching
         * entries without the Base_ prefix are much higher, at 9244 to 9249.
         */
        @StyleRes
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 8989;
        @StyleRes
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 8990;
        @StyleRes
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 8991;
        /**
         * Base_TextAppearance_AppCompat and its variants take forty-five consecutive values, 8992
         * to 9036, in line order.
         */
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
        /**
         * Base_TextAppearance_MaterialComponents holds 9037 to 9040, and the
         * Base_TextAppearance_Widget entries after it hold 9041 to 9043.
         */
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
         * The Base_ThemeOverlay entries hold 9078 to 9087 but come before the Base_Theme entries,
         * which start lower at 9044. When looking for a value, look by name, not by neighbouring
         * lines.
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
        /**
         * Base_Theme_AppCompat is 9044, the first Base_Theme value, and the Base_Theme run ends
         * with Base_Theme_NoActionBar at 9077.
         */
        @StyleRes
        public static final int Base_Theme_AppCompat = 9044;


        public final static @StyleRes
        int Base_Theme_AppCompat_CompactMenu = 9045;
    /**
     * The indentation changes here, but the fields remain inside the style class until its closing
     * brace after ThemeOverlay_MaterialComponents_Toolbar_Surface. They are still read as
     * R2.style.Base_Theme_AppCompat_Dialog and so on.
     */
    @StyleRes
    public static final int Base_Theme_AppCompat_Dialog = 9046;
    /**
     * Base_Theme_AppCompat_DialogWhenLarge is 9050 but comes before the three Dialog_ entries,
     * 9047 to 9049, which hold lower values.
     */
    @StyleRes
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 9050;
    @StyleRes
    public static final int Base_Theme_AppCompat_Dialog_Alert = 9047;
    @StyleRes
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 9048;
    @StyleRes
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 9049;
    /**
     * The Light variants repeat this pattern one step on: Base_Theme_AppCompat_Light is 9051,
     * Light_DialogWhenLarge is 9057, and Light_Dialog_Alert through Light_Dialog_MinWidth hold
     * 9054 to 9056.
     */
    @StyleRes
    public static final int Base_Theme_AppCompat_Light = 9051;
    @StyleRes
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 9052;
    @StyleRes
    public static final int Base_Theme_AppCompat_Light_Dialog = 9053;
    @StyleRes
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 9057;
    @StyleRes
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 9054;
    @StyleRes
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 9055;
    @StyleRes
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 9056;
    /**
     * Base_Theme_MaterialComponents and its variants hold 9058 to 9076. In the same pattern, each
     * DialogWhenLarge entry (9066 and 9076) comes before its Dialog_ entries.
     */
    @StyleRes
    public static final int Base_Theme_MaterialComponents = 9058;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Bridge = 9059;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_CompactMenu = 9060;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Dialog = 9061;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 9066;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Dialog_Alert = 9062;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 9063;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 9064;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 9065;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light = 9067;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light_Bridge = 9068;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 9069;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 9070;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light_Dialog = 9071;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 9076;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 9072;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 9073;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 9074;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 9075;
    /**
     * Base_Theme_NoActionBar is 9077, the last Base_Theme value, directly below
     * Base_ThemeOverlay_AppCompat at 9078.
     */
    @StyleRes
    public static final int Base_Theme_NoActionBar = 9077;
    /**
     * The three Base_V14_ThemeOverlay entries, 9097 to 9099, come before the Base_V14_Theme
     * entries, which hold the lower values 9088 to 9096.
     */
    @StyleRes
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 9097;
    @StyleRes
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 9098;
    @StyleRes
    public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 9099;
    @StyleRes
    public static final int Base_V14_Theme_MaterialComponents = 9088;
    @StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Bridge = 9089;
    @StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Dialog = 9090;
    @StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 9091;
    @StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Light = 9092;
    @StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 9093;
    @StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 9094;
    @StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 9095;
    @StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 9096;
    /**
     * Base_V21_ThemeOverlay_AppCompat_Dialog is 9104, yet it comes before the four Base_V21_Theme
     * entries at 9100 to 9103.
     */
    @StyleRes
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 9104;
    @StyleRes
    public static final int Base_V21_Theme_AppCompat = 9100;
    @StyleRes
    public static final int Base_V21_Theme_AppCompat_Dialog = 9101;
    @StyleRes
    public static final int Base_V21_Theme_AppCompat_Light = 9102;
    @StyleRes
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 9103;
    /**
     * The V22, V23, V26 and V28 pairs hold 9105 to 9113 in line order.
     * Base_V26_Widget_AppCompat_Toolbar (9111) falls between the V26 and V28 theme pairs.
     */
    @StyleRes
    public static final int Base_V22_Theme_AppCompat = 9105;
    @StyleRes
    public static final int Base_V22_Theme_AppCompat_Light = 9106;
    @StyleRes
    public static final int Base_V23_Theme_AppCompat = 9107;
    @StyleRes
    public static final int Base_V23_Theme_AppCompat_Light = 9108;
    @StyleRes
    public static final int Base_V26_Theme_AppCompat = 9109;
    @StyleRes
    public static final int Base_V26_Theme_AppCompat_Light = 9110;
    @StyleRes
    public static final int Base_V26_Widget_AppCompat_Toolbar = 9111;
    @StyleRes
    public static final int Base_V28_Theme_AppCompat = 9112;
    @StyleRes
    public static final int Base_V28_Theme_AppCompat_Light = 9113;
    /**
     * Base_V7_ThemeOverlay_AppCompat_Dialog is 9118 but comes before the Base_V7_Theme entries at
     * 9114 to 9117. The three Base_V7_Widget entries then continue at 9119 to 9121.
     */
    @StyleRes
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 9118;
    @StyleRes
    public static final int Base_V7_Theme_AppCompat = 9114;
    @StyleRes
    public static final int Base_V7_Theme_AppCompat_Dialog = 9115;
    @StyleRes
    public static final int Base_V7_Theme_AppCompat_Light = 9116;
    @StyleRes
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 9117;
    @StyleRes
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 9119;
    @StyleRes
    public static final int Base_V7_Widget_AppCompat_EditText = 9120;
    @StyleRes
    public static final int Base_V7_Widget_AppCompat_Toolbar = 9121;
    /**
     * The Base_Widget run takes sixty-nine values, 9122 to 9190, and ends just before BaseDialog
     * at 9191.
     */
    @StyleRes
    public static final int Base_Widget_AppCompat_ActionBar = 9122;
    @StyleRes
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 9123;
    @StyleRes
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 9124;
    @StyleRes
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 9125;
    @StyleRes
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 9126;
    @StyleRes
    public static final int Base_Widget_AppCompat_ActionButton = 9127;
    @StyleRes
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 9128;
    @StyleRes
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 9129;
    @StyleRes
    public static final int Base_Widget_AppCompat_ActionMode = 9130;
    @StyleRes
    public static final int Base_Widget_AppCompat_ActivityChooserView = 9131;
    @StyleRes
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 9132;
    @StyleRes
    public static final int Base_Widget_AppCompat_Button = 9133;
    /**
     * Base_Widget_AppCompat_ButtonBar (9139) and ButtonBar_AlertDialog (9140) come before the
     * Button_ variants, which hold the lower values 9134 to 9138.
     */
    @StyleRes
    public static final int Base_Widget_AppCompat_ButtonBar = 9139;
    @StyleRes
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 9140;
    @StyleRes
    public static final int Base_Widget_AppCompat_Button_Borderless = 9134;
    @StyleRes
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 9135;
    @StyleRes
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 9136;
    @StyleRes
    public static final int Base_Widget_AppCompat_Button_Colored = 9137;
    @StyleRes
    public static final int Base_Widget_AppCompat_Button_Small = 9138;
    @StyleRes
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 9141;
    @StyleRes
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 9142;
    @StyleRes
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 9143;
    @StyleRes
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 9144;
    @StyleRes
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 9145;
    @StyleRes
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 9146;
    @StyleRes
    public static final int Base_Widget_AppCompat_EditText = 9147;
    @StyleRes
    public static final int Base_Widget_AppCompat_ImageButton = 9148;
    @StyleRes
    public static final int Base_Widget_AppCompat_Light_ActionBar = 9149;
    @StyleRes
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 9150;
    @StyleRes
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 9151;
    @StyleRes
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 9152;
    @StyleRes
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 9153;
    @StyleRes
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 9154;
    @StyleRes
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 9155;
    @StyleRes
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 9156;
    @StyleRes
    public static final int Base_Widget_AppCompat_ListMenuView = 9157;
    @StyleRes
    public static final int Base_Widget_AppCompat_ListPopupWindow = 9158;
    @StyleRes
    public static final int Base_Widget_AppCompat_ListView = 9159;
    @StyleRes
    public static final int Base_Widget_AppCompat_ListView_DropDown = 9160;
    @StyleRes
    public static final int Base_Widget_AppCompat_ListView_Menu = 9161;
    @StyleRes
    public static final int Base_Widget_AppCompat_PopupMenu = 9162;
    @StyleRes
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 9163;
    @StyleRes
    public static final int Base_Widget_AppCompat_PopupWindow = 9164;
    @StyleRes
    public static final int Base_Widget_AppCompat_ProgressBar = 9165;
    @StyleRes
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 9166;
    @StyleRes
    public static final int Base_Widget_AppCompat_RatingBar = 9167;
    @StyleRes
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 9168;
    @StyleRes
    public static final int Base_Widget_AppCompat_RatingBar_Small = 9169;
    @StyleRes
    public static final int Base_Widget_AppCompat_SearchView = 9170;
    @StyleRes
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 9171;
    @StyleRes
    public static final int Base_Widget_AppCompat_SeekBar = 9172;
    @StyleRes
    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 9173;
    @StyleRes
    public static final int Base_Widget_AppCompat_Spinner = 9174;
    @StyleRes
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 9175;
    @StyleRes
    public static final int Base_Widget_AppCompat_TextView = 9176;
    @StyleRes
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 9177;
    @StyleRes
    public static final int Base_Widget_AppCompat_Toolbar = 9178;
    @StyleRes
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 9179;
    /**
     * Base_Widget_Design_TabLayout is 9180. The MaterialComponents widget styles after it hold
     * 9181 to 9190.
     */
    @StyleRes
    public static final int Base_Widget_Design_TabLayout = 9180;
    @StyleRes
    public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 9181;
    @StyleRes
    public static final int Base_Widget_MaterialComponents_CheckedTextView = 9182;
    @StyleRes
    public static final int Base_Widget_MaterialComponents_Chip = 9183;
    @StyleRes
    public static final int Base_Widget_MaterialComponents_PopupMenu = 9184;
    @StyleRes
    public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 9185;
    @StyleRes
    public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 9186;
    @StyleRes
    public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 9187;
    @StyleRes
    public static final int Base_Widget_MaterialComponents_TextInputEditText = 9188;
    @StyleRes
    public static final int Base_Widget_MaterialComponents_TextInputLayout = 9189;
    @StyleRes
    public static final int Base_Widget_MaterialComponents_TextView = 9190;
    /**
     * BottomDialog is 9192, one above BaseDialog. From here the app-level style names run upward
     * in line order for some stretch.
     */
    @StyleRes
    public static final int BottomDialog = 9192;
    /**
     * The four CalendarTheme entries hold 9193 to 9196.
     */
    @StyleRes
    public static final int CalendarTheme_WithActionBar = 9193;
    @StyleRes
    public static final int CalendarTheme_WithActionBarColor = 9194;
    @StyleRes
    public static final int CalendarTheme_WithEditEventActionBar = 9195;
    @StyleRes
    public static final int CalendarTheme_WithSearchActionBar = 9196;
    /**
     * The CardView styles are 9197 to 9199. R2.style.CardView is a style id and is unrelated to
     * the R2.styleable.CardView_ constants.
     */
    @StyleRes
    public static final int CardView = 9197;
    @StyleRes
    public static final int CardView_Dark = 9198;
    @StyleRes
    public static final int CardView_Light = 9199;
    /**
     * Fourteen Chip-named styles hold 9200 to 9213. They are style ids, separate from the Chip_
     * styleable constants.
     */
    @StyleRes
    public static final int ChipAutocompleteDividerStyle = 9200;
    @StyleRes
    public static final int ChipAutocompleteDividerStyle_PermissionItem = 9201;
    @StyleRes
    public static final int ChipAutocompleteWrapperStyle = 9202;
    @StyleRes
    public static final int ChipDeleteIconBaseStyle = 9203;
    @StyleRes
    public static final int ChipDeleteIconStyle = 9204;
    @StyleRes
    public static final int ChipEndIconStyle = 9205;
    @StyleRes
    public static final int ChipIconBaseStyle = 9206;
    @StyleRes
    public static final int ChipIndicatorTextStyle = 9207;
    @StyleRes
    public static final int ChipPermissionDismissIconStyle = 9208;
    @StyleRes
    public static final int ChipPermissionStyle = 9209;
    @StyleRes
    public static final int ChipStartIconStyle = 9210;
    @StyleRes
    public static final int ChipSubtitleStyle = 9211;
    @StyleRes
    public static final int ChipTextViewLayoutStyle = 9212;
    @StyleRes
    public static final int ChipTitleStyle = 9213;
    /**
     * CircularProgress here is a style id, 9214. The styleable constant
     * CircularProgress_borderWidth, 10128, is a different int of a different resource kind.
     */
    @StyleRes
    public static final int CircularProgress = 9214;
    /**
     * The Common-prefixed styles hold 9215 to 9222. CommonSetUPStyle (9221) and SetupStyle (9297)
     * are separate ids.
     */
    @StyleRes
    public static final int CommonBottomDialogStyle = 9215;
    @StyleRes
    public static final int CommonListAuxiliaryText = 9216;
    @StyleRes
    public static final int CommonListMainText = 9217;
    @StyleRes
    public static final int CommonSafeBoxLayoutStyle = 9218;
    @StyleRes
    public static final int CommonSafeBoxTextViewLeftStyle = 9219;
    @StyleRes
    public static final int CommonSafeBoxTextViewRightStyle = 9220;
    @StyleRes
    public static final int CommonSetUPStyle = 9221;
    @StyleRes
    public static final int CommonStyle_Calender = 9222;
    /**
     * CustomAppTheme and CustomAppTheme_Translucent hold 9223 and 9224. The four Custom style
     * names after them hold 9225 to 9228.
     */
    @StyleRes
    public static final int CustomAppTheme = 9223;
    @StyleRes
    public static final int CustomAppTheme_Translucent = 9224;
    @StyleRes
    public static final int CustomEtLineStyle = 9225;
    @StyleRes
    public static final int CustomEtStyle = 9226;
    @StyleRes
    public static final int CustomLoginEtStyle = 9227;
    @StyleRes
    public static final int CustomRadiobuttonStyle = 9228;
    /**
     * DarkDialogWithShadow is 9229, and LightDialogWithShadow, further down, is 9239.
     */
    @StyleRes
    public static final int DarkDialogWithShadow = 9229;
    /**
     * The two styles at 9230 and 9231 share one name stem. The second adds a Transparent suffix.
     */
    @StyleRes
    public static final int EasyPermissions = 9230;
    @StyleRes
    public static final int EasyPermissions_Transparent = 9231;
    /**
     * The EditEvent-named styles hold 9232 to 9235, and the TextAppearance_EditEvent styles lie
     * far away at 9396 to 9404.
     */
    @StyleRes
    public static final int EditEventCustomActionButtonImage = 9232;
    @StyleRes
    public static final int EditEventCustomActionButtonText = 9233;
    @StyleRes
    public static final int EditEventSeparator = 9234;
    @StyleRes
    public static final int EditEvent_Layout = 9235;
    /**
     * EmptyTheme (9236), EventActionBarStyle (9237) and GuideAppTheme (9238) follow each other in
     * line order.
     */
    @StyleRes
    public static final int EmptyTheme = 9236;
    @StyleRes
    public static final int EventActionBarStyle = 9237;
    @StyleRes
    public static final int GuideAppTheme = 9238;
    @StyleRes
    public static final int LightDialogWithShadow = 9239;
    /**
     * The ten MaterialAlertDialog_MaterialComponents styles hold 9240 to 9249, in line order.
     */
    @StyleRes
    public static final int MaterialAlertDialog_MaterialComponents = 9240;
    @StyleRes
    public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 9241;
    @StyleRes
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 9242;
    @StyleRes
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 9243;
    @StyleRes
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 9244;
    @StyleRes
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 9245;
    @StyleRes
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 9246;
    @StyleRes
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 9247;
    @StyleRes
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 9248;
    @StyleRes
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 9249;
    /**
     * From MinusButton (9250) to OverflowStyle (9255), each line is one greater than the line
     * before it.
     */
    @StyleRes
    public static final int MinusButton = 9250;
    @StyleRes
    public static final int MonthView_MiniMonthLabel = 9251;
    @StyleRes
    public static final int NotificationPrimaryText = 9252;
    @StyleRes
    public static final int NotificationSecondaryText = 9253;
    @StyleRes
    public static final int OverflowMenuStyle = 9254;
    @StyleRes
    public static final int OverflowStyle = 9255;
    /**
     * The three PictureTheme entries, 9260 to 9262, come before the four Picture_Theme entries,
     * which hold the lower values 9256 to 9259.
     */
    @StyleRes
    public static final int PictureThemeDialogFragmentAnim = 9260;
    @StyleRes
    public static final int PictureThemeDialogWindowStyle = 9261;
    @StyleRes
    public static final int PictureThemeWindowStyle = 9262;
    @StyleRes
    public static final int Picture_Theme_AlertDialog = 9256;
    @StyleRes
    public static final int Picture_Theme_Dialog = 9257;
    @StyleRes
    public static final int Picture_Theme_Dialog_AudioStyle = 9258;
    @StyleRes
    public static final int Picture_Theme_Translucent = 9259;
    /**
     * Fourteen Platform_ styles hold 9263 to 9276, in line order.
     */
    @StyleRes
    public static final int Platform_AppCompat = 9263;
    @StyleRes
    public static final int Platform_AppCompat_Light = 9264;
    @StyleRes
    public static final int Platform_MaterialComponents = 9265;
    @StyleRes
    public static final int Platform_MaterialComponents_Dialog = 9266;
    @StyleRes
    public static final int Platform_MaterialComponents_Light = 9267;
    @StyleRes
    public static final int Platform_MaterialComponents_Light_Dialog = 9268;
    @StyleRes
    public static final int Platform_ThemeOverlay_AppCompat = 9269;
    @StyleRes
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 9270;
    @StyleRes
    public static final int Platform_ThemeOverlay_AppCompat_Light = 9271;
    @StyleRes
    public static final int Platform_V21_AppCompat = 9272;
    @StyleRes
    public static final int Platform_V21_AppCompat_Light = 9273;
    @StyleRes
    public static final int Platform_V25_AppCompat = 9274;
    @StyleRes
    public static final int Platform_V25_AppCompat_Light = 9275;
    @StyleRes
    public static final int Platform_Widget_AppCompat_Spinner = 9276;
    /**
     * PopWindowLineStyle and PopWindowStyle hold 9277 and 9278. RecurrenceDayOfWeekStyle is 9279.
     */
    @StyleRes
    public static final int PopWindowLineStyle = 9277;
    @StyleRes
    public static final int PopWindowStyle = 9278;
    @StyleRes
    public static final int RecurrenceDayOfWeekStyle = 9279;
    /**
     * The RtlOverlay styles hold 9280 to 9294. Most follow their lines, but the exception is
     * further down.
     */
    @StyleRes
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 9280;
    @StyleRes
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 9281;
    @StyleRes
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 9282;
    @StyleRes
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 9283;
    @StyleRes
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 9284;
    @StyleRes
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 9285;
    @StyleRes
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 9286;
    @StyleRes
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 9287;
    @StyleRes
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 9288;
    /**
     * RtlOverlay_Widget_AppCompat_SearchView_MagIcon is 9294 but comes before the five
     * Search_DropDown entries at 9289 to 9293.
     */
    @StyleRes
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 9294;
    @StyleRes
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 9289;
    @StyleRes
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 9290;
    @StyleRes
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 9291;
    @StyleRes
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 9292;
    @StyleRes
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 9293;
    /**
     * RtlUnderlay_Widget_AppCompat_ActionButton is 9295. From here to the end of the style class,
     * each line is one greater than the line before it.
     */
    @StyleRes
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 9295;


    /**
     * The single-line form with the annotation on the same line declares the same kind of field as
     * the two-line form above.
     */
    @StyleRes public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 9296;

    @StyleRes public static final int SetupStyle = 9297;

    /**
     * The ShapeAppearance_MaterialComponents styles hold 9298 to 9302.
     * ShapeAppearance_MaterialComponents_Test (9302) is the last of them.
     */
    @StyleRes public static final int ShapeAppearance_MaterialComponents = 9298;

    @StyleRes public static final int ShapeAppearance_MaterialComponents_LargeComponent = 9299;

    @StyleRes public static final int ShapeAppearance_MaterialComponents_MediumComponent = 9300;

    @StyleRes public static final int ShapeAppearance_MaterialComponents_SmallComponent = 9301;

    @StyleRes public static final int ShapeAppearance_MaterialComponents_Test = 9302;

    /**
     * ShapeAppearanceOverlay and its variants hold 9303 to 9317. The plain overlays take 9303 to
     * 9307, the MaterialComponents ones 9308 to 9315, and TopLeftCut and
     * TopRightDifferentCornerSize take 9316 and 9317 after them.
     */
    @StyleRes public static final int ShapeAppearanceOverlay = 9303;

    @StyleRes public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 9304;

    @StyleRes public static final int ShapeAppearanceOverlay_BottomRightCut = 9305;

    @StyleRes public static final int ShapeAppearanceOverlay_Cut = 9306;

    @StyleRes public static final int ShapeAppearanceOverlay_DifferentCornerSize = 9307;

    @StyleRes
    public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 9308;

    @StyleRes
    public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 9309;

    /**
     * The initializer on the next line is just a line break inside the declaration; the value is
     * 9310.
     */
    @StyleRes
    public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton =
        9310;

    @StyleRes
    public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 9311;

    @StyleRes
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 9312;

    @StyleRes
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen =
        9313;

    @StyleRes
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 9314;

    @StyleRes
    public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox =
        9315;

    @StyleRes public static final int ShapeAppearanceOverlay_TopLeftCut = 9316;

    @StyleRes
    public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 9317;

    /**
     * The three styles from 9318 to 9320 are followed by TabLayoutTextSize at 9321.
     */
    @StyleRes public static final int SmartRefreshStyle = 9318;

    @StyleRes public static final int SplashAppTheme = 9319;

    @StyleRes public static final int TabLayoutStyle = 9320;

    @StyleRes public static final int TabLayoutTextSize = 9321;

    /**
     * The five Test_-prefixed styles hold 9322 to 9326. The TestStyle and TestTheme entries after
     * them take 9327 to 9332.
     */
    @StyleRes
    public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day =
        9322;

    @StyleRes public static final int Test_Theme_MaterialComponents_MaterialCalendar = 9323;

    @StyleRes public static final int Test_Widget_MaterialComponents_MaterialCalendar = 9324;

    @StyleRes
    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 9325;

    @StyleRes
    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 9326;

    @StyleRes public static final int TestStyleWithLineHeight = 9327;

    @StyleRes public static final int TestStyleWithLineHeightAppearance = 9328;

    @StyleRes public static final int TestStyleWithThemeLineHeightAttribute = 9329;

    @StyleRes public static final int TestStyleWithoutLineHeight = 9330;

    @StyleRes public static final int TestThemeWithLineHeight = 9331;

    @StyleRes public static final int TestThemeWithLineHeightDisabled = 9332;

    /**
     * The style named just TextAppearance is 9333. The TextAppearance_AppCompat variants follow at
     * 9334 to 9381.
     */
    @StyleRes public static final int TextAppearance = 9333;

    @StyleRes public static final int TextAppearance_AppCompat = 9334;

    @StyleRes public static final int TextAppearance_AppCompat_Body1 = 9335;

    @StyleRes public static final int TextAppearance_AppCompat_Body2 = 9336;

    @StyleRes public static final int TextAppearance_AppCompat_Button = 9337;

    @StyleRes public static final int TextAppearance_AppCompat_Caption = 9338;

    @StyleRes public static final int TextAppearance_AppCompat_Display1 = 9339;

    @StyleRes public static final int TextAppearance_AppCompat_Display2 = 9340;

    @StyleRes public static final int TextAppearance_AppCompat_Display3 = 9341;

    @StyleRes public static final int TextAppearance_AppCompat_Display4 = 9342;

    @StyleRes public static final int TextAppearance_AppCompat_Headline = 9343;

    @StyleRes public static final int TextAppearance_AppCompat_Inverse = 9344;

    @StyleRes public static final int TextAppearance_AppCompat_Large = 9345;

    @StyleRes public static final int TextAppearance_AppCompat_Large_Inverse = 9346;

    @StyleRes
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 9347;

    @StyleRes public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 9348;

    @StyleRes
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 9349;

    @StyleRes
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 9350;

    @StyleRes public static final int TextAppearance_AppCompat_Medium = 9351;

    @StyleRes public static final int TextAppearance_AppCompat_Medium_Inverse = 9352;

    @StyleRes public static final int TextAppearance_AppCompat_Menu = 9353;

    @StyleRes public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 9354;

    @StyleRes public static final int TextAppearance_AppCompat_SearchResult_Title = 9355;

    @StyleRes public static final int TextAppearance_AppCompat_Small = 9356;

    @StyleRes public static final int TextAppearance_AppCompat_Small_Inverse = 9357;

    @StyleRes public static final int TextAppearance_AppCompat_Subhead = 9358;

    @StyleRes public static final int TextAppearance_AppCompat_Subhead_Inverse = 9359;

    @StyleRes public static final int TextAppearance_AppCompat_Title = 9360;

    @StyleRes public static final int TextAppearance_AppCompat_Title_Inverse = 9361;

    @StyleRes public static final int TextAppearance_AppCompat_Tooltip = 9362;

    @StyleRes public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 9363;

    @StyleRes public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 9364;

    @StyleRes
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 9365;

    @StyleRes public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 9366;

    @StyleRes public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 9367;

    @StyleRes public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 9368;

    @StyleRes
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 9369;

    @StyleRes public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 9370;

    @StyleRes
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 9371;

    @StyleRes public static final int TextAppearance_AppCompat_Widget_Button = 9372;

    @StyleRes
    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 9373;

    @StyleRes public static final int TextAppearance_AppCompat_Widget_Button_Colored = 9374;

    @StyleRes public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 9375;

    @StyleRes public static final int TextAppearance_AppCompat_Widget_DropDownItem = 9376;

    @StyleRes public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 9377;

    @StyleRes public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 9378;

    @StyleRes public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 9379;

    @StyleRes public static final int TextAppearance_AppCompat_Widget_Switch = 9380;

    @StyleRes
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 9381;

    /**
     * The five TextAppearance_Compat_Notification styles hold 9382 to 9386.
     */
    @StyleRes public static final int TextAppearance_Compat_Notification = 9382;

    @StyleRes public static final int TextAppearance_Compat_Notification_Info = 9383;

    @StyleRes public static final int TextAppearance_Compat_Notification_Line2 = 9384;

    @StyleRes public static final int TextAppearance_Compat_Notification_Time = 9385;

    @StyleRes public static final int TextAppearance_Compat_Notification_Title = 9386;

    /**
     * TextAppearance_Date_Range_Title is 9387, and the eight TextAppearance_Design styles after it
     * hold 9388 to 9395.
     */
    @StyleRes public static final int TextAppearance_Date_Range_Title = 9387;

    @StyleRes public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 9388;

    @StyleRes public static final int TextAppearance_Design_Counter = 9389;

    @StyleRes public static final int TextAppearance_Design_Counter_Overflow = 9390;

    @StyleRes public static final int TextAppearance_Design_Error = 9391;

    @StyleRes public static final int TextAppearance_Design_HelperText = 9392;

    @StyleRes public static final int TextAppearance_Design_Hint = 9393;

    @StyleRes public static final int TextAppearance_Design_Snackbar_Message = 9394;

    @StyleRes public static final int TextAppearance_Design_Tab = 9395;

    /**
     * The TextAppearance_EditEvent styles hold 9396 to 9404. TextAppearance_EditEvent_homeTime,
     * with a lowercase start after the underscore, comes last at 9404.
     */
    @StyleRes public static final int TextAppearance_EditEvent = 9396;

    @StyleRes public static final int TextAppearance_EditEvent_Button = 9397;

    @StyleRes public static final int TextAppearance_EditEvent_Label = 9398;

    @StyleRes public static final int TextAppearance_EditEvent_LabelSmall = 9399;

    @StyleRes public static final int TextAppearance_EditEvent_Small = 9400;

    @StyleRes public static final int TextAppearance_EditEvent_Spinner = 9401;

    @StyleRes public static final int TextAppearance_EditEvent_SpinnerButton = 9402;

    @StyleRes public static final int TextAppearance_EditEvent_Value = 9403;

    @StyleRes public static final int TextAppearance_EditEvent_homeTime = 9404;

    /**
     * The fifteen TextAppearance_MaterialComponents styles hold 9405 to 9419.
     */
    @StyleRes public static final int TextAppearance_MaterialComponents_Badge = 9405;

    @StyleRes public static final int TextAppearance_MaterialComponents_Body1 = 9406;

    @StyleRes public static final int TextAppearance_MaterialComponents_Body2 = 9407;

    @StyleRes public static final int TextAppearance_MaterialComponents_Button = 9408;

    @StyleRes public static final int TextAppearance_MaterialComponents_Caption = 9409;

    @StyleRes public static final int TextAppearance_MaterialComponents_Chip = 9410;

    @StyleRes public static final int TextAppearance_MaterialComponents_Headline1 = 9411;

    @StyleRes public static final int TextAppearance_MaterialComponents_Headline2 = 9412;

    @StyleRes public static final int TextAppearance_MaterialComponents_Headline3 = 9413;

    @StyleRes public static final int TextAppearance_MaterialComponents_Headline4 = 9414;

    @StyleRes public static final int TextAppearance_MaterialComponents_Headline5 = 9415;

    @StyleRes public static final int TextAppearance_MaterialComponents_Headline6 = 9416;

    @StyleRes public static final int TextAppearance_MaterialComponents_Overline = 9417;

    @StyleRes public static final int TextAppearance_MaterialComponents_Subtitle1 = 9418;

    @StyleRes public static final int TextAppearance_MaterialComponents_Subtitle2 = 9419;

    /**
     * The MonthView, RecurrencePickerStyle and SelectCalendar text appearances hold 9420 to 9423.
     * The three Widget text appearances after them end at 9426.
     */
    @StyleRes public static final int TextAppearance_MonthView_DayLabel = 9420;

    @StyleRes public static final int TextAppearance_MonthView_MiniDayLabel = 9421;

    @StyleRes public static final int TextAppearance_RecurrencePickerStyle = 9422;

    @StyleRes public static final int TextAppearance_SelectCalendar_Name = 9423;

    @StyleRes
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 9424;

    @StyleRes
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 9425;

    @StyleRes public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 9426;

    /**
     * The Theme_AppCompat styles and their DayNight, Dialog and Light variants hold 9427 to 9448.
     */
    @StyleRes public static final int Theme_AppCompat = 9427;

    @StyleRes public static final int Theme_AppCompat_CompactMenu = 9428;

    @StyleRes public static final int Theme_AppCompat_DayNight = 9429;

    @StyleRes public static final int Theme_AppCompat_DayNight_DarkActionBar = 9430;

    @StyleRes public static final int Theme_AppCompat_DayNight_Dialog = 9431;

    @StyleRes public static final int Theme_AppCompat_DayNight_Dialog_Alert = 9432;

    @StyleRes public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 9433;

    @StyleRes public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 9434;

    @StyleRes public static final int Theme_AppCompat_DayNight_NoActionBar = 9435;

    @StyleRes public static final int Theme_AppCompat_Dialog = 9436;

    @StyleRes public static final int Theme_AppCompat_Dialog_Alert = 9437;

    @StyleRes public static final int Theme_AppCompat_Dialog_MinWidth = 9438;

    @StyleRes public static final int Theme_AppCompat_DialogWhenLarge = 9439;

    @StyleRes public static final int Theme_AppCompat_Empty = 9440;

    @StyleRes public static final int Theme_AppCompat_Light = 9441;

    @StyleRes public static final int Theme_AppCompat_Light_DarkActionBar = 9442;

    @StyleRes public static final int Theme_AppCompat_Light_Dialog = 9443;

    @StyleRes public static final int Theme_AppCompat_Light_Dialog_Alert = 9444;

    @StyleRes public static final int Theme_AppCompat_Light_Dialog_MinWidth = 9445;

    @StyleRes public static final int Theme_AppCompat_Light_DialogWhenLarge = 9446;

    @StyleRes public static final int Theme_AppCompat_Light_NoActionBar = 9447;

    @StyleRes public static final int Theme_AppCompat_NoActionBar = 9448;

    /**
     * The six Theme_Design styles hold 9449 to 9454.
     */
    @StyleRes public static final int Theme_Design = 9449;

    @StyleRes public static final int Theme_Design_BottomSheetDialog = 9450;

    @StyleRes public static final int Theme_Design_Light = 9451;

    @StyleRes public static final int Theme_Design_Light_BottomSheetDialog = 9452;

    @StyleRes public static final int Theme_Design_Light_NoActionBar = 9453;

    @StyleRes public static final int Theme_Design_NoActionBar = 9454;

    /**
     * The Theme_MaterialComponents styles listed here run from 9455 to 9475 in line order.
     */
    @StyleRes public static final int Theme_MaterialComponents = 9455;

    @StyleRes public static final int Theme_MaterialComponents_BottomSheetDialog = 9456;

    @StyleRes public static final int Theme_MaterialComponents_Bridge = 9457;

    @StyleRes public static final int Theme_MaterialComponents_CompactMenu = 9458;

    @StyleRes public static final int Theme_MaterialComponents_DayNight = 9459;

    @StyleRes public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 9460;

    @StyleRes public static final int Theme_MaterialComponents_DayNight_Bridge = 9461;

    @StyleRes public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 9462;

    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 9463;

    @StyleRes public static final int Theme_MaterialComponents_DayNight_Dialog = 9464;

    @StyleRes public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 9465;

    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 9466;

    @StyleRes public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 9467;

    @StyleRes public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 9468;

    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 9469;

    @StyleRes public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 9470;

    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 9471;

    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 9472;

    @StyleRes public static final int Theme_MaterialComponents_DayNight_NoActionBar = 9473;

    @StyleRes public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 9474;

    @StyleRes public static final int Theme_MaterialComponents_Dialog = 9475;

    /**
     * Theme_MaterialComponents_DialogWhenLarge is 9483, which is eight above the line before it
     * (9475), so numbering cannot be continued from neighbouring lines.
     */
    @StyleRes public static final int Theme_MaterialComponents_DialogWhenLarge = 9483;

    /**
     * ThemeOverlay_AppCompat is 9504, 21 above the 9483 on the line before it. The
     * ThemeOverlay_AppCompat styles run to 9512.
     */
    @StyleRes public static final int ThemeOverlay_AppCompat = 9504;

    @StyleRes public static final int ThemeOverlay_AppCompat_ActionBar = 9505;

    @StyleRes public static final int ThemeOverlay_AppCompat_Dark = 9506;

    @StyleRes public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 9507;

    @StyleRes public static final int ThemeOverlay_AppCompat_DayNight = 9508;

    @StyleRes public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 9509;

    @StyleRes public static final int ThemeOverlay_AppCompat_Dialog = 9510;

    @StyleRes public static final int ThemeOverlay_AppCompat_Dialog_Alert = 9511;

    @StyleRes public static final int ThemeOverlay_AppCompat_Light = 9512;

    /**
     * ThemeOverlay_Design_TextInputEditText is 9513. The ThemeOverlay_MaterialComponents run
     * starts at 9514 on the next line.
     */
    @StyleRes public static final int ThemeOverlay_Design_TextInputEditText = 9513;

    /**
     * The ThemeOverlay_MaterialComponents styles hold 9514 to 9548 in line order, and the last of
     * them is the highest style value.
     */
    @StyleRes public static final int ThemeOverlay_MaterialComponents = 9514;

    @StyleRes public static final int ThemeOverlay_MaterialComponents_ActionBar = 9515;

    @StyleRes public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 9516;

    @StyleRes public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 9517;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 9518;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 9519;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense =
        9520;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 9521;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense =
        9522;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 9523;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 9524;

    @StyleRes public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 9525;

    @StyleRes public static final int ThemeOverlay_MaterialComponents_Dark = 9526;

    @StyleRes public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 9527;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 9528;

    @StyleRes public static final int ThemeOverlay_MaterialComponents_Dialog = 9529;

    @StyleRes public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 9530;

    @StyleRes public static final int ThemeOverlay_MaterialComponents_Light = 9531;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog = 9532;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 9533;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 9534;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 9535;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar =
        9536;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text =
        9537;

    /**
     * The field name is on the line after int, but the declaration is the same as a one-line one;
     * the value is 9538.
     */
    @StyleRes
    public static final int
        ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 9538;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner =
        9539;

    @StyleRes public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 9540;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 9541;

    @StyleRes public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 9542;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 9543;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense =
        9544;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 9545;

    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense =
        9546;

    /**
     * ThemeOverlay_MaterialComponents_Toolbar_Primary is 9547 and Toolbar_Surface on the next line
     * is 9548, the last style id.
     */
    @StyleRes public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 9547;

    @StyleRes public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 9548;
    }

    public static final class layout {
        /**
         * Fourteen names starting with an underscore, which is legal in a Java identifier, take
         * the lowest layout values, 7660 to 7673.
         */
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
         * The abc_ layouts take twenty-eight values, 7674 to 7701.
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
         * account_calendars and account_item hold 7702 and 7703, between the abc_ run and the act_
         * run.
         */
        @LayoutRes
        public static final int account_calendars = 7702;
        @LayoutRes
        public static final int account_item = 7703;
        /**
         * The act_ layouts take thirty-one values, 7704 to 7734. The activity_ layouts, separate
         * from them, start at 7738.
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
        /**
         * The three actionbar_pulldown_menu layouts hold 7735 to 7737.
         */
        @LayoutRes
        public static final int actionbar_pulldown_menu_button = 7735;
        @LayoutRes
        public static final int actionbar_pulldown_menu_top_button = 7736;
        @LayoutRes
        public static final int actionbar_pulldown_menu_top_button_no_date = 7737;
        /**
         * The activity_ layouts take thirty-three values, 7738 to 7770.
         */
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
        /**
         * The five agenda_ layouts hold 7771 to 7775. The agenda_ color ids (1233 to 1244) are a
         * different resource kind.
         */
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
        /**
         * alert_activity, alert_item, all_in_one and the four appwidget layouts hold 7776 to 7782.
         * R2.layout.appwidget (7779) is unrelated to the appwidget_ color ids.
         */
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
        /**
         * The five bottom_ layouts hold 7785 to 7789.
         */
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
        /**
         * The calendar and calendars layouts hold 7792 to 7795, and the two chips_ layouts after
         * them hold 7796 and 7797.
         */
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
        /**
         * The custom_ layouts take twenty-four values, 7803 to 7826.
         */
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
        /**
         * The four date_picker_ layouts hold 7827 to 7830.
         */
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
        /**
         * The design_ layouts take fifteen values, 7833 to 7847.
         */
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
        /**
         * The dialog_ layouts take twenty-five values, 7848 to 7872.
         */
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
        /**
         * The edit_event layouts hold 7874 to 7878. R2.layout.edit_event is separate from
         * R2.menu.edit_event_title_bar (8179), because layout and menu ids are different kinds.
         */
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
        /**
         * The five event_info layouts hold 7886 to 7890. The menu event_info_title_bar is 8180.
         */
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
        /**
         * The fra_ layouts hold 7893 to 7897, and fra_file_manager is the highest layout value.
         */
        @LayoutRes
        public static final int fra_backup_user = 7893;
        @LayoutRes
        public static final int fra_calender = 7894;
        @LayoutRes
        public static final int fra_copy_file = 7895;
        @LayoutRes
        public static final int fra_document_list = 7896;
        @LayoutRes
        public static final int fra_file_manager = 7897;
    }

    /**
     * Menu ids: twenty-eight values, 8176 to 8203, one per line and in order. The last, 8203, is
     * directly below the first plurals id, 8204.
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
        /**
         * The six navigation_bottom menus hold 8184 to 8189.
         */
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
        /**
         * The seven netdisk menus hold 8190 to 8196.
         */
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
        /**
         * The three safebox_bottom menus hold 8198 to 8200.
         */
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
         * This menu holds 8203, the highest menu value.
         */
        @MenuRes
        public static final int ucrop_menu_activity = 8203;
    }

    public static final class plurals {

        /**
         * N_remaining_events is 8204. The N-prefixed plurals after it hold 8205 to 8209.
         */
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
        /**
         * The five recurrence_ plurals hold 8214 to 8218.
         */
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
        /**
         * weekly is 8220, the last plurals id. The string id yearly_plain (8959) is a string, not
         * a plural, so it is read without a count.
         */
        @PluralsRes
        public static final int weekly = 8220;
    }

    /**
     * String ids: forty values, 8929 to 8968, in line order. The last one, 8968, is directly below
     * the first style id, 8969.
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
        @StringRes
        public static final int valentin_day = 8936;
        @StringRes
        public static final int verUpdate = 8937;
        /**
         * The three view_event_ labels hold 8938 to 8940.
         */
        @StringRes
        public static final int view_event_calendar_label = 8938;
        @StringRes
        public static final int view_event_organizer_label = 8939;
        @StringRes
        public static final int view_event_response_label = 8940;
        /**
         * wait_to_backup and wait_to_recover hold 8941 and 8942.
         */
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
        /**
         * what_label, when_label and where_label hold 8946 to 8948.
         */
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
         * The three entries from 8955 to 8957 share one name prefix.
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
         * This entry holds 8968, the highest string value.
         */
        @StringRes
        public static final int zi = 8968;
    }

    /**
     * Color ids: seventy-three values, 1199 to 1271, in line order, even though the fields are
     * indented at the class's own level. They all remain inside the color class until its closing
     * brace.
     */
    public static final class color {
    /**
     * TRANSPARENT, the one all-capitals name, holds 1199, the lowest color value.
     */
    @ColorRes
    public static final int TRANSPARENT = 1199;
    /**
     * Six underscore-prefixed colors hold 1200 to 1205.
     */
    @ColorRes
    public static final int _xpopup_content_color = 1200;
    @ColorRes
    public static final int _xpopup_dark_color = 1201;
    @ColorRes
    public static final int _xpopup_list_dark_divider = 1202;
    @ColorRes
    public static final int _xpopup_list_divider = 1203;
    @ColorRes
    public static final int _xpopup_title_color = 1204;
    @ColorRes
    public static final int _xpopup_white_color = 1205;
    /**
     * The abc_ colors take twenty-five values, 1206 to 1230.
     */
    @ColorRes
    public static final int abc_background_cache_hint_selector_material_dark = 1206;
    @ColorRes
    public static final int abc_background_cache_hint_selector_material_light = 1207;
    @ColorRes
    public static final int abc_btn_colored_borderless_text_material = 1208;
    @ColorRes
    public static final int abc_btn_colored_text_material = 1209;
    @ColorRes
    public static final int abc_color_highlight_material = 1210;
    @ColorRes
    public static final int abc_decor_view_status_guard = 1211;
    @ColorRes
    public static final int abc_decor_view_status_guard_light = 1212;
    @ColorRes
    public static final int abc_hint_foreground_material_dark = 1213;
    @ColorRes
    public static final int abc_hint_foreground_material_light = 1214;
    @ColorRes
    public static final int abc_primary_text_disable_only_material_dark = 1215;
    @ColorRes
    public static final int abc_primary_text_disable_only_material_light = 1216;
    @ColorRes
    public static final int abc_primary_text_material_dark = 1217;
    @ColorRes
    public static final int abc_primary_text_material_light = 1218;
    @ColorRes
    public static final int abc_search_url_text = 1219;
    @ColorRes
    public static final int abc_search_url_text_normal = 1220;
    @ColorRes
    public static final int abc_search_url_text_pressed = 1221;
    @ColorRes
    public static final int abc_search_url_text_selected = 1222;
    @ColorRes
    public static final int abc_secondary_text_material_dark = 1223;
    @ColorRes
    public static final int abc_secondary_text_material_light = 1224;
    @ColorRes
    public static final int abc_tint_btn_checkable = 1225;
    @ColorRes
    public static final int abc_tint_default = 1226;
    @ColorRes
    public static final int abc_tint_edittext = 1227;
    @ColorRes
    public static final int abc_tint_seek_thumb = 1228;
    @ColorRes
    public static final int abc_tint_spinner = 1229;
    @ColorRes
    public static final int abc_tint_switch_track = 1230;
    @ColorRes
    public static final int accent_material_dark = 1231;
    @ColorRes
    public static final int accent_material_light = 1232;
    /**
     * The twelve agenda_ colors hold 1233 to 1244.
     */
    @ColorRes
    public static final int agenda_day_bar_background_color = 1233;
    @ColorRes
    public static final int agenda_day_item_text_color = 1234;
    @ColorRes
    public static final int agenda_general_background_color = 1235;
    @ColorRes
    public static final int agenda_item_declined_color = 1236;
    @ColorRes
    public static final int agenda_item_not_selected = 1237;
    @ColorRes
    public static final int agenda_item_standard_color = 1238;
    @ColorRes
    public static final int agenda_item_where_declined_text_color = 1239;
    @ColorRes
    public static final int agenda_item_where_text_color = 1240;
    @ColorRes
    public static final int agenda_list_separator_color = 1241;
    @ColorRes
    public static final int agenda_past_present_separator_color = 1242;
    @ColorRes
    public static final int agenda_selected_background_color = 1243;
    @ColorRes
    public static final int agenda_selected_text_color = 1244;
    @ColorRes
    public static final int alert_event_other = 1245;
    @ColorRes
    public static final int alert_event_title = 1246;
    @ColorRes
    public static final int alert_past_event = 1247;
    @ColorRes
    public static final int ampm_text_color = 1248;
    @ColorRes
    public static final int androidx_core_ripple_material_light = 1249;
    @ColorRes
    public static final int androidx_core_secondary_text_default_material_light = 1250;
    /**
     * The five appwidget_ colors hold 1251 to 1255. They are color ids, unrelated to the appwidget
     * layouts at 7779 to 7782.
     */
    @ColorRes
    public static final int appwidget_item_allday_color = 1251;
    @ColorRes
    public static final int appwidget_item_declined_color = 1252;
    @ColorRes
    public static final int appwidget_item_standard_color = 1253;
    @ColorRes
    public static final int appwidget_month = 1254;
    @ColorRes
    public static final int appwidget_no_events = 1255;
    @ColorRes
    public static final int autocomplete_bottom_shadow_start = 1256;
    @ColorRes
    public static final int autocomplete_divider_color = 1257;
    /**
     * The five background colors hold 1258 to 1262.
     */
    @ColorRes
    public static final int background_color = 1258;
    @ColorRes
    public static final int background_floating_material_dark = 1259;
    @ColorRes
    public static final int background_floating_material_light = 1260;
    @ColorRes
    public static final int background_material_dark = 1261;
    @ColorRes
    public static final int background_material_light = 1262;
    @ColorRes
    public static final int black = 1263;
    @ColorRes
    public static final int blackAlpha10 = 1264;
    @ColorRes
    public static final int blackAlpha30 = 1265;
    @ColorRes
    public static final int blue = 1266;
    @ColorRes
    public static final int blue_focused = 1267;
    /**
     * The four bright_foreground colors hold 1268 to 1271, and the last of them is the highest
     * color value.
     */
    @ColorRes
    public static final int bright_foreground_disabled_material_dark = 1268;
    @ColorRes
    public static final int bright_foreground_disabled_material_light = 1269;
    @ColorRes
    public static final int bright_foreground_inverse_material_dark = 1270;
    @ColorRes
    public static final int bright_foreground_inverse_material_light = 1271;
    }

    /**
     * Dimension ids: 319 values, 4975 to 5293, each line one greater than the line before it. The
     * digits in a name do not follow its value, so a value cannot be derived from the number in
     * the name.
     */
    public static final class dimen {

    @DimenRes
    public static final int y714 = 4975;
    @DimenRes
    public static final int y715 = 4976;
    @DimenRes
    public static final int y716 = 4977;
    @DimenRes
    public static final int y717 = 4978;
    @DimenRes
    public static final int y718 = 4979;
    @DimenRes
    public static final int y719 = 4980;
    /**
     * y72 holds 4981, between y719 (4980) and y720 (4982). A shorter name sits just after the ten
     * longer names that begin with the same digits.
     */
    @DimenRes
    public static final int y72 = 4981;
    @DimenRes
    public static final int y720 = 4982;
    @DimenRes
    public static final int y721 = 4983;
    @DimenRes
    public static final int y722 = 4984;
    @DimenRes
    public static final int y723 = 4985;
    @DimenRes
    public static final int y724 = 4986;
    @DimenRes
    public static final int y725 = 4987;
    @DimenRes
    public static final int y726 = 4988;
    @DimenRes
    public static final int y727 = 4989;
    @DimenRes
    public static final int y728 = 4990;
    @DimenRes
    public static final int y729 = 4991;
    /**
     * The same pattern continues: y73 is 4992, one below y730 (4993) and one above y729 (4991).
     */
    @DimenRes
    public static final int y73 = 4992;
    @DimenRes
    public static final int y730 = 4993;
    @DimenRes
    public static final int y731 = 4994;
    @DimenRes
    public static final int y732 = 4995;
    @DimenRes
    public static final int y733 = 4996;
    @DimenRes
    public static final int y734 = 4997;
    @DimenRes
    public static final int y735 = 4998;
    @DimenRes
    public static final int y736 = 4999;
    @DimenRes
    public static final int y737 = 5000;
    @DimenRes
    public static final int y738 = 5001;
    @DimenRes
    public static final int y739 = 5002;
    /**
     * y74 is 5003, between y739 (5002) and y740 (5004).
     */
    @DimenRes
    public static final int y74 = 5003;
    @DimenRes
    public static final int y740 = 5004;
    @DimenRes
    public static final int y741 = 5005;
    @DimenRes
    public static final int y742 = 5006;
    @DimenRes
    public static final int y743 = 5007;
    @DimenRes
    public static final int y744 = 5008;
    @DimenRes
    public static final int y745 = 5009;
    @DimenRes
    public static final int y746 = 5010;
    @DimenRes
    public static final int y747 = 5011;
    @DimenRes
    public static final int y748 = 5012;
    @DimenRes
    public static final int y749 = 5013;
    /**
     * y75 is 5014, between y749 (5013) and y750 (5015).
     */
    @DimenRes
    public static final int y75 = 5014;
    @DimenRes
    public static final int y750 = 5015;
    @DimenRes
    public static final int y751 = 5016;
    @DimenRes
    public static final int y752 = 5017;
    @DimenRes
    public static final int y753 = 5018;
    @DimenRes
    public static final int y754 = 5019;
    @DimenRes
    public static final int y755 = 5020;
    @DimenRes
    public static final int y756 = 5021;
    @DimenRes
    public static final int y757 = 5022;
    @DimenRes
    public static final int y758 = 5023;
    @DimenRes
    public static final int y759 = 5024;
    @DimenRes
    public static final int y76 = 5025;
    @DimenRes
    public static final int y760 = 5026;
    @DimenRes
    public static final int y761 = 5027;
    @DimenRes
    public static final int y762 = 5028;
    @DimenRes
    public static final int y763 = 5029;
    @DimenRes
    public static final int y764 = 5030;
    @DimenRes
    public static final int y765 = 5031;
    @DimenRes
    public static final int y766 = 5032;
    @DimenRes
    public static final int y767 = 5033;
    @DimenRes
    public static final int y768 = 5034;
    @DimenRes
    public static final int y769 = 5035;
    @DimenRes
    public static final int y77 = 5036;
    @DimenRes
    public static final int y770 = 5037;
    @DimenRes
    public static final int y771 = 5038;
    @DimenRes
    public static final int y772 = 5039;
    @DimenRes
    public static final int y773 = 5040;
    @DimenRes
    public static final int y774 = 5041;
    @DimenRes
    public static final int y775 = 5042;
    @DimenRes
    public static final int y776 = 5043;
    @DimenRes
    public static final int y777 = 5044;
    @DimenRes
    public static final int y778 = 5045;
    @DimenRes
    public static final int y779 = 5046;
    @DimenRes
    public static final int y78 = 5047;
    @DimenRes
    public static final int y780 = 5048;
    @DimenRes
    public static final int y781 = 5049;
    @DimenRes
    public static final int y782 = 5050;
    @DimenRes
    public static final int y783 = 5051;
    @DimenRes
    public static final int y784 = 5052;
    @DimenRes
    public static final int y785 = 5053;
    @DimenRes
    public static final int y786 = 5054;
    @DimenRes
    public static final int y787 = 5055;
    @DimenRes
    public static final int y788 = 5056;
    @DimenRes
    public static final int y789 = 5057;
    @DimenRes
    public static final int y79 = 5058;
    @DimenRes
    public static final int y790 = 5059;
    @DimenRes
    public static final int y791 = 5060;
    @DimenRes
    public static final int y792 = 5061;
    @DimenRes
    public static final int y793 = 5062;
    @DimenRes
    public static final int y794 = 5063;
    @DimenRes
    public static final int y795 = 5064;
    @DimenRes
    public static final int y796 = 5065;
    @DimenRes
    public static final int y797 = 5066;
    @DimenRes
    public static final int y798 = 5067;
    @DimenRes
    public static final int y799 = 5068;
    @DimenRes
    public static final int y8 = 5069;
    /**
     * y80 is 5070, while y799 is 5068, two below it, because one more entry sits between them.
     * y800 is 5071.
     */
    @DimenRes
    public static final int y80 = 5070;
    @DimenRes
    public static final int y800 = 5071;
    @DimenRes
    public static final int y801 = 5072;
    @DimenRes
    public static final int y802 = 5073;
    @DimenRes
    public static final int y803 = 5074;
    @DimenRes
    public static final int y804 = 5075;
    @DimenRes
    public static final int y805 = 5076;
    @DimenRes
    public static final int y806 = 5077;
    @DimenRes
    public static final int y807 = 5078;
    @DimenRes
    public static final int y808 = 5079;
    @DimenRes
    public static final int y809 = 5080;
    @DimenRes
    public static final int y81 = 5081;
    @DimenRes
    public static final int y810 = 5082;
    @DimenRes
    public static final int y811 = 5083;
    @DimenRes
    public static final int y812 = 5084;
    @DimenRes
    public static final int y813 = 5085;
    @DimenRes
    public static final int y814 = 5086;
    @DimenRes
    public static final int y815 = 5087;
    @DimenRes
    public static final int y816 = 5088;
    @DimenRes
    public static final int y817 = 5089;
    @DimenRes
    public static final int y818 = 5090;
    @DimenRes
    public static final int y819 = 5091;
    @DimenRes
    public static final int y82 = 5092;
    @DimenRes
    public static final int y820 = 5093;
    @DimenRes
    public static final int y821 = 5094;
    @DimenRes
    public static final int y822 = 5095;
    @DimenRes
    public static final int y823 = 5096;
    @DimenRes
    public static final int y824 = 5097;
    @DimenRes
    public static final int y825 = 5098;
    @DimenRes
    public static final int y826 = 5099;
    @DimenRes
    public static final int y827 = 5100;
    @DimenRes
    public static final int y828 = 5101;
    @DimenRes
    public static final int y829 = 5102;
    @DimenRes
    public static final int y83 = 5103;
    @DimenRes
    public static final int y830 = 5104;
    @DimenRes
    public static final int y831 = 5105;
    @DimenRes
    public static final int y832 = 5106;
    @DimenRes
    public static final int y833 = 5107;
    @DimenRes
    public static final int y834 = 5108;
    @DimenRes
    public static final int y835 = 5109;
    @DimenRes
    public static final int y836 = 5110;
    @DimenRes
    public static final int y837 = 5111;
    @DimenRes
    public static final int y838 = 5112;
    @DimenRes
    public static final int y839 = 5113;
    @DimenRes
    public static final int y84 = 5114;
    @DimenRes
    public static final int y840 = 5115;
    @DimenRes
    public static final int y841 = 5116;
    @DimenRes
    public static final int y842 = 5117;
    @DimenRes
    public static final int y843 = 5118;
    @DimenRes
    public static final int y844 = 5119;
    @DimenRes
    public static final int y845 = 5120;
    @DimenRes
    public static final int y846 = 5121;
    @DimenRes
    public static final int y847 = 5122;
    @DimenRes
    public static final int y848 = 5123;
    @DimenRes
    public static final int y849 = 5124;
    @DimenRes
    public static final int y85 = 5125;
    @DimenRes
    public static final int y850 = 5126;
    @DimenRes
    public static final int y851 = 5127;
    @DimenRes
    public static final int y852 = 5128;
    @DimenRes
    public static final int y853 = 5129;
    @DimenRes
    public static final int y854 = 5130;
    @DimenRes
    public static final int y855 = 5131;
    @DimenRes
    public static final int y856 = 5132;
    @DimenRes
    public static final int y857 = 5133;
    @DimenRes
    public static final int y858 = 5134;
    @DimenRes
    public static final int y859 = 5135;
    @DimenRes
    public static final int y86 = 5136;
    @DimenRes
    public static final int y860 = 5137;
    @DimenRes
    public static final int y861 = 5138;
    @DimenRes
    public static final int y862 = 5139;
    @DimenRes
    public static final int y863 = 5140;
    @DimenRes
    public static final int y864 = 5141;
    @DimenRes
    public static final int y865 = 5142;
    @DimenRes
    public static final int y866 = 5143;
    @DimenRes
    public static final int y867 = 5144;
    @DimenRes
    public static final int y868 = 5145;
    @DimenRes
    public static final int y869 = 5146;
    @DimenRes
    public static final int y87 = 5147;
    @DimenRes
    public static final int y870 = 5148;
    @DimenRes
    public static final int y871 = 5149;
    @DimenRes
    public static final int y872 = 5150;
    @DimenRes
    public static final int y873 = 5151;
    @DimenRes
    public static final int y874 = 5152;
    @DimenRes
    public static final int y875 = 5153;
    @DimenRes
    public static final int y876 = 5154;
    @DimenRes
    public static final int y877 = 5155;
    @DimenRes
    public static final int y878 = 5156;
    @DimenRes
    public static final int y879 = 5157;
    @DimenRes
    public static final int y88 = 5158;
    @DimenRes
    public static final int y880 = 5159;
    @DimenRes
    public static final int y881 = 5160;
    @DimenRes
    public static final int y882 = 5161;
    @DimenRes
    public static final int y883 = 5162;
    @DimenRes
    public static final int y884 = 5163;
    @DimenRes
    public static final int y885 = 5164;
    @DimenRes
    public static final int y886 = 5165;
    @DimenRes
    public static final int y887 = 5166;
    @DimenRes
    public static final int y888 = 5167;
    @DimenRes
    public static final int y889 = 5168;
    @DimenRes
    public static final int y89 = 5169;
    @DimenRes
    public static final int y890 = 5170;
    @DimenRes
    public static final int y891 = 5171;
    @DimenRes
    public static final int y892 = 5172;
    @DimenRes
    public static final int y893 = 5173;
    @DimenRes
    public static final int y894 = 5174;
    @DimenRes
    public static final int y895 = 5175;
    @DimenRes
    public static final int y896 = 5176;
    @DimenRes
    public static final int y897 = 5177;
    @DimenRes
    public static final int y898 = 5178;
    @DimenRes
    public static final int y899 = 5179;
    @DimenRes
    public static final int y9 = 5180;
    /**
     * y90 is 5181, while y899 is 5179, two below it. y900 then follows at 5182.
     */
    @DimenRes
    public static final int y90 = 5181;
    @DimenRes
    public static final int y900 = 5182;
    @DimenRes
    public static final int y901 = 5183;
    @DimenRes
    public static final int y902 = 5184;
    @DimenRes
    public static final int y903 = 5185;
    @DimenRes
    public static final int y904 = 5186;
    @DimenRes
    public static final int y905 = 5187;
    @DimenRes
    public static final int y906 = 5188;
    @DimenRes
    public static final int y907 = 5189;
    @DimenRes
    public static final int y908 = 5190;
    @DimenRes
    public static final int y909 = 5191;
    @DimenRes
    public static final int y91 = 5192;
    @DimenRes
    public static final int y910 = 5193;
    @DimenRes
    public static final int y911 = 5194;
    @DimenRes
    public static final int y912 = 5195;
    @DimenRes
    public static final int y913 = 5196;
    @DimenRes
    public static final int y914 = 5197;
    @DimenRes
    public static final int y915 = 5198;
    @DimenRes
    public static final int y916 = 5199;
    @DimenRes
    public static final int y917 = 5200;
    @DimenRes
    public static final int y918 = 5201;
    @DimenRes
    public static final int y919 = 5202;
    @DimenRes
    public static final int y92 = 5203;
    @DimenRes
    public static final int y920 = 5204;
    @DimenRes
    public static final int y921 = 5205;
    @DimenRes
    public static final int y922 = 5206;
    @DimenRes
    public static final int y923 = 5207;
    @DimenRes
    public static final int y924 = 5208;
    @DimenRes
    public static final int y925 = 5209;
    @DimenRes
    public static final int y926 = 5210;
    @DimenRes
    public static final int y927 = 5211;
    @DimenRes
    public static final int y928 = 5212;
    @DimenRes
    public static final int y929 = 5213;
    @DimenRes
    public static final int y93 = 5214;
    @DimenRes
    public static final int y930 = 5215;
    @DimenRes
    public static final int y931 = 5216;
    @DimenRes
    public static final int y932 = 5217;
    @DimenRes
    public static final int y933 = 5218;
    @DimenRes
    public static final int y934 = 5219;
    @DimenRes
    public static final int y935 = 5220;
    @DimenRes
    public static final int y936 = 5221;
    @DimenRes
    public static final int y937 = 5222;
    @DimenRes
    public static final int y938 = 5223;
    @DimenRes
    public static final int y939 = 5224;
    @DimenRes
    public static final int y94 = 5225;
    @DimenRes
    public static final int y940 = 5226;
    @DimenRes
    public static final int y941 = 5227;
    @DimenRes
    public static final int y942 = 5228;
    @DimenRes
    public static final int y943 = 5229;
    @DimenRes
    public static final int y944 = 5230;
    @DimenRes
    public static final int y945 = 5231;
    @DimenRes
    public static final int y946 = 5232;
    @DimenRes
    public static final int y947 = 5233;
    @DimenRes
    public static final int y948 = 5234;
    @DimenRes
    public static final int y949 = 5235;
    @DimenRes
    public static final int y95 = 5236;
    @DimenRes
    public static final int y950 = 5237;
    @DimenRes
    public static final int y951 = 5238;
    @DimenRes
    public static final int y952 = 5239;
    @DimenRes
    public static final int y953 = 5240;
    @DimenRes
    public static final int y954 = 5241;
    @DimenRes
    public static final int y955 = 5242;
    @DimenRes
    public static final int y956 = 5243;
    @DimenRes
    public static final int y957 = 5244;
    @DimenRes
    public static final int y958 = 5245;
    @DimenRes
    public static final int y959 = 5246;
    @DimenRes
    public static final int y96 = 5247;
    @DimenRes
    public static final int y960 = 5248;
    @DimenRes
    public static final int y961 = 5249;
    @DimenRes
    public static final int y962 = 5250;
    @DimenRes
    public static final int y963 = 5251;
    @DimenRes
    public static final int y964 = 5252;
    @DimenRes
    public static final int y965 = 5253;
    @DimenRes
    public static final int y966 = 5254;
    @DimenRes
    public static final int y967 = 5255;
    @DimenRes
    public static final int y968 = 5256;
    @DimenRes
    public static final int y969 = 5257;
    @DimenRes
    public static final int y97 = 5258;
    @DimenRes
    public static final int y970 = 5259;
    @DimenRes
    public static final int y971 = 5260;
    @DimenRes
    public static final int y972 = 5261;
    @DimenRes
    public static final int y973 = 5262;
    @DimenRes
    public static final int y974 = 5263;
    @DimenRes
    public static final int y975 = 5264;
    @DimenRes
    public static final int y976 = 5265;
    @DimenRes
    public static final int y977 = 5266;
    @DimenRes
    public static final int y978 = 5267;
    @DimenRes
    public static final int y979 = 5268;
    @DimenRes
    public static final int y98 = 5269;
    @DimenRes
    public static final int y980 = 5270;
    @DimenRes
    public static final int y981 = 5271;
    @DimenRes
    public static final int y982 = 5272;
    @DimenRes
    public static final int y983 = 5273;
    @DimenRes
    public static final int y984 = 5274;
    @DimenRes
    public static final int y985 = 5275;
    @DimenRes
    public static final int y986 = 5276;
    @DimenRes
    public static final int y987 = 5277;
    @DimenRes
    public static final int y988 = 5278;
    @DimenRes
    public static final int y989 = 5279;
    @DimenRes
    public static final int y99 = 5280;
    @DimenRes
    public static final int y990 = 5281;
    @DimenRes
    public static final int y991 = 5282;
    @DimenRes
    public static final int y992 = 5283;
    @DimenRes
    public static final int y993 = 5284;
    @DimenRes
    public static final int y994 = 5285;
    @DimenRes
    public static final int y995 = 5286;
    @DimenRes
    public static final int y996 = 5287;
    @DimenRes
    public static final int y997 = 5288;
    @DimenRes
    public static final int y998 = 5289;
    /**
     * y999 holds 5290, the last of the y-digit names.
     */
    @DimenRes
    public static final int y999 = 5290;
    /**
     * year_label_height and year_label_text_size hold 5291 and 5292, after all the y-digit names.
     */
    @DimenRes
    public static final int year_label_height = 5291;
    @DimenRes
    public static final int year_label_text_size = 5292;
    /**
     * This entry holds 5293, the highest dimension value.
     */
    @DimenRes
    public static final int yms_dimens_50_0_px = 5293;
    }

    /**
     * Attribute ids: 346 values, 292 to 637, the lowest numbers in R2, one greater on each line.
     * They are unrelated to the styleable constants for the same attribute names. For example,
     * attr.isb_max is 557 while styleable IndicatorSeekBar_isb_max is 0x2901 (10497).
     */
    public static final class attr {
    public static final @AttrRes
    int closeIconEndPadding = 292;
    /**
     * The closeIcon attributes hold 292 to 296. Chip_closeIconSize in the styleable class is
     * 10108, while this one is 293.
     */
    public static final @AttrRes int closeIconSize = 293;
    public static final @AttrRes int closeIconStartPadding = 294;
    public static final @AttrRes int closeIconTint = 295;
    public static final @AttrRes int closeIconVisible = 296;
    public static final @AttrRes int closeItemLayout = 297;
    public static final @AttrRes int collapseContentDescription = 298;
    public static final @AttrRes int collapseIcon = 299;
    public static final @AttrRes int collapsedTitleGravity = 300;
    public static final @AttrRes int collapsedTitleTextAppearance = 301;
    /**
     * R2.attr.color is an int field holding 302. R2.color is the nested class of color ids.
     * Because the names are qualified, the two do not clash.
     */
    public static final @AttrRes int color = 302;
    /**
     * The color-named theme attributes hold 303 to 323, from colorAccent to
     * colorSwitchThumbNormal.
     */
    public static final @AttrRes int colorAccent = 303;
    public static final @AttrRes int colorBackgroundFloating = 304;
    public static final @AttrRes int colorButtonNormal = 305;
    public static final @AttrRes int colorControlActivated = 306;
    public static final @AttrRes int colorControlHighlight = 307;
    public static final @AttrRes int colorControlNormal = 308;
    public static final @AttrRes int colorError = 309;
    public static final @AttrRes int colorOnBackground = 310;
    public static final @AttrRes int colorOnError = 311;
    public static final @AttrRes int colorOnPrimary = 312;
    public static final @AttrRes int colorOnPrimarySurface = 313;
    public static final @AttrRes int colorOnSecondary = 314;
    public static final @AttrRes int colorOnSurface = 315;
    public static final @AttrRes int colorPrimary = 316;
    public static final @AttrRes int colorPrimaryDark = 317;
    public static final @AttrRes int colorPrimarySurface = 318;
    public static final @AttrRes int colorPrimaryVariant = 319;
    public static final @AttrRes int colorSecondary = 320;
    public static final @AttrRes int colorSecondaryVariant = 321;
    public static final @AttrRes int colorSurface = 322;
    public static final @AttrRes int colorSwitchThumbNormal = 323;
    public static final @AttrRes int commitIcon = 324;
    public static final @AttrRes int constraintSet = 325;
    public static final @AttrRes int constraint_referenced_ids = 326;
    /**
     * content and the content-prefixed attributes hold 327 to 340.
     */
    public static final @AttrRes int content = 327;
    public static final @AttrRes int contentDescription = 328;
    public static final @AttrRes int contentInsetEnd = 329;
    public static final @AttrRes int contentInsetEndWithActions = 330;
    public static final @AttrRes int contentInsetLeft = 331;
    public static final @AttrRes int contentInsetRight = 332;
    public static final @AttrRes int contentInsetStart = 333;
    public static final @AttrRes int contentInsetStartWithNavigation = 334;
    public static final @AttrRes int contentPadding = 335;
    public static final @AttrRes int contentPaddingBottom = 336;
    public static final @AttrRes int contentPaddingLeft = 337;
    public static final @AttrRes int contentPaddingRight = 338;
    public static final @AttrRes int contentPaddingTop = 339;
    public static final @AttrRes int contentScrim = 340;
    public static final @AttrRes int controlBackground = 341;
    public static final @AttrRes int coordinatorLayoutStyle = 342;
    /**
     * The corner attributes hold 343 to 353. There are five cornerFamily entries and five
     * cornerSize entries, plus cornerRadius.
     */
    public static final @AttrRes int cornerFamily = 343;
    public static final @AttrRes int cornerFamilyBottomLeft = 344;
    public static final @AttrRes int cornerFamilyBottomRight = 345;
    public static final @AttrRes int cornerFamilyTopLeft = 346;
    public static final @AttrRes int cornerFamilyTopRight = 347;
    public static final @AttrRes int cornerRadius = 348;
    public static final @AttrRes int cornerSize = 349;
    public static final @AttrRes int cornerSizeBottomLeft = 350;
    public static final @AttrRes int cornerSizeBottomRight = 351;
    public static final @AttrRes int cornerSizeTopLeft = 352;
    public static final @AttrRes int cornerSizeTopRight = 353;
    /**
     * The six counter attributes hold 354 to 359. In the styleable class the
     * TextInputLayout_counter entries hold 11015 to 11020.
     */
    public static final @AttrRes int counterEnabled = 354;
    public static final @AttrRes int counterMaxLength = 355;
    public static final @AttrRes int counterOverflowTextAppearance = 356;
    public static final @AttrRes int counterOverflowTextColor = 357;
    public static final @AttrRes int counterTextAppearance = 358;
    public static final @AttrRes int counterTextColor = 359;
    /**
     * The cpb_ attributes hold 360 to 368, in the same name order as the CircularProgressBar
     * styleable entries (10129 to 10137).
     */
    public static final @AttrRes int cpbStyle = 360;
    public static final @AttrRes int cpb_cap_round = 361;
    public static final @AttrRes int cpb_color = 362;
    public static final @AttrRes int cpb_colors = 363;
    public static final @AttrRes int cpb_max_sweep_angle = 364;
    public static final @AttrRes int cpb_min_sweep_angle = 365;
    public static final @AttrRes int cpb_rotation_speed = 366;
    public static final @AttrRes int cpb_stroke_width = 367;
    public static final @AttrRes int cpb_sweep_speed = 368;
    /**
     * The seventeen cpd_ attributes hold 369 to 385, in the same name order as the first seventeen
     * CircularProgressDrawable styleable entries.
     */
    public static final @AttrRes int cpd_inAnimDuration = 369;
    public static final @AttrRes int cpd_inStepColors = 370;
    public static final @AttrRes int cpd_inStepPercent = 371;
    public static final @AttrRes int cpd_initialAngle = 372;
    public static final @AttrRes int cpd_keepDuration = 373;
    public static final @AttrRes int cpd_maxSweepAngle = 374;
    public static final @AttrRes int cpd_minSweepAngle = 375;
    public static final @AttrRes int cpd_outAnimDuration = 376;
    public static final @AttrRes int cpd_padding = 377;
    public static final @AttrRes int cpd_reverse = 378;
    public static final @AttrRes int cpd_rotateDuration = 379;
    public static final @AttrRes int cpd_strokeColor = 380;
    public static final @AttrRes int cpd_strokeColors = 381;
    public static final @AttrRes int cpd_strokeSecondaryColor = 382;
    public static final @AttrRes int cpd_strokeSize = 383;
    public static final @AttrRes int cpd_transformDuration = 384;
    public static final @AttrRes int cpd_transformInterpolator = 385;
    public static final @AttrRes int customNavigationLayout = 386;
    /**
     * The four day-style attributes hold 387 to 390. The styleable MaterialCalendar_day entries
     * hold 0x2951 to 0x2954.
     */
    public static final @AttrRes int dayInvalidStyle = 387;
    public static final @AttrRes int daySelectedStyle = 388;
    public static final @AttrRes int dayStyle = 389;
    public static final @AttrRes int dayTodayStyle = 390;
    public static final @AttrRes int defaultQueryHint = 391;
    public static final @AttrRes int default_view = 392;
    public static final @AttrRes int dialogCornerRadius = 393;
    public static final @AttrRes int dialogPreferredPadding = 394;
    public static final @AttrRes int dialogTheme = 395;
    public static final @AttrRes int disableDelete = 396;
    public static final @AttrRes int displayOptions = 397;
    public static final @AttrRes int divider = 398;
    public static final @AttrRes int dividerHorizontal = 399;
    public static final @AttrRes int dividerPadding = 400;
    public static final @AttrRes int dividerVertical = 401;
    /**
     * The drawable-named compat attributes and drawable tints hold 402 to 410.
     */
    public static final @AttrRes int drawableBottomCompat = 402;
    public static final @AttrRes int drawableEndCompat = 403;
    public static final @AttrRes int drawableLeftCompat = 404;
    public static final @AttrRes int drawableRightCompat = 405;
    public static final @AttrRes int drawableSize = 406;
    public static final @AttrRes int drawableStartCompat = 407;
    public static final @AttrRes int drawableTint = 408;
    public static final @AttrRes int drawableTintMode = 409;
    public static final @AttrRes int drawableTopCompat = 410;
    public static final @AttrRes int drawerArrowStyle = 411;
    public static final @AttrRes int dropDownListViewStyle = 412;
    public static final @AttrRes int dropdownListPreferredItemHeight = 413;
    public static final @AttrRes int editTextBackground = 414;
    public static final @AttrRes int editTextColor = 415;
    public static final @AttrRes int editTextStyle = 416;
    public static final @AttrRes int elevation = 417;
    public static final @AttrRes int elevationOverlayColor = 418;
    public static final @AttrRes int elevationOverlayEnabled = 419;
    public static final @AttrRes int emptyVisibility = 420;
    /**
     * The six endIcon attributes hold 421 to 426. The styleable TextInputLayout_endIcon entries
     * hold 11021 to 11026.
     */
    public static final @AttrRes int endIconCheckable = 421;
    public static final @AttrRes int endIconContentDescription = 422;
    public static final @AttrRes int endIconDrawable = 423;
    public static final @AttrRes int endIconMode = 424;
    public static final @AttrRes int endIconTint = 425;
    public static final @AttrRes int endIconTintMode = 426;
    public static final @AttrRes int enforceMaterialTheme = 427;
    public static final @AttrRes int enforceTextAppearance = 428;
    public static final @AttrRes int ensureMinTouchTargetSize = 429;
    /**
     * The six error attributes hold 430 to 435.
     */
    public static final @AttrRes int errorEnabled = 430;
    public static final @AttrRes int errorIconDrawable = 431;
    public static final @AttrRes int errorIconTint = 432;
    public static final @AttrRes int errorIconTintMode = 433;
    public static final @AttrRes int errorTextAppearance = 434;
    public static final @AttrRes int errorTextColor = 435;
    public static final @AttrRes int expandActivityOverflowButtonDrawable = 436;
    public static final @AttrRes int expanded = 437;
    /**
     * The seven expandedTitle attributes hold 438 to 444.
     */
    public static final @AttrRes int expandedTitleGravity = 438;
    public static final @AttrRes int expandedTitleMargin = 439;
    public static final @AttrRes int expandedTitleMarginBottom = 440;
    public static final @AttrRes int expandedTitleMarginEnd = 441;
    public static final @AttrRes int expandedTitleMarginStart = 442;
    public static final @AttrRes int expandedTitleMarginTop = 443;
    public static final @AttrRes int expandedTitleTextAppearance = 444;
    public static final @AttrRes int extendMotionSpec = 445;
    public static final @AttrRes int extendedFloatingActionButtonStyle = 446;
    /**
     * The fab attributes hold 447 to 453. BottomAppBar_fabAlignmentMode in the styleable class is
     * 10034, while this one is 447.
     */
    public static final @AttrRes int fabAlignmentMode = 447;
    public static final @AttrRes int fabAnimationMode = 448;
    public static final @AttrRes int fabCradleMargin = 449;
    public static final @AttrRes int fabCradleRoundedCornerRadius = 450;
    public static final @AttrRes int fabCradleVerticalOffset = 451;
    public static final @AttrRes int fabCustomSize = 452;
    public static final @AttrRes int fabSize = 453;
    /**
     * The five fastScroll attributes hold 454 to 458. The styleable RecyclerView_fastScroll
     * entries hold 0x29f5 to 0x29f9.
     */
    public static final @AttrRes int fastScrollEnabled = 454;
    public static final @AttrRes int fastScrollHorizontalThumbDrawable = 455;
    public static final @AttrRes int fastScrollHorizontalTrackDrawable = 456;
    public static final @AttrRes int fastScrollVerticalThumbDrawable = 457;
    public static final @AttrRes int fastScrollVerticalTrackDrawable = 458;
    public static final @AttrRes int fillMode = 459;
    public static final @AttrRes int firstBaselineToTopHeight = 460;
    public static final @AttrRes int flash = 461;
    public static final @AttrRes int floatingActionButtonStyle = 462;
    /**
     * The font attributes, from font to fontWeight, hold 463 to 473.
     */
    public static final @AttrRes int font = 463;
    public static final @AttrRes int fontFamily = 464;
    public static final @AttrRes int fontProviderAuthority = 465;
    public static final @AttrRes int fontProviderCerts = 466;
    public static final @AttrRes int fontProviderFetchStrategy = 467;
    public static final @AttrRes int fontProviderFetchTimeout = 468;
    public static final @AttrRes int fontProviderPackage = 469;
    public static final @AttrRes int fontProviderQuery = 470;
    public static final @AttrRes int fontStyle = 471;
    public static final @AttrRes int fontVariationSettings = 472;
    public static final @AttrRes int fontWeight = 473;
    public static final @AttrRes int foregroundInsidePadding = 474;
    public static final @AttrRes int freezesAnimation = 475;
    public static final @AttrRes int gapBetweenBars = 476;
    public static final @AttrRes int gifSource = 477;
    public static final @AttrRes int goIcon = 478;
    public static final @AttrRes int headerLayout = 479;
    public static final @AttrRes int height = 480;
    /**
     * The four helperText attributes hold 481 to 484, and the four hint attributes after them hold
     * 488 to 491.
     */
    public static final @AttrRes int helperText = 481;
    public static final @AttrRes int helperTextEnabled = 482;
    public static final @AttrRes int helperTextTextAppearance = 483;
    public static final @AttrRes int helperTextTextColor = 484;
    public static final @AttrRes int hideMotionSpec = 485;
    public static final @AttrRes int hideOnContentScroll = 486;
    public static final @AttrRes int hideOnScroll = 487;
    public static final @AttrRes int hintAnimationEnabled = 488;
    public static final @AttrRes int hintEnabled = 489;
    public static final @AttrRes int hintTextAppearance = 490;
    public static final @AttrRes int hintTextColor = 491;
    /**
     * The hl_ attributes take thirty-four values, 492 to 525.
     */
    public static final @AttrRes int hl_bottomShow = 492;
    public static final @AttrRes int hl_cornerRadius = 493;
    public static final @AttrRes int hl_cornerRadius_leftBottom = 494;
    public static final @AttrRes int hl_cornerRadius_leftTop = 495;
    public static final @AttrRes int hl_cornerRadius_rightBottom = 496;
    public static final @AttrRes int hl_cornerRadius_rightTop = 497;
    public static final @AttrRes int hl_cornerRadius_rigthTop = 498;
    public static final @AttrRes int hl_dx = 499;
    public static final @AttrRes int hl_dy = 500;
    public static final @AttrRes int hl_isShowShadow = 501;
    public static final @AttrRes int hl_isSym = 502;
    public static final @AttrRes int hl_layoutBackground = 503;
    public static final @AttrRes int hl_layoutBackground_clickFalse = 504;
    public static final @AttrRes int hl_layoutBackground_true = 505;
    public static final @AttrRes int hl_leftShow = 506;
    public static final @AttrRes int hl_rightShow = 507;
    public static final @AttrRes int hl_selectorMode = 508;
    public static final @AttrRes int hl_shadowBackColor = 509;
    public static final @AttrRes int hl_shadowBackColorClicked = 510;
    public static final @AttrRes int hl_shadowColor = 511;
    public static final @AttrRes int hl_shadowHidden = 512;
    public static final @AttrRes int hl_shadowHiddenBottom = 513;
    public static final @AttrRes int hl_shadowHiddenLeft = 514;
    public static final @AttrRes int hl_shadowHiddenRight = 515;
    public static final @AttrRes int hl_shadowHiddenTop = 516;
    public static final @AttrRes int hl_shadowLimit = 517;
    public static final @AttrRes int hl_shadowOffsetX = 518;
    public static final @AttrRes int hl_shadowOffsetY = 519;
    public static final @AttrRes int hl_shadowSymmetry = 520;
    public static final @AttrRes int hl_shapeMode = 521;
    public static final @AttrRes int hl_strokeColor = 522;
    public static final @AttrRes int hl_strokeColor_true = 523;
    public static final @AttrRes int hl_strokeWith = 524;
    public static final @AttrRes int hl_topShow = 525;
    public static final @AttrRes int homeAsUpIndicator = 526;
    public static final @AttrRes int homeLayout = 527;
    public static final @AttrRes int horizontalGap = 528;
    public static final @AttrRes int hoveredFocusedTranslationZ = 529;
    public static final @AttrRes int icon = 530;
    public static final @AttrRes int iconEndPadding = 531;
    public static final @AttrRes int iconGravity = 532;
    public static final @AttrRes int iconPadding = 533;
    public static final @AttrRes int iconSize = 534;
    public static final @AttrRes int iconStartPadding = 535;
    public static final @AttrRes int iconTint = 536;
    public static final @AttrRes int iconTintMode = 537;
    public static final @AttrRes int iconifiedByDefault = 538;
    public static final @AttrRes int imageButtonStyle = 539;
    public static final @AttrRes int imageSpanAlignment = 540;
    public static final @AttrRes int implementationMode = 541;
    public static final @AttrRes int indeterminateProgressStyle = 542;
    public static final @AttrRes int indicatorColor = 543;
    public static final @AttrRes int indicatorName = 544;
    public static final @AttrRes int initialActivityCount = 545;
    public static final @AttrRes int insetForeground = 546;
    public static final @AttrRes int invalidChipBackground = 547;
    public static final @AttrRes int isLightTheme = 548;
    public static final @AttrRes int isMaterialTheme = 549;
    public static final @AttrRes int isOpaque = 550;
    /**
     * The isb_ attributes take thirty-eight values, 551 to 588. The styleable IndicatorSeekBar
     * group has thirty-two, because isb_clear_default_padding and the five isb_indicator_ names
     * appear only here. Positions in the two lists therefore do not line up.
     */
    public static final @AttrRes int isb_clear_default_padding = 551;
    public static final @AttrRes int isb_indicator_color = 552;
    public static final @AttrRes int isb_indicator_content_layout = 553;
    public static final @AttrRes int isb_indicator_text_color = 554;
    public static final @AttrRes int isb_indicator_text_size = 555;
    public static final @AttrRes int isb_indicator_top_content_layout = 556;
    /**
     * isb_max holds 557, the first isb_ name that also appears in the IndicatorSeekBar styleable
     * group, where it is 0x2901.
     */
    public static final @AttrRes int isb_max = 557;
    public static final @AttrRes int isb_min = 558;
    public static final @AttrRes int isb_only_thumb_draggable = 559;
    public static final @AttrRes int isb_progress = 560;
    public static final @AttrRes int isb_progress_value_float = 561;
    public static final @AttrRes int isb_r2l = 562;
    public static final @AttrRes int isb_seek_smoothly = 563;
    public static final @AttrRes int isb_show_indicator = 564;
    public static final @AttrRes int isb_show_thumb_text = 565;
    public static final @AttrRes int isb_show_tick_marks_type = 566;
    public static final @AttrRes int isb_show_tick_texts = 567;
    public static final @AttrRes int isb_thumb_adjust_auto = 568;
    public static final @AttrRes int isb_thumb_color = 569;
    public static final @AttrRes int isb_thumb_drawable = 570;
    public static final @AttrRes int isb_thumb_size = 571;
    public static final @AttrRes int isb_thumb_text_color = 572;
    public static final @AttrRes int isb_tick_marks_color = 573;
    public static final @AttrRes int isb_tick_marks_drawable = 574;
    public static final @AttrRes int isb_tick_marks_ends_hide = 575;
    public static final @AttrRes int isb_tick_marks_size = 576;
    public static final @AttrRes int isb_tick_marks_swept_hide = 577;
    public static final @AttrRes int isb_tick_texts_array = 578;
    public static final @AttrRes int isb_tick_texts_color = 579;
    public static final @AttrRes int isb_tick_texts_size = 580;
    public static final @AttrRes int isb_tick_texts_typeface = 581;
    public static final @AttrRes int isb_ticks_count = 582;
    public static final @AttrRes int isb_track_background_color = 583;
    public static final @AttrRes int isb_track_background_size = 584;
    public static final @AttrRes int isb_track_progress_color = 585;
    public static final @AttrRes int isb_track_progress_size = 586;
    public static final @AttrRes int isb_track_rounded_corners = 587;
    public static final @AttrRes int isb_user_seekable = 588;
    /**
     * The item attributes hold 589 to 612, from itemBackground to itemTextColor.
     */
    public static final @AttrRes int itemBackground = 589;
    public static final @AttrRes int itemFillColor = 590;
    public static final @AttrRes int itemHorizontalPadding = 591;
    public static final @AttrRes int itemHorizontalTranslationEnabled = 592;
    public static final @AttrRes int itemIconPadding = 593;
    public static final @AttrRes int itemIconSize = 594;
    public static final @AttrRes int itemIconTint = 595;
    public static final @AttrRes int itemMaxLines = 596;
    public static final @AttrRes int itemPadding = 597;
    public static final @AttrRes int itemRippleColor = 598;
    public static final @AttrRes int itemShapeAppearance = 599;
    public static final @AttrRes int itemShapeAppearanceOverlay = 600;
    public static final @AttrRes int itemShapeFillColor = 601;
    public static final @AttrRes int itemShapeInsetBottom = 602;
    public static final @AttrRes int itemShapeInsetEnd = 603;
    public static final @AttrRes int itemShapeInsetStart = 604;
    public static final @AttrRes int itemShapeInsetTop = 605;
    public static final @AttrRes int itemSpacing = 606;
    public static final @AttrRes int itemStrokeColor = 607;
    public static final @AttrRes int itemStrokeWidth = 608;
    public static final @AttrRes int itemTextAppearance = 609;
    public static final @AttrRes int itemTextAppearanceActive = 610;
    public static final @AttrRes int itemTextAppearanceInactive = 611;
    public static final @AttrRes int itemTextColor = 612;
    public static final @AttrRes int keylines = 613;
    public static final @AttrRes int labelVisibilityMode = 614;
    public static final @AttrRes int lastBaselineToBottomHeight = 615;
    /**
     * R2.attr.layout is an int field holding 616, unrelated to the nested class R2.layout of
     * layout ids.
     */
    public static final @AttrRes int layout = 616;
    public static final @AttrRes int layoutManager = 617;
    /**
     * The layout_ attributes hold 618 to 637, and layout_constraintGuide_end at 637 is the highest
     * attr value.
     */
    public static final @AttrRes int layout_anchor = 618;
    public static final @AttrRes int layout_anchorGravity = 619;
    public static final @AttrRes int layout_behavior = 620;
    public static final @AttrRes int layout_collapseMode = 621;
    public static final @AttrRes int layout_collapseParallaxMultiplier = 622;
    public static final @AttrRes int layout_constrainedHeight = 623;
    public static final @AttrRes int layout_constrainedWidth = 624;
    public static final @AttrRes int layout_constraintBaseline_creator = 625;
    public static final @AttrRes int layout_constraintBaseline_toBaselineOf = 626;
    public static final @AttrRes int layout_constraintBottom_creator = 627;
    public static final @AttrRes int layout_constraintBottom_toBottomOf = 628;
    public static final @AttrRes int layout_constraintBottom_toTopOf = 629;
    public static final @AttrRes int layout_constraintCircle = 630;
    public static final @AttrRes int layout_constraintCircleAngle = 631;
    public static final @AttrRes int layout_constraintCircleRadius = 632;
    public static final @AttrRes int layout_constraintDimensionRatio = 633;
    public static final @AttrRes int layout_constraintEnd_toEndOf = 634;
    public static final @AttrRes int layout_constraintEnd_toStartOf = 635;
    public static final @AttrRes int layout_constraintGuide_begin = 636;
    public static final @AttrRes int layout_constraintGuide_end = 637;
    }
}
