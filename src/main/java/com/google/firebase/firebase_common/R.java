package com.google.firebase.firebase_common;

public final class R {
   private R() {
   }

   public static final class attr {
      public static final int font = 2130968854;
      public static final int fontProviderAuthority = 2130968856;
      public static final int fontProviderCerts = 2130968857;
      public static final int fontProviderFetchStrategy = 2130968858;
      public static final int fontProviderFetchTimeout = 2130968859;
      public static final int fontProviderPackage = 2130968860;
      public static final int fontProviderQuery = 2130968861;
      public static final int fontStyle = 2130968862;
      public static final int fontWeight = 2130968864;

      private attr() {
      }
   }

   public static final class bool {
      public static final int abc_action_bar_embed_tabs = 2131034112;

      private bool() {
      }
   }

   public static final class color {
      public static final int notification_action_color_filter = 2131099817;
      public static final int notification_icon_bg_color = 2131099818;
      public static final int notification_material_background_media_default_color = 2131099819;
      public static final int primary_text_default_material_dark = 2131099825;
      public static final int ripple_material_light = 2131099839;
      public static final int secondary_text_default_material_dark = 2131099845;
      public static final int secondary_text_default_material_light = 2131099846;

      private color() {
      }
   }

   public static final class dimen {
      public static final int compat_button_inset_horizontal_material = 2131165281;
      public static final int compat_button_inset_vertical_material = 2131165282;
      public static final int compat_button_padding_horizontal_material = 2131165283;
      public static final int compat_button_padding_vertical_material = 2131165284;
      public static final int compat_control_corner_material = 2131165285;
      public static final int notification_action_icon_size = 2131165398;
      public static final int notification_action_text_size = 2131165399;
      public static final int notification_big_circle_margin = 2131165400;
      public static final int notification_content_margin_start = 2131165401;
      public static final int notification_large_icon_height = 2131165402;
      public static final int notification_large_icon_width = 2131165403;
      public static final int notification_main_column_padding_top = 2131165404;
      public static final int notification_media_narrow_margin = 2131165405;
      public static final int notification_right_icon_size = 2131165406;
      public static final int notification_right_side_padding_top = 2131165407;
      public static final int notification_small_icon_background_padding = 2131165408;
      public static final int notification_small_icon_size_as_large = 2131165409;
      public static final int notification_subtext_size = 2131165410;
      public static final int notification_top_pad = 2131165411;
      public static final int notification_top_pad_large_text = 2131165412;

      private dimen() {
      }
   }

   public static final class drawable {
      public static final int notification_action_background = 2131231067;
      public static final int notification_bg = 2131231068;
      public static final int notification_bg_low = 2131231069;
      public static final int notification_bg_low_normal = 2131231070;
      public static final int notification_bg_low_pressed = 2131231071;
      public static final int notification_bg_normal = 2131231072;
      public static final int notification_bg_normal_pressed = 2131231073;
      public static final int notification_icon_background = 2131231074;
      public static final int notification_template_icon_bg = 2131231075;
      public static final int notification_template_icon_low_bg = 2131231076;
      public static final int notification_tile_bg = 2131231077;
      public static final int notify_panel_notification_icon_bg = 2131231078;

      private drawable() {
      }
   }

   public static final class id {
      public static final int action0 = 2131296273;
      public static final int action_container = 2131296281;
      public static final int action_divider = 2131296283;
      public static final int action_image = 2131296284;
      public static final int action_text = 2131296291;
      public static final int actions = 2131296292;
      public static final int async = 2131296308;
      public static final int blocking = 2131296321;
      public static final int cancel_action = 2131296337;
      public static final int chronometer = 2131296350;
      public static final int end_padder = 2131296406;
      public static final int forever = 2131296434;
      public static final int icon = 2131296450;
      public static final int icon_group = 2131296451;
      public static final int info = 2131297258;
      public static final int italic = 2131297261;
      public static final int line1 = 2131297311;
      public static final int line3 = 2131297312;
      public static final int media_actions = 2131297338;
      public static final int normal = 2131297358;
      public static final int notification_background = 2131297359;
      public static final int notification_main_column = 2131297360;
      public static final int notification_main_column_container = 2131297361;
      public static final int right_icon = 2131297411;
      public static final int right_side = 2131297412;
      public static final int status_bar_latest_event_content = 2131297470;
      public static final int text = 2131297485;
      public static final int text2 = 2131297486;
      public static final int time = 2131297499;
      public static final int title = 2131297501;

