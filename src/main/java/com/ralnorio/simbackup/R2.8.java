package com.ralnorio.simbackup;
import androidx.annotation.AttrRes;

/**
 * Every field below is a static final int with a constant initializer, so Java inlines its value
 * into each class that reads it. A class compiled against an old value keeps that value until it
 * is recompiled. The same rule makes each field usable as a switch case label or an annotation
 * argument, where a non-constant int is rejected.
 */
public final class R2 {
  public static final class attr {
    /**
     * Splitting the annotation and the type over two lines has no effect; this declaration behaves
     * like every other one in the block. At 292 it is the lowest value here. Each later entry is
     * exactly one higher, in ASCII order of the names.
     */
    public static final @AttrRes
    int closeIconEndPadding = 292;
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
     * A name that is a prefix of others sorts before them, so color (302) comes ahead of
     * colorAccent (303). The one-per-entry sequence is not broken.
     */
    public static final @AttrRes int color = 302;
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
    /**
     * Uppercase letters sort before the underscore in ASCII, so constraintSet (325) precedes
     * constraint_referenced_ids (326). Alphabetizing this block without regard to case would move
     * entries relative to their values.
     */
    public static final @AttrRes int constraint_referenced_ids = 326;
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
    public static final @AttrRes int counterEnabled = 354;
    public static final @AttrRes int counterMaxLength = 355;
    public static final @AttrRes int counterOverflowTextAppearance = 356;
    public static final @AttrRes int counterOverflowTextColor = 357;
    public static final @AttrRes int counterTextAppearance = 358;
    public static final @AttrRes int counterTextColor = 359;
    /**
     * The same ASCII rule puts cpbStyle (360) ahead of the cpb_ entries. The cpb_ run ends at 368,
     * and the cpd_ run takes 369 through 384.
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
    public static final @AttrRes int dayInvalidStyle = 387;
    public static final @AttrRes int daySelectedStyle = 388;
    public static final @AttrRes int dayStyle = 389;
    public static final @AttrRes int dayTodayStyle = 390;
    public static final @AttrRes int defaultQueryHint = 391;
    /**
     * Listed after defaultQueryHint (391) because Q sorts before the underscore, so default_view
     * gets 392.
     */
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
    public static final @AttrRes int endIconCheckable = 421;
    public static final @AttrRes int endIconContentDescription = 422;
    public static final @AttrRes int endIconDrawable = 423;
    public static final @AttrRes int endIconMode = 424;
    public static final @AttrRes int endIconTint = 425;
    public static final @AttrRes int endIconTintMode = 426;
    public static final @AttrRes int enforceMaterialTheme = 427;
    public static final @AttrRes int enforceTextAppearance = 428;
    public static final @AttrRes int ensureMinTouchTargetSize = 429;
    public static final @AttrRes int errorEnabled = 430;
    public static final @AttrRes int errorIconDrawable = 431;
    public static final @AttrRes int errorIconTint = 432;
    public static final @AttrRes int errorIconTintMode = 433;
    public static final @AttrRes int errorTextAppearance = 434;
    public static final @AttrRes int errorTextColor = 435;
    public static final @AttrRes int expandActivityOverflowButtonDrawable = 436;
    public static final @AttrRes int expanded = 437;
    public static final @AttrRes int expandedTitleGravity = 438;
    public static final @AttrRes int expandedTitleMargin = 439;
    public static final @AttrRes int expandedTitleMarginBottom = 440;
    public static final @AttrRes int expandedTitleMarginEnd = 441;
    public static final @AttrRes int expandedTitleMarginStart = 442;
    public static final @AttrRes int expandedTitleMarginTop = 443;
    public static final @AttrRes int expandedTitleTextAppearance = 444;
    public static final @AttrRes int extendMotionSpec = 445;
    public static final @AttrRes int extendedFloatingActionButtonStyle = 446;
    public static final @AttrRes int fabAlignmentMode = 447;
    public static final @AttrRes int fabAnimationMode = 448;
    public static final @AttrRes int fabCradleMargin = 449;
    public static final @AttrRes int fabCradleRoundedCornerRadius = 450;
    public static final @AttrRes int fabCradleVerticalOffset = 451;
    public static final @AttrRes int fabCustomSize = 452;
    public static final @AttrRes int fabSize = 453;
    public static final @AttrRes int fastScrollEnabled = 454;
    public static final @AttrRes int fastScrollHorizontalThumbDrawable = 455;
    public static final @AttrRes int fastScrollHorizontalTrackDrawable = 456;
    public static final @AttrRes int fastScrollVerticalThumbDrawable = 457;
    public static final @AttrRes int fastScrollVerticalTrackDrawable = 458;
    public static final @AttrRes int fillMode = 459;
    public static final @AttrRes int firstBaselineToTopHeight = 460;
    public static final @AttrRes int flash = 461;
    public static final @AttrRes int floatingActionButtonStyle = 462;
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
    public static final @AttrRes int hl_bottomShow = 492;
    public static final @AttrRes int hl_cornerRadius = 493;
    public static final @AttrRes int hl_cornerRadius_leftBottom = 494;
    public static final @AttrRes int hl_cornerRadius_leftTop = 495;
    public static final @AttrRes int hl_cornerRadius_rightBottom = 496;
    public static final @AttrRes int hl_cornerRadius_rightTop = 497;
    /**
     * This id (498) is separate from hl_cornerRadius_rightTop (497). A reference resolves only to
     * the exact spelling it names, and the two constants never stand in for each other.
     */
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
     * isb_clear_default_padding (551) follows isOpaque (550) because lowercase b sorts after the
     * uppercase letters in isLightTheme, isMaterialTheme and isOpaque. The isb_ run then covers
     * 551 through 588, which is 38 constants.
     */
    public static final @AttrRes int isb_clear_default_padding = 551;
    public static final @AttrRes int isb_indicator_color = 552;
    public static final @AttrRes int isb_indicator_content_layout = 553;
    public static final @AttrRes int isb_indicator_text_color = 554;
    public static final @AttrRes int isb_indicator_text_size = 555;
    public static final @AttrRes int isb_indicator_top_content_layout = 556;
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
     * layout (616) is a prefix of the next two names, layoutManager (617) and layout_anchor (618).
     * It sorts first, then M before the underscore, so all three keep consecutive values.
     */
    public static final @AttrRes int layout = 616;
    public static final @AttrRes int layoutManager = 617;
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
    /**
     * Highest value in this block. 637 - 292 + 1 = 346, which is also the number of fields
     * declared. So no value is skipped or used twice here, and any two of these ids can appear as
     * separate case labels in one switch.
     */
    public static final @AttrRes int layout_constraintGuide_end = 637;
  }
}
