/*
 * An invisible, interactive component at z 99 that draws nothing yet returns true for any point
 * inside its rectangle, so it blocks touches to lower components.
 */
package engine.components;

import framework.ui.Graphics;

public class KMask extends KComponent {
	
	public KMask(int x, int y, int w, int h) {
		// front most
		super(99);
		// 阻隔触点
		setInteractive(true);
		
		// 初始化位置及尺寸：变换限制在其中
		this.setPos(x, y);// 默认中心点偏移量为零，支持内部的缩放
		this.setSize(w, h);
		
	}
	
	@Override
	public void dispose() {
		super.dispose();
	}
	
	// |--------------------inside------------------------|

	@Override
	public void render(Graphics g) {

	}
}
