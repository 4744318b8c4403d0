/*
 * An in-memory DataOutputStream that stages writes for the save area. On close it copies the
 * staged bytes into a shared array at a given offset, then rewrites the whole array to a private
 * app file. The record id decides which file is written: the header record goes to the .hdr file
 * and every other id goes to the .data file.
 */
package framework.co;

import android.content.Context;
import android.util.Log;

import framework.ui.Level;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class RecordStoreDataOutputStream
extends DataOutputStream
{
	/**
	 * This is the same buffer the superclass writes into, kept here so close can read back what
	 * was written.
	 */
	ByteArrayOutputStream baos;
	int record_id;
	byte[] data;
	int offset;

	protected static DataOutputStream open (int record_id, byte[] store_data, int offset)
	{
		return new RecordStoreDataOutputStream(new ByteArrayOutputStream(), record_id, store_data, offset);
	}

	public void close() throws IOException
	{		
		try {
			baos.flush();
			byte[] buf = baos.toByteArray();
			// If the written bytes run past the end of data from offset, arraycopy throws, and the
			// outer catch turns that into a plain IOException.
			System.arraycopy(buf, 0, data, offset, buf.length);
			Store.CONST.recordStoreFileName = Level.application.getComponentName().getPackageName() + "." + Store.CONST.RID_RMS_NAME;
			try {
				// the header record belongs in the .hdr file, everything else in .data
				String extension = (record_id == Store.CONST.RID_HDR) ? Store.CONST.FilenameExtension_hdr : Store.CONST.FilenameExtension_data;
				DataOutputStream dos = new DataOutputStream(Level.application.openFileOutput(Store.CONST.recordStoreFileName+extension, Context.MODE_PRIVATE));
				// The entire shared array is written, not just the new bytes, so the file always
				// mirrors the whole buffer.
				dos.write(data, 0, data.length);
				dos.close();
	        } catch (IOException e) {
	            // A failure while writing the file is only logged, so close still returns normally
	            // and the in-memory copy already holds the new bytes.
	            Log.d("Store.close(): ERROR in "+Store.CONST.recordStoreFileName, ""+e);
	         } 
		} catch (Exception e) {
			throw new IOException();
		}
	}

	private RecordStoreDataOutputStream (ByteArrayOutputStream baos, int record_id, byte[] data, int offset)
	{
		super(baos);
		this.baos = baos;
		this.record_id = record_id;
		this.data = data;
		this.offset = offset;
	}
}