      private id() {
      }
   }

   public static final class integer {
      public static final int cancel_button_image_alpha = 2131361796;
      public static final int google_play_services_version = 2131361800;
      public static final int status_bar_notification_info_maxnum = 2131361807;

      private integer() {
      }
   }

   public static final class layout {
      public static final int notification_action = 2131493064;
      public static final int notification_action_tombstone = 2131493065;
      public static final int notification_media_action = 2131493066;
      public static final int notification_media_cancel_action = 2131493067;
      public static final int notification_template_big_media = 2131493068;
      public static final int notification_template_big_media_custom = 2131493069;
      public static final int notification_template_big_media_narrow = 2131493070;
      public static final int notification_template_big_media_narrow_custom = 2131493071;
      public static final int notification_template_custom_big = 2131493072;
      public static final int notification_template_icon_group = 2131493073;
      public static final int notification_template_lines_media = 2131493074;
      public static final int notification_template_media = 2131493075;
      public static final int notification_template_media_custom = 2131493076;
      public static final int notification_template_part_chronometer = 2131493077;
      public static final int notification_template_part_time = 2131493078;

      private layout() {
      }
   }

   public static final class string {
      public static final int common_google_play_services_unknown_issue = 2131689578;
      public static final int status_bar_notification_info_overflow = 2131691354;

      private string() {
      }
   }

   public static final class style {
      public static final int TextAppearance_Compat_Notification = 2131755301;
      public static final int TextAppearance_Compat_Notification_Info = 2131755302;
      public static final int TextAppearance_Compat_Notification_Info_Media = 2131755303;
      public static final int TextAppearance_Compat_Notification_Line2 = 2131755304;
      public static final int TextAppearance_Compat_Notification_Line2_Media = 2131755305;
      public static final int TextAppearance_Compat_Notification_Media = 2131755306;
      public static final int TextAppearance_Compat_Notification_Time = 2131755307;
      public static final int TextAppearance_Compat_Notification_Time_Media = 2131755308;
      public static final int TextAppearance_Compat_Notification_Title = 2131755309;
      public static final int TextAppearance_Compat_Notification_Title_Media = 2131755310;
      public static final int Widget_Compat_NotificationActionContainer = 2131755478;
      public static final int Widget_Compat_NotificationActionText = 2131755479;

      private style() {
      }
   }

   public static final class styleable {
      public static final int FontFamilyFont_android_font = 0;
      public static final int FontFamilyFont_android_fontStyle = 2;
      public static final int FontFamilyFont_android_fontVariationSettings = 4;
      public static final int FontFamilyFont_android_fontWeight = 1;
      public static final int FontFamilyFont_android_ttcIndex = 3;
      public static final int FontFamilyFont_font = 5;
      public static final int FontFamilyFont_fontStyle = 6;
      public static final int FontFamilyFont_fontVariationSettings = 7;
      public static final int FontFamilyFont_fontWeight = 8;
      public static final int FontFamilyFont_ttcIndex = 9;
      public static final int[] FontFamily = new int[]{2130968856, 2130968857, 2130968858, 2130968859, 2130968860, 2130968861};
      public static final int FontFamily_fontProviderAuthority = 0;
      public static final int FontFamily_fontProviderCerts = 1;
      public static final int FontFamily_fontProviderFetchStrategy = 2;
      public static final int FontFamily_fontProviderFetchTimeout = 3;
      public static final int FontFamily_fontProviderPackage = 4;
      public static final int FontFamily_fontProviderQuery = 5;
      public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968854, 2130968862, 2130968863, 2130968864, 2130969252};

      private styleable() {
      }
   }
}
