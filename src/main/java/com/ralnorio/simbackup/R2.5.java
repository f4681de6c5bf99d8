package com.ralnorio.simbackup;

import androidx.annotation.StyleRes;

/**
 * Holds only int constants; nothing here is computed at run time. Every field is a static final
 * int with a literal value, so javac copies the number into each class that reads it. Changing a
 * value here does not reach already compiled callers until they are rebuilt too.
 */
public final class R2 {
  public static final class style {
    /**
     * Values run in ascending order from 9296 to 9548, in step with the alphabetical order of the
     * names. No two constants share a value. A switch using two of them as case labels would fail
     * to compile if they ever did.
     */
    @StyleRes public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 9296;

    @StyleRes public static final int SetupStyle = 9297;

    @StyleRes public static final int ShapeAppearance_MaterialComponents = 9298;

    @StyleRes public static final int ShapeAppearance_MaterialComponents_LargeComponent = 9299;

    @StyleRes public static final int ShapeAppearance_MaterialComponents_MediumComponent = 9300;

    @StyleRes public static final int ShapeAppearance_MaterialComponents_SmallComponent = 9301;

    @StyleRes public static final int ShapeAppearance_MaterialComponents_Test = 9302;

    /**
     * ShapeAppearanceOverlay sorts after every ShapeAppearance_ name, at 9303 after 9302. The
     * ordering is by the full name, not by the shared prefix.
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

    @StyleRes public static final int SmartRefreshStyle = 9318;

    @StyleRes public static final int SplashAppTheme = 9319;

    @StyleRes public static final int TabLayoutStyle = 9320;

    @StyleRes public static final int TabLayoutTextSize = 9321;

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
     * TextAppearance is 9333 and TextAppearance_AppCompat is 9334. Style names that are prefixes
     * of one another still get separate values, so one cannot stand in for the other.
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

    @StyleRes public static final int TextAppearance_Compat_Notification = 9382;

    @StyleRes public static final int TextAppearance_Compat_Notification_Info = 9383;

    @StyleRes public static final int TextAppearance_Compat_Notification_Line2 = 9384;

    @StyleRes public static final int TextAppearance_Compat_Notification_Time = 9385;

    @StyleRes public static final int TextAppearance_Compat_Notification_Title = 9386;

    @StyleRes public static final int TextAppearance_Date_Range_Title = 9387;

    @StyleRes public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 9388;

    @StyleRes public static final int TextAppearance_Design_Counter = 9389;

    @StyleRes public static final int TextAppearance_Design_Counter_Overflow = 9390;

    @StyleRes public static final int TextAppearance_Design_Error = 9391;

    @StyleRes public static final int TextAppearance_Design_HelperText = 9392;

    @StyleRes public static final int TextAppearance_Design_Hint = 9393;

    @StyleRes public static final int TextAppearance_Design_Snackbar_Message = 9394;

    @StyleRes public static final int TextAppearance_Design_Tab = 9395;

    @StyleRes public static final int TextAppearance_EditEvent = 9396;

    @StyleRes public static final int TextAppearance_EditEvent_Button = 9397;

    @StyleRes public static final int TextAppearance_EditEvent_Label = 9398;

    @StyleRes public static final int TextAppearance_EditEvent_LabelSmall = 9399;

    @StyleRes public static final int TextAppearance_EditEvent_Small = 9400;

    @StyleRes public static final int TextAppearance_EditEvent_Spinner = 9401;

    @StyleRes public static final int TextAppearance_EditEvent_SpinnerButton = 9402;

    @StyleRes public static final int TextAppearance_EditEvent_Value = 9403;

    @StyleRes public static final int TextAppearance_EditEvent_homeTime = 9404;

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
     * Theme_ names start at 9427, right after the TextAppearance_ block ends at 9426. Within each
     * block the values are consecutive up to Theme_MaterialComponents_Dialog.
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

    @StyleRes public static final int Theme_Design = 9449;

    @StyleRes public static final int Theme_Design_BottomSheetDialog = 9450;

    @StyleRes public static final int Theme_Design_Light = 9451;

    @StyleRes public static final int Theme_Design_Light_BottomSheetDialog = 9452;

    @StyleRes public static final int Theme_Design_Light_NoActionBar = 9453;

    @StyleRes public static final int Theme_Design_NoActionBar = 9454;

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

    /**
     * Adjacency does not mean consecutive values. This is 9475, but the next constant below is
     * 9483, not 9476. Code must not derive one style id from another by adding an offset.
     */
    @StyleRes public static final int Theme_MaterialComponents_Dialog = 9475;

    /**
     * The jump from 9483 here to 9504 for ThemeOverlay_AppCompat is another break in the sequence.
     * Any range check such as "between ThemeOverlay_AppCompat and the last ThemeOverlay" would
     * take in values that none of these constants hold.
     */
    @StyleRes public static final int Theme_MaterialComponents_DialogWhenLarge = 9483;

    /**
     * ThemeOverlay_ names run consecutively from 9504 to 9548 with no further breaks, in the same
     * name order as above.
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

    @StyleRes public static final int ThemeOverlay_Design_TextInputEditText = 9513;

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
     * The field name here is split from its type onto the next line only because of its length. It
     * is one constant like the others, 9538.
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

    @StyleRes public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 9547;

    /**
     * ThemeOverlay_MaterialComponents_Toolbar_Surface is the highest value in this class at 9548.
     * It sits directly after Toolbar_Primary at 9547.
     */
    @StyleRes public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 9548;
  }
}
