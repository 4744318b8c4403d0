package game.consts;

/**
 * Map grids of the 3 countries (0 Shu, 1 Wei, 2 Wu) by 7 levels. Every background is 480x320,
 * so every grid is 12 rows by 17 columns of 32 px cells: row 0, row 11, column 0 and column 16
 * are a hidden border, and rows 1 to 10, columns 1 to 15 are on screen. Terrain codes: 0 road,
 * 1 blocked, 2 tower spot, 3 entrance, 4 exit. Every road cell must reach the exit.
 */
public interface ConstMap
{
	public static final int[] mapCellSize = new int[]{32, 32};
	/**
	 * {16, 16}. It reads mapCellSize, which is declared above it.
	 */
	public static final int[] mapCellSizeHalf = new int[]{mapCellSize[0] / 2, mapCellSize[1] / 2};

	/**
	 * Screen pixels a finger must travel before a press becomes a pan.
	 */
	public static final int mapDrag_benchmark = 10;

	/**
	 * {rows, cols} per country and level.
	 */
	public static final int[][][] mapSizes = new int[][][]{
		{{12, 17}, {12, 17}, {12, 17}, {12, 17}, {12, 17}, {12, 17}, {12, 17}},
		{{12, 17}, {12, 17}, {12, 17}, {12, 17}, {12, 17}, {12, 17}, {12, 17}},
		{{12, 17}, {12, 17}, {12, 17}, {12, 17}, {12, 17}, {12, 17}, {12, 17}}
	};

	/**
	 * Built when the interface is initialized: one separate grid per country and level, even where
	 * layouts repeat.
	 */
	public static final byte[][][][] mapTerrians = begin$mapTerrians();

	/**
	 * Paths and per-path grids of the multi-path maps, indexed by Map.getMultiIndex: Wei 5,
	 * Wei 6, Wu 1, Wu 3, Wu 5, Wu 6. multiPathNum comes first: mapMultiTerrians is built from it.
	 */
	public static final int[] multiPathNum = new int[]{2, 3, 2, 3, 2, 2};
	public static final byte[][][][] mapMultiTerrians = begin$mapMultiTerrians();
	/**
	 * Spawns take the paths in turn: path k is used when routeCircle is in its list.
	 */
	public static final int[][][] multiPathCondition = new int[][][]{
		{{1}, {0}}, {{1}, {2}, {0}}, {{1}, {0}}, {{1}, {2}, {0}}, {{1}, {0}}, {{1}, {0}}
	};
	public static final int[] multiPathMod = new int[]{2, 3, 2, 3, 2, 2};

	/**
	 * Top-left {x, y} of roof images 0, 1 and 2 in background pixels; each roof (64x64) covers a
	 * 2x2 block of blocked cells.
	 */
	public static final int[][][][] roofCoord = new int[][][][]{
		{{{64, 96}, {192, 96}, {320, 96}}, {{0, 96}, {160, 96}, {384, 96}}, {{128, 96}, {288, 96}, {0, 160}},
		 {{192, 32}, {192, 160}, {192, 160}}, {{0, 192}, {192, 192}, {384, 192}}, {{0, 96}, {160, 96}, {384, 96}}, {{128, 96}, {288, 96}, {0, 160}}},
		{{{0, 192}, {192, 192}, {384, 192}}, {{64, 96}, {192, 96}, {320, 96}}, {{128, 96}, {288, 96}, {0, 160}},
		 {{0, 96}, {160, 96}, {384, 96}}, {{64, 96}, {192, 96}, {320, 96}}, {{128, 64}, {256, 64}, {0, 192}}, {{0, 192}, {192, 192}, {384, 192}}},
		{{{128, 96}, {288, 96}, {0, 160}}, {{128, 64}, {256, 64}, {0, 192}}, {{0, 192}, {192, 192}, {384, 192}},
		 {{0, 192}, {192, 192}, {384, 192}}, {{64, 96}, {192, 96}, {320, 96}}, {{128, 64}, {256, 64}, {0, 192}}, {{32, 96}, {160, 96}, {352, 160}}}
	};

	/**
	 * Hero start cell {row, col}, a road cell.
	 */
	public static final int[][][] heroBornCoord = new int[][][]{
		{{3, 8}, {2, 10}, {2, 5}, {4, 8}, {4, 8}, {2, 10}, {2, 5}},
		{{4, 8}, {3, 8}, {2, 5}, {2, 10}, {3, 8}, {4, 13}, {4, 8}},
		{{2, 5}, {4, 13}, {4, 8}, {4, 8}, {3, 8}, {4, 13}, {4, 12}}
	};

	/**
	 * Road cell {row, col} near the entrance where the magneto skill drops enemies; Wu 6 lists
	 * one cell per entrance.
	 */
	public static final int[][][] magnetoTranslateMapCoord = new int[][][]{
		{{3, 2}, {2, 2}, {5, 2}, {4, 2}, {2, 2}, {2, 2}, {5, 2}},
		{{2, 2}, {3, 2}, {5, 2}, {2, 2}, {3, 2}, {4, 2}, {4, 1}},
		{{5, 2}, {4, 2}, {2, 2}, {4, 1}, {3, 2}, {4, 2}, {2, 2, 7, 2}}
	};

