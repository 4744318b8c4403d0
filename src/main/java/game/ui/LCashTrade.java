/*
 * A purchase screen for honor points, offering three priced options and handing the chosen one to
 * a payment Activity. perform drives the whole life cycle: it loads the animations, initialises,
 * and fades in. It then loops, ticking animations through update1 and sync(40) until a pointer
 * release sets hasInput or the back action sets levelExit, and doKeyEvent acts on the resulting
 * mouseFocus. Choosing an option records payIndex and starts PizzaMain for a result with request
 * code 1. onActivityResult credits that index through LMain.cashTrade on RESULT_OK. The inner
 * LDialog level repeats the same fade and input loop and reports its choice through the static
 * dialogFocus.
 */
package game.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quadalio.ThreeKTD.LMain;

import engine.components.Animatable;
import engine.components.AnimatableObject;
import engine.components.AnimationAlpha;
import engine.components.AnimationEndListener;
import engine.components.NumberDictionary;

import framework.ui.Graphics;
import framework.ui.Level;
import framework.ui.ProgressEx;

import game.consts.Const;
import game.consts.ConstAnimation;
import game.data.DataManager;
import game.tool.Trace;
import game.tool.UT;

/**
 * 战功购买界面, 通过PayPal进行支付
 */

public class LCashTrade extends Level implements Const,Animatable,ConstAnimation
{
	 //支付模式: 调试或正式
	public  static  final  int          			mode_debug_version =0;   //调试用的商家ID
    /**
     * mode starts at mode_debug_version; the two mode constants name which merchant setup is in
     * effect.
     */
    public  static  final  int          			mode_offical_version =1; //正式使用的商家ID
    private final String						tag="KLCashTrade";
    
    // paypal
    /**
     * Paypal Debug APP ID 
     */
	public  static  final String            			appIdDebug ="YOUR_PAYPAL_DEBUG_APP_ID";
	/**
	 * Paypal Offical APP ID
	 */
	public  static  final String            			appIdOffical ="YOUR_PAYPAL_OFFICIAL_APP_ID";
	public  static  final String            			recipientDebug ="example-merchant-1@paypal.com";
	public  static  final String           		    recipientOffical ="example-merchant-2@paypal.com";
	public  static  final String                     	merchantName = "ExampleStudio.3KTD";                   //商家的名字
	public  static  String                            appId = "  ";
	public  static  int                            	   mode = mode_debug_version;       //默认是使用调试用的APP ID
	public  static  final boolean                     	paypalOpen = true;
	

	/**
	 * Parallel arrays indexed by payIndex 0..2. Index 1, for example, pairs 250,000 points with
	 * "1.99" and 1.99f, which matches the text of itemDescription[1].
	 */
	public  static  final  int[]        					hpCount = {120000,250000,380000};               //一共3个战功购买选项,不同的价格
	public  static  final  String[]     				usdPrice_string = {"0.99","1.99","2.99"};
	public  static  final  float[]						usdPrice_float = {0.99f,1.99f,2.99f};
	/**
	 * Two hero purchase prices, with the label for each at the same index in itemHero.
	 */
	public  static  final  float[]              			usdBuyHero = {0.99f,2.99f};
	public  static  final  String []          			itemDescription = {"3KTD:$0.99=120,000战功", "3KTD:$1.99=250,000战功", "3KTD:$2.99=380,000战功"};
	public  static  final  String[]                     	itemHero = {"3KTD:$0.99 = 1个武将", "3KTD:$2.99 = 所有武将"};
	

	/**
	 * PayPal init lock
	 */
    private static boolean                           				paypalInit = false;                              																//paypal初始化锁
	/**
	 * 表示所购买道具的索引(一般就是0~2)
	 */
	public  static  int                                     				payIndex = 0;																						
	
	/**
	 * Static so the inner LDialog's pointer handlers and doKeyEvent share one value; -1 means no
	 * dialog button is chosen.
	 */
	private static  int									dialogFocus = -1;
	private byte 										lan;

	private final int 									shakeTime=100;
	/**
	 * Number of purchase tiles; getFocus hit-tests this many and renderModule draws this many per
	 * page.
	 */
	private final 											int module_num=3;                                                                                                                                                                                                                                                                                                                                                                                                               

	// ------------------------------------------------------------------------------------------

	private static final int 							focus_back          =0;
	/**
	 * Item focus ids run from 1 to 3, so payIndex is focus - 1; focus_by_1 (2), for example,
	 * selects payIndex 1.
	 */
	private static final int 							focus_by_0             =1;
	private static final int 							focus_by_1             =2;
	private static final int 							focus_by_2             =3;

