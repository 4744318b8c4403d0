/*
 * Plays media files through Android MediaPlayer, one tracked sound at a time in the static last.
 * create copies the asset from Store into Level.mediaPath on first use and prepares a player for
 * it. play, stop, mute, pause and resume work on last. They stop it by reset and re-prepare, so
 * the same player can be started again. Nothing plays unless Level.isSdCardReady.
 */
package framework.ui;

import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import framework.co.Store;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Sound {

	public static Sound last;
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
	
	/**
	 * Indexed by volume / 10, so volume 0..99 maps to 0.0..0.9 and 100 is handled separately.
	 */
	static float[] volumeLevel = new float[] { 0, 0.1F, 0.2F, 0.3F, 0.4F, 0.5F,
		0.6F, 0.7F, 0.8F, 0.9F };
	static boolean mute;
	/**
	 * Nesting count: each pause adds one, and playback can resume only when resume brings it back
	 * to zero.
	 */
	static int paused;
	static volatile int vibra_duration;
	static int volume = 20;
	static boolean vibra_on = true;
	static boolean lights_on = false;
	static boolean auto_resume = false;
	private static boolean isPlaying = false;
	/**
	 * Calls stop first, so last is cleared before its player may be released here.
	 */
	public static void dispose(Sound[] list) {
		stop();
		for(int i = 0 ; i<list.length; i++){
			if(list[i].media == null)
				continue;
			list[i].media.reset();
			list[i].media.release();
		}
	}
	public static void dispose(Sound sound){
		if(sound.media == null)
			return;
		sound.media.reset();
		sound.media.release();
	}
	public static Sound create(String key) throws IOException {
		return create(key, null);
	}
	public static Sound create(String key, String mine_type) throws IOException {
		String tempKey=key;
		// A key without a dot is taken as a MIDI file name.
		if(key.indexOf(".")==-1)
			tempKey=key+".mid";
		Sound inst = new Sound();
		inst.mine_type=mine_type==null?"audio/midi":mine_type;
		inst.mFile=new File(Level.mediaPath,tempKey);
		if(Level.isSdCardReady) {
			try{
			// Copies the asset to the media folder once; later creates reuse the file.
			if(!inst.mFile.exists())
			{
				java.lang.System.out.println("Sound.create() : media file " + key + " does not exists");
				InputStream is = Store.openDataInputStream(key);
				byte[] buffer = new byte[4096];
				FileOutputStream fos = new FileOutputStream(inst.mFile);
				int n;
				while((n = is.read(buffer)) != -1)
					fos.write(buffer, 0, n);
				is.close();
				fos.close();
				java.lang.System.out.println("Sound.create() : media file copied");
			}
			inst.media = new MediaPlayer();
			inst.media.setDataSource(Level.application,Uri.fromFile(inst.mFile));
			inst.media.prepare();
			} catch (Throwable e) { }
		}
		
		return inst;
	}
	public volatile MediaPlayer media;
	public int iteration;
	@SuppressWarnings("unused")
	String key;
	String mine_type;
	File mFile;
	public void play(int iteration) {
		if(Level.isSdCardReady) {
			try {
			 if(!mute)
			 {
					// Only one sound plays at a time: the previous one is stopped and re-prepared
					// so it can be started again later.
					if(last!=null&&last.media!=null)
					{
						last.media.stop();
						last.media.reset();
						last.media.setDataSource(Level.application,Uri.fromFile(last.mFile));
						last.media.prepare();
					}
					if(media!=null)
					{
						setVolume();
						// PLAYBACK.REPEAT (0) loops; any other value plays once and then fires the
						// completion listener.
						media.setLooping(iteration == 0);
						media.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
							@Override
							public void onCompletion(MediaPlayer mp) {
								playerUpdate();
							}
						});
						media.start();
					}
				}

			} catch (Throwable e) { }
			 // Recorded even when muted, so unmute or resume can play it afterwards.
			 last = this;
			 this.iteration = iteration;
		}
	}
	
	public static void stop() {
		if(Level.isSdCardReady) {
			if(last != null) {
				try {
					if(last.media!=null)
					{
						last.media.stop();
						last.media.reset();
						last.media.setDataSource(Level.application,Uri.fromFile(last.mFile));
						last.media.prepare();
					}

				} catch (Throwable e) { }
			}
			last = null;
		}
	}
	public static void setAutoResume(boolean value) {
    	auto_resume = value;
    }
	public static boolean isMute() {
		return mute;
	}
	public static void mute(boolean value) {
		if(Level.isSdCardReady) {
			if(mute != value) {
				mute = value;
				// Only acts when nothing is paused. Muting stops the current sound; unmuting
				// replays it only when it repeats and auto_resume is set.
				if(paused == 0 && last != null) {
					if(value) {
						try {
							last.media.stop();
							last.media.reset();
							last.media.setDataSource(Level.application,Uri.fromFile(last.mFile));
							last.media.prepare();
						} catch (Throwable e) { }
					} else {
						if(last.iteration == PLAYBACK.REPEAT && auto_resume)
							last.play(last.iteration);
					}
				}
			}
		}
	}

	public static void pause() {
		if(Level.isSdCardReady) {
			if(last != null) {
				// stop clears last, so it is saved and restored so that resume knows which sound
				// to restart.
				Sound save = last;
				stop();
				last = save;
			}
			paused++;
		}
	}

	public static void resume() {
		if(Level.isSdCardReady) {
			// Only the final resume of nested pauses restarts playback, and only for a repeating
			// sound.
			if(--paused == 0 && !mute)
				if(last!=null&&last.iteration == PLAYBACK.REPEAT)
					last.play(PLAYBACK.REPEAT);
		}
	}

	private Sound() {
	}
	
	public void playerUpdate(){
		if(listener != null){
			listener.soundPlayerUpdate(key);
		}
			
	}
	public static boolean getPlayingState() {
		return isPlaying;
	}
	private static void setPlayingState(boolean soundState) {
		isPlaying = soundState;
	}
	public static boolean isSupportVolumeControl() {
		return true;
	}
	public static int getVolume() {
		return volume;
	}
	private void setVolume() {
		// Example: volume 20 gives volumeLevel[2] = 0.2; volume 55 gives index 5, 0.5.
		float f = (volume == 100) ? 1 : volumeLevel[volume / 10];
		media.setVolume(f, f);
	}
	public static void setVolume(int value) {
		volume = value;
		if(Level.isSdCardReady) {
			if(last != null) {
				last.setVolume();
			}
		}
	}
	public static void setVibration(boolean active) {
		Log.d("Sound.setVibration()","active = " + active);
		vibra_on = active;
	}
	public static boolean isVibrationOn() {
		return vibra_on;
	}
	public static void vibra(int duration) {
		if(vibra_on) {
			Level.vibrator.vibrate(duration);
		}
	}
	
	SoundListener listener;
	
	public static void addSoundListener(SoundListener Listener){
		// Attaches to whatever sound last played, so a sound must have been played first.
		last.listener = Listener;
	}

}
