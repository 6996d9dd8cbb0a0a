package com.zenlerix.framework.layers;

import com.zenlerix.framework.app.base.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Share and save actions over the favourite picture shown by a favourites layer.
 */
public class PopLayer extends BaseLayer {
	protected BaseFavoriteLayer mFavoriteLayer;

	public PopLayer(BaseFavoriteLayer favoriteLayer, String[] btnPaths, float[] pointX, float[] pointY) {
		mFavoriteLayer = favoriteLayer;
	}

	private File currentPicture() {
		return mFavoriteLayer.pictureFile(mFavoriteLayer.mFavoirteFileNames.get(mFavoriteLayer.currentPicIndex));
	}

	/**
	 * Shares the favourite shown by e-mail.
	 */
	public void sharePic() {
		sendPicture(mFavoriteLayer.texts[0], mFavoriteLayer.texts[1], currentPicture());
	}

	/**
	 * Copies the favourite shown into the album folder as a PNG file; returns whether it worked.
	 */
	public boolean addToAlbum() {
		File from = currentPicture();
		File to = new File(BaseApplication.EXTERNAL_FOLDER_ALBUM_PATH, System.currentTimeMillis() + BaseApplication.PNG_SUFFIX);
		to.getParentFile().mkdirs();
		try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