	/**
	 * game_state moves from fade-in to item_select only after levelFadeIn's loop ends, so getFocus
	 * ignores touches until then.
	 */
	private static final int 							game_state_fade_in                               			=0;
	private static final int 							game_state_item_select              			=1;

	
	//------------------------------------------------------------------------------------------
	protected boolean 									levelExit                 = false;                      		  // 界面输入的退出标记
	private LCashTrade 									self;
	private int                                         						mouseFocus                =-1;                        	// 当前光标所在项,或者说点击项
	/**
	 * Advances 1 → 2 in LoadData, then 3 → 4 in initData. paint draws nothing until it reaches 4.
	 */
	private byte                                        						level_state               =1;            			     // 记录当前菜单状态
	/**
	 * Set by pointerReleased only when a tap resolves to a valid focus. It ends perform's inner
	 * wait loop.
	 */
	private boolean                                     					hasInput                  =false;                             // io输入标志
	private int                                         						game_state                =game_state_fade_in; 			//当前界面动画的状态
	private long                                        					frames                    =0;
	private int                                         		                selectIndex               =-1;							 //当前选中项
	private int                                         						curMouseFocus             =-1;							 //当前悬停项
	private NumberDictionary                                    			dictPrice                  =null;                        // 数字字典
	
	
	/**
	 * Cleared by the fade animation's end listener. The fade loops spin on these flags, ticking
	 * update1 until they change.
	 */
	private boolean                                     					fadingIn                  =false;                       //不能跳过动画标志
	private boolean                                     					fadingOut                 =false;                       // 不能跳动画标志
	/**
	 * Position of the buy button (animation 149) relative to each tile's coordinate: 26 right and
	 * 144 down.
	 */
	int[]                                               					buyOffset                 ={26,144};						//buy图标相对于item图标的偏移位置
	int[]                                               					icon_right_down_offset   ={-3,-3};                    	// 按钮区域大于图标的偏移

	/**
	 * Derived from icon_right_down_offset: {-3+480, -3+320} = {477, 317}.
	 */
	private int[]                                          					by_button_coord           ={icon_right_down_offset[0]+480,icon_right_down_offset[1]+320} ;
	/**
	 * Press and release must resolve to the same focus for a tap to count, so a drag from one item
	 * to another selects nothing.
	 */
	private int                                         					pressedFocus              =-1;							//按下时的Focus项,用于拖动的情况.
	private int[]                                       					pressedPos                =new int[2];					//按下时的坐标,用于拖动的情况

	private int                                         		arrowState                =0;

    
	 public LCashTrade()
	{
		
		super();
		Trace.println("---"+tag+".construct");
	}
	 
	 /**
	  * Runs the base Level disposal, then frees the tile animations through disposeRes.
	  */
	 @Override
	public void dispose()
	{
		super.dispose();
		disposeRes();
	}
	
	/**
	 * Frees animation ids 192 to 195 inclusive: four ids, the three tiles drawn from 192+i plus
	 * 195, which onDraw paints as a header.
	 */
	public static void disposeRes()
    {
		for (int i=192 ;i<=195;i++){
			LMain.disposeAnimation(i);
		}
    }
    
    /**
     * Loads the same 192..195 range that disposeRes frees, plus 114, 115 and 120 for the
     * background, header and back button drawn in onDraw.
     */
    public static void loadRes()
    {
    	for (int i=192 ;i<=195;i++){
			LMain.loadAnimation(i);
		}
    	LMain.loadAnimation(114);
    	LMain.loadAnimation(115);
    	LMain.loadAnimation(120);
    }
	/**
	 * progress is not used. The price digits are drawn from the "shop_num" image, with glyphs in
	 * the order "0123456789".
	 */
	protected void LoadData(ProgressEx progress) 
	{
		Trace.println("---"+tag+".loadData");
		level_state = 2;
		loadRes();
		dictPrice = new NumberDictionary("shop_num", "0123456789", 8, 12);
		
	}

	/**
	 * self must be set here, before levelFadeIn, because the fade animation and every paint call
	 * pass self as the Animatable. level_state only becomes 4 after start().
	 */
	protected void initData(ProgressEx progress) 
	{
		Trace.println("LStore.initData");
		level_state = 3;
		game_state = game_state_fade_in;
		self = this;
		start();
		level_state = 4;
		
	}

	/**
	 * Polled every frame of the input loop. Action 4 is treated as back and ends the loop through
	 * levelExit.
	 */
	private void doNormalKey()
	{
		if(Level.action == 4)
		{
			Trace.println("action b return");
			levelExit = true;
			
		}

	}

	/**
	 * Credits the current payIndex directly through LMain.cashTrade, without going through the
	 * payment Activity.
	 */
	public static void pay()
	{
		LMain.cashTrade(payIndex);
	}

