/*
 * Publishes fixed integer identifiers as public static final int fields in three nested holder
 * classes, RawIds, ViewIds and LayoutIds, with no methods and no mutable state. Most fields are
 * constant variables, and the Java compiler copies their values into any class that reads them. A
 * smaller set is declared blank and filled in by a static initializer block inside its holder
 * class. Those blank fields are read at run time, so the first read of one runs its holder's
 * static block, and the value seen is always the one assigned there.
 */
package com.cysaria.agoraio;

/**
 * Serves only as a namespace for the three nested holders, reached as AppResources.RawIds and so
 * on. It declares no fields or constructor of its own, so the compiler supplies a default public
 * constructor whose instances carry nothing. Being final, it cannot be subclassed.
 */
public final class AppResources
{
    /**
     * Both identifiers here are declared blank and set in the static block below, so neither is a
     * compile-time constant. Code that reads RawIds.basic_ring fetches the field at run time and
     * initializes this class on first access. Neither value may appear as a switch case label or
     * an annotation element, since both require constant expressions.
     */
    public static final class RawIds
    {
        /**
         * Left without an initializer. Java requires every blank static final field to be
         * definitely assigned exactly once before the static initializer finishes, so removing its
         * line in the block below, or assigning it twice, is a compile error.
         */
        public static final int basic_ring;
        public static final int basic_tones;

