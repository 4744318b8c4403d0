/*
 * Holds a table of image names and, for each name, the rectangles to cut from that image. The int
 * constants are row numbers into res_list, and each row names one image or three language variants
 * of one. matrix_list gives the row with the same position one list of {W, H, SX, SY} frames per
 * name in that row. A smaller pair, campaign_res_list and campaign_matrix_list, follows the same
 * scheme for sixteen entries addressed by the index_campaign_ constants, and each of those entries
 * gives three prefixed rows of names. Both frame tables are built once, when the interface's
 * fields are initialised in textual order: begin$matrix_list expands a compact run table and then
 * patches two rows, while begin$campaign_matrix_list writes every frame out literally. Name rows
 * and frame entries are matched by position only, so an insertion in one table must be mirrored in
 * the other and in the constants.
 */
package game.consts;

/**
 * Each constant is a row number, not a resource id. Most constants agree with the trailing numbers
 * on the res_list rows, e.g. index_gameresult_bg is 98 and row 98 is GameResult_bg. The
 * index_campaign_ group reuses 0 to 15 to address campaign_res_list, so index_country_bg and
 * index_campaign_campaign_name are both 2 but pick rows of different tables. The constants are not
 * declared in numeric order (desc_doukou is 61 and desc_qianli is 60 though listed the other way
 * round), so only the value ties a name to a row. Interface fields are implicitly public static
 * final, so these are compile-time constants.
 */
public interface ConstAnimation{
	// animation and image
public final int
index_achievement_back = 0,
index_achievement_xiapi=42,
index_achievement_chibi=43,
index_achievement_cigar=44,
index_achievement_maiba=45,
index_achievement_qianli=46,
index_achievement_doukou=47,
index_achievement_hongyan=48,

index_achievement_xiapi_frame=49,
index_achievement_chibi_frame=50,
index_achievement_cigar_frame=51,
index_achievement_maiba_frame=52,
index_achievement_qianli_frame=53,
index_achievement_doukou_frame=54,
index_achievement_hongyan_frame=55,

index_achievement_desc_xiapi = 56,
index_achievement_desc_chibi = 57,
index_achievement_desc_cigar = 58,
index_achievement_desc_maiba = 59,
index_achievement_desc_doukou = 61,
index_achievement_desc_qianli = 60,
index_achievement_desc_hongyan = 62,

index_achievement_jinyi=63,
index_achievement_chulian=64,
index_achievement_beicui=65,
index_achievement_laoda=66,
index_achievement_nianshao=67,
index_achievement_daqi=68,
index_achievement_jinyi_frame=69,
index_achievement_chulian_frame=70,
index_achievement_beicui_frame=71,
index_achievement_laoda_frame=72,
index_achievement_nianshao_frame=73,
index_achievement_daqi_frame=74,

index_achievement_desc_beicui = 77,
index_achievement_desc_laoda = 78,
index_achievement_desc_daqi = 80,
index_achievement_desc_nianshao = 79,
index_achievement_desc_jinyi = 75,
index_achievement_desc_chulian = 76,

index_bag_hero_lv = 81,
index_achievement_arrow = 82,
index_secret_box = 83,
index_secret_bg = 84,
index_secret_hero_bg = 85,
index_secret_boli1 = 86,
index_secret_boli2 = 87,
index_secret_anniu = 88,
index_secret_diaoluo1 = 89,
index_secret_diaoluo2 = 90,
index_secret_jiantou = 91,
index_secret_tiaodong = 92,
index_clew = 93,
index_tower_venom = 94,
index_skill_baonu = 95,
index_toushi_level2 = 96,
index_toushi_level3 = 97,

index_achievement_rigid = 221,
index_achievement_survival = 222,
index_achievement_7 = 223,
index_achievement_crazy = 224,
index_achievement_god = 225,
index_achievement_ready = 226,
index_achievement_first = 227,
index_achievement_master = 228,
index_achievement_hundred_tiger = 229,
index_achievement_hundred_man = 230,
index_achievement_ready_horse = 231,
index_achievement_underwear = 220,

index_achievement_guanyu_background = 217,
index_achievement_xiahoudun_background = 218,
index_achievement_ganning_background = 219,

index_achievement_rigid_frame = 232,
index_achievement_survival_frame = 233,
index_achievement_7_frame = 234,
index_achievement_crazy_frame = 235,
index_achivement_god_frame = 236,
index_achivement_ready_frame = 237,
index_achievement_horse_frame = 238,
index_achievement_first_frame = 239,
index_achievement_master_frame = 240,
index_achievement_hundred_tiger_frame = 241,
index_achievement_hundred_man_frame = 242,

index_achievement_man_1 = 243,
index_achievement_man_2 = 244,


index_achievement_desc_rigid = 245,
index_achievement_desc_survival = 246,
index_achievement_desc_7 = 247,
index_achievement_desc_crazy = 248,
index_achievement_desc_god = 249,
index_achievement_desc_ready = 250,
index_achievement_desc_first = 251,
index_achievement_desc_master = 253,
index_achievement_desc_hundred = 252,

index_ahievement_grid_frame = 254,
index_ahievement_grid_color = 255,

index_menu_openFeintIcon = 256,
index_caricature_1 = 257,
index_caricature_2 = 258,
index_caricature_3 = 259,
index_caricature_4 = 260,
index_caricature_5 = 261,
index_caricature_6 = 262,
index_caricature_7 = 263,
index_caricature_arrow_right_green = 264,
index_caricature_arrow_right_red = 265,
index_caricature_arrow_left_red = 266,
index_caricature_arrow_left_green = 267,

index_ToBeContinued = 268,
index_KLLogo = 269,

index_offical_1=270,
index_offical_2=271,
index_official_word=272,
index_official_frame=273,
index_official_close = 274,
index_menu_openFeintIcon_mask = 275,
index_menu_buy_offical= 276,


index_gamesetting_free = 277,
index_campaign_free_mask = 278,
index_campaign_join_store = 279,
index_shop_lengend_of_guanyu = 280,
index_shop_duihuan = 281,

index_game_pause_word = 282,
index_gamesetting_word_background = 283,
index_game_enemy_blood = 284,
index_game_eighttrigrams = 285,

// tower build
index_tower_icon_arrow=286,
index_tower_icon_venom = 287,
index_tower_icon_demolisher = 288,
index_tower_icon_crossbow = 289,
index_tower_icon_drummer = 290,
index_tower_icon_frame = 291,
index_tower_icon_lock = 292,
index_skill_icons = 293,
index_skill_ready_frame = 294,
index_wrath_icon  = 295,
index_wrath_indicator = 296,
index_skill_blueprint = 297,
index_skill_blueprint_icon = 298,
index_venom_trajectory = 299,
index_venom_effect_aura = 300,
index_demolisher_trajectory = 301,
index_demolisher_shade_trajectory = 302,
index_crossbow_trajectory_level_0 = 303,
index_crossbow_trajectory_level_1 = 304,
index_crossbow_trajectory_level_2 = 305,

index_arrow_level_1_0 = 306,
index_arrow_level_1_1 = 307,
index_arrow_level_2_0 = 308,
index_arrow_level_2_1 = 309,
index_arrow_level_3_0 = 310,
index_arrow_level_3_1 = 311,
index_venom_level_1_0 = 312,
index_venom_level_1_1 = 313,
index_venom_level_2_0 = 314,
index_venom_level_2_1 = 315,
index_venom_level_3_0 = 316,
index_venom_level_3_1 = 317,
index_demolisher_level_1_0 = 318,
index_demolisher_level_1_1 = 319,
index_demolisher_level_2_0 = 320,
index_demolisher_level_2_1 = 321,
index_demolisher_level_3_0 = 322,
index_demolisher_level_3_1 = 323,
index_crossbow_level_1_0 = 324,
index_crossbow_level_1_1 = 325,
index_crossbow_level_2_0 = 326,
index_crossbow_level_2_1 = 327,
index_crossbow_level_3_0 = 328,
index_crossbow_level_3_1 = 329,
index_drummer_level_1 = 330,
index_drummer_level_2 = 331,
index_drummer_level_3 = 332,
index_label_title_0 = 333,
index_label_title_1 = 334,
index_label_title_2 = 335,
index_arrow_base  = 336,
index_crossbow_base = 337,
index_demolisher_base  = 338,
index_blueprint_shade  = 339,
index_menuGT_normal = 340,
index_menuGT_focus = 341,
index_tower_operation_enable = 342,
index_tower_operation_disable = 343,
index_tower_level = 344,
index_hero_aura = 345,
index_effect_coin_anim = 346,
index_effect_coin_plus = 347,
index_wave_indicator = 348,
index_game_ground_fire = 349,


index_wei_caricature_1 = 350,
index_wei_caricature_4 = 351,
index_wei_caricature_5 = 352,
index_wei_caricature_7 = 353,

index_wu_caricature_1 = 354,
index_wu_caricature_4 = 355,
index_wu_caricature_5 = 356,
index_wu_caricature_7 = 357,

index_skill_XiaHouDun_icon = 358,
index_skill_XiaHou_BluePrint = 359,
index_loading_char_0_image = 360,
index_loading_char_0_name = 361,
index_loading_char_1_image = 362,
index_loading_char_1_name = 363,
index_loading_char_2_image = 364,
index_loading_char_2_name = 365,
index_loading_char_3_image = 366,
index_loading_char_3_name = 367,
index_loading_char_4_image = 368,
index_loading_char_4_name = 369,
index_loading_char_5_image = 370,
index_loading_char_5_name = 371,
index_loading_char_6_image = 372,
index_loading_char_6_name = 373,
index_loading_char_7_image = 374,
index_loading_char_7_name = 375,
index_loading_char_8_img = 376,
index_loading_char_8_name = 377,


index_boss_SunQuan_image = 378,
index_boss_SunQuan_name = 379,

index_slide_light = 380,
index_slide_aura = 381,
index_feather_effect = 382,
index_skill_GanNing_shade_icon = 383,
index_skill_CaoCao_shade_icon = 384,
index_skill_SunQuan_shade_icon = 385,
index_skill_LiuBei_shade_icon = 386,
index_skill_MengHuo_shade_icon = 387,
index_skill_ZhangJiao_shade_icon = 388,
index_skill_fire_blade_icon = 389,
index_skill_earth_quake = 390,
index_skill_LiuBei_Jump_Indicator = 391,


