/*
 * Shows a multi-page comic for the current country and chapter before a battle, then hands off to
 * an LLoadingGame level. perform() drives everything: when the chapter has pages it loads the
 * animations, fades the level in, and loops until the player pages past the end or presses back.
 * The pointer callbacks run outside that loop and communicate with it only through mouseFocus and
 * hasInput. The static mode and currentCampaign are shared with the static loadRes(), so the
 * constructor must run before resources are loaded.
 */
package game.ui;

import com.quadalio.ThreeKTD.LMain;

import engine.components.Animatable;
import engine.components.AnimatableObject;
import engine.components.AnimationAlpha;
import engine.components.AnimationEndListener;
import engine.components.AnimationTranslate;
import engine.physics.BaseBody;

import framework.ui.Graphics;
import framework.ui.Level;
import framework.ui.ProgressEx;

import game.consts.Const;
import game.consts.ConstAnimation;
import game.data.DataManager;
import game.tool.Trace;
import game.tool.UT;

/**
 * Implements Animatable so the fade animations can drive this level's alpha and offset through the
 * setters below.
 */
public class LCaricature extends Level implements Const, Animatable, ConstAnimation {

	/**
	 * These values double as the result of getFocus; -1 means no button is under the pointer.
	 */
	public static final int focus_next = 1;
	public static final int focus_previous = 0;

	/**
	 * Fade-in and interactive states draw the same way; scrolling draws two pages at animated
	 * offsets.
	 */
	private static final int game_state_fade_in = 0;
	private static final int game_state_interactive = 1;
	private static final int game_state_scrolling = 2;

	/** <> 这个类 Log Tag <> */
	private static final String tag = "KLCaricature";
	/**
	 * 0:campaign 1:non-campaign
	 */
	public static int mode = 0;	
	protected GashaponSystem gashaponSystem;
	/**
	 * Static so that the static loadRes() can index the page table with it.
	 */
	public static int currentCampaign =0;
	
	/** <> 各国各章节的 {总页数, 动画ID}，总页数为0表示没有漫画 <> */
	private static final int[][][] caricatureTotalpage = {
		// 魏
		{new int[]{2, 257}, new int[]{1, 258}, new int[]{1, 259}, new int[]{2, 260}, new int[]{1, 261}, new int[]{1, 262}, new int[]{1, 263}},
		// 蜀
		{new int[]{2, 350},new int[2], new int[2], new int[]{1, 351}, new int[]{1, 352}, new int[2], new int[]{1, 353}},
		// 吴
		{new int[]{3, 354},new int[2], new int[2], new int[]{1, 355}, new int[]{3, 356}, new int[2], new int[]{1, 357}}
	};
	
	/** <> 关卡是否退出 <> */
	protected boolean levelExit = false;
	/**
	 * Set by every pointer callback and read by doKeyEvent once perform's wait loop wakes up.
	 */
	public int mouseFocus = -1;
	private byte lan;
	/** <> 关卡状态 <> */
	private byte level_state = 1;
	/**
	 * Set only by pointerReleased over a button; this is what ends the inner wait loop in perform.
	 */
	private boolean hasInput = false;
	private LCaricature self;
	private int game_state = 0;
	private long frames = 0;
	private int curMouseFocus = -1;

	/**
	 * Left button anchor; the right button mirrors it at x = 480 - 10 = 470.
	 */
	private final int[] focus_left_coord = { 10, 260 };

	/**
	 * 当前剧情页数
	 */
	private int caricaturePage = 1;

	/**
	 * 滑动界面时缓存上个画面的页数
	 */
	private int caricatureSupportPage = 1;
	/**
	 * Only their x and y are used, as slide offsets for the incoming (main) and outgoing (support)
	 * page.
	 */
	private AnimatableObject AnimMain, AnimSupport;
	private int tranTime = 400;

	/**
	 * Each flag is cleared by its animation's end listener and polled by a blocking loop.
	 */
	private boolean fadingIn = false;
	private boolean fadingOut = false;

	private int priviousFocus = -1;
	private boolean focusChanged = false;
    private int alpha = 255;
    int x = 0;
    int y = 0;

	/**
	 * Writes static fields, so the most recently constructed instance decides what loadRes and
	 * perform use.
	 */
	public LCaricature(int campainIndex, boolean isCampaign) {
		currentCampaign = campainIndex;
		if(isCampaign)
			mode=0;
		else
			mode=1;
	}

