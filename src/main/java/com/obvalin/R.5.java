package com.obvalin;

public final class R {

    public static final class string {
        public static final int please_enter_note_value=0x7f13045d;
        public static final int please_enter_password_text=0x7f13045e;
        public static final int please_enter_required_fields=0x7f13045f;
        public static final int please_enter_username_text=0x7f130460;
        public static final int please_enter_valid_email_text=0x7f130461;
        public static final int please_fill_all_mandatory_fields=0x7f130462;
        public static final int please_grant_permission=0x7f130463;
        public static final int please_grant_permission_location_text=0x7f130464;
        public static final int please_grant_permission_notification_text=0x7f130465;
        public static final int please_grant_permission_phone_text=0x7f130466;
        public static final int please_grant_permission_to_access_camera=0x7f130467;
        public static final int please_grant_permission_to_storage=0x7f130468;
        public static final int please_install_google_play_services_text=0x7f130469;
        public static final int please_login_via_email_password_text=0x7f13046a;
        public static final int please_rate_to_continue=0x7f13046b;
        public static final int please_re_enter_account_number=0x7f13046c;
        public static final int please_re_login_session_expired=0x7f13046d;
        public static final int please_select_future_date=0x7f13046e;
        public static final int please_select_future_date_time=0x7f13046f;
        public static final int please_select_past_date=0x7f130471;
        public static final int please_select_past_date_time=0x7f130472;
        public static final int please_select_payment_method=0x7f130473;
        public static final int please_select_today_date=0x7f130475;
        public static final int please_sign=0x7f130476;
        public static final int please_try_again_later=0x7f130477;
        public static final int please_verify_your=0x7f130478;
        public static final int please_wait=0x7f130479;
        public static final int please_wait_text=0x7f13047a;
        public static final int please_wait_while_image_is_uploading=0x7f13047b;
        public static final int please_wait_while_updating_data_text=0x7f13047c;
        public static final int please_wait_while_uploading_audio_text=0x7f13047d;
        public static final int please_wait_while_uploading_document_text=0x7f13047e;
        public static final int please_wait_while_uploading_images_text=0x7f13047f;
        public static final int please_wait_while_video_is_deleting=0x7f130480;
        public static final int please_wait_while_video_is_uploading=0x7f130481;
        public static final int pool_sorting=0x7f130482;
        public static final int postal_code=0x7f130483;
        public static final int power_saving_mode_text=0x7f130484;

        public static final int pricing_details=0x7f130486;
        public static final int problem_in_fetching_image=0x7f130487;
        public static final int proceed=0x7f130488;
        public static final int profile_image_error_1=0x7f130489;
        public static final int profile_image_error_2=0x7f13048a;
        public static final int project_id=0x7f13048b;
        public static final int rate_the_customer=0x7f13048c;
        public static final int razorpay=0x7f13048d;
        public static final int re_verification_required=0x7f13048f;
        public static final int read_and_accept=0x7f130490;
        public static final int ready_to_pick=0x7f130491;
        public static final int reason=0x7f130492;

        public static final int recent_transaction=0x7f130494;
        public static final int recharge=0x7f130495;
        public static final int recharge_cancelled=0x7f130496;
        public static final int recharge_failed=0x7f130497;
        public static final int recharge_successfull=0x7f130498;
        public static final int redirect_to_default_map=0x7f130499;
        public static final int redirecting_to_camera=0x7f13049a;
        public static final int refresh=0x7f13049b;
        public static final int registering_device_text=0x7f13049c;
        public static final int rejected=0x7f13049d;
        public static final int remark=0x7f13049e;
        public static final int remote_server_could_not_respond=0x7f13049f;

        public static final int repeat_on_text=0x7f1304a2;
        public static final int repeat_text=0x7f1304a3;
        public static final int repeat_this_day_on=0x7f1304a4;
        public static final int required=0x7f1304a5;

        public static final int reschedule_task_success=0x7f1304a6;
        public static final int reschedule_text=0x7f1304a7;
        public static final int reschedule_time_error=0x7f1304a8;
        public static final int resend_otp=0x7f1304a9;
        public static final int reset_text=0x7f1304aa;
        public static final int restart_verification=0x7f1304ab;
        public static final int retry_text=0x7f1304ac;
        public static final int retrying=0x7f1304ad;

        public static final int retype_new_password=0x7f1304ae;
        public static final int reverse_refund=0x7f1304af;
        public static final int ride_completed=0x7f1304b0;
        public static final int ride_time=0x7f1304b1;
        public static final int rooted_device_found=0x7f1304b2;
        public static final int rooted_device_message=0x7f1304b3;
        public static final int route=0x7f1304b4;
        public static final int route_optim=0x7f1304b5;
        public static final int routing_number=0x7f1304b6;
        public static final int rupees_value_format=0x7f1304b7;