	index_country_bg = 2,
	index_country_title_word = 3,
	index_country_word = 4,
index_bag_bg0 = 5,
index_bag_bg1 = 6,
index_bag_hero_guanyu_face= 7,
index_bag_hero_xiahoudun_face = 8,
index_bag_hero_ganning_face= 9,
index_bag_hero_caocao_face = 10,
index_bag_hero_sunquan_face = 11,
index_bag_hero_liubei_face = 12,
index_bag_hero_menghuo_face = 13,
index_bag_hero_zhangjiao_face = 14,// heros's face

index_bag_hero_guanyu_= 15,
index_bag_hero_xiahoudun_ = 16,
index_bag_hero_ganning_= 17,
index_bag_hero_caocao_ = 18,
index_bag_hero_sunquan_ = 19,
index_bag_hero_liubei_ = 20,
index_bag_hero_menghuo_ = 21,
index_bag_hero_zhangjiao_ = 22,

index_bag_hero_guanyu = 23,
index_bag_hero_xiahoudun = 24,
index_bag_hero_ganning = 25,
index_bag_hero_caocao = 26,
index_bag_hero_sunquan = 27,
index_bag_hero_liubei = 28,
index_bag_hero_menghuo = 29,
index_bag_hero_zhangjiao = 30,


index_bag_choose_kuang = 31,
index_bag_table = 32,

index_bag_informaiton = 33,
index_bag_hero_guanyu_name = 34,
index_bag_hero_xiahoudun_name = 35,
index_bag_hero_ganning_name = 36,

index_bag_openbag_back = 37,
index_bag_openbag_word = 38,
index_bag_s_startgame_back = 39,
index_bag_w_startgame_back = 40, 
// open bag
index_campaign_choose_hero_word=41,// choose hero

index_campaign_background = 0,
index_campaign_begin_bckground=1,
index_campaign_campaign_name= 2,
index_campaign_thumbnail_00 = 3,
index_campaign_thumbnail_01 = 4,
index_campaign_thumbnail_02 = 5,
index_campaign_thumbnail_03 = 6,
index_campaign_thumbnail_04 = 7,
index_campaign_thumbnail_05 = 8,
index_campaign_thumbnail_06 = 9,
index_campaign_thumbnail_07 = 10,
index_campaign_back_jia=11,
index_campaign_clew=12,
index_campaign_guanyuzhuan = 13,
index_difficulty_bar=14,
index_campaign_lengend_of_guanyu_word=15,
// campaign up there

index_victory_slide_in_bar = 202,
index_victory_slide_in_word = 203,


index_bag_current_item = 163,
index_bag_empty = 162,
index_bag_attr_desc = 164,
index_bag_frame_for_focus_item = 165,
index_bag_back_Frame = 166,
index_bag_enter_store= 167,
index_bag_percent_symbol=168,
index_bag_plus_symbol=169,
index_bag_minus_symbol=170,
index_bag_item_desc=171,
index_bag_item_usage=172,
index_bag_head_up_bg=173,
index_bag_head_right_bg=174,
index_bag_store_button_frame=175,


// in bag
index_campaign_start_game=176,
index_campaign_campaign_background = 177,
index_campaign_hign_honor_point=178,
index_campaign_honor_point_unit = 179,
index_campaign_campaign_select = 180,
index_campaign_campaign_mode_background= 181,
index_campaign_campaign_mode = 182,

index_level_word_00 = 183,
index_level_word_01 = 184,
index_level_word_02 = 185,
index_level_word_03 = 186,

index_level_background=187,
index_level_skip=188,
index_level_campaign_name=189,

index_lan_menu_background = 190,
index_lan_menu_word=191,
index_cashTrade_0=192,
index_cashTrade_1=193,
index_cashTrade_2=194,
index_cashTrade_by_word = 195,

index_mainmenu_confirm_new_game = 196,
index_mainmenu_box_shade = 197,
index_lesson_lesson_1=198,
index_lesson_lesson_2=199,
index_boss_MengHuo_anim = 200,
index_boss_MengHuo_name = 201,

index_victory_blood = 204,
index_account_campaign=205,
index_account_free=206,
index_victory_firework=207,
index_victory_perfect=208,
index_victory_score_tag=209,
index_victory_ok=210,
index_victory_ok_selected=211,
// victory

index_difficulty_frame=212,
index_difficulty_rabbit=213,
index_difficulty_easy=214,
index_difficulty_normal=215,
index_difficulty_hell=216,

//==================gameresult==================

index_gameresult_bg=98,
index_gameresult_blood=99,
index_gameresult_battle=100,
index_gameresult_battle_lose=101,
index_gameresult_jiesuan_bg=102,
index_gameresult_jiesuan_free_bg=103,
index_gameresult_jiesuan_1num = 104,
index_gameresult_jiesuan_2num = 105,
index_gameresult_gamestrike_word = 106,
index_gameresult_strike_button = 107,
index_gameresult_strike_red_button = 108,

//=====================mainMenu===================

index_mainMenu_background=109,
index_mainMenu_background_part2=110,
index_mainMenu_tap_to_start=111,

index_mainMenu_word_tw=112,
index_mainMenu_select_bar=113,

index_setting_background=114,
index_setting_black_bar=115,
index_setting_title_background = 116,
index_setting_word=117,
index_setting_item_big_bars=118,
index_setting_item_small_bars=119,
index_setting_back=120,
index_setting_machine_right=121,
index_setting_machine_left=122,
index_setting_machine_disks=123,
index_setting_machine_volumn=124,
index_setting_arrow=125,

//=====================desc page===================

index_desc_enemy=126,
index_desc_hero=127,
index_desc_tower=128,
index_desc_skill_1=129,
index_desc_skill_2=130,
index_desc_param=131,
index_desc_about=132,
index_desc_page_desc_tw=133,
index_desc_page_arrow=134,
index_desc_page_dot=135, 
index_desc_word_tips_skill=136,
index_desc_word_tips_param=137,

//=====================setting page===================


index_setting_word_tip =138,
index_setting_image_tip =139,


//=====================store===================
index_store_black_shade = 140,
index_store_item_name = 141,
index_store_icons = 142,
index_store_hp_icon = 143,
index_store_word_tip = 144,
index_store_page1 = 145,
index_store_page2 = 146,
index_store_page3 = 147,
index_store_page4 = 148,
index_store_exchange = 149,
index_store_hp_tips_word = 150,
index_store_honor_point_unit_k = 151,
index_store_open_bag= 152,
index_stoer_by_honor_point = 153,
index_store_by_effect = 154,
index_store_msg_background = 155,
index_store_confirm_by = 156,
index_store_yes_no = 157,
index_store_by_success = 158,
index_store_cash_exchage = 159,
index_store_item_name_bracket = 160,
index_setting_new_style_word = 161;
/**
 * Declared apart from the list above but follows the same rule. Row 1 of res_list holds three
 * names, the two Cn variants and the En variant, so its matrix_list entry holds three frame lists
 * of the same layout. The public and final modifiers repeat what an interface field already has,
 * and the field is static as well.
 */
public final int index_store_enter = 1;

	
	/**
	 * Each row holds either one name or three names in the fixed order Cn1, Cn2, En, going by the
	 * suffixes. Some three-name rows repeat a name, e.g. row 272 lists official_word three times,
	 * and row 155 uses shop_Mbox twice, so several language slots get the same image. The same
	 * name can appear in several rows, e.g. ren0 at 29, 200 and 360, and each such row still gets
	 * its own frame entry and its own frame layout. The trailing number on each row is its index:
	 * removing or inserting a row shifts every later row and breaks the constants and the run
	 * table in begin$matrix_list.
	 */
	final static String res_list[][] = {
		{ "achievement_back" },  // 0
		{ "shop_EnterCn1","shop_EnterCn2","shop_EnterEn" }, // 1
		{ "country_Bg" }, // 2  
		{ "country_Title_word"}, // 3
		{ "country_word_Cn1","country_word_Cn2","country_word_En" }, // 4
		{ "bag_bg0"}, // 5
		{ "bag_bg1"}, // 6
		{ "bag_guanyu_face"}, // 7
		{ "bag_xiahoudun_face"}, // 8
		{ "bag_ganning_face"}, // 9
		{ "bag_caocao_face"},  // 10
		{ "bag_sunquan_face"}, // 11
		{ "bag_liubei_face"}, // 12
		{ "bag_menghuo_face"}, // 13
		{ "bag_zhangjiao_face"}, // 14
		{ "bag_guanyu_nameCn1","bag_guanyu_nameCn2","bag_guanyu_nameEn"}, // 15
		{ "bag_xiahoudun_nameCn1","bag_xiahoudun_nameCn2","bag_xiahoudun_nameEn"}, // 16
		{ "bag_ganning_nameCn1","bag_ganning_nameCn2","bag_ganning_nameEn"}, // 17
		{ "bag_caocao_nameCn1","bag_caocao_nameCn2","bag_caocao_nameEn"}, // 18
		{ "bag_sunquan_nameCn1","bag_sunquan_nameCn2","bag_sunquan_nameEn"}, // 19
		{ "bag_liubei_nameCn1","bag_liubei_nameCn2","bag_liubei_nameEn"}, // 20
		{ "bag_menghuo_nameCn1","bag_menghuo_nameCn2","bag_menghuo_nameEn"}, // 21
		{ "bag_zhangjiao_nameCn1","bag_zhangjiao_nameCn2","bag_zhangjiao_nameEn"}, // 22
		{ "bag_guanyu"},  // 23
		{ "bag_xiahoudun"}, // 24
		{ "bag_ganning"},  // 25
		{ "bag_caocao"},  // 26
		{ "hua_xunquan" },  // 27
		{ "hua_liubei" },  // 28
		{ "ren0" },  // 29
		{ "ren8" },  // 30
		{ "bag_kuang"}, // 31
		{ "bag_table"}, // 32
		{ "bag_information"}, // 33
		{ "hero_guanyu_word_Cn1","hero_guanyu_word_Cn2","hero_guanyu_word_En"}, // 34
		{ "hero_xiahoudun_word_Cn1","hero_xiahoudun_word_Cn2","hero_xiahoudun_word_En"}, // 35
		{ "hero_ganning_word_Cn1","hero_ganning_word_Cn2","hero_ganning_word_En"}, // 36
		{ "bag_openbag_back" }, // 37
		{ "bag_openbag_word" }, // 38
		{ "s_Select-campaign_Bbox"}, // 39
		{ "w_Select-campaign_Bbox"}, // 40
		{ "Word_CHero"},  // 41	
		{ "achievement_xiapi"},  // 42
		{ "achievement_chibi"},  // 43
		{ "achievement_cigar"},  // 44
		{ "achievement_maiba"},  // 45
		{ "achievement_qianli"},  // 46
		{ "achievement_doukou"},  // 47
		{ "achievement_hongyan"},  // 48
		{ "achievement_xiapi_frame"}, // 49
		{ "achievement_chibi_frame"}, // 50
		{ "achievement_cigar_frame"}, // 51 
		{ "achievement_maiba_frame"},  // 52
		{ "achievement_qianli_frame"}, // 53
		{ "achievement_doukou_frame"}, // 54
		{ "achievement_hongyan_frame"}, // 55
		{ "achievement_desc_w_xiapi_Cn1","achievement_desc_w_xiapi_Cn2","achievement_desc_w_xiapi_En"}, // 56
		{ "achievement_desc_w_chibi_Cn1","achievement_desc_w_chibi_Cn2","achievement_desc_w_chibi_En"}, // 57
		{ "achievement_desc_w_cigar_Cn1","achievement_desc_w_cigar_Cn2","achievement_desc_w_cigar_En"}, // 58
		{ "achievement_desc_w_maiba_Cn1","achievement_desc_w_maiba_Cn2","achievement_desc_w_maiba_En"}, // 59
		{ "achievement_desc_w_qianli_Cn1","achievement_desc_w_qianli_Cn2","achievement_desc_w_qianli_En"}, // 60
		{ "achievement_desc_w_doukou_Cn1","achievement_desc_w_doukou_Cn2","achievement_desc_w_doukou_En"}, // 61
		{ "achievement_desc_w_hongyan_Cn1","achievement_desc_w_hongyan_Cn2","achievement_desc_w_hongyan_En"}, // 62
		{ "achievement_jinyi"}, // 63
		{ "achievement_chulian"}, // 64
		{ "achievement_beicui"}, // 65
		{ "achievement_laoda"},  // 66
		{ "achievement_nianshao"},  // 67
		{ "achievement_daqi"},  // 68
		{ "achievement_jinyi_frame" },  // 69
		{ "achievement_chulian_frame" },  // 70
		{ "achievement_beicui_frame"},  // 71
		{ "achievement_laoda_frame"},  // 72
		{ "achievement_nianshao_frame" },  // 73
		{ "achievement_daqi_frame" },  // 74
		{ "achievement_desc_w_jinyi_Cn1","achievement_desc_w_jinyi_Cn2","achievement_desc_w_jinyi_En"}, // 75
		{ "achievement_desc_w_chulian_Cn1","achievement_desc_w_chulian_Cn2","achievement_desc_w_chulian_En"}, // 76
		{ "achievement_desc_w_beicui_Cn1","achievement_desc_w_beicui_Cn2","achievement_desc_w_beicui_En"}, // 77
		{ "achievement_desc_w_laoda_Cn1","achievement_desc_w_laoda_Cn2","achievement_desc_w_laoda_En"}, // 78
		{ "achievement_desc_w_nianshao_Cn1","achievement_desc_w_nianshao_Cn2","achievement_desc_w_nianshao_En"}, // 79
		{ "achievement_desc_w_daqi_Cn1","achievement_desc_w_daqi_Cn2","achievement_desc_w_daqi_En"}, // 80
		{ "hero_Lv" }, // 81
		{ "achievement_arrow" }, // 82
		{ "kaidan" }, // 83
		{ "di" }, // 84
		{ "niudan_cn1","niudan_cn2","niudan_en" }, // 85
		{ "boli1" }, // 86
		{ "boli2" }, // 87
		{ "anniu" }, // 88
		{ "diaoluo1" }, // 89
		{ "diaoluo2" }, // 90
		{ "jiantou" }, // 91
		{ "tiaodong" }, // 92
		{ "maidanok_Cn1","maidanok_Cn2","maidanok_En" }, // 93
		{ "duci_2" }, // 94
		{ "baonu" },  // 95
		{ "toushi2J" },  // 96
		{ "toushi3J" },  // 97
		{ "GameResult_bg"}, // 98
		{ "GameResult_blood"}, // 99
		{ "battle_cn1","battle_cn2","lose_en1"}, // 100
		{ "lose_cn1","lose_cn2","lose_en2"}, // 101
		{ "jiesuan_box"},  // 102
		{ "jiesuan_box_free"},  // 103
		{ "jiesuan_xNum"}, // 104
		{ "jiesuan_xNum2"},  // 105
		{ "jiesuan_wordCn1","jiesuan_wordCn2","jiesuan_wordEn"},  // 106
		{ "jiesuan_OK_1"},  // 107
		{ "jiesuan_OK_2"},  // 108
		{ "mainmenu_back"},  // 109
		{ "mainmenu_back2"}, // 110		
		{ "TaptoStart"},  // 111
		{ "mainmenu_Ward_Cn1","mainmenu_Ward_Cn2","mainmenu_Ward_En"}, // 112
		{ "mainmenu_select_bar"}, // 113
		{ "back_Hiphop"}, // 114
		{ "black_tiao"}, // 115
		{ "Set-music_Bbox"}, // 116
		{ "Gameset_Word_Cn1","Gameset_Word_Cn2","Gameset_Word_En"}, // 117
		{ "Set-music_Mbox"}, // 118
		{ "Set-music_Sbox"}, // 119
		{ "Gameset_fanhui"}, // 120
		{ "soundfx_DJyou"}, // 121 
		{ "soundfx_DJzuo"}, // 122
		{ "Set-music_Disc"}, //123
		{ "Set-music_redbars"},// 124
		{ "Set-music_jiantou"},// 125
		{ "Game-Desc_nei2_Cn1","Game-Desc_nei2_Cn2","Game-Desc_nei2_En" }, // 126
		{ "Game-Desc_nei2Hero_Cn1","Game-Desc_nei2Hero_Cn2","Game-Desc_nei2Hero_En" }, // 127
		{ "Game-Desc_nei1_Cn1","Game-Desc_nei1_Cn2","Game-Desc_nei1_En" }, // 128
		{ "Game-Desc_nei3_Cn1","Game-Desc_nei3_Cn2","Game-Desc_nei3_En" },  // 129
		{ "Game-Desc_skill_2_Cn1","Game-Desc_skill_2_Cn2","Game-Desc_skill_2_En" },  // 130
		{ "Game-Desc_nei4_Cn1","Game-Desc_nei4_Cn2","Game-Desc_nei4_En" }, // 131
		{ "about-us" },  // 132
		{ "Game-Desc_Title_Cn1","Game-Desc_Title_Cn2","Game-Desc_Title_En" },  // 133
		{ "Game Description__jiantou" }, // 134
		{ "Game Description__yuandian" }, // 135
		{ "Game-Desc_nei33_Cn1","Game-Desc_nei33_Cn2","Game-Desc_nei33_En" }, // 136
		{ "Game-Desc_nei44_Cn1","Game-Desc_nei44_Cn2","Game-Desc_nei44_En" }, // 137
		{ "TOcontinue_Cn1","TOcontinue_Cn2","TOcontinue_En" },  // 138
		{ "VolumeDes_Cn1","VolumeDes_Cn2","VolumeDes_En" }, // 139
		{ "shop_Bbox"}, // 140
		{ "iconName_Cn1","iconName_Cn2","iconName_En"}, // 141
		{ "shop_icon"}, // 142
		{ "shop_Hpicon"}, // 143
		{ "shop_wordCn1","shop_wordCn2","shop_wordEn" }, // 144
		{ "shop_1_Cn1","shop_1_Cn2","shop_1_En"}, // 145
		{ "shop_2_Cn1","shop_2_Cn2","shop_2_En" }, // 146
		{ "shop_3_Cn1","shop_3_Cn2","shop_3_En" }, // 147
		{ "shop_4_Cn1","shop_4_Cn2","shop_4_En" }, // 148
		{ "shop_duihuanCn1","shop_duihuanCn2","shop_duihuanEn"}, // 149
		{ "shop_HpzhiCn1","shop_HpzhiCn2","shop_HpzhiEn" }, // 150
		{ "shop_num_k" }, // 151
		{ "shop_openbagCn1","shop_openbagCn2","shop_openbagEn" }, // 152
		{ "shop_buyHpCn1","shop_buyHpCn2","shop_buyHpEn" }, // 153
		{ "shop_buyHp_ation" }, // 154
		{ "shop_Mbox","shop_Mbox","shop_Mbox2" }, // 155
		{ "shop_askCn1","shop_askCn2","shop_askEn" }, // 156
		{ "shop_YesnoCn1","shop_YesnoCn2","shop_YesnoEn" }, // 157
		{ "shop_BuyokCn1","shop_BuyokCn2","shop_BuyokEn" }, // 158
		{ "shop_sorryCn1","shop_sorryCn2","shop_sorryEn" }, // 159
		{ "ma_Cn1","ma_Cn2","shop_Hpicon" }, // 160
		{ "set_new_style_word","Set-music_Musiche_Cn2","Set-music_Musiche_En"}, // 161
		{ "BackPack_empty" }, // 162
		{ "BackPack_Sbox2_Cn1","BackPack_Sbox2_Cn2","BackPack_Sbox2_En" }, // 163
		{ "BackPack_Word_Cn1","BackPack_Word_Cn2","BackPack_Word_En" }, // 164
		{ "bag_select_kuang" },	 // 165
		{ "back_frame" }, // 166
		{ "Gameset_storeCn1","Gameset_storeCn2","Gameset_storeEn"},	 // 167
		{ "BackPack_numW_-" },	// 168
		{ "BackPack_numG_+" },  // 169
		{ "BackPack_numR_-" },  // 170					
		{ "BackPack_iconwordCn1","BackPack_iconwordCn2","BackPack_iconwordEn" },  // 171	
		{ "BackPack_Use_Cn1","BackPack_Use_Cn2","BackPack_Use_En" },  // 172
		{ "BackPack_Bbox_1" },  // 173
		{ "BackPack_Bbox_2" }, // 174
		{ "back_background_3_Cn1", "back_background_3_Cn1", "back_background_3_en" }, // 175
		{ "Select-campaign_Word_Start" }, // 176
		{ "Select-campaign_Mbox" }, // 177
		{ "Select-campaign_Word_Points" }, // 178
		{ "Select-campaign_numK" }, // 179
		{ "Select-campaign_Word_Select" }, // 180
		{ "Select-campaign_Sbox" }, // 181
		{ "Select-campaign_Word_Mode" }, // 182
		{ "Loading_Word_hulaoCn1", "Loading_Word_hulaoCn2","Loading_Word_hulaoEn" }, // 183
		{ "Loading_Word_changbanCn1", "Loading_Word_changbanCn2","Loading_Word_changbanEn" }, // 184
		{ "Loading_Word_dingjunCn1", "Loading_Word_dingjunCn2","Loading_Word_dingjunEn" }, // 185
		{ "Loading_Word_nanzhongCn1", "Loading_Word_nanzhongCn2","Loading_Word_nanzhongEn" }, // 186
		{ "juqing_back" }, // 187
		{ "skip" }, // 188
		{ "Loading_Word_TitleCn1", "Loading_Word_TitleCn2", "Loading_Word_TitleEn" }, // 189
		{ "Select-Language_box" }, // 190
		{ "Select-Language_Word" }, // 191
		{ "BuyHp_0" }, // 192
		{ "BuyHp_1" }, // 193
		{ "BuyHp_2" }, // 194
		{ "Word_BuyHp_Cn1", "Word_BuyHp", "Word_BuyHp_En"}, // 195
		{ "mainmenu_Word_newgameCn1", "mainmenu_Word_newgameCn2","mainmenu_Word_newgameEn" }, // 196
		{ "mainmenu_sbox" }, // 197
		{ "Teach1_Cn1", "Teach1_Cn2", "Teach1_En" }, // 198
		{ "Teach2_Cn1", "Teach2_Cn2", "Teach2_En" }, // 199
		{ "ren0" }, // 200
		{ "menghuoword_Cn1","menghuoword_Cn2","menghuoword_En" }, // 201
		{ "victory_slide_in_bar"}, // 202
		{ "victory_slide_in_word_cn1","victory_slide_in_word_cn2", "victory_slide_in_word_en" }, // 203
		{ "victory_blood" }, // 204
		{ "jiesuan_box" }, // 205
		{ "jiesuan_box_free" }, // 206
		{ "victory_firework" }, // 207
		{ "victory_slide_in_word_perfect" }, // 208
		{ "jiesuan_wordCn1", "jiesuan_wordCn2", "jiesuan_wordEn"}, // 209
		{ "jiesuan_OK_1" }, // 210
		{ "jiesuan_OK_2" }, // 211
		{ "difficulty_frame" },  // 212
		{ "difficulty_rabbit" },  // 213
		{ "difficulty_easy" },  // 214
		{ "difficulty_normal" },  // 215
		{ "difficulty_hell" },  // 216
		{ "achievement_guanyu_background" }, // 217
		{ "achievement_xiahoudun_background" }, // 218
		{ "achievement_ganning_background" }, // 219
		{ "underwear" }, // 220
		{ "achivement_rigid" }, // 221
		{ "achievement_survival" }, // 222
		{ "achievement_7" }, // 223
		{ "achievement_crazy" }, // 224
		{ "achievement_god" }, // 225
		{ "achievement_ready" }, // 226
		{ "achievement_first" }, // 227
		{ "achievement_master" }, // 228
		{ "achievement_hundred_tiger" }, // 229
		{ "achievement_hundred_man" }, // 230
		{ "achievement_ready_horse" }, // 231
		{ "achivement_rigid_frame" }, // 232
		{ "achievement_survival_frame" }, // 233
		{ "achievement_7_frame" }, // 234
		{ "achievement_crazy_frame" }, // 235
		{ "achievement_god_frame" }, // 236
		{ "achievement_ready_frame" }, // 237
		{ "achievement_ready_horse_frame"}, // 238
		{ "achievement_first_frame"}, // 239
		{ "achievement_master_frame"}, // 240
		{ "achievement_hundred_tiger_frame"}, // 241
		{ "achievement_hundred_man_frame"}, // 242
		{ "achievement_man_1" }, // 243
		{ "achievement_man_2" }, // 244
		{ "achievement_desc_rigid_Cn1","achievement_desc_rigid_Cn2","achievement_desc_rigid_En" }, // 245
		{ "achievement_desc_survival_Cn1","achievement_desc_survival_Cn2","achievement_desc_survival_En"}, // 246
		{ "achievement_desc_7_Cn1","achievement_desc_7_Cn2","achievement_desc_7_En"}, // 247
		{ "achievement_desc_crazy_Cn1","achievement_desc_crazy_Cn2","achievement_desc_crazy_En"}, // 248
		{ "achievement_desc_god_Cn1","achievement_desc_god_Cn2","achievement_desc_god_En"}, // 249
		{ "achievement_desc_ready_Cn1","achievement_desc_ready__Cn2","achievement_desc_ready_En"}, // 250
		{ "achievement_desc_first_Cn1","achievement_desc_first_Cn2","achievement_desc_first_En"}, // 251
		{ "achievement_desc_hundred_Cn1","achievement_desc_hundred_Cn2","achievement_desc_hundred_En"}, // 252
		{ "achievement_desc_master_Cn1","achievement_desc_master_Cn2","index_achievement_desc_master_En"}, // 253
		{ "chengjiuLV_1" }, // 254
		{ "chengjiuLV_2" }, // 255
		{ "openfeintICON" }, // 256
		{ "caricature_1_cn1","caricature_1_cn2","caricature_1_en" }, // 257
		{ "caricature_2_cn1","caricature_2_cn2","caricature_2_en" }, // 258
		{ "caricature_3_cn1","caricature_3_cn2","caricature_3_en" }, // 259
		{ "caricature_4_cn1","caricature_4_cn2","caricature_4_en" }, // 260
		{ "caricature_5_cn1","caricature_5_cn2","caricature_5_en" }, // 261
		{ "caricature_6_cn1","caricature_6_cn2","caricature_6_en" }, // 262
		{ "caricature_7_cn1","caricature_7_cn2","caricature_7_en" }, // 263
		{ "caricature_arrow_right_green" }, // 264
		{ "caricature_arrow_right_red" }, // 265
		{ "caricature_arrow_left_red" }, // 266
		{ "caricature_arrow_left_green" }, // 267
		{ "ToBeContinued" }, // 268
		{ "kllogo" }, // 269
		{ "offical_1_cn1","offical_1_cn2","offical_1_en" }, // 270
		{ "offical_2_cn1","offical_2_cn2","offical_2_en" }, // 271
		{ "official_word","official_word","official_word" }, // 272
		{ "official_frame" }, // 273
		{ "official_close" }, // 274
		{ "openfeintICON_mask" }, // 275
		{ "menu_buy_official","menu_buy_official","menu_buy_official" }, // 276
		{ "gamesetting_frame_free" }, // 277
		{ "free_campaign_cn1","free_campaign_cn2","free_campaign_en" }, // 278
		{ "enter_store" }, // 279
		{ "shop_Lengend_of_guanyuCn1","shop_Lengend_of_guanyuCn2","shop_Lengend_of_guanyuEn"}, // 280
		{ "shop_duihuanCn1an","shop_duihuanCn2an","shop_duihuanEnan" }, // 281
		{ "quit_wordCn1","quit_wordCn2","quit_wordEn" }, // 282
		{ "Select-Language_box" }, // 283
		{ "blood" }, // 284
		{ "bagua03" }, // 285
		{ "towerIconArrow" }, // 286
		{ "towerIconVenom" }, // 287
		{ "towerIconDemolisher" }, // 288
		{ "towerIconCrossbow" }, // 289
		{ "towerIconDrummer" }, // 290
		{ "towerIconFrame" }, // 291
		{ "towerIconLock" }, // 292
		{ "skillIcons" }, // 293
		{ "skillIconReadyFrame" }, // 294
		{ "wrathIcon" }, // 295
		{ "wrathIndicator" }, // 296
		{ "skillBluePrint" }, // 297
		{ "skillBluePrintIcon" }, // 298
		{ "venomTrajectory" }, // 299
		{ "venomEffectAura" }, // 300
		{ "demolisherTrajectory" }, // 301
		{ "demolisherShadeTrajectory" }, // 302
		{ "crossbowTrajectory_0" }, // 303
		{ "crossbowTrajectory_1" }, // 304
		{ "crossbowTrajectory_2" }, // 305
		{ "arrow_1_0" }, // 306
		{ "arrow_1_1" }, // 307
		{ "arrow_2_0" }, // 308
		{ "arrow_2_1" }, // 309
		{ "arrow_3_0" }, // 310
		{ "arrow_3_1" }, // 311
		{ "poison_1_0" }, // 312
		{ "poison_1_1" }, // 313
		{ "poison_2_0" }, // 314
		{ "poison_2_1" }, // 315
		{ "poison_3_0" }, // 316
		{ "poison_3_1" }, // 317 
		{ "demolisher_1_0" }, // 318
		{ "demolisher_1_1" }, // 319
		{ "demolisher_2_0" }, // 320
		{ "demolisher_2_1" }, // 321
		{ "demolisher_3_0" }, // 322
		{ "demolisher_3_1" }, // 323
		{ "crossbow_1_0" }, // 324
		{ "crossbow_1_1" }, // 325
		{ "crossbow_2_0" }, // 326
		{ "crossbow_2_1" }, // 327
		{ "crossbow_3_0" }, // 328
		{ "crossbow_3_1" }, // 329
		{ "drummer_1" }, // 330
		{ "drummer_2" }, // 331
		{ "drummer_3" }, // 332
		{ "label_title_0" }, // 333
		{ "label_title_1" }, // 334
		{ "label_title_2" }, // 335
		{ "arrow_base" }, // 336
		{ "crossbow_base" }, // 337
		{ "demolisher_base" }, // 338
		{ "tower_blueprint_shade" }, // 339
		{ "menuGTNormal" }, // 340
		{ "menuGTNFocus" }, // 341
		{ "tower_operation_enable" }, // 342
		{ "tower_operation_disable" }, // 343
		{ "tower_level" }, // 344
		{ "hero_aura" }, // 345
		{ "effectCoin_anim" }, // 346
		{ "effectCoinPlus" }, // 347
		{ "wave_indicator" }, // 348
		{ "wei_map_level_2_fire" }, // 349
		{ "wei_caricature_1_cn1", "wei_caricature_1_cn2", "wei_caricature_1_en" }, // 350
		{ "wei_caricature_4_cn1", "wei_caricature_4_cn2", "wei_caricature_4_en" }, // 351
		{ "wei_caricature_5_cn1", "wei_caricature_5_cn2", "wei_caricature_5_en" }, // 352
		{ "wei_caricature_7_cn1", "wei_caricature_7_cn2", "wei_caricature_7_en" }, // 353
		{ "wu_caricature_1_cn1", "wu_caricature_1_cn2", "wu_caricature_1_en" }, // 354
		{ "wu_caricature_4_cn1", "wu_caricature_4_cn2", "wu_caricature_4_en" }, // 355
		{ "wu_caricature_5_cn1", "wu_caricature_5_cn2", "wu_caricature_5_en" }, // 356
		{ "wu_caricature_7_cn1", "wu_caricature_7_cn2", "wu_caricature_7_en" }, // 357
		{ "skillIcons_XiaHouDun"}, // 358
		{ "XiaHou_SkillBluePrint" }, // 359	
		{ "ren0" },	 // 360
		{ "ren0_Cn1", "ren0_Cn2", "ren0_En"}, // 361
		{ "ren1" }, // 362
		{ "ren1_Cn1","ren1_Cn2","ren1_En" }, // 363
		{ "ren2" },	 // 364					
		{ "ren2_Cn1","ren2_Cn2","ren2_En" }, // 365
		{ "ren3" }, // 366
		{ "ren3_Cn1","ren3_Cn2","ren3_En" }, // 367
		{ "ren4" }, // 368
		{ "ren4_Cn1","ren4_Cn2","ren4_En" }, // 369
		{ "ren5" },	 // 370
		{ "ren5_Cn1","ren5_Cn2","ren5_En" }, // 371		 
		{ "ren6" }, // 372 
		{ "ren6_Cn1","ren6_Cn2","ren6_En" }, // 373
		{ "ren7" }, // 374
		{ "ren7_Cn1","ren7_Cn2","ren7_En" }, // 375 
		{ "ren8" }, // 376	
		{ "BackPack_SQword_Cn1","BackPack_SQword_Cn2","BackPack_SQword_En" }, // 377
		{ "hua_xunquan" }, //378
		{ "ren8_Cn1","ren8_Cn2","ren8_En" },	 // 379
		{ "slide_light" }, // 380
		{ "slide_aura" }, // 381
		{ "featherEffect" }, // 382
		{ "skill_GanNing_shade_icon" }, // 383
		{ "skill_CaoCao_shade_icon" }, // 384
		{ "skill_SunQuan_shade_icon" }, // 385
		{ "skill_LiuBei_shade_icon" }, // 386
		{ "skill_MengHuo_shade_icon" }, // 387
		{ "skill_ZhangJiao_shade_icon" }, // 388
		{ "skill_fire_blade_icon" }, // 389
		{ "skill_earth_quake_icon" }, // 390
		{ "skill_LiuBei_Jump_icon" } // 391
	};
	
