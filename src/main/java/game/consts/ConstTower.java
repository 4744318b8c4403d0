/*
 * Tower type ids, level and operation constants, and HUD layout offsets for the tower icons.
 */
package game.consts;

public interface ConstTower {

	public static final int tower_arrow = 0;
	public static final int tower_venom = 1;
	public static final int tower_demolisher = 2;
	public static final int tower_crossbow = 3;
	public static final int tower_drummer = 4;

	public static final float tower_speed = 480;
	
	public static final int maxLevel = 3;
	
	public static final int operation_upgrade = 0;
	public static final int operation_sell = 1;

	/**
	 * Five positions, one per tower type id, 67 apart in x; with 50-wide icons that leaves a
	 * 17-pixel gap.
	 */
	public static final int[][] towerIconPos = new int[][]{
		{145, 258},
		{212, 258},
		{279, 258},
		{346, 258},
		{413, 258}
	};
	
	public static final int[] towerIconSize = new int[]{50, 50};
	
	/**
	 * Two offsets, one for each operation_ constant: +35 and -35 in x.
	 */
	public static final int[][] operationOffset = new int[][]{{35, 0}, {-35, 0}};
	
	public static final int[] towerPriceOffset = new int[]{45, 50};

	/**
	 * Derived from towerPriceOffset, so it evaluates to {45, 49}: the same x and one pixel higher.
	 */
	public static final int[] towerPriceFrameOffset = new int[]
      {
		ConstTower.towerPriceOffset[0],
		ConstTower.towerPriceOffset[1] - 1,
      };

	public static final int[] towerOpsOffset = new int[]{10, 13};

	public static final int[] towerLevelLabelOffset = new int[]{0, -30};
}