        public static final int s=0x7f1304b8;
        public static final int s_word=0x7f1304b9;
        public static final int s_word_without_bracket=0x7f1304ba;
        public static final int sample_password=0x7f1304bb;


        public static final int save=0x7f1304bc;
        public static final int save_appointment=0x7f1304bd;
        public static final int save_delivery_point=0x7f1304be;

        public static final int save_fos=0x7f1304c0;
        public static final int save_pickup_point=0x7f1304c1;
        public static final int scan=0x7f1304c2;
        public static final int scan_to_assign=0x7f1304c3;
        public static final int scan_to_validate=0x7f1304c4;
        public static final int schedule_text=0x7f1304c5;
        public static final int scooter_text=0x7f1304c6;



        public static final int search_template=0x7f1304ca;


        public static final int select_a_file=0x7f1304cf;
        public static final int select_a_value=0x7f1304d0;
        public static final int select_address=0x7f1304d1;
        public static final int select_country=0x7f1304d2;

        public static final int select_template=0x7f1304d5;
        public static final int select_text=0x7f1304d6;
        public static final int select_time=0x7f1304d7;
        public static final int select_your_drop_off=0x7f1304d8;
        public static final int select_your_next_delivery_time=0x7f1304d9;
        public static final int select_your_pickup_location=0x7f1304da;
        public static final int select_your_team=0x7f1304db;

        public static final int send_logs=0x7f1304dd;
        public static final int send_to_others=0x7f1304de;

        public static final int service_notification=0x7f1304e0;
        public static final int settings=0x7f1304e1;

        public static final int show_traffic_text=0x7f1304e2;

        public static final int sign_in=0x7f1304e5;
        public static final int sign_up=0x7f1304e6;
        public static final int sign_up_heading=0x7f1304e7;
        public static final int signature=0x7f1304e8;
        public static final int signing_in_text=0x7f1304e9;
        public static final int signing_up=0x7f1304ea;
        public static final int simply_tap_on_it=0x7f1304eb;

        public static final int skip_text=0x7f1304ed;
        public static final int slide_to_cancel=0x7f1304ee;
        public static final int slow_internet=0x7f1304ef;
        public static final int social_security_number=0x7f1304f0;
        public static final int some_error_occurred=0x7f1304f1;
        public static final int some_error_occurred_please_retry=0x7f1304f2;
        public static final int sorry_no_plans_for_today=0x7f1304f3;
        public static final int sorting=0x7f1304f4;
        public static final int ssl_handshake_error=0x7f1304f5;
        public static final int ssn_can_not_be_empty=0x7f1304f6;
        public static final int ssn_details_description=0x7f1304f7;
        public static final int start_chat=0x7f1304f8;
        public static final int start_ride=0x7f1304f9;
        public static final int start_text=0x7f1304fa;
        public static final int start_time=0x7f1304fb;
        public static final int start_time_shuld_be=0x7f1304fc;
        public static final int started_text=0x7f1304fd;
        public static final int state=0x7f1304fe;
        public static final int status=0x7f1304ff;

        public static final int still_update_in_offline_mode=0x7f130501;

        public static final int stripe_connect=0x7f13050f;

        public static final int stripe_webview_header=0x7f130538;
        public static final int submit=0x7f13053a;
        public static final int submit_text=0x7f13053b;
        public static final int subscription_details=0x7f13053c;
        public static final int successful_text=0x7f13053d;
        public static final int sucessfull_verification=0x7f13053e;
        public static final int support=0x7f13053f;
        public static final int support_email=0x7f130540;
        public static final int support_phone=0x7f130541;
        public static final int switch_on_your_duty=0x7f130542;
        public static final int switch_to_on_duty=0x7f130543;
        public static final int sync_error=0x7f130544;
        public static final int syncing_in_progress_please_wait_for_while=0x7f130545;
        public static final int system_text=0x7f130546;
        public static final int t=0x7f130547;
        public static final int t_and_c=0x7f130548;
        public static final int t_and_c_url=0x7f130549;

        public static final int tag_based_incentives=0x7f13054b;


        public static final int tap_again_to_exit_text=0x7f13054d;
        public static final int tap_and_hold_the_mic=0x7f13054e;
        public static final int tap_continue_new=0x7f13054f;
        public static final int tap_to_edit_availability=0x7f130550;
        public static final int tap_to_insert_date_text=0x7f130551;
        public static final int task=0x7f130552;
        public static final int task_completed=0x7f130553;