	/**
	 * Runs once per confirmed tap. Back exits; any tile starts the payment Activity.
	 */
	private void doKeyEvent()
	{

		switch (game_state) {
			case game_state_item_select:                                                  //当选中某一项后 确认购买
				switch (mouseFocus) {
					case focus_back:
						levelExit = true; 
						break;
					case focus_by_0:
					case focus_by_1:
					case focus_by_2:
					{
						// The logged index is the payIndex this tile maps to.
						Trace.println("--itemPrice index:"+(mouseFocus-1));
											try {
							Trace.println("--now confirm to cash trade");
							// Passes a Bundle flag "HP" = true to PizzaMain. Request code 1 is the
							// value onActivityResult checks before handling the result.
							Intent startpaypal  = new Intent();
							Bundle bundle  =  new Bundle();
							bundle.putBoolean("HP", true);
							startpaypal.putExtras(bundle);
							startpaypal.setClass(application, PizzaMain.class);//跳转到
							application.startActivityForResult(startpaypal, 1);//再执行跳转
							// onActivityResult reads this to decide what to credit. If starting
							// the Activity throws, the assignment is skipped and payIndex keeps
							// its earlier value.
							payIndex = mouseFocus-1;
						}
						catch (Exception e) {
							e.printStackTrace();
						}
						
						
					}
					break;

				}
				break;
			
		}
	}

    /**
     * Returning null hands no next level back to the caller. focusReset runs after every non-exit
     * input so the same focus is not processed twice.
     */
    @Override
	protected Level perform() throws Exception 
	{
		LoadData(null);
		initData(null);
		levelFadeIn();
		while (true) {
			hasInput = false;
			// Each pass ticks animations, paces the frame with sync(40), and checks the back
			// action. The loop ends only on a valid tap or an exit.
			while (!hasInput && !levelExit) {
				update1();
				sync(40);
				doNormalKey();
			}
			doKeyEvent();
			if (levelExit) {
				levelFadeOut();
				dispose();
				return null;
			}

			focusReset();
		}
	}


	/**
	 *进入lcashtrade界面渐显动画
	 */
   	private void levelFadeIn()
	{
   		Trace.println("KLCashTrade","now menu fade in");
   		// Animates self's alpha from 0 to 255 over 350 through setAlpha. The loop below keeps
   		// ticking update1 until the end listener clears fadingIn, and only then switches to item
   		// selection.
   		long logoFadeIn = 350;
		AnimationAlpha angelimage = new AnimationAlpha(self, 0,255,0, (int)logoFadeIn); 
		add(angelimage);
		angelimage.AdjustAnimationStartParam();
		angelimage.setAnimationEndListener(new AnimationEndListener() {
			@Override
			public void onActionEndEvent() {
				fadingIn = false;
			}
		});
		fadingIn = true;
		while (fadingIn) {
			update1();
			sync(40);
		}
		game_state = game_state_item_select;
	}

	private void levelFadeOut()
	{
		// Clears pending animations first so nothing queued earlier runs alongside the 255 → 0
		// fade.
		animController.clear();
		long logoFadeIn = 350;
		AnimationAlpha angelimage = new AnimationAlpha(self, 255,0,0, (int)logoFadeIn);
		add(angelimage);
		angelimage.setAnimationEndListener(new AnimationEndListener() {
			@Override
			public void onActionEndEvent() {
				fadingOut = false;
			}
		});
		fadingOut = true;
		while (fadingOut) {
			update1();                                                                       //仍然进入update
			sync(40);
		}
	}


	/**
	 * Only request code 1 is handled. RESULT_OK credits payIndex; cancel and unknown codes are
	 * only logged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == 1)
		{
			//return the pay result
		     switch (resultCode) 
		     {
		     case Activity.RESULT_OK:
		    	 {
		    		 Trace.println("KLCashTrade paypal buy success", " ");
		    		 LMain.cashTrade(payIndex);				
		    	 }
		         break;
		     case Activity.RESULT_CANCELED:
		    	 {
		    		 Trace.println("KLCashTrade paypal buy result canceled");
		    	 }
		         break;
		     // Result code 2 carries the payment failure. The error id and message are read from
		     // the returned Intent's extras and logged.
		     case 2:                                                                          // 支付失败
		    	 {
		    		 String errorID =  data.getStringExtra("com.paypal.android.ERROR_ID");
		    		 String errorMessage =  data.getStringExtra("com.paypal.android.ERROR_MESSAGE");
		    		 Trace.println("paymentFailed", errorID+","+errorMessage);
		    		 Trace.println("KLCashTrade paypal buy result failure");
		    	 }
		         break;
		     default:
		    	 {
		    		 Trace.println("KLCashTrade paypal buy default case");
		    	 }
		         break;
		     }
		}
	}

    /**
     * Advances every queued animation by one step (1.0f) and counts frames. Exceptions are printed
     * so the wait loops keep running.
     */
    private void update1()
	{
        
		try { 
			
			update(updator.update(1.0f));
			
			frames++;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}


	}

	/**
	 * Clears to black, then draws. A drawing exception is printed and that frame is skipped
	 * instead of ending the level.
	 */
	protected void paint(Graphics g) 
	{
		if (level_state == 4) {
			UT.clearCanvas(g, 0, 0, 0);                                          // 清空背景
			
			try { onDraw(g);}catch(Exception e){e.printStackTrace();}
		}
	}

