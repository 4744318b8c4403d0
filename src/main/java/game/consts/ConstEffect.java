/*
 * Effect type ids, along with timing and scale values for tower upgrade, wild and fade effects.
 */
package game.consts;

public interface ConstEffect 
{	
	public static final int effect_deceleration = 0;
	public static final int effect_deceleration_aura = 1;
	public static final int effect_steal_aura = 2;

	public static final long effect_tower_scale_up_duration = 1000;		//塔升級時放大特效的顯示時間
	/**
	 * A multiplier on normal size, so 1.25 draws a tower a quarter larger than normal.
	 */
	public static final float effect_tower_scale_up_szie = 1.25f;		//塔升級時的尺寸（相對于正常尺寸的倍率）
	public static final long effect_tower_wild_duration = 500;			//狂暴術結束表態時間

	public static final int fadeTime = 250;
	public static final int fadeInterval = 0;
}