        public static final int task_earning=0x7f130554;
        public static final int task_en=0x7f130555;
        public static final int task_id=0x7f130556;
        public static final int task_incentive=0x7f130557;
        public static final int task_nextgoal=0x7f130558;

        public static final int task_order_id=0x7f130559;
        public static final int task_without_location=0x7f13055a;
        public static final int tasks=0x7f13055b;
        public static final int tax_document=0x7f13055c;
        public static final int tax_id_cannot_be_empty=0x7f13055d;
        public static final int taxi=0x7f13055e;
        public static final int team=0x7f13055f;
        public static final int template=0x7f130560;

        public static final int terms_and_conditions=0x7f130562;
        public static final int text_video_loading=0x7f130563;
        public static final int this_job_has_been_deleted=0x7f130564;
        public static final int this_permission_is_not_avaialble_in_your_phone=0x7f130565;
        public static final int this_text=0x7f130566;
        public static final int this_week=0x7f130567;

        public static final int till=0x7f130569;
        public static final int time_of_pickup=0x7f13056a;
        public static final int time_text=0x7f13056b;

        public static final int to_change_status_of_this_task=0x7f130572;
        public static final int to_complete_this_task=0x7f130573;
        public static final int to_see_the_details_of_a=0x7f130574;
        public static final int to_text=0x7f130575;

        public static final int today=0x7f130577;
        public static final int today_s_incentive=0x7f130578;
        public static final int today_s_target=0x7f130579;
        public static final int obvalin_notification=0x7f13057a;
        public static final int total=0x7f13057b;
        public static final int total_capacity=0x7f13057c;
        public static final int total_earning=0x7f13057d;
        public static final int total_payout=0x7f13057e;
        public static final int total_wallet_collection=0x7f13057f;
        public static final int transaction_history=0x7f130580;
        public static final int transaction_type=0x7f130581;

        public static final int transactions=0x7f130582;
        public static final int transferred_Successfully=0x7f130583;
        public static final int travel_summary=0x7f130584;
        public static final int truck=0x7f130585;
        public static final int tutorial=0x7f130586;
        public static final int tutorial_Task_details=0x7f130587;
        public static final int tutorial_address=0x7f130588;
        public static final int tutorial_message_calendar=0x7f130589;
        public static final int tutorial_message_filter=0x7f13058a;
        public static final int tutorial_message_menu=0x7f13058b;
        public static final int tutorial_message_swipe_down=0x7f13058c;

        public static final int tutorial_new_task=0x7f13058d;
        public static final int tutorial_task_status=0x7f13058e;
        public static final int tutorial_time_and_type=0x7f13058f;
        public static final int unable_to_capture_signature=0x7f130590;
        public static final int unassigned_text=0x7f130591;
        public static final int unavailable=0x7f130592;
        public static final int unavailable_text=0x7f130593;
        public static final int unexpected_end_stream=0x7f130594;

        public static final int unlimited=0x7f130596;
        public static final int unsupported_documented_added=0x7f130597;
        public static final int unverified=0x7f130598;
        public static final int update_signature=0x7f130599;
        public static final int update_text=0x7f13059a;
        public static final int updated=0x7f13059b;

        public static final int updated_text=0x7f13059d;
        public static final int upi=0x7f13059e;
        public static final int upi_id=0x7f13059f;
        public static final int upi_length=0x7f1305a0;
        public static final int uploaded=0x7f1305a1;
        public static final int uploading=0x7f1305a2;

        public static final int url_is_not_valid=0x7f1305a4;

        public static final int use_another_password=0x7f1305ad;
        public static final int username=0x7f1305ae;
        public static final int username_text=0x7f1305af;
        public static final int username_vaildation=0x7f1305b0;
        public static final int van_text=0x7f1305b1;
        public static final int vehicle=0x7f1305b2;
        public static final int verfication_not_complete=0x7f1305b3;
        public static final int verification_code_field_required=0x7f1305b4;
        public static final int verification_failed=0x7f1305b5;
        public static final int verification_failed_message=0x7f1305b6;
        public static final int verified=0x7f1305b7;
        public static final int verify=0x7f1305b8;
        public static final int verify_mobile_number=0x7f1305b9;
        public static final int verifying=0x7f1305ba;
        public static final int version_text=0x7f1305bb;
        public static final int vibrations_text=0x7f1305bc;
        public static final int video=0x7f1305bd;
        public static final int view_all=0x7f1305be;
        public static final int view_details=0x7f1305bf;
        public static final int view_images_text=0x7f1305c0;
        public static final int view_invoice=0x7f1305c1;
        public static final int view_tasks=0x7f1305c2;
        public static final int view_text=0x7f1305c3;
        public static final int view_transactions=0x7f1305c4;
        public static final int vpa=0x7f1305c5;

