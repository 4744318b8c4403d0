/*
 * Full-screen activity that plays the first video from VideoManager and closes itself when
 * playback completes. Each onResume hands playVideo to the UI thread. playVideo resolves the file
 * path, downloading it to a temp file if it is a network URL, and starts the VideoView. A Back
 * press is stored in the static ACTOp and sent as a message to MenuHandler. MenuHandler finishes
 * the activity only when perform was called with skippable set to true.
 */
package game.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.URLUtil;
import android.widget.Toast;
import android.widget.VideoView;

import com.quadalio.ThreeKTD.LMain;
import com.quadalio.ThreeKTD.VideoManager;
import com.quadalio.ThreeKTD.R;

import framework.ui.Level;
import framework.ui.Video;

import game.tool.Trace;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ACTKLVideo extends ACTAbstractClass {

	private static final String tag = "ACTKLVideo";
	private static final String tag_op = "registerOp";

	/**
	 * Set in onCreate; the completion listener and MenuHandler finish the activity through this
	 * reference.
	 */
	private ACTKLVideo instance;
	private MenuHandler handler = new MenuHandler();
	/**
	 * Static so perform can set it before the activity exists; it keeps its value until the next
	 * perform call.
	 */
	private static boolean skippable = false;

	/** The activity operation which changed current activity. */
	public static int ACTOp = 1;
	public static final byte op_index_back = 1;

	private VideoView mVideoView;
	/**
	 * Path last handed to the VideoView; playVideo compares against it so a resume restarts the
	 * same video without loading it again.
	 */
	private String current;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.instance = this;
		setContentView(R.layout.video_view);

		this.mVideoView = (VideoView) this.findViewById(R.id.surface_view);
	}

	/**
	 * Passing true lets the Back key end the video early; false makes the video play to its end.
	 */
	public static Level perform(boolean _skippable) {
		skippable = _skippable;
		LMain.startActivity(ACTKLVideo.class);

		return null;
	}

	private void playVideo() {
		try {
			Video video = VideoManager.loadRes(0);
			String path = video.getFile().getAbsolutePath();
			Trace.println(tag, "path: " + path);

			if (path == null || path.length() == 0) {
				Toast.makeText(this, "File URL/path is empty", Toast.LENGTH_LONG).show();
			} else {
				// The completion listener was attached when this path was first loaded, so this
				// branch only restarts playback and focus.
				if (path.equals(current) && this.mVideoView != null) {
					this.mVideoView.start();
					this.mVideoView.requestFocus();
				} else {
					current = path;
					this.mVideoView.setVideoPath(this.getDataSource(path));
					this.mVideoView.start();
					this.mVideoView.requestFocus();

					this.mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							Trace.println("---onCompletion");
							if (instance != null) {
								instance.finish();
							}
						}
					});
				}
			}
		} catch (Exception e) {
			// A missing video or a failed download is logged and playback is stopped, but the
			// activity stays open.
			Log.e(tag, "error: " + e.getMessage(), e);
			if (this.mVideoView != null) {
				mVideoView.stopPlayback();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Playback is restarted on every resume, so coming back from a pause goes through
		// playVideo again.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				playVideo();
			}
		});
	}

	private String getDataSource(String path) throws IOException {
		String ret = path;
		// Local paths are returned unchanged. Network URLs are copied in 128-byte chunks to a temp
		// file, and that file's path is returned instead.
		if (!URLUtil.isNetworkUrl(path)) {
			// Play from SDCard or other storage
		} else {
			URL url = new URL(path);
			URLConnection cn = url.openConnection();
			cn.connect();
			InputStream stream = cn.getInputStream();
			if (stream == null)
				throw new RuntimeException("stream is null");
			File temp = File.createTempFile("mediaplayertmp", "dat");
			// deleteOnExit removes the downloaded copy only when the JVM exits, not when playback
			// ends.
			temp.deleteOnExit();
			ret = temp.getAbsolutePath();
			FileOutputStream out = new FileOutputStream(temp);
			byte buf[] = new byte[128];
			do {
				int numread = stream.read(buf);
				// read returns -1 at the end of the stream; the loop also stops on a zero-length
				// read.
				if (numread <= 0)
					break;
				out.write(buf, 0, numread);
			} while (true);
			try {
				stream.close();
			} catch (IOException ex) {
				Log.e(tag, "error: " + ex.getMessage(), ex);
			}
		}
		return ret;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Trace.println("onKeyDown:" + keyCode);
		boolean ret = false;

		// Only Back is consumed. Other keys return false, which leaves them to the platform's
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Trace.println("onKeyDown.back");
			registerOp(op_index_back);
			ret = true;
		}

		return ret;
	}

	/**
	 * Register the correct operation.
	 * 
	 * @param op
	 *            The operation.
	 */
	public void registerOp(int op) {
		Trace.println("--------" + tag_op + ":" + op);

		// Kept in a static, so the last operation stays visible after this activity is gone.
		ACTKLVideo.ACTOp = op;

		switch (ACTOp) {
			case op_index_back:
				Bundle bundle = new Bundle();
				Message msg = this.handler.obtainMessage();
				bundle.putInt(tag_op, ACTOp);
				msg.setData(bundle);

				// The handler was created with the activity, so the message is handled later on
				// that thread's looper, not inside this key event.
				this.handler.sendMessage(msg);
				break;
		}
	}

	/** A handler for manipulating messages queue. */
	private class MenuHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			int operation = 0;
			Trace.println("ACTKLVideo.handleMessage");
			operation = msg.getData().getInt(tag_op);

			switch (operation) {
				case op_index_back:
					// When skipping is off, the Back press is still swallowed because onKeyDown
					// already returned true, so the video keeps playing.
					if (skippable) {
						if (instance != null) {
							instance.finish();
						}
					}
					break;
			}
		}
	}
}