        /**
         * Runs once, when RawIds is initialized, and gives the two fields consecutive values:
         * basic_ring gets 2131099653 and basic_tones gets 2131099654. Because these are ordinary
         * field reads rather than inlined constants, changing either number here takes effect for
         * callers without recompiling them.
         */
        static
        {
            basic_ring=2131099653;
            basic_tones=2131099654;
        }
    }
    /**
     * Declared public static but not final, so unlike RawIds it could be extended. Most entries
     * carry their value inline and are constant variables. Ten entries are blank and set in the
     * static block at the end of the class: the call_ entries other than call_layout_tools and
     * call_switch_camera, the two video_view_container entries, meet_title, tv_center_tip and
     * tv_tictak. Reading an inline entry never initializes ViewIds, while reading any blank entry
     * does.
     */
    public static class ViewIds
    {
        /**
         * Declarations follow name order, with capitalised names first, not value order, so
         * neighbouring lines say nothing about neighbouring numbers. Down is 2131558478, while
         * FixedBehind on the next line is 2131558437, 41 lower.
         */
        public static final int Down=2131558478;
        public static final int FixedBehind=2131558437;
        public static final int FixedFront=2131558438;
        public static final int Left=2131558479;
        public static final int MatchLayout=2131558439;
        public static final int None=2131558480;
        public static final int Right=2131558481;
        public static final int Scale=2131558440;
        public static final int SelfBegin=2131558483;
        public static final int SelfCenter=2131558484;
        public static final int SelfEnd=2131558485;
        public static final int TargetCenter=2131558486;
        public static final int Translate=2131558441;
        public static final int Up=2131558482;
        public static final int action0=2131559134;
        public static final int action_bar=2131558577;
        public static final int action_bar_activity_content=2131558400;
        public static final int action_bar_container=2131558576;
        public static final int action_bar_root=2131558572;
        public static final int action_bar_spinner=2131558401;
        public static final int action_bar_subtitle=2131558544;
        public static final int action_bar_title=2131558543;
        public static final int action_container=2131559131;
        public static final int action_context_bar=2131558578;
        public static final int action_divider=2131559138;
        public static final int action_image=2131559132;
        public static final int action_menu_divider=2131558402;
        public static final int action_menu_presenter=2131558403;
        public static final int action_mode_bar=2131558574;
        public static final int action_mode_bar_stub=2131558573;
        public static final int action_mode_close_button=2131558545;
        public static final int action_text=2131559133;
        public static final int actions=2131559147;
        public static final int activity_chooser_view_content=2131558546;
        public static final int add=2131558470;
        public static final int alertTitle=2131558565;
        public static final int all=2131558509;
        public static final int always=2131558513;
        public static final int anchor_bottom=2131559181;
        public static final int anchor_top=2131559179;
        public static final int areaPickerView=2131559154;
        public static final int arrow_down=2131559190;
        public static final int arrow_up=2131559189;
        public static final int auto=2131558477;
        public static final int beginning=2131558511;
        public static final int bottom=2131558496;
        public static final int bottom_dialog_list_item_img=2131559165;
        public static final int bottom_dialog_list_item_mark=2131559169;
        public static final int bottom_dialog_list_item_mark_view_stub=2131559168;
        public static final int bottom_dialog_list_item_point=2131559167;
        public static final int bottom_dialog_list_item_title=2131559166;
        public static final int bottom_sheet_button_container=2131559159;
        public static final int bottom_sheet_close_button=2131559160;
        public static final int bottom_sheet_first_linear_layout=2131559157;
        public static final int bottom_sheet_second_linear_layout=2131559158;
        public static final int box=2131559188;
        public static final int btn_cancel=2131558998;
        public static final int btn_complete=2131559156;
        public static final int btn_confirm=2131558999;
        public static final int btn_first=2131558995;
        public static final int btn_second=2131558996;
        public static final int buttonPanel=2131558553;
        /**
         * Blank, like call_in_hangup, call_in_pickup, call_layout_callin and call_mute_button on
         * the following lines. Their values come from the static block below; call_button_hangup,
         * for example, becomes 2131558650. Reading any of them initializes ViewIds, and none of
         * them can be used as a switch case label.
         */
        public static final int call_button_hangup;
        public static final int call_in_hangup;
        public static final int call_in_pickup;
        public static final int call_layout_callin;
        /**
         * Unlike its blank neighbours, call_layout_tools holds its value inline: 2131558644,
         * inside the range 2131558641 to 2131558652 that the static block fills in. The compiler
         * copies this number into every class that reads it, so a change here reaches those
         * classes only when they are recompiled.
         */
        public static final int call_layout_tools=2131558644;
        public static final int call_mute_button;
        /**
         * Also inline, at 2131558646. That sits between call_mute_button at 2131558645 and
         * call_layout_callin at 2131558647, both from the static block, so adjacent numbers in
         * this run are assigned in two different ways.
         */
        public static final int call_switch_camera=2131558646;
        public static final int cancel_action=2131559135;
        public static final int center=2131558459;
        public static final int center_horizontal=2131558497;
        public static final int center_vertical=2131558498;
        public static final int checkbox=2131558568;
        public static final int chevron=2131558525;
        public static final int chronometer=2131559143;
        public static final int clip_horizontal=2131558505;
        public static final int clip_vertical=2131558506;
        public static final int collapseActionView=2131558514;
        public static final int color=2131558518;
        public static final int contentPanel=2131558556;
        public static final int contentWrap=2131559191;
        public static final int custom=2131558526;
        public static final int customPanel=2131558562;
        public static final int day=2131558978;
        public static final int decor_content_parent=2131558575;
        public static final int default_activity_button=2131558549;
        public static final int design_bottom_sheet=2131558986;
        public static final int design_menu_item_action_area=2131558993;
        public static final int design_menu_item_action_area_stub=2131558992;
        public static final int design_menu_item_text=2131558991;
        public static final int design_navigation_view=2131558990;
        public static final int dialog=2131559180;
        public static final int dialog_wrapper=2131559178;
        public static final int disableHome=2131558452;
        public static final int disposable=2131558529;
        public static final int divider=2131559310;
        public static final int drop=2131558519;
        public static final int edit_query=2131558579;
        public static final int emptyView=2131558592;
        public static final int empty_view_button=2131559186;
        public static final int empty_view_detail=2131559185;
        public static final int empty_view_img=2131559183;
        public static final int empty_view_loading=2131559182;
        public static final int empty_view_title=2131559184;
        public static final int end=2131558499;
        public static final int end_padder=2131559153;
        public static final int enterAlways=2131558465;
        public static final int enterAlwaysCollapsed=2131558466;
        public static final int et_content=2131558953;
        public static final int et_search=2131559339;
        public static final int exitUntilCollapsed=2131558467;
        public static final int expand_activities_button=2131558547;
        public static final int expanded_menu=2131558567;
        public static final int fill=2131558507;
        public static final int fill_horizontal=2131558508;
        public static final int fill_vertical=2131558500;
        public static final int fixed=2131558534;
        public static final int grid_item_image=2131559161;
        public static final int grid_item_subscript=2131559162;
        public static final int grid_item_title=2131559163;
        /**
         * The group_list_item_ entries take the eight consecutive values 2131559170 to 2131559177,
         * but in a different order from their names. imageView has the lowest and tips_new the
         * highest, while accessoryView, listed first, is 2131559171.
         */
        public static final int group_list_item_accessoryView=2131559171;
        public static final int group_list_item_detailTextView=2131559175;
        public static final int group_list_item_imageView=2131559170;
        public static final int group_list_item_space=2131559174;
        public static final int group_list_item_textContainer=2131559172;
        public static final int group_list_item_textView=2131559173;
        public static final int group_list_item_tips_dot=2131559176;
        public static final int group_list_item_tips_new=2131559177;
        public static final int group_list_section_header_textView=2131559187;
        public static final int home=2131558410;
        public static final int homeAsUp=2131558453;
        public static final int horizontal=2131558442;
        public static final int hour=2131558980;
        public static final int icon=2131558551;
        public static final int icon_group=2131559148;
        public static final int ifRoom=2131558515;
        public static final int image=2131558548;
        public static final int img_left=2131559344;
        public static final int img_medication_picture=2131559329;
        public static final int img_pic=2131558620;
        public static final int img_pic_selected=2131559070;
        public static final int img_right=2131559345;
        public static final int incompressible=2131558530;
        public static final int info=2131559144;
        public static final int item_touch_helper_previous_elevation=2131558411;
        public static final int iv_back=2131558810;
        public static final int iv_crash_error_final=2131558669;
        public static final int laboratoryPickerView=2131559155;
        public static final int largeLabel=2131558984;
        public static final int layout_back=2131559338;
        public static final int layout_clean=2131559341;
        public static final int layout_left=2131559343;
        public static final int layout_medication_guide_message_layout_bubble=2131559328;
        public static final int layout_right=2131559340;
        public static final int layout_search=2131559342;
        public static final int left=2131558460;
        public static final int left_center=2131558536;
        public static final int line1=2131559149;
        public static final int line3=2131559151;
        public static final int listMode=2131558449;
        public static final int list_item=2131558550;
        public static final int listview=2131559164;
        public static final int ll_address=2131559306;
        public static final int ll_hour=2131558979;
        public static final int ll_mins=2131558981;
        /**
         * Blank; it gets 2131558642 in the static block, one above remote_video_view_container at
         * 2131558641.
         */
        public static final int local_video_view_container;
        public static final int masked=2131559349;
        public static final int media_actions=2131559137;
        /**
         * Blank; it receives 2131558643 in the static block, directly after
         * local_video_view_container.
         */
        public static final int meet_title;
        public static final int middle=2131558512;
        public static final int min=2131558982;
        public static final int mini=2131558510;
        public static final int mini_content_protection=2131558531;
        public static final int month=2131558977;
        public static final int multiply=2131558471;
        public static final int navigation_header_container=2131558989;
        public static final int nestedScrollView=2131558838;
        public static final int never=2131558516;
        public static final int none=2131558454;
        public static final int normal=2131558450;
        public static final int notification_background=2131559145;
        public static final int notification_main_column=2131559140;
        public static final int notification_main_column_container=2131559139;
        public static final int off=2131558489;
        public static final int on=2131558490;
        public static final int parallax=2131558503;
        public static final int parentPanel=2131558555;
        public static final int photoView=2131558922;
        public static final int pin=2131558504;
        public static final int progressBar=2131558923;
        public static final int progress_circular=2131558413;
        public static final int progress_horizontal=2131558414;
        public static final int qmui_dialog_edit_input=2131558415;
        public static final int qmui_dialog_edit_right_icon=2131558416;
        public static final int qmui_tab_segment_item_id=2131558417;
        public static final int qmui_topbar_item_left_back=2131558418;
        public static final int qmui_view_can_not_cache_tag=2131558419;
        public static final int qmui_view_offset_helper=2131558420;
        public static final int radio=2131558570;
        public static final int recyclerView=2131558593;
        public static final int recyclerView_parent=2131558714;
        public static final int recyclerView_sublevel=2131559311;
        /**
         * Blank; its 2131558641 is the lowest number the ViewIds static block assigns, since the
         * block's values run from 2131558641 to 2131558652.
         */
        public static final int remote_video_view_container;
        public static final int right=2131558461;
        public static final int right_icon=2131559146;
        public static final int right_side=2131559141;
        public static final int rl_dialog_content=2131559018;
        public static final int root_layout=2131559055;
        public static final int scale=2131558520;
        public static final int screen=2131558472;
        public static final int screenHeight=2131558537;
        public static final int screenHeightHalf=2131558539;
        public static final int screenWidth=2131558538;
        public static final int screenWidthHalf=2131558540;
        public static final int scroll=2131558468;
        public static final int scrollIndicatorDown=2131558561;
        public static final int scrollIndicatorUp=2131558557;
        public static final int scrollView=2131558558;
        public static final int scrollable=2131558535;
        /**
         * The search_ entries, together with submit_area, share the consecutive values 2131558580
         * to 2131558590. Alphabetical order scrambles them: search_badge at 2131558581 is listed
         * before search_bar at 2131558580.
         */
        public static final int search_badge=2131558581;
        public static final int search_bar=2131558580;
        public static final int search_button=2131558582;
        public static final int search_close_btn=2131558587;
        public static final int search_edit_frame=2131558583;
        public static final int search_go_btn=2131558589;
        public static final int search_mag_icon=2131558584;
        public static final int search_plate=2131558585;
        public static final int search_src_text=2131558586;
        public static final int search_voice_btn=2131558590;
        public static final int select_dialog_listview=2131558591;
        public static final int selfHeight=2131558541;
        public static final int selfWidth=2131558542;
        public static final int shortcut=2131558569;
        public static final int showCustom=2131558455;
        public static final int showHome=2131558456;
        public static final int showTitle=2131558457;
        public static final int slide=2131558521;
        public static final int smallLabel=2131558983;
        public static final int smart_refresh_layout=2131558897;
        public static final int snackbar_action=2131558988;
        public static final int snackbar_text=2131558987;
        public static final int snap=2131558469;
        public static final int spacer=2131558554;
        public static final int split_action_bar=2131558425;
        public static final int src_atop=2131558473;
        public static final int src_in=2131558474;
        public static final int src_over=2131558475;
        public static final int start=2131558501;
        public static final int status_bar_latest_event_content=2131559136;
        public static final int stretch=2131558528;
        public static final int submenuarrow=2131558571;
        public static final int submit_area=2131558588;
        public static final int swap=2131558522;
        public static final int switcher=2131558527;
        public static final int tabMode=2131558451;
        public static final int text=2131559152;
        public static final int text2=2131559150;
        public static final int textSpacerNoButtons=2131558560;
        public static final int textSpacerNoTitle=2131558559;
        public static final int text_input_password_toggle=2131558994;
        public static final int textinput_counter=2131558426;
        public static final int textinput_error=2131558427;
        public static final int thinWorm=2131558523;
        public static final int time=2131559142;
        public static final int title=2131558552;
        public static final int titleBar=2131558428;
        public static final int titleDividerNoCustom=2131558566;
        public static final int title_template=2131558564;
        public static final int top=2131558502;
        public static final int topPanel=2131558563;
        public static final int touch_outside=2131558985;
        public static final int transition_current_scene=2131558429;
        public static final int transition_scene_layoutid_cache=2131558430;
        public static final int tv_auto_restart_app=2131558670;
        public static final int tv_btn_download_in_background=2131559017;
        /**
         * Blank; tv_center_tip gets 2131558652, the highest number in the ViewIds static block and
         * one more than tv_tictak.
         */
        public static final int tv_center_tip;
        public static final int tv_city=2131559308;
        public static final int tv_couny=2131559309;
        public static final int tv_current_index=2131558924;
        public static final int tv_download_title=2131559019;
        public static final int tv_downloaded_length=2131559023;
        public static final int tv_downloaded_percentage=2131559020;
        public static final int tv_img_count=2131558926;
        public static final int tv_loading_dialog=2131558997;
        public static final int tv_medication_guide_mark=2131559331;
        public static final int tv_medication_guide_name=2131559330;
        public static final int tv_name=2131558614;
        public static final int tv_notify=2131558613;
        public static final int tv_position=2131559069;
        public static final int tv_province=2131559307;
        public static final int tv_right=2131559346;
        public static final int tv_search_hint=2131559347;
        public static final int tv_slash=2131559022;
        /**
         * Blank; tv_tictak gets 2131558651 from the static block, while tv_title just below keeps
         * its inline 2131558621.
         */
        public static final int tv_tictak;
        public static final int tv_title=2131558621;
        public static final int tv_total_length=2131559021;
        public static final int type_circle=2131558532;
        public static final int type_rect=2131558533;
        public static final int up=2131558431;
        public static final int useLogo=2131558458;
        public static final int v_divider=2131558606;
        public static final int vertical=2131558443;
        public static final int viewPager=2131558716;
        public static final int view_center=2131558925;
        public static final int view_line=2131559226;
        public static final int view_offset_helper=2131558432;
        public static final int visible=2131559348;
        public static final int webView=2131558856;
        public static final int withText=2131558517;
        public static final int worm=2131558524;
        public static final int wrap_content=2131558476;
        public static final int year=2131558976;

