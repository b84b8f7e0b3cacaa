package com.cylelix.modules.widget.segmentedProgress;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    private R() {}

    public static final class attr {
        public static final int colorEmpty = 2130903258;
        public static final int font = 2130903507;
        public static final int fontProviderAuthority = 2130903509;
        public static final int fontProviderCerts = 2130903510;
        public static final int fontProviderFetchStrategy = 2130903511;
        public static final int fontProviderFetchTimeout = 2130903512;
        public static final int fontProviderPackage = 2130903513;
        public static final int fontProviderQuery = 2130903514;
        public static final int fontStyle = 2130903515;
        public static final int fontWeight = 2130903517;
        public static final int nbSection = 2130903875;
        public static final int progress = 2130903954;
        public static final int segmentedProgressStyle = 2130904046;
        public static final int segmentedProgressStyle_stateShowBack = 2130904047;
        public static final int segmentedProgressStyle_stateShowFront = 2130904048;

        private attr() {}
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;

        private bool() {}
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034363;
        public static final int notification_icon_bg_color = 2131034364;
        public static final int ripple_material_light = 2131034380;
        public static final int secondary_text_default_material_light = 2131034385;
        public static final int segmentedProgressDefaults_colorEmpty = 2131034388;

        private color() {}
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099838;
        public static final int compat_button_inset_vertical_material = 2131099839;
        public static final int compat_button_padding_horizontal_material = 2131099840;
        public static final int compat_button_padding_vertical_material = 2131099841;
        public static final int compat_control_corner_material = 2131099842;
        public static final int notification_action_icon_size = 2131100283;
        public static final int notification_action_text_size = 2131100284;
        public static final int notification_big_circle_margin = 2131100285;
        public static final int notification_content_margin_start = 2131100286;
        public static final int notification_large_icon_height = 2131100287;
        public static final int notification_large_icon_width = 2131100288;
        public static final int notification_main_column_padding_top = 2131100289;
        public static final int notification_media_narrow_margin = 2131100290;
        public static final int notification_right_icon_size = 2131100291;
        public static final int notification_right_side_padding_top = 2131100292;
        public static final int notification_small_icon_background_padding = 2131100293;
        public static final int notification_small_icon_size_as_large = 2131100294;
        public static final int notification_subtext_size = 2131100295;
        public static final int notification_top_pad = 2131100296;
        public static final int notification_top_pad_large_text = 2131100297;

        private dimen() {}
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165482;
        public static final int notification_bg = 2131165484;
        public static final int notification_bg_low = 2131165485;
        public static final int notification_bg_low_normal = 2131165486;
        public static final int notification_bg_low_pressed = 2131165487;
        public static final int notification_bg_normal = 2131165488;
        public static final int notification_bg_normal_pressed = 2131165489;
        public static final int notification_icon_background = 2131165490;
        public static final int notification_template_icon_bg = 2131165491;
        public static final int notification_template_icon_low_bg = 2131165492;
        public static final int notification_tile_bg = 2131165493;
        public static final int notify_panel_notification_icon_bg = 2131165494;

        private drawable() {}
    }

    public static final class id {
        public static final int action_container = 2131296324;
        public static final int action_divider = 2131296326;
        public static final int action_image = 2131296328;
        public static final int action_text = 2131296336;
        public static final int actions = 2131296337;
        public static final int async = 2131296376;
        public static final int blocking = 2131296435;
        public static final int chronometer = 2131296508;
        public static final int forever = 2131296699;
        public static final int icon = 2131296760;
        public static final int icon_group = 2131296761;
        public static final int info = 2131296770;
        public static final int italic = 2131296779;
        public static final int line1 = 2131296817;
        public static final int line3 = 2131296818;
        public static final int normal = 2131296935;
        public static final int notification_background = 2131296942;
        public static final int notification_main_column = 2131296943;
        public static final int notification_main_column_container = 2131296944;
        public static final int right_icon = 2131297118;
        public static final int right_side = 2131297120;
        public static final int tag_transition_group = 2131297294;
        public static final int text = 2131297303;
        public static final int text2 = 2131297304;
        public static final int time = 2131297322;
        public static final int title = 2131297326;

        private id() {}
    }

    public static final class integer {
        public static final int segmentedProgressDefaults_nbSection = 2131361827;
        public static final int status_bar_notification_info_maxnum = 2131361829;

        private integer() {}
    }

    public static final class layout {
        public static final int notification_action = 2131493075;
        public static final int notification_action_tombstone = 2131493076;
        public static final int notification_template_custom_big = 2131493083;
        public static final int notification_template_icon_group = 2131493084;
        public static final int notification_template_part_chronometer = 2131493088;
        public static final int notification_template_part_time = 2131493089;

        private layout() {}
    }

    public static final class string {
        public static final int app_name = 2131820573;
        public static final int error_needAnimatedVector = 2131820637;
        public static final int status_bar_notification_info_overflow = 2131820758;

        private string() {}
    }

    public static final class style {
        public static final int SegmentedProgressDefault = 2131886389;
        public static final int TextAppearance_Compat_Notification = 2131886476;
        public static final int TextAppearance_Compat_Notification_Info = 2131886477;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886479;
        public static final int TextAppearance_Compat_Notification_Time = 2131886482;
        public static final int TextAppearance_Compat_Notification_Title = 2131886484;
        public static final int Widget_Compat_NotificationActionContainer = 2131886729;
        public static final int Widget_Compat_NotificationActionText = 2131886730;

        private style() {}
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
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int SegmentedProgress_android_src = 0;
        public static final int SegmentedProgress_colorEmpty = 1;
        public static final int SegmentedProgress_nbSection = 2;
        public static final int SegmentedProgress_progress = 3;
        /**
         * Attributes that can be used with a FontFamily.
         *
         * @see #FontFamily_fontProviderAuthority
         * @see #FontFamily_fontProviderCerts
         * @see #FontFamily_fontProviderFetchStrategy
         * @see #FontFamily_fontProviderFetchTimeout
         * @see #FontFamily_fontProviderPackage
         * @see #FontFamily_fontProviderQuery
         */
        public static final int[] FontFamily = {
                2130903509, 2130903510, 2130903511, 2130903512, 2130903513, 2130903514
        };
        /**
         * Attributes that can be used with a FontFamilyFont.
         *
         * @see #FontFamilyFont_android_font
         * @see #FontFamilyFont_android_fontStyle
         * @see #FontFamilyFont_android_fontVariationSettings
         * @see #FontFamilyFont_android_fontWeight
         * @see #FontFamilyFont_android_ttcIndex
         * @see #FontFamilyFont_font
         * @see #FontFamilyFont_fontStyle
         * @see #FontFamilyFont_fontVariationSettings
         * @see #FontFamilyFont_fontWeight
         * @see #FontFamilyFont_ttcIndex
         */
        public static final int[] FontFamilyFont = {
                16844082, 16844083, 16844095, 16844143, 16844144, 2130903507, 2130903515,
                2130903516, 2130903517, 2130904253
        };
        /**
         * Attributes that can be used with a SegmentedProgress.
         *
         * @see #SegmentedProgress_android_src
         * @see #SegmentedProgress_colorEmpty
         * @see #SegmentedProgress_nbSection
         * @see #SegmentedProgress_progress
         */
        public static final int[] SegmentedProgress = {
                16843033, 2130903258, 2130903875, 2130903954
        };

        private styleable() {}
    }
}
