/*
 * Holds one sheet image plus per-frame arrays (source offset, size, hotspot) and draws a single
 * frame by passing that source rectangle and a transform code to Graphics.drawRegion. Frames come
 * from a binary asset stream (createAnimation, sizes in tile units), from short[][] rows (the
 * create overloads via clipImage), or from a whole image as one frame. The hotspot getters remap
 * the stored anchor point for transform codes 0 to 7, and codes 4 to 7 swap width and height. Most
 * paint overloads subtract that remapped hotspot so the hotspot lands on the given view point. The
 * parent and source variants bracket drawing with paired UT update and restore calls on the
 * Graphics state.
 */
package framework.ui;

import engine.components.Animatable;
import engine.components.AnimatableObject;

import framework.co.Store;

import game.tool.UT;

import java.io.DataInputStream;
import java.io.IOException;

public class Animation
{

	public static final String	tag	= "Animation";
	Image[]		images;
	/**
	 * Sheet from which every frame is clipped; it must be set before any paint or getImage call.
	 */
	public Image	image;
	String		imageKey;
	/**
	 * Top-left corner of each frame's source rectangle inside the sheet, in pixels.
	 */
	int			offset_x[];
	int			offset_y[];
	/**
	 * Per-frame width and height; dimention_x.length is the frame count, so every per-frame array
	 * must share that length.
	 */
	public int		dimention_x[];
	public int		dimention_y[];
	/**
	 * Anchor point of each frame, measured from the frame's top-left; the paint overloads subtract
	 * it from the draw position.
	 */
	short[]		hotspot_x;
	short[]		hotspot_y;
	public static final int	W	= 0;
	public static final int	H	= 1;
	public static final int	SX	= 2;
	public static final int	SY	= 3;
	public static final int	HX	= 4;
	public static final int	HY	= 5;
	/**
	 * Default transform used by the overloads without a transform argument; 0 draws with the raw
	 * hotspot and no remapping.
	 */
	int				transform	= 0;
	
	String		debug_key;

	// gets the width of frame
	public int getWidth( int frame )
	{
		return getWidth( frame, 0 );
	}

	/**
	 * Codes 4 to 7 swap the axes, so a 16x32 frame reports width 32 under transform 5; any other
	 * code returns the stored width.
	 */
	public int getWidth( int frame, int transform )
	{
		switch ( transform )
		{
			case 4:
			case 5:
			case 6:
			case 7:
				return dimention_y[ frame ];
		}
		return dimention_x[ frame ];
	}

	public int getHeight( int frame )
	{
		return getHeight( frame, 0 );
	}

	/**
	 * Mirror of getWidth: codes 4 to 7 return the stored width.
	 */
	public int getHeight( int frame, int transform )
	{
		switch ( transform )
		{
			case 4:
			case 5:
			case 6:
			case 7:
				return dimention_x[ frame ];
		}
		return dimention_y[ frame ];
	}

	// get the hotspot x of frame
	public int getHotspotX( int frame )
	{
		return getHotspotX( frame, 0 );
	}

	/**
	 * Codes 2 and 3 measure from the right edge, and codes 4 to 7 take the stored y hotspot, with
	 * 5 and 7 measured from the stored height. Example: width 20, hotspot_x 5, transform 2 gives
	 * 15. Codes outside 0 to 7 return 0.
	 */
	public int getHotspotX( int frame, int transform )
	{
		int x = 0;
		switch ( transform )
		{
			case 0 :
				x = hotspot_x[ frame ];
				break;
			case 1 :
				x = hotspot_x[ frame ];
				break;
			case 2 :
				x = dimention_x[ frame ] - hotspot_x[ frame ];
				break;
			case 3 :
				x = dimention_x[ frame ] - hotspot_x[ frame ];
				break;
			case 4 :
				x = hotspot_y[ frame ];
				break;
			case 5 :
				x = dimention_y[ frame ] - hotspot_y[ frame ];
				break;
			case 6 :
				x = hotspot_y[ frame ];
				break;
			case 7 :
				x = dimention_y[ frame ] - hotspot_y[ frame ];
				break;
		}
		return x;
	}

	// get the hotspot y of frame
	public int getHotspotY( int frame )
	{
		return getHotspotY( frame, 0 );
	}

