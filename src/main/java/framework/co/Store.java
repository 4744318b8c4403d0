/*
 * Keeps a save area as two in-memory buffers, a 22-byte header and a data block sized by init, and
 * mirrors them to two private files. It also loads bundled assets as raw bytes, string lists,
 * images and sounds. init must run first, after Level.application and assets are set; it loads
 * both files or creates them. Callers write into the data block through openDataOutputStream,
 * whose close copies the bytes in and rewrites the file, and they read straight from the buffer.
 * Registration state lives in the header and is saved by writeHeader.
 */
package framework.co;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.util.Log;

import framework.ui.Image;
import framework.ui.Level;
import framework.ui.Progress;
import framework.ui.Sound;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public class Store
{
	public static class CONST
	{
		/**
		 * RID_HDR is the only id that routes a write to the .hdr file; the other ids go to the
		 * .data file.
		 */
		static final int RID_HDR				= 1;
		static final int RID_STORE 				= 2;
		static final int RID_ENTRY_HDR 			= 3;
		static final int RID_ENTRY_TABLE		= 4;
		static final int RID_RESOURCE			= 5;

		static final int SIG_0204				= 516;
		static final int SIG 					= 517;

		static final int HDR_OFFSET_SIGNATURE			= -1;
		static final int HDR_OFFSET_ENTRY_COUNT			= 0;
		static final int HDR_OFFSET_STORE_SIZE			= -1;
		static final int HDR_OFFSET_START				= 4;
		static final int HDR_OFFSET_LAST				= 12;
		static final int HDR_OFFSET_RESERVED			= -1;
		static final int HDR_OFFSET_REGISTERED			= 20;
		static final int HDR_OFFSET_USED				= 21;
		static final int HDR_OFFSET_TABLE_OFFSET		= -1;

		/**
		 * This is 4 + 8 + 8 + 1 + 1: an entry-count int, two long stamps, a boolean and a byte.
		 * That matches the START 4, LAST 12, REGISTERED 20 and USED 21 offsets.
		 */
		static final int HDR_SIZE						= 22;

		static final int PACKAGE_HEAD_SIZE 				= 4;

		static final String RID_RMS_NAME				= "jms"; 

		/**
		 * This is rebuilt as the package name plus ".jms" before each file access, and the
		 * extension is added per file.
		 */
		static String recordStoreFileName;

		static final String FilenameExtension_hdr 		= ".hdr";
		static final String FilenameExtension_data 		= ".data";
		
		static void validate(String context)
		{
		}
	}

	public static Hashtable resource_table = new Hashtable();

	public static AssetManager assets;

	/**
	 * getRecordStore sets this, and init uses it to choose between creating fresh files and
	 * parsing the loaded header.
	 */
	static boolean IsRecordExist = false;
	
	private int record_id;
	private int offset;
	private int size;
	private String key;
	private static int store_rms_count = 0;

	/**
	 * These buffers are allocated by init and shared with RecordStoreDataOutputStream, which
	 * writes into them at an offset before saving.
	 */
	static byte[] store_hdr; // header table
	static int store_size;
	static int table_offset;
	static byte[] store_data;

	static long stamp_start;
	static long stamp_last;
	static boolean stamp_registered;
	static int stamp_used;

	private Store (int offset, int size, String key)
	{
		this.offset = offset;
		this.size = size;
		this.key = key;
	}

	/**
	 * Each entry is read as two ints and one UTF string, and every value is discarded, so this
	 * only advances the stream past entry_count entries.
	 */
	private static void readEntryTable (DataInputStream is, int rms_id, int entry_count) throws IOException
	{
		try {
			for (int count = 0; count < entry_count; count++) {
				is.readInt();
				is.readInt();
				is.readUTF();
			}
		} finally {
		}
	}

	private static void writeEntryTable (DataOutputStream os) throws IOException
	{
	}

	/**
	 * This writes exactly HDR_SIZE bytes from offset 0, with the entry count always written as 0.
	 * Close then copies them into store_hdr and saves the .hdr file.
	 */
	private static void writeHeader () throws IOException
	{
		DataOutputStream os = RecordStoreDataOutputStream.open(CONST.RID_HDR, store_hdr, CONST.HDR_OFFSET_ENTRY_COUNT);
		try {
			os.writeInt(0);
			os.writeLong(stamp_start);
			os.writeLong(stamp_last);
			os.writeBoolean(stamp_registered);
			os.writeByte(stamp_used);
			os.flush();
		} finally {
			os.close();
		}
	}

	/**
	 * Every exception is logged and swallowed, so a caller cannot tell from this method whether
	 * loading or creating the files failed. url_sp and progress are not read.
	 */
	public static void init (int store_size, String url_sp, Progress progress) throws IOException
	{
		try 
		{
			// Both buffers must exist before getRecordStore, because it reads the files directly
			// into them.
			store_hdr = new byte[CONST.HDR_SIZE];
			Store.store_size = store_size;
			store_data = new byte[store_size];
			
			getRecordStore(true);			
			
			Log.d("Store.init .IsRecordExist", ""+IsRecordExist);

			// With no saved files, a zeroed header is written, then both zeroed buffers are
			// written, so the next launch finds both files.
			if (!IsRecordExist) 
			{
				store_hdr = new byte[CONST.HDR_SIZE];
				writeHeader();
				Store.store_size = store_size;
				
				store_data = new byte[store_size];	
				setRecordStore();
			} 
			else 
			{			
				Store.store_size = store_size;
				
				// The fields are read in the same order and with the same widths that writeHeader
				// writes them.
				DataInputStream is = new DataInputStream(new ByteArrayInputStream(store_hdr, 0, CONST.HDR_SIZE));
				try {
					// The entry count is only logged and is not kept.
					int entry_count = is.readInt();
					Log.d("Store.init .store_hdr", ""+entry_count);
					stamp_start = is.readLong();
					Log.d("Store.init .store_hdr", ""+stamp_start);
					stamp_last = is.readLong();
					Log.d("Store.init .store_hdr", ""+stamp_last);
					stamp_registered = is.readBoolean();
					Log.d("Store.init .store_hdr", ""+stamp_registered);
					stamp_used = is.readUnsignedByte();
					Log.d("Store.init .store_hdr", ""+ stamp_used);
				} 
				finally {
					is.close();
				}
			}
		} 
		catch (Exception e) 
		{			
			Log.d("Store.init .Exception", ""+e);
		} 
		finally 
		{
			Log.d("Store.init .finally", "........");
		}
	}
	
	/**
	 * This is the exact opposite of isRegisteredVersion, so on a fresh install, where the flag is
	 * false, the app counts as trial.
	 */
	public static boolean isTrialVersion()
	{
		return (!stamp_registered);
	}

	public static boolean isRegisteredVersion()
	{
		return (stamp_registered);
	}

	/**
	 * Only the header file is rewritten; the data file is left as it is.
	 */
	public static void register() throws IOException
	{
		stamp_registered = true;
		stamp_used = 0;
		writeHeader();
	}

	public static void pack() throws IOException
	{
	}

	public static void remove (String key) throws IOException
	{
	}

	public static void pad(String url) throws IOException
	{
	}

	public static void add(String base_url, String[] url_list, String post_url, String[] key_list) throws IOException
	{
	}

	/**
	 * The bytes reach store_data and the .data file only when the returned stream is closed.
	 * Nothing is saved before that.
	 */
	public static DataOutputStream openDataOutputStream(int offset) throws IOException
	{
		return RecordStoreDataOutputStream.open(CONST.RID_STORE, store_data, offset);
	}

	public static DataInputStream openDataInputStream(int offset) throws IOException
	{
		try {
			// The stream covers the buffer from offset to store_size. For example, offset 10 with
			// store_size 100 leaves 90 readable bytes.
			return new DataInputStream(new ByteArrayInputStream(store_data, offset, store_size - offset));
		} finally {
		}
	}

	public static DataInputStream openDataInputStream(String key) throws IOException
	{
		// The key is an asset path, and assets must have been set before this is called.
		return new DataInputStream(assets.open(key));
	}

	public static ByteArrayInputStream getResourceAsByteArrayInputStream(String key) throws IOException
	{
		InputStream is = openDataInputStream(key);
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		try {
			// The stream is copied one byte at a time until read returns -1, so an empty asset
			// gives an empty result.
			while (true) {
				int b = is.read();
				if (b == -1) {
					break;
				}
				os.write(b);
			}
			os.flush();
			ByteArrayInputStream result = new ByteArrayInputStream(os.toByteArray());
			return (result);
		} finally {
			is.close();
			os.close();
		}
	}

	public static byte[] getResourceAsByteArray(String key) throws IOException
	{
		InputStream is = openDataInputStream(key);
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		try {
			while (true) {
				int b = is.read();
				if (b == -1) {
					break;
				}
				os.write(b);
			}

			os.flush();
			byte[] data = os.toByteArray();
			return (data);
		} finally {
			is.close();
			os.close();
		}
	}

	/**
	 * The asset format is an unsigned 16-bit count followed by that many UTF strings, and a count
	 * of 0 gives an empty array. The progress argument is not used.
	 */
	public static String[] getStringList(String category, Progress progress) throws IOException
	{
		DataInputStream is = openDataInputStream(category);
		try {			
			int size = is.readUnsignedShort();
			
			String[] list = new String[size];
			for (int i = 0; i < size; i++) {				
				list[i] = is.readUTF();
			}

			return (list);
		} finally {
			is.close();
		}
	}

	public static Image[] getImageList(String category) throws IOException
	{
		String[] list = getStringList(category, null);
		Image[] set = new Image[list.length];
		for (int i = 0; i < list.length; i++) {
			set[i] = getImage(list[i]);
		}
		return set;
	}

	/**
	 * A key with no dot gets ".png" appended, so "title" becomes "title.png", while "bg.jpg" is
	 * opened as it is.
	 */
	public static Image getImage(String key) throws IOException
	{
		// convert to current format.
		if (key.indexOf(".") == -1) {
			key += GLOBAL.IMAGE_TYPE;
		}
						
		return new Image(BitmapFactory.decodeStream(assets.open(key)));
	}

	public static Image getImage(String key, Progress progress) throws IOException
	{
		Image img = getImage(key);
		if (progress != null) {
			progress.progressChanged(null);
		}
		return img;
	}

	/*
	 *	Obfuscated resources are stored without the PNG signature and IEND chunk;
	 *	they are put back here before decoding.
	 */	
	public static Image getImageAsObfuscate(String key) throws IOException
	{		            				
		byte data[]= getImageBinaryAsObfuscate(key);		
		
		return new Image(BitmapFactory.decodeByteArray(data,0,data.length));
	}
		
	/**
	 * The result has 8 signature bytes, then the asset body, then the 12-byte IEND chunk. For
	 * example, a 100-byte body gives a 120-byte array.
	 */
	public static byte[] getImageBinaryAsObfuscate(String key) throws IOException
	{
		byte carryData[]=getResourceAsByteArray(key); //body
		byte prelude[]={
				(byte) 0x89, 	//PNG signature
				(byte) 0x50,  	//PNG signature
				(byte) 0x4E,  	//PNG signature
				(byte) 0x47,	//PNG signature
				(byte) 0x0D,	//PNG signature
				(byte) 0x0A,	//PNG signature
				(byte) 0x1A,	//PNG signature
				(byte) 0x0A};	//PNG signature
		byte posttext[]={
				(byte) 0x00,	//IEND length
				(byte) 0x00,	//IEND length
				(byte) 0x00,	//IEND length
				(byte) 0x00,	//IEND length
				(byte) 0x49,	//IEND
				(byte) 0x45,	//IEND
				(byte) 0x4E,	//IEND
				(byte) 0x44,	//IEND
				(byte) 0xAE,	//IEND CRC
				(byte) 0x42,	//IEND CRC
				(byte) 0x60,	//IEND CRC
				(byte) 0x82};	//IEND CRC

		// The three copy loops below fill this array in order, with pos as the write index.
		byte data[]=new byte[prelude.length+carryData.length+posttext.length];
		
		int pos=0;
		
		for (int i=0;i<prelude.length;i++)
		{
			data[pos]=prelude[i];
			pos++;
		}
		
		for (int i=0;i<carryData.length;i++)
		{
			data[pos]=carryData[i];
			pos++;
		}
		
		for (int i=0;i<posttext.length;i++)
		{
			data[pos]=posttext[i];
			pos++;
		}
		
		
		return (data);
	}
	
	public static Sound[] getSoundList(String category, Progress progress) throws IOException
	{
		String[] list = getStringList(category, progress);
		Sound[] set = new Sound[list.length];

		for (int i = 0; i < list.length; i++) {
			try {
				// A sound that fails to load leaves a null entry in its slot instead of stopping
				// the whole list.
				set[i] = Sound.create(list[i]);
			} catch (Throwable t) {
			}
		}

		return set;
	}
	
	/**
	 * Both files are read into the existing buffers, so store_hdr and store_data must already be
	 * allocated. A missing file counts as no saved data.
	 */
	private static void getRecordStore(boolean cr) throws FileNotFoundException
	{		
		Store.CONST.recordStoreFileName = Level.application.getComponentName().getPackageName()+"."+Store.CONST.RID_RMS_NAME;

		try {
                
            	// ----- file.header-------
                DataInputStream disA = new DataInputStream(Level.application.openFileInput(Store.CONST.recordStoreFileName+Store.CONST.FilenameExtension_hdr));
                // If the header file opens but the data file is missing, store_hdr keeps what was
                // read here even though IsRecordExist ends up false.
                disA.read(store_hdr, 0, store_hdr.length);
                disA.close();
                
                // ----- file.data---------
                DataInputStream disB = new DataInputStream(Level.application.openFileInput(Store.CONST.recordStoreFileName+Store.CONST.FilenameExtension_data));
                disB.read(store_data);
                disB.close();

                // This is reached only when both files opened. An IOException also sets
                // IsRecordExist, so saved files are kept.
                IsRecordExist = true;
                
		}catch (FileNotFoundException e)
        {
			IsRecordExist = false; 
             Log.d("Store.getRecordStore: ERROR in FileNotFoundException "+Store.CONST.recordStoreFileName, ""+e);
        }catch (IOException e)
        {
            IsRecordExist = true;
            Log.d("Store.getRecordStore: ERROR in  IOException"+Store.CONST.recordStoreFileName, ""+e);
        }		
	}

	/**
	 * This does not close anything: it re-reads both files into the buffers through
	 * getRecordStore.
	 */
	private static void closeRecordStore(boolean closeAll) 
	{
		try {
			getRecordStore(false);
			
		} catch (FileNotFoundException e) {
			Log.d("Store.closeRecordStore: ERROR in  ", ""+e);
		}
	}
	
	/**
	 * The whole header buffer and the whole data buffer overwrite their files. A failure to open
	 * or write either file is only logged.
	 */
	private static void setRecordStore() throws FileNotFoundException
	{
		Store.CONST.recordStoreFileName = Level.application.getComponentName().getPackageName()+"."+Store.CONST.RID_RMS_NAME;
		
	    try 
	    {	    	
	        DataOutputStream dosA = new DataOutputStream(Level.application.openFileOutput(Store.CONST.recordStoreFileName+Store.CONST.FilenameExtension_hdr, Context.MODE_PRIVATE));         
	        dosA.write(store_hdr, 0, store_hdr.length);
	        dosA.close();	
	        
	        DataOutputStream dosB = new DataOutputStream(Level.application.openFileOutput(Store.CONST.recordStoreFileName+Store.CONST.FilenameExtension_data, Context.MODE_PRIVATE));         
	        dosB.write(store_data, 0, store_data.length);  
	        dosB.close();

	    } catch (IOException e) {
	        Log.d("Store.setRecordStore: ERROR in "+Store.CONST.recordStoreFileName, ""+e);
	     } 	 	    
	}
		
}