	/**
	 * Flames of Wei level 2, {x, y} in background pixels.
	 */
	public static final int[][] wei_level_2_fire_coord = new int[][]{{8, 232}, {392, 232}};

	/**
	 * Grid of one layout, rows 2 to 7 from the strings and the rest blocked. '#' blocked,
	 * 'o' tower spot, '.' road, 'E' entrance, 'X' exit; on multi-path layouts 'a', 'b', 'c' are
	 * road and 'A', 'B' an entrance of path 0, 1, 2 only, blocked in the other paths' grids.
	 * path -1 gives the whole map.
	 */
	private static byte[][] grid(int layout, int path) {
		// Each layout is 6 strings of exactly 17 characters; a shorter one makes charAt throw.
		final String[][] layouts = new String[][]{
			{//0 U
				"#ooooooooooooooo#",
				"E..............o#",
				"#oo##oo##oo##o.o#",
				"#oo##oo##oo##o.o#",
				"X..............o#",
				"#ooooooooooooooo#"},
			{//1 zigzag
				"E....ooo.....ooo#",
				"#ooo.ooo.ooo.ooo#",
				"###o.o##.ooo.##o#",
				"###o.o##.ooo.##o#",
				"#ooo.ooo.ooo.ooo#",
				"#ooo.....ooo....X"},
			{//2 S
				"#oo......ooooooo#",
				"#oo.oooo.ooo....X",
				"#oo.o##o.o##.ooo#",
				"E...o##o.o##.ooo#",
				"###ooooo.ooo.ooo#",
				"###ooooo.....ooo#"},
			{//3 open field, Shu 3
				"#......##.......#",
				"#......##.......#",
				"E...............#",
				"#...............X",
				"#......##.......#",
				"#......##.......#"},
			{//4 snake
				"E..............o#",
				"#ooooooooooooo.o#",
				"#o.............o#",
				"#o.ooooooooooooo#",
				"#o..............X",
				"###oooo##oooo##o#"},
			{//5 ring, 2 paths
				"#ooaaaaaaaaaaooo#",
				"#ooao##oo##oaooo#",
				"E...o##oo##o....X",
				"#ooboooooooobooo#",
				"#oobbbbbbbbbbooo#",
				"###ooooooooooooo#"},
			{//6 three lanes
				"#oaaaaaaaaaaaaao#",
				"#oaoooooooooooao#",
				"E..bbbbbbbbbbb..X",
				"#ocoooooooooooco#",
				"#occccccccccccco#",
				"###oooo##oooo##o#"},
			{//7 two entrances, Wu 6
				"Aaaaaaaaaaaooooo#",
				"#oooooooooaooooo#",
				"#o##oo##oo......X",
				"#o##oo##oobooooo#",
				"#ooooooooobo##oo#",
				"Bbbbbbbbbbbo##oo#"}
		};
		byte[][] result = new byte[12][17];
		for (int i = 0; i < 12; i++) {
			for (int j = 0; j < 17; j++) {
				// Rows 0, 1 and 8 to 11 are all blocked.
				char c = (i >= 2 && i <= 7) ? layouts[layout][i - 2].charAt(j) : '#';
				switch (c) {
				case '.': result[i][j] = 0; break;
				case 'o': result[i][j] = 2; break;
				case 'E': result[i][j] = 3; break;
				case 'X': result[i][j] = 4; break;
				case 'a': case 'b': case 'c':
					// For example, on path 1 'b' is road while 'a' and 'c' are blocked; with path
					// -1 all of them are road.
					result[i][j] = (byte)(path < 0 || path == c - 'a' ? 0 : 1);
					break;
				case 'A': case 'B':
					result[i][j] = (byte)(path < 0 || path == c - 'A' ? 3 : 1);
					break;
				// '#' and any other character count as blocked.
				default: result[i][j] = 1; break;
				}
			}
		}
		return result;
	}

	private static byte[][][][] begin$mapTerrians() {
		// Layout of each level; levels share layouts.
		final int[][] use = new int[][]{
			{0, 1, 2, 3, 4, 1, 2},
			{4, 0, 2, 1, 0, 5, 6},
			{2, 5, 4, 6, 0, 5, 7}
		};
		byte[][][][] result = new byte[3][7][][];
		for (int c = 0; c < 3; c++) {
			for (int l = 0; l < 7; l++) {
				result[c][l] = grid(use[c][l], -1);
			}
		}
		return result;
	}

	private static byte[][][][] begin$mapMultiTerrians() {
		// This follows the Map.getMultiIndex order: Wei 5 and 6 take layouts 5 and 6, and Wu 1, 3,
		// 5, 6 take 5, 6, 5, 7. multiPathNum must match each layout's path letters: 5 and 7 have a
		// and b, 6 has a, b and c.
		final int[] use = new int[]{5, 6, 5, 6, 5, 7};
		byte[][][][] result = new byte[6][][][];
		for (int m = 0; m < 6; m++) {
			result[m] = new byte[multiPathNum[m]][][];
			for (int k = 0; k < multiPathNum[m]; k++) {
				result[m][k] = grid(use[m], k);
			}
		}
		return result;
	}
}
