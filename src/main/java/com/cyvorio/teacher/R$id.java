/*
 * Holds a fixed table of named integer identifiers as public static final int fields, with no
 * methods and no mutable state, so other code gets a value just by naming a field. Every
 * initializer is an int literal, so each field is a compile-time constant. The compiler copies its
 * value into any class that uses it, it can serve as a switch case label, and reading it does not
 * start initialization of this class. The values lie between 2131296256 (gridview) and 2131297520
 * (toggle), and their numeric order does not follow the order in which the fields are listed.
 */
package com.cyvorio.teacher;

/**
 * Final, with only static members, so there is nothing to subclass and no instance is needed.
 * Callers hold copies of these inlined constants, so a changed value here takes effect only in
 * classes that are compiled again against it.
 */
public final class R$id
{
  /**
   * The only field whose name begins with a capital letter, and Java names are case-sensitive, so
   * callers must use this exact spelling. Its value 2131297483 sits next to photo_frame
   * (2131297484) and imgQueue (2131297485), not next to its listed neighbour about_web
   * (2131297198).
   */
  public static final int RelativeLayout1 = 2131297483;
  public static final int about_web = 2131297198;
  /**
   * The ten activity_ fields take exactly the ten values 2131296382 through 2131296391, but not in
   * name order. activity_newtask_webview holds the lowest (2131296382), activity_menu holds
   * 2131296389 and activity_webview the highest (2131296391).
   */
  public static final int activity_menu = 2131296389;
  public static final int activity_newtask_close = 2131296383;
  public static final int activity_newtask_webview = 2131296382;
  public static final int activity_refresh = 2131296388;
  public static final int activity_title_bar = 2131296384;
  public static final int activity_title_bar_back = 2131296385;
  public static final int activity_title_bar_title = 2131296387;
  public static final int activity_title_close = 2131296386;
  public static final int activity_webview = 2131296391;
  public static final int activity_webview_progress = 2131296390;
  /**
   * Falls between select_class (2131297505) and select_section (2131297507), so by value it
   * belongs with the select_ fields rather than the add_ fields listed around it.
   */
  public static final int add_custom_class_btn = 2131297506;
  public static final int add_layout = 2131296958;
  public static final int addclass_btn = 2131296295;
  public static final int allow_multi_node_login_layout = 2131296731;
  public static final int allow_multi_node_login_switch = 2131296732;
  /**
   * Sharing a prefix does not make values adjacent. Most analysis_ fields use 2131296416 to
   * 2131296425, but analysis_label_item_img and analysis_label_item_txt hold 2131296287 and
   * 2131296288, and analysis_scroll holds 2131297392.
   */
  public static final int analysis_answer_container = 2131296425;
  public static final int analysis_composition_answer_webview = 2131296422;
  public static final int analysis_correct_state = 2131296416;
  /**
   * These two are consecutive, image before text, in the same low range as dialog_activity_img
   * (2131296289).
   */
  public static final int analysis_label_item_img = 2131296287;
  public static final int analysis_label_item_txt = 2131296288;
  public static final int analysis_labels = 2131296419;
  public static final int analysis_labels_negative = 2131296421;
  public static final int analysis_labels_positive = 2131296420;
  public static final int analysis_photo_list_container = 2131296418;
  public static final int analysis_photo_list_scroller = 2131296417;
  public static final int analysis_scroll = 2131297392;
  public static final int analysis_stem_webview = 2131296423;
  /**
   * The 22 analyize_ fields, together with frameset_top (2131296410) and frameset_handler
   * (2131296413), fill all 24 values from 2131296392 to 2131296415.
   */
  public static final int analyize_answerlist_item_index = 2131296406;
  public static final int analyize_answerlist_item_rightrate = 2131296407;
  public static final int analyize_answerlist_item_txt = 2131296408;
  public static final int analyize_multi_answer_pager = 2131296409;
  public static final int analyize_multi_answer_questionsource = 2131296412;
  public static final int analyize_multi_answer_questiontxt = 2131296411;
  /**
   * Together with the next fields, runs in value order layout 2131296397, voice_add 398,
   * voice_analyize_layout 399, voice_layout 400, analyize 401, sectionName_layout 402, sectionName
   * 403, knowledge_layout 404, knowledge 405. The answer_correct_summary_ fields repeat that order
   * from 2131296445 to 2131296453, 48 higher.
   */
  public static final int analyize_single_answer_analyize = 2131296401;
  public static final int analyize_single_answer_analyize_layout = 2131296397;
  public static final int analyize_single_answer_analyize_voice_add = 2131296398;
  public static final int analyize_single_answer_analyize_voice_layout = 2131296400;
  public static final int analyize_single_answer_answerlist = 2131296396;
  public static final int analyize_single_answer_content_index = 2131296394;
  public static final int analyize_single_answer_content_webview = 2131296395;
  public static final int analyize_single_answer_knowledge = 2131296405;
  public static final int analyize_single_answer_knowledge_layout = 2131296404;
  public static final int analyize_single_answer_panel = 2131296415;
  public static final int analyize_single_answer_question_content = 2131296393;
  public static final int analyize_single_answer_questionsource = 2131296414;
  public static final int analyize_single_answer_questiontxt = 2131296392;
  public static final int analyize_single_answer_sectionName = 2131296403;
  public static final int analyize_single_answer_sectionName_layout = 2131296402;
  public static final int analyize_single_answer_voice_analyize_layout = 2131296399;
  /**
   * The twelve answer_correct_ fields without "item" or "summary" in their names use 2131296428 to
   * 2131296439, with pager lowest at 2131296428 and praise highest at 2131296439.
   */
  public static final int answer_correct_clear = 2131296434;
  public static final int answer_correct_close = 2131296433;
  public static final int answer_correct_edit_bottom = 2131296436;
  public static final int answer_correct_edit_drawpanel = 2131296429;
  public static final int answer_correct_edit_top = 2131296430;
  public static final int answer_correct_forward = 2131296432;
  public static final int answer_correct_item_drawcontainer = 2131296437;
  /**
   * The answer_correct_item_ fields are split. drawcontainer, rmd and praise sit at 2131296437 to
   * 2131296439, while hint, mark, recorder and voice sit at 2131297184 to 2131297191, with mark
   * lowest (2131297184) and recorder_num highest (2131297191).
   */
  public static final int answer_correct_item_hint_container = 2131297188;
  public static final int answer_correct_item_mark_container = 2131297184;
  public static final int answer_correct_item_praise = 2131296439;
  public static final int answer_correct_item_recorder = 2131297190;
  public static final int answer_correct_item_recorder_num = 2131297191;
  public static final int answer_correct_item_recorder_view = 2131297189;
  public static final int answer_correct_item_rmd = 2131296438;
  public static final int answer_correct_item_voice = 2131297185;
  public static final int answer_correct_item_voice_img = 2131297186;
  public static final int answer_correct_item_voice_num = 2131297187;
  public static final int answer_correct_pager = 2131296428;
  public static final int answer_correct_pen = 2131296435;
  public static final int answer_correct_revert = 2131296431;
  public static final int answer_correct_summary_analyize = 2131296449;
  public static final int answer_correct_summary_analyize_layout = 2131296445;
  public static final int answer_correct_summary_analyize_voice_add = 2131296446;
  public static final int answer_correct_summary_analyize_voice_layout = 2131296448;
  public static final int answer_correct_summary_close = 2131296454;
  /**
   * Holds 2131296708, apart from the other summary values. The value 2131296442 inside the
   * 2131296441 to 2131296454 summary range belongs to the differently named
   * contentsource_correct_summary. The two names are easy to confuse, and they map to different
   * numbers.
   */
  public static final int answer_correct_summary_contentsource = 2131296708;
  public static final int answer_correct_summary_knowledge = 2131296453;
  public static final int answer_correct_summary_knowledge_layout = 2131296452;
  public static final int answer_correct_summary_questiontxt = 2131296441;
  public static final int answer_correct_summary_result = 2131296444;
  public static final int answer_correct_summary_result_layout = 2131296443;
  public static final int answer_correct_summary_sectionName = 2131296451;
  public static final int answer_correct_summary_sectionName_layout = 2131296450;
  public static final int answer_correct_summary_voice_analyize_layout = 2131296447;
  public static final int answer_viewpager = 2131297395;
  public static final int app_detail_layout = 2131296737;
  public static final int app_name = 2131296951;
  public static final int ask_content_text = 2131296756;
  /**
   * assign_asist_bg (2131296495) is followed by assign_assist_name 496, assign_book_name 497,
   * assign_assist_used 498, assign_assist_iskonwbox_img 499, assign_assist_icon 500 and
   * assign_book_icon 501. Assist and book entries alternate by value.
   */
  public static final int assign_asist_bg = 2131296495;
  public static final int assign_assist_icon = 2131296500;
  public static final int assign_assist_iskonwbox_img = 2131296499;
  public static final int assign_assist_name = 2131296496;
  public static final int assign_assist_used = 2131296498;
  /**
   * Begins a run of unrelated names in consecutive values: 2131296368 here, then assignint_layout
   * 369, confirm_text 370, question_count 371, photoview 372, header_layout 373, delete_text 374,
   * question_text 375, preview_view 376 and image 377.
   */
  public static final int assign_basket_question_list = 2131296368;
  public static final int assign_book_icon = 2131296501;
  public static final int assign_book_name = 2131296497;
  /**
   * The filter entries come in triples of container, title and image. question_type uses
   * 2131297474/475/476, difficulty 2131297477/478/479 and collect 2131297480/481/482, with
   * assign_filter_question just below at 2131297473.
   */
  public static final int assign_collect_question = 2131297480;
  public static final int assign_collect_question_img = 2131297482;
  public static final int assign_collect_question_title = 2131297481;
  public static final int assign_difficulty_img = 2131297479;
  public static final int assign_difficulty_question = 2131297477;
  public static final int assign_difficulty_title = 2131297478;
  public static final int assign_favourite_num = 2131296547;
  public static final int assign_filter_question = 2131297473;
  /**
   * decrease 2131296508, add_num 509 and increase 510 are consecutive in that order.
   * assign_photo_choice_decrease, number and increase follow the same pattern at 2131296576 to
   * 2131296578.
   */
  public static final int assign_grammar_add_num = 2131296509;
  public static final int assign_grammar_book_listview = 2131296506;
  /**
   * Stands apart at 2131296775. The other assign_grammar_ values fall between 2131296505 and
   * 2131296514, with divider (2131296512) inside that range.
   */
  public static final int assign_grammar_book_txt = 2131296775;
  public static final int assign_grammar_child_sectiontxt = 2131296511;
  public static final int assign_grammar_decrease = 2131296508;
  public static final int assign_grammar_group_section_icon = 2131296514;
  public static final int assign_grammar_group_sectiontxt = 2131296513;
  public static final int assign_grammar_increase = 2131296510;
  public static final int assign_grammar_listview = 2131296505;
  public static final int assign_grammar_make_layout = 2131296507;
  /**
   * Each homework tab is followed directly by its _bottom partner: personal 516/517, refenence
   * 518/519, knowledge 520/521 and paper 522/523 (all 21312965xx). assign_homework_tabs
   * (2131296515) sits before them and assign_homework_pager (2131296524) after them.
   */
  public static final int assign_homework_knowledge = 2131296520;
  public static final int assign_homework_knowledge_bottom = 2131296521;
  public static final int assign_homework_pager = 2131296524;
  public static final int assign_homework_paper = 2131296522;
  public static final int assign_homework_paper_bottom = 2131296523;
  public static final int assign_homework_personal = 2131296516;
  public static final int assign_homework_personal_bottom = 2131296517;
  public static final int assign_homework_refenence = 2131296518;
  public static final int assign_homework_refenence_bottom = 2131296519;
  public static final int assign_homework_tabs = 2131296515;
  public static final int assign_make = 2131296502;
  public static final int assign_make_num = 2131296504;
  public static final int assign_material_divider = 2131296529;
  public static final int assign_material_name = 2131296528;
  public static final int assign_materials_listview = 2131296530;
  public static final int assign_paper_item_count = 2131296542;
  public static final int assign_paper_item_icon = 2131296543;
  public static final int assign_paper_item_name = 2131296541;
  public static final int assign_paper_list = 2131296540;
  /**
   * The paper filters follow the container, title, image pattern: zone 2131296531/532/533,
   * question_type 534/535/536, time 537/538/539. The image comes after the title by value, even
   * though _img is listed first.
   */
  public static final int assign_paper_question_type = 2131296534;
  public static final int assign_paper_question_type_img = 2131296536;
  public static final int assign_paper_time = 2131296537;
  public static final int assign_paper_time_img = 2131296539;
  public static final int assign_paper_time_title = 2131296538;
  public static final int assign_paper_type_title = 2131296535;
  public static final int assign_paper_zone = 2131296531;
  public static final int assign_paper_zone_img = 2131296533;
  public static final int assign_paper_zone_title = 2131296532;
  /**
   * Sits at 2131296545, between assign_person_refreshlayout (2131296544) and
   * person_favourite_layout (2131296546). Values in this region mix assign_person_ and person_
   * names.
   */
  public static final int assign_person_list = 2131296545;
  public static final int assign_person_question_add_layout = 2131296559;
  public static final int assign_person_question_count = 2131296557;
  public static final int assign_person_question_delete = 2131296561;
  public static final int assign_person_question_edit_count = 2131296560;
  public static final int assign_person_question_edit_layout = 2131296558;
  public static final int assign_person_question_list = 2131296554;
  public static final int assign_person_question_refreshlayout = 2131296553;
  public static final int assign_person_refreshlayout = 2131296544;
  public static final int assign_person_sections_bottom = 2131296603;
  public static final int assign_person_sections_make = 2131296555;
  public static final int assign_person_submit = 2131296556;
  public static final int assign_person_web_question_list = 2131296604;
  /**
   * The photo source fields run empty 2131296354, from_album 355, from_camera 356, cancel 357, so
   * cancel is highest even though it is listed first.
   */
  public static final int assign_photo_cancel = 2131296357;
  public static final int assign_photo_choice_answer = 2131296579;
  public static final int assign_photo_choice_answer_layout = 2131296575;
  public static final int assign_photo_choice_decrease = 2131296576;
  public static final int assign_photo_choice_increase = 2131296578;
  public static final int assign_photo_choice_layout = 2131296574;
  public static final int assign_photo_choice_number = 2131296577;
  public static final int assign_photo_edit = 2131296567;
  public static final int assign_photo_edit_length = 2131296568;
  public static final int assign_photo_empty = 2131296354;
  public static final int assign_photo_from_album = 2131296355;
  public static final int assign_photo_from_camera = 2131296356;
  public static final int assign_photo_knowledge = 2131296580;
  public static final int assign_photo_knowledge_layout = 2131296581;
  public static final int assign_photo_knows_chapter_sectiontxt = 2131296583;
  public static final int assign_photo_knows_listview = 2131296582;
  public static final int assign_photo_knows_section_icon = 2131296584;
  public static final int assign_photo_knows_section_sectiontxt = 2131296585;
  public static final int assign_photo_num = 2131296551;
  /**
   * radiogroup (2131296570) comes just before its options: answer 571, sniglechoice 572,
   * muitlchoice 573.
   */
  public static final int assign_photo_radio_answer = 2131296571;
  public static final int assign_photo_radio_muitlchoice = 2131296573;
  public static final int assign_photo_radio_sniglechoice = 2131296572;
  public static final int assign_photo_radiogroup = 2131296570;
  /**
   * The thumbnail item's delete (2131297212) is one above its image (2131297211), but
   * assign_photo_thumb_layout is far lower at 2131296569.
   */
  public static final int assign_photo_thumb_item_delete = 2131297212;
  public static final int assign_photo_thumb_item_img = 2131297211;
  public static final int assign_photo_thumb_layout = 2131296569;
  public static final int assign_publisher_name = 2131296601;
  public static final int assign_question_type = 2131297474;
  public static final int assign_question_type_img = 2131297476;
  public static final int assign_question_type_title = 2131297475;
  public static final int assign_setting_gridview = 2131296598;
  public static final int assign_setting_group_item_title = 2131296599;
  public static final int assign_setting_group_item_title_gridview = 2131296600;
  public static final int assign_setting_listview = 2131296586;
  public static final int assign_settings_book = 2131296595;
  public static final int assign_settings_book_img = 2131296597;
  public static final int assign_settings_book_title = 2131296596;
  public static final int assign_settings_material = 2131296592;
  public static final int assign_settings_material_img = 2131296594;
  public static final int assign_settings_material_title = 2131296593;
  public static final int assign_settings_spinner = 2131296591;
  public static final int assign_teach_material_icon = 2131296602;
  public static final int assignint_layout = 2131296369;
  public static final int assisgn_reference_list = 2131296590;
  public static final int assisgn_reference_refreshlayout = 2131296589;
  /**
   * avatar_container 2131297120 and avatar 2131297121 begin a run that goes on with
   * unread_msg_disabled 122, name 123, time 124, msg_state 125, message 126 and msg_disabled 127.
   */
  public static final int avatar = 2131297121;
  public static final int avatar_container = 2131297120;
  public static final int back = 2131297318;
  public static final int background = 2131297519;
  public static final int bar_bottom = 2131297066;
  /**
   * The base_correct_ values span 2131296605 to 2131296619 but are not contiguous.
   * correct_menu_chat (2131296613) and correct_menu_recorder_img (2131296614) sit between
   * base_correct_commit (612) and base_correct_bottom_text (615).
   */
  public static final int base_correct_bottom = 2131296607;
  public static final int base_correct_bottom_correct = 2131296608;
  public static final int base_correct_bottom_next = 2131296619;
  public static final int base_correct_bottom_previous = 2131296617;
  public static final int base_correct_bottom_questionchoice = 2131296616;
  public static final int base_correct_bottom_start = 2131296618;
  public static final int base_correct_bottom_text = 2131296615;
  public static final int base_correct_commit = 2131296612;
  public static final int base_correct_halfright = 2131296610;
  public static final int base_correct_indicator = 2131296606;
  public static final int base_correct_main_panel = 2131296605;
  public static final int base_correct_right = 2131296611;
  public static final int base_correct_wrong = 2131296609;
  /**
   * The book selection fields run layout 2131296806, teach 807, book 808, assist 809, ok 810,
   * pager 811, with list_homework_assist just below at 2131296805.
   */
  public static final int book_select_assist = 2131296809;
  public static final int book_select_book = 2131296808;
  public static final int book_select_layout = 2131296806;
  public static final int book_select_ok = 2131296810;
  public static final int book_select_pager = 2131296811;
  public static final int book_select_teach = 2131296807;
  /**
   * The lowest values, 2131296256 through 2131296278, all belong to short names such as gridview,
   * scrollview, webview, mini, normal, down, up, both, disabled, manualOnly, the four pull fields,
   * flip, rotate, none, triangle, underline, bottom and top.
   */
  public static final int both = 2131296265;
  public static final int bottom = 2131296277;
  /**
   * One of the camelCase Id-suffixed fields. These occupy 2131297217 to 2131297237 as a block,
   * starting with title0Id (2131297217) and pbackFrayId (2131297218).
   */
  public static final int btm0LayId = 2131297221;
  public static final int btm1LayId = 2131297222;
  /**
   * The incoming-call controls run btn_hangup_call 2131297174, ll_coming_call 175, btn_refuse_call
   * 176, btn_answer_call 177.
   */
  public static final int btn_answer_call = 2131297177;
  public static final int btn_file = 2131297084;
  public static final int btn_hangup_call = 2131297174;
  public static final int btn_more = 2131297075;
  public static final int btn_picture = 2131297082;
  public static final int btn_press_to_speak = 2131297070;
  public static final int btn_refuse_call = 2131297176;
  public static final int btn_send = 2131297076;
  /**
   * The chat input row uses consecutive values: btn_set_mode_voice 2131297068,
   * btn_set_mode_keyboard 069, btn_press_to_speak 070, edittext_layout 071, et_sendmessage 072,
   * the two emoticon icons 073 and 074, btn_more 075 and btn_send 076.
   */
  public static final int btn_set_mode_keyboard = 2131297069;
  public static final int btn_set_mode_voice = 2131297068;
  public static final int btn_take_picture = 2131297081;
  public static final int btn_upload_teacherinfo = 2131297257;
  public static final int btn_video = 2131297085;
  /**
   * Each call button is one above its container: container_voice_call 2131297087 and
   * btn_voice_call 088, container_video_call 089 and btn_video_call 090.
   */
  public static final int btn_video_call = 2131297090;
  public static final int btn_voice_call = 2131297088;
  public static final int cancel_text = 2131297341;
  public static final int capture_btn = 2131297242;
  public static final int cb_select_tag = 2131297487;
  /**
   * The chat question header runs layout 2131296620, top 621, icon 622, expand 623, send 624, txt
   * 625. message_virtual_top (626) and chatlist (627) come right after.
   */
  public static final int chat_layout_expand = 2131296623;
  public static final int chat_layout_icon = 2131296622;
  public static final int chat_question_layout = 2131296620;
  public static final int chat_question_send = 2131296624;
  public static final int chat_question_top = 2131296621;
  public static final int chat_question_txt = 2131296625;
  public static final int chatlist = 2131296627;
  public static final int chatlist_item_container = 2131296632;
  public static final int chatlist_item_detail = 2131296637;
  public static final int chatlist_item_homework_layout = 2131297101;
  public static final int chatlist_item_homework_time = 2131297102;
  public static final int chatlist_item_homework_title = 2131297103;
  public static final int chatlist_item_question_no = 2131296634;
  public static final int chatlist_item_question_subject = 2131296635;
  public static final int chatlist_item_question_time = 2131296636;
  public static final int chatlist_item_question_type = 2131296633;
  /**
   * chatting_click_area 2131297142 and chatting_content_iv 143 are followed by
   * chatting_video_data_area 144, container_status_btn 145 and chatting_status_btn 146, so the
   * status container is one below its button.
   */
  public static final int chatting_click_area = 2131297142;
  public static final int chatting_content_iv = 2131297143;
  public static final int chatting_length_iv = 2131297100;
  public static final int chatting_size_iv = 2131297099;
  public static final int chatting_status_btn = 2131297146;
  public static final int chatting_video_data_area = 2131297144;
  public static final int choose_city_item_txt = 2131296306;
  public static final int chronometer = 2131297117;
  public static final int class_add_class_name = 2131297193;
  public static final int class_add_grade = 2131297192;
  /**
   * The class_group_item_ fields use 2131296638 to 2131296647, except 2131296644, which belongs to
   * the plain field icon.
   */
  public static final int class_group_item_code = 2131296643;
  public static final int class_group_item_count = 2131296641;
  public static final int class_group_item_distance = 2131296647;
  public static final int class_group_item_divider = 2131296646;
  public static final int class_group_item_grade = 2131296642;
  public static final int class_group_item_headphoto = 2131296638;
  public static final int class_group_item_message = 2131296645;
  public static final int class_group_item_name = 2131296640;
  public static final int class_group_item_name_layou = 2131296639;
  public static final int class_list_view = 2131296707;
  public static final int class_myclass_guide_layout = 2131297287;
  public static final int class_name_text = 2131297344;
  public static final int class_rate_text = 2131297239;
  /**
   * The 20 class_transfer_ fields fill every value from 2131296648 to 2131296667: phone entry 648
   * to 650, process 651 to 658, class_transfer_phone 659, the school lists 660 to 663 and the
   * teacher item 664 to 667.
   */
  public static final int class_transfer_highschool = 2131296662;
  public static final int class_transfer_highschool_list = 2131296663;
  public static final int class_transfer_middleschool = 2131296660;
  public static final int class_transfer_middleschool_list = 2131296661;
  public static final int class_transfer_phone = 2131296659;
  public static final int class_transfer_phone_edit = 2131296649;
  public static final int class_transfer_phone_head = 2131296648;
  public static final int class_transfer_phone_next = 2131296650;
  public static final int class_transfer_process_btn = 2131296658;
  public static final int class_transfer_process_classname = 2131296652;
  public static final int class_transfer_process_recerive_head = 2131296654;
  public static final int class_transfer_process_recerive_name = 2131296655;
  public static final int class_transfer_process_recerive_phone = 2131296656;
  public static final int class_transfer_process_recerive_school = 2131296657;
  public static final int class_transfer_process_send_head = 2131296653;
  public static final int class_transfer_process_status = 2131296651;
  public static final int class_transfer_teacher_item_icon = 2131296664;
  public static final int class_transfer_teacher_item_name = 2131296665;
  public static final int class_transfer_teacher_item_phone = 2131296666;
  public static final int class_transfer_teacher_item_sex = 2131296667;
  public static final int classinfo_item_classname = 2131297061;
  public static final int classinfo_item_classname_panel = 2131297060;
  public static final int classnumber_hint = 2131297206;
  /**
   * The settings rows come as a layout followed by its title or switch: show_debug_cansole_layout
   * 2131296727 and debug_cansole_switch 728, allow_multi_node_login 731/732, copy_db_to_external
   * 733/734, clear_default_db 735/736.
   */
  public static final int clear_default_db_layout = 2131296735;
  public static final int clear_default_db_title = 2131296736;
  public static final int clear_password_view = 2131297355;
  public static final int clear_phone_view = 2131297349;
  /**
   * common_container 2131296668, common_title_bar 669, common_empty 670, common_loading 671,
   * emtpy_image 672, empty_hint 673 and layout_common_list 674 form one run. The plain field
   * loading (2131296675) is a separate number from common_loading.
   */
  public static final int common_container = 2131296668;
  public static final int common_empty = 2131296670;
  public static final int common_loading = 2131296671;
  public static final int common_title_bar = 2131296669;
  public static final int composition_chat = 2131296691;
  /**
   * In every positive/negative pair shown here the positive value is one lower:
   * composition_label_add 959/960, composition_student_label 962/963,
   * composition_positivecnt/negativecnt 695/696, homework_correct_composition 688/689, list item
   * 838/839, analysis_labels 420/421 and tag_tab 1437/1438 (the last three digits of each value).
   */
  public static final int composition_label_add_neg = 2131296960;
  public static final int composition_label_add_pos = 2131296959;
  public static final int composition_labellist_item_label = 2131296692;
  public static final int composition_labellist_item_studentcnt = 2131296693;
  public static final int composition_labellist_item_studenticon = 2131296694;
  public static final int composition_labels_list = 2131296697;
  public static final int composition_negativecnt = 2131296696;
  public static final int composition_positivecnt = 2131296695;
  public static final int composition_student_label_neg = 2131296963;
  public static final int composition_student_label_pos = 2131296962;
  public static final int composition_tag = 2131296690;
  /**
   * The compositionlabel_ fields and the compostionlabel_detail_student_grid field with a
   * different spelling sit together: studentcnt 2131296698, percent 699, label_icon 700, label_txt
   * 701, grid 702. Callers must use each spelling exactly as declared.
   */
  public static final int compositionlabel_label_icon = 2131296700;
  public static final int compositionlabel_label_txt = 2131296701;
  public static final int compositionlabel_percent = 2131296699;
  public static final int compositionlabel_studentcnt = 2131296698;
  public static final int compostionlabel_detail_student_grid = 2131296702;
  public static final int confirm_text = 2131296370;
  public static final int container_file = 2131297083;
  public static final int container_layout = 2131297400;
  public static final int container_menu_secondline = 2131297086;
  public static final int container_status_btn = 2131297145;
  public static final int container_video_call = 2131297089;
  public static final int container_voice_call = 2131297087;
  public static final int content_layout2 = 2131296764;
  public static final int content_panel = 2131297500;
  public static final int contentsource_correct_summary = 2131296442;
  public static final int controlLayId = 2131297235;
  public static final int copy_db_to_external_layout = 2131296733;
  public static final int copy_db_to_external_title = 2131296734;
  /**
   * The guide layout 2131296337 is followed directly by img_guide_correct_0, _1 and _2 at 338, 339
   * and 340.
   */
  public static final int correct_guide_multi_layout = 2131296337;
  public static final int correct_menu_chat = 2131296613;
  public static final int correct_menu_recorder_img = 2131296614;
  /**
   * The student indicator runs vline 2131296709, layout 710, icon 711, text 712, summary 713,
   * border 714, progress 715, name 716, mark 717. correct_sub_answer_indicator_bg (718) and
   * answerno (719) follow.
   */
  public static final int correct_student_indicator_border = 2131296714;
  public static final int correct_student_indicator_icon = 2131296711;
  public static final int correct_student_indicator_layout = 2131296710;
  public static final int correct_student_indicator_mark = 2131296717;
  public static final int correct_student_indicator_name = 2131296716;
  public static final int correct_student_indicator_progress = 2131296715;
  public static final int correct_student_indicator_summary = 2131296713;
  public static final int correct_student_indicator_text = 2131296712;
  public static final int correct_student_indicator_vline = 2131296709;
  public static final int correct_sub_answer_indicator_answerno = 2131296719;
  public static final int correct_sub_answer_indicator_bg = 2131296718;
  /**
   * Each summary section is a layout followed by its grid: hascorrect 2131296720/721, uncorrect
   * 722/723, uncommit 724/725. uncorrect comes before uncommit by value, the reverse of the
   * listing.
   */
  public static final int correct_summary_hascorrect_gridview = 2131296721;
  public static final int correct_summary_hascorrect_layout = 2131296720;
  public static final int correct_summary_uncommit_gridview = 2131296725;
  public static final int correct_summary_uncommit_layout = 2131296724;
  public static final int correct_summary_uncorrect_gridview = 2131296723;
  public static final int correct_summary_uncorrect_layout = 2131296722;
  /**
   * count_text (2131296281) is one above cur_index_text (280). header4_count_text (946) is one
   * below header4_cur_index (947), so the two similar pairs are ordered differently.
   */
  public static final int count_text = 2131296281;
  public static final int create_class_btn = 2131297343;
  public static final int create_time_title = 2131297264;
  /**
   * The image edit fields form Lay/Img/Text triples: orignal 2131297223/224/225, enhance
   * 226/227/228, crop 229/230/231, rotate 232/233/234. controlLayId 235, displayImgId 236 and
   * cropCanvasId 237 follow. Within each triple the layout comes first.
   */
  public static final int cropCanvasId = 2131297237;
  public static final int cropImgId = 2131297230;
  public static final int cropLayId = 2131297229;
  public static final int cropTextId = 2131297231;
  public static final int cur_index_text = 2131296280;
  /**
   * customer_sercvice_layout (2131296770) and customer_service_phone (771) use different spellings
   * of the same word, and both must be written as declared.
   */
  public static final int customer_sercvice_layout = 2131296770;
  public static final int customer_service_phone = 2131296771;
  public static final int debug_cansole_switch = 2131296728;
  public static final int debug_icon = 2131297027;
  public static final int debug_title = 2131297028;
  public static final int debug_txt = 2131296348;
  /**
   * The plain field delete (2131296878) lies between question_delete_layout (877) and
   * question_delete_num (879). It is unrelated to delete_text (374) and the other delete-named
   * fields.
   */
  public static final int delete = 2131296878;
  public static final int delete_text = 2131296374;
  /**
   * dialog_activity_img (2131296289) and dialog_activity_delete (290) are followed by layout 291
   * and the three regist_step_ fields at 292 to 294.
   */
  public static final int dialog_activity_delete = 2131296290;
  public static final int dialog_activity_img = 2131296289;
  public static final int dialog_answer_detail_content = 2131296296;
  public static final int dialog_answer_detail_item_studentname = 2131296300;
  public static final int dialog_answer_detail_rightrate = 2131296298;
  public static final int dialog_answer_detail_studentcnt = 2131296297;
  public static final int dialog_answer_detail_studentlist = 2131296299;
  /**
   * The city dialog uses 2131296302 to 2131296306, with back, header_title, name and list followed
   * by choose_city_item_txt at 306. dialog_choose_school_header (2131296301) sits just below that
   * range rather than with the school values.
   */
  public static final int dialog_choose_city_back = 2131296302;
  public static final int dialog_choose_city_header_title = 2131296303;
  public static final int dialog_choose_city_list = 2131296305;
  public static final int dialog_choose_city_name = 2131296304;
  public static final int dialog_choose_school_back = 2131296307;
  public static final int dialog_choose_school_city_name = 2131296310;
  public static final int dialog_choose_school_header = 2131296301;
  public static final int dialog_choose_school_header_title = 2131296308;
  public static final int dialog_choose_school_list = 2131296311;
  /**
   * The plain not_found field is 2131296309, inside the school dialog's 307 to 311 range. The
   * not_found_ child fields use 2131296312 to 2131296317.
   */
  public static final int dialog_choose_school_not_found = 2131296309;
  public static final int dialog_choose_school_not_found_back = 2131296313;
  public static final int dialog_choose_school_not_found_city_name = 2131296316;
  public static final int dialog_choose_school_not_found_confirm = 2131296315;
  public static final int dialog_choose_school_not_found_create = 2131296317;
  public static final int dialog_choose_school_not_found_header = 2131296312;
  public static final int dialog_choose_school_not_found_header_title = 2131296314;
  /**
   * In the common dialog, cancel (2131296325) is one below confirm (326). dialog_share_cancel
   * (365) is one above dialog_share_confirm (364), so this order does not carry over between
   * dialogs.
   */
  public static final int dialog_common_cancel = 2131296325;
  public static final int dialog_common_confirm = 2131296326;
  public static final int dialog_common_container = 2131296331;
  public static final int dialog_common_devider = 2131296327;
  public static final int dialog_common_list = 2131296332;
  public static final int dialog_common_list_item_desc = 2131296335;
  public static final int dialog_common_list_item_devider = 2131296336;
  public static final int dialog_common_list_item_icon = 2131296333;
  public static final int dialog_common_list_item_title = 2131296334;
  public static final int dialog_common_opt_container = 2131296324;
  public static final int dialog_common_title = 2131296330;
  public static final int dialog_common_title_container = 2131296329;
  public static final int dialog_correct_icon = 2131296342;
  public static final int dialog_correct_markrmd = 2131296341;
  public static final int dialog_correct_title = 2131296323;
  /**
   * By value the picker order is month 2131296343, day 344, hour 345, minute 346, year 347. That
   * is not the name order day, hour, minute, month, year in which they are listed.
   */
  public static final int dialog_makehomework_day = 2131296344;
  public static final int dialog_makehomework_hour = 2131296345;
  public static final int dialog_makehomework_minute = 2131296346;
  public static final int dialog_makehomework_month = 2131296343;
  public static final int dialog_makehomework_year = 2131296347;
  public static final int dialog_message_txt = 2131296350;
  /**
   * The filter list is 2131296353, one above its item fields paper_filter_item_name (351) and
   * paper_filter_item_select (352).
   */
  public static final int dialog_paper_filter_list = 2131296353;
  public static final int dialog_popup_list = 2131296320;
  public static final int dialog_share_cancel = 2131296365;
  public static final int dialog_share_confirm = 2131296364;
  public static final int dialog_share_gridview = 2131296363;
  public static final int dialog_title_icon = 2131296328;
  public static final int disabled = 2131296266;
  public static final int displayImgId = 2131297236;
  public static final int divider = 2131296512;
  public static final int divider_imageview = 2131296424;
  public static final int divider_line = 2131297354;
  /**
   * down (2131296263) is one below up (264). Both sit in the low block of short names.
   */
  public static final int down = 2131296263;
  public static final int drag_handler = 2131296525;
  /**
   * The voice item fields run layout_voice_item 2131297468, tv_voice_item_index 469,
   * iv_voice_item_tip 470, tv_voice_item_length 471, dv_voice_item_delete 472. The knowledge item
   * pair uses title 1209 and delete 1210.
   */
  public static final int dv_konwledge_item_delete = 2131297210;
  public static final int dv_konwledge_item_title = 2131297209;
  public static final int dv_voice_item_delete = 2131297472;
  /**
   * edit (2131296319) is not in the same value range as edit_text (2131297214) or the edit_text_
   * group. That group runs lefticon 1509, rightpanel 1510, clear 1511, eye 1512, edt 1513.
   */
  public static final int edit = 2131296319;
  public static final int edit_text = 2131297214;
  public static final int edit_text_clear = 2131297511;
  public static final int edit_text_edt = 2131297513;
  public static final int edit_text_eye = 2131297512;
  public static final int edit_text_lefticon = 2131297509;
  public static final int edit_text_rightpanel = 2131297510;
  public static final int edittext_layout = 2131297071;
  /**
   * empty (2131296739) and empty_button (740) follow app_detail_layout (737) and header_back_btn
   * (738).
   */
  public static final int empty = 2131296739;
  public static final int empty_button = 2131296740;
  public static final int empty_hint = 2131296673;
  public static final int emtpy_image = 2131296672;
  public static final int enhanceImgId = 2131297227;
  public static final int enhanceLayId = 2131297226;
  public static final int enhanceTextId = 2131297228;
  /**
   * The error options run ask 2131297458, answer 459, parse 460, type 461, structures 462,
   * knowledge_points 463, other 464, detail_edit 465, with submit_btn at 466.
   */
  public static final int error_answer = 2131297459;
  public static final int error_ask = 2131297458;
  public static final int error_detail_edit = 2131297465;
  public static final int error_knowledge_points = 2131297463;
  public static final int error_other = 2131297464;
  public static final int error_parse = 2131297460;
  public static final int error_structures = 2131297462;
  public static final int error_type = 2131297461;
  /**
   * The English answer fields run layout_english_content 2131296741 to the option value field at
   * 759 without a gap: compre_title 742, option zone and divider 743/744, right-answer fields 745
   * to 747, your-answer fields 748 to 752, analysis content 753, fillin_question_no 754, this
   * field 755, ask_content_text 756.
   */
  public static final int et_english_work_fillin = 2131296755;
  public static final int et_sendmessage = 2131297072;
  public static final int exit_app_layout = 2131297391;
  public static final int exit_txt = 2131297501;
  public static final int experience_top = 2131296762;
  /**
   * The help and settings rows run help_icon 2131297018, help_service 019,
   * settings_feedback_layout 020, feedback_icon 021, suggestion_deedback 022,
   * profile_settings_layout 023, setting_icon 024, profile_settings 025. In the feedback row the
   * layout comes before the icon.
   */
  public static final int feedback_icon = 2131297021;
  public static final int fillin_question_no = 2131296754;
  public static final int fl_inner = 2131297495;
  public static final int flip = 2131296272;
  public static final int footer_layout = 2131297213;
  public static final int fragment = 2131296797;
  public static final int framelayout = 2131296440;
  /**
   * Both frameset_ values sit inside the analyize_ range (2131296410 and 2131296413), not next to
   * each other.
   */
  public static final int frameset_handler = 2131296413;
  public static final int frameset_top = 2131296410;
  public static final int graph_instroduce_layout = 2131297403;
  public static final int gridGallery = 2131297488;
  /**
   * gridView (2131297108) and gridview (2131296256) differ only in letter case but are distinct
   * fields with different values.
   */
  public static final int gridView = 2131297108;
  public static final int gridview = 2131296256;
  /**
   * The add-student item runs list_item_layout 2131296778, userimg 779, username 780, add 781,
   * with group_student_add_list just below at 777.
   */
  public static final int group_add_student_list_item_add = 2131296781;
  public static final int group_add_student_list_item_userimg = 2131296779;
  public static final int group_add_student_list_item_username = 2131296780;
  public static final int group_student_add_list = 2131296777;
  public static final int group_student_empty_desc = 2131296792;
  /**
   * group_student_info (2131296782) is followed by head 783, name 784, count 785, grade 786 and
   * code 787. The list fields then run 788 to 796.
   */
  public static final int group_student_info = 2131296782;
  public static final int group_student_info_code = 2131296787;
  public static final int group_student_info_count = 2131296785;
  public static final int group_student_info_grade = 2131296786;
  public static final int group_student_info_head = 2131296783;
  public static final int group_student_info_name = 2131296784;
  public static final int group_student_list = 2131296789;
  public static final int group_student_list_add = 2131296790;
  public static final int group_student_list_chat = 2131296796;
  public static final int group_student_list_empty = 2131296791;
  public static final int group_student_list_empty_add = 2131296793;
  public static final int group_student_list_layout = 2131296788;
  public static final int group_student_list_rank = 2131296795;
  public static final int group_student_list_status = 2131296794;
  /**
   * The header4_ fields are consecutive: back_btn 2131296944, center_divider 945, count_text 946,
   * cur_index 947.
   */
  public static final int header4_back_btn = 2131296944;
  public static final int header4_center_divider = 2131296945;
  public static final int header4_count_text = 2131296946;
  public static final int header4_cur_index = 2131296947;
  /**
   * The header_ fields are spread across the range: header_layout 2131296373, header_back_btn 738,
   * header_title_txt 1219, header_submit_txt 1220, header_back 1433, header_send 1434,
   * header_title 1453, header_save 1454.
   */
  public static final int header_back = 2131297433;
  public static final int header_back_btn = 2131296738;
  public static final int header_layout = 2131296373;
  public static final int header_save = 2131297454;
  public static final int header_send = 2131297434;
  public static final int header_submit_txt = 2131297220;
  public static final int header_title = 2131297453;
  public static final int header_title_txt = 2131297219;
  public static final int help_icon = 2131297018;
  public static final int help_service = 2131297019;
  public static final int help_webview = 2131296798;
  /**
   * The item text (2131296812) is one below its radio button (813).
   */
  public static final int homework_book_select_item_radiobutton = 2131296813;
  public static final int homework_book_select_item_txt = 2131296812;
  /**
   * The urge layout (2131296899) is one below its button (900). homework_detail_urge_btn (865) and
   * homework_detail_urge_hint (866) form a separate pair.
   */
  public static final int homework_commit_urge_btn = 2131296900;
  public static final int homework_commit_urge_layout = 2131296899;
  /**
   * The grid and list card items start the same way, grid at 2131296818 and list 16 higher at 834:
   * index, main panel, top panel, normal. After that the grid has rightrate, percent, label while
   * the list has positive and negative counts, so the offset holds only for those first four.
   */
  public static final int homework_content_card_grid_item_bottom_panel = 2131296826;
  public static final int homework_content_card_grid_item_correctlabel = 2131296828;
  public static final int homework_content_card_grid_item_correctprogress = 2131296829;
  public static final int homework_content_card_grid_item_empty = 2131296825;
  public static final int homework_content_card_grid_item_empty_txt = 2131296830;
  public static final int homework_content_card_grid_item_index = 2131296818;
  public static final int homework_content_card_grid_item_label = 2131296824;
  public static final int homework_content_card_grid_item_main_panel = 2131296819;
  public static final int homework_content_card_grid_item_normal = 2131296821;
  public static final int homework_content_card_grid_item_percent = 2131296823;
  public static final int homework_content_card_grid_item_progress_panel = 2131296827;
  public static final int homework_content_card_grid_item_rightrate = 2131296822;
  public static final int homework_content_card_grid_item_top_panel = 2131296820;
  /**
   * The card header fields sit between the two item groups: questionType 2131296831, questionCnt
   * 832, gridview 833.
   */
  public static final int homework_content_card_item_gridview = 2131296833;
  public static final int homework_content_card_item_questionCnt = 2131296832;
  public static final int homework_content_card_item_questionType = 2131296831;
  public static final int homework_content_card_list_item_bg = 2131296849;
  public static final int homework_content_card_list_item_bottom_panel = 2131296842;
  public static final int homework_content_card_list_item_correct = 2131296850;
  public static final int homework_content_card_list_item_correctprogress = 2131296844;
  public static final int homework_content_card_list_item_empty = 2131296841;
  public static final int homework_content_card_list_item_empty_txt = 2131296845;
  public static final int homework_content_card_list_item_index = 2131296834;
  public static final int homework_content_card_list_item_labelpanel = 2131296840;
  public static final int homework_content_card_list_item_layout = 2131296846;
  public static final int homework_content_card_list_item_mainpanel = 2131296835;
  public static final int homework_content_card_list_item_negativecnt = 2131296839;
  public static final int homework_content_card_list_item_no = 2131296851;
  public static final int homework_content_card_list_item_normal = 2131296837;
  public static final int homework_content_card_list_item_positivecnt = 2131296838;
  public static final int homework_content_card_list_item_progress = 2131296847;
  public static final int homework_content_card_list_item_progress_panel = 2131296843;
  public static final int homework_content_card_list_item_progress_rate = 2131296848;
  public static final int homework_content_card_list_item_top_panel = 2131296836;
  /**
   * The content item fields run title 2131296852, questioncnt 853, listview 854, gridview 855,
   * then the result sub-item progressbar 856 and index 857, with homework_content_item_devide at
   * 858.
   */
  public static final int homework_content_item_devide = 2131296858;
  public static final int homework_content_item_gridview = 2131296855;
  public static final int homework_content_item_listview = 2131296854;
  public static final int homework_content_item_questioncnt = 2131296853;
  public static final int homework_content_item_title = 2131296852;
  public static final int homework_content_result_sub_item_index = 2131296857;
  public static final int homework_content_result_sub_item_progressbar = 2131296856;
  /**
   * labelpanel 2131296686, divider 687, positivecnt 688, negativecnt 689 are consecutive. The
   * divider carries a homework_correct_ name, not homework_correct_composition_.
   */
  public static final int homework_correct_composition_labelpanel = 2131296686;
  public static final int homework_correct_composition_negativecnt = 2131296689;
  public static final int homework_correct_composition_positivecnt = 2131296688;
  public static final int homework_correct_divider = 2131296687;
  /**
   * The detail screen pairs each section layout with its grid: empty_layout 2131296859 with
   * gridview 860, lastsubmit 861/862, unsubmit 863/864.
   */
  public static final int homework_detail_empty_layout = 2131296859;
  public static final int homework_detail_gridview = 2131296860;
  public static final int homework_detail_lastsubmit_gridview = 2131296862;
  public static final int homework_detail_lastsubmit_layout = 2131296861;
  public static final int homework_detail_unsubmit_gridview = 2131296864;
  public static final int homework_detail_unsubmit_layout = 2131296863;
  public static final int homework_detail_urge_btn = 2131296865;
  public static final int homework_detail_urge_hint = 2131296866;
  /**
   * homework_list (2131296989) is one above homework_refreshlayout (988), far from the
   * homework_list_ tab fields at 869 to 874.
   */
  public static final int homework_list = 2131296989;
  public static final int homework_list_bar = 2131296869;
  public static final int homework_list_boxcorrect_list = 2131296873;
  public static final int homework_list_pager = 2131296872;
  public static final int homework_list_tab_boxcorrect = 2131296870;
  public static final int homework_list_tab_teachercorrect = 2131296871;
  public static final int homework_list_teachercorrect_list = 2131296874;
  /**
   * homework_make_result_item_txt holds 2131296563, well away from title 880, type 882 and count
   * 883. The gap value 881 belongs to type_all_select.
   */
  public static final int homework_make_result_item_count = 2131296883;
  public static final int homework_make_result_item_title = 2131296880;
  public static final int homework_make_result_item_txt = 2131296563;
  public static final int homework_make_result_item_type = 2131296882;
  public static final int homework_make_result_list = 2131296875;
  /**
   * The section icon (2131296776) is separate from sectiontxt 884, selectmark 885 and sectionnum
   * 886. homework_make_sectionlist is 923.
   */
  public static final int homework_make_section_icon = 2131296776;
  public static final int homework_make_section_knowledge_selectmark = 2131296885;
  public static final int homework_make_section_sectionnum = 2131296886;
  public static final int homework_make_section_sectiontxt = 2131296884;
  public static final int homework_make_sectionlist = 2131296923;
  /**
   * The overview activity row runs layout 2131296887, icon 888, title 889, desc 890, more 891.
   * desc comes before more here, while the profile rows put more before desc.
   */
  public static final int homework_overview_activity_desc = 2131296890;
  public static final int homework_overview_activity_icon = 2131296888;
  public static final int homework_overview_activity_layout = 2131296887;
  public static final int homework_overview_activity_more = 2131296891;
  public static final int homework_overview_activity_title = 2131296889;
  /**
   * commit_layout 2131296895 is followed by rate 896 and commitnum 897. deadline_layout 892 and
   * deadline 893 form the pair before them.
   */
  public static final int homework_overview_commit_layout = 2131296895;
  public static final int homework_overview_commitnum = 2131296897;
  public static final int homework_overview_deadline = 2131296893;
  public static final int homework_overview_deadline_layout = 2131296892;
  public static final int homework_overview_end = 2131296894;
  public static final int homework_overview_rate = 2131296896;
  public static final int homework_overview_subjective_list = 2131296898;
  public static final int homework_question_no_navg = 2131296867;
  public static final int homework_refreshlayout = 2131296988;
  /**
   * The result screen fields sit together: question_type_and_num 906 to rank_listview 909,
   * sv_result_container 910, layout_result_container 911, result_bottom_state_explain 912,
   * result_container 913, this pager at 914.
   */
  public static final int homework_result_pager = 2131296914;
  /**
   * Each summary panel comes just before its item: month_panel 2131296925 then item_month 926,
   * day_panel 927 then item_day 928. The download fields are container 940, download 941, progress
   * 942.
   */
  public static final int homework_summary_classname = 2131296937;
  public static final int homework_summary_correctmark = 2131296939;
  public static final int homework_summary_day_panel = 2131296927;
  public static final int homework_summary_download = 2131296941;
  public static final int homework_summary_download_container = 2131296940;
  public static final int homework_summary_download_progress = 2131296942;
  public static final int homework_summary_homeworkstatus = 2131296932;
  public static final int homework_summary_item_day = 2131296928;
  public static final int homework_summary_item_month = 2131296926;
  public static final int homework_summary_item_time = 2131296931;
  public static final int homework_summary_item_week = 2131296929;
  public static final int homework_summary_knowledgepoint = 2131296938;
  public static final int homework_summary_month_panel = 2131296925;
  public static final int homework_summary_more = 2131296943;
  public static final int homework_summary_panel = 2131296930;
  public static final int homework_summary_redflower = 2131296936;
  public static final int homework_summary_right = 2131296933;
  public static final int homework_summary_submitnum = 2131296934;
  public static final int homework_summary_totalnum = 2131296935;
  /**
   * The new user steps interleave image and check mark: imageview_createclass 2131297199,
   * icon_step1_complete 200, imageview_recruitstudent 201, icon_step2_complete 202,
   * iamgeview_assignwork 203, icon_step3_complete 204, iamgeview_receive_reward 205.
   */
  public static final int iamgeview_assignwork = 2131297203;
  public static final int iamgeview_receive_reward = 2131297205;
  public static final int icon = 2131296644;
  /**
   * The intro screen runs introduce_login_regist 2131296948, introduce_logo 949, icon_company 950,
   * app_name 951, quick_login_btn 952, quick_registe_btn 953, instroduce_image 954 and its desc
   * 955.
   */
  public static final int icon_company = 2131296950;
  /**
   * icon_newuser_task (2131297062) sits between classinfo_item_classname (061) and
   * make_confirm_grade_item_title (063). tv_newuser_task_remind is at 058.
   */
  public static final int icon_newuser_task = 2131297062;
  public static final int icon_step1_complete = 2131297200;
  public static final int icon_step2_complete = 2131297202;
  public static final int icon_step3_complete = 2131297204;
  public static final int image = 2131296377;
  public static final int imageView = 2131297096;
  public static final int image_close = 2131297161;
  public static final int image_view_pager = 2131296279;
  public static final int images_picker_bottom_container = 2131297490;
  public static final int images_picker_confirm = 2131297493;
  public static final int images_picker_content = 2131297489;
  public static final int images_picker_picture_count = 2131297491;
  public static final int images_picker_preview_image = 2131297492;
  public static final int imageview_createclass = 2131297199;
  public static final int imageview_recruitstudent = 2131297201;
  /**
   * The image picker block runs photo_frame 2131297484, imgQueue 485, v_selected_frame 486,
   * cb_select_tag 487, gridGallery 488, then images_picker_content to images_picker_confirm at 489
   * to 493.
   */
  public static final int imgQueue = 2131297485;
  public static final int img_guide_correct_0 = 2131296338;
  public static final int img_guide_correct_1 = 2131296339;
  public static final int img_guide_correct_2 = 2131296340;
  public static final int img_preview = 2131297215;
  public static final int img_preview_delete = 2131297216;
  public static final int info_layout = 2131297407;
  public static final int instroduce_image = 2131296954;
  public static final int instroduce_image_desc = 2131296955;
  public static final int introduce_login_regist = 2131296948;
  public static final int introduce_logo = 2131296949;
  public static final int invite_code_text = 2131296956;
  public static final int invite_count_text = 2131296957;
  public static final int item_divider_line = 2131297197;
  public static final int item_num = 2131296322;
  public static final int item_text = 2131296321;
  /**
   * The call screen uses consecutive values from opposite_surface 2131297163 to swing_card 1180,
   * including iv_mute 172 and iv_handsfree 173.
   */
  public static final int iv_call_icon = 2131297151;
  public static final int iv_certifivation_img = 2131297241;
  public static final int iv_contaienr = 2131297147;
  public static final int iv_emoticons_checked = 2131297074;
  public static final int iv_emoticons_normal = 2131297073;
  public static final int iv_expression = 2131297128;
  public static final int iv_handsfree = 2131297173;
  public static final int iv_homework_pick_image = 2131296760;
  public static final int iv_homework_preview_image = 2131296761;
  public static final int iv_mute = 2131297172;
  public static final int iv_notice_image = 2131297109;
  public static final int iv_sendPicture = 2131297137;
  public static final int iv_unread_voice = 2131297150;
  public static final int iv_uploadsuccess = 2131297288;
  public static final int iv_userhead = 2131296629;
  /**
   * The voice bubble runs iv_contaienr 2131297147, iv_voice 148, tv_length 149, iv_unread_voice
   * 150.
   */
  public static final int iv_voice = 2131297148;
  public static final int iv_voice_item_tip = 2131297470;
  public static final int knowledge_point_graph = 2131297402;
  public static final int layout = 2131296291;
  /**
   * layout_common_list (2131296674) belongs to the common_ run at 668 to 674, not to the layout_
   * fields listed around it.
   */
  public static final int layout_common_list = 2131296674;
  public static final int layout_english_analysis_compre_title = 2131296742;
  public static final int layout_english_analysis_content = 2131296753;
  public static final int layout_english_analysis_option_divider = 2131296744;
  public static final int layout_english_analysis_option_zone = 2131296743;
  public static final int layout_english_analysis_right_answer = 2131296746;
  public static final int layout_english_analysis_right_answer_webview = 2131296747;
  public static final int layout_english_analysis_your_answer_bottom = 2131296751;
  public static final int layout_english_analysis_your_answer_bottom_webview = 2131296752;
  public static final int layout_english_analysis_your_answer_right = 2131296748;
  public static final int layout_english_content = 2131296741;
  public static final int layout_english_options = 2131296757;
  public static final int layout_notice_content_bottom = 2131297113;
  /**
   * Each of the ten result kinds has four consecutive values: layout_result_X, result_head_X,
   * result_head_X_count, result_X_container. For example, choice is 2131296455, 456, 457, 458 and
   * photofillin is 491, 492, 493, 494.
   */
  public static final int layout_result_answer = 2131296463;
  public static final int layout_result_choice = 2131296455;
  public static final int layout_result_cloze = 2131296475;
  public static final int layout_result_composition = 2131296487;
  public static final int layout_result_comprehension = 2131296479;
  /**
   * layout_result_container (2131296911) is not part of the result kind quads, which run from 455
   * to 494.
   */
  public static final int layout_result_container = 2131296911;
  public static final int layout_result_fillin = 2131296467;
  public static final int layout_result_multichoice = 2131296459;
  public static final int layout_result_photofillin = 2131296491;
  public static final int layout_result_rational = 2131296483;
  public static final int layout_result_translate = 2131296471;
  public static final int layout_voice_item = 2131297468;
  public static final int learing_dynamic_graph = 2131297401;
  /**
   * list (2131297092) lies between pb_load_more (091) and recording_container (093). It is a
   * separate number from the many list-suffixed fields.
   */
  public static final int list = 2131297092;
  public static final int list_homework_assist = 2131296805;
  public static final int list_item_layout = 2131296778;
  public static final int ll_bottom_container = 2131297170;
  public static final int ll_btn_container = 2131297080;
  public static final int ll_btns = 2131297164;
  public static final int ll_click_area = 2131297141;
  public static final int ll_coming_call = 2131297175;
  public static final int ll_face_container = 2131297078;
  public static final int ll_file_container = 2131296631;
  public static final int ll_loading = 2131297138;
  public static final int ll_location = 2131297152;
  public static final int ll_surface_baseline = 2131297169;
  public static final int ll_top_container = 2131297165;
  public static final int ll_uploadsuccess = 2131297289;
  public static final int ll_voice_control = 2131297171;
  /**
   * Both numbered loading sets are ordered layout, anim, hint: loading_layout_1, loading_anim,
   * loading_hint at 2131296967/968/969, and loading_layout_3, loading_anim_3, loading_hint_3 at
   * 676/677/678.
   */
  public static final int loading = 2131296675;
  public static final int loading_anim = 2131296968;
  public static final int loading_anim_3 = 2131296677;
  public static final int loading_hint = 2131296969;
  public static final int loading_hint_3 = 2131296678;
  public static final int loading_layout = 2131296982;
  public static final int loading_layout_1 = 2131296967;
  public static final int loading_layout_3 = 2131296676;
  public static final int local_surface = 2131297168;
  /**
   * The login screen runs login_bg_view 2131296970, login_layout 971, logo_layout 972, app icon
   * 973, input layout 974, phone 975, password 976, submit 977, forget password 978, register 979.
   */
  public static final int login_app_login_icon = 2131296973;
  public static final int login_bg_view = 2131296970;
  public static final int login_forget_password_txt = 2131296978;
  public static final int login_input_layout = 2131296974;
  public static final int login_layout = 2131296971;
  public static final int login_password_edit = 2131296976;
  public static final int login_phone_edit = 2131296975;
  public static final int login_regist_btn = 2131296979;
  public static final int login_submit_btn = 2131296977;
  public static final int logo_layout = 2131296972;
  public static final int mVideoView = 2131297115;
  /**
   * The class group page fields run main_class_group_top 2131296983, newtask_webview 984,
   * refreshlayout 985, myclass_list 986, empty 987, just after loading_layout (982).
   */
  public static final int main_class_group_empty = 2131296987;
  public static final int main_class_group_myclass_list = 2131296986;
  public static final int main_class_group_newtask_webview = 2131296984;
  public static final int main_class_group_refreshlayout = 2131296985;
  public static final int main_class_group_top = 2131296983;
  public static final int main_class_tips = 2131297047;
  /**
   * The debug panel (2131296282) is followed by main_debug_clear 283, main_debug_txt 284,
   * main_container 285, main_subpage_container 286.
   */
  public static final int main_container = 2131296285;
  public static final int main_debug_clear = 2131296283;
  public static final int main_debug_panel = 2131296282;
  public static final int main_debug_txt = 2131296284;
  public static final int main_homework_animview = 2131296527;
  public static final int main_homework_makebtn = 2131296526;
  public static final int main_homework_tips = 2131297044;
  public static final int main_pagers = 2131296981;
  public static final int main_profile_tips = 2131297050;
  /**
   * The question analysis page runs topbar 2131297029, indicator 030, questionindex 031,
   * questioncnt 032, pager 033, guide 034.
   */
  public static final int main_question_analyize_guide = 2131297034;
  public static final int main_question_analyize_indicator = 2131297030;
  public static final int main_question_analyize_pager = 2131297033;
  public static final int main_question_analyize_questioncnt = 2131297032;
  public static final int main_question_analyize_questionindex = 2131297031;
  public static final int main_question_topbar = 2131297029;
  public static final int main_student_pager = 2131297035;
  public static final int main_subpage_container = 2131296286;
  /**
   * In each tab triple the tab comes first, then its text and then its tips: main_tab_homework
   * 2131297042, main_tab_homework_text 043, main_homework_tips 044. main_tab_student (045) is
   * followed by main_tab_class_txt (046) and main_class_tips (047).
   */
  public static final int main_tab_class_txt = 2131297046;
  public static final int main_tab_devider = 2131297037;
  public static final int main_tab_group = 2131297036;
  public static final int main_tab_homework = 2131297042;
  public static final int main_tab_homework_text = 2131297043;
  public static final int main_tab_message = 2131297039;
  public static final int main_tab_message_txt = 2131297040;
  public static final int main_tab_panel = 2131297038;
  public static final int main_tab_profile = 2131297048;
  public static final int main_tab_profile_txt = 2131297049;
  public static final int main_tab_student = 2131297045;
  public static final int main_toolbar = 2131296980;
  /**
   * By value the deadline choices run oneday 2131297053, twoday 054, oneweek 055, choose 056. That
   * differs from the name order in which they are listed.
   */
  public static final int make_confirm_deadline_choose = 2131297056;
  public static final int make_confirm_deadline_oneday = 2131297053;
  public static final int make_confirm_deadline_oneweek = 2131297055;
  public static final int make_confirm_deadline_twoday = 2131297054;
  public static final int make_confirm_grade_item_classgrid = 2131297064;
  public static final int make_confirm_grade_item_title = 2131297063;
  public static final int make_confirm_gradelist = 2131297051;
  public static final int make_confirm_ok = 2131297059;
  public static final int make_confirm_selectdate = 2131297052;
  public static final int make_confirm_title = 2131297057;
  public static final int manualOnly = 2131296267;
  public static final int message = 2131297126;
  /**
   * Each disturb option is one below its select marker: close 2131297154/155, open 156/157, night
   * 158/159.
   */
  public static final int message_disturb_close = 2131297154;
  public static final int message_disturb_close_select = 2131297155;
  public static final int message_disturb_night = 2131297158;
  public static final int message_disturb_night_select = 2131297159;
  public static final int message_disturb_open = 2131297156;
  public static final int message_disturb_open_select = 2131297157;
  public static final int message_virtual_top = 2131296626;
  public static final int mic_image = 2131297094;
  public static final int mini = 2131296261;
  public static final int more = 2131297077;
  public static final int msg_chatcontent_container = 2131297369;
  public static final int msg_content_bottom = 2131297373;
  public static final int msg_disabled = 2131297127;
  public static final int msg_state = 2131297125;
  public static final int msg_status = 2131297104;
  /**
   * The multi-picture item runs viewpager 2131297181, indicator panel 182, indicator 183.
   */
  public static final int multi_picture_answer_item_subquestionindicator = 2131297183;
  public static final int multi_picture_answer_item_subquestionindicator_panel = 2131297182;
  public static final int multi_picture_answer_item_viewpager = 2131297181;
  public static final int myclass_list = 2131297286;
  public static final int name = 2131297123;
  public static final int new_agin_psd_edit = 2131296774;
  public static final int new_password = 2131297456;
  public static final int new_psd_edit = 2131296773;
  public static final int next_btn = 2131296766;
  public static final int none = 2131296274;
  public static final int normal = 2131296262;
  /**
   * np__decrement (2131296257) and np__increment (258) sit in the low block, while
   * np__numberpicker_input is at 2131297494.
   */
  public static final int np__decrement = 2131296257;
  public static final int np__increment = 2131296258;
  public static final int np__numberpicker_input = 2131297494;
  public static final int ok_txt = 2131297502;
  public static final int opposite_surface = 2131297163;
  /**
   * option_code (2131296426) and option_value (427) follow analysis_answer_container (425)
   * directly.
   */
  public static final int option_code = 2131296426;
  public static final int option_value = 2131296427;
  public static final int orignalImgId = 2131297224;
  public static final int orignalLayId = 2131297223;
  public static final int orignalTextId = 2131297225;
  public static final int pScrollview = 2131297404;
  /**
   * page_no_all (2131297365) is one below page_no (366). tv_result_left_label and
   * tv_result_right_label follow at 367 and 368.
   */
  public static final int page_no = 2131297366;
  public static final int page_no_all = 2131297365;
  public static final int paper_filter_item_name = 2131296351;
  public static final int paper_filter_item_select = 2131296352;
  public static final int pb_load_local = 2131297160;
  public static final int pb_load_more = 2131297091;
  public static final int pb_sending = 2131297107;
  public static final int pbackFrayId = 2131297218;
  public static final int percentage = 2131297140;
  /**
   * The personal question area mixes prefixes by value: assign_person_refreshlayout 2131296544,
   * assign_person_list 545, person_favourite_layout 546, assign_favourite_num 547,
   * person_photo_layout 548, its title 549 and tip 550, assign_photo_num 551,
   * person_add_group_layout 552.
   */
  public static final int person_add_group_layout = 2131296552;
  public static final int person_favourite_layout = 2131296546;
  /**
   * person_group_item_num (2131297207) is one below person_group_item_name (208).
   */
  public static final int person_group_item_name = 2131297208;
  public static final int person_group_item_num = 2131297207;
  public static final int person_photo_layout = 2131296548;
  public static final int person_photo_tip = 2131296550;
  public static final int person_photo_title = 2131296549;
  public static final int personal_rate_text = 2131297240;
  public static final int phone_edit = 2131296767;
  public static final int phone_text = 2131296772;
  public static final int photo_frame = 2131297484;
  public static final int photoview = 2131296372;
  public static final int ping_layout = 2131296729;
  public static final int preview_view = 2131296376;
  public static final int previous_btn = 2131296765;
  /**
   * The profile rows for activity, reward and invitation each take five consecutive values in the
   * order layout, icon, title, more, desc: 2131296999 to 3003, 3004 to 3008 and 3009 to 3013 (last
   * four digits).
   */
  public static final int profile_activity_desc = 2131297003;
  public static final int profile_activity_icon = 2131297000;
  public static final int profile_activity_layout = 2131296999;
  public static final int profile_activity_more = 2131297002;
  public static final int profile_activity_title = 2131297001;
  /**
   * profile_icon 2131296378 is followed by profile_assist_version 379, intro 380 and update 381.
   */
  public static final int profile_assist_intro = 2131296380;
  public static final int profile_assist_update = 2131296381;
  public static final int profile_assist_version = 2131296379;
  public static final int profile_auth_icon = 2131296995;
  public static final int profile_auth_layout = 2131296994;
  public static final int profile_auth_more = 2131296997;
  public static final int profile_auth_status = 2131296998;
  public static final int profile_auth_title = 2131296996;
  /**
   * The certification states run success 2131297243 to 245, certing 246 to 248, cert_layout 249,
   * fail_reason 250, photo, image layout and image 251 to 253, the invitation code fields 254 and
   * 255, rule 256, and profile_certification_empty at 258.
   */
  public static final int profile_certification_cert_layout = 2131297249;
  public static final int profile_certification_certing_invitor = 2131297247;
  public static final int profile_certification_certing_layout = 2131297246;
  public static final int profile_certification_certing_time = 2131297248;
  public static final int profile_certification_empty = 2131297258;
  public static final int profile_certification_fail_reason = 2131297250;
  public static final int profile_certification_image = 2131297253;
  public static final int profile_certification_image_layout = 2131297252;
  public static final int profile_certification_photo_layout = 2131297251;
  public static final int profile_certification_rule = 2131297256;
  public static final int profile_certification_success_layout = 2131297243;
  public static final int profile_certification_sucess_invitor = 2131297244;
  public static final int profile_certification_sucess_time = 2131297245;
  /**
   * The class profile row interleaves progile_ icons: class_layout 2131297260,
   * progile_class_class_icon 261, class_name 262; transfer_layout 266, progile_class_transfer_icon
   * 267.
   */
  public static final int profile_class_class_layout = 2131297260;
  public static final int profile_class_class_name = 2131297262;
  public static final int profile_class_code = 2131297263;
  public static final int profile_class_delete = 2131297269;
  public static final int profile_class_found = 2131297265;
  public static final int profile_class_headphoto = 2131297259;
  public static final int profile_class_info_guide = 2131297270;
  public static final int profile_class_switch = 2131297268;
  public static final int profile_class_transfer_layout = 2131297266;
  public static final int profile_debug_layout = 2131297026;
  public static final int profile_edit = 2131296990;
  public static final int profile_edit_username = 2131297467;
  public static final int profile_help_layout = 2131297017;
  public static final int profile_icon = 2131296378;
  public static final int profile_invitation_desc = 2131297013;
  public static final int profile_invitation_icon = 2131297010;
  public static final int profile_invitation_layout = 2131297009;
  public static final int profile_invitation_more = 2131297012;
  public static final int profile_invitation_title = 2131297011;
  public static final int profile_invitationcode_edit = 2131297254;
  public static final int profile_invitationcode_text = 2131297255;
  public static final int profile_myclass_code = 2131297195;
  public static final int profile_myclass_name = 2131297194;
  public static final int profile_myclass_tips = 2131297196;
  public static final int profile_name = 2131296991;
  public static final int profile_reward_desc = 2131297008;
  public static final int profile_reward_icon = 2131297005;
  public static final int profile_reward_layout = 2131297004;
  public static final int profile_reward_more = 2131297007;
  public static final int profile_reward_title = 2131297006;
  public static final int profile_school = 2131296993;
  public static final int profile_search_questionid = 2131297378;
  public static final int profile_searchque_layout = 2131297014;
  public static final int profile_settings = 2131297025;
  public static final int profile_settings_layout = 2131297023;
  public static final int profile_settings_notify_toggle = 2131297381;
  public static final int profile_settings_remind = 2131297380;
  public static final int profile_subject = 2131296992;
  /**
   * Each profile_user_ row has its _layout one below its value field: icon 2131297271/272, name
   * 273/274, gender 275/276, birthday 277/278, subject 279/280, school 281/282,
   * authentication_layout 283 with status_authentication 284.
   */
  public static final int profile_user_authentication_layout = 2131297283;
  public static final int profile_user_birthday = 2131297278;
  public static final int profile_user_birthday_layout = 2131297277;
  public static final int profile_user_gender = 2131297276;
  public static final int profile_user_gender_layout = 2131297275;
  public static final int profile_user_icon = 2131297272;
  public static final int profile_user_icon_layout = 2131297271;
  public static final int profile_user_name = 2131297274;
  public static final int profile_user_name_layout = 2131297273;
  public static final int profile_user_school = 2131297282;
  public static final int profile_user_school_layout = 2131297281;
  public static final int profile_user_status_authentication = 2131297284;
  public static final int profile_user_subject = 2131297280;
  public static final int profile_user_subject_layout = 2131297279;
  public static final int progile_class_class_icon = 2131297261;
  public static final int progile_class_transfer_icon = 2131297267;
  public static final int progressBar = 2131297139;
  public static final int progressbarFootId = 2131297516;
  public static final int progressbarTextFootId = 2131297517;
  /**
   * The four pull fields take 2131296268 to 2131296271 in the order DownFromTop, FromEnd,
   * FromStart, UpFromBottom, just after manualOnly (267).
   */
  public static final int pullDownFromTop = 2131296268;
  public static final int pullFromEnd = 2131296269;
  public static final int pullFromStart = 2131296270;
  public static final int pullUpFromBottom = 2131296271;
  /**
   * The pull_to_refresh fields run image 2131297496, progress 497, text 498, sub_text 499. The sub
   * text is highest even though it is listed before text.
   */
  public static final int pull_to_refresh_image = 2131297496;
  public static final int pull_to_refresh_progress = 2131297497;
  public static final int pull_to_refresh_sub_text = 2131297499;
  public static final int pull_to_refresh_text = 2131297498;
  public static final int quesiton_scrollview = 2131297393;
  /**
   * question_cur_ask_num_text (2131296907) is one below question_all_ask_num_text (908).
   */
  public static final int question_all_ask_num_text = 2131296908;
  public static final int question_analyize_indicator_item_bg = 2131297291;
  public static final int question_analyize_indicator_item_index = 2131297292;
  public static final int question_answer_layout = 2131297299;
  public static final int question_box_item_txt = 2131296817;
  public static final int question_box_list = 2131296815;
  public static final int question_box_refreshlayout = 2131296814;
  public static final int question_content_analyize_voice_add = 2131297302;
  public static final int question_content_analyize_voice_layout = 2131297304;
  public static final int question_content_answer = 2131297300;
  /**
   * The question content body runs answer layout 2131297299, answer 300, explain layout 301, voice
   * fields 302 to 304, explain 305, section layout 306, section 307, knownlege layout 308,
   * knownlege 309, then handle 310, collect 311, make 312.
   */
  public static final int question_content_collect = 2131297311;
  public static final int question_content_explain = 2131297305;
  public static final int question_content_handle = 2131297310;
  public static final int question_content_knownlege = 2131297309;
  public static final int question_content_make = 2131297312;
  public static final int question_content_section = 2131297307;
  public static final int question_content_serial = 2131297294;
  public static final int question_content_title = 2131297293;
  public static final int question_content_voice_analyize_layout = 2131297303;
  public static final int question_count = 2131296371;
  public static final int question_cur_ask_num_text = 2131296907;
  public static final int question_delete_layout = 2131296877;
  public static final int question_delete_num = 2131296879;
  public static final int question_explain_layout = 2131297301;
  public static final int question_gridView_questiontype = 2131296359;
  public static final int question_gridView_select = 2131296358;
  /**
   * The info fields run difficulty 2131297295, hot 296, rightrate 297, out 298.
   */
  public static final int question_info_difficulty = 2131297295;
  public static final int question_info_hot = 2131297296;
  public static final int question_info_out = 2131297298;
  public static final int question_info_rightrate = 2131297297;
  public static final int question_item_collect_icon = 2131297314;
  public static final int question_item_out_icon = 2131296565;
  public static final int question_item_select = 2131296566;
  public static final int question_item_serial = 2131296564;
  public static final int question_item_txt = 2131297313;
  public static final int question_knownlege_layout = 2131297308;
  public static final int question_list = 2131296902;
  public static final int question_make = 2131296924;
  public static final int question_no_gallery_view = 2131296903;
  public static final int question_no_layout = 2131296904;
  public static final int question_num = 2131296876;
  public static final int question_options = 2131297394;
  public static final int question_refreshlayout = 2131296901;
  public static final int question_section_layout = 2131297306;
  public static final int question_student_name = 2131297451;
  public static final int question_text = 2131296375;
  public static final int question_total = 2131297317;
  public static final int question_translation_answer = 2131297452;
  public static final int question_translation_title = 2131297450;
  public static final int question_type_and_num = 2131296906;
  public static final int question_type_count = 2131297316;
  public static final int question_type_empty = 2131296361;
  public static final int question_type_item_txt = 2131296362;
  public static final int question_type_name = 2131297315;
  public static final int question_type_select_complete = 2131296360;
  public static final int question_type_text = 2131296905;
  public static final int question_viewpager = 2131296868;
  public static final int question_webview = 2131297397;
  public static final int question_webview_container = 2131297396;
  public static final int quick_login_btn = 2131296952;
  public static final int quick_registe_btn = 2131296953;
  /**
   * The rank item fields run index 2131297319, image 320, layout_rate 321, name 322, progress 323,
   * just after back (318).
   */
  public static final int rank_item_image = 2131297320;
  public static final int rank_item_index = 2131297319;
  public static final int rank_item_layout_rate = 2131297321;
  public static final int rank_item_name = 2131297322;
  public static final int rank_item_progress = 2131297323;
  public static final int rank_listview = 2131296909;
  /**
   * recorder_start (2131297118) and recorder_stop (119) are far from the recorder_ fields at
   * 2131297324 to 335.
   */
  public static final int recorder_analyize_layout = 2131297331;
  public static final int recorder_analyizer_empty = 2131297330;
  public static final int recorder_mic_image = 2131297325;
  public static final int recorder_progress_hint = 2131297335;
  public static final int recorder_progress_layout = 2131297333;
  public static final int recorder_progress_mic_image = 2131297334;
  public static final int recorder_recording_hint = 2131297326;
  public static final int recorder_speak = 2131297332;
  public static final int recorder_start = 2131297118;
  public static final int recorder_stop = 2131297119;
  public static final int recorder_voice_cancel = 2131297327;
  public static final int recorder_voice_num_tip = 2131297328;
  public static final int recorder_voice_send = 2131297329;
  public static final int recorder_voice_tip_layout = 2131297324;
  public static final int recording_container = 2131297093;
  public static final int recording_hint = 2131297095;
  /**
   * The registration form runs phone 2131297348, clear_phone_view 349, regit_sms_code_edit 350,
   * send code 351, password 352, show plaintext 353, divider_line 354, clear_password_view 355,
   * then grade 356, class 357, name 358, subject 359, school 360.
   */
  public static final int regist_class_edit = 2131297357;
  public static final int regist_grade_edit = 2131297356;
  public static final int regist_name_edit = 2131297358;
  public static final int regist_pager = 2131297336;
  public static final int regist_password_edit = 2131297352;
  public static final int regist_phone_edit = 2131297348;
  public static final int regist_school_edit = 2131297360;
  public static final int regist_school_layout = 2131297363;
  public static final int regist_school_text = 2131297364;
  public static final int regist_send_sms_code_btn = 2131297351;
  /**
   * The three regist_step_ fields (2131296292 to 294) are nowhere near the other regist_ values at
   * 2131297336 and above.
   */
  public static final int regist_step_class = 2131296294;
  public static final int regist_step_grade = 2131296293;
  public static final int regist_step_years = 2131296292;
  public static final int regist_subject_edit = 2131297359;
  public static final int regist_teachinginfo = 2131297362;
  public static final int regist_teachinginfo_layout = 2131297361;
  public static final int regit_sms_code_edit = 2131297350;
  public static final int remain_text = 2131297436;
  /**
   * Holds 2131296466, the fourth value of the answer quad that begins at layout_result_answer
   * (463).
   */
  public static final int result_answer_container = 2131296466;
  public static final int result_bottom_state_explain = 2131296912;
  public static final int result_choice_container = 2131296458;
  public static final int result_cloze_container = 2131296478;
  public static final int result_composition_container = 2131296490;
  public static final int result_comprehension_container = 2131296482;
  public static final int result_container = 2131296913;
  public static final int result_fillin_container = 2131296470;
  public static final int result_head_answer = 2131296464;
  public static final int result_head_answer_count = 2131296465;
  public static final int result_head_choice = 2131296456;
  public static final int result_head_choice_count = 2131296457;
  public static final int result_head_cloze = 2131296476;
  public static final int result_head_cloze_count = 2131296477;
  public static final int result_head_composition = 2131296488;
  public static final int result_head_composition_count = 2131296489;
  public static final int result_head_comprehension = 2131296480;
  public static final int result_head_comprehension_count = 2131296481;
  public static final int result_head_fillin = 2131296468;
  public static final int result_head_fillin_count = 2131296469;
  public static final int result_head_multichoice = 2131296460;
  public static final int result_head_multichoice_count = 2131296461;
  public static final int result_head_photofillin = 2131296492;
  public static final int result_head_photofillin_count = 2131296493;
  public static final int result_head_rational = 2131296484;
  public static final int result_head_rational_count = 2131296485;
  public static final int result_head_translate = 2131296472;
  public static final int result_head_translate_count = 2131296473;
  public static final int result_multichoice_container = 2131296462;
  public static final int result_photofillin_container = 2131296494;
  public static final int result_progress = 2131296916;
  public static final int result_rational_container = 2131296486;
  public static final int result_text = 2131296349;
  public static final int result_translate_container = 2131296474;
  public static final int right_answer_tips = 2131296745;
  public static final int rl_bottom = 2131297067;
  public static final int rl_picture = 2131297153;
  public static final int root_layout = 2131297065;
  /**
   * rotate (2131296273) is in the low block of short names and is unrelated to the rotate triple
   * rotateLayId, rotateImgId, rotateTextId at 2131297232 to 234.
   */
  public static final int rotate = 2131296273;
  public static final int rotateImgId = 2131297233;
  public static final int rotateLayId = 2131297232;
  public static final int rotateTextId = 2131297234;
  /**
   * The chat row fields run tv_create_chatcontent 2131297129, file name, size and state 130 to
   * 132, row_rec_location 133, tv_location 134, tv_chatcontent 135, row_recv_pic 136,
   * iv_sendPicture 137.
   */
  public static final int row_rec_location = 2131297133;
  public static final int row_recv_pic = 2131297136;
  public static final int row_title = 2131296318;
  /**
   * scrollView1 (2131296726), scrollview (259) and pScrollview (1404) are three distinct fields
   * despite similar names.
   */
  public static final int scrollView1 = 2131296726;
  public static final int scrollview = 2131296259;
  public static final int search_action = 2131297377;
  public static final int search_icon = 2131297015;
  public static final int search_list_item_result_txt = 2131297338;
  public static final int search_question_layout = 2131297376;
  public static final int search_question_title = 2131297016;
  public static final int searchschool_edit = 2131297340;
  public static final int searchschool_resultlist = 2131297342;
  public static final int searchschool_root = 2131297339;
  /**
   * secondary_password is 2131297457, after source_password (455) and new_password (456), which
   * follow header_save (454).
   */
  public static final int secondary_password = 2131297457;
  public static final int section_book_select = 2131296587;
  public static final int section_book_select_txt = 2131296588;
  public static final int section_name_text = 2131297238;
  /**
   * Tabs and dividers interleave: section_tab_layout 2131296799, section_tab_1 800, section_tab_2
   * 801, tab_divider_1 802, section_tab_3 803, tab_divider_2 804.
   */
  public static final int section_tab_1 = 2131296800;
  public static final int section_tab_2 = 2131296801;
  public static final int section_tab_3 = 2131296803;
  public static final int section_tab_layout = 2131296799;
  public static final int sections_make = 2131296816;
  /**
   * The selectors run select_years 2131297503, select_grade 504, select_class 505,
   * add_custom_class_btn 506, select_section 507, select_subject 508.
   */
  public static final int select_class = 2131297505;
  public static final int select_grade = 2131297504;
  public static final int select_section = 2131297507;
  public static final int select_subject = 2131297508;
  public static final int select_subject_close = 2131297346;
  public static final int select_subject_grid = 2131297345;
  public static final int select_years = 2131297503;
  public static final int send_sms_code_btn = 2131296769;
  public static final int setting_icon = 2131297024;
  /**
   * The settings page runs user phone number 2131297382, modify password layout 383, modify
   * password 384, clear cache 385, cache size 386, settings_ablout_layout 387, version layout 388,
   * version 389, checkversion layout 390.
   */
  public static final int settings_ablout_layout = 2131297387;
  public static final int settings_about = 2131296730;
  public static final int settings_cache_size = 2131297386;
  public static final int settings_checkversion_layout = 2131297390;
  public static final int settings_clear_cache = 2131297385;
  public static final int settings_feedback_layout = 2131297020;
  public static final int settings_modify_password = 2131297384;
  public static final int settings_modify_password_layout = 2131297383;
  public static final int settings_user_phone_number = 2131297382;
  public static final int settings_version = 2131297389;
  public static final int settings_version_layout = 2131297388;
  public static final int show_debug_cansole_layout = 2131296727;
  public static final int show_plaintext_password_view = 2131297353;
  public static final int sms_code_edit = 2131296768;
  public static final int source_password = 2131297455;
  /**
   * splash_img_logo (2131297398) is one below splash_img_version (399), just after
   * answer_viewpager (395) and the question webview pair (396, 397).
   */
  public static final int splash_img_logo = 2131297398;
  public static final int splash_img_version = 2131297399;
  public static final int staticsticRay = 2131297405;
  public static final int student_empty = 2131297418;
  /**
   * The student page runs from pScrollview 2131297404 to studentlist_item_studentname 432. Each
   * rank and rate layout comes one below its value: student_rank_layout 413 with student_rank 414,
   * student_rate_layout 415 with student_rate 416.
   */
  public static final int student_header_layout = 2131297423;
  public static final int student_icon = 2131297408;
  public static final int student_info_rl = 2131297417;
  public static final int student_info_staticview = 2131297419;
  public static final int student_list = 2131297379;
  public static final int student_list_chat = 2131297427;
  public static final int student_list_group = 2131297424;
  public static final int student_list_group1 = 2131297425;
  public static final int student_list_item_sort = 2131297429;
  public static final int student_list_item_userimg = 2131297428;
  public static final int student_list_item_username = 2131297430;
  public static final int student_list_studentcnt = 2131297426;
  public static final int student_name = 2131297409;
  public static final int student_rank = 2131297414;
  public static final int student_rank_layout = 2131297413;
  public static final int student_rate = 2131297416;
  public static final int student_rate_layout = 2131297415;
  public static final int student_rate_percent = 2131297421;
  public static final int student_refreshlayout = 2131297285;
  public static final int student_school = 2131297411;
  public static final int student_sex = 2131297410;
  public static final int student_talk = 2131297412;
  public static final int studentlist_item_studenticon = 2131297431;
  public static final int studentlist_item_studentname = 2131297432;
  public static final int subject_icon = 2131297347;
  public static final int subject_select_fragment = 2131297337;
  public static final int submit = 2131296503;
  public static final int submit_btn = 2131297466;
  public static final int suggestion_deedback = 2131297022;
  public static final int suggestion_text = 2131297435;
  public static final int sv_result_container = 2131296910;
  public static final int swing_card = 2131297180;
  public static final int switch_btn = 2131297116;
  public static final int tab_divider_1 = 2131296802;
  public static final int tab_divider_2 = 2131296804;
  /**
   * The tag fields split into two runs: tag_commit_layout, tag_delete_layout, tag_delete_num at
   * 2131296964 to 966, and tag_add_layout, tag_listview, tag_item_select, tag_title at 2131297439
   * to 442.
   */
  public static final int tag_add_layout = 2131297439;
  public static final int tag_commit_layout = 2131296964;
  public static final int tag_delete_layout = 2131296965;
  public static final int tag_delete_num = 2131296966;
  public static final int tag_item_select = 2131297441;
  public static final int tag_listview = 2131297440;
  public static final int tag_tab_negativecorrect = 2131297438;
  public static final int tag_tab_positivecorrect = 2131297437;
  public static final int tag_title = 2131297442;
  public static final int text = 2131296961;
  public static final int textView = 2131297162;
  public static final int time = 2131297124;
  public static final int timestamp = 2131296628;
  public static final int title = 2131297114;
  public static final int title0Id = 2131297217;
  /**
   * The title_bar_ fields split into two runs: back 2131296679 with menu 681, rightView 683,
   * right_hint 684, title 685, and center 2131297443 to optview 449. title_refresh (682) and
   * title_right_layout (680) fill the gaps in the first run.
   */
  public static final int title_bar_back = 2131296679;
  public static final int title_bar_center = 2131297443;
  public static final int title_bar_desc = 2131297445;
  public static final int title_bar_icon = 2131297446;
  public static final int title_bar_menu = 2131296681;
  public static final int title_bar_optview = 2131297449;
  public static final int title_bar_right = 2131297448;
  public static final int title_bar_rightView = 2131296683;
  public static final int title_bar_right_hint = 2131296684;
  public static final int title_bar_subtitle_panel = 2131297447;
  public static final int title_bar_title = 2131296685;
  public static final int title_bar_title_layout = 2131297444;
  public static final int title_refresh = 2131296682;
  public static final int title_right_layout = 2131296680;
  public static final int toggle = 2131297520;
  public static final int top = 2131296278;
  public static final int topLay = 2131297406;
  public static final int topLayout = 2131297178;
  public static final int top_layout = 2131296915;
  public static final int triangle = 2131296275;
  /**
   * tv_ack (2131297105) and tv_delivered (106) follow msg_status (104) and come just before
   * pb_sending (107).
   */
  public static final int tv_ack = 2131297105;
  public static final int tv_call_state = 2131297166;
  public static final int tv_calling_duration = 2131297179;
  public static final int tv_chatcontent = 2131297135;
  public static final int tv_chatcontent_below = 2131297372;
  public static final int tv_chatcontent_bottom_left = 2131297374;
  public static final int tv_chatcontent_bottom_right = 2131297375;
  public static final int tv_chatcontent_left = 2131297370;
  public static final int tv_chatcontent_left_no = 2131297371;
  public static final int tv_create_chatcontent = 2131297129;
  public static final int tv_delivered = 2131297106;
  public static final int tv_english_option_key = 2131296758;
  public static final int tv_english_option_value = 2131296759;
  public static final int tv_file_name = 2131297130;
  public static final int tv_file_size = 2131297131;
  public static final int tv_file_state = 2131297132;
  public static final int tv_length = 2131297149;
  public static final int tv_location = 2131297134;
  public static final int tv_my_right_rate_label = 2131296918;
  public static final int tv_newuser_task_remind = 2131297058;
  public static final int tv_nick = 2131297167;
  public static final int tv_notice_content = 2131297111;
  public static final int tv_notice_title = 2131297110;
  /**
   * The result rate fields run top_layout 2131296915, result_progress 916, tv_result_my_right_rate
   * 917, tv_my_right_rate_label 918, tv_result_my_submit_no 919, tv_result_class_right_rate 920.
   */
  public static final int tv_result_class_right_rate = 2131296920;
  public static final int tv_result_left_label = 2131297367;
  public static final int tv_result_my_right_rate = 2131296917;
  public static final int tv_result_my_submit_no = 2131296919;
  public static final int tv_result_right_label = 2131297368;
  public static final int tv_uploadsuccess = 2131297290;
  public static final int tv_userid = 2131296630;
  public static final int tv_voice_item_index = 2131297469;
  public static final int tv_voice_item_length = 2131297471;
  public static final int type_all_select = 2131296881;
  public static final int type_item_select = 2131296562;
  public static final int underline = 2131296276;
  public static final int unread_msg_disabled = 2131297122;
  public static final int unread_msg_number = 2131297041;
  public static final int up = 2131296264;
  /**
   * The user card runs user_head_img 2131296703, user_name_text 704, user_sex_icon 705,
   * user_school_text 706, then class_list_view 707.
   */
  public static final int user_head_img = 2131296703;
  public static final int user_info_text = 2131297420;
  public static final int user_name_text = 2131296704;
  public static final int user_school_text = 2131296706;
  public static final int user_sex_icon = 2131296705;
  public static final int vPager = 2131297079;
  public static final int v_selected_frame = 2131297486;
  public static final int video_data_area = 2131297098;
  public static final int video_icon = 2131297097;
  public static final int view_notice_divider = 2131297112;
  public static final int view_pager = 2131296763;
  /**
   * virtual_image (2131296366) is one below virtual_image_text (367). dialog_share_cancel is at
   * 365, just below both.
   */
  public static final int virtual_image = 2131296366;
  public static final int virtual_image_text = 2131296367;
  public static final int weak_spot_layout = 2131297422;
  public static final int webview = 2131296260;
  /**
   * The switcher and its clone are consecutive at 2131296921 and 922, just after
   * tv_result_class_right_rate (920).
   */
  public static final int work_result_switcher = 2131296921;
  public static final int work_result_switcher_clone = 2131296922;
  /**
   * The footer fields interleave with the foot-suffixed ones: xlistview_footer_content 2131297514,
   * xlistview_footer_loading 515, progressbarFootId 516, progressbarTextFootId 517,
   * xlistview_footer_hint_textview 518. background (519) and toggle (520) close the range.
   */
  public static final int xlistview_footer_content = 2131297514;
  public static final int xlistview_footer_hint_textview = 2131297518;
  public static final int xlistview_footer_loading = 2131297515;
  /**
   * The bottom tips field (2131296750) is one above the right tips field (749). Both sit inside
   * the English answer run that ends at 759.
   */
  public static final int your_answer_bottom_tips = 2131296750;
  public static final int your_answer_right_tips = 2131296749;
}