	// *********业务逻辑实现在这里*********************************************************************
	private void onDraw(Graphics g)
	{

		// The fade-in case falls through to item_select, so the same scene is drawn while self's
		// alpha rises.
		switch (game_state) 
		{
		case game_state_fade_in:
			
			
		case game_state_item_select:
			// Background, then the header frame; the second call draws animation 115 again at y
			// 320 with anchor 36.
			LMain.animations[114].paint(g,self,0,0,0);
			LMain.animations[115].paint(g,self,0,0,0);
			LMain.animations[115].paint(g,self,0,0,320,1,36);
			int[] wordTipOffset ={0,-1};
			LMain.animations[150].paint(g,self,0,0,320+wordTipOffset[1],0,36);
			// Draws the player's honor point total in the price digits. The x position comes from
			// animation 150's entry for the current language.
			dictPrice.drawString(g,self,Integer.toString(DataManager.instance.game_honor_point),ConstAnimation.matrix_list[150][DataManager.instance.getLanIndex()][0][0],320,36);
			
			// The x position is mirrored as 480 - x from cashTrade_coord[0] and drawn with anchor
			// 24.
			LMain.animations[195].paint(g,self,0,480-cashTrade_coord[0][0],cashTrade_coord[0][1],0,24);
			// For i = 2, for example, this draws tile 194 at cashTrade_coord[3], and its buy
			// button at that point plus (26, 144), showing frame 1 while mouseFocus is 3.
			for (int i=0;i<3;i++){
				LMain.animations[192+i].paint(g,self,0,cashTrade_coord[i+1][0],cashTrade_coord[i+1][1]);
				LMain.animations[149].paint(g,self,mouseFocus==i+1?1:0,cashTrade_coord[i+1][0]+buyOffset[0],cashTrade_coord[i+1][1]+buyOffset[1]);
			}
			
			LMain.animations[166].paint(g, self, 0, bag_coord[23][0], bag_coord[23][1]);
			// The back button shows frame 1 while the pointer hovers over it (curMouseFocus); the
			// buy buttons instead follow mouseFocus.
			LMain.animations[120].paint(g, self, curMouseFocus==focus_back?1:0, setting_coord[10][0], setting_coord[10][1]);
			 
			break;
			
		}

	}
	
	/**
	 * Draws one page of shop tiles: entry curPage*5+i for i in 0..module_num-1. With curPage 1 and
	 * i 2, for example, this is entry 7. Entries past the current language's row count in
	 * animation 144 are skipped, and each tile is offset by store_coord[0] + store_coord[1]*i.
	 */
	private void renderModule(Graphics g,Animatable no,int curPage){
		for(int i=0;i<module_num;i++){
			if (curPage*5+i<ConstAnimation.matrix_list[144][DataManager.instance.getLanIndex()].length){
				int[] curModuleOffset=new int[]{store_coord[0][0]+store_coord[1][0]*i,store_coord[0][1]+store_coord[1][1]*i};
				LMain.animations[140].paint(g,no,0,curModuleOffset[0],curModuleOffset[1]);
				LMain.animations[142].paint(g,no,curPage*5+i,curModuleOffset[0]+store_coord[3][0],curModuleOffset[1]+store_coord[3][1]);
				int[] enOffset=new int[]{0,-10};                                                   // 英文版名称偏移
				// The name and count offsets apply only for language index 2; every other language
				// zeroes them.
				if (DataManager.instance.getLanIndex()!=2){
					enOffset[0]=0;
					enOffset[1]=0;
				}
				LMain.animations[141].paint(g,no,curPage*5+i,curModuleOffset[0]+store_coord[2][0]+enOffset[0],curModuleOffset[1]+store_coord[2][1]+enOffset[1]);
				int[] hp_icon_coord=new int[]{curModuleOffset[0]+store_coord[4][0],curModuleOffset[1]+store_coord[4][1]};
				LMain.animations[143].paint(g,no,0,hp_icon_coord[0],hp_icon_coord[1]);
				int[] enOffset1=new int[]{10,0};                                                   // 英文版战功数偏移
				if (DataManager.instance.getLanIndex()!=2){
					enOffset1[0]=0;
					enOffset1[1]=0;
				}
				LMain.animations[144].paint(g, no,curPage*5+i,hp_icon_coord[0]+store_coord[6][0]+enOffset1[0],hp_icon_coord[1]+store_coord[6][1]+enOffset1[1]);
				// The second value of animation 140's first entry, always read for language 0, is
				// added to y to place the buy button below the tile.
				int curWidth=ConstAnimation.matrix_list[140][0][0][1];
				LMain.animations[149].paint(g,no,0,curModuleOffset[0]+store_coord[7][0],curModuleOffset[1]+curWidth+store_coord[7][1]);
			}
		}
	}
	/**
	 * 聚焦重置
	 */
	