	public void disposeRes() {
		LMain.disposeAnimation(caricatureTotalpage[DataManager.instance.getCountryIndex()][currentCampaign][1]);
		for(int i=257; i<=263; i++)
		{
			LMain.disposeAnimation(i);
		}
		for(int i=264; i<=267; i++)
		{
			LMain.disposeAnimation(i);
		}
	}

	public void dispose() {
		super.dispose();
		disposeRes();
	}

	/**
	 * Reads the country index and currentCampaign, so it picks the comic of the chapter last
	 * passed to the constructor.
	 */
	public static void loadRes() {
		LMain.loadAnimation(caricatureTotalpage[DataManager.instance.getCountryIndex()][currentCampaign][1]);
		for(int i=257; i<=263; i++)
		{
			LMain.loadAnimation(i);
		}
		for(int i=264; i<=267; i++)
		{
			LMain.loadAnimation(i);
		}
	}

	protected void LoadData(ProgressEx prog) {
		level_state = 2;
		loadRes();
	}

	/**
	 * level_state 4 is what lets paint start drawing.
	 */
	protected void initData(ProgressEx prog) {
		level_state = 3;
		game_state = game_state_fade_in;
		self = this;
		start();

		// 4: 可以绘制
		level_state = 4;
	}
	
	/**
	 * Switches to interactive only after the fade-in has finished; both page objects start at
	 * their default offset.
	 */
	private void initAnimation() {
		game_state = game_state_interactive;
		AnimMain = new AnimatableObject();
		AnimSupport = new AnimatableObject();
	}

	/**
	 * Action 4 is treated as back: it maps country 0, 1 and 2 to hero type 1, 2 and 3, saves, and
	 * requests exit; any other country index leaves the hero type unchanged.
	 */
	private void doNormalKey() {
		if (action == 4) {
			Trace.println("action b return");
			switch(DataManager.instance.getCountryIndex())
			{
				case 0:
					DataManager.instance.setHeroType(1);
					break;
				case 1:
					DataManager.instance.setHeroType(2);
					break;
				case 2:
					DataManager.instance.setHeroType(3);
					break;
			}
			DataManager.instance.saveGameConfigData();
			levelExit = true;
		}
	}

