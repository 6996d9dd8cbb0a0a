/*
 * Holds app-wide settings as static fields: storage paths, file suffixes, debug and ad flags,
 * screen metrics and version constants. onCreate fills the storage paths from the last segment of
 * the package name, a suffix picked by VERSION and fixed subfolder names, so those paths stay null
 * until the application has been created.
 */
package com.zenlerix.framework.app.base;

import android.app.Application;
import android.os.Environment;

import com.wiyun.engine.opengl.Texture2D;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class BaseApplication extends Application{
	
	/**App数据存储的目录*/
	public static  String EXTERNAL_FOLDER_PATH;	
	public static  String EXTERNAL_FOLDER_TEMP;/*temp*/
	public static  String EXTERNAL_FOLDER_SHARE_PATH; /*分享的缩略图存放*/
	public static  String EXTERNAL_FOLDER_FAVORITE_PATH; /*收藏夹*/
	public static  String EXTERNAL_FOLDER_FAVORITE_THUMBNAIL_PATH; /*收藏夹缩略图*/
	public static  String EXTERNAL_FOLDER_ALBUM_PATH; /*专辑*/
	
	public static final String ICON_PREFIX = "icon_";
	public static final String PNG_SUFFIX = ".png";
	public static final String JPG_SUFFIX = ".jpg";
	public static final String FAVORITE_SUFFIX = ".fvr";
	public static final String FAVORITE_THUMBNAIL_SUFFIX = ".tn";
	
	public static  boolean DEBUG_INFO = false;
	public static  boolean IAP_TEST = false;
	
	public static int PLATFORM  = 32;
	
	
	/**
	 * Distinct codes matched against VERSION here and in MoreGamesActivity.
	 */
	public static final int JJL=5;
	public static final int BH=7;
	public static final int CCM=1;
	public static final int TTY=2;
	public static final int MLAB=3;
	public static final int SHAKE=4;		
	public static final int FM=6;
	public static final int MC=8;
	public static final int KF=9;
	
	
	
	
	public static  int VERSION  = 1;
	public static int THUMBNAIL_IMAGE_HEIGHT;
	public static int THUMBNAIL_IMAGE_WIDTH;
	
	
	public static float xScale=0.75f;
	public static float yScale=0.83f;
	
	public static float BASE_WIDTH=480.0f;
	public static float BASE_HEIGHT=800.0f;
	

	public static String IMAGE_PATH="images/";
	/**
	 * Built once at class load from IMAGE_PATH, so changing IMAGE_PATH later leaves ICON_PATH as
	 * it was.
	 */
	public static final String  ICON_PATH = IMAGE_PATH+"iconlists/";

	public static int BEST_WIDTH;
	public static int BEST_HEIGHT;
	
	public static float SCREEN_WIDTH ;
	public static float SCREEN_HEIGHT;
	
	public static float BEST_SCALE;
	
	public static String appPackageName;
	
	public static HashMap<String, ArrayList<Texture2D>> type_icons;
	
	public static boolean NO_ADS = false;
	public static boolean isLandSpace=false;
	
	public static int AD_HEIGHT = 0;
	
	public static boolean IS_SHOW_ADS = true;
	public static boolean IS_HAVE_IAP = true;
	
	@Override
	public void onCreate() {
		super.onCreate();
		// The dot is escaped because split takes a regex; for a package a.b.c the last element is
		// c.
		String[] arrayStr = getPackageName().split("\\.");
		// The folder sits directly under external storage, named after that last segment, for
		// example c followed by the suffix below.
		EXTERNAL_FOLDER_PATH = Environment.getExternalStorageDirectory() + File.separator + arrayStr[arrayStr.length - 1];
		// VERSION defaults to 1, which matches CCM and gives the suffix _CCM; a value with no
		// matching case adds no suffix.
		switch (VERSION) {
		case CCM:
			EXTERNAL_FOLDER_PATH += "_CCM";
			break;
		case TTY:
			EXTERNAL_FOLDER_PATH += "_TTY";
			break;
		case MLAB:
			EXTERNAL_FOLDER_PATH += "_MLAB";
			break;	
		case SHAKE:
			EXTERNAL_FOLDER_PATH += "_SHAKE";
			break;
		case JJL:
			EXTERNAL_FOLDER_PATH += "_JJL";
			break;
		case FM:
			EXTERNAL_FOLDER_PATH += "_FM";
			break;	
		case BH:
			EXTERNAL_FOLDER_PATH += "_BH";
			break;
		case MC:
			EXTERNAL_FOLDER_PATH += "_MC";
			break;	
		case KF:
			EXTERNAL_FOLDER_PATH += "_KF";
			break;
		}
		// The subfolders are appended after the suffix, and the thumbnail folder nests inside the
		// favorites folder.
		EXTERNAL_FOLDER_TEMP = EXTERNAL_FOLDER_PATH + "/temp_v2";
		EXTERNAL_FOLDER_SHARE_PATH = EXTERNAL_FOLDER_PATH + "/share_v2";
		EXTERNAL_FOLDER_FAVORITE_PATH = EXTERNAL_FOLDER_PATH + "/fvr_v2";
		EXTERNAL_FOLDER_ALBUM_PATH = EXTERNAL_FOLDER_PATH + "/album_v2";
		EXTERNAL_FOLDER_FAVORITE_THUMBNAIL_PATH = EXTERNAL_FOLDER_FAVORITE_PATH + "/tbnl_v2";
	}
}