	/**
	 * Codes 1 and 3 measure from the bottom, and codes 4 to 7 use the stored x hotspot, with 6 and
	 * 7 measured from the stored width. Example: height 30, hotspot_y 10, transform 1 gives 20.
	 */
	public int getHotspotY( int frame, int transform )
	{
		int y = 0;
		switch ( transform )
		{
			case 0 :
				y = hotspot_y[ frame ];
				break;
			case 1 :
				y = dimention_y[ frame ] - hotspot_y[ frame ];
				break;
			case 2 :
				y = hotspot_y[ frame ];
				break;
			case 3 :
				y = dimention_y[ frame ] - hotspot_y[ frame ];
				break;
			case 4 :
				y = hotspot_x[ frame ];
				break;
			case 5 :
				y = hotspot_x[ frame ];
				break;
			case 6 :
				y = dimention_x[ frame ] - hotspot_x[ frame ];
				break;
			case 7 :
				y = dimention_x[ frame ] - hotspot_x[ frame ];
				break;
		}
		return y;

	}


	// get the number of frame
	public int getFrameCount()
	{
		return dimention_x.length;
	}

	// get the type
	int	type;

	public int getType()
	{
		return type;
	}

	public int nextFrame(int frame,int shift){
		// Delegates to Level.shift with the frame count as the bound.
		return Level.shift(frame, shift, dimention_x.length);
	}
	// set image source

	public void setImage( Image newImg )
	{
		image = newImg;
	}

	// get only image not include hotspot
	public Image getImage( int frame )
	{
		// Copies the frame's pixels using the frame width as scanline, then builds a new image
		// with alpha enabled; the hotspot plays no part.
		int[] newRGB = new int[ dimention_x[ frame ] * dimention_y[ frame ] ];
		image.getRGB( newRGB, 0, dimention_x[ frame ], offset_x[ frame ], offset_y[ frame ], dimention_x[ frame ], dimention_y[ frame ] );
		Image newImg = Image.createRGBImage( newRGB, dimention_x[ frame ], dimention_y[ frame ], true );
		return newImg;
	}

	// draw frame in global

	public void paint( Graphics g, int frame, int viewX, int viewY )
	{
		// A nonzero default transform goes through the transform overload so the hotspot is
		// remapped; otherwise the raw hotspot is subtracted directly.
		if ( transform != 0 )
		{
			paint( g, frame, viewX, viewY, transform );
		}
		else
		{
			viewX -= hotspot_x[ frame ];
			viewY -= hotspot_y[ frame ];
			g.drawRegion( image, offset_x[ frame ], offset_y[ frame ], dimention_x[ frame ], dimention_y[ frame ], 0, viewX, viewY, 20 );
		}
	}

