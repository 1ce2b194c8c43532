package com.fenlato.ksprefs;

public final class R {
  private R() {
  }

  public static final class anim {
    public static int fragment_fast_out_extra_slow_in = 0x7f010020;

    private anim() {
    }
  }

  public static final class attr {
    public static int alpha = 0x7f03002e;

    public static int font = 0x7f030219;

    public static int fontProviderAuthority = 0x7f03021b;

    public static int fontProviderCerts = 0x7f03021c;

    public static int fontProviderFetchStrategy = 0x7f03021d;

    public static int fontProviderFetchTimeout = 0x7f03021e;

    public static int fontProviderPackage = 0x7f03021f;

    public static int fontProviderQuery = 0x7f030220;

    public static int fontStyle = 0x7f030222;

    public static int fontVariationSettings = 0x7f030223;

    public static int fontWeight = 0x7f030224;

    public static int ttcIndex = 0x7f030581;

    private attr() {
    }
  }

  public static final class color {
    public static int notification_action_color_filter = 0x7f050320;

    public static int notification_icon_bg_color = 0x7f050321;

    public static int ripple_material_light = 0x7f05032e;

    public static int secondary_text_default_material_light = 0x7f050332;

    private color() {
    }
  }

  public static final class dimen {
    public static int compat_button_inset_horizontal_material = 0x7f060057;

    public static int compat_button_inset_vertical_material = 0x7f060058;

    public static int compat_button_padding_horizontal_material = 0x7f060059;

    public static int compat_button_padding_vertical_material = 0x7f06005a;

    public static int compat_control_corner_material = 0x7f06005b;

    public static int compat_notification_large_icon_max_height = 0x7f06005c;

    public static int compat_notification_large_icon_max_width = 0x7f06005d;

    public static int notification_action_icon_size = 0x7f060314;

    public static int notification_action_text_size = 0x7f060315;

    public static int notification_big_circle_margin = 0x7f060316;

    public static int notification_content_margin_start = 0x7f060317;

    public static int notification_large_icon_height = 0x7f060318;

    public static int notification_large_icon_width = 0x7f060319;

    public static int notification_main_column_padding_top = 0x7f06031a;

    public static int notification_media_narrow_margin = 0x7f06031b;

    public static int notification_right_icon_size = 0x7f06031c;

    public static int notification_right_side_padding_top = 0x7f06031d;

    public static int notification_small_icon_background_padding = 0x7f06031e;

    public static int notification_small_icon_size_as_large = 0x7f06031f;

    public static int notification_subtext_size = 0x7f060320;

    public static int notification_top_pad = 0x7f060321;

    public static int notification_top_pad_large_text = 0x7f060322;

    private dimen() {
    }
  }

  public static final class drawable {
    public static int notification_action_background = 0x7f07020f;

    public static int notification_bg = 0x7f070210;

    public static int notification_bg_low = 0x7f070211;

    public static int notification_bg_low_normal = 0x7f070212;

    public static int notification_bg_low_pressed = 0x7f070213;

    public static int notification_bg_normal = 0x7f070214;

    public static int notification_bg_normal_pressed = 0x7f070215;

    public static int notification_icon_background = 0x7f070216;

    public static int notification_template_icon_bg = 0x7f070218;

    public static int notification_template_icon_low_bg = 0x7f070219;

    public static int notification_tile_bg = 0x7f07021a;

    public static int notify_panel_notification_icon_bg = 0x7f07021b;

    private drawable() {
    }
  }

  public static final class id {
    public static int accessibility_action_clickable_span = 0x7f08000f;

    public static int accessibility_custom_action_0 = 0x7f080010;

    public static int accessibility_custom_action_1 = 0x7f080011;

    public static int accessibility_custom_action_10 = 0x7f080012;

    public static int accessibility_custom_action_11 = 0x7f080013;

    public static int accessibility_custom_action_12 = 0x7f080014;

    public static int accessibility_custom_action_13 = 0x7f080015;

    public static int accessibility_custom_action_14 = 0x7f080016;

