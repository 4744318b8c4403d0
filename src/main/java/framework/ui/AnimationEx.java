/*
 * Loads a composite animation from an asset stream and paints its frames by placing child
 * animations at laid-out node positions. A loader reads animation keys, an attribute key, a node
 * table with per-axis reference and alignment flags, per-frame node lists and per-frame info
 * records. align then resolves each node's x and y once, at load time, against a referenced node
 * and the current screen size. paint walks a frame's node list, offsets by the frame's hotspot and
 * draws each node through the composite array. setAnimations must be called before painting,
 * because neither loader fills that array.
 */
package framework.ui;

import framework.co.Store;

import java.io.DataInputStream;
import java.io.IOException;

public class AnimationEx extends Animation
{
	/**
	 * Fixed node slots: node 0 gets the screen size at load and node 1 is centred on the screen.
	 * Node 2's size is the cell unit for align, and alignment runs only from node 3 on.
	 */
	static final int INDEX_SCREEN = 0;
	static final int INDEX_VIEW = 1;
	static final int INDEX_CELL = 2;
	static final int INDEX_FRAME_START = 3;
	
	/**
	 * Bits 0-1 of a node's per-axis align flags choose how its stored offset is scaled. For
	 * example, a flag of 23 (binary 10111) means unit 3, align 1, anchor 1.
	 */
	static final int UNIT_MASK = 3;
	static final int UNIT_SHIFT = 0;
	static final int UNIT_PIXEL = 0;
	static final int UNIT_CELL = 1;
	static final int UNIT_CELL16 = 2;
	static final int UNIT_PERCENTAGE = 3;
	
	/**
	 * Bits 2-3 pick which point of the reference node the offset starts from. Value 3 keeps the
	 * scaled offset without adding the reference position.
	 */
	static final int ALIGN_SHIFT = 2;
	static final int ALIGN_MASK = 3;
	static final int ALIGN_LEFT = 0;
	static final int ALIGN_HCENTER = 1;
	static final int ALIGN_RIGHT = 2;
	
	/**
	 * Bits 4-5 pick which point of the node itself lands on the computed position. Value 3 applies
	 * no shift.
	 */
	static final int ANCHOR_SHIFT = 4;
	static final int ANCHOR_MASK = 3;
	static final int ANCHOR_LEFT = 0;
	static final int ANCHOR_HCENTER = 1;
	static final int ANCHOR_RIGHT = 2;
	/**
	 * These values are compared against node_anime through getNodeType. paint skips any node whose
	 * value is negative.
	 */
	public static final int SHAPE_NODE = 0;
	public static final int SHAPE_TILE = -1;
	public static final int SHAPE_ELLIPSE = -2;
	public static final int SHAPE_RECT = -3;
	public static final int SHAPE_GRADIENT_HORZ = -4;
	public static final int SHAPE_GRADIENT_VERT = -5;
	
	/**
	 * Slot indexes into each frame's XLEN-long info record. Slots 2 and 3 are the hotspot that
	 * paint subtracts.
	 */
	static final int XW = 0;
	static final int XH = 1;
	static final int XHX = 2;
	static final int XHY = 3;
	static final int XVX = 4;
	static final int XVY = 5;
	static final int XAR = 6;
	static final int XLEN = 7;
	
	String key;
	/**
	 * Strings read from the head of the asset. The loaders do not turn them into composite
	 * entries.
	 */
	String[] animeKeys;
	/**
	 * Child animations indexed by node_anime values; set only through setAnimations.
	 */
	Animation[] composite;
	String attributeKey;
	
	/**
	 * For each frame, a list of node numbers drawn in order; an entry of -1 is skipped.
	 * frame_infos holds one XLEN-short record per frame, with the same frame count.
	 */
	short[][] frame_nodes;
	short[][] frame_infos;
	/**
	 * Per-node arrays, all sized to the node count read by the loader. After loading, node_x and
	 * node_y hold aligned positions.
	 */
	byte[] node_anime;
	short[] node_index;
	/**
	 * Stays null unless loaded by createAnimationEx. Whether it is null picks which child paint
	 * overload is called.
	 */
	byte[] node_m;
	short[] node_x, node_y, node_w, node_h;
	byte[] node_param;
	
