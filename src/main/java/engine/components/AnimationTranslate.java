package engine.components;

import game.tool.UT;

public class AnimationTranslate extends KAnimation{
	
	public static final byte type_absolute = 0;
	public static final byte type_relative = 1;
	
	public static final byte mode_normal = 0;
	public static final byte mode_uniform_accelerated_rectilinear = 1;
	public static final byte mode_uniformly_accelerated_rectilinear_motion = 2;	
	
	private int fromX = 0;
	private int fromY = 0;
	
	private int toX = 0;
	private int toY = 0;
	
	private float speed_x = 0.0f;
	private float speed_y = 0.0f;
	private float a_x = 0.0f;
	private float a_y = 0.0f;
	
	/** 起点到终点的距离 */
	private float distance_value = 0.0f;
	
	private byte mode = mode_normal;
	private byte type = type_absolute;	
	
	/**
	 * 默认构造函数
	 */
	public AnimationTranslate(){
		
	}
	
	/**
	 * 构造函数 以匀减速直线运动终止速度为零的形式设定移动动画
	 * @param target 要移动的目标
	 * @param type 以那种方式进行移动控制
	 * @param startX 起点横坐标
	 * @param startY 起点纵坐标
	 * @param endX 终点横坐标
	 * @param endY 终点坐标
	 * @param speedX 横向速度
	 * @param speedY 纵向速度
	 * @param startTime 动画开始的游戏时间点(从创建当前动画时开始计时)
	 */
	public AnimationTranslate(Animatable target, byte type, int startX, int startY, int endX, int endY, float speedX, float speedY, int startTime){
		// Types 2 and 3 fall through and do nothing, leaving the animation with no target and zero
		// times.
		switch(type){
		case type_absolute:
			setAccelerated(target, startX, startY, endX, endY, speedX, speedY, startTime);
			break;
		case type_relative:
			// Relative offsets are added to the target's position read at construction time, not
			// when the animation starts.
			setAccelerated(target, target.getX() + startX, target.getY() + startY, target.getX() + endX, target.getY() + endY, speedX, speedY, startTime);
			break;
		case 2:
		case 3:
		}
	}
		
	/**
	 * 构造函数
	 * @param target 要移动的目标
	 * @param type 以那种方式进行移动控制
	 * @param startX 起点横坐标
	 * @param startY 起点纵坐标
	 * @param endX 终点横坐标
	 * @param endY 终点坐标
	 * @param startTime 动画开始的游戏时间点(从创建当前动画时开始计时)
	 * @param endTime 移动到指定点的时间
	 */
	public AnimationTranslate(Animatable target, byte type, int startX, int startY, int endX, int endY, int startTime, int endTime){
		switch(type){
		case type_absolute:
			setAbsolute(target, startX, startY, endX, endY, startTime, endTime);
			break;
		case type_relative:
			setAbsolute(target, target.getX() + startX, target.getY() + startY, target.getX() + endX, target.getY() + endY, startTime, endTime);
			break;
		case 2:
		case 3:
		}
	}
	
	/**
	 * 构造函数 以匀加速直线运动的形式设定移动动画
	 * @param target 要移动的目标
	 * @param startX 起点横坐标
	 * @param startY 起点纵坐标
	 * @param speedX 横向的移动速度
	 * @param speedY 纵向的移动速率
	 * @param aX 横向的加速速度
	 * @param aY 纵向的加速速度
	 */
	public AnimationTranslate(Animatable target, int startX, int startY, float speedX, float speedY, float aX, float aY, int startTime, int endTime) {
		// This constructor does not call reset(), so pastTime stays at -1 and time is counted from
		// there.
		mode = mode_uniformly_accelerated_rectilinear_motion;
		bindTarget(target);
		this.fromX = startX;
		this.fromY = startY;
		speed_x = speedX;
		speed_y = speedY;
		a_x = aX;
		a_y = aY;
		float t = endTime - startTime;
		this.toX = (int)(startX + speedX * t + aX * t * t / 2);
		this.toY = (int)(startY + speedY * t + aY * t * t / 2);
		
		setStartTime(startTime);
		setEndTime(endTime);
	}

	/**
	 * 对移动动画进行设置
	 * @param target 要移动的目标
	 * @param startX 起点横坐标
	 * @param startY 起点纵坐标
	 * @param endX 终点横坐标
	 * @param endY 终点坐标
	 * @param startTime 动画开始的游戏时间点(从创建当前动画时开始计时)
	 * @param endTime 移动到指定点的时间
	 */
	public AnimationTranslate(Animatable target, int startX, int startY, int endX, int endY, int startTime, int endTime){
		setAbsolute(target, startX, startY, endX, endY, startTime, endTime);
	}
	
