/*
 * Draws strings with a bitmap font: each character is looked up in a dictionary string, and its
 * position there picks a glyph from a sprite sheet. The glyphs come either from a uniform grid of
 * w by h cells or, after setOffset, from per-glyph rectangles. getStringWidth measures a string
 * using the same two modes. The overloads that take a parent wrap the draw between
 * UT.updateParamParent and UT.restoreParamParent calls. All positioning and anchoring ends in the
 * seven-argument drawString.
 */
package engine.components;

import framework.co.Store;
import framework.ui.Graphics;
import framework.ui.Image;

import game.tool.UT;

public class NumberDictionary {

	/**
	 * Each character's index in one of these strings is its glyph's cell index in the sheet.
	 */
	public static final String	numDict_0_to_9_max				= "0123456789@#";
	public static final String	numDict_0_to_9					= "0123456789";
	public static final String	numDict_0_to_horizontal_line	= "0123456789-";
	public static final String	numDict_0_to_left_slash			= "0123456789k/";

	/**
	 * One row per dictionary index: [0] and [1] are the x and y offsets inside the glyph's cell,
	 * [2] is the width (also the pen advance), and [3] is the height.
	 */
	private int[][]				offsets;

	public Image				image;
	protected String			dict;
	public int					w;
	public int					h;
	/**
	 * Number of glyph cells per sheet row, from image width / w; grid mode wraps indexes with it.
	 */
	private int					rowCharNum;
	private int					columnCharNum;

	/**
	 * Any exception, such as a zero w or h, is only printed, which leaves the fields set before it
	 * unchanged.
	 */
	public NumberDictionary(String file, String dict, int w, int h) {
		try {
			this.image = Store.getImage(file);
			this.dict = dict;
			this.w = w;
			this.h = h;
			rowCharNum = image.getWidth() / w;
			columnCharNum = image.getHeight() / h;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getCellWidth() {
		return w;
	}

	public int getCellHeight() {
		return h;
	}

	public NumberDictionary(Image file, String dict, int w, int h) {
		try {
			this.image = file;
			this.dict = dict;
			this.w = w;
			this.h = h;
			rowCharNum = image.getWidth() / w;
			columnCharNum = image.getHeight() / h;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Drawing afterwards fails, because dict.indexOf sits outside the per-character try.
	 */
	public void dispose() {
		image = null;
		dict = null;
		offsets = null;
	}

	public void setOffset(int[][] offset) {
		this.offsets = offset;
	}

	public int getStringWidth(String string) {
		return getStringWidth(string, 0, 0);
	}

	/**
	 * Characters missing from dict add nothing. Example: w=10 with indents 1 and 1 gives "12x" a
	 * width of 8+8=16.
	 */
	public int getStringWidth(String string, int leftIndent, int rightIndent) {
		int width = 0;
		for (int i = 0; i < string.length(); i++) {
			String str = string.substring(i, i + 1);
			int index = dict.indexOf(str);
			if (index >= 0) {
				try {
					if (offsets != null) {
						width += offsets[index][2];
					} else {
						width += this.w - leftIndent - rightIndent;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return width;
	}

	public void drawString(Graphics g, Animatable parent, String string,
			int x, int y) {
		UT.updateParamParent(g, parent);
		drawString(g, string, x, y, 0x14);
		UT.restoreParamParent(g, parent);
	}

	public void drawString(Graphics g, Animatable parent, String string,
			int x, int y, int anchor) {
		UT.updateParamParent(g, parent);
		drawString(g, string, x, y, anchor);
		UT.restoreParamParent(g, parent);
	}

	public void drawString(Graphics g, String string, int x, int y, int anchor) {
		drawString(g, string, x, y, 0, 0, anchor);
	}

	public void drawString(Graphics g, Animatable parent, String string,
			int x, int y, int leftIndent, int rightIndent) {
		drawString(g, parent, string, x, y, leftIndent, rightIndent,
				0x14);
	}

	public void drawString(Graphics g, Animatable parent,
			String string, int x, int y, int leftIndent, int rightIndent,
			int anchor) {
		UT.updateParamParent(g, parent);
		drawString(g, string, x, y, leftIndent, rightIndent, anchor);
		UT.restoreParamParent(g, parent);
	}

	/**
	 * Anchor shifts use the uniform cell width times the character count, even when offsets are
	 * set. Example: w=10, indents 0, "123", anchor 1 moves x left by 15. Anchor 0x14 sets none of
	 * the tested bits, so it causes no shift.
	 */
	public void drawString(Graphics g, String string, int x, int y,
			int leftIndent, int rightIndent, int anchor) {
		if ((anchor & 8) != 0) {
			x -= string.length() * (this.w - leftIndent - rightIndent);
		}
		if ((anchor & 0x20) != 0) {
			y -= this.h;
		}
		if ((anchor & 1) != 0) {
			x -= (this.w - leftIndent - rightIndent) * string.length() / 2;
		}
		if ((anchor & 2) != 0) {
			y -= this.h / 2;
		}
		int x_dst = x;
		for (int i = 0; i < string.length(); i++) {
			String str = string.substring(i, i + 1);
			int index = dict.indexOf(str);
			if (index >= 0) {
				try {
					// Offsets mode reads glyphs from the sheet's top row at index*w and advances
					// by each glyph's own width, so skipped characters take no space.
					if (offsets != null) {
						int x_src = index * this.w;
						int y_src = 0;
						g.drawRegion(image, x_src + offsets[index][0], y_src
								+ offsets[index][1], offsets[index][2],
								offsets[index][3], 0, x_dst, y, 0x14);
						x_dst += offsets[index][2];
					} else {
						// Grid mode places the i-th character at x + cell*i, so a character
						// missing from dict still leaves a gap. Index 13 with 10 cells per row
						// reads row 1, column 3.
						g
								.drawRegion(
										image, this.w
												* (index % rowCharNum)
												+ leftIndent, 0 + this.h
												* (index / rowCharNum), this.w
												- leftIndent - rightIndent,
										this.h, 0, x
												+ (this.w - leftIndent - rightIndent)
												* i, y, 0x14);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
