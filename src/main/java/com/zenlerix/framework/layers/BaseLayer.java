package com.zenlerix.framework.layers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;

import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.utils.TargetSelector;
import com.zenlerix.framework.app.base.BaseActivity;
import com.zenlerix.framework.audio.AndroidAudio;
import com.zenlerix.framework.audio.Audio;
import com.zenlerix.framework.scene.GameScene;
import com.zenlerix.framework.util.TextureManagerUtil;
import com.zenlerix.framework.widget.MKDialogFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Base of the game's layers: the context, audio and textures they use, the lifecycle hooks the
 * scenes call, and the OK/Cancel dialogs. A layer takes the touches on it that its children leave.
 */
public class BaseLayer extends Layer {
	/** Dialog ids of getDialog: 1 asks to restart (OK leaves the game for the home screen). */
	public static final int DIALOG_RESTART = 1;

	protected Context context;
	protected Audio mAudio;
	protected TextureManagerUtil mTextureManagerUtil = TextureManagerUtil.getInstance();
	protected Label labelOk;
	protected Label labelCancel;
	protected GameScene gameScene;
	protected int dialogId;

	public BaseLayer() {
		context = Director.getInstance().getContext();
		mAudio = AndroidAudio.getInstance((Activity) context);
		setTouchEnabled(true);
	}

	public void initNecessaryInfo() {
	}

	public void resume(boolean isActivityResume) {
	}

	public void pause() {
	}

	/**
	 * Returns true when the layer handled the back key.
	 */
	public boolean onBack() {
		return false;
	}

	protected void destory() {
	}

	/**
	 * Called when the layer above it is taken away or its scene shows again.
	 */
	public void onReAdd() {
	}

	/**
	 * Called when the layer leaves its scene for good.
	 */
	public void onRemoved() {
		destory();
	}

	public void jOnEnter() {
	}

	public void jOnExit() {
	}

	public void setGameScene(GameScene gameScene) {
		this.gameScene = gameScene;
	}

	@Override
	public void onEnter() {
		super.onEnter();
		jOnEnter();
		resume(false);
	}

	@Override
	public void onExit() {
		jOnExit();
		super.onExit();
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		return hitTest(event.getX(), event.getY());
	}

	/**
	 * An OK/Cancel dialog; OK calls btnOkClick_new with the dialog, id tells which one it was.
	 */
	public Dialog getDialog(String title, String message, int id) {
		dialogId = id;
		MKDialogFactory f = MKDialogFactory.getInstance();
		Dialog d = f.createDialog(title, message);
		d.addTwoColumnsButton(f.createButton(f.btnPath), labelOk,
				new TargetSelector(this, "btnOkClick_new(Object)", new Object[] { d }),
				f.createButton(f.bntCanclePath), labelCancel, null);
		return d;
	}

	public void btnOkClick_new(Object dialog) {
		if (dialogId == DIALOG_RESTART)
			BaseActivity.popScene();
	}

	/**
	 * Writes the bitmap as a PNG file; false when it can't be written.
	 */
	protected static boolean savePicture(Bitmap bmp, File file) {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			return bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Opens the e-mail apps with the subject, the text and the picture attached.
	 */
	protected void sendPicture(String subject, String content, File picture) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, content);
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture));
		context.startActivity(Intent.createChooser(intent, subject));
	}
}