	public void paint( Graphics g, Animatable parent, int frame, int viewX, int viewY )
	{
		// The update here is matched by a restore in both branches, so the Graphics state is
		// returned whichever path draws.
		UT.updateParamParent( g, parent );
		if ( transform != 0 )
		{
			paint( g, frame, viewX, viewY, transform);
			UT.restoreParamParent( g, parent );
		}
		else
		{
			viewX -= hotspot_x[ frame ];
			viewY -= hotspot_y[ frame ];
			g.drawRegion( image, offset_x[ frame ], offset_y[ frame ], dimention_x[ frame ], dimention_y[ frame ], 0, viewX, viewY, 20 );
			UT.restoreParamParent( g, parent );
		}
	}
	// draw frame in node local; node_m selects the swap mode and remaps the transform
	public void paint( Graphics g, int frame, int viewX, int viewY, int transform,byte node_m )
	{

		// The start point is the view point minus the hotspot remapped for the incoming transform.
		// A first switch may shift it by hotspot values, and a second switch on node_m shifts it
		// by frame dimensions and replaces the transform before drawing.
		int x = viewX - getHotspotX( frame, transform );
		int y = viewY - getHotspotY( frame, transform );
		// The hotspot correction runs only when both stored hotspot values are nonzero; with
		// either at zero only the node_m switch below applies.
		if(hotspot_x[frame]!=0 && hotspot_y[frame] !=0){
			switch ( transform )
			{
				case 0 :
					if ( node_m == 2 || node_m == 5 || node_m == 3 || node_m == 6 || node_m == 1 )
					{
						x += getHotspotX( frame, transform );
						y += getHotspotY( frame, transform );
					}
					break;
				case 1 :
					if ( node_m == 2 )
					{
						x = getHotspotX( frame, 0 ) + x + dimention_y[frame];
						y -= getHotspotY( frame, 0 );
					}
					else if ( node_m == 5 || node_m == 3 || node_m == 6 || node_m == 1 )
					{
						x += getHotspotX( frame, 0 );
						y -= getHotspotY( frame, 0 );
					}
					break;
				case 2 :
					if ( node_m == 2 )
					{
						x = x - getHotspotX( frame, 0 ) - getHotspotX( frame );
					}
					else if ( node_m == 5 || node_m == 3 || node_m == 6 || node_m == 1 )
					{
						x -= getHotspotX( frame, 0 );
						y += getHotspotY( frame, transform );
					}
					break;
				case 3 :
					if ( node_m == 2 || node_m == 5 || node_m == 3 || node_m == 6 || node_m == 1 )
					{
						x -= getHotspotX( frame, 0 );
						y -= getHotspotY( frame, 0 );
					}
					break;
				case 5 :
					if ( node_m == 2 || node_m == 5 || node_m == 3 || node_m == 6 || node_m == 1 )
					{
						x -= getHotspotY( frame, 0 );
						y += getHotspotY( frame, transform );
					}
					break;
				case 6 :
					if ( node_m == 2 || node_m == 5 || node_m == 3 || node_m == 6 || node_m == 1 )
					{
						x += getHotspotY( frame, 0 );
						y -= getHotspotX( frame, 0 );
					}
					break;
			}
		}
		// Example: node_m 2, transform 0, zero hotspot, width 16, viewX 100 gives x 84 drawn with
		// code 2. node_m values other than 1, 2, 3, 5 and 6, and incoming codes 4 and 7, leave
		// position and transform unchanged here.
		switch ( node_m )
		{
			case 1 :
				switch ( transform )
				{
					case 0 :
						y -= dimention_y[ frame ];
						transform = 1;
						break;
					case 1 :
						y += dimention_y[ frame ];
						transform = 0;
						break;
					case 2 :
						y -= dimention_y[ frame ];
						transform = 3;
						break;
					case 3 :
						x = x - dimention_x[ frame ] + dimention_x[ frame ];
						y += dimention_y[ frame ];
						transform = 2;
						break;
					case 5 :
						x += dimention_y[ frame ];
						transform = 4;
						break;
					case 6 :
						x -= dimention_y[ frame ];
						y = y - dimention_x[ frame ] + dimention_x[ frame ];
						transform = 7;
						break;
				}
				break;
			case 2 :
				switch ( transform )
				{
					case 0 :
						x -= dimention_x[ frame ] ;
						transform = 2;
						break;
					case 1 :
						x -= dimention_x[ frame ] ;
						y = y - dimention_y[ frame ] + dimention_y[ frame ] ;
						transform = 3;
						break;
					case 2 :
						x += dimention_x[ frame];
						transform = 0;
						break;
					case 3 :
						x += dimention_x[ frame];
						transform = 1;
						break;
					case 5 :
						y -= dimention_x[ frame ];
						transform = 7;
						break;
					case 6 :
						y += dimention_x[ frame ];
						transform = 4;
						break;
				}
				break;
			case 3 :
				switch ( transform )
				{
					case 0 : 
						x -= dimention_x[frame];
						y -= dimention_y[frame];
						transform = 3;
						break;
					case 1 :
						x -= dimention_x[frame];
						y += dimention_y[frame];
						transform = 2;
						break;
					case 2 :
						x += dimention_x[frame];
						y -= dimention_y[frame];
						transform = 1;
						break;
					case 3 :
						x += dimention_x[frame];
						y += dimention_y[frame];
						transform = 0;
						break;
					case 5 :
						x += dimention_y[frame];
						y -= dimention_x[frame];
						transform = 6;
						break;
					case 6 :
						x -= dimention_y[frame];
						y += dimention_x[frame];
						transform = 5;
						break;
				}
				break;
			case 5 :
				switch ( transform )
				{
					case 0 : 
						x -= dimention_y[frame];
						transform = 5;
						break;
					case 1 :
						x -= dimention_y[frame];
						y = y - dimention_x[frame] + dimention_y[frame];
						transform = 7;
						break;
					case 2 :
						x += dimention_x[frame];
						transform = 4;
						break;
					case 3 :
						x += dimention_x[frame];
						y = y - dimention_x[frame] + dimention_y[frame];
						transform = 6;
						break;
					case 5 :
						x = x - dimention_x[frame] + dimention_y[frame];
						y -= dimention_y[frame];
						transform = 3;
						break;
					case 6 :
						y += dimention_x[frame];
						transform = 0;
						break;
				}
				break;
			case 6 :
				switch ( transform )
				{
					case 0 : 
						y -= dimention_x[frame];
						transform = 6;
						break;
					case 1 :
						y += dimention_y[frame];
						transform = 4;
						break;
					case 2 :
						x = x - dimention_y[frame] + dimention_x[frame];
						y -= dimention_x[frame];
						transform = 7;
						break;
					case 3 :
						x = x - dimention_y[frame] + dimention_x[frame];
						y += dimention_y[frame];
						transform = 5;
						break;
					case 5 :
						x += dimention_y[frame];
						transform = 0;
						break;
					case 6 :
						x -= dimention_x[frame];
						y = y - dimention_y[frame] + dimention_x[frame] ;
						transform = 3;
						break;
				}
				break;
		}
		// Draws with the transform code chosen by the switch above, not the one passed in.
		g.drawRegion( image, offset_x[ frame ], offset_y[ frame ], dimention_x[ frame ], dimention_y[ frame ], transform, x, y, 20 );
	}