	public String[] getAnimationKeys()
	{
		return animeKeys;
	}
	public Animation[] getAnimations()
	{
		return composite;
	}
	public void setAnimations( Animation[] animations )
	{
		composite = animations;
	}
	public int getWidth( int frame )
	{
		return frame_infos[frame][XW];
	}
	public int getHeight( int frame )
	{
		return frame_infos[frame][XH];
	}
	public int getHotspotX( int frame )
	{
		return frame_infos[frame][XHX];
	}
	public int getHotspotY( int frame )
	{
		return frame_infos[frame][XHY];
	}
	public int getVectorX( int frame )
	{
		return frame_infos[frame][XVX];
	}
	public int getVectorY( int frame )
	{
		return frame_infos[frame][XVY];
	}
	
	public String getAttributeKey(){
		return attributeKey;
	}
	
	public int getAttributeIndex( int frame )
	{
		return frame_infos[frame][XAR];
	}
	public int getFrameCount()
	{
		return frame_nodes.length;
	}
	public int nextFrame( int frame, int step )
	{
		return Level.shift( frame, step, frame_nodes.length );
	}
			
	public short[] getFrameNodes( int frame )
	{
		return frame_nodes[frame];
	}
	public int getNodeX( int node_index )
	{
		return node_x[node_index];
	}
	public int getNodeY( int node_index )
	{
		return node_y[node_index];
	}
	/**
	 * Values are narrowed to short, so 40000, for example, is stored as -25536.
	 */
	public void setNodePosition( int node_index, int x, int y )
	{
		node_x[node_index] = (short)x;
		node_y[node_index] = (short)y;
	}
	public int getNodeWidth( int node_index )
	{
		return node_w[node_index];
	}
	public int getNodeHeight( int node_index )
	{
		return node_h[node_index];
	}
	public void setNodeSize( int node_index, int w, int h )
	{
		node_w[node_index] = (short)w;
		node_h[node_index] = (short)h;
	}
	public byte getNodeParam( int node_index ){
		return node_param[node_index];
	}
	public void setNodeParam( int node_index, byte param ){
		node_param[node_index] = param;
	}
	/**
	 * Subtracts the frame hotspot before adding node offsets. With hotspot (10,5) and paint at
	 * (100,100), a node at (4,2) draws at (94,97). node_index[node] goes in as the child's frame
	 * argument.
	 */
	public void paint( Graphics g, int frame, int x, int y )
	{
		x -= frame_infos[frame][2];
		y -= frame_infos[frame][3];
		
		short[] nodes = frame_nodes[frame];
		for( int i = 0; i < nodes.length; i++ )
		{
			int node = nodes[i];
			if( node != -1 )
			{
				int anime = node_anime[node];
				if( anime >= 0 )
				{
					int node_x_real = x + node_x[node];
					int node_y_real = y + node_y[node];
					if( node_m == null )
					{
						composite[anime].paint( g, node_index[node], node_x_real, node_y_real );
					}
					else
					{
						// With node_m loaded, this passes 0 in the rotate position and
						// node_m[node] as the extra argument.
						composite[anime].paint( g, node_index[node], node_x_real, node_y_real, 0, node_m[node] );
					}
				}
			}
		}
	}
	
