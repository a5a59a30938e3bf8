package com.calvevel.map;

public final class R {
    private R() {}

    public static final class anim {
        public static final int anim_bounce = 2130771980;

        private anim() {}
    }

    public static final class array {
        public static final int calvevel__scale_max_values = 2130903041;

        private array() {}
    }

    public static final class attr {
        public static final int absoluteMaxValue = 2130968578;
        public static final int absoluteMinValue = 2130968579;
        public static final int singleThumb = 2130970022;
        public static final int zorder_number = 2130970383;

        private attr() {}
    }

    public static final class color {
        public static final int calvevel__grey_2 = 2131100543;
        public static final int calvevel__map_fragment_user_location_accuracy_color = 2131100544;
        public static final int calvevel__map_placeholder = 2131100545;
        public static final int calvevel__snapshot_copyrights_color = 2131100546;

        private color() {}
    }

    public static final class dimen {
        public static final int calvevel__bounding_box_default_padding = 2131166187;
        public static final int calvevel__map_fragment_copyrights_horizontal = 2131166188;
        public static final int calvevel__map_fragment_copyrights_vertical = 2131166189;
        public static final int calvevel__map_fragment_padding = 2131166190;
        public static final int calvevel__scale_half_height = 2131166191;
        public static final int calvevel__scale_height = 2131166192;
        public static final int calvevel__scale_side_width = 2131166193;
        public static final int calvevel__scale_stroke_width = 2131166194;
        public static final int calvevel__snapshot_copyrights_textsize = 2131166195;
        public static final int calvevel__snapshot_margin = 2131166196;

        private dimen() {}
    }

    public static final class drawable {
        public static final int backgroundpoi_type_rer = 2131230883;
        public static final int backgroundpoi_type_rer_a = 2131230884;
        public static final int backgroundpoi_type_rer_b = 2131230885;
        public static final int backgroundpoi_type_rer_c = 2131230886;
        public static final int backgroundpoi_type_rer_d = 2131230887;
        public static final int backgroundpoi_type_rer_e = 2131230888;
        public static final int backgroundpoi_type_subway = 2131230889;
        public static final int backgroundpoi_type_subway_1 = 2131230890;
        public static final int backgroundpoi_type_subway_10 = 2131230891;
        public static final int backgroundpoi_type_subway_11 = 2131230892;
        public static final int backgroundpoi_type_subway_12 = 2131230893;
        public static final int backgroundpoi_type_subway_13 = 2131230894;
        public static final int backgroundpoi_type_subway_14 = 2131230895;
        public static final int backgroundpoi_type_subway_2 = 2131230896;
        public static final int backgroundpoi_type_subway_3 = 2131230897;
        public static final int backgroundpoi_type_subway_3b = 2131230898;
        public static final int backgroundpoi_type_subway_4 = 2131230899;
        public static final int backgroundpoi_type_subway_5 = 2131230900;
        public static final int backgroundpoi_type_subway_6 = 2131230901;
        public static final int backgroundpoi_type_subway_7 = 2131230902;
        public static final int backgroundpoi_type_subway_7b = 2131230903;
        public static final int backgroundpoi_type_subway_8 = 2131230904;
        public static final int backgroundpoi_type_subway_9 = 2131230905;
        public static final int backgroundpoi_type_train = 2131230906;
        public static final int backgroundpoi_type_train_h = 2131230907;
        public static final int backgroundpoi_type_train_j = 2131230908;
        public static final int backgroundpoi_type_train_k = 2131230909;
        public static final int backgroundpoi_type_train_l = 2131230910;
        public static final int backgroundpoi_type_train_n = 2131230911;
        public static final int backgroundpoi_type_train_p = 2131230912;
        public static final int backgroundpoi_type_train_r = 2131230913;
        public static final int backgroundpoi_type_train_u = 2131230914;
        public static final int backgroundpoi_type_tramway = 2131230915;
        public static final int backgroundpoi_type_tramway_1 = 2131230916;
        public static final int backgroundpoi_type_tramway_2 = 2131230917;
        public static final int backgroundpoi_type_tramway_3 = 2131230918;
        public static final int backgroundpoi_type_tramway_3a = 2131230919;
        public static final int backgroundpoi_type_tramway_3b = 2131230920;
        public static final int backgroundpoi_type_tramway_4 = 2131230921;
        public static final int backgroundpoi_type_tramway_5 = 2131230922;
        public static final int backgroundpoi_type_tramway_6 = 2131230923;
        public static final int backgroundpoi_type_tramway_7 = 2131230924;
        public static final int backgroundpoi_type_tramway_8 = 2131230925;
        public static final int gps_navigation_marker = 2131232255;
        public static final int maplibre_user_bearing_icon = 2131232717;
        public static final int maplibre_user_icon = 2131232718;
        public static final int maplibre_user_icon_shadow = 2131232719;
        public static final int maplibre_user_icon_stale = 2131232720;
        public static final int maplibre_user_puck_icon = 2131232721;
        public static final int maplibre_user_stroke_icon = 2131232722;
        public static final int calvevel__bearing_user_location = 2131232723;
        public static final int calvevel__default_marker = 2131232724;
        public static final int calvevel__default_user_location = 2131232725;
        public static final int calvevel__map_logo_ia = 2131232726;
        public static final int calvevel__map_logo_ign = 2131232727;
        public static final int calvevel__stale_user_location = 2131232728;
        public static final int calvevel_map_logo = 2131232729;
        public static final int simple_dot = 2131232877;
        public static final int simple_marker_base = 2131232878;
        public static final int simple_marker_base_icon = 2131232879;
        public static final int user_location_empty = 2131232915;