	private void focusReset()
	{
		 	// Drops the processed selection and resets key state before the next input wait.
		 	mouseFocus = -1;
	       keyReset();//重置按键状态
	}
	//*********处理手势事件***********************
	//处理各项聚焦
	protected int getFocus(int x,int y)
	{
		// While exiting, every touch resolves to -1. Otherwise the back button is tested first,
		// with 50/50 padding, then tiles 1..3 using animation 192's size and 20/40 padding. Any
		// other state, including fade-in, returns -1. curMouseFocus is kept in sync for the hover
		// highlight.
		if (levelExit) {                                                                // 如果退出状态，则不响应
			curMouseFocus = -1;
			
			return -1;
		}

		curMouseFocus = -1;                                                                                // 默认为没选项
		switch (game_state) {
			case game_state_item_select:                                                                // 选择状态
				if(UT.isIn(x, y, setting_coord[10][0], setting_coord[10][1], ConstAnimation.matrix_list[120][0][0][0],
							ConstAnimation.matrix_list[120][0][0][1], 50, 50)){
					curMouseFocus=focus_back;
					return curMouseFocus;
				}
				for (int i=0;i<module_num;i++){
					if (UT.isIn(x, y,cashTrade_coord[i+1][0],cashTrade_coord[i+1][1],ConstAnimation.matrix_list[192][0][0][0],
							ConstAnimation.matrix_list[192][0][0][1],20,40)){
						Trace.println("--now find focus:"+(i+1));
						curMouseFocus =i+1;
						return curMouseFocus;
					}
				}
				
				break;
			default:
				break;
		}
		return curMouseFocus;
	}