	/**
	 * Codes 1-3 mirror y, x or both, and codes 4-7 also swap axes; any other code acts like the
	 * unrotated paint. For example, rotate 3 with hotspot (10,5) at (100,100) gives origin
	 * (110,105), and a node at (4,2) draws at (106,103).
	 */
	public void paint( Graphics g, int frame, int x, int y, int rotate )
	{
		switch( rotate )
		{
		case 1:
			x -= frame_infos[frame][2];
			y += frame_infos[frame][3];
			break;		
		case 2:
			x += frame_infos[frame][2];
			y -= frame_infos[frame][3];
			break;
		case 3:
			x += frame_infos[frame][2];
			y += frame_infos[frame][3];
			break;
		case 4:
			// In cases 4-7 the hotspot's y shifts x and its x shifts y.
			x -= frame_infos[frame][3];
			y -= frame_infos[frame][2];
			break;	
		case 5:
			x += frame_infos[frame][3];
			y -= frame_infos[frame][2];
			break;
		case 6:
			x -= frame_infos[frame][3];
			y += frame_infos[frame][2];
			break;
		case 7:
			x += frame_infos[frame][3];
			y += frame_infos[frame][2];
			break;
		default:
			x -= frame_infos[frame][2];
			y -= frame_infos[frame][3];
		}
		
		short[] nodes = frame_nodes[frame];
		for( int i = 0; i < nodes.length; i++ )
		{
			int node = nodes[i];
			if( node != -1 )
			{
				int anime = node_anime[node];
				if( anime >= 0 )
				{
					int node_x_real;
					int node_y_real;
					// Node offsets follow each case's hotspot pattern with the opposite sign, so a
					// node keeps its place relative to the hotspot under the transform.
					switch( rotate )
					{
					case 1:
						node_x_real = x + node_x[node];
						node_y_real = y - node_y[node];
						break;		
					case 2:
						node_x_real = x - node_x[node];
						node_y_real = y + node_y[node];
						break;
					case 3:
						node_x_real = x - node_x[node];
						node_y_real = y - node_y[node];
						break;
					case 4:
						node_x_real = x + node_y[node];
						node_y_real = y + node_x[node];
						break;	
					case 5:
						node_x_real = x - node_y[node];
						node_y_real = y + node_x[node];
						break;
					case 6:
						node_x_real = x + node_y[node];
						node_y_real = y - node_x[node];
						break;
					case 7:
						node_x_real = x - node_y[node];
						node_y_real = y - node_x[node];
						break;
					default:
						node_x_real = x + node_x[node];
						node_y_real = y + node_y[node];
					}

					if( node_m == null )
					{
						composite[anime].paint( g, node_index[node], node_x_real, node_y_real, rotate );
					}
					else
					{
						composite[anime].paint( g, node_index[node], node_x_real, node_y_real, rotate, node_m[node] );
					}
				}
			}
		}
	}
	/**
	 * Resolves one node's coordinate on one axis in place: scale the stored offset by the unit,
	 * add the chosen point of the reference node, then subtract the chosen part of the node's own
	 * size. Example: reference at 100 with size 200, offset 50 as a percentage, align 1, anchor 1,
	 * own size 40. That gives 50*200/100=100, then 100+100+100=300, then 300-20=280.
	 */
	private static void align( short[] nodes_pos, short[] nodes_size, short[] node_align, short[] node_refer, int anime_node )
	{
		// The reference is read before this node is updated. Nodes are aligned in ascending order
		// from 3, so a reference to a higher-numbered node sees its raw, unaligned value.
		int refer_pos = nodes_pos[node_refer[anime_node]];
		int refer_size = nodes_size[node_refer[anime_node]];

		int pos = nodes_pos[anime_node];
		switch( ( node_align[anime_node] >> UNIT_SHIFT ) & UNIT_MASK )
		{
		case UNIT_PIXEL:
			break;
		case UNIT_CELL:
			// Cell units multiply by node 2's size on the same axis.
			pos *= nodes_size[INDEX_CELL];
			break;
		// For example, offset 8 with cell size 32 gives (8*32)>>4 = 16.
		case UNIT_CELL16:
			pos = ( pos * nodes_size[INDEX_CELL] ) >> 4;
			break;
		case UNIT_PERCENTAGE:
			// A percentage of the reference node's size, truncated by integer division.
			pos = ( pos * nodes_size[node_refer[anime_node]] ) / 100;
			break;
		}
		switch( ( node_align[anime_node] >> ALIGN_SHIFT ) & UNIT_MASK )
		{
		case 0:
			pos = refer_pos + pos;
			break;
		case 1:
			pos = refer_pos + pos + ( refer_size / 2 );
			break;
		case 2:
			pos = refer_pos + pos + refer_size;
			break;
		}
		switch( ( node_align[anime_node] >> ANCHOR_SHIFT ) & UNIT_MASK )
		{
		case 0:
			break;
		case 1:
			pos = pos - ( nodes_size[anime_node] / 2 );
			break;
		case 2:
			pos = pos - nodes_size[anime_node];
			break;
		}
		// Narrowed to short, so results beyond the short range wrap.
		nodes_pos[anime_node] = (short)pos;
	}
	/**
	 * Reads the layout in which node records carry no extra byte, so node_m stays null and paint
	 * uses the plain child overloads.
	 */
	public static AnimationEx create( String key, Progress progress ) throws IOException
	{
		AnimationEx inst = new AnimationEx( );

        DataInputStream is = new DataInputStream( Store.assets.open( key ));

		try
		{
            // A four-byte int is read and discarded before each section; it must be present in the
            // stream for later reads to line up.
            is.readInt();

            int count = is.readUnsignedShort();
			inst.animeKeys = new String[count];
			for( int i = 0; i < count; i++ )
			{
				inst.animeKeys[i] = is.readUTF();
			}
			inst.attributeKey = is.readUTF();
            is.readInt();
			count = is.readUnsignedShort();
			inst.node_anime = new byte[count];
			inst.node_index = new short[count];
			inst.node_param = new byte[count];
			inst.node_x = new short[count];
			inst.node_y = new short[count];
			inst.node_w = new short[count];
			inst.node_h = new short[count];
			short[] node_refer_x = new short[count];
			short[] node_refer_y = new short[count];
			short[] node_align_x = new short[count];
			short[] node_align_y = new short[count];
			// Each node record is 11 shorts in this order. The reference and align arrays are
			// local and discarded once align has run.
			for( int i = 0; i < count; i++ )
			{
				// node_anime and node_param are stored as shorts in the file and narrowed to byte
				// here.
				inst.node_anime[i] = (byte)is.readShort();
				inst.node_index[i] = is.readShort();
				inst.node_param[i] = (byte)is.readShort();
				inst.node_x[i] = is.readShort();
				inst.node_y[i] = is.readShort();
				inst.node_w[i] = is.readShort();
				inst.node_h[i] = is.readShort();
				node_refer_x[i] = is.readShort();
				node_refer_y[i] = is.readShort();
				node_align_x[i] = is.readShort();
				node_align_y[i] = is.readShort();
			}
			// Screen and view placement are fixed from the current Level size after reading. For
			// example, a 480-wide screen with a 400-wide view node puts the view at x 40.
			inst.node_w[INDEX_SCREEN] = (short)Level.getWidth();
			inst.node_h[INDEX_SCREEN] = (short)Level.getHeight();
			inst.node_x[INDEX_VIEW] = (short)( ( Level.getWidth() - inst.node_w[INDEX_VIEW] ) / 2 );
			inst.node_y[INDEX_VIEW] = (short)( ( Level.getHeight() - inst.node_h[INDEX_VIEW] ) / 2 );
			// Nodes 0-2 keep their read or fixed values and are not aligned.
			for( int i = INDEX_FRAME_START; i < count; i++ )
			{
				align( inst.node_x, inst.node_w, node_align_x, node_refer_x, i );
				align( inst.node_y, inst.node_h, node_align_y, node_refer_y, i );
			}
            is.readInt();
			// This count sizes both frame_nodes and frame_infos.
			count = is.readShort();
			inst.frame_nodes = new short[count][];
			for( int i = 0; i < count; i++ )
			{
				// Each frame's list is prefixed with its own entry count.
				int COUNT = is.readShort();
				inst.frame_nodes[i] = new short[COUNT];
				for( int j = 0; j < COUNT; j++ )
				{
					inst.frame_nodes[i][j] = is.readShort();
				}
			}
            is.readInt();
			inst.frame_infos = new short[count][];
			for( int i = 0; i < count; i++ )
			{
				// Each info record is exactly XLEN shorts.
				inst.frame_infos[i] = new short[XLEN];
				for( int j = 0; j < XLEN; j++ )
				{
					inst.frame_infos[i][j] = is.readShort();
				}
			}
		}
		catch( IOException ex )
		{
			throw ex;
		}
		finally
		{
			// The stream is closed whether reading finishes or throws.
			is.close( );
		}
		return inst;
	}
	
