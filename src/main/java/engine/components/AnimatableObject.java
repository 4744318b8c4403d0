/*
 * Keeps an on-screen entity's position, alpha, scale and scale-centre offset, and links it by
 * index to a shared Animation in LMain.animations. Animation classes such as AnimationAlpha move
 * or fade it through the Animatable setters. Each render overload first checks that the index is
 * valid and the slot is non-null. It then draws one frame of that Animation between a
 * save/scale/restore pair that pivots on the stored position plus the offset. After that it calls
 * the optional onDrawListener, which runs even when nothing is bound.
 */
package engine.components;

import com.quadalio.ThreeKTD.LMain;

import framework.ui.Animation;
import framework.ui.Graphics;

/**
 * 此类为通用可动画的实体的定义
 * 实体的坐标与其它同类型属性一样通过
 * getX(),
 * getY(),setX(),setY()方法进行访问和变换;
 */

public class AnimatableObject implements Animatable {

	private static final String tag = "KAnimatableObject"; 
		
	/**
	 * -1 means no animation is bound, and getAnimation and every render overload check for a
	 * negative index before reading the array.
	 */
	private int animationIndex = -1;

	/**
	 * Frame used by every non-focus render and by the anchored render.
	 */
	private int normalFrame = 0;
	/**
	 * Read only when a render overload is given focus true; the two-argument constructor leaves it
	 * at 0.
	 */
	private int focusFrame = 0;
	
	/**
	 * Written by animations through setX/setY and read by render as the default draw position and
	 * as the scale pivot.
	 */
	private int x = 0;
	private int y = 0;
	
	private int alpha = 255;
	
	/** 缩放x轴 */
	private float scaleX = 1.f;
	/** 缩放y轴 */
	private float scaleY = 1.f;
	/** 缩放标准轴对于整个组观的X坐标偏移值 */
	private int axisOffsetX = 0;
	/** 缩放标准轴对于整个组观的Y坐标偏移值 */
	private int axisOffsetY = 0;
	
	/**
	 * Called at the end of every render overload, whether or not an animation was drawn.
	 */
	private AnimationOnDrawListener onDrawListener = null;
	
	/**
	 * 默认构造函数
	 */
	public AnimatableObject() {
		super();
	}

	public int getScaleCenterOffsetX() {
		return axisOffsetX;
	}

	public int getScaleCenterOffsetY() {
		return axisOffsetY;
	}

	public void setOnDrawListener(AnimationOnDrawListener onDrawListener){
		this.onDrawListener = onDrawListener;
	}
	
	/**
	 * @param animation
	 * @param frame
	 */
	public AnimatableObject(int animation, int frame) {
		bindAnimation(animation);
		normalFrame = frame;
	} 
	
	/**
	 * @param animation
	 * @param normalFrame
	 * @param focusFrame
	 */
	public AnimatableObject(int animation, int normalFrame, int focusFrame) {
		bindAnimation(animation);
		this.normalFrame = normalFrame;
		this.focusFrame = focusFrame;
	}

	public AnimatableObject(AnimationOnDrawListener onDrawListener) {
		this.onDrawListener = onDrawListener;
	}
	
	/**
	 * 关联动画
	 * @param index 动画所在的动画组索引
	 */
	public void bindAnimation(int index){
		this.animationIndex = index;
	}
		
	public void bindAnimation(int aniIndex, int num) {
		bindAnimation(aniIndex);
		normalFrame = num;
	}
	
	/**
	 * 获取当前实例绑定的动画对应的动画实例
	 * 
	 * @return 当前对应的动画实例, 如果没有绑定或没有正确的绑定，则返回为null
	 */
	public Animation getAnimation() {
		// Returns null for a negative index or an empty slot; a non-negative index must still lie
		// within LMain.animations or the array access throws.
		return (animationIndex >= 0 && LMain.animations[animationIndex] != null) ? LMain.animations[animationIndex]
				: null;
	}
	
	/**
	 * 获取当前实例的透明度值
	 */
	@Override
	public int getAlpha() {
		return alpha;
	}
	
	/**
	 * 获取实例的相对于screen的中心点x坐标
	 */
	@Override
	public int getX() {
		return x;
	}
	
	/**
	 * 获取实例的相对于screen的中心点y坐标
	 */
	@Override
	public int getY() {
		return y;
	}
	
	/**
	 * 设置实例的透明度 
	 * @param alpha 透明度 
	 */
	@Override
	public void setAlpha(int alpha){
		this.alpha = alpha;
	}
	
	/**
	 * 设置实例的当前帧的关键点x坐标
	 */
	@Override
	public void setX(int x){
		this.x = x;
	}
	
	/**
	 * 设置实例的当前帧的关键点y坐标
	 */
	@Override
	public void setY(int y){
		this.y = y;
	}

	/**
	 * 渲染实例到实例当前状态的指定的画布上
	 * 画布的渲染包括对动画的渲染和添加的其它渲染件的渲染
	 */
	public void render(Graphics g) {
		// Draws at the stored x and y and, through render(g, x, y), with the default anchor 20.
		render(g, x, y);
	}

	/**
	 * 渲染当前渲染件到指定位置（基于渲染件自身的画布之上）
	 * @param g 指定渲染到的画布
	 * @param x 渲染件相对于画布的关键坐标点x位置
	 * @param y 渲染件相对于画布的关键坐标点y位置
	 */
	public void render(Graphics g, int x, int y){
		render(g, x, y, 20);
	}