	@Override
	protected boolean pointerPressed(int x,int y)
	{   
		
		
		// Records the item under the press so pointerReleased can require the release to land on
		// the same item.
		mouseFocus = getFocus(x, y);
		pressedFocus = mouseFocus;
		pressedPos[0] = x;
		pressedPos[1] = y;
		return true;
		
	   
	}
	@Override
	protected boolean pointerDragged(int x,int y)
	{   
		// Updates only the hover highlight. The 80 ms sleep throttles drag events on the calling
		// thread.
		getFocus(x, y);
		try {
			Thread.sleep(80);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		return true;
	}
	@Override
	protected boolean pointerReleased(int x,int y)
	{
		
		// A press on tile 1 released on tile 2, for example, yields -1. Only a matching press and
		// release sets hasInput and returns true.
		mouseFocus = getFocus(x, y);                                                       //得到ID
		if(pressedFocus != mouseFocus)
		{
			mouseFocus = -1;
		}
		// Hover and arrow state are cleared on every release, whether or not a tap was recognised.
		curMouseFocus = -1;
		arrowState=0;
		if(mouseFocus>=0){
			hasInput = true;
			return true;
		}
		
		
		return false;     
	}

	/**
	 * Animatable accessors that AnimationAlpha drives. alpha starts at 255 and the fades rewrite
	 * it through setAlpha.
	 */
	public int getAlpha()                            {return alpha;}
	public int getX()                               {return x;}

	public int getY()                               {return y;}


	public void setAlpha(int alpha)                  {this.alpha = alpha;}
	public void setX(int x)                          {this.x = x;}
	public void setY(int y)                           {this.y = y;}



	private int                                         alpha	                	  =255;                  // alpha默认值
	
	private int                                         x                         =0;                         // X偏移
	private int                                         y	                      =0;                         // Y偏移

	/**
	 * Scale is fixed at 1.0; the setters below ignore their argument.
	 */
	@Override
	public float getScaleX() 
	{
		return 1.0f;                                  // x default scale
	}

	@Override
	public float getScaleY() 
	{
		return 1.0f;                                  // y default scale
	}

	@Override
	public void setScaleX(float scaleX) 
	{
	}

	@Override
	public void setScaleY(float scaleY) 
	{
	}

    /**
     * A modal dialog level with three types: confirm, success and cash trade. It is drawn over a
     * white backdrop whose alpha fades from 0 to backgroundAlpha. It ticks the enclosing screen's
     * update1 and writes the chosen button into the static dialogFocus.
     */
    private class LDialog extends Level implements Const,Animatable,ConstAnimation{
    	private LDialog self;
    	/**
    	 * Duration for both the dialog's own alpha and the backdrop fade, in and out.
    	 */
    	private long levelFadeIn =200;
    	/**
    	 * Target alpha for the white backdrop, so a fully faded-in dialog clears with 70 of 255.
    	 */
    	private int backgroundAlpha=70;
    	protected boolean levelExit                 = false;                      		  // 界面输入的退出标记
    	private byte level_state=1;
    	private boolean                                     					hasInput                  =false;                             // io输入标志
    	private int                                         						game_state                =game_state_fade_in;
    	
    	
    	private byte lan;
    	private boolean                                     					fadingIn                  =false;                       //不能跳过动画标志
    	private boolean                                     					fadingOut                 =false;
    	
    	/**
    	 * Values of dialog_type; they choose the prompt art in onDraw and the button layout in
    	 * getFocus.
    	 */
    	public static final int index_type_confirm_by			=0;
    	public static final int index_type_by_success			=1;
    	public static final int index_type_cash_trade			=2;
    	
    	private int                                         						dialog_type                =index_type_confirm_by;
    	private int                                         						item_index                =0;
    	private int                                         						curMouseFocus             =-1;
    	private AnimatableObject animObjBackground				=null;
    	
    	private int                                         						pressedFocus              =-1;
    	private int                                         		arrowState                =0;
    	
    	private static final int                                   focus_back  =0;
    	private static final int 							focus_yes               =1;
    	private static final int 							focus_no               		=2;
    	
    	private static final int 							game_state_fade_in      =0;
    	private static final int 							game_state_dialog_select      		=1;
    	
    	private int alpha=255;                  // alpha默认值
    	/**
    	 * type selects the dialog's layout. index is stored in item_index.
    	 */
    	public LDialog(int type, int index){
    		super();
    		Trace.println("---LDialog.construct");
    		this.dialog_type=type;item_index=index;
    	}
    	/**
    	 * Only empties the animation queue.
    	 */
    	public void dispose(){
    		animController.clear();
    	}
    	
    	protected void LoadData(ProgressEx progress) {
    		Trace.println("---LDialog.loadData");
    		level_state = 2;
    	}
    	
    	protected void initData(ProgressEx progress) {
    		Trace.println("---LDialog.initData");
    		level_state = 3;
    		game_state = game_state_fade_in;
    		self = this;
    		animObjBackground=new AnimatableObject(); 
    		start();
    		level_state = 4;
    	}
    	/**
    	 * Action 4 closes the dialog and picks its default answer in curMouseFocus: no for confirm
    	 * and cash trade, yes for success.
    	 */
    	private void doNormalKey()
    	{
    		if(Level.action == 4)
    		{
    			Trace.println("action b return");
    			levelExit = true;
    			switch(dialog_type){
    				
    				case index_type_confirm_by:
    				{curMouseFocus=focus_no;
    				}
    				break;
    				case index_type_by_success:
    				{curMouseFocus=focus_yes;
    				}
    				break;
    				case index_type_cash_trade:
    				{curMouseFocus=focus_no;
    				}
    				break;
    				
    				
    			}
    			
    		}
    	}

    	
    	
    	/**
    	 * Each of the three focus values closes the dialog. Because focusReset runs only when the
    	 * dialog stays open, the chosen value remains in dialogFocus.
    	 */
    	private void doKeyEvent()
    	{

    		switch (game_state) {
    			case game_state_dialog_select:

    				switch (LCashTrade.dialogFocus) {
    					case focus_back:
    					{
    						levelExit = true;
    						break;
    					}
    					case focus_yes:
    						{
    							levelExit = true;
    							break;
    						}//yes
    					case focus_no:
    						{
    							levelExit = true;
    							break;
    						}//no
    				}
    				break;
    		}

    	}
    	/**
    	 * Same pattern as the outer perform, but the animations are ticked through the enclosing
    	 * screen's update1.
    	 */
    	protected Level perform() throws Exception {
    		LoadData(null);
    		initData(null);
    		levelFadeIn();                     //淡入效果
    		while (true) {
    			hasInput = false;
    			while (!hasInput && !levelExit) {
    				LCashTrade.this.update1();
    				sync(40);
    				doNormalKey();
    			}
    			
    			doKeyEvent();
    			if (levelExit) {
    				levelFadeOut();
    				dispose();
    				return null;
    			}
    			focusReset();
    		}
    	}
    	/**
    	 * 对话框渐显动画
    	 */
    	private void levelFadeIn() {
    		Trace.println("---now dialog fade in");
    		// Empties the queue, then starts two 200-length fades: self from 0 to 255, and the
    		// backdrop from 0 to 70. Both listeners clear fadingIn, so the loop ends when the
    		// first one finishes.
    		animController.clear();                                                           //清空所有任务队列
    		AnimationAlpha animAlpha = new AnimationAlpha(self, 0, 255, 0, (int) levelFadeIn);  //当前界面渐显
    		add(animAlpha);                                                                   //添加任务
    		animAlpha.AdjustAnimationStartParam();   
    		animAlpha.setAnimationEndListener(new AnimationEndListener() {
    			@Override
    			public void onActionEndEvent() {
    				fadingIn = false;
    			}
    		});
    		AnimationAlpha animAlphaForBackgroound = new AnimationAlpha(animObjBackground, 0, backgroundAlpha, 0, (int) levelFadeIn);  //背景渐变
    		add(animAlphaForBackgroound);
    		animAlphaForBackgroound.AdjustAnimationStartParam();   
    		animAlphaForBackgroound.setAnimationEndListener(new AnimationEndListener() {
    			@Override
    			public void onActionEndEvent() {
    				fadingIn = false;
    			}
    		});
    		fadingIn = true;
    		while (fadingIn)
    		{
    			LCashTrade.this.update1();                                                   //进入update
    			sync(40);                                                                    // 与基准帧时同步
    		}

    		game_state = game_state_dialog_select;
    	}

    	/**
    	 * 退出动画
    	 */
    	private void levelFadeOut() {
    		// The loop waits only on fadingOut, which the end of self's 255 → 0 fade clears.
    		animController.clear();
    		AnimationAlpha angelimage = new AnimationAlpha(self, 255, 0, 0, (int) levelFadeIn);
    		add(angelimage);
    		angelimage.setAnimationEndListener(new AnimationEndListener() {
    			@Override
    			public void onActionEndEvent() {
    				fadingOut = false;
    			}
    		});
    		AnimationAlpha animAlphaForBackgroound = new AnimationAlpha(animObjBackground, backgroundAlpha, 0, 0, (int) levelFadeIn);  //背景渐变
    		add(animAlphaForBackgroound);
    		animAlphaForBackgroound.setAnimationEndListener(new AnimationEndListener() {
    			@Override
    			public void onActionEndEvent() {
    				fadingIn = false;
    			}
    		});
    		fadingOut = true;
    		while (fadingOut) {
    			LCashTrade.this.update1();                                                       //仍然进入update
    			sync(40);
    		}
    	}
    	
    	protected void paint(Graphics g) 
    	{
    		if (level_state == 4) {
    			// Clears to white at the backdrop's current alpha, then draws the dialog on top.
    			UT.clearCanvas(g, 255, 255, 255, animObjBackground.getAlpha()); 
    			try { onDraw(g);}catch(Exception e){e.printStackTrace();}
    		}
    	}
    	
    	/**
    	 * Draws panel 155 centred at store_coord[10]. The prompt sits half the panel height above
    	 * centre, plus store_coord[12][1]. Two-button types place frame 0 at the bottom-left
    	 * (anchor 20) and frame 2 at the bottom-right (anchor 24); the success type places one
    	 * button at the centre.
    	 */
    	private void onDraw(Graphics g) {
    		switch (game_state) 
    		{
    			case game_state_fade_in:
    			case game_state_dialog_select:
    				LMain.animations[155].paint(g,self,0,store_coord[10][0],store_coord[10][1],0,3);
    				switch(dialog_type){
    					
    					case index_type_confirm_by:
    						//确认消息
    						LMain.animations[156].paint(g,self,0,store_coord[10][0],store_coord[10][1]-ConstAnimation.matrix_list[155][DataManager.instance.getLanIndex()][0][1]/2+store_coord[12][1],0,17);
    						LMain.animations[157].paint(g,self,0,store_coord[10][0]-ConstAnimation.matrix_list[155][DataManager.instance.getLanIndex()][0][0]/2+store_coord[11][0],store_coord[10][1]+ConstAnimation.matrix_list[155][DataManager.instance.getLanIndex()][0][1]/2+store_coord[11][1],0,20);
    						LMain.animations[157].paint(g,self,2,store_coord[10][0]+ConstAnimation.matrix_list[155][DataManager.instance.getLanIndex()][0][0]/2-store_coord[11][0],store_coord[10][1]+ConstAnimation.matrix_list[155][DataManager.instance.getLanIndex()][0][1]/2+store_coord[11][1],0,24);
    						break;
    					case index_type_by_success:
    						//确认消息
    						LMain.animations[158].paint(g,self,0,store_coord[10][0],store_coord[10][1]-ConstAnimation.matrix_list[155][DataManager.instance.getLanIndex()][0][1]/2+store_coord[12][1],0,17);
    						LMain.animations[157].paint(g,self,0,store_coord[10][0],store_coord[10][1]+ConstAnimation.matrix_list[155][DataManager.instance.getLanIndex()][0][1]/2+store_coord[11][1],0,17);
    						break;
    					case index_type_cash_trade:
    						LMain.animations[159].paint(g,self,0,store_coord[10][0],store_coord[10][1]-ConstAnimation.matrix_list[155][DataManager.instance.getLanIndex()][0][1]/2+store_coord[12][1],0,17);
    						LMain.animations[157].paint(g,self,0,store_coord[10][0]-ConstAnimation.matrix_list[155][DataManager.instance.getLanIndex()][0][0]/2+store_coord[11][0],store_coord[10][1]+ConstAnimation.matrix_list[155][DataManager.instance.getLanIndex()][0][1]/2+store_coord[11][1],0,20);
    						LMain.animations[157].paint(g,self,2,store_coord[10][0]+ConstAnimation.matrix_list[155][DataManager.instance.getLanIndex()][0][0]/2-store_coord[11][0],store_coord[10][1]+ConstAnimation.matrix_list[155][DataManager.instance.getLanIndex()][0][1]/2+store_coord[11][1],0,24);
    						break;
    				}
    				

    		}
    	}
    	/** 聚焦重置 */
		
		private void focusReset()
		{
			// Clears the static dialogFocus, not the outer screen's mouseFocus, and resets key
			// state.
			dialogFocus = -1;
		       keyReset();//重置按键状态
		}
		/**
		 * Hit boxes mirror onDraw's button positions, taking sizes from animation 157 for the
		 * current language. The right box subtracts the button width because that button is drawn
		 * with a right-hand anchor. The left box means yes and the right means no; the success
		 * type tests one button with wider 60/80 padding.
		 */
		protected int getFocus(int x,int y)
		{
			if (levelExit) {                                                                // 如果退出状态，则不响应
				curMouseFocus = -1;
				return -1;
			}

			curMouseFocus = -1;                                                                                // 默认为没选项
			switch (game_state) {
				case game_state_dialog_select:                                                                // 选择状态
					switch(dialog_type){
						case index_type_confirm_by:
						case index_type_cash_trade:
						{
							if (UT.isIn(x, y,store_coord[10][0]-ConstAnimation.matrix_list[155][DataManager.instance.getLanIndex()][0][0]/2+store_coord[11][0],store_coord[10][1]+ConstAnimation.matrix_list[155][DataManager.instance.getLanIndex()][0][1]/2+store_coord[11][1],ConstAnimation.matrix_list[157][DataManager.instance.getLanIndex()][0][0],ConstAnimation.matrix_list[157][DataManager.instance.getLanIndex()][0][1],40,50)){
								curMouseFocus =focus_yes;//成功
							}else if (UT.isIn(x, y,store_coord[10][0]+ConstAnimation.matrix_list[155][DataManager.instance.getLanIndex()][0][0]/2-store_coord[11][0]-ConstAnimation.matrix_list[157][DataManager.instance.getLanIndex()][0][0],store_coord[10][1]+ConstAnimation.matrix_list[155][DataManager.instance.getLanIndex()][0][1]/2+store_coord[11][1],ConstAnimation.matrix_list[157][DataManager.instance.getLanIndex()][0][0],ConstAnimation.matrix_list[157][DataManager.instance.getLanIndex()][0][1],40,50)){
								curMouseFocus =focus_no;//取消
							}
						}
						break;
						case index_type_by_success:
						{
							if (UT.isIn(x, y,store_coord[10][0],store_coord[10][1]+ConstAnimation.matrix_list[155][DataManager.instance.getLanIndex()][0][1]/2+store_coord[11][1],ConstAnimation.matrix_list[157][DataManager.instance.getLanIndex()][0][0],ConstAnimation.matrix_list[157][DataManager.instance.getLanIndex()][0][1],60,80)){
								curMouseFocus =focus_yes;//成功
							}
						}
						break;
					}
					
					
					break;
				default:
					break;
			}
			return curMouseFocus;
		}

		@Override
		protected boolean pointerPressed(int x,int y)
		{   
			// The base Level handler gets the event first; the dialog records focus only when the
			// base handler does not consume it.
			if (!super.pointerPressed( x, y)){
				dialogFocus = getFocus(x, y);
				pressedFocus = dialogFocus;
				
			}
			return true;

		}
		@Override
		protected boolean pointerDragged(int x,int y)
		{   
			// Like the outer drag handler, this updates only the hover and throttles with an 80 ms
			// sleep, unless the base handler consumed the event.
			if (!super.pointerDragged( x, y)){
				getFocus(x, y);
				try {
					Thread.sleep(80);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			return true;
		}
		@Override
		protected boolean pointerReleased(int x,int y)
		{
			if (super.pointerReleased( x, y)){
				return true;
			}
			// A tap counts only when press and release resolve to the same button. Otherwise
			// dialogFocus becomes -1 and hasInput stays false.
			dialogFocus = getFocus(x, y);                                                       //得到ID
			if(pressedFocus != dialogFocus)
			{
				dialogFocus = -1;
			}
			curMouseFocus = -1;
			arrowState=0;
			if(dialogFocus>=0){
				hasInput = true; 
				return true;
			}
			
			return false;
		}


	/**
	 * The dialog's position is pinned at 0,0 and its x/y setters ignore input; only alpha is
	 * animated.
	 */
	@Override
	public int getAlpha()                            {return alpha;}
	@Override
	public int getX()                               {return 0;}


	@Override
	public int getY()                               {return 0;}
	
	@Override
	public void setAlpha(int alpha)                  {this.alpha = alpha;}
	@Override
	public void setX(int x)                          {}


	@Override
	public void setY(int y)                           {}

	
	/**
	 * Scale is fixed at 1.0 and the scale setters below do nothing.
	 */
	@Override
	public float getScaleX() 
	{
		return 1.0f;                                  // x default scale
	}

	@Override
	public float getScaleY() 
	{
		return 1.0f;                                  // y default scale
	}

	@Override
	public void setScaleX(float scaleX) 
	{
	}

	@Override
	public void setScaleY(float scaleY) 
	{
	}
	 
    }
	
}
