package framework.ui;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * MIDP-style font. The size is a text size in pixels (Level uses 22), not a MIDP SIZE_ constant;
 * the face is always the default one, and the style bits BOLD 1 and ITALIC 2 are Typeface's own.
 */
public class Font {

	final Paint paint = new Paint();

	public static Font getFont(int face, int style, int size) {
		Font font = new Font();
		// style & 3 keeps only BOLD and ITALIC; face is ignored.
		font.paint.setTypeface(Typeface.defaultFromStyle(style & 3));
		font.paint.setTextSize(size);
		return font;
	}

	/** Line height: ascent, descent and leading. */
	public int getHeight() {
		return paint.getFontMetricsInt(null);
	}

	public int stringWidth(String s) {
		// Rounded up, so 10.2 px measures 11 and text never overflows the width reserved for it.
		return (int) Math.ceil(paint.measureText(s));
	}

	public int charWidth(char c) {
		return (int) Math.ceil(paint.measureText(String.valueOf(c)));
	}
}
