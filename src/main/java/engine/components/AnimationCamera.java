/*
 * Holds a camera position and scale, and gives a jittered position while the game map reports
 * shaking.
 */
package engine.components;

import com.quadalio.ThreeKTD.LGame;

import game.tool.UT;

public class AnimationCamera {
	
	private static final String tag = "KAnimationCamera";
	
	/**
	 * Index 0 is x and index 1 is y; no method may be used after dispose sets this to null.
	 */
	private int[] pos = new int[2];
	private float scale = 1.f;
	
	private final int shakeRange = 12;
	
	public AnimationCamera() {
		pos[0] = 0;
		pos[1] = 0;
	}
	
	public void dispose(){
		pos = null;
	}
	
	public void translate(int x, int y){
		pos[0] += x;
		pos[1] += y;
	}
	
	public int getX() {
		// The jitter is added only to the value returned, so repeated reads while shaking never
		// drift the stored position.
		return LGame.instance.map.isShaking() ? LGame.instance.map
				.boundCameraX(pos[0] + UT.getRandomInt(0, shakeRange) - shakeRange / 2) : pos[0];
	}

	public int getY() {
		return LGame.instance.map.isShaking() ? LGame.instance.map
				.boundCameraY(pos[1] + UT.getRandomInt(0, shakeRange) - shakeRange / 2) : pos[1];
	}
	
	public void setX(int x) {
		pos[0] = x;
	}

	public void setY(int y) {
		pos[1] = y;
	}

	public float getScale(){
		return scale;
	}
	
	public void setScale(float scale){
		this.scale = scale;
	}
}
