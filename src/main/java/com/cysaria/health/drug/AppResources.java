package com.cysaria.health.drug;

/** Hand-made aliases of R; the plural holders are the same names under the callers' other spelling. */
public final class AppResources {
    public static class IdRes {
        public static final int btn_add = R.id.btn_add;
        public static final int btn_buy = R.id.btn_buy;
        public static final int btn_delete = R.id.btn_delete;
        public static final int btn_pay = R.id.btn_pay;
        public static final int btn_quantity = R.id.btn_quantity;
        public static final int btn_remove = R.id.btn_remove;
        public static final int checkBox = R.id.checkBox;
        public static final int couponView = R.id.couponView;
        public static final int et_delivery_address_detail = R.id.et_delivery_address_detail;
        public static final int et_name = R.id.et_name;
        public static final int et_phone = R.id.et_phone;
        public static final int img_banner = R.id.img_banner;
        public static final int img_pic = R.id.img_pic;
        public static final int img_recommend = R.id.img_recommend;
        public static final int layout_category_name = R.id.layout_category_name;
        public static final int layout_checkBox = R.id.layout_checkBox;
        public static final int layout_container = R.id.layout_container;
        public static final int layout_drug_category = R.id.layout_drug_category;
        public static final int layout_drug_discount = R.id.layout_drug_discount;
        public static final int layout_drug_history = R.id.layout_drug_history;
        public static final int layout_drug_recommend = R.id.layout_drug_recommend;
        public static final int layout_frequently_used = R.id.layout_frequently_used;
        public static final int layout_quantity = R.id.layout_quantity;
        public static final int layout_root = R.id.layout_root;
        public static final int layout_tab = R.id.layout_tab;
        public static final int layout_transport = R.id.layout_transport;
        public static final int loadDataLayout = R.id.loadDataLayout;
        public static final int loadDataLayout_tag = R.id.loadDataLayout_tag;
        public static final int nestScrollview = R.id.nestScrollview;
        public static final int recyclerView = R.id.recyclerView;
        public static final int rl_drug_item = R.id.rl_drug_item;
        public static final int rl_sell_out = R.id.rl_sell_out;
        public static final int rv_wp_drug_store_list = R.id.rv_wp_drug_store_list;
        public static final int swipeRefreshLayout = R.id.swipeRefreshLayout;
        public static final int tab_segment = R.id.tab_segment;
        public static final int tag_container = R.id.tag_container;
        public static final int titleBar = R.id.titleBar;
        public static final int tvAcceptStation = R.id.tvAcceptStation;
        public static final int tvAcceptTime = R.id.tvAcceptTime;
        public static final int tvDot = R.id.tvDot;
        public static final int tvTopLine = R.id.tvTopLine;
        public static final int tv_administrationRoute = R.id.tv_administrationRoute;
        public static final int tv_area = R.id.tv_area;
        public static final int tv_category_name = R.id.tv_category_name;
        public static final int tv_coupon_type = R.id.tv_coupon_type;
        public static final int tv_create_time = R.id.tv_create_time;
        public static final int tv_delivery_address = R.id.tv_delivery_address;
        public static final int tv_detail = R.id.tv_detail;
        public static final int tv_doctor_name = R.id.tv_doctor_name;
        public static final int tv_dosage = R.id.tv_dosage;
        public static final int tv_drug_amount = R.id.tv_drug_amount;
        public static final int tv_drug_discount_name = R.id.tv_drug_discount_name;
        public static final int tv_drug_home_name = R.id.tv_drug_home_name;
        public static final int tv_drug_name = R.id.tv_drug_name;
        public static final int tv_drug_price = R.id.tv_drug_price;
        public static final int tv_drug_quantity = R.id.tv_drug_quantity;
        public static final int tv_drug_quantity_notify = R.id.tv_drug_quantity_notify;
        public static final int tv_drug_recommend_name = R.id.tv_drug_recommend_name;
        public static final int tv_drug_update_notify = R.id.tv_drug_update_notify;
        public static final int tv_expiry_date = R.id.tv_expiry_date;
        public static final int tv_face_value = R.id.tv_face_value;
        public static final int tv_frequency = R.id.tv_frequency;
        public static final int tv_hour_time = R.id.tv_hour_time;
        public static final int tv_medication_name = R.id.tv_medication_name;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_order_amount = R.id.tv_order_amount;
        public static final int tv_order_id = R.id.tv_order_id;
        public static final int tv_order_status = R.id.tv_order_status;
        public static final int tv_patient_age = R.id.tv_patient_age;
        public static final int tv_patient_gender = R.id.tv_patient_gender;
        public static final int tv_patient_name = R.id.tv_patient_name;
        public static final int tv_person_name = R.id.tv_person_name;
        public static final int tv_phone = R.id.tv_phone;
        public static final int tv_price = R.id.tv_price;
        public static final int tv_quantity = R.id.tv_quantity;
        public static final int tv_time = R.id.tv_time;
        public static final int tv_total_price = R.id.tv_total_price;
        public static final int tv_total_quantity = R.id.tv_total_quantity;
        public static final int tv_transport_company = R.id.tv_transport_company;
        public static final int tv_transport_id = R.id.tv_transport_id;
        public static final int tv_transport_info = R.id.tv_transport_info;
        public static final int tv_transport_name = R.id.tv_transport_name;
        public static final int tv_transport_price = R.id.tv_transport_price;
        public static final int tv_transport_status = R.id.tv_transport_status;
        public static final int tv_year_time = R.id.tv_year_time;
        public static final int viewPager = R.id.viewPager;
        public static final int view_line = R.id.view_line;
        public static final int webView = R.id.webView;
    }
    public static final class Ids extends IdRes {
    }
    public static class LayoutRes {
        public static final int activity_delivery_address_list = R.layout.activity_delivery_address_list;
        public static final int activity_drug_history = R.layout.activity_drug_history;
        public static final int activity_drug_order_list = R.layout.activity_drug_order_list;
        public static final int activity_drug_order_transport_detail = R.layout.activity_drug_order_transport_detail;
        public static final int activity_drug_shopping_cart = R.layout.activity_drug_shopping_cart;
        public static final int activity_edit_delivery_address = R.layout.activity_edit_delivery_address;
        public static final int activity_edit_prescription = R.layout.activity_edit_prescription;
        public static final int activity_fragment_drug_store = R.layout.activity_fragment_drug_store;
        public static final int activity_fragment_wp_drug_store = R.layout.activity_fragment_wp_drug_store;
        public static final int activity_look_over_prescription_picture = R.layout.activity_look_over_prescription_picture;
        public static final int activity_medication_order_detail = R.layout.activity_medication_order_detail;
        public static final int activity_search_category_drug = R.layout.activity_search_category_drug;
        public static final int fragment_drug_order_list = R.layout.fragment_drug_order_list;
        public static final int fragment_drug_shopping_cart = R.layout.fragment_drug_shopping_cart;
        public static final int row_drug_coupon = R.layout.row_drug_coupon;
        public static final int row_drug_history = R.layout.row_drug_history;
        public static final int row_drug_info_detail = R.layout.row_drug_info_detail;
        public static final int row_drug_item_horizontal = R.layout.row_drug_item_horizontal;
        public static final int row_drug_order = R.layout.row_drug_order;
        public static final int row_drug_order_transport_detail = R.layout.row_drug_order_transport_detail;
        public static final int row_drug_second_category = R.layout.row_drug_second_category;
        public static final int row_gray_and_center_with_divide_text_view = R.layout.row_gray_and_center_with_divide_text_view;
        public static final int row_image = R.layout.row_image;
        public static final int row_prescription_medication = R.layout.row_prescription_medication;
        public static final int row_shopping_cart_drug = R.layout.row_shopping_cart_drug;
        public static final int view_footer_has_no_more_data = R.layout.view_footer_has_no_more_data;
        public static final int view_footer_loading = R.layout.view_footer_loading;
        public static final int view_footer_pull_to_load_more = R.layout.view_footer_pull_to_load_more;
        public static final int widget_quantity = R.layout.widget_quantity;
    }
    public static final class Layouts extends LayoutRes {
    }
    public static class StringRes {
        public static final int a_day = R.string.a_day;
        public static final int a_month = R.string.a_month;
        public static final int a_week = R.string.a_week;
        public static final int add = R.string.add;
        public static final int add_delivery_address_failure = R.string.add_delivery_address_failure;
        public static final int add_delivery_address_success = R.string.add_delivery_address_success;
        public static final int administrationRoute_eveDrop = R.string.administrationRoute_eveDrop;
        public static final int administrationRoute_hypodermicInjection = R.string.administrationRoute_hypodermicInjection;
        public static final int administrationRoute_intramuscularInjection = R.string.administrationRoute_intramuscularInjection;
        public static final int administrationRoute_intravenousInjection = R.string.administrationRoute_intravenousInjection;
        public static final int administrationRoute_none = R.string.administrationRoute_none;
        public static final int administrationRoute_perOS = R.string.administrationRoute_perOS;
        public static final int administrationRoute_spray = R.string.administrationRoute_spray;
        public static final int area_address_cannot_be_empty = R.string.area_address_cannot_be_empty;
        public static final int attending = R.string.attending;
        public static final int contrain = R.string.contrain;
        public static final int create_shared_medication_guide_failure = R.string.create_shared_medication_guide_failure;
        public static final int delete_delivery_address_failure = R.string.delete_delivery_address_failure;
        public static final int delivery_address_detail_cannot_be_empty = R.string.delivery_address_detail_cannot_be_empty;
        public static final int dosage_unit_g = R.string.dosage_unit_g;
        public static final int dosage_unit_mg = R.string.dosage_unit_mg;
        public static final int dosage_unit_ml = R.string.dosage_unit_ml;
        public static final int dosage_unit_none = R.string.dosage_unit_none;
        public static final int dosage_unit_ug = R.string.dosage_unit_ug;
        public static final int drug_drug = R.string.drug_drug;
        public static final int drug_is_update = R.string.drug_is_update;
        public static final int drug_num = R.string.drug_num;
        public static final int effext = R.string.effext;
        public static final int element = R.string.element;
        public static final int error = R.string.error;
        public static final int frequency_unit_none = R.string.frequency_unit_none;
        public static final int frequency_unit_once_a_day = R.string.frequency_unit_once_a_day;
        public static final int frequency_unit_once_a_week = R.string.frequency_unit_once_a_week;
        public static final int frequency_unit_once_in_three_day = R.string.frequency_unit_once_in_three_day;
        public static final int frequency_unit_once_in_two_day = R.string.frequency_unit_once_in_two_day;
        public static final int frequency_unit_three_times_a_day = R.string.frequency_unit_three_times_a_day;
        public static final int frequency_unit_twice_times_a_day = R.string.frequency_unit_twice_times_a_day;
        public static final int frequently_used_drug = R.string.frequently_used_drug;
        public static final int gender_man = R.string.gender_man;
        public static final int gender_woman = R.string.gender_woman;
        public static final int goods_spec = R.string.goods_spec;
        public static final int half_a_month = R.string.half_a_month;
        public static final int indication = R.string.indication;
        public static final int interaction = R.string.interaction;
        public static final int loading = R.string.loading;
        public static final int manager = R.string.manager;
        public static final int name_cannot_be_empty = R.string.name_cannot_be_empty;
        public static final int only_support_wechat_pay = R.string.only_support_wechat_pay;
        public static final int order_status_all = R.string.order_status_all;
        public static final int order_status_delivered = R.string.order_status_delivered;
        public static final int order_status_invalid = R.string.order_status_invalid;
        public static final int order_status_received = R.string.order_status_received;
        public static final int order_status_un_shipped = R.string.order_status_un_shipped;
        public static final int order_status_waiting_pay = R.string.order_status_waiting_pay;
        public static final int phone_cannot_be_empty = R.string.phone_cannot_be_empty;
        public static final int phone_format_error = R.string.phone_format_error;
        public static final int storage = R.string.storage;
        public static final int this_drug_is_not_available = R.string.this_drug_is_not_available;
        public static final int this_drug_price_is_update = R.string.this_drug_price_is_update;
        public static final int three_day = R.string.three_day;
        public static final int update_delivery_address_failure = R.string.update_delivery_address_failure;
        public static final int update_delivery_address_success = R.string.update_delivery_address_success;
        public static final int usage_dosage = R.string.usage_dosage;
    }
    public static final class Strings extends StringRes {
    }
    public static class ColorRes {
        public static final int bg_normal_gray = R.color.bg_normal_gray;
        public static final int coupon_discount = R.color.coupon_discount;
        public static final int coupon_voucher = R.color.coupon_voucher;
        public static final int orange_main = R.color.orange_main;
        public static final int tv_gray_light = R.color.tv_gray_light;
        public static final int tv_gray_normal = R.color.tv_gray_normal;
    }
    public static final class Colors extends ColorRes {
    }
    public static final class Drawables {
        public static final int icon_add = R.drawable.icon_add;
        public static final int img_default = R.drawable.img_default;
        public static final int img_default_chat = R.drawable.img_default_chat;
        public static final int img_default_square = R.drawable.img_default_square;
        public static final int timeline_dot_first = R.drawable.timeline_dot_first;
        public static final int timeline_dot_normal = R.drawable.timeline_dot_normal;
    }
    public static final class DimenRes {
        public static final int dp_1 = R.dimen.dp_1;
    }
    public static final class Anims {
        public static final int anim_bottom_in = R.anim.anim_bottom_in;
    }
    public static final class StyleableRes {
        public static final int[] CouponView = R.styleable.CouponView;
        public static final int CouponView_couponView_circle_color = R.styleable.CouponView_couponView_circle_color;
        public static final int CouponView_couponView_count = R.styleable.CouponView_couponView_count;
        public static final int CouponView_couponView_left_rect_color = R.styleable.CouponView_couponView_left_rect_color;
        public static final int CouponView_couponView_radius = R.styleable.CouponView_couponView_radius;
        public static final int CouponView_couponView_right_rect_color = R.styleable.CouponView_couponView_right_rect_color;
    }
}
