package com.cysaria.telegramgallery;

public final class R {

    public static final class anim {
        public static final int popup_in = 2130968611;
        public static final int popup_out = 2130968612;
    }

    public static final class bool {
        public static final int isTablet = 2131361797;
    }

    public static final class color {
        public static final int bg_titlebar = 2131492878;
        public static final int divider = 2131492936;
    }

    public static final class drawable {
        public static final int bar_selector_style = 2130837662;
        public static final int checkbig = 2130837684;
        public static final int header_shadow = 2130837757;
        public static final int icon = 2130837795;
        public static final int ic_ab_search = 2130837761;
        public static final int ic_back_point = 2130837766;
        public static final int ic_close_white = 2130837770;
        public static final int layer_shadow = 2130837880;
        public static final int list_selector = 2130837883;
        public static final int nophotos = 2130837913;
        public static final int photobadge = 2130837926;
        public static final int photobadge_new = 2130837927;
        public static final int photoview_placeholder = 2130837928;
        public static final int popup_fixed = 2130837931;
        public static final int search_carret = 2130838013;
        public static final int search_gif = 2130838014;
        public static final int search_web = 2130838015;
        public static final int selectphoto_large = 2130838025;
        public static final int tool_rotate = 2130838073;
        public static final int transparent = 2130838074;
    }

    public static final class id {
        public static final int mian = 2131558804;
    }

    public static final class layout {
        public static final int media_loading_layout = 2130903221;
        public static final int activity_gallery = 2130903099;
    }

    public static final class string {
        public static final int Album = 2131165229;
        public static final int AllPhotos = 2131165230;
        public static final int AllVideo = 2131165231;
        public static final int AttachPhoto = 2131165232;
        public static final int Cancel = 2131165233;
        public static final int Crop = 2131165234;
        public static final int MostSelect = 2131165235;
        public static final int NoPhotos = 2131165236;
        public static final int NoRecentGIFs = 2131165237;
        public static final int NoRecentPhotos = 2131165238;
        public static final int NoVideo = 2131165239;
        public static final int Of = 2131165241;
        public static final int PickerPhotos = 2131165242;
        public static final int PickerVideo = 2131165243;
        public static final int Preview = 2131165244;
        public static final int Send = 2131165245;
        public static final int Set = 2131165246;
        public static final int app_name = 2131165282;
    }

    public static final class style {
        public static final int ActionBar_Transparent_TMessages_Item = 2131296436;
        public static final int PopupAnimation = 2131296513;
        public static final int Theme_TMessages = 2131296646;
        public static final int Theme_TMessages_ListView = 2131296647;
    }
}
