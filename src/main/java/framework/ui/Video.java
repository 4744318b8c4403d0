/*
 * Prepares video files for playback by another component: create resolves a name to a file in
 * Level.mediaPath and copies the asset from Store there if it is missing. getFile hands the path
 * back.
 */
package framework.ui;

import framework.co.Store;

import game.tool.Trace;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Video {
	public static Video last;
	public static class MINE_TYPE_LIST{
		public static final String AUDIO_3GP = "audio/3gpp";
		public static final String VIDEO_3GP = "video/3gpp";
		public static final String AUDIO_MP3 = "audio/mpeg";
	}
	public static class PLAYBACK {
		public static final int
			REPEAT = 0,
			ONCE = 1;
	}
	static boolean mute;
	static int paused;
	static boolean vibra_on = true;
	static boolean lights_on = false;
	static boolean auto_resume = false;

	public static Video create(String key) throws IOException {
		return create(key, null);
	}
	public static Video create(String key, String mine_type) throws IOException {
		String tempKey=key;
		// A key without a dot is taken as a 3gp file name.
		if(key.indexOf(".")==-1)
			tempKey=key+".3gp";
		Video inst = new Video();
		inst.mFile=new File(Level.mediaPath,tempKey);
		if(Level.isSdCardReady) {
			try{
			// The copy runs only once; later creates reuse the file.
			if(!inst.mFile.exists())
			{
				java.lang.System.out.println("Video.create() : media file " + key + " does not exists");
				InputStream is = Store.openDataInputStream(key);
				byte[] buffer = new byte[8192];
				FileOutputStream fos = new FileOutputStream(inst.mFile);
				int n;
				while((n = is.read(buffer)) != -1)
					fos.write(buffer, 0, n);
				is.close();
				fos.close();
				java.lang.System.out.println("Video.create() : media file copied");
			}
			}catch(Throwable e){Trace.println("Video create error");}
		}
		return inst;
	}
	public File getFile()
	{
		return mFile;
	}

	@SuppressWarnings("unused")
	String key;
	@SuppressWarnings("unused")
	String mine_type;
	File mFile;
}