        public static final int w=0x7f1305cc;
        public static final int waiting_for_locations_text=0x7f1305cd;
        public static final int wallet=0x7f1305ce;

        public static final int wallet_recharged=0x7f1305d0;
        public static final int wallet_recharged_sub=0x7f1305d1;
        public static final int wallet_type=0x7f1305d2;
        public static final int waze=0x7f1305d3;

        public static final int weekly=0x7f1305d4;
        public static final int within_next_7_days=0x7f1305d5;

        public static final int wrong_otp=0x7f1305d7;

        public static final int yes_text=0x7f1305d8;
        public static final int you_are_already_on_duty=0x7f1305d9;
        public static final int you_can_filter_your=0x7f1305da;
        public static final int you_can_get_your=0x7f1305db;
        public static final int you_can_select_only_a_maximum_of_max_images=0x7f1305dc;
        public static final int you_can_still_update_the=0x7f1305dd;
        public static final int you_can_swipe_down_the=0x7f1305de;
        public static final int you_have_completed=0x7f1305df;
        public static final int you_have_completed_task=0x7f1305e0;
        public static final int you_have_failed=0x7f1305e1;
        public static final int you_have_failed_task=0x7f1305e2;
        public static final int you_should_be_in_range_of=0x7f1305e3;
        public static final int your_email=0x7f1305e4;
        public static final int your_phone=0x7f1305e5;
        public static final int your_status_was_changed_to_text=0x7f1305e6;
        public static final int zero_value=0x7f1305e7;

        private string() {}
    }

    public static final class style {
        public static final int AppTheme=0x7f140011;
        public static final int CustomDialogStyle=0x7f14012f;
        public static final int CustomTextAppearance_Bold=0x7f140131;
        public static final int CustomTextAppearance_Light=0x7f140132;
        public static final int CustomTextAppearance_Medium=0x7f140133;
        public static final int CustomTextAppearance_Regular=0x7f140134;
        public static final int CustomTextAppearance_SemiBold=0x7f140135;
        public static final int CustomTextAppearance_UltraLight=0x7f140139;
        public static final int DialogAnimation=0x7f14013a;
        public static final int DialogTheme=0x7f14013b;
        public static final int HelperTextAppearance=0x7f140141;
        public static final int MyAlertDialogTheme=0x7f140157;
        public static final int MyRadioButton=0x7f14015a;
        public static final int MyRatingBar=0x7f14015b;
        public static final int MySwitchTheme=0x7f14015c;
        public static final int NotificationDialogTheme=0x7f14015d;
        public static final int RatingBar=0x7f14016f;
        public static final int SearchAutoCompleteTextView=0x7f140181;
        public static final int appBarTheme=0x7f1404e2;
        public static final int appBarThemeNew=0x7f1404e3;
        public static final int appBtnTheme=0x7f1404e4;
        public static final int appPopupMenu=0x7f1404e5;
        public static final int bar_graph_style=0x7f1404e6;
        public static final int bar_graph_style_wallet=0x7f1404e7;
        public static final int bar_horizontal_line_style=0x7f1404e8;
        public static final int bar_top_value_style=0x7f1404e9;
        public static final int bar_top_value_style_wallet=0x7f1404ea;
        public static final int customerTabStyle=0x7f1404eb;
        public static final int dark_theme=0x7f1404ec;
        public static final int dialog_translucent=0x7f1404ee;
        public static final int editTextStyle=0x7f1404ef;
        public static final int edit_text_style=0x7f1404f0;
        public static final int edit_text_style_image=0x7f1404f1;
        public static final int new_edit_text_style=0x7f1404fd;
        public static final int otp_et_dialog_style=0x7f1404fe;
        public static final int otp_et_style=0x7f1404ff;
        public static final int text_alignment=0x7f140507;
        public static final int time_bar_graph_style=0x7f140509;
        public static final int time_bar_graph_style_wallet=0x7f14050a;

        private style() {}
    }

    public static final class styleable {

        public static final int DividerView_dashThickness=3;