        /**
         * Assigns all ten blank ViewIds fields exactly once, as Java demands for blank static
         * finals; dropping or repeating a line fails compilation. It runs once, when ViewIds is
         * initialized. A read of any of these ten fields triggers that, but a read of an inline
         * entry, or of AppResources itself, does not. Sorted by value, the assignments cover
         * 2131558641 through 2131558652 except 2131558644 and 2131558646, which belong to the
         * inline call_layout_tools and call_switch_camera.
         */
        static
        {
            // The three hang-up and pick-up entries take adjacent values, listed here in name
            // order rather than value order: call_in_hangup gets 2131558648, call_in_pickup
            // 2131558649 and call_button_hangup 2131558650.
            call_button_hangup=2131558650;
            call_in_hangup=2131558648;
            call_in_pickup=2131558649;
            call_layout_callin=2131558647;
            call_mute_button=2131558645;
            // The video containers and meet_title hold the bottom of the block's range:
            // remote_video_view_container 2131558641, local_video_view_container 2131558642 and
            // meet_title 2131558643.
            local_video_view_container=2131558642;
            meet_title=2131558643;
            remote_video_view_container=2131558641;
            // tv_tictak at 2131558651 and tv_center_tip at 2131558652 close the block's range.
            tv_center_tip=2131558652;
            tv_tictak=2131558651;
        }
    }
    /**
     * Built like ViewIds: public static and not final. It has one blank entry, activity_call,
     * filled in by the static block at the end; every other entry is a constant variable copied
     * into readers at compile time. Names are listed alphabetically, and here the values,
     * activity_call included, rise strictly from each line to the next, from 2130903040 up to
     * 2130903338.
     */
    public static class LayoutIds
    {
        /**
         * The abc_ entries form a gap-free run, one number per line, from 2130903040 here to
         * 2130903066 at abc_select_dialog_material, 27 values in all.
         */
        public static final int abc_action_bar_title_item=2130903040;
        public static final int abc_action_bar_up_container=2130903041;
        public static final int abc_action_bar_view_list_nav_layout=2130903042;
        public static final int abc_action_menu_item_layout=2130903043;
        public static final int abc_action_menu_layout=2130903044;
        public static final int abc_action_mode_bar=2130903045;
        public static final int abc_action_mode_close_item_material=2130903046;
        public static final int abc_activity_chooser_view=2130903047;
        public static final int abc_activity_chooser_view_list_item=2130903048;
        public static final int abc_alert_dialog_button_bar_material=2130903049;
        public static final int abc_alert_dialog_material=2130903050;
        public static final int abc_alert_dialog_title_material=2130903051;
        public static final int abc_dialog_title_material=2130903052;
        public static final int abc_expanded_menu_layout=2130903053;
        public static final int abc_list_menu_item_checkbox=2130903054;
        public static final int abc_list_menu_item_icon=2130903055;
        public static final int abc_list_menu_item_layout=2130903056;
        public static final int abc_list_menu_item_radio=2130903057;
        public static final int abc_popup_menu_header_item_layout=2130903058;
        public static final int abc_popup_menu_item_layout=2130903059;
        public static final int abc_screen_content_include=2130903060;
        public static final int abc_screen_simple=2130903061;
        public static final int abc_screen_simple_overlay_action_mode=2130903062;
        public static final int abc_screen_toolbar=2130903063;
        public static final int abc_search_dropdown_item_icons_2line=2130903064;
        public static final int abc_search_view=2130903065;
        public static final int abc_select_dialog_material=2130903066;
        /**
         * Blank; it is set to 2130903071 in the static block, which keeps the list ascending
         * between abc_select_dialog_material at 2130903066 and activity_crash_error at 2130903075.
         * Since it is not a constant, reading it initializes LayoutIds, and it cannot be a switch
         * case label.
         */
        public static final int activity_call;
        public static final int activity_crash_error=2130903075;
        public static final int activity_refresh_and_loadmore_list=2130903123;
        public static final int activity_show_big_image=2130903131;
        public static final int activity_show_big_image_list=2130903132;
        public static final int activity_webview=2130903148;
        public static final int common_back_point=2130903157;
        public static final int design_bottom_navigation_item=2130903159;
        public static final int design_bottom_sheet_dialog=2130903160;
        public static final int design_layout_snackbar=2130903161;
        public static final int design_layout_snackbar_include=2130903162;
        public static final int design_layout_tab_icon=2130903163;
        public static final int design_layout_tab_text=2130903164;
        public static final int design_menu_item_action_area=2130903165;
        public static final int design_navigation_item=2130903166;
        public static final int design_navigation_item_header=2130903167;
        public static final int design_navigation_item_separator=2130903168;
        public static final int design_navigation_item_subheader=2130903169;
        public static final int design_navigation_menu=2130903170;
        public static final int design_navigation_menu_item=2130903171;
        public static final int design_text_input_password_icon=2130903172;
        public static final int dialog_alternative=2130903173;
        public static final int dialog_delete=2130903174;
        public static final int dialog_loading=2130903175;
        public static final int dialog_normal_edit=2130903176;
        public static final int dialog_normal_notify=2130903177;
        public static final int dialog_notify_with_title=2130903179;
        public static final int fragment_dialog_version_upgrade=2130903187;
        public static final int fragment_refresh_and_loadmore_list=2130903196;
        public static final int fragment_single_list=2130903197;
        public static final int item_pickphoto_view=2130903205;
        /**
         * The notification_ entries form another gap-free run, 2130903223 through 2130903237:
         * fifteen consecutive values for fifteen lines.
         */
        public static final int notification_action=2130903223;
        public static final int notification_action_tombstone=2130903224;
        public static final int notification_media_action=2130903225;
        public static final int notification_media_cancel_action=2130903226;
        public static final int notification_template_big_media=2130903227;
        public static final int notification_template_big_media_custom=2130903228;
        public static final int notification_template_big_media_narrow=2130903229;
        public static final int notification_template_big_media_narrow_custom=2130903230;
        public static final int notification_template_custom_big=2130903231;
        public static final int notification_template_icon_group=2130903232;
        public static final int notification_template_lines_media=2130903233;
        public static final int notification_template_media=2130903234;
        public static final int notification_template_media_custom=2130903235;
        public static final int notification_template_part_chronometer=2130903236;
        public static final int notification_template_part_time=2130903237;
        public static final int pop_area_picker=2130903239;
        public static final int pop_laboratory_picker=2130903240;
        /**
         * The qmui_ entries run without gaps from 2130903243 to 2130903255, thirteen values in
         * all.
         */
        public static final int qmui_bottom_sheet_grid=2130903243;
        public static final int qmui_bottom_sheet_grid_item=2130903244;
        public static final int qmui_bottom_sheet_grid_item_subscript=2130903245;
        public static final int qmui_bottom_sheet_list=2130903246;
        public static final int qmui_bottom_sheet_list_item=2130903247;
        public static final int qmui_bottom_sheet_list_item_mark=2130903248;
        public static final int qmui_common_list_item=2130903249;
        public static final int qmui_common_list_item_tip_new_layout=2130903250;
        public static final int qmui_dialog_layout=2130903251;
        public static final int qmui_empty_view=2130903252;
        public static final int qmui_group_list_section_layout=2130903253;
        public static final int qmui_popup_layout=2130903254;
        public static final int qmui_tip_dialog_layout=2130903255;
        public static final int row_area=2130903258;
        public static final int row_category_first_view=2130903260;
        public static final int row_gray_text_view=2130903281;
        public static final int row_image=2130903282;
        public static final int row_white_text_view=2130903300;
        public static final int row_white_text_view_2=2130903301;
        public static final int select_dialog_item_material=2130903302;
        public static final int select_dialog_multichoice_material=2130903303;
        public static final int select_dialog_singlechoice_material=2130903304;
        public static final int support_simple_spinner_dropdown_item=2130903306;
        public static final int view_footer_has_no_more_data=2130903316;
        public static final int view_footer_loading=2130903317;
        public static final int view_footer_pull_to_load_more=2130903318;
        public static final int widget_area_picker_view=2130903321;
        public static final int widget_big_image=2130903322;
        public static final int widget_laboratory_picker_view=2130903328;
        public static final int widget_laboratory_picker_view_2=2130903329;
        public static final int widget_medication_guide_message=2130903331;
        public static final int widget_search_bar=2130903334;
        public static final int widget_select_time=2130903335;
        public static final int widget_select_time_confirm_btn_at_bottom=2130903336;
        public static final int widget_title_bar=2130903337;
        public static final int widget_title_bar_search=2130903338;

        /**
         * Runs once, when LayoutIds is initialized; a read of activity_call triggers that, and a
         * read of any inline entry does not. It must assign activity_call exactly once for the
         * class to compile.
         */
        static
        {
            activity_call=2130903071;
        }
    }
}
