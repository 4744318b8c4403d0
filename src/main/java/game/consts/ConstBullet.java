/*
 * Ids for the bullet kinds, with per-kind speeds and a crossbow range taken from the map cell
 * width.
 */
package game.consts;

public interface ConstBullet				
{
	public static final byte bullet_arrow = 0;										// 箭矢
	public static final byte bullet_venom = 1;										// 劇毒
	public static final byte bullet_demolisher = 2;									// 擲彈
	public static final byte bullet_crossbow = 3;									//弩
	public static final byte bullet_drummer = 4;									//歡呼	
	
	/**
	 * Indexed by the bullet_ ids, so it needs one slot per id (five); only arrow (18) and crossbow
	 * (48) have nonzero entries.
	 */
	public static final int[] speedTable = new int[]{0, 18, 0, 48, 0};
	public static final int crossbowRange = ConstMap.mapCellSize[0] / 2;
}
