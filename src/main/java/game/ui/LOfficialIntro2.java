/*
 * Runs a second intro screen with a background, a buy label and a close button. It fades in, waits
 * for taps and fades out, and perform returns null. Taps are hit-tested by getFocus, and a release
 * on a button sets hasInput so the perform loop calls doKeyEvent. Close or action 4 sets
 * levelExit. Buy opens buy_url through UT.execUrl, after which the loop resets focus and waits
 * again, so buy can be chosen repeatedly. The level is its own Animatable: fades write its alpha,
 * and x and y offset background painting.
 */
package game.ui;

import com.quadalio.ThreeKTD.LMain;

import engine.components.Animatable;
import engine.components.AnimationAlpha;
import engine.components.AnimationEndListener;

import framework.ui.Graphics;
import framework.ui.Level;
import framework.ui.ProgressEx;

import game.consts.Const;
import game.consts.ConstAnimation;
import game.tool.Trace;
import game.tool.UT;

public class LOfficialIntro2 extends Level implements Const,Animatable,ConstAnimation{
	
	private static final String tag = "KLOfficialIntro2";
	private static final String buy_url = "market://search?q=pname:com.quadalio.ThreeKTD";
	private byte lan;
	private LOfficialIntro2 self;
	/** 控制關卡可否結束 */
	protected boolean levelExit = false;
	/** 按鍵或指標選擇的選項 */
	public int mouseFocus = -1;
	/** 關卡狀態 : 1 開始執行前 2 讀檔OK 3 初始設定OK 4執行中*/ 
	private byte level_state = 1;
	
	private boolean hasInput = false;
	private final static int game_state_fade_in = 0;
	private final static int game_state_interactive = 1;
	private int game_state = game_state_fade_in;
	private long frames = 0;
	/** 目前螢幕鍵盤的選項*/
	private int curMouseFocus = -1;
	/** 焦點選項 */
	public final static int focus_close = 0;
	public final static int focus_buy	 = 1;
	
	/** 關閉鍵的左上角座標*/
	private final int [] focus_left_coord = new int[2];
	private int caricaturePage = 1;
	private int caricatureSupportPage = 1;
	private int tranTime = 400;
	private boolean fadingIn = false;
	private boolean fadingOut = false;
	
	private int wordCoord[] = new int[]{240, 300};

	public LOfficialIntro2(){
		Trace.println(tag+".construct", " ");
	}
	
	
	/**
	 * Releases exactly the indices loadRes loads, 271 to 274.
	 */
	public void disposeRes() {
		LMain.disposeAnimation(271);
		LMain.disposeAnimation(272);
		LMain.disposeAnimation(273);
		LMain.disposeAnimation(274);
	}
	
	public void dispose() {
		super.dispose();
		disposeRes();
	}
	
	public static void loadRes() {
		LMain.loadAnimation(271);
		LMain.loadAnimation(272);
		LMain.loadAnimation(273);
		LMain.loadAnimation(274);
	}


	protected void LoadData(ProgressEx prog){
		Trace.println(tag+".loadData");
		level_state = 2;
		this.loadRes();
	}
	

	
	protected void initData(ProgressEx prog){
		Trace.println(tag+".initData");
		level_state = 3;
		game_state = game_state_fade_in;
		self = this;
		start();
		level_state = 4;
	}

	/**
	 * Runs only after the fade-in finishes, so doKeyEvent ignores any focus set during the fade.
	 */
	private void initAnimation(){
		game_state = game_state_interactive;
	}
	private void doNormalKey() {
		if(action==4){
			Trace.println("action b return");
			levelExit = true;
		}
	}
	
	private void doKeyEvent() {
		Trace.println(tag+"doKeyEvent","game_state:"+game_state);
		switch(this.game_state){
		case game_state_interactive:
			Trace.println(tag+"doKeyEvent","mouseFocus:"+mouseFocus);
			switch(mouseFocus){
			case focus_close:
					levelExit = true;
				break;
			case focus_buy:
				// Does not set levelExit, so after the URL call perform resets focus and keeps the
				// screen open.
				UT.execUrl(buy_url);
				break;
					
			}
			break;
		default:
			break;
		}
	}
	
	
	protected Level perform() throws Exception {
		LoadData(null);
		initData(null);
		levelFadeIn();
		initAnimation();
		do{
			hasInput = false;	
			while(!hasInput && !levelExit){
				sync(40);
				update();
				// Polled every frame, so action 4 can close the screen without a tap.
				doNormalKey();
			}
			doKeyEvent();
			// Breaks before focusReset, so the close focus stays set while the fade-out draws.
			if(levelExit){
				break;
			}
			focusReset();
		}while(true);
		levelFadeOut();
		dispose();
		return null;
	}
	
