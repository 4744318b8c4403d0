/*
 * Holds one rectangle, given by its top-left corner and size and tagged with a type byte compared
 * against COL, HIT and BEHIT. It can be set, offset, copied, drawn at an offset, and stored as
 * four ints in x, y, w, h order.
 */
package engine.decoder;

import framework.ui.Graphics;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 矩形类，用于存储碰撞、受击、攻击矩形
 */
public class RectEx {
	public static final int HIT = 1;
	public static final int COL = 0;
	public static final int BEHIT = 2;

	private byte m_type;
	/*
	 * 左上角x,y 尺寸w,h
	 */
	private int x, y;
	private int w, h;

	public void setType(byte type) {
		m_type = type;
	}

	public void drawRect(Graphics g, int offx, int offy) {
		g.drawRect(x + offx, y + offy, w, h);
	}

	/**
	 * 通过矩形的坐标尺寸来初始化矩形
	 */
	public void setRect(int _x, int _y, int _w, int _h) {
		x = _x;
		y = _y;
		w = _w;
		h = _h;
	}

	/**
	 * Adds each argument to its field, so the width and height grow as well as the corner moving.
	 */
	public void plusRect(int _x, int _y, int _w, int _h) {
		x += _x;
		y += _y;
		w += _w;
		h += _h;
	}

	/**
	 * 通过另外一个矩形复制尺寸位置
	 */
	public void copy(RectEx _r) {
		x = _r.x;
		y = _r.y;
		w = _r.w;
		h = _r.h;
	}

	public void loadRect(DataInputStream in) {
		try {
			x = in.readInt();
			y = in.readInt();
			w = in.readInt();
			h = in.readInt();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only the four ints are written, in the order loadRect reads them; the type byte is not part
	 * of the stream.
	 */
	public void saveRect(DataOutputStream out) {
		try {
			out.writeInt(x);
			out.writeInt(y);
			out.writeInt(w);
			out.writeInt(h);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public byte getType() {
		return m_type;
	}

	public int getH() {
		return h;
	}

	public int getW() {
		return w;
	}

	public int getX() {
		return x;
	}

	public void setY(int _y) { y = _y; }
	
	public int getY() {
		return y;
	}
}
