package com.cysaria.health.common;

/** Hand-made aliases of R; Id and Layout are the literal ids of agoraio.AppResources (pinned by public.xml). */
public final class AppResources {
    public static class Id extends com.cysaria.agoraio.AppResources.ViewIds {
    }
    public static class Layout extends com.cysaria.agoraio.AppResources.LayoutIds {
    }
    public static final class Styleable {
        public static final int[] RatioImageView = R.styleable.RatioImageView;
        public static final int RatioImageView_ratio = R.styleable.RatioImageView_ratio;
        public static final int[] ResizeImageView = R.styleable.ResizeImageView;
        public static final int ResizeImageView_cornerstone = R.styleable.ResizeImageView_cornerstone;
        public static final int ResizeImageView_heightWeightFloat = R.styleable.ResizeImageView_heightWeightFloat;
        public static final int ResizeImageView_widthWeightFloat = R.styleable.ResizeImageView_widthWeightFloat;
        public static final int[] SearchBar = R.styleable.SearchBar;
        public static final int SearchBar_hintContent = R.styleable.SearchBar_hintContent;
        public static final int SearchBar_isNeedAutoSearch = R.styleable.SearchBar_isNeedAutoSearch;
        public static final int SearchBar_maxLength = R.styleable.SearchBar_maxLength;
        public static final int[] SearchTitleBar = R.styleable.SearchTitleBar;
        public static final int SearchTitleBar_searchTitleBarHintContent = R.styleable.SearchTitleBar_searchTitleBarHintContent;
        public static final int SearchTitleBar_searchTitleBarLeftImage = R.styleable.SearchTitleBar_searchTitleBarLeftImage;
        public static final int SearchTitleBar_searchTitleBarRightImage = R.styleable.SearchTitleBar_searchTitleBarRightImage;
        public static final int SearchTitleBar_searchTitleBarRightTxt = R.styleable.SearchTitleBar_searchTitleBarRightTxt;
        public static final int[] WeightImageView = R.styleable.WeightImageView;
        public static final int WeightImageView_base = R.styleable.WeightImageView_base;
        public static final int WeightImageView_heightWeight = R.styleable.WeightImageView_heightWeight;
        public static final int WeightImageView_widthWeight = R.styleable.WeightImageView_widthWeight;
    }
    public static final class Strings {
        public static final int network_error = R.string.network_error;
        public static final int save_to_device = R.string.save_to_device;
    }
    public static final class Drawables {
        public static final int ic_empty_common = R.drawable.ic_empty_common;
        public static final int icon_logo_white_inside = R.drawable.icon_logo_white_inside;
        public static final int img_default_chat = R.drawable.img_default_chat;
    }
    public static class Color {
        public static final int gray_e7e7e7 = R.color.gray_e7e7e7;
        public static final int transparent_half = R.color.transparent_half;
        public static final int white = R.color.white;
    }
    public static final class Colors extends Color {
    }
}