	private void update() {
		try {
			switch(game_state){
			
			}
			update(updator.update(1f));
			frames++;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void levelFadeIn(){
		animController.clear();
		// The same length is used by both fades; here alpha runs from 0 to 255 before the end
		// listener clears fadingIn.
		long logoFadeIn = 350;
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
	}
	
	private void levelFadeOut(){
		animController.clear();
		long logoFadeIn = 350;
		AnimationAlpha fadeIn = 
			new AnimationAlpha(self,255,0, 0, (int)logoFadeIn);
		add(fadeIn);
		fadeIn.setAnimationEndListener(new AnimationEndListener() {
			public void onActionEndEvent() {
				fadingOut = false;
			}
		});
		fadingOut = true;
		// Calls update before sync, the reverse of the fade-in loop, until the end listener clears
		// fadingOut.
		while(fadingOut){
			update();
			sync(40);
		}
	}
	
	
	protected void paint(Graphics g) {
		if(level_state == 4){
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
		case game_state_interactive:
			LMain.animations[271].paint(g,this, 0, 0,0,0,20);

		// The buy animation shows frame 1 while buy has focus and frame 0 otherwise. It is drawn
		// before 272 at the same point, so 272 lies on top.
		LMain.animations[273].paint(g,this, (mouseFocus==focus_buy)?1:0, wordCoord[0], wordCoord[1],0,3);

			LMain.animations[272].paint(g,this, 0, wordCoord[0], wordCoord[1],0,3);
			
		// The close button likewise switches to frame 1 while it has focus.
		LMain.animations[274].paint(g,this, (mouseFocus==focus_close)?1:0, focus_left_coord[0], focus_left_coord[1],0,20);
			break;
		}
	}
	private void focusReset(){
		mouseFocus = -1;
		keyReset();
	}

	
	
	/**
	 * Returns -1 once levelExit is set. Otherwise the close box at focus_left_coord, sized by the
	 * 266 entries, is tested before the buy box centred on wordCoord, so any overlap maps to
	 * focus_close. Example: wordCoord (240, 300) with a 273 size of 100 by 40 gives a buy box
	 * corner at (190, 280).
	 */
	protected int getFocus(int x, int y){
		if(levelExit){
			curMouseFocus = -1;
			return curMouseFocus;
		}else{
			curMouseFocus = -1;
			if(	UT.isIn(x, y,
					focus_left_coord[0],
					focus_left_coord[1],
					matrix_list[266][0][0][0], 
					matrix_list[266][0][0][1], 50, 50)
			){
				 curMouseFocus = focus_close;
			}else
			if(	UT.isIn(x, y,
					wordCoord[0] - matrix_list[273][0][0][0]/2,	// 顯示buy的作法:圖像模擬原本就有用COORD_CENTER
					wordCoord[1] - matrix_list[273][0][0][1]/2,
					matrix_list[273][0][0][0],
					matrix_list[273][0][0][1], 50, 50)
			){
				 curMouseFocus = focus_buy;			
			}
			return curMouseFocus;
		}
	}
	
	protected boolean pointerPressed(int x, int y) {
		mouseFocus = getFocus(x,y);
		// Remembers the pressed focus so pointerDragged can tell when a drag moves off it.
		this.priviousFocus = mouseFocus;;
		return true;
	}

	private int priviousFocus = -1;
	private boolean focusChanged = false;
	protected boolean pointerDragged(int x, int y) {
		mouseFocus = getFocus(x,y);
		if(priviousFocus != mouseFocus){
			focusChanged = true;
		}
		try {
			Thread.sleep(80);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return true;
	}

	protected boolean pointerReleased(int x, int y) {
		mouseFocus = getFocus(x, y);
		Trace.println("PointerReleased:"+mouseFocus);
		curMouseFocus = -1;
		
		// A release that misses both boxes returns false and leaves hasInput false, so perform
		// keeps polling.
		if(mouseFocus>=0){
			hasInput = true;
			return true;
		}else{
			return false;
		}
	}
	
	private int alpha = 255;
	
	public int getAlpha() {
		return alpha;
	}
	/**
	 * Written by setX and setY and applied as a translation by the background paint hooks.
	 */
	int x = 0,y = 0;
	public int getX() {
		return x;
	}
	public int getY() {
		return y;
	}
	public float getScaleX() {
		return 0;
	}
	
	public float getScaleY() {
		return 0;
	}
	
	
	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}
	
	public void setX(int x) {	
		this.x = x;
	}
	public void setY(int y) {
		this.y = y;
	}

	
	public void setScaleX(float scaleX) {
	}
	
	public void setScaleY(float scaleY) {
	}
	/** 背景經過平移,要繪圖也要一起移動時,代入父class */
	protected void onBackgroundLevelPaintBegin(Graphics g) {
			// Paired with onBackgroundLevelPaintEnd, which undoes this translation so drawing
			// after the background is not shifted.
			g.translate(this.getX(), this.getY());
	}
	
	protected void onBackgroundLevelPaintEnd(Graphics g) {
			g.translate(-this.getX(), -this.getY());
	}
}
