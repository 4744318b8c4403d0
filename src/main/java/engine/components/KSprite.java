/*
 * Component with managed rendering: render translates to pos, rotates when the angle is not 0,
 * scales when either factor differs from 1, sets the alpha, calls onManagedDraw for the subclass's
 * drawing, and then undoes the transforms. update advances each modifier, removing the finished
 * ones, and then each particle system. Particle systems are drawn only when a subclass calls
 * renderParticleSystem, normally from onManagedDraw, where they inherit the transforms.
 */
package engine.components;

import engine.components.modifiers.BaseModifier;
import engine.particle.ParticleSystem;

import framework.ui.Graphics;

import java.util.ArrayList;

/**
 * <br />
 * 支持特效与粒子系统的组件,以托管方式进行变换后渲染<br />
 */
public class KSprite extends KComponent {
	
	// |-------------------content----------------------|
	// 特效
	public ArrayList<BaseModifier> modifiers = new ArrayList<BaseModifier>();
	// 粒子系统
	public ArrayList<ParticleSystem> particleSystems = new ArrayList<ParticleSystem>();
	
	// |--------------------init-----------------------|
	public KSprite() {
		this(0);
	}
	
	public KSprite(int z) {
		super(z);
	}
	
	@Override
	public void reset() {
		super.reset();
		modifiers.clear();
		particleSystems.clear();
	}
	
	// |--------------------inside------------------------|
	// save保留当前变换矩阵，之后的变换都叠加在其上，调用restore时还原

	// 缩放值不为1时才进行缩放
	protected void onManagedScale(Graphics g, float scaleX, float scaleY, float pivotPointX, float pivotPointY) {
		// Skipping the call at 1:1 avoids a transform that would have no effect.
		if (!((scaleX == 1) && (scaleY == 1))) {
			g.scale(scaleX, scaleY, pivotPointX, pivotPointY);
		}
	}
	
	/**
	 * 平移到组件坐标,进行旋转、缩放、透明度变换后调用onManagedDraw,再还原<br/>
	 */
	@Override
	public void render(Graphics g) {
		// 先进行顶层平移
		g.translate(pos[0], pos[1]);
		// 压栈用于配合scale以stage坐标系为基平面进行缩放
		g.save();
		// The rotation pivot offsets are relative to pos because the translate has already been
		// applied.
		if (rotateAngle != 0)
			g.rotate(rotateAngle, rotateCenterOffsetX, rotateCenterOffsetY);
		onManagedScale(g, scaleX, scaleY, scaleCenterOffsetX, scaleCenterOffsetY);

		// The component's alpha is set on the Graphics itself, so everything onManagedDraw paints
		// takes it.
		g.setAlpha(this.getAlpha());
		onManagedDraw(g);

		// 释放顶层所做的变换
		g.restore();
		// 还原平移
		g.translate(-pos[0], -pos[1]);
	}
	
	/**
	 * 托管渲染：子类在此实现绘制,变换已由render完成<br />
	 * 
	 * @param g
	 */
	public void onManagedDraw(Graphics g) {		
	}

	protected void renderParticleSystem(Graphics g) {
		// Walked from the end of the list, so the system added first is drawn last and on top.
		for (int i = particleSystems.size() - 1; i >= 0; i--) {
			ParticleSystem particleSystem = particleSystems.get(i);

			particleSystem.render(g);
		}
	}
	
	@Override
	public void update(long duration) {
		super.update(duration);
		// 特效参数运算
		for (int i = modifiers.size() - 1; i >= 0; i--) {// 倒序,因为可能在更新中删除某特效
			BaseModifier modifier = modifiers.get(i);
			modifier.update(duration);
			// Removing index i shifts only entries already visited, so no modifier is skipped in
			// the reverse walk.
			if (modifier.isFinish())
				modifiers.remove(i);
		}

		// 粒子系统参数运算
		for (int i = particleSystems.size() - 1; i >= 0; i--) {
			ParticleSystem particleSystem = particleSystems.get(i);
			particleSystem.update(duration);
		}
	}
	
	public void addModifier(BaseModifier m) {
		modifiers.add(m);
	}
	
	public void addParticleSystem(ParticleSystem m) {
		particleSystems.add(m);
	}
	
	public void removeParticleSystem(ParticleSystem m) {
		particleSystems.remove(m);
	}
	
}
