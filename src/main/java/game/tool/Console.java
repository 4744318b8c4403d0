/*
 * Compile-time feature flags and timing values shared by the game; Trace checks debugTraceOn
 * before printing, and Debug implements this interface so it inherits every constant here.
 */
package game.tool;

/**
 * 功能旗標，開啟或關閉功能。通常將功能旗標放在此類別。
 */
public interface Console {
	//for debug
	public static final boolean debugTraceOn=false;
	
	public static final boolean debug_Version=false,
								free_Version=false,
								official_Version=true,
								
								useEncryptImage=false;
	//圖片產生細節
	public final static boolean
	showImageCreateDetail=false;
	
	public final static boolean
	showLogo=true,
	showNewVersionAdvertisement= true,
	/**是否顯示影片製作方logo*/
	showVideoLogo=true,
	shieldOpenFeint=false;
	/**無用的Achievement程式碼解除*/
	public final static boolean shieldAchievementUselessCode=true;

	public final static boolean shieldingBuyHP=false;
	public final static boolean shieldVolumnButton=false;
	public final static boolean isOpenHero = false;// 是否開啟3魔王
	
	public final static boolean shieldBgm=false,
								shieldSfx=false;
	
	/**
	 * 60*5 gives 300.
	 */
	public final static int gc_sleep_duaration=60*5;//gc毫秒
	public final static int SYNC_DURATION=40;//40pause後，則系統認為slide結束
	public final static int drag_DURATION=80;
	public final static int drag_sensitive_duration=40;//系統在此時間後進入拖拉模式
	
	public final static boolean shieldDownloadMore=false;
}
