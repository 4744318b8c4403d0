package framework.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.Arrays;

/**
 * MIDP-style Graphics over an android Canvas. Translate, clip, scale and rotate act on the Canvas
 * itself, so code drawing on getCanvas() follows them. Colour (0xRRGGBB) and alpha are kept apart
 * in one Paint used for shapes, text and images; alpha is not part of save/restore. Anchors are
 * MIDP's (HCENTER 1, VCENTER 2, LEFT 4, RIGHT 8, TOP 16, BOTTOM 32, BASELINE 64, 0 = TOP|LEFT) and
 * drawRegion transforms are MIDP Sprite's 0..7. Nothing here throws on a null image: an exception
 * in GameCanvas.repaint would skip unlockCanvasAndPost.
 */
public class Graphics {

	/**
	 * LEFT and TOP need no constant: they place the box at offset 0, the same as no flag.
	 */
	private static final int HCENTER = 1, VCENTER = 2, RIGHT = 8, BOTTOM = 32, BASELINE = 64;

	// a, b, d, e of x' = a*x + b*y + c, y' = d*x + e*y + f for each transform; c and f move the
	// flipped box back onto (0, 0).
	private static final int[][] TRANSFORMS = { { 1, 0, 0, 1 }, { 1, 0, 0, -1 }, { -1, 0, 0, 1 }, { -1, 0, 0, -1 },
			{ 0, 1, 1, 0 }, { 0, -1, 1, 0 }, { 0, 1, -1, 0 }, { 0, -1, -1, 0 } };

	private final Paint paint = new Paint();
	private final Matrix matrix = new Matrix();
	private final Rect rect = new Rect();
	private final Rect src = new Rect();
	private final RectF dst = new RectF();
	/**
	 * Only entries 0 to 5 are overwritten; the last row stays 0, 0, 1, so the matrix stays affine.
	 */
	private final float[] values = { 1, 0, 0, 0, 1, 0, 0, 0, 1 };
	private Canvas canvas;
	private int color;
	private int alpha = 255;
	private int tx, ty;
	// Canvas save count at which the current save level began; setClip restores to it to widen
	// the clip again.
	private int mark;
	// tx, ty and mark of each outer save level
	private int[] stack = new int[48];
	private int depth;

	public Graphics() {
		setColor(0);
	}

	/**
	 * Takes the canvas of a new frame and starts with no translation and an empty save stack. The
	 * save made here, the level setClip returns to, is left open; unlockCanvasAndPost drops it.
	 */
	public void setCanvas(Canvas c) {
		canvas = c;
		tx = ty = depth = 0;
		mark = c.save();
	}

	public Canvas getCanvas() {
		return canvas;
	}

	/** The top byte is ignored: setColor(0) gives black at the current alpha. */
	public void setColor(int rgb) {
		color = rgb & 0xffffff;
		// Alpha and colour are stored apart, so setColor and setAlpha each rebuild the paint
		// colour from both.
		paint.setColor(alpha << 24 | color);
	}

	public void setColor(int r, int g, int b) {
		setColor((r & 0xff) << 16 | (g & 0xff) << 8 | b & 0xff);
	}

	public void setAlpha(int a) {
		// Clamped: 300 gives 255, -5 gives 0.
		alpha = a < 0 ? 0 : a > 255 ? 255 : a;
		paint.setColor(alpha << 24 | color);
	}

	public void setFont(Font font) {
		if (font != null) {
			paint.setTypeface(font.paint.getTypeface());
			paint.setTextSize(font.paint.getTextSize());
		}
	}

	public void setAntiAlias(boolean antiAlias) {
		paint.setAntiAlias(antiAlias);
	}

	public void setFilterImage(boolean filterImage) {
		paint.setFilterBitmap(filterImage);
	}

	public void translate(int x, int y) {
		canvas.translate(x, y);
		tx += x;
		ty += y;
	}

	public int getTranslateX() {
		return tx;
	}

	public int getTranslateY() {
		return ty;
	}

	/**
	 * Replaces the clip, as MIDP does, without Region.Op.REPLACE (refused for targetSdk 28 and
	 * later): the canvas goes back to the clip the current save level began with, keeping its
	 * matrix, and the rectangle is intersected with that. At the top level that is the whole
	 * canvas, so the clip can grow again.
	 */
	public void setClip(int x, int y, int w, int h) {
		// The matrix is read first because restoreToCount also undoes translate, scale and rotate
		// made since mark; tx and ty keep their values.
		canvas.getMatrix(matrix);
		canvas.restoreToCount(mark);
		// A fresh save above mark, so the next setClip or restore can drop this clip again.
		canvas.save();
		canvas.setMatrix(matrix);
		canvas.clipRect(x, y, x + w, y + h);
	}

	public int getClipX() {
		// Bounds are in the current, translated coordinates.
		canvas.getClipBounds(rect);
		return rect.left;
	}

	public int getClipY() {
		canvas.getClipBounds(rect);
		return rect.top;
	}

	public int getClipWidth() {
		canvas.getClipBounds(rect);
		return rect.width();
	}

	public int getClipHeight() {
		canvas.getClipBounds(rect);
		return rect.height();
	}