	/**
	 * This line must stay below res_list. Interface fields are initialised in textual order, and
	 * res_list is an array, not a compile-time constant, so it is null until its own initialiser
	 * has run. If this line came first, begin$matrix_list would throw at res_list.length. The
	 * result is built once per class load, and its arrays are mutable and shared by everyone who
	 * reads matrix_list.
	 */
	short[][][][] matrix_list = begin$matrix_list();

    /**
     * Builds one entry per row of res_list, 392 in all, with one frame list per name in the row,
     * because LMain.loadAnimation picks the list with the same language index as the name. Each
     * frame is a short[4] {W, H, SX, SY}. The frames of an entry share one size and lie in its
     * image one under the other, SY growing by H, or side by side where the row has a fifth
     * value, SX growing by W. The sizes fit the places where the screens draw and hit-test each
     * image on the 480 by 320 screen. Two entries whose frames differ in size are set after the
     * loop.
     */
    static short[][][][] begin$matrix_list() {
        // Each row covers count consecutive entries: {count, W, H, frames[, 1 = side by side]}.
        // The counts must add up to the length of res_list, or later entries would stay null.
        short[][] runs = {
            // 0-6 achievement back button, shop entry, country screen, bag backgrounds
            {1, 60, 28, 2}, {1, 100, 30, 1}, {1, 480, 320, 1}, {1, 200, 30, 3}, {1, 84, 18, 3},
            {2, 480, 320, 1},
            // 7-41 bag: hero cards, names, portraits, selection ring, open-bag and start buttons
            {8, 114, 168, 1}, {8, 114, 44, 1}, {3, 120, 226, 1}, {1, 190, 226, 1},
            {1, 222, 226, 1}, {2, 190, 226, 1}, {1, 194, 182, 1}, {1, 132, 182, 1},
            {1, 480, 107, 1}, {4, 200, 80, 1}, {1, 158, 28, 2}, {1, 72, 14, 3}, {2, 262, 32, 2},
            {1, 82, 16, 3},
            // 42-82 Wei and Wu achievements: pictures, highlight frames, texts; badge, arrows
            {1, 63, 56, 1}, {1, 92, 40, 1}, {1, 60, 58, 1}, {1, 176, 40, 1}, {1, 79, 56, 1},
            {1, 61, 66, 1}, {1, 89, 65, 1}, {1, 60, 50, 1}, {1, 60, 40, 1}, {1, 40, 50, 1},
            {1, 56, 40, 1}, {1, 60, 50, 1}, {2, 60, 40, 1}, {7, 380, 90, 1}, {1, 78, 57, 1},
            {1, 68, 43, 1}, {1, 100, 55, 1}, {1, 86, 55, 1}, {1, 62, 87, 1}, {1, 73, 83, 1},
            {1, 60, 50, 1}, {1, 60, 40, 1}, {1, 56, 50, 1}, {3, 60, 50, 1}, {6, 380, 90, 1},
            {1, 24, 12, 1}, {1, 30, 30, 2},
            // 83-97 gashapon, venom burst, wrath, catapult shots
            {1, 48, 48, 4}, {1, 240, 160, 1}, {1, 200, 40, 1}, {2, 120, 120, 1}, {1, 60, 30, 5},
            {1, 32, 32, 9}, {1, 32, 32, 1}, {1, 24, 24, 2}, {1, 40, 40, 5}, {1, 100, 30, 1},
            {1, 12, 40, 5}, {1, 120, 120, 1}, {2, 16, 16, 4},
            // 98-108 result boards; 104, 105 side by side, as NumberDictionary reads them
            {1, 480, 200, 1}, {1, 200, 120, 1}, {2, 60, 40, 1}, {2, 240, 200, 1},
            {1, 8, 12, 10, 1}, {1, 14, 18, 10, 1}, {1, 120, 24, 1}, {2, 107, 25, 1},
            // 109-115 main menu (112: normal and selected frame per row), background, bar
            {1, 480, 320, 1}, {1, 130, 320, 1}, {1, 104, 24, 1}, {1, 84, 24, 16}, {1, 120, 30, 1},
            {1, 480, 320, 1}, {1, 480, 36, 1},
            // 116-125 settings: decks, discs, volume bars (124 is cut into levels below)
            {1, 286, 50, 1}, {1, 110, 16, 7}, {1, 200, 32, 2}, {1, 40, 20, 1}, {1, 60, 28, 2},
            {1, 216, 120, 1}, {1, 200, 120, 1}, {1, 60, 60, 2}, {1, 16, 64, 14}, {1, 20, 20, 1},
            // 126-139 help pages, title, arrows, page dots
            {7, 400, 230, 1}, {1, 150, 24, 7}, {1, 20, 20, 2}, {1, 10, 10, 2}, {2, 150, 40, 1},
            {1, 150, 30, 1}, {1, 150, 60, 1},
            // 140-161 store, honor packs and dialogs
            {1, 80, 220, 1}, {1, 100, 20, 20}, {1, 46, 46, 17}, {1, 150, 20, 1}, {1, 60, 16, 5},
            {3, 80, 220, 6}, {1, 80, 220, 2}, {1, 64, 24, 2}, {1, 70, 20, 1}, {1, 12, 12, 1},
            {1, 120, 28, 2}, {1, 90, 28, 1}, {1, 90, 28, 4}, {1, 260, 140, 1}, {1, 200, 30, 1},
            {1, 64, 26, 3}, {1, 200, 30, 2}, {1, 200, 30, 1}, {1, 150, 20, 3}, {1, 90, 16, 2},
            // 162-175 bag page
            {1, 448, 56, 1}, {1, 120, 52, 1}, {1, 36, 100, 1}, {1, 54, 50, 1}, {1, 68, 34, 1},
            {1, 120, 28, 2}, {3, 12, 16, 1}, {1, 200, 80, 17}, {1, 40, 16, 6}, {1, 480, 96, 1},
            {1, 152, 136, 1}, {1, 120, 30, 1},
            // 176-201 stage select, loading words, language, honor packs, dialog, lessons
            {1, 82, 16, 3}, {1, 184, 28, 1}, {1, 84, 14, 3}, {1, 12, 16, 1}, {1, 100, 24, 3},
            {1, 82, 26, 3}, {1, 58, 14, 12}, {4, 150, 30, 1}, {1, 480, 320, 1}, {1, 60, 24, 1},
            {1, 150, 30, 1}, {1, 156, 30, 2}, {1, 120, 18, 3}, {3, 110, 140, 1}, {1, 150, 24, 1},
            {1, 200, 30, 1}, {1, 240, 100, 1}, {2, 480, 320, 1}, {1, 190, 226, 1}, {1, 150, 30, 1},
            // 202-216 victory board, difficulty choice
            {1, 240, 60, 1}, {1, 100, 40, 11}, {1, 200, 100, 1}, {2, 240, 200, 1}, {1, 40, 40, 9},
            {1, 100, 40, 11}, {1, 120, 24, 1}, {2, 107, 25, 1}, {1, 480, 120, 1}, {1, 22, 22, 4},
            {3, 100, 100, 1},
            // 217-256 Shu achievements, step grid, OpenFeint icon
            {3, 480, 320, 1}, {1, 40, 30, 3}, {1, 67, 53, 1}, {1, 66, 52, 1}, {1, 84, 61, 1},
            {1, 60, 50, 1}, {1, 67, 57, 1}, {1, 51, 42, 1}, {1, 200, 124, 1}, {1, 40, 30, 1},
            {1, 66, 44, 1}, {1, 86, 80, 1}, {1, 52, 32, 1}, {5, 60, 50, 1}, {1, 50, 40, 1},
            {1, 50, 30, 1}, {4, 60, 40, 1}, {1, 170, 83, 1}, {1, 40, 30, 1}, {9, 380, 90, 1},
            {1, 70, 20, 1}, {1, 16, 16, 2}, {1, 40, 40, 1},
            // 257-283 comics, full-version pages, page arrows, pause menu
            {1, 480, 320, 2}, {2, 480, 320, 1}, {1, 480, 320, 2}, {3, 480, 320, 1}, {4, 50, 40, 1},
            {4, 480, 320, 1}, {1, 120, 30, 1}, {1, 120, 30, 2}, {1, 50, 40, 2}, {1, 40, 40, 1},
            {1, 100, 30, 1}, {1, 156, 30, 1}, {1, 100, 30, 1}, {1, 64, 14, 3}, {1, 80, 220, 1},
            {1, 64, 24, 1}, {1, 96, 16, 7}, {1, 156, 30, 2},
            // 284-349 in game: blood bar (cut below), HUD, icons, skills, towers, blueprints
            {1, 30, 4, 2}, {1, 96, 96, 1}, {5, 50, 50, 1}, {1, 40, 16, 1}, {1, 50, 50, 1},
            {1, 64, 52, 16}, {1, 64, 52, 2}, {1, 24, 24, 1}, {1, 64, 64, 2}, {1, 32, 64, 2},
            {1, 40, 40, 8}, {1, 16, 16, 4}, {1, 40, 20, 1}, {5, 16, 16, 4}, {24, 36, 44, 9},
            {3, 36, 44, 4}, {1, 290, 40, 1}, {2, 185, 40, 1}, {3, 36, 24, 1}, {1, 40, 80, 2},
            {2, 36, 36, 3}, {2, 36, 36, 2}, {1, 24, 12, 3}, {1, 48, 24, 4}, {1, 16, 16, 4},
            {1, 10, 10, 1}, {1, 60, 24, 1}, {1, 24, 32, 4},
            // 350-391 comics, loading portraits, hero effects, skill blueprints
            {1, 480, 320, 2}, {3, 480, 320, 1}, {1, 480, 320, 3}, {1, 480, 320, 1},
            {1, 480, 320, 3}, {1, 480, 320, 1}, {1, 64, 52, 1}, {1, 40, 40, 6}, {1, 190, 226, 1},
            {1, 94, 56, 1}, {1, 160, 182, 1}, {1, 94, 56, 1}, {1, 160, 182, 1}, {1, 94, 56, 1},
            {1, 160, 182, 1}, {1, 94, 56, 1}, {1, 160, 182, 1}, {1, 94, 56, 1}, {1, 160, 182, 1},
            {1, 94, 56, 1}, {1, 160, 182, 1}, {1, 94, 56, 1}, {1, 160, 182, 1}, {1, 94, 56, 1},
            {1, 194, 182, 1}, {1, 150, 30, 1}, {1, 222, 226, 1}, {1, 94, 56, 1}, {1, 64, 32, 4},
            {1, 48, 48, 3}, {1, 16, 16, 4}, {1, 40, 40, 6}, {1, 40, 40, 8}, {2, 40, 40, 6},
            {1, 40, 40, 4}, {1, 40, 40, 8}, {3, 64, 64, 2},
        };
        // One slot per res_list row, each null until the loop reaches it. Rows are filled strictly
        // in order, so the runs must follow res_list with no gap and no overlap. If the run counts
        // added up to more than res_list.length, the loop would throw
        // ArrayIndexOutOfBoundsException when n reached the end.
        short[][][][] matrices = new short[res_list.length][][][];
        // n is the res_list row being built. The inner loop's update advances it alongside k, so a
        // run whose count is c fills rows n to n + c - 1, and the next run carries on from there.
        int n = 0;
        // Stops when the runs are used up, not when the rows are. Rows past the last run therefore
        // stay null and are not reported here.
        for (int r = 0; r < runs.length; r++) {
            // A run has four values {count, W, H, frames} or five with a trailing flag. For
            // example, the seventh run {8, 114, 168, 1} fills rows 7 to 14 with one 114 by 168
            // frame each.
            short[] run = runs[r];
            for (int k = 0; k < run[0]; k++, n++) {
                // Sized by the row's own name count, not by anything in the run. Row 4, a
                // three-name row with run {1, 84, 18, 3}, therefore gets three lists, each of
                // three 84 by 18 frames at SY 0, 18 and 36. A one-name row gets a single list.
                matrices[n] = new short[res_list[n].length][][];
                // Fresh arrays are made for every list v. The lists of a three-name row are equal
                // in value but are separate objects, so a later patch written through
                // matrices[row][0] changes that list only. Rows 124 and 284, patched below, have
                // one name each, so their single list is all they have.
                for (int v = 0; v < matrices[n].length; v++) {
                    // run[3] is the frame count. A count of 1 gives a single frame at the image
                    // origin, covering W by H.
                    short[][] frames = new short[run[3]][];
                    for (int f = 0; f < frames.length; f++) {
                        // A new short array starts as four zeros, so the offset on the axis not
                        // set below stays 0. A stacked frame keeps SX 0, and a side-by-side frame
                        // keeps SY 0.
                        short[] frame = new short[4];
                        // W and H come straight from the run and are the same for every frame of
                        // every row in it. That is why rows of different sizes need runs of their
                        // own even when they are neighbours, e.g. rows 42 to 48 are seven runs of
                        // count 1.
                        frame[0] = run[1];
                        frame[1] = run[2];
                        // Only the run's length is tested, so any fifth value, not just 1, lays
                        // the frames side by side.
                        if (run.length > 4) {
                            // The product is an int because short arithmetic widens, hence the
                            // cast back to short. For example, row 104's run {1, 8, 12, 10, 1}
                            // gives SX 0, 8, …, 72. The biggest offsets here, such as 16 * 80 =
                            // 1280 from {1, 200, 80, 17}, are far below 32767, past which the cast
                            // would wrap.
                            frame[2] = (short) (f * run[1]);
                        } else {
                            // Stacked frames step down by H. For example, row 112's run {1, 84,
                            // 24, 16} gives sixteen 84 by 24 frames at SY 0, 24, …, 360 in each of
                            // the row's three lists.
                            frame[3] = (short) (f * run[2]);
                        }
                        frames[f] = frame;
                    }
                    matrices[n][v] = frames;
                }
            }
        }

        // Set-music_redbars: two 16 by 64 bars side by side, sound then music. Frame k of each
        // seven is the lower part of its bar up to level k, and LSetting draws a frame at its own
        // SY, so the bar fills upwards in place as the volume rises.
        short[][] bars = matrices[124][0];
        // On entry, row 124 holds fourteen 16 by 64 frames stacked at SY 0 to 832 from its run {1,
        // 16, 64, 14}. This loop overwrites H, SX and SY of every one and keeps only W, 16. f / 7
        // chooses the bar and f % 7 the level, so the loop relies on the run giving exactly
        // fourteen frames, seven per bar.
        for (int f = 0; f < bars.length; f++) {
            // The level height steps by 10 from 4. f = 0 gives H 4, f = 6 gives H 64, the whole
            // bar, and f = 7 goes back to H 4 for the second bar.
            bars[f][1] = (short) (4 + f % 7 * 10);
            // Integer division makes SX 0 for frames 0 to 6 and 16 for frames 7 to 13, moving one
            // bar width to the right.
            bars[f][2] = (short) (f / 7 * 16);
            // This line reads the H just written, so it must come after the line above. It anchors
            // each slice at the bar's bottom edge: H 4 gives SY 60, H 34 gives SY 30, H 64 gives
            // SY 0, so SY + H is always 64.
            bars[f][3] = (short) (64 - bars[f][1]);
        }

        // blood: frame 0 is the 30 by 4 fill that Enemy cuts by health, frame 1 the 32 by 6 bar
        // drawn around it, one pixel larger on every side.
        matrices[284][0][1][0] = 32;
        // Frame 1 keeps the SX 0 and SY 4 that the loop gave it from the run {1, 30, 4, 2}. It is
        // therefore cut starting just below the 4-pixel-high frame 0, and only its size changes
        // from 30 by 4 to 32 by 6.
        matrices[284][0][1][1] = 6;
        // Returned without copying, so matrix_list holds these very arrays, including the two
        // patched rows.
        return matrices;
    }


