package com.ralnorio.simbackup;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;

/**
 * Every field here is a static final int set to a literal, so each is a compile-time constant.
 * Java inlines such constants into the classes that read them. Changing a value therefore takes
 * effect only after every reader is recompiled. Being constants, they can also be used in
 * annotation arguments and switch case labels.
 */
public final class R2 {
  /**
   * Color ids run from 1199 to 1271 with no gaps: 73 names over 72 steps. Names are numbered in
   * ordinal string order, so adding or renaming one shifts every id after it. Code should refer to
   * these ids by name, not by number.
   */
  public static final class color {
    /**
     * Uppercase letters sort before '_' and lowercase in ordinal order ('T' is 84, '_' is 95, 'a'
     * is 97). That is why this name takes the first id, ahead of the underscore-prefixed names.
     */
    @ColorRes
    public static final int TRANSPARENT = 1199;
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
    /**
     * "am" sorts before "an", so this name follows ampm_text_color at 1248 and takes 1249.
     */
    @ColorRes
    public static final int androidx_core_ripple_material_light = 1249;
    @ColorRes
    public static final int androidx_core_secondary_text_default_material_light = 1250;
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
    /**
     * A name that is a prefix of another sorts first. So black is 1263, and blackAlpha10 and
     * blackAlpha30 follow at 1264 and 1265.
     */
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
   * Dimen ids run from 4975 to 5293 with no gaps: 319 names over 318 steps. This range does not
   * overlap the color range of 1199 to 1271, so no id in this file stands for both a color and a
   * dimen.
   */
  public static final class dimen {
    /**
     * The sequence opens partway through the numbered names. Anything that assumes y-numbers map
     * to ids arithmetically must go through this list instead.
     */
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
     * Ordering is by string, not by number. "y72" sorts after "y719" and before "y720" because
     * '\0' ends the shorter name before a third digit is compared. So y72 takes 4981, between y719
     * at 4980 and y720 at 4982.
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
    /**
     * Under the same string order, y8 lands between y799 at 5068 and y80 at 5070. The ids of y8
     * and y80 therefore differ by 1, not by any amount tied to 8 and 80.
     */
    @DimenRes
    public static final int y8 = 5069;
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
    /**
     * y9 is 5180, placed after y899 at 5179. So the single-digit names are spread across the
     * range, not grouped at its start.
     */
    @DimenRes
    public static final int y9 = 5180;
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
    /**
     * y99 at 5280 sits between y989 and y990, again by string order. Neighbouring ids do not imply
     * neighbouring numbers in the names.
     */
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
    @DimenRes
    public static final int y999 = 5290;
    /**
     * Letters sort after digits, so year_label_height follows y999 at 5290 and takes 5291.
     */
    @DimenRes
    public static final int year_label_height = 5291;
    @DimenRes
    public static final int year_label_text_size = 5292;
    /**
     * 'm' sorts after 'e', so this name comes after the year_label entries and takes the last id,
     * 5293. A new dimen name sorting after it would take 5294, and the color range would be
     * unaffected.
     */
    @DimenRes
    public static final int yms_dimens_50_0_px = 5293;
  }
}