	public void paint( Graphics g, int frame, int viewX, int viewY, float rotate, float sx, float sy, float px, float py )
	{
		// save and restore confine the scale and rotation to this one draw; both use px, py as
		// pivot, and no hotspot or transform is applied.
		g.save();
		g.scale( sx, sy, px, py );
		g.rotate( rotate, px, py );
		g.drawRegion( image, offset_x[ frame ], offset_y[ frame ], dimention_x[ frame ], dimention_y[ frame ], 0, viewX, viewY, 20 );
		g.restore();
	}
	public void paint( Graphics g, int frame, int viewX, int viewY, int transform )
	{
		// The general transformed draw: the hotspot is remapped for the given code before
		// subtracting, so the anchor point stays on the view point.
		int x = viewX - getHotspotX( frame, transform );
		int y = viewY - getHotspotY( frame, transform );
		g.drawRegion( image, offset_x[ frame ], offset_y[ frame ], dimention_x[ frame ], dimention_y[ frame ], transform, x, y, 20 );
	}

	public void paintObj( Graphics g, Animatable source, int frame, int targetX, int targetY, int transform, int anchor )
	{
		// Source state is set before the anchored draw and restored right after; the two calls
		// must stay paired.
		UT.updateParamSource( g, source );
		paint( g, frame, targetX, targetY, transform, anchor );
		UT.restoreParamSource( g );
	}

	// draw frame at anchor and transform target
	public void paint( Graphics g, int frame, int viewX, int viewY, int transform, int anchor )
	{
		// Draws at the view point with the caller's anchor and transform; no hotspot offset is
		// subtracted.
		g.drawRegion( image, offset_x[ frame ], offset_y[ frame ], dimention_x[ frame ], dimention_y[ frame ], transform, viewX, viewY, anchor );
	}

	public void setTransform( int transform )
	{
		// Affects later calls to the overloads that read the default transform, such as paint(g,
		// frame, x, y).
		this.transform = transform;

	}

	public String getImageKey()
	{
		return imageKey;
	}
	public void setImage( Image[] images )
	{
		this.images = images;
	}

	public static Animation createAnimation( String key, Progress progress ) throws IOException
	{
		Animation inst = new Animation();
		// Stream layout: a skipped int, the image key as UTF, tile width, tile height, one ignored
		// short and the frame count, then per frame four unsigned shorts scaled by tile size plus
		// two signed hotspot shorts. Example: tile width 8 and stored offset 3 give pixel offset
		// 24. Only imageKey is stored, so a caller must supply the image before painting.
		DataInputStream is = new DataInputStream( Store.assets.open( key ) );
		try
		{
			is.readInt();
			inst.imageKey = is.readUTF();

			int tile_width = is.readUnsignedShort();
			int tile_height = is.readUnsignedShort();
			is.readUnsignedShort();
			int count = is.readUnsignedShort();
			inst.offset_x = new int[ count ];
			inst.offset_y = new int[ count ];
			inst.dimention_x = new int[ count ];
			inst.dimention_y = new int[ count ];
			inst.hotspot_x = new short[ count ];
			inst.hotspot_y = new short[ count ];
			for ( int i = 0; i < count; i++ )
			{
				inst.offset_x[ i ] = is.readUnsignedShort() * tile_width;
				inst.offset_y[ i ] = is.readUnsignedShort() * tile_height;
				inst.dimention_x[ i ] = is.readUnsignedShort() * tile_width;
				inst.dimention_y[ i ] = is.readUnsignedShort() * tile_height;
				inst.hotspot_x[ i ] = is.readShort();
				inst.hotspot_y[ i ] = is.readShort();
			}
		}
		finally
		{
			// The stream is closed even when a read throws; progress is notified only after a full
			// read.
			is.close();
		}
		if(progress!=null)progress.progressChanged(inst);
		return inst;
	}