    public static int accessibility_custom_action_15 = 0x7f080017;

    public static int accessibility_custom_action_16 = 0x7f080018;

    public static int accessibility_custom_action_17 = 0x7f080019;

    public static int accessibility_custom_action_18 = 0x7f08001a;

    public static int accessibility_custom_action_19 = 0x7f08001b;

    public static int accessibility_custom_action_2 = 0x7f08001c;

    public static int accessibility_custom_action_20 = 0x7f08001d;

    public static int accessibility_custom_action_21 = 0x7f08001e;

    public static int accessibility_custom_action_22 = 0x7f08001f;

    public static int accessibility_custom_action_23 = 0x7f080020;

    public static int accessibility_custom_action_24 = 0x7f080021;

    public static int accessibility_custom_action_25 = 0x7f080022;

    public static int accessibility_custom_action_26 = 0x7f080023;

    public static int accessibility_custom_action_27 = 0x7f080024;

    public static int accessibility_custom_action_28 = 0x7f080025;

    public static int accessibility_custom_action_29 = 0x7f080026;

    public static int accessibility_custom_action_3 = 0x7f080027;

    public static int accessibility_custom_action_30 = 0x7f080028;

    public static int accessibility_custom_action_31 = 0x7f080029;

    public static int accessibility_custom_action_4 = 0x7f08002a;

    public static int accessibility_custom_action_5 = 0x7f08002b;

    public static int accessibility_custom_action_6 = 0x7f08002c;

    public static int accessibility_custom_action_7 = 0x7f08002d;

    public static int accessibility_custom_action_8 = 0x7f08002e;

    public static int accessibility_custom_action_9 = 0x7f08002f;

    public static int action_container = 0x7f08003a;

    public static int action_divider = 0x7f08003c;

    public static int action_image = 0x7f08003d;

    public static int action_text = 0x7f080043;

    public static int actions = 0x7f080044;

    public static int async = 0x7f08005b;

    public static int blocking = 0x7f08007d;

    public static int chronometer = 0x7f08017f;

    public static int dialog_button = 0x7f0801c3;

    public static int forever = 0x7f0801fc;

    public static int fragment_container_view_tag = 0x7f0801ff;

    public static int icon = 0x7f080238;

    public static int icon_group = 0x7f080239;

    public static int info = 0x7f080243;

    public static int italic = 0x7f080270;

    public static int line1 = 0x7f0802e2;

    public static int line3 = 0x7f0802e3;

    public static int normal = 0x7f080340;

    public static int notification_background = 0x7f080342;

    public static int notification_main_column = 0x7f080343;

    public static int notification_main_column_container = 0x7f080344;

    public static int right_icon = 0x7f080390;

    public static int right_side = 0x7f080391;

    public static int tag_accessibility_actions = 0x7f080422;

    public static int tag_accessibility_clickable_spans = 0x7f080423;

    public static int tag_accessibility_heading = 0x7f080424;

    public static int tag_accessibility_pane_title = 0x7f080425;

    public static int tag_screen_reader_focusable = 0x7f080429;

    public static int tag_transition_group = 0x7f08042b;

    public static int tag_unhandled_key_event_manager = 0x7f08042c;

    public static int tag_unhandled_key_listeners = 0x7f08042d;

    public static int text = 0x7f08042f;

    public static int text2 = 0x7f080430;

    public static int time = 0x7f080440;

    public static int title = 0x7f080441;

    public static int visible_removing_fragment_view_tag = 0x7f08054c;

    private id() {
    }
  }

  public static final class integer {
    public static int status_bar_notification_info_maxnum = 0x7f090045;

    private integer() {
    }
  }

  public static final class layout {
    public static int custom_dialog = 0x7f0b002c;

    public static int notification_action = 0x7f0b00ec;

    public static int notification_action_tombstone = 0x7f0b00ed;

    public static int notification_template_custom_big = 0x7f0b00ee;

    public static int notification_template_icon_group = 0x7f0b00ef;

