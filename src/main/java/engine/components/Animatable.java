package engine.components;

/**
 * Properties an animation reads from and writes to its target each frame. Alpha, position and
 * scale are what the animations here drive; width, height and rotation are part of the contract
 * only.
 */
public interface Animatable {
	/** 动画将被绑定到可动画化的对象上，这个对象必每次在当前帧跟新时通过调用这个方法告之动画其新的属性值，用作有属性规则的方式 */
	public int getAlpha();
	
	public int getX();
	
	public int getY();
	
	public int getW();
	
	public int getH();
	
	public void setAlpha(int alpha);

	public void setX(int x);
	
	public void setY(int y);
	/** 获取缩放X方向 */
	public float getScaleX();
	/** 获取缩放Y方向 */
	public float getScaleY();
	/** 设置X轴向缩放值<p>
	 * scaleX = 1.0f, 为标准<p>
	 * scaleX < 1.0f, 为缩小<p>
	 * scaleX > 1.0f, 为放大<p>
	 */
	public void setScaleX(float scaleX);
	/** 设置Y轴向缩放值<p>
	 * scaleY = 1.0f, 为标准<p>
	 * scaleY < 1.0f, 为缩小<p>
	 * scaleY > 1.0f, 为放大<p>
	 */
	public void setScaleY(float scaleY);
	/** 设置动画平缩放标准点的X坐标设置对于组数所在坐标的偏移值 */
	public void setScaleCenterOffsetX(int axisX);
	/** 设置动画平缩放标准点的Y坐标设置对于组数所在坐标的偏移值 */
	public void setScaleCenterOffsetY(int axisY);
	/** 获取组数的缩放标准点的X坐标偏移值 */
	public int getScaleCenterOffsetX();
	/** 获取组数的缩放标准点的Y坐标偏移值 */
	public int getScaleCenterOffsetY();
	/** 设置以组数为坐标的旋转角度 */
	public void setRotateAngle(float angle);
	/** 获取以组数为坐标的旋转角度 */
	public float getRotateAngle();
	/** 获取旋转轴的X坐标偏移值 */
	public int getRotateCenterOffsetX();
	/** 获取旋转轴的Y坐标偏移值 */
	public int getRotateCenterOffsetY();
	/** 设置旋转轴的X坐标偏移值 */
	public void setRotateCenterOffsetX(int offsetX);
	/** 设置旋转轴的Y坐标偏移值 */
	public void setRotateCenterOffsetY(int offsetY);
}