	/**
	 * Same layout as create, except each node record has one extra byte after node_h, read into
	 * node_m, so paint takes the node_m overloads.
	 */
	public static AnimationEx createAnimationEx( String key, Progress progress ) throws IOException
	{
		AnimationEx inst = new AnimationEx( );

        DataInputStream is = new DataInputStream( Store.assets.open( key ));

		try
		{
            is.readInt();

            int count = is.readUnsignedShort();
			inst.animeKeys = new String[count];
			for( int i = 0; i < count; i++ )
			{
				inst.animeKeys[i] = is.readUTF();
			}
			inst.attributeKey = is.readUTF();
            is.readInt();
			count = is.readUnsignedShort();
			inst.node_anime = new byte[count];
			inst.node_index = new short[count];
			inst.node_param = new byte[count];
			inst.node_x = new short[count];
			inst.node_y = new short[count];
			inst.node_w = new short[count];
			inst.node_h = new short[count];
			inst.node_m = new byte[count];
			short[] node_refer_x = new short[count];
			short[] node_refer_y = new short[count];
			short[] node_align_x = new short[count];
			short[] node_align_y = new short[count];
			for( int i = 0; i < count; i++ )
			{
				inst.node_anime[i] = (byte)is.readShort();
				inst.node_index[i] = is.readShort();
				inst.node_param[i] = (byte)is.readShort();
				inst.node_x[i] = is.readShort();
				inst.node_y[i] = is.readShort();
				inst.node_w[i] = is.readShort();
				inst.node_h[i] = is.readShort();
				// The byte sits between node_h and the reference shorts; reading it elsewhere
				// would shift every later field.
				inst.node_m[i] = is.readByte();
				node_refer_x[i] = is.readShort();
				node_refer_y[i] = is.readShort();
				node_align_x[i] = is.readShort();
				node_align_y[i] = is.readShort();
			}
			inst.node_w[INDEX_SCREEN] = (short)Level.getWidth();
			inst.node_h[INDEX_SCREEN] = (short)Level.getHeight();
			inst.node_x[INDEX_VIEW] = (short)( ( Level.getWidth() - inst.node_w[INDEX_VIEW] ) / 2 );
			inst.node_y[INDEX_VIEW] = (short)( ( Level.getHeight() - inst.node_h[INDEX_VIEW] ) / 2 );
			for( int i = INDEX_FRAME_START; i < count; i++ )
			{
				align( inst.node_x, inst.node_w, node_align_x, node_refer_x, i );
				align( inst.node_y, inst.node_h, node_align_y, node_refer_y, i );
			}
            is.readInt();
			count = is.readShort();
			inst.frame_nodes = new short[count][];
			for( int i = 0; i < count; i++ )
			{
				int COUNT = is.readShort();
				inst.frame_nodes[i] = new short[COUNT];
				for( int j = 0; j < COUNT; j++ )
				{
					inst.frame_nodes[i][j] = is.readShort();
				}
			}
            is.readInt();
			inst.frame_infos = new short[count][];
			for( int i = 0; i < count; i++ )
			{
				inst.frame_infos[i] = new short[XLEN];
				for( int j = 0; j < XLEN; j++ )
				{
					inst.frame_infos[i][j] = is.readShort();
				}
			}
		}
		catch( IOException ex )
		{
			throw ex;
		}
		finally
		{
			is.close( );
		}
		return inst;
	}
	   /**
	    * Returns 0 for any non-negative node_anime value and the raw negative value otherwise, for
	    * comparing against the SHAPE_ constants.
	    */
	   public int getNodeType( int node )
	   {
	      return node_anime[node] >= 0 ? 0 : node_anime[node];
	   }

	
}
