/*
 * Compile-time build settings that other classes read directly: app identity, release flavour
 * switches, device feature flags, the screen size, input and name length limits, expiry periods,
 * and font metrics.
 */
package framework.co;

public interface GLOBAL
{
	// for App definition
	String APP_NAME					= "Taromahjong_HTC_TATTOO_fet_mst_tw_v1_0_4";
	/**
	 * The app name strings are fixed at build time and are not read from the package.
	 */
	String APP_SHORT_NAME			= "Taromahjong_HTC_TATTOO";		
	
	
	
	int GAME_ID						= 598;
	int RANK_ID						= -1;	
	String STR_RANK_UPLOAD_URL		= "http://rank.example/servlet/BB?g=";	
	String STR_JAD_RANK_URL			= "Rank-URL";
	
	boolean RELEASE_TEST			= false; 
	/**
	 * These flags are independent booleans, so more than one release flavour can be true at once,
	 * as TRIAL and RETAIL are here.
	 */
	boolean RELEASE_DEMO			= false; //標準版
	boolean RELEASE_TRIAL			= true; //體驗版
	boolean RELEASE_RETAIL			= true; //正式版
	boolean RELEASE_T_LIMITED		= false; //非法版
	boolean RELEASE_SMS_LIMITED		= false; //完全版
	boolean RELEASE_CAPTURE			= false;
	boolean RELEASE_TOURNAMENT		= false;

	// 註冊後，包月30天制.反之，後付費制
	boolean RELEASE_MONTHLY_SUBSCRIPTION = true; 

	boolean UPLOAD_SP				= false;
	boolean UPLOAD_HOST				= false;
	/**
	 * This is derived from the two upload flags, so it is false while both of them are false.
	 * FUNCTION_BUNDLE follows the same rule.
	 */
	boolean FUNCTION_UPLOAD			= UPLOAD_SP || UPLOAD_HOST;
	boolean FUNCTION_BUNDLE			= UPLOAD_SP || UPLOAD_HOST;

	boolean FUNCTION_COMMUNITY		= false;

	boolean BROWSER_SUPPORT			= true;
	boolean HTTP_SUPPORT			= true;
	boolean SOCKET_SUPPORT			= true;

	boolean LIGHT_SUPPORT			= false;
	boolean VIBRA_SUPPORT			= true;
	boolean SOUND_SUPPORT			= true;
	int SOUND_POLICY				= 1;
	String SOUND_MINE_TYPE			= "audio/midi";
	boolean FUNCTION_SNS			= false;
	boolean FUNCTION_AUDIO			= false;
	boolean FUNCTION_DIMENTIONAL	= false;
	boolean FUNCTION_BLUETOOTH		= false;

	boolean IS_FULLSCREEN_ENABLED	= true;
	boolean POINTER_SUPPORT			= true;
	boolean JAD_READ_SUPPORT		= true;

	/**
	 * This is a fixed 240 by 320 layout size, not the size measured from the device.
	 */
	int SCREEN_W 					= 240;
	int SCREEN_H 					= 320;

	int MAX_EDIT_LENGTH				= 5;
	int MAX_USER_NAME				= 5;
	/**
	 * The 30 here matches the 30-day monthly period described in the subscription comment above.
	 */
	int EXPIRE_SUBSCRIPTION			= 30;
	int EXPIRE_TRIAL				= 3;
	int EXPIRE_TRIAL_5				= 5;

	// for Store definition
	String STR_BLANK 				= " ";
	String STR_EMPTY				= "";
	/**
	 * Store.getImage appends this to any asset key that has no dot.
	 */
	String IMAGE_TYPE				= ".png";

	// for Font definition
	int FONT_H						= 20;
	int FONT_H_FIX					= 0;	//有些遊戲、字體美化時，字體下緣會被吃掉一些.
	int FONT_BASE_FIX				= 8;	//有些遊戲、字體美化時，字體下緣會被吃掉一些.
	
	// for Soft Key Mapping
	int NUM_SOFTKEY					= 0;
}
