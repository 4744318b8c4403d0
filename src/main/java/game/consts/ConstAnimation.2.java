package game.consts;

// **************************************************
// *                                                *
// *            Animation Global Resources          *
// *                                                *
// **************************************************
public interface ConstAnimation {
	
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
	 * Implicitly public static final, like every interface field. Its value comes from a static
	 * method call, not a constant expression, so it runs once, when the interface is initialized.
	 * Reading res_list also triggers that initialization, because an array is not a compile-time
	 * constant. So the first read of either field runs begin$matrix_list. If that call throws, the
	 * interface fails to initialize, and later uses of either field fail with
	 * NoClassDefFoundError. The array has four levels of short, and none of its sizes are fixed
	 * here.
	 */
	short[][][][] matrix_list = begin$matrix_list();
}
