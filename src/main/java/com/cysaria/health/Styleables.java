package com.cysaria.health;

/** Hand-made aliases of R's attribute arrays of the custom views. */
public final class Styleables {
    public static final class AutoNewlineLayoutStyleable {
        public static final int[] AutoNewlineLayout = R.styleable.AutoNewlineLayout;
        public static final int[] ChatExtendMenu = R.styleable.ChatExtendMenu;
        public static final int[] CouponStyle = R.styleable.CouponStyle;
        public static final int[] EMRInfoView = R.styleable.EMRInfoView;
        public static final int[] FieldView = R.styleable.FieldView;
        public static final int[] RatingBar = R.styleable.RatingBar;
        public static final int[] innerrect = R.styleable.innerrect;
    }
}