        private drawable() {}
    }

    public static final class id {
        public static final int calvevel__copyrights_container = 2131362674;
        public static final int calvevel__copyrights_map_horizontal = 2131362675;
        public static final int calvevel__copyrights_map_logo_horizontal = 2131362676;
        public static final int calvevel__copyrights_map_logo_vertical = 2131362677;
        public static final int calvevel__copyrights_map_logo_vertical_centered = 2131362678;
        public static final int calvevel__copyrights_map_logo_vertical_right = 2131362679;
        public static final int calvevel__copyrights_map_vertical = 2131362680;
        public static final int calvevel__copyrights_map_vertical_centered = 2131362681;
        public static final int calvevel__copyrights_map_vertical_right = 2131362682;
        public static final int calvevel__copyrights_map_vertical_right_container = 2131362683;
        public static final int calvevel__logo = 2131362684;
        public static final int calvevel__logo_and_scale_container = 2131362685;
        public static final int calvevel__map_fragment_map_meta_data_overlay = 2131362686;
        public static final int calvevel__map_view = 2131362687;
        public static final int calvevel__scale = 2131362688;
        public static final int calvevel__scale_distance = 2131362689;
        public static final int calvevel__scale_pixels = 2131362690;
        public static final int calvevel__transport_station_container = 2131362691;
        public static final int calvevel__transport_station_label = 2131362692;
        public static final int simple_marker_image_placeholder = 2131363217;

        private id() {}
    }

    public static final class integer {
        public static final int calvevel__scale_display_duration = 2131427383;
        public static final int calvevel__scale_fade_in_duration = 2131427384;
        public static final int calvevel__scale_fade_out_duration = 2131427385;

        private integer() {}
    }

    public static final class layout {
        public static final int calvevel__map_meta_data_overlay_layout = 2131558703;
        public static final int calvevel__without_map_fragment = 2131558704;

        private layout() {}
    }

    public static final class string {
        public static final int calvevel__default_copyrights = 2132018221;
        public static final int calvevel__internal_map_token = 2132018222;
        public static final int calvevel__calvevel = 2132018223;
        public static final int calvevel__snapshot_copyrights = 2132018224;

        private string() {}
    }

    public static final class style {
        public static final int CalvevelTheme = 2132083064;
        public static final int CalvevelTheme_UserLocationLayer_Default = 2132083065;

        private style() {}
    }

    public static final class styleable {
        public static final int[] CalvevelMapFragment = {2130970383};
        public static final int CalvevelMapFragment_zorder_number = 0;
        public static final int[] PaddingSeekBar = {2130968578, 2130968579, 2130970022};
        public static final int PaddingSeekBar_absoluteMaxValue = 0;
        public static final int PaddingSeekBar_absoluteMinValue = 1;
        public static final int PaddingSeekBar_singleThumb = 2;

        private styleable() {}
    }
}
