package androidx.asynclayoutinflater;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int alpha = 0x7f040044;

        public static final int font = 0x7f040290;

        public static final int fontProviderAuthority = 0x7f040292;

        public static final int fontProviderCerts = 0x7f040293;

        public static final int fontProviderFetchStrategy = 0x7f040295;

        public static final int fontProviderFetchTimeout = 0x7f040296;

        public static final int fontProviderPackage = 0x7f040297;

        public static final int fontProviderQuery = 0x7f040298;

        public static final int fontStyle = 0x7f04029a;

        public static final int fontVariationSettings = 0x7f04029b;

        public static final int fontWeight = 0x7f04029c;

        public static final int ttcIndex = 0x7f0406d8;
    }

    public static final class color {
        private color() {}

        public static final int notification_action_color_filter = 0x7f060469;

        public static final int notification_icon_bg_color = 0x7f06046a;

        public static final int ripple_material_light = 0x7f060491;

        public static final int secondary_text_default_material_light = 0x7f0604eb;
    }

    public static final class dimen {
        private dimen() {}

        public static final int compat_button_inset_horizontal_material = 0x7f070079;

        public static final int compat_button_inset_vertical_material = 0x7f07007a;

        public static final int compat_button_padding_horizontal_material = 0x7f07007b;

        public static final int compat_button_padding_vertical_material = 0x7f07007c;

        public static final int compat_control_corner_material = 0x7f07007d;

        public static final int compat_notification_large_icon_max_height = 0x7f07007e;

        public static final int compat_notification_large_icon_max_width = 0x7f07007f;

        public static final int notification_action_icon_size = 0x7f0704e8;

        public static final int notification_action_text_size = 0x7f0704e9;

        public static final int notification_big_circle_margin = 0x7f0704ea;

        public static final int notification_content_margin_start = 0x7f0704eb;

        public static final int notification_large_icon_height = 0x7f0704ec;

        public static final int notification_large_icon_width = 0x7f0704ed;

        public static final int notification_main_column_padding_top = 0x7f0704ee;

        public static final int notification_media_narrow_margin = 0x7f0704ef;

        public static final int notification_right_icon_size = 0x7f0704f0;

        public static final int notification_right_side_padding_top = 0x7f0704f1;

        public static final int notification_small_icon_background_padding = 0x7f0704f2;

        public static final int notification_small_icon_size_as_large = 0x7f0704f3;

        public static final int notification_subtext_size = 0x7f0704f4;

        public static final int notification_top_pad = 0x7f0704f5;

        public static final int notification_top_pad_large_text = 0x7f0704f6;
    }

    public static final class drawable {
        private drawable() {}

        public static final int notification_action_background = 0x7f080841;

        public static final int notification_bg = 0x7f080842;

        public static final int notification_bg_low = 0x7f080843;

        public static final int notification_bg_low_normal = 0x7f080844;

        public static final int notification_bg_low_pressed = 0x7f080845;

        public static final int notification_bg_normal = 0x7f080846;

        public static final int notification_bg_normal_pressed = 0x7f080847;

        public static final int notification_icon_background = 0x7f080848;

        public static final int notification_template_icon_bg = 0x7f08084a;

        public static final int notification_template_icon_low_bg = 0x7f08084b;

        public static final int notification_tile_bg = 0x7f08084c;

        public static final int notify_panel_notification_icon_bg = 0x7f08084d;
    }

    public static final class id {
        private id() {}

        public static final int action_container = 0x7f0a0056;

        public static final int action_divider = 0x7f0a0058;

        public static final int action_image = 0x7f0a0059;

        public static final int action_text = 0x7f0a005f;

        public static final int actions = 0x7f0a0070;

        public static final int async = 0x7f0a009a;

        public static final int blocking = 0x7f0a00c4;

        public static final int chronometer = 0x7f0a0147;

        public static final int forever = 0x7f0a0264;

        public static final int icon = 0x7f0a02a2;

        public static final int icon_group = 0x7f0a02a4;

        public static final int info = 0x7f0a02c3;

        public static final int italic = 0x7f0a02ca;

        public static final int line1 = 0x7f0a030c;

        public static final int line3 = 0x7f0a030d;

        public static final int normal = 0x7f0a0436;

        public static final int notification_background = 0x7f0a0438;

        public static final int notification_main_column = 0x7f0a0439;

        public static final int notification_main_column_container = 0x7f0a043a;

        public static final int right_icon = 0x7f0a0512;

        public static final int right_side = 0x7f0a0513;

        public static final int tag_transition_group = 0x7f0a05eb;

        public static final int tag_unhandled_key_event_manager = 0x7f0a05ec;

        public static final int tag_unhandled_key_listeners = 0x7f0a05ed;

        public static final int text = 0x7f0a0604;

        public static final int text2 = 0x7f0a0605;

        public static final int time = 0x7f0a0779;

        public static final int title = 0x7f0a077a;
    }

    public static final class integer {
        private integer() {}

        public static final int status_bar_notification_info_maxnum = 0x7f0b0059;
    }

    public static final class layout {
        private layout() {}

        public static final int notification_action = 0x7f0d0172;

        public static final int notification_action_tombstone = 0x7f0d0173;

        public static final int notification_template_custom_big = 0x7f0d017a;

        public static final int notification_template_icon_group = 0x7f0d017b;

        public static final int notification_template_part_chronometer = 0x7f0d017f;

        public static final int notification_template_part_time = 0x7f0d0180;
    }

    public static final class string {
        private string() {}

        public static final int status_bar_notification_info_overflow = 0x7f10071a;
    }

    public static final class style {
        private style() {}

        public static final int TextAppearance_Compat_Notification = 0x7f1102bb;

        public static final int TextAppearance_Compat_Notification_Info = 0x7f1102bc;

        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f1102be;

        public static final int TextAppearance_Compat_Notification_Time = 0x7f1102c1;

        public static final int TextAppearance_Compat_Notification_Title = 0x7f1102c3;

        public static final int Widget_Compat_NotificationActionContainer = 0x7f110519;

        public static final int Widget_Compat_NotificationActionText = 0x7f11051a;
    }

    public static final class styleable {
        private styleable() {}

        public static final int ColorStateListItem_alpha = 3;

        public static final int ColorStateListItem_android_alpha = 1;

        public static final int ColorStateListItem_android_color = 0;

        public static final int ColorStateListItem_android_lStar = 2;

        public static final int ColorStateListItem_lStar = 4;

        public static final int[] ColorStateListItem = {
            0x010101a5, 0x0101031f, 0x01010647, 0x7f040044,
            0x7f04031c
        };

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

        public static final int FontFamily_fontProviderAuthority = 0;

        public static final int FontFamily_fontProviderCerts = 1;

        public static final int FontFamily_fontProviderFallbackQuery = 2;

        public static final int FontFamily_fontProviderFetchStrategy = 3;

        public static final int FontFamily_fontProviderFetchTimeout = 4;

        public static final int FontFamily_fontProviderPackage = 5;

        public static final int FontFamily_fontProviderQuery = 6;

        public static final int FontFamily_fontProviderSystemFontFamily = 7;

        public static final int GradientColorItem_android_color = 0;

        public static final int GradientColorItem_android_offset = 1;

        public static final int GradientColor_android_centerColor = 7;

        public static final int GradientColor_android_centerX = 3;

        public static final int GradientColor_android_centerY = 4;

        public static final int GradientColor_android_endColor = 1;

        public static final int GradientColor_android_endX = 10;

        public static final int GradientColor_android_endY = 11;

        public static final int GradientColor_android_gradientRadius = 5;

        public static final int GradientColor_android_startColor = 0;

        public static final int GradientColor_android_startX = 8;

        public static final int GradientColor_android_startY = 9;

        public static final int GradientColor_android_tileMode = 6;

        public static final int GradientColor_android_type = 2;

        public static final int[] FontFamily = {
            0x7f040292, 0x7f040293, 0x7f040294, 0x7f040295,
            0x7f040296, 0x7f040297, 0x7f040298, 0x7f040299
        };

        public static final int[] FontFamilyFont = {
            0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
            0x01010570, 0x7f040290, 0x7f04029a, 0x7f04029b,
            0x7f04029c, 0x7f0406d8
        };

        public static final int[] GradientColor = {
            0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2,
            0x010101a3, 0x010101a4, 0x01010201, 0x0101020b,
            0x01010510, 0x01010511, 0x01010512, 0x01010513
        };

        public static final int[] GradientColorItem = {
            0x010101a5, 0x01010514
        };
    }
}