    public static int notification_template_part_chronometer = 0x7f0b00f0;

    public static int notification_template_part_time = 0x7f0b00f1;

    private layout() {
    }
  }

  public static final class string {
    public static int status_bar_notification_info_overflow = 0x7f11026c;

    private string() {
    }
  }

  public static final class style {
    public static int TextAppearance_Compat_Notification = 0x7f120218;

    public static int TextAppearance_Compat_Notification_Info = 0x7f120219;

    public static int TextAppearance_Compat_Notification_Line2 = 0x7f12021a;

    public static int TextAppearance_Compat_Notification_Time = 0x7f12021b;

    public static int TextAppearance_Compat_Notification_Title = 0x7f12021c;

    public static int Widget_Compat_NotificationActionContainer = 0x7f120386;

    public static int Widget_Compat_NotificationActionText = 0x7f120387;

    private style() {
    }
  }

  public static final class styleable {
    public static int[] ColorStateListItem = { 0x010101a5, 0x0101031f, 0x01010647, 0x7f03002e, 0x7f03028d };

    public static int ColorStateListItem_alpha = 3;

    public static int ColorStateListItem_android_alpha = 1;

    public static int ColorStateListItem_android_color = 0;

    public static int ColorStateListItem_android_lStar = 2;

    public static int ColorStateListItem_lStar = 4;

    public static int[] FontFamily = { 0x7f03021b, 0x7f03021c, 0x7f03021d, 0x7f03021e, 0x7f03021f, 0x7f030220, 0x7f030221 };

    public static int FontFamilyFont_android_font = 0;

    public static int[] FontFamilyFont = { 0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f030219, 0x7f030222, 0x7f030223, 0x7f030224, 0x7f030581 };

    public static int FontFamilyFont_android_fontStyle = 2;

    public static int FontFamilyFont_android_fontVariationSettings = 4;

    public static int FontFamilyFont_android_fontWeight = 1;

    public static int FontFamilyFont_android_ttcIndex = 3;

    public static int FontFamilyFont_font = 5;

    public static int FontFamilyFont_fontStyle = 6;

    public static int FontFamilyFont_fontVariationSettings = 7;

    public static int FontFamilyFont_fontWeight = 8;

    public static int FontFamilyFont_ttcIndex = 9;

    public static int FontFamily_fontProviderAuthority = 0;

    public static int FontFamily_fontProviderCerts = 1;

    public static int FontFamily_fontProviderFetchStrategy = 2;

    public static int FontFamily_fontProviderFetchTimeout = 3;

    public static int FontFamily_fontProviderPackage = 4;

    public static int FontFamily_fontProviderQuery = 5;

    public static int FontFamily_fontProviderSystemFontFamily = 6;

    public static int[] Fragment = { 0x01010003, 0x010100d0, 0x010100d1 };

    public static int FragmentContainerView_android_name = 0;

    public static int[] FragmentContainerView = { 0x01010003, 0x010100d1 };

    public static int FragmentContainerView_android_tag = 1;

    public static int Fragment_android_id = 1;

    public static int Fragment_android_name = 0;

    public static int Fragment_android_tag = 2;

    public static int[] GradientColor = { 0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513 };

    public static int GradientColor_android_centerColor = 7;

    public static int GradientColor_android_centerX = 3;

    public static int GradientColor_android_centerY = 4;

    public static int GradientColor_android_endColor = 1;

    public static int GradientColor_android_endX = 10;

    public static int GradientColor_android_endY = 11;

    public static int GradientColor_android_gradientRadius = 5;

    public static int GradientColor_android_startColor = 0;

    public static int GradientColor_android_startX = 8;

    public static int GradientColor_android_startY = 9;

    public static int GradientColor_android_tileMode = 6;

    public static int GradientColor_android_type = 2;

    public static int[] GradientColorItem = { 0x010101a5, 0x01010514 };

    public static int GradientColorItem_android_color = 0;

    public static int GradientColorItem_android_offset = 1;

    private styleable() {
    }
  }
}
