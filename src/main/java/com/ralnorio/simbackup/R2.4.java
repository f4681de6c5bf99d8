package com.ralnorio.simbackup;
import androidx.annotation.StyleRes;

/**
 * Holds style resource IDs as plain int constants. Every field is static final with a literal
 * value, so each one is a compile-time constant. That lets it appear where Java demands a
 * constant, such as annotation attributes and switch case labels. javac also copies these values
 * into every class that reads them, so a changed number here takes effect only after those classes
 * are recompiled as well. Each value must stay distinct from every other in this table, or two
 * styles would resolve to the same ID.
 */
public final class R2 {

    /**
     * The lower-case nested class name mirrors the resource type, so references read
     * R2.style.Name. Underscores in the field names stand where a style name uses dots.
     */
    public static final class style {

        public final static @StyleRes
        int Base_Theme_AppCompat_CompactMenu = 9045;
    @StyleRes
    public static final int Base_Theme_AppCompat_Dialog = 9046;
    /**
     * Declaration order and number order differ. Fields are listed in plain character order, where
     * 'W' sorts before '_'. The numbers follow an order where the separator sorts before any
     * letter. So DialogWhenLarge gets 9050, after Dialog_Alert (9047) through Dialog_MinWidth
     * (9049), although it is declared above them.
     */
    @StyleRes
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 9050;
    @StyleRes
    public static final int Base_Theme_AppCompat_Dialog_Alert = 9047;
    @StyleRes
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 9048;
    @StyleRes
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 9049;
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
    @StyleRes
    public static final int Base_Theme_NoActionBar = 9077;
    /**
     * Same ordering rule as above. ThemeOverlay fields are declared before Theme_ fields, because
     * 'O' sorts before '_'. They are numbered after them (9097 to 9099 against 9088 to 9096),
     * because the separator sorts before 'O'.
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
     * Base_V21_ThemeOverlay_AppCompat_Dialog is 9104, placed after the four Base_V21_Theme_
     * entries (9100 to 9103), by the separator-first numbering order.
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
     * Base_V7_ThemeOverlay_AppCompat_Dialog is 9118, after the Base_V7_Theme_ entries at 9114 to
     * 9117, even though it is declared first.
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
     * ButtonBar is declared ahead of the Button_ variants but numbered 9139, after Button_Small
     * (9138). The Button_ group (9134 to 9138) precedes it in number order.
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
    @StyleRes
    public static final int BottomDialog = 9192;
    @StyleRes
    public static final int CalendarTheme_WithActionBar = 9193;
    @StyleRes
    public static final int CalendarTheme_WithActionBarColor = 9194;
    @StyleRes
    public static final int CalendarTheme_WithEditEventActionBar = 9195;
    @StyleRes
    public static final int CalendarTheme_WithSearchActionBar = 9196;
    @StyleRes
    public static final int CardView = 9197;
    @StyleRes
    public static final int CardView_Dark = 9198;
    @StyleRes
    public static final int CardView_Light = 9199;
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
    @StyleRes
    public static final int CircularProgress = 9214;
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
    @StyleRes
    public static final int DarkDialogWithShadow = 9229;
    @StyleRes
    public static final int EasyPermissions = 9230;
    @StyleRes
    public static final int EasyPermissions_Transparent = 9231;
    @StyleRes
    public static final int EditEventCustomActionButtonImage = 9232;
    @StyleRes
    public static final int EditEventCustomActionButtonText = 9233;
    @StyleRes
    public static final int EditEventSeparator = 9234;
    @StyleRes
    public static final int EditEvent_Layout = 9235;
    @StyleRes
    public static final int EmptyTheme = 9236;
    @StyleRes
    public static final int EventActionBarStyle = 9237;
    @StyleRes
    public static final int GuideAppTheme = 9238;
    @StyleRes
    public static final int LightDialogWithShadow = 9239;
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
     * The three PictureTheme fields (9260 to 9262) are declared before the Picture_Theme fields
     * but numbered after them (9256 to 9259). The separator sorts before 'T' in number order, and
     * after it in declaration order.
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
    @StyleRes
    public static final int PopWindowLineStyle = 9277;
    @StyleRes
    public static final int PopWindowStyle = 9278;
    @StyleRes
    public static final int RecurrenceDayOfWeekStyle = 9279;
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
     * SearchView_MagIcon is 9294, above every Search_DropDown entry (9289 to 9293) listed after
     * it. "Search_" sorts before "SearchView" in number order.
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
     * This is the highest value in the table. A new field inserted by name order would shift the
     * numbers of everything after it. Any compiled class still holding an inlined older number
     * would then point at a different style.
     */
    @StyleRes
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 9295;


    }
}