    /**
     * Sixteen entries in the order of the index_campaign_ constants, from 0 for
     * index_campaign_background to 15 for index_campaign_lengend_of_guanyu_word. Each entry has
     * three rows whose names begin with s_, w_ and wg_ in that order. Entry 15 is the exception:
     * its rows name three unprefixed images. Entry 2 is the only one whose rows hold three
     * language variants, which is why its frame entry below has three lists while the others have
     * one.
     */
    String[][][] campaign_res_list = new String[][][]{
            //关数选择界面-背景
            {
                    {"s_Select-campaign_back"},
                    {"w_Select-campaign_back"},
                    {"wg_Select-campaign_back"}
            },
            //关数选择界面-Bbox
            {
                    {"s_Select-campaign_Bbox"},
                    {"w_Select-campaign_Bbox"},
                    {"wg_Select-campaign_Bbox"}
            },
            //关数选择界面-标题
            {
                    {"s_Select-campaign_Word_camCn1", "s_Select-campaign_Word_camCn2", "s_Select-campaign_Word_camEn"},
                    {"w_Select-campaign_Word_camCn1", "w_Select-campaign_Word_camCn2", "w_Select-campaign_Word_camEn"},
                    {"wg_Select-campaign_Word_camCn1", "wg_Select-campaign_Word_camCn2", "wg_Select-campaign_Word_camEn"}
            },
            //关数选择界面-图1
            {
                    {"s_thumbnail_01"},
                    {"w_thumbnail_01"},
                    {"wg_thumbnail_01"}
            },
            //关数选择界面-图2
            {
                    {"s_thumbnail_02"},
                    {"w_thumbnail_02"},
                    {"wg_thumbnail_02"}
            },
            //关数选择界面-图3
            {
                    {"s_thumbnail_03"},
                    {"w_thumbnail_03"},
                    {"wg_thumbnail_03"}
            },
            //关数选择界面-图4
            {
                    {"s_thumbnail_04"},
                    {"w_thumbnail_04"},
                    {"wg_thumbnail_04"}
            },
            //关数选择界面-图5
            {
                    {"s_thumbnail_05"},
                    {"w_thumbnail_05"},
                    {"wg_thumbnail_05"}
            },
            //关数选择界面-图6
            {
                    {"s_thumbnail_06"},
                    {"w_thumbnail_06"},
                    {"wg_thumbnail_06"}
            },
            //关数选择界面-图7
            {
                    {"s_thumbnail_07"},
                    {"w_thumbnail_07"},
                    {"wg_thumbnail_07"}
            },
            //关数选择界面-图8
            {
                    {"s_thumbnail_08"},
                    {"w_thumbnail_08"},
                    {"wg_thumbnail_08"}
            },
            //关数选择界面-背景附加
            {
                    {"s_Select-campaign_back_jia"},
                    {"w_Select-campaign_back_jia"},
                    {"wg_Select-campaign_back_jia"}
            },
            //关数选择界面-提示点
            {
                    {"s_Select-campaign_clew"},
                    {"w_Select-campaign_clew"},
                    {"wg_Select-campaign_clew"}
            },
            //关数选择界面-关羽转
            {
                    {"s_guanyuzhuan"},
                    {"w_guanyuzhuan"},
                    {"wg_guanyuzhuan"}
            },
            //关数选择界面-难度标识栏
            {
                    {"s_difficulty_bar"},
                    {"w_difficulty_bar"},
                    {"wg_difficulty_bar"}
            },
            //关数选择界面-传说文字
            {
                    {"Lengend_of_guanyu_word"},
                    {"Lengend_of_xiahoudun_word"},
                    {"Lengend_of_ganning_word"}
            },
    };

