/*
 * Interactive component drawn as a full 0-to-360 filled arc of its size in one colour. It is
 * scaled about its position plus the scale-centre offset and uses the component's alpha, and the
 * base class then renders after it.
 */
package engine.components;

import framework.ui.Graphics;

import game.tool.Vector2D;

public class KButton extends KComponent {
	private static final String tag = "KButton";
	
	private static final int defaultRenderColor = 0xFF3A7BFF; 
	
	protected int renderColor = defaultRenderColor;
	
	/** 窗口显示的位置 */
	public Vector2D screenPosition = new Vector2D();
	
	public KButton(int z, int x, int y, int width, int height) {
		super(z);
		
		setInteractive(true);
		
		setPos(x, y);
		setSize(width, height);
	}
	
	public void setRenderColor(int color){
		renderColor = color;
	}
	
	@Override
	public void dispose(){
		super.dispose();
	}
	
	@Override
	public void render(Graphics g) {
		defaultRender(g);
	}
	
	private void defaultRender(Graphics g){
		g.save();
		g.scale(scaleX, scaleY, scaleCenterOffsetX + this.getX(), scaleCenterOffsetY + this.getY());
		g.setColor(renderColor);
		g.setAlpha(getAlpha());
		g.fillArc(pos[0], pos[1], size[0], size[1], 0, 360);
		// Alpha goes back to 255 before restore so later drawing on the shared g is opaque.
		g.setAlpha(255);
		g.restore();
		
		// Called after restore, so whatever the base class draws is outside the scale applied
		// here.
		super.render(g);
	}
}
