/*
 * Displays one full-screen animation on a black canvas, fading it in, holding it for a timed
 * interval and fading it out before perform returns null. The level is its own Animatable, so the
 * alpha fades write into its alpha field while position and scale stay fixed. perform runs
 * LoadData, initData, a blocking fade-in and then a timing animation whose end listener sets
 * levelExit. Each loop ticks sync(40) and update until that flag is set. paint draws nothing until
 * initData has moved level_state to 4.
 */
package game.ui;

import com.quadalio.ThreeKTD.LMain;

import engine.components.Animatable;
import engine.components.AnimatableObject;
import engine.components.AnimationAlpha;
import engine.components.AnimationEndListener;
import engine.components.AnimationTranslate;

import framework.ui.Graphics;
import framework.ui.Level;
import framework.ui.ProgressEx;

import game.consts.Const;
import game.consts.ConstAnimation;
import game.tool.Trace;
import game.tool.UT;

public class LLogo extends Level implements Const,Animatable,ConstAnimation{
	
	private static final String tag = "KLLogo";
	
	private byte lan;
	private LLogo self;
	/**
	 * Duration of the timing animation in perform; logoFadeTime is the duration passed to each
	 * alpha fade.
	 */
	private int logoTime = 2000;
	private int logoFadeTime = 1000;
	/** 控制關卡可否結束 */
	protected boolean levelExit = false;
	/** 按鍵或指標選擇的選項 */
	private int mouseFocus = -1;
	/** 關卡狀態 : 1 開始執行前 2 讀檔OK 3 初始設定OK 4執行中*/ 
	private byte level_state = 1;
	
	private boolean hasInput = false;
	private final static int game_state_fade_in = 0;
	private final static int game_state_desc_select = 1;
	private int game_state = game_state_fade_in;
	private long frames = 0;
	/** 目前螢幕鍵盤的選項*/
	private int curMouseFocus = -1;
	/** 焦點選項 */
	private final static int focus_skip = 0;
	
	/**
	 * Releases the same animation indices that loadRes loads, so the two loop ranges must stay
	 * matched.
	 */
	public void dispose() {
		super.dispose();
		for(int i = 269;i<=269;i++){
			LMain.disposeAnimation(i);
		}
	}
	
	/**
	 * Static so the resources can be loaded without an instance; the loop bounds cover only index
	 * 269.
	 */
	public static void loadRes() {
		for(int i = 269;i<=269;i++){
			LMain.loadAnimation(i);
		}
	}


	protected void LoadData(ProgressEx prog){
		Trace.println("KLLogo.LoadData");
		level_state = 2;
		loadRes();
	}
	
	/**
	 * Sets self before any fade runs, since levelFadeIn, levelFadeOut and onDraw all pass self as
	 * the animation target.
	 */
	protected void initData(ProgressEx prog){
		Trace.println("KLLogo.initData");
		level_state = 3;
		game_state = game_state_fade_in;
		self = this;
		start();
		level_state = 4;
	}

	
	private void doNormalKey() {
		if(action==4){
			Trace.println("action b return");
			levelExit = true;
		}
	}
	
	private void doKeyEvent() {
		switch(this.game_state){
		case game_state_desc_select:
			break;
		default:
			break;
		}
	}	

	protected Level perform() throws Exception {
		LoadData(null);
		initData(null);
		levelFadeIn();
		AnimatableObject anim = new AnimatableObject();
		// 空的位移動畫,只用來計時 logo 顯示時間
		AnimationTranslate tran = new AnimationTranslate(
				anim, (byte) 0, 0, 0, 0, 0, 0, logoTime);
		tran.AdjustAnimationStartParam();
		this.add(tran);
		// This listener is the only code perform reaches that sets levelExit, so the main loop
		// below runs until the timer finishes.
		tran.setAnimationEndListener(new AnimationEndListener() {
			@Override
			public void onActionEndEvent() {
				levelExit = true;
			}
		});
		do{
			hasInput = false;	
			// Nothing in this class sets hasInput, so each pass of the outer loop lasts until
			// levelExit is set.
			while(!hasInput && !levelExit){
				sync(40);
				update();
			}
			doKeyEvent();
		}while(!levelExit);
		levelFadeOut();
		dispose();
		return null;
	}


	private boolean fadingIn = false;
	
	
	/**
	 * Clears other animations, then spins update until the fade's end listener clears fadingIn.
	 * With logoFadeTime 1000, alpha runs from 0 to 255 over that duration before game_state
	 * switches.
	 */
	private void levelFadeIn(){
		animController.clear();
		long logoFadeIn = logoFadeTime;
		AnimationAlpha fadeIn = 
			new AnimationAlpha(self, 0,255, 0, (int)logoFadeIn);
		add(fadeIn);
		fadeIn.AdjustAnimationStartParam();
		fadeIn.setAnimationEndListener(new AnimationEndListener() {
			public void onActionEndEvent() {
				Trace.println("--now fadingIn finish");
				fadingIn = false;
			}
		});
		fadingIn = true;
		while(fadingIn){
			sync(40);
			update();
		}
		game_state = game_state_desc_select;
	}
	
	private boolean fadingOut = false;
	private int pressedFocus = -1;
	
	private void levelFadeOut(){
		animController.clear();
		long logoFadeIn = logoFadeTime;
		AnimationAlpha fadeIn = 
			new AnimationAlpha(self,255,0, 0, (int)logoFadeIn);
		add(fadeIn);
		fadeIn.setAnimationEndListener(new AnimationEndListener() {
			public void onActionEndEvent() {
				fadingOut = false;
			}
		});
		fadingOut = true;
		while(fadingOut){
			update();
			sync(40);
		}
	}
	
	
	private void update() {
		try {
			// Each call advances the updator by one step of 1f and counts a frame; exceptions are
			// printed and swallowed so the frame loops keep running.
			update(updator.update(1f));
			frames++;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void paint(Graphics g) {
		if(level_state == 4){
			UT.clearCanvas(g, 0x00, 0x00, 0x00);
			try {
				onDraw(g);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private void onDraw(Graphics g){
		switch(this.game_state){
		case game_state_fade_in:
		case game_state_desc_select:
			// Both states draw frame 0 of animation 269 at the origin, passing self as the
			// Animatable.
			LMain.animations[269].paint(g,self, 0, 0,0);
			break;
		}
	}
	
	protected boolean pointerPressed(int x, int y) {
		return false;
	}
	
	/**
	 * Blocks the calling thread 80 ms per drag event and reports the event unhandled.
	 */
	protected boolean pointerDragged(int x, int y) {
		try {
			Thread.sleep(80);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return false;
	}


	protected boolean pointerReleased(int x, int y) {
		return false;
	}
	
	
	/**
	 * Written by the alpha fades through setAlpha; starts fully opaque at 255.
	 */
	private int alpha = 255;
	public int getAlpha() {
		return alpha;
	}
	
	public int getX() {
		return 0;
	}
	public int getY() {
		return 0;
	}

	public float getScaleX() {
		return 1.0f;
	}
	
	public float getScaleY() {
		return 1.0f;
	}
	
	
	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}
	
	/**
	 * The position setters ignore their argument, so getX and getY always report the origin.
	 */
	public void setX(int x) {	
		
	}
	public void setY(int y) {
		
	}

	
	public void setScaleX(float scaleX) {
	}
	
	public void setScaleY(float scaleY) {
	}
	

}