    /**
     * Matched to campaign_res_list by position only; nothing checks that the two stay aligned.
     * Unlike matrix_list, its builder reads no other field, so this line does not depend on where
     * it sits among the fields.
     */
    short[][][][] campaign_matrix_list = begin$campaign_matrix_list();

    /**
     * Writes each campaign frame out literally instead of expanding runs, in the same {W, H, SX,
     * SY} layout as matrix_list, with unset offsets left at 0. Each entry gets one frame list per
     * name in a row of the matching campaign_res_list entry: three lists for entry 2 and one for
     * every other entry. There is no separate list per prefixed row, so the three prefixed images
     * of an entry are cut with the same frames. Entries 13 and 15 list their frames out of image
     * order, so frame index and position in the image differ there.
     */
    static short[][][][] begin$campaign_matrix_list() {
        // Sixteen slots, one per campaign_res_list entry, each filled below at a fixed index.
        // Adding an entry means growing this size and the name table together, or the new slot
        // stays null.
        short[][][][] matrices = new short[16][][][];

        // 关数选择界面-背景
        short[][][] bg = new short[1][][];
        {
            // A single name per row gives a single list holding one full-screen frame.
            short[][] frames = new short[1][];
            {
                short[] frame = new short[4];
                // 480 by 320 covers the whole screen. SX and SY stay at the default 0.
                frame[0] = 480;
                frame[1] = 320;
                frames[0] = frame;
            }
            bg[0] = frames;
        }
        matrices[0] = bg;

        // 关数选择界面-Bbox
        short[][][] bbox = new short[1][][];
        {
            // Two 262 by 32 frames stacked, the same layout that res_list rows 39 and 40, which
            // name two of these Bbox images, get from their run {2, 262, 32, 2}.
            short[][] frames = new short[2][];
            {
                short[] frame = new short[4];
                frame[0] = 262;
                frame[1] = 32;
                frames[0] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 262;
                frame[1] = 32;
                // SY 32 equals the frame height, so frame 1 starts right under frame 0 and the two
                // do not overlap.
                frame[3] = 32;
                frames[1] = frame;
            }
            bbox[0] = frames;
        }
        matrices[1] = bbox;

        // 关数选择界面-标题
        short[][][] title = new short[3][][];
        {
            // Fourteen 66 by 14 frames stacked with SY = 14 * f, from 0 for frame 0 to 182 for
            // frame 13. The strips therefore span 196 pixels of height.
            short[][] frames = new short[14][];
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frames[0] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                // Each later frame adds the height, 14, to SY. Changing the height means changing
                // all thirteen offsets in each of the three lists by hand.
                frame[3] = 14;
                frames[1] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 28;
                frames[2] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 42;
                frames[3] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 56;
                frames[4] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 70;
                frames[5] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 84;
                frames[6] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 98;
                frames[7] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 112;
                frames[8] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 126;
                frames[9] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 140;
                frames[10] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 154;
                frames[11] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 168;
                frames[12] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 182;
                frames[13] = frame;
            }
            // List 0 pairs with the first name of each row. List 1 below carries identical frames
            // for the second name.
            title[0] = frames;
        }
        {
            short[][] frames = new short[14][];
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frames[0] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 14;
                frames[1] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 28;
                frames[2] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 42;
                frames[3] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 56;
                frames[4] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 70;
                frames[5] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 84;
                frames[6] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 98;
                frames[7] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 112;
                frames[8] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 126;
                frames[9] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 140;
                frames[10] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 154;
                frames[11] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 168;
                frames[12] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 182;
                frames[13] = frame;
            }
            title[1] = frames;
        }
        {
            // List 2 goes with the third, En name of each row. It keeps the same fourteen 14-pixel
            // strips at the same SY values but makes them 148 wide instead of 66.
            short[][] frames = new short[14][];
            {
                short[] frame = new short[4];
                frame[0] = 148;
                frame[1] = 14;
                frames[0] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 148;
                frame[1] = 14;
                frame[3] = 14;
                frames[1] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 148;
                frame[1] = 14;
                frame[3] = 28;
                frames[2] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 148;
                frame[1] = 14;
                frame[3] = 42;
                frames[3] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 148;
                frame[1] = 14;
                frame[3] = 56;
                frames[4] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 148;
                frame[1] = 14;
                frame[3] = 70;
                frames[5] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 148;
                frame[1] = 14;
                frame[3] = 84;
                frames[6] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 148;
                frame[1] = 14;
                frame[3] = 98;
                frames[7] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 148;
                frame[1] = 14;
                frame[3] = 112;
                frames[8] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 148;
                frame[1] = 14;
                frame[3] = 126;
                frames[9] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 148;
                frame[1] = 14;
                frame[3] = 140;
                frames[10] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 148;
                frame[1] = 14;
                frame[3] = 154;
                frames[11] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 148;
                frame[1] = 14;
                frame[3] = 168;
                frames[12] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 148;
                frame[1] = 14;
                frame[3] = 182;
                frames[13] = frame;
            }
            title[2] = frames;
        }
        matrices[2] = title;

        // 关数选择界面-图1
        short[][][] img1 = new short[1][][];
        {
            // Entries 3 to 10 each get one 259 by 173 frame at the origin. They are written out
            // separately, so no two entries share arrays, and the layout of one can change without
            // touching the others.
            short[][] frames = new short[1][];
            {
                short[] frame = new short[4];
                frame[0] = 259;
                frame[1] = 173;
                frames[0] = frame;
            }
            img1[0] = frames;
        }
        matrices[3] = img1;

        // 关数选择界面-图2
        short[][][] img2 = new short[1][][];
        {
            short[][] frames = new short[1][];
            {
                short[] frame = new short[4];
                frame[0] = 259;
                frame[1] = 173;
                frames[0] = frame;
            }
            img2[0] = frames;
        }
        matrices[4] = img2;

        // 关数选择界面-图3
        short[][][] img3 = new short[1][][];
        {
            short[][] frames = new short[1][];
            {
                short[] frame = new short[4];
                frame[0] = 259;
                frame[1] = 173;
                frames[0] = frame;
            }
            img3[0] = frames;
        }
        matrices[5] = img3;

        // 关数选择界面-图4
        short[][][] img4 = new short[1][][];
        {
            short[][] frames = new short[1][];
            {
                short[] frame = new short[4];
                frame[0] = 259;
                frame[1] = 173;
                frames[0] = frame;
            }
            img4[0] = frames;
        }
        matrices[6] = img4;

        // 关数选择界面-图5
        short[][][] img5 = new short[1][][];
        {
            short[][] frames = new short[1][];
            {
                short[] frame = new short[4];
                frame[0] = 259;
                frame[1] = 173;
                frames[0] = frame;
            }
            img5[0] = frames;
        }
        matrices[7] = img5;

        // 关数选择界面-图6
        short[][][] img6 = new short[1][][];
        {
            short[][] frames = new short[1][];
            {
                short[] frame = new short[4];
                frame[0] = 259;
                frame[1] = 173;
                frames[0] = frame;
            }
            img6[0] = frames;
        }
        matrices[8] = img6;

        // 关数选择界面-图7
        short[][][] img7 = new short[1][][];
        {
            short[][] frames = new short[1][];
            {
                short[] frame = new short[4];
                frame[0] = 259;
                frame[1] = 173;
                frames[0] = frame;
            }
            img7[0] = frames;
        }
        matrices[9] = img7;

        // 关数选择界面-图8
        short[][][] img8 = new short[1][][];
        {
            short[][] frames = new short[1][];
            {
                short[] frame = new short[4];
                frame[0] = 259;
                frame[1] = 173;
                frames[0] = frame;
            }
            img8[0] = frames;
        }
        matrices[10] = img8;

        // 关数选择界面-背景附加
        short[][][] backJia = new short[1][][];
        {
            // 198 wide and the full 320 screen height, as a single frame at the origin.
            short[][] frames = new short[1][];
            {
                short[] frame = new short[4];
                frame[0] = 198;
                frame[1] = 320;
                frames[0] = frame;
            }
            backJia[0] = frames;
        }
        matrices[11] = backJia;

        // 关数选择界面-提示点
        short[][][] clew = new short[1][][];
        {
            // Two 23 by 34 frames side by side, the only campaign entry laid out along x rather
            // than y.
            short[][] frames = new short[2][];
            {
                short[] frame = new short[4];
                frame[0] = 23;
                frame[1] = 34;
                frames[0] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 23;
                frame[1] = 34;
                // SX 23, equal to the width, puts frame 1 directly to the right of frame 0. SY
                // stays 0.
                frame[2] = 23;
                frames[1] = frame;
            }
            clew[0] = frames;
        }
        matrices[12] = clew;

        // 关数选择界面-关羽转
        short[][][] guanyuzhuan = new short[1][][];
        {
            // Six 165 by 18 strips whose frame index does not follow the image. Frames 0 to 5 take
            // SY 36, 72, 0, 54, 90 and 18, i.e. strips 2, 4, 0, 3, 5 and 1 counting from the top.
            // Stepping through the frames in index order shows the strips in that order, so
            // sorting the offsets would change what each frame index shows.
            short[][] frames = new short[6][];
            {
                short[] frame = new short[4];
                frame[0] = 165;
                frame[1] = 18;
                frame[3] = 36;
                frames[0] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 165;
                frame[1] = 18;
                frame[3] = 72;
                frames[1] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 165;
                frame[1] = 18;
                // No SY is set, so frame 2 is the top strip at SY 0.
                frames[2] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 165;
                frame[1] = 18;
                frame[3] = 54;
                frames[3] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 165;
                frame[1] = 18;
                frame[3] = 90;
                frames[4] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 165;
                frame[1] = 18;
                frame[3] = 18;
                frames[5] = frame;
            }
            guanyuzhuan[0] = frames;
        }
        matrices[13] = guanyuzhuan;

        // 关数选择界面-难度标识栏
        short[][][] difficultyBar = new short[1][][];
        {
            // Three 184 by 28 frames stacked at SY 0, 28 and 56, in image order, spanning 84
            // pixels of height.
            short[][] frames = new short[3][];
            {
                short[] frame = new short[4];
                frame[0] = 184;
                frame[1] = 28;
                frames[0] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 184;
                frame[1] = 28;
                frame[3] = 28;
                frames[1] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 184;
                frame[1] = 28;
                frame[3] = 56;
                frames[2] = frame;
            }
            difficultyBar[0] = frames;
        }
        matrices[14] = difficultyBar;

        // 关数选择界面-传说文字
        short[][][] lengendOf = new short[1][][];
        {
            // Three 260 by 36 frames, also out of image order: frame 0 is at SY 36, frame 1 at SY
            // 72 and frame 2 at SY 0. This one list serves all three rows of entry 15, whose rows
            // name three different images, so each of those images is cut the same way across 108
            // pixels of height.
            short[][] frames = new short[3][];
            {
                short[] frame = new short[4];
                frame[0] = 260;
                frame[1] = 36;
                frame[3] = 36;
                frames[0] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 260;
                frame[1] = 36;
                frame[3] = 72;
                frames[1] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 260;
                frame[1] = 36;
                frames[2] = frame;
            }
            lengendOf[0] = frames;
        }
        matrices[15] = lengendOf;

        // Every one of the sixteen slots has been filled by now, and their indices match the
        // index_campaign_ constants.
        return matrices;
    }
}
