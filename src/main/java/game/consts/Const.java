/*
 * Gathers game-wide constants: record naming and size, the 480 by 320 canvas and its halves,
 * physics and timing values, and many layout tables of screen coordinates for menus, settings,
 * store, bag, campaign and other screens. The tables are read by position, so inserting or
 * removing a row shifts every later index that screen code uses. Some entries are computed from
 * CANVAS_HEIGHT_HALF, CANVAS_WIDTH_HALF or ConstAnimation.matrix_list, so these values depend on
 * ConstAnimation being loadable.
 */
package game.consts;

public interface Const {
	public static final String GAME_ID = "101";

	public static final String SCRATCHPAD_NAME = "TD3K_1";
	public static final int SIZE_RECORD = 6000;

	public static final int CANVAS_WIDTH = 480;
	public static final int CANVAS_HEIGHT = 320;
	/**
	 * Halves kept as literals: 240 = 480 / 2 and 160 = 320 / 2, so they must be edited together
	 * with the full sizes.
	 */
	public static final int CANVAS_WIDTH_HALF = 240;
	public static final int CANVAS_HEIGHT_HALF = 160;
	
	public static final float GRAVITY = 0.00010888889f;
	/**
	 * Equals 1 / G_REAL (1 / 0.06533334 ≈ 15.306122) and must be recomputed whenever G_REAL
	 * changes.
	 */
	public static final float G_REAL_DIVIDED_BY_ONE = 15.306122f;
	
	public static final float G_REAL = 0.06533334f;
	
	
	
	/**
	 * 帧率
	 */
	public static final int fps = 15;
	public static final int SYNC_DURATION = 40;

	/**
	 * 拖住视角的时间间隔
	 */
	public static final int drag_DURATION = 80;
	
	public static final String buy_url = "market://search?q=pname:com.quadalio.ThreeKTD";

	/**
	 * Three rows, each a pair followed by eight one-value arrays; menu_word_slide_in_free differs
	 * only in the second value of each first pair, which is 10 lower (396 becomes 386).
	 */
	public static final int[][][] menu_word_slide_in = new int[][][]{
		{{480 , 396} , {85} , {114} , {140} , {167} , {198} , {227} , {259} , {288}},
		{{480 , 396} , {87} , {117} , {143} , {170} , {203} , {230} , {263} , {291}},
		{{480 , 387} , {90} , {118} , {143} , {172} , {203} , {232} , {265} , {292}},
	};

	public static final int[][][] menu_word_slide_in_free = new int[][][]{
		{{480 , 386} , {85} , {114} , {140} , {167} , {198} , {227} , {259} , {288}},
		{{480 , 386} , {87} , {117} , {143} , {170} , {203} , {230} , {263} , {291}},
		{{480 , 377} , {90} , {118} , {143} , {172} , {203} , {232} , {265} , {292}},
	};



	public static final int[][] menu_select_bar = new int[][]{
			{525 , 480}
	};
	public static final int[][] menu_coord = 
		new int[][]{
			{0 , -3} ,
			{0 , -5} ,
			{0 , -5} ,
			{120 , 114} ,
			{236 , 122} ,
			{181 , 180} ,
			{181 + 80 , 180} ,
	};

	/**
	 * Rows are not all used the same way, so the grouping comments mark which rows belong
	 * together; the last row is derived as 150 plus half of matrix_list[121][0][0][1].
	 */
	public static final int[][] setting_coord = {
		// 这个是选择背景的
		{97, 46},
		// 这个是选择文字的
		{88, 8},
		{140, 240 + 44},
		// 音乐
		{74, 8},
		// 音乐小条
		{20, 280},
		// 小圆圈
		{21, 5},
		{55, 5},
		// 音效
		{367, 280},
		{21, 5},
		{55, 5},
		
		{6, 3},
		{262, 130},
		{1, 133},
		{42, 29},
		{15, 31},
		{151, 17},
		{18, 15},
		{240, 100},
		{240, 230},
		{240, 165},
		{44 , 108},
		{285 , 108},
		{3, -54},
		{130 , 150 + ConstAnimation.matrix_list[121][0][0][1] / 2},
		};
	public static final int[][] country_coord = {
		{6, 3},	
		{2, 4},
		{376, 210},
		{376, 248},
		{376, 286},
		{191, 51},
		{310, 204},
		{310, 242},
		{310, 280}
	};
	public static final int[][] desc_coord = {
		{0, 320},
		{123, 320},
		{27, 308},
		{38, 308},
		{49, 308},
		{60, 308},
		{71, 308},
		{82, 308},
		{93, 308},
		{104, 308},
		{3 , 3} ,
		{3 , 3} ,
		{3 , 3}
	};

