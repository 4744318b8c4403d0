/*
 * Decodes an animation file into its image list and roles, sharing decoded images through one
 * static cache keyed by resource name so that animations naming the same file reuse a single
 * Image. loadRole reads the version, then the image names (optionally remapped), then each role,
 * which receives the version and the shared image list. reloadRes later swaps images in that list
 * in place, and dispose drops this instance's images from the cache.
 */
package engine.decoder;

import framework.co.Store;
import framework.ui.Image;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public class AnimationEx {
	final private static String tag = "AnimationEx";
	
	private static Hashtable sharedImages = new Hashtable();
	
	//外部使用过的图片
	public ArrayList<Image> usedImages = new ArrayList<Image>();
	
	//角色数组：有几个动画就有几个数组，里面的可能有n个角色，如道具动画就会有多个角色
	protected ArrayList<RoleEx> roles = new ArrayList<RoleEx>();
	/** 动画资源下标 */
	private int index;

	/**
	 * 构造函数1
	 * 
	 */
	public AnimationEx() {
	}

	/**
	 * 构造函数2
	 * 
	 * @param index
	 *            动画资源下标
	 * @param file
	 *            文件名称
	 */
	public AnimationEx(int index, String file) {
		this.index = index;
		loadRole(file,null,null);
	}
	
	/**
	 * 构造函数3
	 * 
	 * @param index
	 *            动画资源下标
	 * @param file
	 *            文件名称
	 * @param sourceImage 时间图片名称数组
	 * @param targetImage 真实图片名称数组
	 * 
	 */
	public AnimationEx(int index, String file, String[] sourceImage,String[] targetImage) {
		this.index = index;
		loadRole(file,sourceImage,targetImage);
	}
	
	
	
	//重新加载资源图片
	public void reloadRes(String[] sourceImage,String targetImage){
			// Keys are looked up exactly as given, while loadRole stores them with ".png"
			// appended. The replacement keeps the same position in usedImages, so anything
			// indexing the list sees the new image.
			for ( int k = 0; k < sourceImage.length; ++k ) {
				Image imageSource = (Image)sharedImages.get(sourceImage[k]);
				if(imageSource != null && usedImages.contains(imageSource)){
					Image imageTarget = getSharedImage(targetImage);
					int index =usedImages.indexOf(imageSource);
					usedImages.remove(index);
					usedImages.add(index,imageTarget);
				}
			}
	}
	

	/**
	 * 加载角色
	 * 
	 * @param file
	 *            文件名称
	 */
	public void loadRole(String file,String[] sourceImage,String[] targetImage) {
		DataInputStream in = null;
		try {
			in = Store.openDataInputStream(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		int fileVersion = 0;
		try {
			fileVersion = in.readInt();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {//加载图片
			// This is a signed byte, so counts above 127 come out negative and load no images.
			int imgNum = in.readByte();
			for (int j = 0; j < imgNum; j++) {
				try {
					String resName = in.readUTF() ;
					// A name equal to sourceImage[k] is replaced by targetImage[k], and only the
					// first match counts.
					if(sourceImage !=null && targetImage!= null ){
						for ( int k = 0; k < sourceImage.length; ++k ) {
							if(resName.equals(sourceImage[k])){
								resName = targetImage[k];
								break;
							}
						}
					}
					Image image = getSharedImage( resName + ".png");
					// Added even when the lookup gave null, which keeps list positions aligned
					// with the file's image order.
					usedImages.add(image);
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			} 
			// 加载角色
			int num = in.readInt();//角色数量
			for (int i = 0; i < num; i++) {
				RoleEx role = new RoleEx(index);
				 // The per-role size prefix is read and discarded, because the role data follows
				 // directly.
				 in.readInt(); // role start offset 角色描述所占字节大小
				 role.loadRoleEx(in,fileVersion, usedImages);	
				 roles.add(role);
			}
			in.close();
		} catch (IOException ex2) {
			ex2.printStackTrace();
		}
		reset();
	}
	
	public static void disposeStatic() {
		if ( sharedImages != null ) {
			sharedImages.clear();
		}
	}
	
	public void dispose() {
		int size = usedImages.size();
		// Removal from the static cache is by value, so another instance still holding the same
		// image loses its cache entry too, and a later load fetches it again through Store.
		for ( int i = 0; i < size; ++i )
			removeSharedImage(usedImages.get(i));
		usedImages.clear();
		roles.clear();
		usedImages = null;
		roles = null;
		
	}
	
	private Image getSharedImage( String str ) {
		try {
			Image img = null;
			if( sharedImages.containsKey(str) == false ) {
				img = Store.getImage(str);
				sharedImages.put(str, img);
			} else {
				img = (Image)sharedImages.get(str);
			}
			return img;
		} catch (IOException e) {			
			e.printStackTrace();
		}
		return null;
	}
	
	public static void removeSharedImage( String str ) {
		if( sharedImages.containsKey(str) == true ) {
			sharedImages.remove(str);
		}
	}
	
	public static void removeSharedImage( Image image ) {
		if( sharedImages.contains(image) == true ) {
			Enumeration temp = sharedImages.keys();
			String key = null;
			Image imageTemp = null;
			while ( temp.hasMoreElements() ) {
				key = (String)temp.nextElement();
				imageTemp = (Image)sharedImages.get(key);
				if ( imageTemp.equals(image) ) {
					sharedImages.remove(key);
					break;
				}
			}
		}
	}
	
	public void reset() {
	}
	
	
}
