/*
 * Static logging and formatting helpers. Most print methods write to standard output only when
 * Console.debugTraceOn is true, while ePrintln always sends an error entry to the Android log. The
 * getString overloads turn numbers, arrays and image sizes into comma-separated text for those
 * messages. write replaces a fixed log file on external storage with the given text.
 */
package game.tool;

import android.util.Log;

import framework.ui.Image;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Trace {

	public Trace() {}

	/**
	 * The body is empty, so this overload prints nothing whatever the flag is.
	 */
	public static void println(){
		
	}
	
	public static void println(String tag){
		if(game.tool.Console.debugTraceOn)
		System.out.println(tag);		
	}
	public static void print(String tag){
		if(game.tool.Console.debugTraceOn)
		System.out.print(tag);
	}
	/**
	 * Unlike getString(Image), this reads the image directly and has no null branch.
	 */
	public static String getImageInfo(Image image){
		return "w,h:"+image.getWidth()+","+image.getHeight();
	}
	public static String getString(Image image) {
		// A null image is reported as "0,0" instead of being dereferenced.
		if (image == null)
			return "0,0";
		return image.getWidth()+","+image.getHeight();
	}
	/**
	 * For example, getString(3,4,5) returns "3,4,5", and getString(3) returns "3".
	 */
	public static String getString(int x,int... more){
		String str=x+"";
		for(int item:more){
			str+=","+item;
		}
		return str;
	}
	public static String getString(int[] matrix){
		String returnString = "";
		
		for(int i = 0; i < matrix.length; i++){
			// The comma is added after every element except the last, so {1,2,3} gives "1,2,3" and
			// an empty array gives "".
			if(i != matrix.length - 1){
				returnString = returnString + matrix[i] + ",";
			}
			else {
				returnString= returnString + matrix[i]+"";
			}
		}
		return returnString;
	}
	
	/**
	 * Same joining rule as the int version; {1.5f,2f} gives "1.5,2.0".
	 */
	public static String getString(float[] matrix){
		String returnString = "";
		
		for(int i = 0; i < matrix.length; i++){
			if(i != matrix.length - 1){
				returnString = returnString + matrix[i] + ",";
			}
			else {
				returnString= returnString + matrix[i]+"";
			}
		}
		
		return returnString;
	}
	
	/**
	 * Same joining rule, producing text such as "true,false".
	 */
	public static String getString(boolean[] matrix){
		String returnString = "";
		
		for(int i = 0; i < matrix.length; i++){
			if(i != matrix.length - 1){
				returnString = returnString + matrix[i] + ",";
			}
			else {
				returnString= returnString + matrix[i]+"";
			}
		}
		return returnString;
	}
	
	public static void printSystemProperty(){
		if(game.tool.Console.debugTraceOn){
		// The two-argument println concatenates tag and value with no separator between them.
		Trace.println("os.name",System.getProperty("os.name"));
		Trace.println("java.vm.name",System.getProperty("java.vm.name"));
		}
	}
	
	public static void println(float val){
		if(game.tool.Console.debugTraceOn)
		System.out.println(val);		
	}
	
	public static void println(double val){
		if(game.tool.Console.debugTraceOn)
		System.out.println(val);		
	}
	
	public static void println(String tag, String val) {
		if(game.tool.Console.debugTraceOn)
		System.out.println(tag+val);
	}
	
	public static void ePrintln(String tag,String Contact){
		// Unlike the other print methods, this is not gated by debugTraceOn.
		Log.e(tag, Contact);
	}
	
	public static void println(String tag, int[] val) {
		if(game.tool.Console.debugTraceOn)
		System.out.println(tag+"="+getString(val));
	}

	public static void println(String tag, int[][] val) {
		if(game.tool.Console.debugTraceOn)
		println(tag+"=", val);

	}

	public static void println(String tag, int val) {
		if(game.tool.Console.debugTraceOn)System.out.println(tag+val);

	}

	public static void println(String tag, int x, int y, int z) {
		if(game.tool.Console.debugTraceOn)System.out.println(tag + "[" + x + "," + y + "," + z + "]");

	}

	public static void println(String tag, boolean flag) {
		if(game.tool.Console.debugTraceOn)System.out.println(tag + flag);
	}
	
	//for test
	public static void println(String tag, float val) {
		if(game.tool.Console.debugTraceOn)System.out.println(tag + val);
	}
	public static void println(String tag, double val) {
		if(game.tool.Console.debugTraceOn)System.out.println(tag + val);
	}
	
	public static void write(String str){
		// FileOutputStream opened without append truncates the file, so each call replaces the
		// previous contents.
		File file=new File("/sdcard/log.txt");
		// 如果文件不存在，则创建一个
		if(!file.exists())
		{
		try {
		file.createNewFile();
		} catch (IOException e1) {
		// Creation and write failures are only printed as stack traces; nothing is thrown to the
		// caller.
		e1.printStackTrace();
		} 	    	
		}	
		byte[] buffer=null;
		// getBytes uses the platform default charset.
		buffer=str.getBytes();	
			try {
			FileOutputStream fos=new FileOutputStream(file);
			BufferedOutputStream bos=new BufferedOutputStream(fos);
			bos.write(buffer);
			bos.flush();
			bos.close();
			fos.close();
			} catch (FileNotFoundException e) {
			e.printStackTrace();
			} catch (IOException e) {
			e.printStackTrace();
			}
		}
}