	/**
	 * 对移动动画进行设置
	 * @param target 要移动的目标
	 * @param startX 起点横坐标
	 * @param startY 起点纵坐标
	 * @param endX 终点横坐标
	 * @param endY 终点坐标
	 * @param startTime 动画开始的游戏时间点(从创建当前动画时开始计时)
	 * @param endTime 移动到指定点的时间
	 */
	public void setAbsolute(Animatable target, int startX, int startY, int endX, int endY, int startTime, int endTime) {
		bindTarget(target);
		fromX = startX;
		fromY = startY;
		toX = endX;
		toY = endY;

		setStartTime(startTime);
		setEndTime(endTime);
		
		reset();
	}
	
	/**
	 * 对移动动画进行匀减速直线运动终止速度为零的形式设定
	 * @param target 要移动的目标
	 * @param startX 起点横坐标
	 * @param startY 起点纵坐标
	 * @param endX 终点横坐标
	 * @param endY 终点坐标
	 * @param speedX 横向速度
	 * @param speedY 纵向速度
	 * @param startTime 动画开始的游戏时间点(从创建当前动画时开始计时)
	 */
	public void setAccelerated(Animatable target, int startX, int startY, int endX, int endY, float speedX, float speedY, int startTime){
		mode = mode_uniform_accelerated_rectilinear;
		bindTarget(target);
		fromX = startX;
		fromY = startY;
		toX = endX;
		toY = endY;
		speed_x = speedX;
		speed_y = speedY;
		
		setStartTime(startTime);
		distance_value = UT.getDistance(startX, startY, endX, endY);
		// Decelerating to zero speed over distance d takes time 2d/v. Example: d=100, v=5, start 0
		// gives endTime 40. A speed of zero divides by zero.
		setEndTime((long)(startTime + 2 * distance_value / UT.getSpeedNumericValue(speedX, speedY)));

		reset();
	}

	
	@Override
	public void updateParams(){		
		if(mode == mode_normal){
			target.setX((int)(fromX + (toX - fromX) 
					* (pastTime - startTime) / (endTime - startTime)));
			target.setY((int)(fromY + (toY - fromY) 
					* (pastTime - startTime) / (endTime - startTime)));
		}else if(mode == mode_uniform_accelerated_rectilinear){
			// Each axis is skipped when it has no travel, because the formula divides by
			// (to-from)*4.
			if(toX != fromX){
				// This is x = v*t - v²t²/(4d). At t = 2d/v it gives x = from + d, so the motion
				// ends at toX with zero speed. v must carry the sign of d.
				target.setX((int)(fromX + speed_x 
							* (pastTime - startTime) - speed_x*speed_x *
							  (pastTime - startTime) * (pastTime - startTime)
							  / ((toX - fromX) * 4) ));
			}
			if(toY != fromY){
				target.setY((int)(fromY + speed_y 
						* (pastTime - startTime) - speed_y*speed_y *
						  (pastTime - startTime) * (pastTime - startTime)
						  / ((toY - fromY) * 4)));
			}
		}else if(mode == mode_uniformly_accelerated_rectilinear_motion){
			// Standard uniform acceleration x = v*t + a*t²/2. toX/toY hold the position at endTime,
			// computed in the constructor.
			target.setX((int)(fromX + speed_x
					* (pastTime - startTime) + a_x *
					  (pastTime - startTime) * (pastTime - startTime) / 2 ));
			target.setY((int)(fromY + speed_y 
					* (pastTime - startTime) + a_y *
					  (pastTime - startTime) * (pastTime - startTime) / 2 ));
		}
	}
	
	public int getX(){
		// Unlike getAlpha, this is not clamped, and it returns 0 in the accelerated-motion mode.
		return mode == mode_normal ? (int)(fromX + (toX - fromX) 
				   * (pastTime - startTime) / (endTime - startTime)) : 
				   mode == mode_uniform_accelerated_rectilinear ? (int)(fromX + speed_x 
							* (pastTime - startTime) - speed_x*speed_x * 
							  (pastTime - startTime) * (pastTime - startTime) 
							  / ((toX - fromX) * 4) ) : 0; 
	}
	
	public int getY(){
		return mode == mode_normal ? (int)(fromY + (toY - fromY) 
		   * (pastTime - startTime) / (endTime - startTime)) : 
		   mode == mode_uniform_accelerated_rectilinear ? (int)(fromY + speed_y 
					* (pastTime - startTime) - speed_y*speed_y * 
					  (pastTime - startTime) * (pastTime - startTime) 
					  / ((toY - fromY) * 4) ) : 0; 
	}
	
	/**
	 * 动画移动的终点
	 */
	protected void onAnimEnd(){
		// Snaps to the exact endpoint, because integer truncation may stop short of it.
		target.setX(toX);
		target.setY(toY);

		super.onAnimEnd();
	}

	@Override
	public void AdjustAnimationStartParam() {
		target.setX(fromX);
		target.setY(fromY);
	}
}