	/**
	 * Row lengths vary (one row has three values), so readers must not assume pairs;
	 * (CANVAS_WIDTH_HALF, 160) is the canvas center (240,160), and 160 + CANVAS_HEIGHT_HALF gives
	 * 320.
	 */
	public static final int[][] store_coord = {
		{30, 39},
		{86, 0},
		{5 , 9} ,
		{8 , 11} ,
		{9 , 68} ,
		{22 , 7} ,
		{-7 , 34} ,
		{11 , -23} ,
		{200 , 160+CANVAS_HEIGHT_HALF},
		{24 , 308 , 13},
		{CANVAS_WIDTH_HALF , 160},
		{10 , -26},
		{0 , 8},
		{0 , 3},
		{12, 35 + 3},
		{30, 6 * 23 + 2},
		{30, 220},
	};
	public static final int[][] achievement_coord = {
		{5, 285},
		{446, 285},
	};
	/**
	 * Three groups of four offsets, identical except the second group's second entry, -41 instead
	 * of -43.
	 */
	public static final int[][][] store_lan_coord = {
		{
			{-37, 0},
			{-43, 0},
			{-49, 0},
			{-58, 0}
		},
		{
			{-37, 0},
			{-41, 0},
			{-49, 0},
			{-58, 0}
		},
		{
			{-37, 0},
			{-43, 0},
			{-49, 0},
			{-58, 0}
		},
	};
	
	/**
	 * Mixes two-value points with four-value rows such as {3, 85, 158, 28}, so each index must be
	 * read with the length its user expects.
	 */
	public static final int[][] bag_coord = {
		{15, 31},
		{345, 164 - 42},	
		{333, 232 - 41},
		{5, 278 - 43},
		{4, 4, 56, 0},
		{15, 33 + 1},
		{2, 7},
		{149, 255},
		{370, 189},
		{386, 209},
		{402, 230},
		{399, 252},
		{382, 272},
		{1, 2},
		{2, 109},
		{122, 99},
		{3, 2},
		{63, 2},
		{5, 15},
		{1, 6},
		{10, 0},
		{-4, -1},
		{46 , 46} ,
		{2 , 4} ,
		{-1 , 5} ,
		{0 , 2} ,
		{25 , 100} , 
		{179 , 100},
		{25 , 225},
		{179 , 225},
		{16 , 59 + 34},
		{0, 122+91},
		{0, 8 + 86},
		{3 , 85 , 158 , 28} , 
		{46 , 92},	
		{109, 270 , 262 , 32} ,
		{199, 270 + 8},
		{10, 224 + 9}
	};

	/**
	 * The trailing numbers mark row indexes for cross-reference, for example row 10 is (3,304).
	 */
	public static final int[][] campaign_coord = {
		{197 , 270} ,
		{90 , 8} , 
		{10, 116} ,
		{10, 116+40} ,
		{10, 116+80} ,
		{10, 116+120} ,
		{10, 116+200} ,
		{10, 116+240} ,
		{10, 116+280} ,
		
		{46 , 6} ,
		{3 , 304} , //10
		{67 , 303} , //11
		{0, -1} , //12
		{191 , 46} ,
		{287 , 75} , //14
		{373 , 75} , //15
		{12 , 6} , //16
		{198 , 86} , //17
		{262 , 165 + 73} , //18
		{331 , 165 + 73} ,
		{391 , 165 + 73} ,
		{10 , 88} , //21
		{10 , 286} , //22
		{10, 50}, //23
		{10, 270} ,
		{375 , 75},
		{198 , 158 + 66}, //26
	};
	
	public static final int[][] levelDescription_coord = {
		{5 , 5} , //各种跟说明有关的坐标
		{5 , 5} ,
		{0 , 30}
	};
		
	public static final int[][] levelLanguage_coord = {
			{162 , 101} , //各种跟说明有关的坐标
			{162 , 147} ,
			{162 , 194} ,
			{ConstAnimation.matrix_list[190][0][0][0]/2 , 1+5}
		};
	
	/**
	 * The arithmetic expands to (58,73), (188,73) and (319,73), putting the last three entries on
	 * one row.
	 */
	public static final int[][] cashTrade_coord = {
		{2, 6}, {19*3+1, 24 * 3 + 1}, {188, 24 * 3 + 1},{319, 24 * 3 + 1}
	};
	
	/**
	 * Seven rows 40 apart in y; each word sits 50 right and 7 below its matching
	 * gamesetting_background_coord row, for example (215,33) against (165,26).
	 */
	public static final int[][] gamesetting_word_coord = {
		{215, 33},
		{215, 73},
		{215, 113},
		{215, 153},
		{215, 193},
		{215, 233},
		{215, 273}
	};
	public static final int[][] gamesetting_background_coord = {
		{165, 26},
		{165, 66},
		{165, 106},
		{165, 146},
		{165, 186},
		{165, 226},
		{165, 266}
	};

	public static final int[][] secret_coord = {
		{80 , -80} ,
		{0 , 0} ,
		{30 , 80} ,
		{158 , 414} ,
		{184 , 294} ,
		{7, 190+95, 300, 220},
		{7, 270+103, 400, 220} , 
		{71 , 80 + 10} ,
		{235, 420, 400 , 0} ,
		{79 , 132 , 140} ,
		{103 , 187 , 140} ,
		{305 , 220} ,
		{410 , 240} , 
		{2 , 455} ,
		{6 , 456} ,
		{103,312}
	};
	
	/**
	 * Bounds of the alpha range passed to setAlpha elsewhere: 0 is fully transparent and 255 fully
	 * opaque.
	 */
	public static final int ALPHAMIN = 0;
	public static final int ALPHAMAX = 255;
	
}//end unit