	public void render(Graphics g, int x, int y, int anchor) {
		if (animationIndex >= 0 && com.quadalio.ThreeKTD.LMain.animations[animationIndex] != null) {
			g.save();
			// The pivot always uses the stored position, even when other x and y are passed. For
			// example, with x 100, axisOffsetX 10 and scaleX 2, the scale centres on 110.
			g.scale(scaleX, scaleY, axisOffsetX + this.getX(), axisOffsetY + this.getY());
			// The frame is always normalFrame here, because this overload takes no focus flag.
			com.quadalio.ThreeKTD.LMain.animations[animationIndex].paintObj(g, this, this.normalFrame, x,
					y, 0, anchor);
			g.restore(); 
		}
		
		// Runs after restore, so the listener's drawing is outside the scale applied above.
		if(onDrawListener != null){
			onDrawListener.onDrawEvent(g);
		}
	}

	public void render(Graphics g, int anchor) {
		render(g, x, y, anchor);
	}

	
	/**
	 * 渲染当前实例的渲染件的画布(在窗口上的渲染位置由其绑定的截取框架的属性指定)到画布
	 * @param g 指定渲染到的画布
	 * @param bound 渲染件的绑定的截取框架
	 */
	public void render(Graphics g, Animatable bound){
		render(g, bound, false);
	}
	
	/**
	 * 渲染当前渲染件的画布(在窗口上的渲染位置由其绑定的截取框架的属性指定)到画布
	 * @param g 指定渲染到的画布
	 * @param bound 渲染件的绑定的截取框架
	 * @param focus 渲染时是否以聚焦状态(true则以聚焦方式渲染) 
	 */
	public void render(Graphics g, Animatable bound, boolean focus) {
		// The two branches differ only in the frame: focusFrame when focused, normalFrame
		// otherwise. Both pass bound to paintObj.
		if (animationIndex >= 0 && com.quadalio.ThreeKTD.LMain.animations[animationIndex] != null) {
			if (focus) {
				g.save();
				g.scale(scaleX, scaleY, axisOffsetX + this.getX(), axisOffsetY + this.getY());
				com.quadalio.ThreeKTD.LMain.animations[animationIndex].paintObj(g, this, bound, this.focusFrame, x, y);
				g.restore(); 
			} else {
				g.save();
				g.scale(scaleX, scaleY, axisOffsetX + this.getX(), axisOffsetY + this.getY());
				LMain.animations[animationIndex].paintObj(g, this, bound, this.normalFrame, x, y);
				g.restore(); 
			}
		}
		
		if(onDrawListener != null){
			onDrawListener.onDrawEvent(g);
		}
	}
	
	/**
	 * 渲染当前实例的渲染件的画布
	 * @param g 指定渲染到的画布
	 * @param focus 渲染时是否以聚焦状态(true则以聚焦方式渲染) 
	 */
	public void render(Graphics g, boolean focus){
		// Same focus choice as the bound overload, but it draws through paint with no bound or
		// anchor.
		if (animationIndex >= 0 && com.quadalio.ThreeKTD.LMain.animations[animationIndex] != null) {
			if (focus) {
				g.save();
				g.scale(scaleX, scaleY, axisOffsetX + this.getX(), axisOffsetY + this.getY());
				com.quadalio.ThreeKTD.LMain.animations[animationIndex].paint(g, this, this.focusFrame, x, y);
				g.restore(); 
			} else {
				g.save();
				g.scale(scaleX, scaleY, axisOffsetX + this.getX(), axisOffsetY + this.getY());
				LMain.animations[animationIndex].paint(g, this, this.normalFrame,x, y);
				g.restore(); 
			}
		}
		
		if(onDrawListener != null){
			onDrawListener.onDrawEvent(g);
		}
	}

	/**
	 * 获取x轴向的缩放值
	 */
	public float getScaleX() {
		return scaleX;
	}

	/**
	 * 获取y轴向的缩放值
	 */
	public float getScaleY() {
		return scaleY;
	}

	/**
	 * 设置X轴向缩放值<p>
	 * scaleX = 1.0f, 为标准<p>
	 * scaleX < 1.0f, 为缩小<p>
	 * scaleX > 1.0f, 为放大<p>
	 */
	public void setScaleX(float x) {
		scaleX = x;
	}
	/**
	 * 设置Y轴向缩放值<p>
	 * scaleY = 1.0f, 为标准<p>
	 * scaleY < 1.0f, 为缩小<p>
	 * scaleY > 1.0f, 为放大<p>
	 */
	public void setScaleY(float y) {
		scaleY = y;
	}

	@Override
	public int getH() {
		return 0;
	}

	@Override
	public int getW() {
		return 0;
	}

	@Override
	public void setScaleCenterOffsetX(int axisX) {
		
	}

	@Override
	public void setScaleCenterOffsetY(int axisY) {
		
	}

	@Override
	public void setRotateAngle(float angle) {
		
	}

	@Override
	public float getRotateAngle() {
		return 0;
	}

	@Override
	public int getRotateCenterOffsetX() {
		return 0;
	}

	@Override
	public int getRotateCenterOffsetY() {
		return 0;
	}

	@Override
	public void setRotateCenterOffsetX(int offsetX) {
		
	}

	@Override
	public void setRotateCenterOffsetY(int offsetY) {
		
	}

}
