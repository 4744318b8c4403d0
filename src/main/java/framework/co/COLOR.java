/*
 * Colour constants packed as 0xRRGGBB integers, and a formatter that splits a colour into its
 * three channels.
 */
package framework.co;

public class COLOR
{
	/**
	 * All 32 bits are set here, so toString prints it the same as WHITE.
	 */
	public static final int NULL 			= 0xFFFFFFFF;
	public static final int BLACK 			= 0x000000;
	public static final int WHITE 			= 0xFFFFFF;
	public static final int RED 			= 0xFF0000;
	public static final int GREEN 			= 0x00FF00;
	public static final int YELLOW 			= 0xFFFF00;
	public static final int CYAN 			= 0x00FFFF;
	public static final int BLUE 			= 0x0000FF;
	public static final int MAGENTA 		= 0xFF00FF;
	public static final int DARK_GRAY 		= 0x808080;
	public static final int LIGHT_GRAY 		= 0xC0C0C0;
	public static final int ORANGE 			= 0xFFC800;

	public static final int DKGRAY = 0x808080;
	public static final int LTGRAY = 0xC0C0C0;

	public static String toString (int color)
	{
		// Each shift-and-mask pulls out one byte. For example, ORANGE 0xFFC800 gives
		// "RGB(255,200,0)".
		return "RGB(" + ((color >> 16) & 0xFF) + "," + ((color >> 8) & 0xFF) + "," + (color & 0xFF) + ")";
	}
}
