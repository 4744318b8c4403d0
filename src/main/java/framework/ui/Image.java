package framework.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * MIDP-style image over an android Bitmap. The bitmap may be null when decoding failed; Graphics
 * then draws nothing for it.
 */
public class Image {

	final Bitmap bitmap;

	public Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public static Image createImage(byte[] data, int off, int len) {
		// decodeByteArray gives null for data it cannot decode; the Image then holds a null
		// bitmap.
		return new Image(BitmapFactory.decodeByteArray(data, off, len));
	}

	/**
	 * Pixels are 0xAARRGGBB, row by row; without processAlpha every pixel is made opaque.
	 */
	public static Image createRGBImage(int[] rgb, int w, int h, boolean processAlpha) {
		if (!processAlpha) {
			// Cloned so the caller's array keeps its own alpha bytes.
			rgb = rgb.clone();
			for (int i = 0; i < rgb.length; i++) {
				rgb[i] |= 0xff000000;
			}
		}
		return new Image(Bitmap.createBitmap(rgb, w, h, Bitmap.Config.ARGB_8888));
	}

	public void getRGB(int[] rgb, int off, int scan, int x, int y, int w, int h) {
		bitmap.getPixels(rgb, off, scan, x, y, w, h);
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}
}
