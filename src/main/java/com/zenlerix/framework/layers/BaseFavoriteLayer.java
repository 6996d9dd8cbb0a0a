package com.zenlerix.framework.layers;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;
import com.zenlerix.framework.app.base.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The favourites: every picture saved in the favourites folder (name.fvr, with its thumbnail
 * name.tn in the thumbnail folder), newest first. texs holds the thumbnails, mFavoirteFileNames
 * the names, currentPicIndex the one shown. texts: e-mail subject, e-mail text, delete title,
 * delete message.
 */
public abstract class BaseFavoriteLayer extends BaseLayer {
	private static final int DIALOG_DELETE = 4;
	protected ArrayList<Texture2D> texs = new ArrayList<Texture2D>();
	protected ArrayList<String> mFavoirteFileNames = new ArrayList<String>();
	protected int currentPicIndex;
	protected String[] btnPaths;
	protected float[] pointX;
	protected float[] pointY;
	protected String[] texts;
	protected String editPath;
	protected float[] editPoint;

	public BaseFavoriteLayer() {
		initNecessaryInfo();
		File[] files = new File(BaseApplication.EXTERNAL_FOLDER_FAVORITE_PATH).listFiles();
		if (files == null)
			return;
		Arrays.sort(files, (a, b) -> a.lastModified() != b.lastModified()
				? Long.compare(b.lastModified(), a.lastModified()) : b.getName().compareTo(a.getName()));
		for (File f : files) {
			String name = f.getName();
			if (!name.endsWith(BaseApplication.FAVORITE_SUFFIX))
				continue;
			name = name.substring(0, name.length() - BaseApplication.FAVORITE_SUFFIX.length());
			File thumbnail = thumbnailFile(name);
			texs.add(Texture2D.makeFile((thumbnail.exists() ? thumbnail : f).getPath()));
			mFavoirteFileNames.add(name);
		}
	}

	protected File pictureFile(String name) {
		return new File(BaseApplication.EXTERNAL_FOLDER_FAVORITE_PATH, name + BaseApplication.FAVORITE_SUFFIX);
	}

	protected File thumbnailFile(String name) {
		return new File(BaseApplication.EXTERNAL_FOLDER_FAVORITE_THUMBNAIL_PATH,
				name + BaseApplication.FAVORITE_THUMBNAIL_SUFFIX);
	}

	/**
	 * dp to pixels.
	 */
	protected float DP(float dp) {
		return dp * context.getResources().getDisplayMetrics().density;
	}

	/**
	 * Asks whether to delete the picture shown; OK deletes it.
	 */
	protected void showDeleteDialog() {
		getDialog(texts[2], texts[3], DIALOG_DELETE).show(true);
	}

	@Override
	public void btnOkClick_new(Object dialog) {
		if (dialogId == DIALOG_DELETE)
			deletePicture();
		else
			super.btnOkClick_new(dialog);
	}

	/**
	 * Deletes the files of the picture shown; returns whether one was deleted.
	 */
	public boolean deletePicture() {
		if (currentPicIndex < 0 || currentPicIndex >= texs.size())
			return false;
		String name = mFavoirteFileNames.remove(currentPicIndex);
		pictureFile(name).delete();
		thumbnailFile(name).delete();
		TextureManager.getInstance().removeTexture(texs.remove(currentPicIndex), true);
		currentPicIndex = Math.min(currentPicIndex, texs.size() - 1);
		return true;
	}
}
