/*
 * Describes one image layer of an animation frame: a clip rectangle cut from a shared image, an
 * offset, and a transform or mirror flag. loadLayerEx reads the fields, trims the clip to the
 * image through limitInImage, and shifts the offset by whatever was cut off the left or top.
 * Drawing looks up the image through the parent chain, rebuilds the source rectangle in region and
 * hands it to Graphics.drawRegion, optionally scaled by the player.
 */
package engine.decoder;

import com.quadalio.ThreeKTD.LMain;

import framework.ui.Graphics;
import framework.ui.Image;

import game.tool.Trace;
import game.tool.UT;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class LayerEx {
	/*
	 * 图块的属性
	 */
	
	private static final String tag = "LayerEx";
	
	private static int[] boundingBox = new int[4];
	/**
	 * Shared result buffer for limitInImage: x, y, w, h after clamping, then the negative part of
	 * the original x and y, or 0. Every call overwrites it, so callers copy the values out before
	 * calling again.
	 */
	private static int[] limitBuffer = new int[6];
	
	private short imgID;
	// 位置
	private int m_iX;
	private int m_iY;
	// 裁剪位置
	private int m_iClipX;
	private int m_iClipY;
	// 裁剪尺寸
	private int m_iClipW;
	private int m_iClipH;
	// 变换
	private byte transform = 0;
	
	private boolean mirror = false;
	
	private int[] region = new int[4];
	
	public FrameEx parent;

	public LayerEx(FrameEx roleActFrame) {
		parent = roleActFrame;
	}

	// 加载
	public void loadLayerEx(DataInputStream in, int version,
			ArrayList<Image> usedImages) {
		try {
			// The mirror flag is present only from format version 2 on; older data starts with the
			// image index, so reading it unconditionally would shift every later field.
			if (version >= 2) {
				mirror = in.readBoolean();
			}
			imgID = in.readByte();
			m_iX = in.readInt();
			m_iY = in.readInt();
			m_iClipX = in.readInt();
			m_iClipY = in.readInt();
			m_iClipW = in.readInt();
			m_iClipH = in.readInt();
			transform = in.readByte();
			// imgID indexes the animation's image list; a bad index throws
			// IndexOutOfBoundsException, which the IOException handler does not catch.
			Image image = usedImages.get(imgID);
			int[] bound = limitInImage(m_iClipX, m_iClipY, m_iClipW, m_iClipH,
					image);
			m_iClipX = bound[0];
			m_iClipY = bound[1];
			m_iClipW = bound[2];
			m_iClipH = bound[3];
			// A negative bound[4] means the clip began left of the image, so moving the layer
			// right by that amount keeps the visible pixels in place; a clip x of -5 adds 5 to
			// m_iX.
			if(bound[4] < 0)
			{
				m_iX -= bound[4];
			}
			if(bound[5] < 0)
			{
				m_iY -= bound[5];
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Clamps the left/top and the right/bottom edges separately, then turns them back into a size.
	 * With a 100x50 image, x -5, y 3, w 20, h 10 gives 0, 3, 15, 10 with overshoot -5, 0. With a
	 * null image, only the overshoot is filled in.
	 */
	public static int[] limitInImage(int x, int y, int w, int h, Image image)
	{
		limitBuffer[0] = x;
		limitBuffer[1] = y;
		limitBuffer[2] = w;
		limitBuffer[3] = h;
		if(x < 0)
		{
			limitBuffer[4] = x;
		}else {
			limitBuffer[4] = 0;
		}
		if(y < 0)
		{
			limitBuffer[5] = y;
		}
		else {
			limitBuffer[5] = 0;
		}
		if (image == null) {
			return limitBuffer;
		} else {
			limitBuffer[0] = constrain(limitBuffer[0], 0, image.getWidth());
			limitBuffer[1] = constrain(limitBuffer[1], 0, image.getHeight());
			limitBuffer[2] = constrain(limitBuffer[2] +x, 0, image.getWidth());
			limitBuffer[2] = limitBuffer[2] - limitBuffer[0];
			limitBuffer[3] = constrain(limitBuffer[3] + y, 0, image.getHeight());
			limitBuffer[3] = limitBuffer[3] - limitBuffer[1];
			return limitBuffer;
		}
	}
	
	/**
	 * Clamps num into the inclusive range, swapping reversed bounds first, so constrain(7, 10, 0)
	 * returns 7.
	 */
	public static int constrain(int num, int min, int max)
    {
        if(min > max) {
            int tmp = min;
            min = max;
            max = tmp;
        }
        return Math.max(min, Math.min(max, num));
    }
	
	public void printPaintInfo(int _x, int _y)
	{
		// The four-step parent chain ends in an index into LMain.animationExs, whose image list
		// holds imgID.
		printPaintInfo(LMain.animationExs[parent.parent.parent.parent].usedImages
				.get(imgID), m_iClipX, m_iClipY, m_iClipW, m_iClipH, _x + m_iX,
				_y + m_iY, transform, 1, false);
	}
	
	public void paint(Graphics g, AnimationExPlayer player,  int _x, int _y) {
		paintRegion(g, player,
				LMain.animationExs[parent.parent.parent.parent].usedImages
						.get(imgID), m_iClipX, m_iClipY, m_iClipW, m_iClipH,
				_x + m_iX, _y + m_iY, transform, 1, false);
	}

	public void paint(Graphics g, int _x, int _y) {
		this.paint(g, null, _x, _y);
	}

	public boolean isCollide(int x, int y) {
		// The box is placed at the layer position.
		return UT.isIn(x, y, m_iX, m_iY, m_iClipW, m_iClipH);
	}

	public int getM_iClipH() {
		return m_iClipH;
	}

	public int getM_iClipW() {
		return m_iClipW;
	}

	public int getM_iClipX() {
		return m_iClipX;
	}

	public int getM_iClipY() {
		return m_iClipY;
	}

	public int getM_iX() {
		return m_iX;
	}

	public int getM_iY() {
		return m_iY;
	}

	// 实现图片绘制
		public void paintRegion(Graphics g, AnimationExPlayer player, Image img, int clipX,
				int clipY, int clipW, int clipH, int _x, int _y, int transform,
				int _zoom, boolean bFlip) {
			// Converts the clip to edge coordinates so the right and bottom edges can be clamped
			// to the image size; the width and height are recomputed from the edges when drawing.
			region[0] = clipX;
			region[1] = clipY;
			region[2] = clipX + clipW;
			region[3] = clipY + clipH;

			if (region[0] < 0) {
				region[0] = 0;
				region[1] += region[0];
			}
			if (region[1] < 0) {
				region[1] = 0;
				region[3] += region[1];
			}

			if (region[2] > img.getWidth()) {
				region[2] = img.getWidth();
			}
			if (region[3] > img.getHeight()) {
				region[3] = img.getHeight();
			}
			// Scales only when a player has a scale other than 1 on either axis, pivoting on the
			// centre of the drawn region; the matching check after drawing restores the saved
			// state.
			if(player != null && (player.getScaleX() != 1f || player.getScaleY() != 1f))
			{
				g.save();
				g.scale(player.getScaleX(), player.getScaleY(), 
						_x + ((region[2] - region[0]) >>1), 
						_y + ((region[3] - region[1]) >>1));
			}
			// The mirror flag replaces the stored transform rather than combining with it.
			if(mirror)
			{
				g.drawRegion(img, region[0], region[1], region[2] - region[0], region[3] - region[1], 2, _x, _y, 20);
			}
			else
			{
				g.drawRegion(img, region[0], region[1], region[2] - region[0], region[3] - region[1], transform, _x, _y, 20);
			}
			
			if(player != null && (player.getScaleX() != 1f || player.getScaleY() != 1f))
			{
				g.restore();
			}
		}

		public void paintRegion(Graphics g, Image img, int clipX, int clipY,
				int clipW, int clipH, int _x, int _y, int transform, int _zoom,
				boolean bFlip) {
			paintRegion(g, null, img, clipX, clipY, clipW, clipH, _x, _y,
					transform, _zoom, bFlip);
		}

		public void printPaintInfo(Image img, int clipX,
				int clipY, int clipW, int clipH, int _x, int _y, int transform, int _zoom,
				boolean bFlip) {
			region[0] = clipX;
			region[1] = clipY;
			region[2] = clipX + clipW;
			region[3] = clipY + clipH;

			if (region[0] < 0) {
				region[0] = 0;
				region[1] += region[0];
			}
			if (region[1] < 0) {
				region[1] = 0;
				region[3] += region[1];
			}

			if (region[2] > img.getWidth()) {
				region[2] = img.getWidth();
			}
			if (region[3] > img.getHeight()) {
				region[3] = img.getHeight();
			}
			Trace.println("LayerEx.printPaintInfo:" + transform, region[0] + "," + region[1] + "," 
					+ (region[2] - region[0]) + "," + (region[3] - region[1]));
	}
}