	/**
	 * Input that arrives while a slide is running is ignored, because only the interactive state
	 * is handled.
	 */
	private void doKeyEvent() {
		switch (game_state) {
		case game_state_interactive:
			switch (mouseFocus) {
			case focus_previous: {
				game_state = game_state_scrolling;
				caricatureSupportPage = caricaturePage;
				caricaturePage--;
				
				// Previous page: the new page slides in from x = -480 to 0 while the old page
				// slides from 0 to 480. Only this slide's end listener restores the interactive
				// state; both slides use tranTime, so they end together.
				AnimationTranslate slideInTran = new AnimationTranslate(AnimMain, (byte) 0, -480, 0, 0, 0, 0, tranTime);
				slideInTran.AdjustAnimationStartParam();
				add(slideInTran);
				slideInTran.setAnimationEndListener(new AnimationEndListener() {
					
					public void onActionEndEvent() {
						game_state = game_state_interactive;
					}
				});
				
				AnimationTranslate slideInTran1 = new AnimationTranslate(AnimSupport, (byte) 0, 0, 0, 480, 0, 0, tranTime);
				slideInTran1.AdjustAnimationStartParam();
				add(slideInTran1);
				break;
			}

			case focus_next:
				// Next on the last page exits instead of scrolling; for example, with 2 total
				// pages, pressing next on page 2 sets levelExit.
				if (caricaturePage >= caricatureTotalpage[DataManager.instance.getCountryIndex()][currentCampaign][0]) {
					// 修改hero为本章节使用国家的武将
					switch(DataManager.instance.getCountryIndex())
					{
						case 0:
							DataManager.instance.setHeroType(1);
							break;
						case 1:
							DataManager.instance.setHeroType(2);
							break;
						case 2:
							DataManager.instance.setHeroType(3);
							break;
					}
					DataManager.instance.saveGameConfigData();
					levelExit = true;

				} else {
					game_state = game_state_scrolling;
					caricatureSupportPage = caricaturePage;
					caricaturePage++;
					
					// Next page: the old page slides from 0 to -480 and the new one comes in from
					// 480 to 0. Here the end listener sits on the outgoing slide.
					AnimationTranslate slideInTran = new AnimationTranslate(AnimSupport, (byte) 0, 0, 0, -480, 0, 0, tranTime);
					slideInTran.AdjustAnimationStartParam();
					add(slideInTran);
					slideInTran.setAnimationEndListener(new AnimationEndListener() {						
						@Override
						public void onActionEndEvent() {							
							game_state = game_state_interactive;
						}
					});
					
					AnimationTranslate slideInTran1 = new AnimationTranslate(AnimMain, (byte) 0, 480, 0, 0, 0, 0, tranTime);
					slideInTran1.AdjustAnimationStartParam();
					add(slideInTran1);
				}
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * A chapter whose table entry has a page count of 0 (for example country 1, chapter 1) skips
	 * straight to the bottom path without loading or fading.
	 */
	protected Level perform() throws Exception {
		// 总页数为0时直接进入下一个关卡
		if (caricatureTotalpage[DataManager.instance.getCountryIndex()][currentCampaign][0] != 0) {
			LoadData(null);
			initData(null);
			levelFadeIn();
			
			initAnimation();

			// OK, go
			while (true) {
				hasInput = false;
				// Ticks animations every sync(40) until a button is released or doNormalKey
				// requests exit.
				while (!hasInput && !levelExit) {
		                	sync(40);
		                	update();
			               	doNormalKey();
		               	}
				
				doKeyEvent();
				if (levelExit) {
					levelFadeOut();
					dispose();
					LMain.disposeAll();
					DataManager.instance.hero_gofight = true;
					DataManager.instance.saveGameConfigData();
					Trace.println("KLCaricature", "getHeroType="+DataManager.instance.getHeroType());
					return new LLoadingGame(true, currentCampaign, mode == 0 ? 0 : 1, DataManager.instance.getHeroType(), DataManager.instance.getCountryIndex());
				}

				// Clearing focus drops the button highlight, so the next page turn needs a fresh
				// release.
				focusReset();
			}
		}
		// Skip path: it applies the same country-to-hero mapping as the exit path, then starts
		// loading the game.
		DataManager.instance.hero_gofight = true;
		switch(DataManager.instance.getCountryIndex())
		{
			case 0:
				DataManager.instance.setHeroType(1);
				break;
			case 1:
				DataManager.instance.setHeroType(2);
				break;
			case 2:
				DataManager.instance.setHeroType(3);
				break;
		}
		DataManager.instance.saveGameConfigData();
		Trace.println("KLCaricature", "getHeroType=="+DataManager.instance.getHeroType());
		return new LLoadingGame(true, currentCampaign, mode == 0 ? 0 : 1, DataManager.instance.getHeroType(), DataManager.instance.getCountryIndex());
	}

	private void update() {
		try {
			switch(game_state)
			{
				case game_state_interactive:
					break;
			}

			// Advances the animation controller one step and applies the returned duration;
			// exceptions are printed so the calling loops keep running.
			long duration = updator.update((float) 1);
			update(duration);
			frames++;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Animates this level's alpha from 0 to 255 over 350 through setAlpha and blocks until the end
	 * listener fires. The listener can only fire inside update(), so setting fadingIn after add()
	 * is still in time.
	 */
	private void levelFadeIn() {
		animController.clear();
		long logoFadeIn = 350;
		AnimationAlpha fadeIn = new AnimationAlpha(self, 0, 255, 0, (int) logoFadeIn);
		add(fadeIn);
		fadeIn.AdjustAnimationStartParam();

		fadeIn.setAnimationEndListener(new AnimationEndListener() {			
			@Override
			public void onActionEndEvent() {				
				fadingIn = false;
			}
		});

		fadingIn = true;
		while (fadingIn) {
			sync(40);
			update();
		}
	}

	/**
	 * Blocks until the alpha animation from 255 to 0 ends; perform then disposes resources.
	 */
	private void levelFadeOut() {
		animController.clear();
		long logoFadeIn = 350;
		AnimationAlpha fadeIn = new AnimationAlpha(self, 255, 0, 0, (int) logoFadeIn);
		add(fadeIn);

		fadeIn.setAnimationEndListener(new AnimationEndListener() {

			@Override
			public void onActionEndEvent() {
				fadingOut = false;
			}
		});

		fadingOut = true;
		while (fadingOut) {
			update();
			sync(40);
		}
	}


	/**
	 * Nothing is drawn until initData has set level_state to 4.
	 */
	protected void paint(Graphics g) {
		if (level_state == 4) {
			try {
				onDraw(g);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A focused button swaps to its highlighted frame: 267 instead of 266 on the left, 264 instead
	 * of 265 on the right. The left button only appears after page 1.
	 */
	private void onDraw(Graphics g) {
		switch (game_state) {
		/** <> 等待输入 <> */
		case game_state_fade_in:
		case game_state_interactive:

			// 当前页
			LMain.animations[caricatureTotalpage[DataManager.instance.getCountryIndex()][currentCampaign][1]].paint(g, this, caricaturePage-1, 0, 0, 0, 20);

			// 画左右翻页按钮
			if(caricaturePage > 1)
				LMain.animations[mouseFocus == focus_previous ? 267 : 266].paint(g, this, 0, focus_left_coord[0], focus_left_coord[1], 0, 20);
			LMain.animations[mouseFocus == focus_next ? 264 : 265].paint(g, this, 0, 480- focus_left_coord[0], focus_left_coord[1], 0, 24);

			break;
		// While scrolling, both pages are drawn at their animated offsets and the buttons are
		// drawn unhighlighted.
		case game_state_scrolling:
			LMain.animations[caricatureTotalpage[DataManager.instance.getCountryIndex()][currentCampaign][1]].paint(g, this, caricaturePage - 1, AnimMain.getX(), AnimMain.getY(), 0, 20);
			LMain.animations[caricatureTotalpage[DataManager.instance.getCountryIndex()][currentCampaign][1]].paint(g, this, caricatureSupportPage - 1, AnimSupport.getX(), AnimSupport.getY(), 0, 20);

			if(caricaturePage > 1)
				LMain.animations[266].paint(g, this, 0, focus_left_coord[0], focus_left_coord[1], 0, 20);
			LMain.animations[265].paint(g, this, 0, 480- focus_left_coord[0], focus_left_coord[1], 0, 24);
			
			break;
		default:
			break;
		}
	}

	private void focusReset() {
		mouseFocus = -1;
		keyReset();
	}

	/**
	 * Both hit boxes take their width and height from matrix_list[266]. The right box starts at
	 * 480 - 10 - width, so it ends at the mirrored anchor. The left box counts only when a
	 * previous page exists.
	 */
	protected int getFocus(int px, int py) {
		if (levelExit) {
			curMouseFocus = -1;
		} else {
			curMouseFocus = -1;
			// 左侧按钮
			if (UT.isIn(px, py, focus_left_coord[0], focus_left_coord[1], ConstAnimation.matrix_list[266][0][0][0], ConstAnimation.matrix_list[266][0][0][1], 50, 50)) {
				if (caricaturePage > 1)
					curMouseFocus = focus_previous;
			}// 右侧按钮
			else if (UT.isIn(px, py, 480 - focus_left_coord[0] - ConstAnimation.matrix_list[266][0][0][0], focus_left_coord[1], ConstAnimation.matrix_list[266][0][0][0], ConstAnimation.matrix_list[266][0][0][1], 50, 50)) {
				curMouseFocus = focus_next;
			}
			
		}
		return curMouseFocus;
	}

	/**
	 * Stores the focus at the press so that pointerDragged can tell whether the pointer has moved
	 * onto another button.
	 */
	protected boolean pointerPressed(int px, int py) {
		mouseFocus = getFocus(px, py);
		priviousFocus = mouseFocus;
		return true;
	}

	/**
	 * Recomputes focus so the highlight follows the pointer, and blocks the calling thread for 80
	 * ms on each drag event.
	 */
	protected boolean pointerDragged(int px, int py) {
		mouseFocus = getFocus(px, py);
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

	/**
	 * Only a release over a button sets hasInput and returns true; a release elsewhere leaves
	 * perform waiting.
	 */
	protected boolean pointerReleased(int px, int py) {
		mouseFocus = getFocus(px, py);
		Trace.println("PointerReleased:"+mouseFocus);
		curMouseFocus = -1;
		if (mouseFocus >= 0) {
			hasInput = true;
			return true;
		}

		return false;
	}

		
	/**
	 * The fade animations write alpha through setAlpha and read it back here.
	 */
	@Override
	public int getAlpha() {
		return alpha;
	}

	@Override
	public int getX() {
		return x;
	}

	@Override
	public int getY() {
		return y;
	}

	@Override
	public void setAlpha(int _alpha) {
		this.alpha = _alpha;
	}

	@Override
	public void setX(int _x) {
		this.x = _x;
	}

	@Override
	public void setY(int _y) {
		this.y = _y;
	}

	/**
	 * The scale accessors return 0 and the setters ignore their value.
	 */
	@Override
	public float getScaleX() {
		return 0;
	}

	@Override
	public float getScaleY() {
		return 0;
	}

	@Override
	public void setScaleX(float sx) {
		
	}

	@Override
	public void setScaleY(float sy) {
		
	}
	
	/**
	 * Must be paired with onBackgroundLevelPaintEnd, which undoes this translation by x and y.
	 */
	protected void onBackgroundLevelPaintBegin(Graphics g)
    {
		g.translate(getX(), getY());
    }
	
	protected void onBackgroundLevelPaintEnd(Graphics g)
    {
		g.translate(-getX(), -getY());
    }
	
	/**
	 * Creates particleNum bodies at random positions and velocities. Each update first calls
	 * isCollideWith once for every unordered pair, then advances each body.
	 */
	protected class GashaponSystem
	{
		private Gashapon[] gashapons;
	
		public GashaponSystem(int particleNum)
		{
			gashapons = new Gashapon[particleNum];
			for(int i=0; i<particleNum; i++)
			{
				gashapons[i] = new Gashapon();
				// Both coordinates are drawn from the same 50 to 430 range, even though the
				// vertical bound in Gashapon.update is 320.
				gashapons[i].setPos(UT.randomInt(50, 430), UT.randomInt(50, 430));
				gashapons[i].setVelocity(UT.randomInt(-64, 64), UT.randomInt(-64, 64));
			}
		}	
		
		public void update(long dt)
		{
			for(int i=gashapons.length - 1; i>0; i--)
			{
				Gashapon a = gashapons[i];
		
				for(int j=i-1; j>=0; j--)
				{
					Gashapon b = gashapons[j];
		
					a.isCollideWith(b);
				}
			}
		
			for(int i=gashapons.length - 1; i>=0; i--)
			{
				Gashapon particle = gashapons[i];
				particle.update(dt);
			}
		}
		
		public void render(Graphics g)
		{
			for(int i=gashapons.length - 1; i>=0; i--)
			{
				Gashapon particle = gashapons[i];
				particle.render(g);
			}
		}
	}

	/**
	 * A 36-pixel body with mass 10 that bounces inside a 480 by 320 area.
	 */
	protected class Gashapon extends BaseBody
	{
		private final static float frictionCoefficient = 2.5f;
		private final static float elasticityCoefficient = 1.0f;
		private static final int Size = 36;
	
		public Gashapon()
		{
			super();
			
			this.setMass(10.0f);
		}	
		
		/**
		 * Compares squared distance with 36 * 36 = 1296. For example, dx = 30 and dy = 20 give 900
		 * + 400 = 1300, which is not a collision.
		 */
		public boolean isCollideWith(Gashapon target)
		{
			return (this.getPos()[0] - target.getPos()[0]) * (this.getPos()[0] - target.getPos()[0]) + (this.getPos()[1] - target.getPos()[1]) * (this.getPos()[1] - target.getPos()[1]) < Size * Size;
		}
		
		protected void onRender(Graphics g)
		{
			LMain.animations[256].paint(g, 0, 0, 0);
		}
		
		/**
		 * Runs after the base body moves, and clamps each axis back into the area while reflecting
		 * that velocity. With an elasticity of 1.0 the speed is kept. For example, x = 460 gives
		 * 460 + 36 = 496 > 480, so x becomes 444 and vx turns negative.
		 */
		public void update(long dt)
		{
	        Trace.println("KLCaricature.update", "pos:" + this.getPos()[0] + "," + pos[1] + " v:" + this.getVelocity()[0] + "," + this.getVelocity()[1] );
			
			super.update(dt);
			
			// 左边界
			if(this.getPos()[0] < 0)
			{
				this.setPosX( 0 );
				this.setVelocityX(Math.abs(this.getVelocity()[0]) * elasticityCoefficient);
			}
			
			// 右边界
			if(this.getPos()[0] + Size > 480)
			{
				this.setPosX( 480 - Size );
				this.setVelocityX(-Math.abs(this.getVelocity()[0]) * elasticityCoefficient);
			}
			
			// 上边界
			if(this.getPos()[1] < 0)
			{
				this.setPosY( 0 );
				this.setVelocityY(Math.abs(this.getVelocity()[1]) * elasticityCoefficient);
			}
			
			// 下边界
			if(this.getPos()[1] + Size > 320)
			{
				this.setPosY(320 - Size);
				this.setVelocityY(-Math.abs(this.getVelocity()[1]) * elasticityCoefficient);
			}

		}
	}

}
