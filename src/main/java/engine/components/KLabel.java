/*
 * Component that draws one frame, normalFrame, of a shared animation taken from LMain.animations
 * by animationIndex; an index of -1 means nothing is drawn. render scales about the label's
 * position plus its scale offset, paints the frame at pos, restores the Graphics state, and then
 * calls the base render for the render listener and the tips.
 */
package engine.components;

import com.quadalio.ThreeKTD.LMain;

import framework.ui.Animation;
import framework.ui.Graphics;

/**
 * <br />
 * 绑定动画索引的组件,按动画帧渲染<br />
 */
public class KLabel extends KComponent {
	
	// |-------------------content----------------------|
	protected int animationIndex = -1;// 动画及影响图片特效：缩放、漂移、旋转
	
	// 适用于新增、替换动画框的控制集
	protected int normalFrame = 0;
	protected int focusFrame = 0;
	
	// |--------------------init------------------------|
	public KLabel(int animationIndex, int z, int x, int y, int w, int h) {
		super(z);
		// 初始化位置及尺寸：变换限制在其中
		this.setPos(x, y);// 默认中心点偏移量为零，支持内部的缩放
		this.setSize(w, h);
		// 关联动画
		bindAnimation(animationIndex);
	}
	
	public void bindAnimation(int animationIndex) {
		this.animationIndex = animationIndex;
	}
	
	public void bindAnimation(int animation, int frame) {
		// 关联动画
		bindAnimation(animation);
		// 记录动画帧
		this.normalFrame = frame;
	}
	
	public Animation getAnimation() {
		// A negative index or an empty slot in LMain.animations both give null.
		if (animationIndex >= 0) {
			if (LMain.animations[animationIndex] != null) {
				return LMain.animations[animationIndex];
			}

			else
				return null;
		} else
			return null;
	}

	@Override
	public void dispose() {
		super.dispose();
	}
	
	// |--------------------inside------------------------|

	@Override
	public void render(Graphics g) {
		// Draws at the label's own position; the other overload lets a caller choose the position
		// and anchor.
		this.render(g, pos[0], pos[1], 20);
	}
	
	public void render(Graphics g, int xOffSet, int yOffset, int anchor) {
		// 渲染变换
		if (animationIndex >= 0) {

			// 总是刷新本实体变换属性
			g.save();

			// Pivot is pos plus the scale offset; with the default offsets of 0, scaling is
			// centred on the label's position.
			g.scale(scaleX, scaleY, this.scaleCenterOffsetX + this.getX(), this.scaleCenterOffsetY + this.getY());

			// 设定在位置中扩展
			if (LMain.animations[animationIndex] != null) {
				LMain.animations[animationIndex].paintObj(g, this, this.normalFrame, xOffSet, yOffset, 0, anchor);
			}

			// 还原g参数
			g.restore();
		}

		super.render(g);
	}
}
