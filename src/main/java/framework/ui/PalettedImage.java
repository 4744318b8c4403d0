/*
 * Wraps a PNG byte array so its palette colours can be read and rewritten in place. The factory
 * decodes the image and calls analyze, which finds the palette chunk and records where its RGB
 * triples and its CRC sit inside imgData. The colour setters only patch bytes and set needRebuild.
 * getImage is the point where rebuild recomputes the chunk CRC and decodes the bytes again. Each
 * patched palette therefore costs one decode, on the next getImage call.
 */
package framework.ui;

import framework.co.Store;

import java.io.IOException;

public class PalettedImage {
	private static int [] crc_table;
	/**
	 * analyze must run on the raw bytes before any setter is used, because every palette offset
	 * comes from the fields it fills.
	 */
	public static PalettedImage createPalettedImage(byte[] data) {
		PalettedImage pImage = new PalettedImage();
		pImage.imgData = data;
		pImage.analyze();
		
		pImage.image = Image.createImage(data, 0, data.length);

		return pImage;
	}
	
	public static PalettedImage createPalettedImage(String filename) throws IOException {
		// Loads the bytes through Store, then follows the same path as the byte-array factory.
		return createPalettedImage(Store.getImageBinaryAsObfuscate(filename));
	}
	
	private Image image;
	private byte[] imgData;
	private int CRCOffset;
	private int paletteOffset;
	private int paletteColors;
	private boolean needRebuild;
	
	/**
	 * Table-driven CRC-32 (reflected polynomial, start value all ones, complemented result), the
	 * checksum PNG chunks carry. The 256-entry table is built once on first use and shared by
	 * every instance.
	 */
	private static int checksum(byte[] buf, int off, int len)
	{
		if(crc_table == null)
		{
			crc_table = new int[256];
			
			for(int n = 0; n < 256; n++) {
				int c = n;
				for(int k = 0; k < 8; k++) {
					if((c & 1) == 1)
					{
						c = 0xedb88320 ^ (c >>> 1);
					}
					else
					{
						c = c >>> 1;
					}
				}
				crc_table[n] = c;
			}
		}
		
		int c = 0xffffffff;
		for(int n = off; n < off + len; n++) {
			// The xor with the sign-extended byte is masked to 0xff, so negative bytes still index
			// 0..255.
			c = crc_table[(c ^ buf[n]) & 0xff] ^ (c >>> 8);
		}
		return ~c;
	}

	/**
	 * Lazy rebuild: several setColor calls in a row cost one CRC pass and one decode, here.
	 */
	public Image getImage() {
		if(needRebuild) {
			rebuild();
		}
		return image;
	}
	
	public int getColorCount() {
		return paletteColors;
	}
	
	public void setPalette(int[] colors) {
		int offs = paletteOffset;
		
		// Writes colors.length triples starting at palette entry 0, using only the low 24 bits of
		// each int as R, G, B.
		for(int i = 0; i < colors.length; i++, offs += 3) {
			imgData[offs] = (byte) ((colors[i] >> 16) & 0xff);
			imgData[offs+1] = (byte) ((colors[i] >> 8) & 0xff);
			imgData[offs+2] = (byte) (colors[i] & 0xff);
		}

		needRebuild = true;
	}
	
	public void setColor(int index, int color) {
		// Example: setColor(2, 0x336699) writes 0x33, 0x66, 0x99 at paletteOffset+6..+8.
		int offs = paletteOffset + index * 3;
		
		imgData[offs] = (byte) ((color >> 16) & 0xff);
		imgData[offs+1] = (byte) ((color >> 8) & 0xff);
		imgData[offs+2] = (byte) (color & 0xff);

		needRebuild = true;
	}
	
	public void setColor(int index, int r, int g, int b) {
		int offs = paletteOffset + index * 3;
		
		imgData[offs] = (byte) r;
		imgData[offs+1] = (byte) g;
		imgData[offs+2] = (byte) b;

		needRebuild = true;
	}
	
	/**
	 * Compares bytes, so a colour matches only on all three channels; only the first matching
	 * entry is replaced, and needRebuild stays false if none matches.
	 */
	public void replaceColor(int oColor, int nColor) {
		byte rr = (byte) ((oColor >> 16) & 0xff);
		byte gg = (byte) ((oColor >> 8) & 0xff);
		byte bb = (byte) (oColor & 0xff);
		int offs = paletteOffset;
		for(int i = 0; i < paletteColors; i++, offs += 3) {
			if(rr == imgData[offs] && gg == imgData[offs+1] && bb == imgData[offs+2]) {
				imgData[offs] = (byte) ((nColor >> 16) & 0xff);
				imgData[offs+1] = (byte) ((nColor >> 8) & 0xff);
				imgData[offs+2] = (byte) (nColor & 0xff);
				
				needRebuild = true;
				break;
			}
		}
	}
	
	public int getColor(int index) {
		int offs = paletteOffset + index * 3;
		
		return ((imgData[offs] & 0xff) << 16) |
			   ((imgData[offs+1] & 0xff) << 8) |
			   (imgData[offs+2] & 0xff);
	}
	
	/**
	 * The CRC has to be rewritten before decoding, since the palette bytes changed.
	 */
	private void rebuild() {
		CRCChecksum();
		image = null;
		image = Image.createImage(imgData, 0, imgData.length);
		
		needRebuild = false;
		
		System.gc();
	}
	
	private void analyze() {
		// Starts past the 8-byte PNG signature. Each chunk is length(4) + type(4) + data + CRC(4),
		// so a step adds length + 12 to reach the next chunk's length field.
		int offs = 0x8;
		for (;;) {
			if (imgData[offs + 4] == 0x50 && imgData[offs + 5] == 0x4c
					&& imgData[offs + 6] == 0x54 && imgData[offs + 7] == 0x45)
				break;
			offs += readInt(offs) + 0xc;
		}
		int chunkLen = readInt(offs);
		// Palette data begins 8 bytes after the chunk start (after length and type), and its CRC
		// follows right after the data.
		paletteColors = chunkLen / 3;
		paletteOffset = offs + 8;
		CRCOffset = offs + 8 + chunkLen;
	}
	
	private int readInt(int offset) {
		return ((imgData[offset] & 0xff) << 24) |
			   ((imgData[offset+1] & 0xff) << 16) |
			   ((imgData[offset+2] & 0xff) << 8) |
			   (imgData[offset + 3] & 0xff);
	}
	
	private void CRCChecksum() {
		// The CRC covers the 4 type bytes plus the palette data, which is why it starts at
		// paletteOffset - 4.
		int cs = checksum(imgData, paletteOffset - 4, paletteColors * 3 + 4);
		imgData[CRCOffset]  = (byte) ((cs >> 24) & 0xff);
		imgData[CRCOffset+1] = (byte) ((cs >> 16) & 0xff);
		imgData[CRCOffset+2] = (byte) (cs >> 8 & 0xff);
		imgData[CRCOffset+3] = (byte) (cs & 0xff);
	}

	private PalettedImage() {
	}
}
