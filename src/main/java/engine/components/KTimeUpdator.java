/*
 * Measures the milliseconds between successive update calls using System.currentTimeMillis and
 * multiplies the difference by a speed factor. start sets the reference time, and resume moves the
 * reference to now so a pause is not counted.
 */
package engine.components;

/**
 * 计算两次更新之间经过的时间,可按倍速缩放
 */
public class KTimeUpdator {
	
	private final static String tag = "KTimeUpdator";
	
	private long startTime = 0;// 自然开启时间
	private long currentTime = 0;// 当前更新开始时间
	private long lastTickTime = 0;// 上一次更新的时间
	private long duration = 0;// 上一次更新经过的时间

	public KTimeUpdator() {		
		super();
	}
	
	public void start() {
		startTime = System.currentTimeMillis();
		// 初始化更新时间
		this.lastTickTime = startTime;
		// 第一单元时间间隔为零
		duration = 0;

	}

	public void resume() {
		// 初始化更新时间
		this.lastTickTime = System.currentTimeMillis();
	}

	/**
	 * 计算距上次更新经过的时间
	 * 
	 * @param scale 特效时间比率：倍速特效
	 */
	public long update(float scale) {
		// 获得当前的时间步长
		this.currentTime = System.currentTimeMillis();
		// The result is truncated to whole milliseconds: 40 ms elapsed at scale 1.5 gives 60, and
		// at scale 0.3 gives 12.
		this.duration = (long) ((currentTime - lastTickTime) * scale);
		
		// 更新上一次的时间
		this.lastTickTime = currentTime;
		
		return duration;
	}

	/**
	 * @return the duration
	 */
	public long getDuration() {
		return duration;
	}
}