	public static Animation create( String key, short[][] items, Progress progress ) throws IOException
	{
		Animation inst = new Animation();
		// Loads the sheet through Store by key, then builds frames from the rows.
		inst.image = Store.getImage(key);
		return clipImage(inst, items,key, progress);
	}

	public static Animation create( byte[] data, short[][] items, Progress progress ) throws IOException
	{
		Animation inst = new Animation();
		inst.image = Image.createImage(data,0,data.length);
		return clipImage( inst, items, "",progress);
	}

	public static Animation create( Image _image, short[][] items, Progress progress )throws IOException
	{
		Animation inst = new Animation();
		inst.image = _image;
		return clipImage( inst, items, "", progress);
	}

	/**
	 * Each row is laid out as width, height, x, y and optionally hotspot x and y, so it needs at
	 * least four entries. Rows shorter than six keep hotspot 0 from the fresh arrays.
	 */
	public static Animation clipImage( Animation inst, short[][] items, String key, Progress progress ) throws IOException
	{
		inst.offset_x = new int[ items.length ];
		inst.offset_y = new int[ items.length ];
		inst.dimention_x = new int[ items.length ];
		inst.dimention_y = new int[ items.length ];
		inst.hotspot_x = new short[ items.length];
		inst.hotspot_y = new short[ items.length];
		for ( int i = 0; i < items.length; i++ )
		{
			inst.offset_x[ i ] = items[ i ][ 2 ];
			inst.offset_y[ i ] = items[ i ][ 3 ];
			inst.dimention_x[ i ] = items[ i ][ 0 ];
			inst.dimention_y[ i ] = items[ i ][ 1 ];
			if(items[i].length >=6){
				inst.hotspot_x[ i ] = items[ i ][ 4 ];
				inst.hotspot_y[ i ] = items[ i ][ 5 ];
			}
		}
		
		// A null progress is allowed; otherwise it receives the finished instance.
		if ( progress != null )
			progress.progressChanged( inst );
		return inst;
	}

	/**
	 * Leaves every array null; the factories fill them before use.
	 */
	protected Animation()
	{
		
	}
	public Animation(Image image){
		// Builds one frame covering the whole image. The offset arrays share one zeroed array, as
		// do the hotspot arrays, so frame 0 is anchored at its top-left.
		offset_x = offset_y = new int[1];
		this.image = image;
		dimention_x = new int[]{image.getWidth()};
		dimention_y = new int[]{image.getHeight()};
		hotspot_x = hotspot_y = new short[1];
	}
	public void dispose(){
		// Only the image reference is dropped; the frame arrays stay, so setImage makes the
		// instance drawable again.
		image = null;
	}

	public void paint( Graphics g, Animatable parent, int frame, int viewX, int viewY, int transform, int anchor )
	{
		// Parent state surrounds the anchored draw, which applies no hotspot.
		UT.updateParamParent( g, parent );
		paint( g, frame, viewX, viewY, transform, anchor );
		UT.restoreParamParent( g, parent );
	}
	
	public void paintObj( Graphics g, AnimatableObject source, Animatable parent, int frame, int viewX, int viewY )
	{
		// State is set from both the source and the parent, then drawing follows the same two
		// branches as paint(g, parent, frame, x, y).
		UT.updateParam( g, source, parent );
		if ( transform != 0 )
		{
			paint( g, frame, viewX, viewY, transform);
			UT.restoreParamParent( g, parent );

		}
		else
		{
			viewX -= hotspot_x[ frame ];
			viewY -= hotspot_y[ frame ];
			g.drawRegion( image, offset_x[ frame ], offset_y[ frame ], dimention_x[ frame ], dimention_y[ frame ], 0, viewX, viewY, 20 );
			UT.restoreParamParent( g, parent );
		}
	}
	
}
