/*
 * Game mode ids, HUD layout coordinates and starting parameters for each campaign tier.
 */
package game.consts;

public interface ConstGame
{	
	public static final int mode_campaign = 0;
	public static final int mode_free = 1;
	
	/**
	 * Three positions, one per menu_ constant, spaced 40 apart in x along the same y of 278.
	 */
	public static final int[][] menuPos = new int[][]{
		{10, 278},
		{50, 278}, 
		{90, 278}
	};	
	public static final int menu_menu = 0;
	public static final int menu_pause = 1;
	public static final int menu_accelerate = 2;
	
	public static final int[][] labelPos = new int[][]{{0, 0}, {295, 0}}; 
	public static final int[] waveTipsPos = new int[]{40, 40};
	public static final int[] waveTipsNumOffset = new int[]{5, 0};
	/**
	 * Four x/y offsets; only the first two are on one source line with the last two on the next,
	 * so they pair by position and not by source line.
	 */
	public static final int[][] labelDigitalOffset = new int[][]{
		{33,16}, {153, 16},
		{261, 16}, {50, 16}
	};
	
	/**
	 * Seven rows 40 apart in y; the word coordinates on the next line sit 50 to the right and 7
	 * lower than each background row.
	 */
	public static final int[][] gamesetting_background_coord = new int[][]{ {165, 26},{165,66},{165,106},{165,146},{165,186},{165,226},{165,266}};
	public static final int[][] gamesetting_word_coord = new int[][]{ {215, 33},{215,73},{215,113},{215,153},{215,193},{215,233},{215,273}};
	
	/**
	 * Indexed [tier][entry][value]: three tiers (per the trailing comments), each with seven
	 * triples. Only the middle tier's last two triples start with 100 rather than 50.
	 */
	public static final int[][][] 	campaign_init_param = 				{{{50, 30, 10}, {50, 40, 10}, {50, 40, 10}, {50, 50, 10}, {50, 30, 10}, {50, 40, 10}, {50, 40, 10}}	,				//campaign_param_junior
																		{{50, 40, 10}, {50, 40, 10}, {50, 40, 10}, {50, 40, 10}, {50, 40, 10}, {100,30, 10}, {100,40, 10}},  				//campaign_param_middle
																		{{50, 30, 10}, {50, 40, 10}, {50, 40, 10}, {50, 40, 10}, {50, 40, 10}, {50, 40, 10}, {50, 40, 10}} //campaign_param_senior
																		};
}
