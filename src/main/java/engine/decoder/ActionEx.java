/*
 * Holds one action's frames, read in sequence from a stream, and steps a frame index forward by
 * wall-clock time, holding at the last frame once it is reached.
 */
package engine.decoder;

import framework.ui.Graphics;
import framework.ui.Image;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ActionEx {
	private static final int frameInterval = 100;
	boolean bFlash;
	private int MAXA = 127;
	private int frameIndex = 0;
	public byte m_FrameNum;
	public FrameEx[] m_myFrame = new FrameEx[MAXA];
	boolean bFirst = true;
	public RoleEx parent;
	int changTime = 100;
	long time=0;
	
	public ActionEx (RoleEx role) {
		this.parent = role;
	}
	
	public void loadActionEx(DataInputStream in, int version, ArrayList<Image> resVec) {
		
		try {
			// Read as a signed byte, so at most 127 frames, which matches the array size.
			m_FrameNum = in.readByte();
			for(int i = 0 ;i<m_FrameNum;i++){
				
				m_myFrame[i] = new FrameEx(this);
				m_myFrame[i].loadFrameEx(in, version, resVec);				
			}
		} catch (IOException ex) {
				ex.printStackTrace();
		}
	}

	public void drawActionInUnitShowPanel( Graphics g,
			int uiX, int uiY) {
		// time starts at 0, so the first call after construction advances at once.
		if(System.currentTimeMillis() - time > m_myFrame[frameIndex].getFrameTime()) {
		frameIndex++;
		
			if (frameIndex >= m_FrameNum) {
				// Clamped without refreshing time, so isAnimFinish measures from the moment the
				// last frame was entered.
				frameIndex = m_FrameNum - 1;
			} else {
				time = System.currentTimeMillis();
			}

			
		}
	}

	public boolean isAnimFinish() {
		return frameIndex >= m_FrameNum - 1 && (System.currentTimeMillis() - time > 100);
	}

	public void reset() {
		frameIndex = 0;
	}
	
}