	/** Saves translate, matrix and clip; restore undoes all three. */
	public void save() {
		if (depth + 3 > stack.length) {
			// Grows only when full (depth equals the length), doubling it: 48 to 96.
			stack = Arrays.copyOf(stack, depth * 2);
		}
		stack[depth++] = tx;
		stack[depth++] = ty;
		stack[depth++] = mark;
		mark = canvas.save();
	}

	/** Same as save: both keep the clip, which every clip change inside such a block relies on. */
	public void saveAll() {
		save();
	}

	public void restore() {
		// An unmatched restore is ignored instead of popping past the stack.
		if (depth > 0) {
			// This also drops the extra save made by any setClip at this level.
			canvas.restoreToCount(mark);
			mark = stack[--depth];
			ty = stack[--depth];
			tx = stack[--depth];
		}
	}

	public void scale(float sx, float sy, float px, float py) {
		canvas.scale(sx, sy, px, py);
	}

	/** Degrees, clockwise on screen, about (px, py). */
	public void rotate(float degrees, float px, float py) {
		canvas.rotate(degrees, px, py);
	}

	public void fillRect(int x, int y, int w, int h) {
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	public void drawRect(int x, int y, int w, int h) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		canvas.drawLine(x1, y1, x2, y2, paint);
	}

	/** Angles as android's drawArc takes them: degrees clockwise from 3 o'clock. */
	public void fillArc(int x, int y, int w, int h, int start, int arc) {
		paint.setStyle(Paint.Style.FILL);
		dst.set(x, y, x + w, y + h);
		canvas.drawArc(dst, start, arc, true, paint);
	}

	public void drawArc(int x, int y, int w, int h, int start, int arc) {
		paint.setStyle(Paint.Style.STROKE);
		dst.set(x, y, x + w, y + h);
		canvas.drawArc(dst, start, arc, false, paint);
	}

	public void drawString(String s, int x, int y, int anchor) {
		if (s == null) {
			return;
		}
		paint.setStyle(Paint.Style.FILL);
		float ascent = paint.ascent();
		// Ascent is negative. With ascent -16 and descent 4, y 100 puts the baseline at 116 for
		// TOP, 106 for VCENTER and 96 for BOTTOM.
		float baseline = (anchor & BASELINE) != 0 ? y : y - offset(anchor, paint.descent() - ascent, VCENTER, BOTTOM) - ascent;
		canvas.drawText(s, x - offset(anchor, paint.measureText(s), HCENTER, RIGHT), baseline, paint);
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		if (img == null || img.bitmap == null) {
			return;
		}
		Bitmap b = img.bitmap;
		canvas.drawBitmap(b, x - offset(anchor, b.getWidth(), HCENTER, RIGHT),
				y - offset(anchor, b.getHeight(), VCENTER, BOTTOM), paint);
	}

	/**
	 * Scales, then rotates, both about the absolute pivot (px, py), as Animation.paint does with
	 * the same arguments.
	 */
	public void drawImage(Image img, int x, int y, float degrees, float sx, float sy, float px, float py, int anchor) {
		// This is a Canvas save, not this.save, so the stack and tx, ty are untouched.
		canvas.save();
		canvas.scale(sx, sy, px, py);
		canvas.rotate(degrees, px, py);
		drawImage(img, x, y, anchor);
		canvas.restore();
	}

	/**
	 * MIDP drawRegion: the anchor applies to the transformed box (w and h swap for transforms 4..7).
	 * The source rectangle is not checked; Android leaves out what lies outside the bitmap. A
	 * transform outside 0..7 counts as 0.
	 */
	public void drawRegion(Image img, int xs, int ys, int w, int h, int transform, int xd, int yd, int anchor) {
		if (img == null || img.bitmap == null) {
			return;
		}
		int[] t = TRANSFORMS[transform < 0 || transform > 7 ? 0 : transform];
		// Transforms 0 to 3 keep the box as w by h; 4 to 7 have t[0] 0 and swap it.
		int dw = t[0] != 0 ? w : h;
		int dh = t[0] != 0 ? h : w;
		xd -= offset(anchor, dw, HCENTER, RIGHT);
		yd -= offset(anchor, dh, VCENTER, BOTTOM);
		values[0] = t[0];
		values[1] = t[1];
		// For example, transform 2 with w 10 gives x' = -x + xd + 10, so the source's left edge
		// lands at the right of the box.
		values[2] = xd + (t[0] < 0 ? w : t[1] < 0 ? h : 0);
		values[3] = t[2];
		values[4] = t[3];
		values[5] = yd + (t[2] < 0 ? w : t[3] < 0 ? h : 0);
		matrix.setValues(values);
		src.set(xs, ys, xs + w, ys + h);
		// The region is drawn into (0, 0) to (w, h); the matrix alone places and flips it.
		dst.set(0, 0, w, h);
		canvas.save();
		canvas.concat(matrix);
		canvas.drawBitmap(img.bitmap, src, dst, paint);
		canvas.restore();
	}

	// How far the anchor point lies from the left (top) edge of a box of the given size.
	private static int offset(int anchor, float size, int center, int end) {
		// RIGHT or BOTTOM win over the centre flag. The size is truncated before halving, so 31.6
		// gives 15.
		return (anchor & end) != 0 ? (int) size : (anchor & center) != 0 ? (int) size / 2 : 0;
	}
}
