/*
 * Robolectric tests of the favourites scene. fav writes a favourite and its thumbnail as small PNG
 * files with a chosen modification time before the game starts, so the scene finds them on entry.
 * Pages are located by the centre x of their thumbnails, and tapDelete taps the delete button and
 * checks the dialog it opens. The tests cover the empty scene and its back button, and a two-page
 * scene that orders pages newest first and can share, save and delete them.
 */
package com.zalranex.android_make_candyappleskf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
import com.zalranex.android_make_candyappleskf.layer.FavoriteLayer;
import com.zalranex.android_make_candyappleskf.layer.MPopLayer;
import com.zalranex.android_make_candyappleskf.util.MyHomeScene;
import com.zenlerix.framework.app.base.BaseApplication;
import com.zenlerix.framework.scene.FavoriteScene;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

public class FavoriteTest extends GameTestBase {

	/**
	 * Writes the same 8 by 8 PNG as name.fvr in the favourites folder and name.tn in the thumbnail
	 * folder, creating the folders; only the .fvr gets the time, which sets the page order.
	 */
	private File fav(String name, long time) throws Exception {
		File f = new File(BaseApplication.EXTERNAL_FOLDER_FAVORITE_PATH, name + ".fvr");
		for (File x : new File[] { f, new File(BaseApplication.EXTERNAL_FOLDER_FAVORITE_THUMBNAIL_PATH, name + ".tn") }) {
			x.getParentFile().mkdirs();
			try (FileOutputStream o = new FileOutputStream(x)) {
				Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
			}
		}
		f.setLastModified(time);
		return f;
	}

	/**
	 * World centre x of the named node: the page in view is centred at 240, the next page at 800.
	 */
	private float x(String name) {
		WYRect r = host.find(name).getBoundingBoxRelativeToWorld();
		return r.x + r.width / 2;
	}

	private Dialog tapDelete() {
		host.tap("fmUI/ui02_btn_delete.png");
		// The delete dialog is taken as the scene's last child, so nothing may be added to the
		// scene after it.
		Dialog d = (Dialog) scene().getChildren().get(scene().getChildren().size() - 1);
		assertEquals("Delete", d.getTitle().getText());
		assertEquals("Delete this favorite?", d.getContent().getText());
		return d;
	}

	@Test
	public void noFavouritesNoPageNoDeleteAndBackGoesHome() throws Exception {
		home();
		host.tap(430, 745);
		assertTrue(scene() instanceof FavoriteScene);
		assertNotNull(host.find("fmUI/fav1.jpg"));
		assertNull(host.find("photo_frame1.png"));
		assertNull(host.find("ui02_btn_delete.png"));
		Texture2D back = ((Sprite) ((Button) host.find("fmUI/ui02_btn_back.png")).getNormalState()).getTexture();
		host.tap("fmUI/ui02_btn_back.png");
		assertTrue(scene() instanceof MyHomeScene);
		// Reads the private released flag of the back button's texture by reflection.
		Field released = Texture2D.class.getDeclaredField("released");
		released.setAccessible(true);
		assertTrue("the layer's textures are released when it leaves", released.getBoolean(back));
		assertNotNull(host.find("ui02_btn_start.png"));
	}

	@Test
	public void pagesNewestFirstShareSaveAndDelete() throws Exception {
		// "new" is the later file, so its page comes first at x 240 and "old" waits one page to
		// the right.
		File old = fav("old", 1000000), neu = fav("new", 2000000);
		home();
		host.tap(430, 745);
		assertEquals(2, host.shown().stream().filter(n -> "images/fmUI/photo_frame1.png".equals(GameHost.look(n))).count());
		assertEquals(240, x("new.tn"), 1);
		assertEquals(800, x("old.tn"), 1);

		FavoriteLayer fl = null;
		for (Node n : scene().getChildren())
			if (n instanceof FavoriteLayer)
				fl = (FavoriteLayer) n;
		// The popup is built with empty arrays only to call share and save, which act on the page
		// in view, the newest.
		MPopLayer p = new MPopLayer(fl, new String[3], new float[4], new float[4]);
		p.share();
		Intent c = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, c.getAction());
		Intent s = c.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, s.getAction());
		assertEquals(Uri.fromFile(neu), s.getParcelableExtra(Intent.EXTRA_STREAM));
		p.save();
		File[] album = new File(BaseApplication.EXTERNAL_FOLDER_ALBUM_PATH).listFiles();
		assertEquals(1, album.length);
		assertArrayEquals(Files.readAllBytes(neu.toPath()), Files.readAllBytes(album[0].toPath()));

		// A leftward drag of 300 turns to the next page, bringing "old" to 240.
		host.drag(400, 400, 100, 400);
		assertEquals(240, x("old.tn"), 1);
		// Button 1 cancels and keeps the file; button 0 deletes the favourite, its thumbnail and
		// its page, and "new" moves back to 240.
		tapDelete().pressButton(1);
		assertTrue(old.exists());
		tapDelete().pressButton(0);
		assertFalse(old.exists());
		assertFalse(new File(BaseApplication.EXTERNAL_FOLDER_FAVORITE_THUMBNAIL_PATH, "old.tn").exists());
		assertNull(host.find("old.tn"));
		assertEquals(240, x("new.tn"), 1);
		// Deleting the last favourite leaves neither a photo frame nor a delete button.
		tapDelete().pressButton(0);
		assertFalse(neu.exists());
		assertNull(host.find("photo_frame1.png"));
		assertNull(host.find("ui02_btn_delete.png"));
	}
}
