/*
 * Keeps one serialized LData game save in app-private storage, named from the application package
 * name plus ".jms.gm". Every method first rebuilds the shared static recordStoreFileName and needs
 * Level.application to be set already. getGameData deserializes the save and returns null when it
 * is missing, empty or unreadable, and it creates an empty file if none exists. saveGameData
 * writes to a ".tmp" file and only renames it over the save after the write finishes.
 * createStoreFile just opens the save for writing and closes it.
 */
package com.quadalio.ThreeKTD;

import android.content.Context;

import framework.ui.Level;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class LStore {

	public static final String HeroFileExtension_data = ".hero";
	public static final String GameFileExtension_data = ".gm";
	public static final String RID_RMS_NAME = "jms";

	public static LStore instance;
	/**
	 * Reassigned on each call to the package name followed by ".jms", without any extension; it is
	 * null until one of the methods has run.
	 */
	public static String recordStoreFileName = null;

	public static LStore getInstance() {
		if (instance == null) {
			instance = new LStore();
		}
		return instance;
	}

	public static void createStoreFile() {
		 FileOutputStream fos = null;
			
		recordStoreFileName = Level.application.getComponentName().getPackageName() + "."
		+ RID_RMS_NAME;
		try {
			// MODE_PRIVATE opens the file for overwrite, so an existing save is cut to zero bytes
			// and the stream is then closed, leaving an empty file.
			fos = Level.application.openFileOutput(recordStoreFileName + GameFileExtension_data, Context.MODE_PRIVATE);

			if (fos == null) {
				return;
			}

		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}finally{
			
			if(fos != null){
				try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public LData getGameData() {
		LData data = null;
		FileInputStream fileIn = null;
		ObjectInputStream in = null;
		
		recordStoreFileName = Level.application.getComponentName().getPackageName() + "."
		+ RID_RMS_NAME;
		try {
			// 打开输入流

			try {
				fileIn = Level.application.openFileInput(recordStoreFileName
						+ GameFileExtension_data);
				in = new ObjectInputStream(fileIn);
				// On an empty file the ObjectInputStream constructor throws EOFException, which is
				// caught below as IOException, so data stays null.
				data = (LData) in.readObject();

			} catch (FileNotFoundException e) {
				
				try {
					// Leaves an empty save behind so later reads find a file; this call still
					// returns null.
					Level.application.openFileOutput(recordStoreFileName + GameFileExtension_data, Context.MODE_PRIVATE);
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				}
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}

		} finally {
			try {
				if(in != null){ in.close();}
				if (fileIn != null) {
					fileIn.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return data;
	}

	public void saveGameData(LData pData) {
		FileOutputStream fos = null;
	ObjectOutputStream oos = null;
	recordStoreFileName = Level.application.getComponentName().getPackageName() + "."
	+ RID_RMS_NAME;
	// Sits in the same files directory as the save, which is what lets the rename below move it
	// into place.
	String tmpName = recordStoreFileName + GameFileExtension_data + ".tmp";
	boolean written = false;
		// 打开输出流
		try {
			 // The data is written to a separate file first and only replaces the save once
			 // writing completed, so a failure during writeObject keeps the previous save.
			 fos = Level.application.openFileOutput(tmpName, Context.MODE_PRIVATE);
			 oos = new ObjectOutputStream(fos);
			 oos.writeObject(pData);
			 // Closing flushes the object stream, and clearing oos stops the finally block from
			 // closing it a second time; written is set only once this close succeeds.
			 oos.close();
			 oos = null;
			 written = true;
			 
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			
			try {
				if(oos != null){ oos.close();}
				if(fos != null){	fos.close();}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (written) {
			File dir = Level.application.getFilesDir();
			// renameTo reports failure by returning false, not by throwing, and in that case this
			// call does not replace the save file.
			if (!new File(dir, tmpName).renameTo(new File(dir, recordStoreFileName + GameFileExtension_data))) {
				System.err.println("LStore: could not replace save file");
			}
		}
	}
}
