/*
 * Holds one animation frame: an ordered list of layers drawn at a shared offset, three sets of
 * rectangles read from the stream, and a display time. loadFrameEx fills these in stream order and
 * then derives the frame's width and height from the layer bounds. paint uses that size to shift
 * the drawing point for its anchor before renderFrame draws each layer.
 */
package engine.decoder;

import framework.ui.Graphics;
import framework.ui.Image;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * FrameCell动画
 * 
 */
public class FrameEx {
	
	//图层集合
	public ArrayList<LayerEx> vecFrameCell = new ArrayList<LayerEx>();
	protected int m_iOffX;// 偏移X
	protected int m_iOffY;// 偏移Y
	protected short m_iTime = 100;// 帧播放时间毫米

	private int MAXI = 127;

	private byte m_bCollisionRectNum; // 碰撞矩形的个数，即角色矩框个数，一般一个
	private byte m_HitRectNum; // 攻击矩形的个数
	private byte m_BHitRectNum; // 被攻击矩形的个数
	protected RectEx[] colRect = new RectEx[MAXI];
	protected RectEx[] hitRect= new RectEx[MAXI];
	protected RectEx[] bHitRect= new RectEx[MAXI];
	
	private int frameWidth;
	private int frameHeight;
	
	public ActionEx parent;
	
	public FrameEx ( ActionEx roleAction ) {
		this.parent = roleAction;
	}
	
	// 绘制方法
	public void paint(Graphics g, AnimationExPlayer player, int x, int y, int anchor) {

		// 1 = HCENTER, 4 = LEFT, 8 = RIGHT
		if ((anchor & 1) != 0) {
			// Centre takes precedence over left or right, and right shifts by the full width only
			// when left is not also set.
			x -= frameWidth / 2;
		} else if ((anchor & 4) == 0 && ((anchor & 8) != 0)) {
			x -= frameWidth;
		}
		
		// 2 = VCENTER, 0x10 = TOP, 0x20 = BOTTOM
		if ((anchor & 2) != 0) {
			y -= frameHeight / 2;
		} else if ((anchor & 0x10) == 0
				&& ((anchor & 0x20) != 0)) {
			y -= frameHeight;
		}

		renderFrame(g, player, x, y);
	} 

	public void paint(Graphics g, int x, int y, int anchor) {
		paint( g, null, x, y, anchor);				
	}
	
	public void renderFrame(Graphics g, AnimationExPlayer player,  int x, int y) {
		// Layers are drawn from the end of the list back, so index 0 is drawn last.
		for (int i = vecFrameCell.size() - 1; i >= 0; i--) {
			LayerEx fc = vecFrameCell.get(i);
			int _x = x + m_iOffX;
			int _y = y + m_iOffY;
			fc.paint(g, player, _x, _y);
		}
	}

	public void renderFrame(Graphics g, int x, int y) {
		renderFrame(g, null, x, y);
	}
	
	public void printPaintInfo() {
		for (int i = vecFrameCell.size() - 1; i >= 0; i--) {
			LayerEx fc = vecFrameCell.get(i);
			int _x = m_iOffX;
			int _y = m_iOffY;
			fc.printPaintInfo(_x, _y);
		}
	}

	public boolean isCollide(int x, int y) {
		for (int i = 0; i < vecFrameCell.size(); i++) {
			LayerEx fc = vecFrameCell.get(i);
			
			int cellX = x - m_iOffX;
			int cellY = y - m_iOffY;		
			
			// renderFrame draws the layers shifted by the frame offset, so the point is shifted
			// back before the layers test it.
			if (fc.isCollide(cellX, cellY)) {
				return true;
			}
		}
		return false;
	}

	private int calcFrameWidth(){
		// Both bounds start at 0, so the measured range always includes 0. For example, layers at
		// x=10 w=20 and x=-5 w=10 give 30 - (-5) = 35.
		int _x =0,_w=0;
	    for (int i = 0; i < vecFrameCell.size(); i ++){
	        
	    	LayerEx fc = vecFrameCell.get(i);
	    	
	    	
	        if (_w < fc.getM_iX() + fc.getM_iClipW())_w = fc.getM_iX() + fc.getM_iClipW();
	        if (_x > fc.getM_iX())_x = fc.getM_iX();    
	        
	    }       
	    return _w - _x;
	}

	private int calcFrameHeight(){
		// Same scheme as calcFrameWidth, applied to y and clip height.
		int _x =0,_w=0;
	    for (int i = 0; i < vecFrameCell.size(); i ++){
	        
	    	LayerEx fc = vecFrameCell.get(i);
	        
	        if (_w < fc.getM_iY() + fc.getM_iClipH())_w = fc.getM_iY() + fc.getM_iClipH();
	        if (_x > fc.getM_iY())_x = fc.getM_iY();        
	    }       
	    return _w - _x;
	}
	
	public void loadFrameEx(DataInputStream in, int version, ArrayList<Image> resVec){
		try {
			vecFrameCell.clear();
			int _Num = in.readByte();
			m_iOffX = in.readInt();
			m_iOffY = in.readInt();
			
			
			
			
			// From version 3, each layer is inserted at the front, which reverses file order.
			// Combined with renderFrame's backward walk, the first-read layer is drawn first,
			// while older files draw the last-read layer first.
			if(version >= 3){
				for(int i = 0;i<_Num;i++){
					LayerEx fc = new LayerEx(this);
					
					fc.loadLayerEx(in, version, resVec);
					
					//版本3及以上的图层按倒序存放
					vecFrameCell.add(0, fc);
				}
			}else{
				for(int i = 0;i<_Num;i++){
					LayerEx fc = new LayerEx(this);
					fc.loadLayerEx(in, version, resVec);
					vecFrameCell.add( fc );
				}
			}
			
			
			
			
			//碰撞矩形
			m_bCollisionRectNum = in.readByte();
			for (int i = 0; i < m_bCollisionRectNum; i ++) {
				colRect[i] = new RectEx();
				colRect[i].loadRect( in );
			}			
			//攻击矩形
			m_HitRectNum = in.readByte();
			for (int i = 0; i < m_HitRectNum; i ++) {
				hitRect[i] = new RectEx();
				hitRect[i].loadRect( in );
			}			
			//被击矩形
			m_BHitRectNum = in.readByte();
			for (int i = 0; i < m_BHitRectNum; i ++) {
				bHitRect[i] = new RectEx();
				bHitRect[i].loadRect( in );
			}
			
			// Replaces the default of 100 ms.
			m_iTime = in.readShort();
						
			
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		// Runs even after a read error, using whatever layers were loaded.
		frameWidth = calcFrameWidth();
		frameHeight = calcFrameHeight();
	}

	public short getFrameTime() {
		return m_iTime;
	}

}
