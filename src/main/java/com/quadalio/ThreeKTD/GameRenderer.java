/*
 * Draws the loading screen: a randomly chosen hero portrait with its name in the current language,
 * two shared background animations, and a loading picture that fades in and out. The constructor
 * picks the hero and loads only its two animations, using the parallel tables res_list and
 * matrix_list. The frame loop then calls paint repeatedly, and each call also advances the fade
 * counter. stop drops the picture and disposes every loaded slot, after which paint draws nothing.
 * The class also acts as the Animatable handed to the shared animations, reporting position 0,0,
 * unit scale and no rotation.
 */
package com.quadalio.ThreeKTD;

import engine.components.Animatable;

import framework.co.Store;
import framework.ui.Animation;
import framework.ui.Graphics;
import framework.ui.IProgressRenderer;
import framework.ui.Image;
import framework.ui.Level;

import game.consts.ConstAnimation;
import game.data.DataManager;
import game.tool.Trace;
import game.tool.UT;

import java.io.IOException;

public class GameRenderer implements IProgressRenderer, Animatable,
		ConstAnimation {

	private static final String tag = "GameRenderer";
	/**
	 * 加载提示图的透明度步进
	 */
	private int resource_count;
	/**
	 * Hero row, from 0 to 11. Its image lives in slot charIndex*2 and its name in slot
	 * charIndex*2+1 of animations.
	 */
	private int charIndex = 0;
	/**
	 * Slot numbers follow hero*2 for the image and hero*2+1 for the name. For example, hero 10
	 * uses slots 20 and 21.
	 */
	public static final int index_loading_char_0_image = 0;
	public static final int index_loading_char_0_name = 1;
	public static final int index_loading_char_1_image = 2;
	public static final int index_loading_char_1_name = 3;
	public static final int index_loading_char_2_image = 4;
	public static final int index_loading_char_2_name = 5;
	public static final int index_loading_char_3_image = 6;
	public static final int index_loading_char_3_name = 7;
	public static final int index_loading_char_4_image = 8;
	public static final int index_loading_char_4_name = 9;
	public static final int index_loading_char_5_image = 10;
	public static final int index_loading_char_5_name = 11;
	public static final int index_loading_char_6_image = 12;
	public static final int index_loading_char_6_name = 13;
	public static final int index_loading_char_7_image = 14;
	public static final int index_loading_char_7_name = 15;
	public static final int index_loading_char_8_img = 16;
	public static final int index_loading_char_8_name = 17;
	public static final int index_loading_char_9_img = 18;
	public static final int index_laoding_char_9_name = 19;
	public static final int index_loading_char_10_img = 20;
	public static final int index_laoding_char_10_name = 21;
	public static final int index_loading_char_11_img = 22;
	public static final int index_loading_char_11_name = 23;
	/**
	 * Image entries hold one resource name. Name entries hold three, and loadRes picks one by
	 * language index, so that index must stay within 0..2.
	 */
	public final static String[][] res_list = {// 加载资源定义
			{ "ren0" },
			{ "ren0_Cn1", "ren0_Cn2", "ren0_En" },
			{ "ren1" }, { "ren1_Cn1", "ren1_Cn2", "ren1_En" },
			{ "ren2" }, { "ren2_Cn1", "ren2_Cn2", "ren2_En" },
			{ "ren3" }, { "ren3_Cn1", "ren3_Cn2", "ren3_En" },
			{ "ren4" }, { "ren4_Cn1", "ren4_Cn2", "ren4_En" },
			{ "ren5" }, { "ren5_Cn1", "ren5_Cn2", "ren5_En" },
			{ "ren6" }, { "ren6_Cn1", "ren6_Cn2", "ren6_En" },
			{ "ren7" }, { "ren7_Cn1", "ren7_Cn2", "ren7_En" },
			{ "ren8" }, { "ren8_Cn1", "ren8_Cn2", "ren8_En" },
			{ "bag_caocao" },
			{ "bag_caocao_nameCn1", "bag_caocao_nameCn2", "bag_caocao_nameEn" },//曹操
			{ "hua_xunquan" },
			{ "bag_sunquan_nameCn1", "bag_sunquan_nameCn2", "bag_sunquan_nameEn" },//孙权
			{ "hua_liubei" },
			{ "bag_liubei_nameCn1", "bag_liubei_nameCn2", "bag_liubei_nameEn" },//刘备
	};
	/**
	 * 加载画面用到的animation
	 */
	public Animation[] animations;
	
	/**
	 * Kept parallel to res_list: a one-element group for each image entry and a three-element
	 * group for each name entry. loadRes indexes both tables with the same language index, so
	 * adding a resource means adding a matching group here.
	 */
	public static final short[][][][] matrix_list = {
		//loading_char_0
		{{{190,226,0,0}}},
		//loading_char_0_name
		{{{94,56,0,0}},{{94,56,0,0}},{{94,56,0,0}}},

		//loading_char_1
		{{{160,182,0,0}}},
		//loading_char_1_name
		{{{94,56,0,0}},{{94,56,0,0}},{{94,56,0,0}}},
		
		//loading_char_2
		{{{160,182,0,0}}},
		//loading_char_2_name
		{{{94,56,0,0}},{{94,56,0,0}},{{94,56,0,0}}},

		//loading_char_3
		{{{160,182,0,0}}},
		//loading_char_3_name
		{{{94,56,0,0}},{{94,56,0,0}},{{94,56,0,0}}},

		//loading_char_4
		{{{160,182,0,0}}},
		//loading_char_4_name
		{{{94,56,0,0}},{{94,56,0,0}},{{94,56,0,0}}},

		//loading_char_5
		{{{160,182,0,0}}},
		//loading_char_5_name
		{{{94,56,0,0}},{{94,56,0,0}},{{94,56,0,0}}},

		//loading_char_6
		{{{160,182,0,0}}},
		//loading_char_6_name
		{{{94,56,0,0}},{{94,56,0,0}},{{94,56,0,0}}},

		//loading_char_7
		{{{160,182,0,0}}},
		//loading_char_7_name
		{{{94,56,0,0}},{{94,56,0,0}},{{94,56,0,0}}},

		//loading_char_8
		{{{194,182,0,0}}},
		//loading_char_8_name
		{{{94,56,0,0}},{{94,56,0,0}},{{94,56,0,0}}},

		//loading_char_9
		{{{190,226,0,0}}},
		//loading_char_9_name
		{{{114,44,0,0}},{{114,44,0,0}},{{114,44,0,0}}},

		//loading_char_10
		{{{222,226,0,0}}},
		//loading_char_10_name
		{{{114,44,0,0}},{{114,44,0,0}},{{114,44,0,0}}},

		//loading_char_11
		{{{190,226,0,0}}},
		//loading_char_11_name
		{{{114,44,0,0}},{{114,44,0,0}},{{114,44,0,0}}},
		};
	

	/**
	 * Fade direction: false while resource_count counts up, true while it counts down.
	 */
	private boolean isReverse;
	/**
	 * Alpha reported through getAlpha to the animations painted with this object. It starts at
	 * 0xFF and is changed only by setAlpha.
	 */
	private int alpha;

	
	private Image loadImg;
	/**
	 * One row per hero: the first pair is the image position, the second the name position. The
	 * inner length of 2 is also the slot stride used with animations.
	 */
	private int[][][] charCoords = {
			// x y
		{ { 2, 92 }, { 0, 243 } },
		{ { 2, 137 }, { 0, 243 } },
		{ { 2, 137 }, { 0, 243 } },
		{ { 2, 137 }, { 0, 243 } },
		{ { 2, 137 }, { 0, 243 } },
		{ { 2, 137 }, { 0, 243 } },
		{ { 2, 137 }, { 0, 243 } },
		{ { 2, 137 }, { 0, 243 } },
		{ { 2, 137 }, { 0, 243 } },
		{ { 2, 92 }, { 0, 243 } },
		{ { 2, 92 }, { 0, 243 } },
		{ { 2, 92 }, { 0, 243 } },
	};

	public GameRenderer() {
		super();
		try {
			alpha = 0xFF;

			animations = new Animation[res_list.length];

			isReverse = false;

			// Animations 187 and 115 live in the shared LMain table and are loaded only if still
			// empty; stop does not release them.
			if (LMain.animations[187] == null)
				LMain.loadAnimation(187);
			if (LMain.animations[115] == null)
				LMain.loadAnimation(115);
			loadImg = Store.getImage("loading");
			imgX = 400;
			imgY = 280;
			// Only heroes 0, 8, 9, 10 and 11 are drawn here. A pick of 9, for instance, loads
			// slots 18 ("bag_caocao") and 19.
			int[] heroIndex = {0,8,9,10,11};
			charIndex = heroIndex[UT.randomInt(0, heroIndex.length)];
			for (int i = 0; i < charCoords[0].length; i++)
				loadRes(charIndex * charCoords[0].length + i);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	private int imgX;
	private int imgY;

	/**
	 * Lazily creates one slot's animation; an already filled slot is left as is. If
	 * Animation.create throws IOException, the slot stays null, and the trace line is printed
	 * either way.
	 */
	public void loadRes(int index) {
		try {
			if (animations[index] == null) {
				// Multi-name entries choose both the resource name and its matrix group by the
				// same language index.
				if(res_list[index].length>1){
					animations[index] = Animation.create(
							res_list[index][DataManager.instance.getLanIndex()],
							matrix_list[index][DataManager.instance.getLanIndex()],null);
				}else{
					animations[index] = Animation.create(
							res_list[index][0],
							matrix_list[index][0],null);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		Trace.println("===loadRes:" + index + " finish");

	}

	/**
	 * Does nothing for a slot that is already empty, so stop can sweep all slots whether loaded or
	 * not.
	 */
	public void disposeRes(int index) {
		if (animations[index] != null) {
			animations[index].dispose();
			animations[index] = null;
		}
	}
	
	/**
	 * Only total is used, as the peak of the fade counter; count is ignored.
	 */
	public void paint(Graphics g, int total, int count) {
		// After stop clears loadImg, every later call returns before drawing.
		if(loadImg==null)return;

		if(LMain.animations[187]!=null)
			LMain.animations[187].paint(g, this, 0, 0, 0);
		if (LMain.animations[115] != null)
		{
			LMain.animations[115].paint(g, this, 0, 0, 0);
			LMain.animations[115].paint(g, this, 0, 0, 320,
					1, 36);
		}

		renderChar(g);
		

		// Each counter step adds 42 to the picture's alpha. With total 6, the peak is 6*42=252; a
		// total above 6 pushes the value past 0xFF. Alpha is reset to 0xFF afterwards so later
		// drawing is opaque.
		g.setAlpha(this.resource_count * 42);
		Level.drawImage(g, loadImg, imgX, imgY);
		g.setAlpha(0xFF);

		// 提示图在 0 与 total 之间来回淡入淡出
		if (isReverse) {
			if (this.resource_count == 0) {
				isReverse = false;
			} else {
				this.resource_count--;
			}
		} else {
			// Trace with total 3: counts 0,1,2,3 are drawn, then reaching 3 flips direction and
			// sets the counter to 2; 2,1,0 follow, and 0 is drawn twice while the direction flips
			// back.
			if (this.resource_count >= total) {
				isReverse = true;
				this.resource_count = total - 1;
			} else {
				this.resource_count++;
			}
		}

	}

	public void start() {

	}

	/**
	 * Draws the chosen hero's image and name at its charCoords positions. For hero 0, the image
	 * goes to (2,92) and the name to (0,243).
	 */
	private void renderChar(Graphics g) {
		for (int i = 0; i < charCoords[0].length; i++) {
			if (i < 2)
				animations[charIndex * charCoords[0].length + i].paint(g, 0,
						charCoords[charIndex][i][0], charCoords[charIndex][i][1]);
		}

	}

	/**
	 * Clears loadImg first so paint stops drawing, then disposes all 24 slots.
	 */
	public void stop() {
		loadImg = null;

		for (int i = 0; i < res_list.length; i++) {
			disposeRes(i);
		}
		System.gc();

	}

	public void update() {

	}

	/**
	 * The shared animations read this object's alpha, position, scale and rotation when painted
	 * with it as the target.
	 */
	@Override
	public int getAlpha() {

		return alpha;
	}

	@Override
	public int getX() {

		return 0;
	}

	@Override
	public int getY() {

		return 0;
	}

	@Override
	public void setAlpha(int alpha) {

		this.alpha = alpha;
	}

	/**
	 * Position, scale and rotation setters ignore their arguments, so the getters keep returning
	 * their fixed values.
	 */
	@Override
	public void setX(int x) {

	}

	@Override
	public void setY(int y) {

	}

	@Override
	public float getScaleX() {

		return 1;
	}

	@Override
	public float getScaleY() {

		return 1;
	}

	@Override
	public void setScaleX(float scaleX) {

	}

	@Override
	public void setScaleY(float scaleY) {

	}

	@Override
	public int getScaleCenterOffsetX() {

		return 0;
	}

	@Override
	public int getScaleCenterOffsetY() {

		return 0;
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
