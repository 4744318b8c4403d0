/*
 * Static helpers shared across the game: scratch fields and constants, text and polygon drawing on
 * the framework Graphics and its Canvas, anchor-based placement, rectangle and line geometry,
 * tile-grid index lookups, random numbers, JSON and stream dumping, and device, memory and
 * frame-rate queries. Several methods return the same static arrays (boundingBox, iIntA2, iIntA3,
 * iFloatA2), so a result is overwritten by the next call that writes that array, and callers must
 * copy values they want to keep. Paint and Path objects are created lazily and reused. The
 * updateParam* calls shift the Graphics origin by a parent's position, and restoreParamParent must
 * follow to shift it back.
 */
package game.tool;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;

import dalvik.system.VMRuntime;

import engine.components.Animatable;
import engine.components.AnimatableObject;
import engine.components.AnimationTranslate;

import framework.co.Store;
import framework.ui.Graphics;
import framework.ui.Image;
import framework.ui.Level;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class UT {


	public static float file_version;
	
	
	public static final float version_0_01 = 0.01f;
	public static final float version_0_02 = 0.02f;
	public static final float version_0_02001 = 0.02001f;
	public static final float version_0_02002 = 0.02002f;
	public static final float version_0_02003 = 0.02003f;
	public static final float version_0_02004 = 0.02004f;
	public static final float version_0_02005 = 0.02005f;
	
	/**
	 * Newest format version accepted; isVersionError rejects anything above this or below
	 * version_0_01.
	 */
	public static final float version = version_0_02005;

	public static byte utByte0, utByte1, utByte2, utByte3;

	public static short utShort0, utShort1, utShort2, utShort3;

	public static int utInt0, utInt1, utInt2, utInt3;

	/**
	 * utLong0 is overwritten by every updateFPS call, so it cannot hold a caller's value across
	 * frames.
	 */
	public static long utLong0, utLong1, utLong2, utLong3;

	public static float utFloat0, utFloat1, utFloat2, utFloat3;

	public static String utString0 = " ", utString1 = " ", utString2 = " ",
			utString3 = " ";

	/**
	 * Math.random() is multiplied by this and truncated, giving 0..9999, which getRandomInt and
	 * randomInt then reduce modulo the range width.
	 */
	private static int RAN_SCALE = 10000;

	/**
	 * Scratch integer written by getNumCount, getRandomInt and randomInt before they return it.
	 */
	private static int iInt0;

	/**
	 * Shared result array for getScrollPercent, getLineFunction and getCrossPoint; each call
	 * overwrites the previous result.
	 */
	private static float[] iFloatA2 = new float[2];

	/**
	 * Shared result array for get2p5DCoord and getCellMapIndex.
	 */
	private static int[] iIntA2 = new int[2];

	/**
	 * Shared result array for get2p5DAssistR: diagonal index, its triangular start and the next
	 * start.
	 */
	private static int[] iIntA3 = new int[3];
	
	/**
	 * Shared result array for getLeftTop, both getBoundingBox_Coord_* methods and the rectangle
	 * overload of limit.
	 */
	private static int[] boundingBox = new int[4];

	public static int second = 1000;

	public static final float gravity_g = -400;

	private static final int jump_dis = 200;

	private static final float jump_time = 1;

	protected static final byte MAX_OFFSET = 24;
	
	/**
	 * Minimum heap size of 6 MiB passed to VMRuntime in optimize.
	 */
	private static final int CWJ_HEAP_SIZE = 6 * 1024 * 1024 ;
	
	protected static final byte baseOffset = 8;

	private static final float TARGET_HEAP_UTILIZATION = 0.75f;
	
	
	
	
	public static final byte state_init = 3;
	public static final byte state_con = 1;
	public static final byte state_load = 2;

	public static final byte state_run = 4;
	public static final byte state_pause = 5;
	public static final byte state_stop = 6;
	public static final byte state_fail = 7;
	public static final byte state_end = 8;

	
	/**
	 * Combines bit 1 (horizontal centre) and bit 2 (vertical centre), as read by drawText and
	 * getLeftTop.
	 */
	public final static int anchor_VC_HC = 3;

	public static final byte Point_Pressed = 1;

	public static final byte Point_Dragged = 2;

	public static final byte Point_Released = 3;

	/**
	 * Each side flag holds its own bit (top 1, left 2, right 4, bottom 8, inner 16), so flags can
	 * be OR-combined and tested with a mask.
	 */
	public static final byte COLLIDE_NONE = 64;

	public static final byte COLLIDE_BOTTOM = 8;

	public static final byte COLLIDE_INNER = 16;

	public static final byte COLLIDE_TOP = 1;

	public static final byte COLLIDE_RIGHT = 4;

	public static final byte COLLIDE_LEFT = 2;

	/**
	 * Direction flags hold distinct bits so getDirection can OR one horizontal and one vertical
	 * flag together.
	 */
	public static final byte dir_east = 4;

	public static final byte dir_south = 8;

	public static final byte dir_north = 2;

	public static final byte dir_west = 16;

	/**
	 * Splits at x 240 and y 160, the middle of the 480x320 area filled by alphaShade and
	 * clearCanvas. Example: (100, 200) with both axes gives west|south = 16|8 = 24; with neither
	 * axis the result is 0.
	 */
	public static int getDirection(int screen_x, int screen_y,boolean isHor,boolean isVer) {
		int dir = 0;
		
		if(isHor){
			if(screen_x<240){
				dir |= dir_west;
			}else {
				dir |= dir_east;
			}
		}
		
		if(isVer){
			if(screen_y<160){
				dir |= dir_north;
			}else {
				dir |= dir_south;
			}
		}

		return dir;
	}
	
	public static int getDirection(int screen_x, int screen_y) {
		return getDirection(screen_x, screen_y,true,true);
	}

	/**
	 * Clears only defaultTextPaint; normalPaint and the polygon Path and Paint stay cached.
	 */
	public static void disposeStatics() {
		defaultTextPaint = null;
	}

	/**
	 * Holds one saved clip, so a second saveClip overwrites the first and saves do not nest.
	 */
	private static int[] clips = new int[4];

	@Deprecated
	public static void saveClip(Graphics g) {
		clips[0] = g.getClipX();
		clips[1] = g.getClipY();
		clips[2] = g.getClipWidth();
		clips[3] = g.getClipHeight();
	}

	@Deprecated
	public static void restoreClip(Graphics g) {
		g.setClip(clips[0], clips[1], clips[2], clips[3]);
	}
	
	/**
	 * One Paint shared by both getPaint overloads; each call recolours and resizes it, which
	 * changes any Paint a caller got from an earlier call.
	 */
	private static Paint normalPaint;

	/**
	 * Color is expected as 0xRRGGBB and the parent's alpha goes into the top byte. Example:
	 * 0x00FF00 with alpha 128 gives 0x8000FF00. Alpha bits already in color are OR-merged, not
	 * replaced.
	 */
	public static Paint getPaint(Animatable parent, int color, int size) {
		if (normalPaint == null) {
			normalPaint = new Paint();
			Typeface tf = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
			normalPaint.setTypeface(tf);
		}

		normalPaint.setColor(color | (((Integer) parent.getAlpha()) << 24));

		normalPaint.setTextSize(size);

		return normalPaint;
	}
	
	/**
	 * 255 << 24 is 0xFF000000, so the text is always fully opaque.
	 */
	public static Paint getPaint(int color, int size) {
		if (normalPaint == null) {
			normalPaint = new Paint();
			Typeface tf = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
			normalPaint.setTypeface(tf);
		}

		normalPaint
				.setColor(color | (((Integer) (255)) << 24));

		normalPaint.setTextSize(size);

		return normalPaint;
	}
	
	private static Paint defaultTextPaint;

	/**
	 * Built once as white 12-size text; after disposeStatics the next call builds a new one.
	 */
	public static Paint getDefaultTextPaint() {
		if (defaultTextPaint == null) {
			defaultTextPaint = new Paint();
			Typeface tf = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
			defaultTextPaint.setTypeface(tf);
			defaultTextPaint.setColor(0xffffffff);
			defaultTextPaint.setTextSize(12);
		}
		return defaultTextPaint;
	}

	/**
	 * Translates by the parent position only, but restoreParamParent also resets alpha to 255.
	 * parent must be non-null because updateParamParentTran reads it without a check.
	 */
	public static void drawText(Graphics g, Animatable parent, String text,
			int x, int y, int anchor, Paint paint) {
		updateParamParentTran(g, parent);
		drawText(g, text, x, y, anchor, paint);
		restoreParamParent(g, parent);
	}

	public static void drawText(Graphics g, String text, int x, int y,
			int anchor, Paint paint) {

		// Null or empty text draws nothing, before any width or Paint work.
		if (text == null || text.length() == 0) {

			return;

		}

		Canvas canvas = g.getCanvas();

		int width = UT.getTextWidth(paint, text);
		int height = UT.getTextHeight(paint, text);
		// Alignment is forced to LEFT because the anchor offsets below are computed for
		// left-aligned drawing.
		paint.setTextAlign(Paint.Align.LEFT);

		// Bit 8 right-aligns and bit 1 centres horizontally; bit 0x10 moves the baseline one line
		// down so y is the top, and bit 2 centres vertically. With neither bit on an axis, (x, y)
		// is the left end of the baseline. Example: width 60 and anchor 3 give x - 30 and y +
		// height / 2.
		if ((anchor & 8) != 0) {

			x -= width;

		} else if ((anchor & 1) != 0) {

			x -= width / 2;

		}

		if ((anchor & 0x10) != 0) {

			y += height;

		} else if ((anchor & 2) != 0) {

			y += height / 2;

		}

		canvas.drawText(text, x, y, paint);

	}
	
	/**
	 * Draws text inside a w-wide box, breaking lines by character width, and clips to w by h. The
	 * clip starts one line height above the adjusted baseline so the first line's glyphs are
	 * inside it.
	 */
	public static void drawText(Graphics g, String text, int anchor, int x, int y, int w,int h ,Paint paint) {

		if (text == null || text.length() == 0) {
			return;
		}

		Canvas canvas = g.getCanvas();

		int width = UT.getTextWidth(paint, text);
		int height = UT.getTextHeight(paint, text);
		paint.setTextAlign(Paint.Align.LEFT);

		if ((anchor & 8) != 0) {

			x -= width;

		} else if ((anchor & 1) != 0) {

			x -= width / 2;

		}

		if ((anchor & 0x10) != 0) {

			y += height;

		} else if ((anchor & 2) != 0) {

			y += height / 2;

		}
		
		// Per-character advances, reused by the wrap loop so each character is measured once.
		float[] widths = new float[(int)text.length()];
		paint.getTextWidths(text, widths);
		
		// saveAll and the restore at the end bracket the clip change so later drawing is not
		// clipped.
		g.saveAll();
		g.setClip(x, y-height, w, h);
		
		int textWidth = 0;
		int index = 0;
		int lineNum = 0;
		
		// wrap onto a new line whenever the accumulated width exceeds w
		for(int i=0;i<text.length();i++){
			
			// The compound assignment turns the sum back into an int at every step, so the running
			// width is truncated as it grows.
			textWidth += widths[i];
			
			int tempWidth = textWidth;
			if(tempWidth>w){
				canvas.drawText(text.substring(index,i), x, y + lineNum*height,paint);
				index = i;
				textWidth = (int)widths[i];
				lineNum++;
			}
			
			// The last character always flushes the remaining text on the current line.
			if(i==text.length()-1){
				canvas.drawText(text.substring(index,text.length()), x, y + lineNum*height,paint);
			}
		}
		
		g.restore();		
	}


	public static int getTextHeight(Paint paint, String text) {
		// ascent() is negative, so this is the full line height from font metrics; the text itself
		// does not affect it.
		return (int)(-paint.ascent()+paint.descent());
	}

	/**
	 * Sums per-character advances; each += truncates the running total to int.
	 */
	public static int getTextWidth(Paint paint, String text) {
		float []widths = new float[text.length()];
		paint.getTextWidths(text, widths);
		int textWidth = 0;
		for(int i=0;i<text.length();i++){
			textWidth += widths[i];
		}		
		return textWidth;
	}


	/**
	 * Prints each key and value, then recurses into nested objects and arrays with level + 1,
	 * which adds four spaces of indent per level. A JSONException is caught at the level that
	 * raised it, so the rest of that object is skipped while outer levels keep printing.
	 */
	public static void printJson(JSONObject json, int level) {
		try {
			Trace.println("---------level:" + level);
			Trace.println("---------json:" + json);
			Iterator<String> it = json.keys();

			int index = 0;
			while (it.hasNext()) {
				String key = it.next();
				Object val = json.get(key);

				int k = 0;
				for (k = 0; k < level; k++) {
					Trace.print("    ");
				}

				Trace.println(index + "." + key + ":" + json.get(key).toString()
						+ "    class:" + json.get(key).getClass().toString());

				if (val instanceof JSONObject) {

					int j = 0;
					for (j = 0; j < level; j++) {
						Trace.print("    ");
					}
					Trace.println(index + " " + key + ":" + "instanceof JSONObject");
					JSONObject childJson = (JSONObject) val;
					printJson(childJson, level + 1);

				}
				if (val instanceof JSONArray) {

					int j = 0;
					for (j = 0; j < level; j++) {
						Trace.print("    ");
					}
					Trace.println(index + " " + key + ":" + "instanceof JSONArray");
					JSONArray childJsonArray = (JSONArray) val;
					printJsonArray(childJsonArray, level + 1);

				}

				index++;
				
				
			}

		} catch (JSONException e) {
			Trace.println("error at printJson level:" + level);
			e.printStackTrace();
		}
	}

	/**
	 * Array counterpart of printJson with the same recursion and per-level error handling; its
	 * error message also reads printJson.
	 */
	public static void printJsonArray(JSONArray jsonArray, int level) {
		try {
			Trace.println("---------level:" + level);
			Trace.println("---------jsonArray:" + jsonArray);
			int len = jsonArray.length();

			for (int i = 0; i < len; i++) {
				Object val = jsonArray.get(i);

				int k = 0;
				for (k = 0; k < level; k++) {
					Trace.print("    ");
				}
				Trace.println(i + ":" + jsonArray.get(i) + "    class:"
						+ jsonArray.get(i).getClass().toString());

				if (val instanceof JSONObject) {

					int j = 0;
					for (j = 0; j < level; j++) {
						Trace.print("    ");
					}
					Trace.println(i + " :" + "instanceof JSONObject");
					JSONObject childJson = (JSONObject) val;
					printJson(childJson, level + 1);

				}

				if (val instanceof JSONArray) {

					int j = 0;
					for (j = 0; j < level; j++) {
						Trace.print("    ");
					}
					Trace.println(i + " :" + "instanceof JSONArray");
					JSONArray childJsonArray = (JSONArray) val;
					printJsonArray(childJsonArray, level + 1);

				}

			}

		} catch (JSONException e) {
			Trace.println("error at printJson level:" + level);
			e.printStackTrace();
		}
	}

	/**
	 * Reads the whole stream line by line with the platform default charset and appends "\n" after
	 * each line. The finally block closes the stream even if reading fails, and whatever was read
	 * before an IOException is still returned. available() is only logged.
	 */
	public static String inputStreamToString_Close(InputStream is) {
		try {
			Trace.println("is.available:" + is.available());
		} catch (IOException e) {
			e.printStackTrace();
		}
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;

		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/**
	 * Same reading as inputStreamToString_Close, but the stream is left open for the caller; the
	 * BufferedReader is not closed either, since that would close is.
	 */
	public static String inputStreamToString_NotClose(InputStream is) {

		try {
			Trace.println("is.available:" + is.available());
		} catch (IOException e) {
			e.printStackTrace();
		}

		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;

		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return sb.toString();
	}

	/**
	 * Accepts the inclusive range 0.01 to version (0.02005); for example 0.02003 passes and 0.03
	 * is rejected.
	 */
	public static boolean isVersionError(float version) {
		if (version < version_0_01) {
			return true;
		} else if (version > UT.version) {
			return true;
		} else {
			return false;
		}
	}
    

    /**
     * Logs telephony values, each prefixed with a running counter 1 to 10. Any exception from a
     * lookup ends the remaining lines and is only printed.
     */
    public static void printTelephonyParam(){
    	try{
    		TelephonyManager tm = (TelephonyManager) Level.application.getSystemService(Context.TELEPHONY_SERVICE);
    		
    		int tempCount = 0;
    		
    		Trace.println(++tempCount+tm.getLine1Number()); 		
    		Trace.println(++tempCount+tm.getDeviceId());
    		Trace.println(++tempCount+tm.getNetworkOperatorName());
    		Trace.println(++tempCount+tm.getSimSerialNumber()); 
    		Trace.println(++tempCount+tm.getSubscriberId());    		
    		Trace.println(++tempCount+tm.getNetworkCountryIso());
    		Trace.println(++tempCount+tm.getNetworkOperator());
    		
    		Trace.println(++tempCount+tm.getDeviceSoftwareVersion());
    		// The "," makes this string concatenation; without it the counter and the int phone
    		// type would be added as numbers.
    		Trace.println(++tempCount+","+tm.getPhoneType()); 
    		Trace.println(++tempCount+tm.getSubscriberId());
    		
    	}catch(Exception e){
    		e.printStackTrace();
    	}

    }
    /**
     * Returns null when the lookup throws.
     */
    public static String getIMEI(){
    	String imei=null;
    	try {
    		 TelephonyManager tm = (TelephonyManager) Level.application.getSystemService(Context.TELEPHONY_SERVICE);  
    		imei=tm.getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return imei ;
    }

	/**
	 * Full 480x320 area, black, at alpha 150.
	 */
	public static void alphaShade(Graphics g) {
		alphaShade(g,0, 150, 0, 0,480,320);
	}

	public static void alphaShade(Graphics g,int color, int alpha) {
		alphaShade(g,color, alpha, 0, 0,480,320);
	}

	public static void alphaShade(Graphics g, int x, int y, int w, int h ) {
		alphaShade(g,0, 150, x, y, w, h);
	}

	public static void alphaShade(Graphics g,int color, int alpha, int x, int y, int w, int h) {
		g.setColor(color);
		g.setAlpha(alpha);
		g.fillRect(x, y, w, h);
		// Alpha goes back to 255 so later drawing on this Graphics is opaque.
		g.setAlpha(255);
	}

	/**
	 * Counts decimal digits. Example 305: 305 to 30 (1), 30 to 3 (2), the loop stops, and 3 > 0
	 * adds the third. Zero and negative values return 0 because neither test is ever positive.
	 */
	public static int getNumCount(int damageNum) {
		iInt0 = 0;
		while (damageNum / 10 > 0) {
			iInt0++;
			damageNum /= 10;
		}

		if (damageNum > 0) {
			iInt0++;
		}
		return iInt0;
	}

	/**
	 * Draws used and free memory in red at y 420 and 450; "used" uses the same formula as
	 * getUsedMemory.
	 */
	public static void debugMemory(Graphics g) {
		Level.setColor(g, 255, 0, 0);
		g.drawString("used:"
				+ (Runtime.getRuntime().maxMemory() - Runtime.getRuntime()
						.freeMemory()), 0, 420,20);
		g.drawString("free:" + Runtime.getRuntime().freeMemory(), 0, 450,20);
	}

	public static long getFreeMemory() {
		return Runtime.getRuntime().freeMemory();
	}

	public static long getUsedMemory() {
		return Runtime.getRuntime().maxMemory() - Runtime.getRuntime().freeMemory();
	}

	private static long preFPSTime = 0;
	
	public  static void init(Context context)
	{			
		// Only records the start time for the first updateFPS interval; context is not read.
		preFPSTime = System.currentTimeMillis();
	}
	
	public static float fps = 0f;

	/**
	 * Rate from the time since the previous call; a 20 ms gap gives 50. Two calls in the same
	 * millisecond divide a float by zero and give Infinity rather than an exception.
	 */
	public static void updateFPS() {
		utLong0 = System.currentTimeMillis();
		fps = 1000f / (utLong0 - preFPSTime);
		preFPSTime = utLong0;
	}
	
	public static float getFPS() {
		return fps;
	}

	
	public static void printMemory(){
	}
	
	public static void printMemory(String string){
	}

	/**
	 * Converts an anchored point to the top-left corner. Bits 4, 1 and 8 mean left, centre and
	 * right; 0x10, 2 and 0x20 mean top, centre and bottom. If several bits are set on one axis,
	 * the check that comes later wins. An axis with no bit keeps whatever boundingBox held from a
	 * previous call. Example: anchor 3 at (100, 50), size 40x20, gives (80, 40).
	 */
	public static int[] getLeftTop(int x, int y, int w, int h, int anchor) {

		if ((anchor & 0x10) != 0) {
			boundingBox[1] = y ;
		}
		
		if ((anchor & 4) != 0) {
			boundingBox[0] = x ;
		}

		if ((anchor & 2) != 0) {
			boundingBox[1] = y - h / 2 ;
		}

		if ((anchor & 1) != 0) {
			boundingBox[0] = x - w / 2 ;
		}

		if ((anchor & 0x20) != 0) {
			boundingBox[1] = y - h ;
		}

		if ((anchor & 8) != 0) {
			boundingBox[0] = x - w ;
		}

		return boundingBox;
	}

	/**
	 * Tests only whether either end of the first span lies within [x1, x1 + w1], edges included.
	 * Example: x0 3, w0 4 against x1 5, w1 10 is true because 7 lies in [5, 15].
	 */
	public static boolean isLineCross(int x0, int w0, int x1, int w1) {
		if((x0 >= x1 && x0 <= x1 + w1) ||
		   (x0+w0 >= x1 && x0+w0 <= x1+w1)){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Cell range for a box whose y axis points up, with pos_y at the top and pos_y - h at the
	 * bottom. X indices are floored: Java truncates toward zero, and non-exact negatives lose one
	 * more. Y indices are always rounded up, because positive non-exact values gain one and
	 * truncation already rounds negatives up. Example with 32-pixel cells: pos_x -10 gives column
	 * -1 and pos_y 40 gives row 2.
	 */
	public static int[] getBoundingBox_Coord_RightUp(int pos_x, int pos_y, int w,
			int h, int cellW, int cellH) {

		boundingBox[0] = pos_x / cellW ;
		boundingBox[1] = pos_y / cellH ;

		if (pos_x % cellW != 0 && pos_x <= 0) {
			boundingBox[0] -= 1;
		}

		if (pos_y % cellH != 0 && pos_y > 0) {
			boundingBox[1] += 1;
		}

		boundingBox[2] = (pos_x + w) / cellW ;

		boundingBox[3] = (pos_y - h) / cellH ;

		if ((pos_x + w) % cellW != 0 && pos_x + w <= 0) {
			boundingBox[2] -= 1;
		}

		if ((pos_y - h) % cellH != 0 && pos_y - h > 0) {
			boundingBox[3] += 1;
		}

		return boundingBox;

	}

	/**
	 * Nulls each row, but the outer array keeps its length.
	 */
	public static void disposeArray(int[][] array) {
		if (array != null) {
			for (int i = 0; i < array.length; i++) {
				array[i] = null;
			}
		}
	}

	/**
	 * Clamps into [min_inc, max_exc - 1]; bound(10, 0, 10) returns 9, unlike limit whose upper
	 * bound is inclusive.
	 */
	public static int bound(int value, int min_inc, int max_exc) {
		if (value < min_inc) {
			return min_inc;
		}
		if (value >= max_exc) {
			return max_exc - 1;
		}
		return value;
	}

	/**
	 * Sends the URL as a VIEW intent from the application context, so whichever installed app
	 * handles the URL opens it.
	 */
	public static void openUrl(String url) {
		Trace.println("----------now updating client");
		Level.application.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
	}

	/**
	 * Cell range for a box with y pointing down. The last covered pixel is pos + size - 1, so a
	 * box ending exactly on a cell edge does not reach the next cell. All four indices are
	 * floored. Example: pos_x 0, w 32 and 32-pixel cells give columns 0 to 0.
	 */
	public static int[] getBoundingBox_Coord_RightDown(int pos_x, int pos_y, int w,
			int h, int cellW, int cellH) {

		boundingBox[0] = pos_x / cellW ;
		boundingBox[1] = pos_y / cellH ;

		if (pos_x % cellW != 0 && pos_x <= 0) {
			boundingBox[0] -= 1;
		}

		if (pos_y % cellH != 0 && pos_y <= 0) {
			boundingBox[1] -= 1;
		}

		boundingBox[2] = (pos_x + w - 1) / cellW ;

		boundingBox[3] = (pos_y + h - 1) / cellH ;

		if ((pos_x + w - 1) % cellW != 0 && pos_x + w - 1 <= 0) {
			boundingBox[2] -= 1;
		}

		if ((pos_y + h - 1) % cellH != 0 && pos_y + h - 1 <= 0) {
			boundingBox[3] -= 1;
		}

		return boundingBox;

	}

	public static int getRandomInt(int min_inc, int max_exc) {

		// Equal bounds return early, which avoids a modulo by zero.
		if (max_exc == min_inc) {
			return min_inc;
		}
		// Result lies in [min_inc, max_exc) when max_exc > min_inc. Example (5, 8): 0..9999 % 3 +
		// 5 gives 5 to 7. If the bounds are swapped, the remainder keeps the dividend's sign, so
		// (8, 5) gives 8 to 10.
		iInt0 = (int) (Math.random() * RAN_SCALE) % (max_exc - min_inc)
				+ min_inc;
		return iInt0;
	}

	/**
	 * Requests a collection and then blocks the calling thread for 300 ms; an interrupt ends the
	 * wait early and is only printed.
	 */
	public static void releaseResources() {

		Trace.println("*********---request gc---*********");
		System.gc();
		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public static void clearCanvas(Graphics graphics, int r, int g, int b) {
		Level.setColor(graphics,r, g, b);
		// Fills the fixed 480x320 area; alpha is not touched here.
		graphics.fillRect(0, 0, 480,320);

	}

	public static void clearCanvas(Graphics graphics, int r, int g, int b, int a) {
		Level.setColor(graphics,r, g, b);
		Level.setAlpha(graphics,a);
		graphics.fillRect(0, 0, 480,320);
		// Alpha goes back to 255 after the translucent fill.
		Level.setAlpha(graphics,255);
	}

	public static void drawTouchArea(Graphics g, int[][] touchArea) {
		// Each row is drawn as a red x, y, w, h outline through the int[] overload.
		for (int i = 0; i < touchArea.length; i++) {
			drawTouchArea(g, touchArea[i]);
		}
	}

	public static void drawTouchArea(Graphics g, int color, int x, int y,
			int width, int height) {
		g.setColor(color);
		g.drawRect(x, y, width, height);
	}

	/**
	 * Returns the text before the first occurrence of filter, or the whole text if it does not
	 * occur. Example: ("map.xml#v2", "#") gives "map.xml".
	 */
	public static String eraseFilter(String xmlFile, String filter) {
		if(xmlFile.indexOf(filter) == -1 ){
			return xmlFile;
		}else {
			return xmlFile.substring(0,xmlFile.indexOf(filter));
		}		
	}

	public static void disposeImage(Image[] images) {
		if (images != null)
			for (int i = 0; i < images.length; i++) {
				images[i] = null;
			}
	}

	/**
	 * Reads the rectangle as x, y, width, height.
	 */
	public static void drawTouchArea(Graphics g, int[] touchArea) {
		g.setColor(0xFF0000);
		g.drawRect(touchArea[0], touchArea[1], touchArea[2], touchArea[3]);
	}

	public static float[] getScrollPercent(int x, int y, int scroller_x,
			int scroller_y, int bound_w, int bound_h) {

		// Position as a fraction of the bound size. It is not clamped, so it can be negative or
		// above 1.
		iFloatA2[0] = ((float) (x - scroller_x)) / bound_w ;
		iFloatA2[1] = ((float) (y - scroller_y)) / bound_h ;

		return iFloatA2;

	}

	/**
	 * Checks only the row index.
	 */
	public static boolean isOutOfBound(int i, Object[][] array) {
		if (i < 0) {
			return true;
		}
		if (i > array.length - 1) {
			return true;
		}
		return false;
	}

	/**
	 * Rows are checked first, so array[i] is only read once i is known to be valid.
	 */
	public static boolean isOutOfBound(int i, int j, Object[][] array) {
		if (i < 0) {
			return true;
		} else if (i > array.length - 1) {
			return true;
		} else if (j < 0) {
			return true;
		} else if (j > array[i].length - 1) {
			return true;
		}
		return false;
	}

	public static boolean isInBound(byte[] array, int i) {
		if (i < 0) {
			return false;
		} else if (i > array.length - 1) {
			return false;
		}
		return true;
	}

	public static boolean isInBound(Object[][] array, int x, int y) {
		if (x < 0 || y < 0) {
			return false;
		} else if (x >= array.length) {
			return false;
		} else if (y >= array[x].length) {
			return false;
		}
		return true;
	}

	public static boolean isCollide(int[] boundingbox_0, int[] boundingbox_1) {

		return isCollide(boundingbox_0[0], boundingbox_0[1], boundingbox_0[2],
				boundingbox_0[3], boundingbox_1[0], boundingbox_1[1],
				boundingbox_1[2], boundingbox_1[3]);
	}

	/**
	 * Negative sizes are first normalised by moving the origin, so (10, 0, -5, h) becomes (5, 0,
	 * 5, h). Edges are inclusive, so touching boxes collide. Example: (0, 0, 10, 10) and (10, 0,
	 * 5, 5) reach the last test with 0 <= 5 and return true.
	 */
	public static boolean isCollide(int bb0_x, int bb0_y, int bb0_w, int bb0_h,
			int bb1_x, int bb1_y, int bb1_w, int bb1_h) {
		if(bb0_w < 0){
			bb0_x += bb0_w ;
			bb0_w = -bb0_w ;
		}
		if(bb0_h < 0){
			bb0_y += bb0_h ;
			bb0_h = -bb0_h ;
		}
		
		if(bb1_w < 0){
			bb1_x += bb1_w ;
			bb1_w = -bb1_w ;
		}
		if(bb1_h < 0){
			bb1_y += bb1_h ;
			bb1_h = -bb1_h ;
		}
		
		if (bb0_x + bb0_w < bb1_x) {
			return false;
		} else if (bb0_x > bb1_x + bb1_w) {
			return false;
		} else if (bb0_y + bb0_h < bb1_y) {
			return false;
		} else if (bb0_y <= bb1_y + bb1_h) {
			return true;
		}
		return false;
	}

	/**
	 * No six-int isIn exists, so the ints widen to floats and the half-open float overload is
	 * used.
	 */
	public static boolean isIn(int x, int y, int[] rect) {
		return isIn(x, y, rect[0], rect[1], rect[2], rect[3]);
	}

	public static boolean isIn(int x, int y, int rect_x, int rect_y,
			int rect_w, int rect_h, int enlarge_w, int enlarge_h) {

		// The enlargement is split around the rectangle with integer halving, so an odd value
		// grows the right side more. Example: enlarge_w 5 moves the left edge by 2 and widens by
		// 5, so the right edge moves 3.
		return isIn(x, y, rect_x - enlarge_w / 2, rect_y - enlarge_h / 2, rect_w + enlarge_w, rect_h + enlarge_h);

	}

	/**
	 * Right and bottom edges are excluded, unlike isInRect. Negative sizes are normalised as in
	 * isCollide.
	 */
	public static boolean isIn(float x, float y, float rect_x, float rect_y,
			float rect_w, float rect_h) {

		if (rect_w < 0) {
			rect_x += rect_w;
			rect_w = -rect_w;
		}

		if (rect_h < 0) {
			rect_y += rect_h;
			rect_h = -rect_h;
		}

		return x >= rect_x && y >= rect_y && x < rect_x + rect_w
				&& y < rect_y + rect_h;

	}

	public static boolean isInRect(int x, int y, int rect_x, int rect_y,
			int rect_w, int rect_h) {

		// Both edges are included and sizes are not normalised; a width-10 rectangle at 0 accepts
		// x 10.
		return x >= rect_x && y >= rect_y && x <= rect_x + rect_w
				&& y <= rect_y + rect_h;

	}

	public static boolean isInRect(int x, int y, int[] rect) {

		return isInRect(x, y, rect[0], rect[1], rect[2], rect[3]);

	}

	public static int limit(int value, int min, int max) {

		if (value < min) {
			return min;
		}
		if (value > max) {
			return max;
		}
		return value;

	}

	/**
	 * Clips a rectangle to [0, camera_w] by [0, camera_h]. Example: x -10, w 50, camera_w 30 gives
	 * x 0, then w 40, then w 30. A rectangle wholly outside can come out with zero or negative
	 * size, such as x -60, w 50 giving w -10.
	 */
	public static int[] limit(int x, int y, int w, int h, int camera_w,
			int camera_h) {

		boundingBox[0] = x ;
		boundingBox[1] = y ;
		boundingBox[2] = w ;
		boundingBox[3] = h ;

		if (x < 0) {
			boundingBox[0] = 0 ;
			boundingBox[2] = w + x ;
		}
		if (y < 0) {
			boundingBox[1] = 0 ;
			boundingBox[3] = h + y ;
		}

		if (boundingBox[0] + boundingBox[2] > camera_w) {
			boundingBox[2] = camera_w - boundingBox[0] ;
		}

		if (boundingBox[1] + boundingBox[3] > camera_h) {
			boundingBox[3] = camera_h - boundingBox[1] ;
		}

		return boundingBox;
	}

	/**
	 * Result length always equals ids.length; an id whose load throws leaves null in its slot and
	 * logs the id.
	 */
	public static Image[] loadImage(String[] ids) {
		Image[] rt = new Image[ids.length];
		for (int i = 0; i < ids.length; i++) {

			try {

				rt[i] = Store.getImage(ids[i]);

			}

			catch (Exception e) {

				Trace.println("e at getImage:" + ids[i]);

			}
		}
		return rt;

	}

	public static Image[][] loadImage(String[][] ids) {
		Image[][] rt = new Image[ids.length][];
		for (int i = 0; i < rt.length; i++) {
			rt[i] = loadImage(ids[i]);
		}
		return rt;
	}

	public static boolean inArray(Object i, Object[] a) {
		boolean groupBool = false;
		for (int j = 0; j < a.length; j++) {
			// Calls equals on i, so i must be non-null while elements of a may be null; returns at
			// the first match.
			if (i.equals(a[j])) {
				groupBool = true;
				return groupBool;
			}
		}
		return groupBool;
	}

	public static void printFPS() {
		Trace.println("FPS:" + getFPS());
	}

	/**
	 * Prints a cumulative cost table for levels 1 to 450. Level 1 prints the starting cost, and
	 * each later increment is the previous one times 1.01f, a float widened to double. Printed
	 * values are truncated to int.
	 */
	public static void tdDataDesign() {
		double upgradeCost = 103.4159698486328125;
		double updateCostNow = upgradeCost;
		for (int level = 1; level <= 450; level++) {
			Trace.println(level + ":" + (int) updateCostNow);
			upgradeCost *= 1.01f;
			updateCostNow += upgradeCost;
		}

	}

	public static void updateParamSource(Graphics g,Animatable source) {
			g.setAlpha(source.getAlpha());
	}
	
	/**
	 * Null-safe; restoreParamParent undoes both the alpha and the translation.
	 */
	public static void updateParamParent(Graphics g,Animatable parent) {
		if(parent != null){
		g.setAlpha(parent.getAlpha());
		g.translate(parent.getX(), parent.getY());
		}
	}
	/**
	 * Same as updateParamParent without the null check.
	 */
	public static void updateParamParentpaint(Graphics g,Animatable parent) {
	g.setAlpha(parent.getAlpha());
	g.translate(parent.getX(), parent.getY());
}
	
	public static void updateParamParentTran(Graphics g,Animatable parent) {
	g.translate(parent.getX(), parent.getY());
}
	
	
	
	public static void restoreParamSource(Graphics g) {
		
		g.setAlpha(255);
		
	}
	
	/**
	 * Translates back by the negated position, so the parent must not move between the update call
	 * and this one; otherwise the origin drifts.
	 */
	public static void restoreParamParent(Graphics g,Animatable parent) {
		
		if(parent != null){
		
		g.setAlpha(255);
		g.translate(-parent.getX(), -parent.getY());
		}
	}

	
	
	public static int getDistance(float pointA_x, float pointA_y, float pointB_x, float pointB_y) {
		// The distance is truncated to int: (0,0) to (3,4) gives 5, and (0,0) to (1,1) gives 1.
		return (int)Math.abs(Math.sqrt(
				(pointA_x - pointB_x)*(pointA_x - pointB_x) + 
				(pointA_y - pointB_y)*(pointA_y - pointB_y)));
	}
	
	public static float getSpeedNumericValue(float speed_x,float speed_y){
		return (float)Math.sqrt(speed_x*speed_x + speed_y*speed_y) ;
	}
	
	// wraps index into the range [0, arrayLen)
	public static int arrayIndexProcess(int arrayLen, int index) {
		// Wraps by repeated addition or subtraction, so arrayLen must be positive. Example with
		// length 5: -7 goes to -2 then 3, and 12 goes to 7 then 2.
		if(index<0){
			while(index<0){
				index += arrayLen;
			}
			return index;
		}
		
		if(index>=arrayLen){
			while(index>=arrayLen){
				index -= arrayLen;
			}
		}
		
		return index;
	}
	
	/**
	 * Forward distance around a ring. Example: length 8 from 6 to 1 gives 1 + 8 - 6 = 3; equal
	 * indices give 0.
	 */
	public static int arrayIndexOffset(int arrayLen, int leftIndex, int rightIndex) {
		if(rightIndex<leftIndex){
			rightIndex += arrayLen;
		}
		return rightIndex-leftIndex;
	}
	
	public static String getMd5Hash(String secureStr) { 
        try { 
            MessageDigest md = MessageDigest.getInstance("MD5"); 

            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // on different devices.
            byte[] messageDigest = md.digest(secureStr.getBytes()); 
            BigInteger number = new BigInteger(1,messageDigest);
            String md5 = number.toString(16); 

            // BigInteger drops leading zero digits, so padding restores the fixed 32-character hex
            // form.
            while (md5.length() < 32) 
                md5 = "0" + md5; 

            return md5; 
        } catch (NoSuchAlgorithmException e) { 
            Log.e("MD5", e.getMessage()); 
            return null; 
        } 
    } 

	public static JSONObject getJSONObject(String jsonStr) {
		JSONObject json = null;
		try {
			// An unparsable string leaves json null, so callers must check the result.
			json = new JSONObject(jsonStr);
		} catch (JSONException e) {
			
		};
		return json;
	}

	// maps the n-th cell of a diagonally numbered max_n x max_n grid to its coordinates
	public static int[] get2p5DCoord(int n, int max_n) {
		// k counts the cells up to and including the main anti-diagonal. Later cells are mirrored:
		// they are numbered from the far corner as m - n + 1 and both coordinates are reflected.
		// With max_n 3, n runs 1 to 6 as (0,0), (1,0), (0,1), (2,0), (1,1), (0,2), and n 7 to 9
		// mirror to (2,1), (1,2), (2,2). The result is the shared iIntA2, modified in place.
		int k = (max_n + 1) * max_n / 2;
		int m = max_n * max_n;
		int rt[] = null;
		if (n <= k) {
			rt = get2p5DCoord(n);
		} else {
			rt = get2p5DCoord(m - n + 1);
			rt[0] = max_n - rt[0] - 1;
			rt[1] = max_n - rt[1] - 1;
		}
		return rt;
	}

	/**
	 * Uses n's triangular bracket [k, k_add) from diagonal i. When n equals k, n is the last cell
	 * of diagonal i, at (0, i - 1). Otherwise n sits at position n - k in diagonal i + 1, giving
	 * ((i + 1) - (n - k), n - k - 1). Example: n 4 gives i 2 and k 3, so (2, 0). n is 1-based.
	 */
	private static int[] get2p5DCoord(int n) {
		int[] dsd = get2p5DAssistR(n);

		if (n != dsd[1]) {
			iIntA2[0] = dsd[2] - dsd[1] - (n - (dsd[0] + 1) * dsd[0] / 2);
			iIntA2[1] = n - (dsd[0] + 1) * dsd[0] / 2 - 1;
		} else {
			iIntA2[0] = 0;
			iIntA2[1] = dsd[0] - 1;
		}
		return iIntA2;
	}

	// finds the triangular number row i with i(i+1)/2 <= n < i(i+1)/2 + i + 1
	private static int[] get2p5DAssistR(int n) {
		// Inverting the triangular formula with sqrt gives the first guess, for example n 4 gives
		// 2 with k 3 and k_add 6. Rounding can leave the guess one row off, so the loop walks up
		// or down until n falls in [k, k_add).
		int max_n = (int) ((Math.sqrt(8 * n + 1) - 1) / 2);
		int k = (max_n + 1) * max_n / 2;
		int k_add = max_n + 1 + k;
		if (n >= k && n < k_add) {
			iIntA3[0] = max_n;
			iIntA3[1] = k;
			iIntA3[2] = k_add;
			return iIntA3;
		} else {
			int step = 0;

			if (n >= k_add) {
				step = 1;
			} else if (n < k) {
				step = -1;
			}
			for (int i = max_n + step;; i += step) {
				k = (i + 1) * i / 2;
				k_add = i + 1 + k;
				if (n >= k && n < k_add) {
					iIntA3[0] = i;
					iIntA3[1] = k;
					iIntA3[2] = k_add;
					return iIntA3;
				}
			}

		}
	}

	public static int[] getCellMapIndex(int pos_x, int pos_y, int cell_w,
			int cell_h) {

		// Truncation is shifted one cell down for any negative coordinate; pos_x -10 with 32-pixel
		// cells gives -1.
		iIntA2[0] = pos_x / cell_w;
		if(pos_x<0){
			iIntA2[0]--;
		}
		
		iIntA2[1] = pos_y / cell_h;
		if(pos_y<0){
			iIntA2[1]--;
		}
		
		return iIntA2;
	}

	/**
	 * Reset and reused on every fillPolygon call, so only the latest polygon is kept.
	 */
	private static Path path;
	
	private static Paint paint;

	/**
	 * param holds x, y pairs, and an odd trailing value is ignored. Filling closes the contour
	 * back to the first point, and fewer than two values draw nothing. paramArgb needs its alpha
	 * byte, because a top byte of 0 makes the fill fully transparent.
	 */
	public static void fillPolygon(Graphics g, int paramArgb,int... param) {

		int x = 0;
		int y = 0;

		if (path == null) {
			path = new Path();
		}else{
			path.reset();
		}

		int i = 0;

		// param holds x,y pairs; the first pair starts the path
		for (final int p : param) {

			if (i % 2 == 0) {
				x = p;
			} else {
				y = p;

				if (i == 1) {
					path.moveTo(x, y);
				} else {
					path.lineTo(x, y);

				}
			}

			i++;
		}
		if (paint == null){
			paint = new Paint();
		}
		paint.setColor(paramArgb);

		g.getCanvas().drawPath(path, paint);
	}
	
	public static float[] getLineFunction(float pointAX, float pointAY,float pointBX, float pointBY ) throws Exception{
		// Vertical lines have no slope, so they throw.
		if(pointAX==pointBX){
			throw new Exception("formula exception");
		}
		// Slope-intercept form y = kx + b. Example: A(0,1) and B(2,5) give k 2 and b 1.
		iFloatA2[0] = (pointBY-pointAY)/(pointBX-pointAX);
		iFloatA2[1] = pointAY-iFloatA2[0]*pointAX;
		
		return iFloatA2;
	}
	
	public static float getLineDistance(float pointX, float pointY, float k, float b) {
		// Point-to-line distance for y = kx + b; point (0,0) with k 0 and b 3 gives 3.
		return (float)( Math.abs(k*pointX - pointY + b) / Math.sqrt(k*k + 1 ));
	}
	
	
	public static float [] getCrossPoint(float k1, float b1, float k2, float b2) throws Exception{
		// Equal slopes mean parallel or identical lines, so there is no single crossing point and
		// the method throws.
		if(k1 == k2){
			throw new Exception("line parallel");
		}
		// Example: y = x and y = -x + 2 give x = (2 - 0) / (1 + 1) = 1 and y = -2 / -2 = 1.
		iFloatA2[0] = (b2-b1) / ( k1 - k2);
		iFloatA2[1] = (b1*k2 - b2*k1)/(k2 - k1);
		return iFloatA2;
	}

	public static int[][] toInt(String[][] strs) {

		int[][] temp = new int[strs.length][];

		for (int i = 0; i < strs.length; i++) {
			temp[i] = toInt(strs[i]);

		}
		return temp;
	}

	public static int[] toInt(String[] strs) {

		int[] temp = new int[strs.length];

		for (int i = 0; i < strs.length; i++) {
			temp[i] = toInt(strs[i]);
		}
		return temp;
	}

	public static int toInt(String str) {
		// A non-numeric or null string throws, and the exception propagates through both array
		// overloads.
		return Integer.parseInt(str);
	}

	/**
	 * Same arithmetic and ranges as getRandomInt, sharing iInt0.
	 */
	public static int randomInt(int minimum, int maximum) {

		if (maximum == minimum) {
			return minimum;
		}
		iInt0 = (int) (Math.random() * RAN_SCALE) % (maximum - minimum)
				+ minimum;
		return iInt0;
	}
	
	public static void updateParam(Graphics g, AnimatableObject source,Animatable parent) {
		// Alphas multiply. Example: 128 and 128 give 128 * 128 / 255 = 64. parent must be
		// non-null, and restoreParamParent undoes this call.
		g.setAlpha(source.getAlpha()*parent.getAlpha()/255);
		g.translate(parent.getX(), parent.getY());
	}

	
	public static void optimize(){
		
		// Dalvik VMRuntime calls that set a 6 MiB minimum heap and a 0.75 target utilization.
		VMRuntime.getRuntime().setMinimumHeapSize(CWJ_HEAP_SIZE) ;
		VMRuntime.getRuntime().setTargetHeapUtilization(TARGET_HEAP_UTILIZATION) ;
		
	}

	
	public static void execUrl(String url) {
		Trace.println("execUrl:"+url);
		Level.application.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
	}
	
	/**
	 * Makes a bare AnimatableObject and a translate animation that moves it from the start point
	 * to the end point between startTime and endTime. The animation is registered with the level's
	 * animController, so the controller drives it; the caller draws the returned object.
	 */
	public static AnimatableObject getTran(Level level,int startX,int startY,int endX,int endY,int startTime,int endTime){
		AnimatableObject anim = new AnimatableObject();
		AnimationTranslate wordTran = new AnimationTranslate(anim,(byte) 0,startX,startY,endX,endY,startTime,endTime);
		wordTran.AdjustAnimationStartParam();
		level.animController.add(wordTran);
		return anim;
		
	}
	
	public static int getScaledPosX(int left, float scaleX, float scaleY, int leftAfterScale, int leftTopY){
		// Scales the distance from the pivot leftAfterScale; left 110, pivot 100 and scale 2 give
		// 120.
		return (int)( (left - leftAfterScale) * scaleX + leftAfterScale );
	}
	
	public static int getScaledPosY(int top, float scaleX, float scaleY, int leftAfterScale, int leftTopY){
		// Scales the distance from the pivot leftTopY on the y axis.
		return (int)( (top - leftTopY) * scaleY + leftTopY );
	}
	
	public static float linearModifier(long tagTime, long totalTime, float initValue, float finalValue){
		// Linear interpolation: tagTime 250 of 1000 from 0 to 100 gives 25. It is not clamped past
		// totalTime, and a totalTime of 0 gives Infinity or NaN.
		return (finalValue - initValue) * tagTime / totalTime + initValue;
	}
	
	
	
	
	
	/**
	 * Each TRANS_* constant is a distinct single bit from 1<<8 to 1<<15, so they can be combined
	 * and tested with masks.
	 */
	public static final int             TRANS_MIRROR_ROT180 = 1<<9;

    public static final int             TRANS_MIRROR        = 1<<10;

    public static final int             TRANS_NONE          = 1<<8;

    public static final int             TRANS_ROT90         = 1<<13;

    public static final int             TRANS_ROT180        = 1<<11;

    public static final int             TRANS_ROT270        = 1<<14;

    public static final int             TRANS_MIRROR_ROT90  = 1<<15;

    public static final int             TRANS_MIRROR_ROT270 = 1<<12;

}