        public static final int MaterialEditText_met_accentTypeface=0;
        public static final int MaterialEditText_met_autoValidate=1;
        public static final int MaterialEditText_met_baseColor=2;
        public static final int MaterialEditText_met_bottomTextSize=3;
        public static final int MaterialEditText_met_checkCharactersCountAtBeginning=4;
        public static final int MaterialEditText_met_errorColor=5;
        public static final int MaterialEditText_met_floatingLabel=6;
        public static final int MaterialEditText_met_floatingLabelAlwaysShown=7;
        public static final int MaterialEditText_met_floatingLabelAnimating=8;
        public static final int MaterialEditText_met_floatingLabelPadding=9;
        public static final int MaterialEditText_met_floatingLabelText=10;
        public static final int MaterialEditText_met_floatingLabelTextColor=11;
        public static final int MaterialEditText_met_floatingLabelTextSize=12;
        public static final int MaterialEditText_met_helperText=13;
        public static final int MaterialEditText_met_helperTextAlwaysShown=14;
        public static final int MaterialEditText_met_helperTextColor=15;
        public static final int MaterialEditText_met_hideUnderline=16;
        public static final int MaterialEditText_met_iconLeft=17;
        public static final int MaterialEditText_met_iconPadding=18;
        public static final int MaterialEditText_met_iconRight=19;
        public static final int MaterialEditText_met_maxCharacters=20;
        public static final int MaterialEditText_met_minBottomTextLines=21;
        public static final int MaterialEditText_met_minCharacters=22;
        public static final int MaterialEditText_met_primaryColor=23;
        public static final int MaterialEditText_met_singleLineEllipsis=24;
        public static final int MaterialEditText_met_textColor=25;
        public static final int MaterialEditText_met_textColorHint=26;
        public static final int MaterialEditText_met_typeface=27;
        public static final int MaterialEditText_met_underlineColor=28;
        public static final int MaterialEditText_met_validateOnFocusLost=29;
        public static final int ProgressWheel_matProg_barColor=0;
        public static final int ProgressWheel_matProg_barSpinCycleTime=1;
        public static final int ProgressWheel_matProg_barWidth=2;
        public static final int ProgressWheel_matProg_circleRadius=3;
        public static final int ProgressWheel_matProg_fillRadius=4;
        public static final int ProgressWheel_matProg_linearProgress=5;
        public static final int ProgressWheel_matProg_progressIndeterminate=6;
        public static final int ProgressWheel_matProg_rimColor=7;
        public static final int ProgressWheel_matProg_rimWidth=8;
        public static final int ProgressWheel_matProg_spinSpeed=9;
        public static final int RecordButton_mic_icon=0;
        public static final int RecordButton_src=1;
        public static final int RecordView_counter_time_color=0;
        public static final int RecordView_slide_to_cancel_arrow=1;
        public static final int RecordView_slide_to_cancel_arrow_color=2;
        public static final int RecordView_slide_to_cancel_bounds=3;
        public static final int RecordView_slide_to_cancel_margin_right=4;
        public static final int RecordView_slide_to_cancel_text=5;
        public static final int StepsViewIndicator_numOfSteps=0;
        public static final int[] DividerView={
                0x7f04011c, 0x7f0401ce, 0x7f0401cf,
                0x7f0401d0, 0x7f04043a
        };
        public static final int DividerView_color=0;
        public static final int DividerView_dashGap=1;
        public static final int DividerView_dashLength=2;

        public static final int DividerView_orientation=4;
        public static final int[] MaterialEditText={
                0x7f0403c4, 0x7f0403c5, 0x7f0403c6,
                0x7f0403c7, 0x7f0403c8, 0x7f0403c9,
                0x7f0403ca, 0x7f0403cb, 0x7f0403cc,
                0x7f0403cd, 0x7f0403ce, 0x7f0403cf,
                0x7f0403d0, 0x7f0403d1, 0x7f0403d2,
                0x7f0403d3, 0x7f0403d4, 0x7f0403d5,
                0x7f0403d6, 0x7f0403d7, 0x7f0403d8,
                0x7f0403d9, 0x7f0403da, 0x7f0403db,
                0x7f0403dc, 0x7f0403dd, 0x7f0403de,
                0x7f0403df, 0x7f0403e0, 0x7f0403e1
        };
        public static final int[] ProgressWheel={
                0x7f04037a, 0x7f04037b, 0x7f04037c,
                0x7f04037d, 0x7f04037e, 0x7f04037f,
                0x7f040380, 0x7f040381, 0x7f040382,
                0x7f040383
        };
        public static final int[] RecordButton={
                0x7f0403e5, 0x7f0404e8
        };
        public static final int[] RecordView={
                0x7f040194, 0x7f0404d5, 0x7f0404d6,
                0x7f0404d7, 0x7f0404d8, 0x7f0404d9
        };
        public static final int[] StepsViewIndicator={
                0x7f04042d
        };

        private styleable() {}
    }

    public static final class xml {
        public static final int provider_paths=0x7f170003;

        private xml() {}
    }
}
