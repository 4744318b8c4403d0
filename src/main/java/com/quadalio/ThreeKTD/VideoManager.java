/*
 * Keeps a static list of video file names and creates Video objects from it by list index, and the
 * constructor stores itself in the static instance field.
 */
package com.quadalio.ThreeKTD;

import framework.ui.Video;

import java.io.IOException;

public class VideoManager {
	public static VideoManager instance;
	
	/**
	 * Index into list.
	 */
	public final static byte video_logo				= 0;
	
	private static final String[] list = {
			"android_LOGO.mp4",
	};
	
	public static boolean tipShowFirst = true;
	
	public VideoManager(){
		if(instance != null){
			instance = null;
		}
		instance = this;
	}
	/**
	 * 加载全部视频资源
	 */
	public static void loadRes(){
		for(int i = 0; i < list.length; i++){
			loadRes(i);
		}
	}
	/**
	 * 加载单个资源
	 * @param index
	 * @return
	 */
	public static Video loadRes(int index){
		Video temp = null;
		try {
			temp = Video.create(list[index]);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Returns null if creation threw IOException; the no-argument loadRes discards each
		// result.
		return temp;
	}
}
