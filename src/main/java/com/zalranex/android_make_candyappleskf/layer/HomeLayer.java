/*
 * Drives the home screen: a logo covers it for 3.5 seconds and is then removed by delayCallback,
 * while one icon-loading task per category is queued from the UI thread. A hidden popLayer holds
 * music and sound toggles and a close button; completeLoad adds the settings button that opens it,
 * starts the background music if it is not already playing and pulses the start button. The click
 * handlers switch to the game, favorites or shop scenes or start a purchase restore, and the ad
 * view is hidden whenever the layer resumes or is re-added.
 */
package com.zalranex.android_make_candyappleskf.layer;

import android.app.Activity;
import android.view.MotionEvent;

import com.zalranex.android_make_candyappleskf.Application;
import com.zalranex.android_make_candyappleskf.HomeActivity;
import com.zalranex.android_make_candyappleskf.R;
import com.zalranex.android_make_candyappleskf.ads.MoPubViewFull;
import com.zalranex.android_make_candyappleskf.ads.MoPubViewManager;
import com.zalranex.android_make_candyappleskf.step.Step01;
import com.zenlerix.framework.app.base.BaseActivity;
import com.zenlerix.framework.app.base.BaseApplication;
import com.zenlerix.framework.app.iap.InAppBilling;
import com.zenlerix.framework.audio.Sound;
import com.zenlerix.framework.io.AppSettings;
import com.zenlerix.framework.layers.BaseHomeLayer;
import com.zenlerix.framework.layers.BaseLayer;
import com.zenlerix.framework.scene.FavoriteScene;
import com.zenlerix.framework.scene.GameScene;
import com.zenlerix.framework.scene.ShopScene;
import com.zenlerix.framework.sprtite.extend.MKSprite;
import com.zenlerix.framework.sprtite.extend.OnMKSpriteTouchListener;
import com.zenlerix.framework.util.AsyncTaskFactory;
import com.zenlerix.framework.util.Utils;
import com.zenlerix.framework.widget.MKDialogFactory;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeLayer extends BaseHomeLayer  {
	private Sound start;
	private MKSprite loadPage;
	/**
	 * True while the settings pop-up is open; the settings and close buttons check it so repeat
	 * taps do nothing.
	 */
	private boolean isSoundShowed = false;
	private boolean isBackPlaying = true;
	private boolean isCloseSound = true;
	/**
	 * An empty BaseLayer subclass used only as the container for the settings pop-up.
	 */
	private BaseLayer popLayer = new BaseLayer() {
	};
	private MKSprite music;
	private MKSprite sound;
	private Texture2D voice_on;
	private Texture2D voice_off;
	private ArrayList<Texture2D> cache = new ArrayList<Texture2D>();
	private float delayTime = 0.0f;

	public HomeLayer() {
		super();
		// The map is sized to the category count, and endCount starts at that same count, one for
		// each task queued below.
		Application.type_icons = new HashMap<String, ArrayList<Texture2D>>(
				mCategoriesNames.length);
		endCount = mCategoriesNames.length;
		Activity activity = (Activity) Director.getInstance().getContext();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < mCategoriesNames.length; i++) {
					String key = mCategoriesNames[i];
					GetIconTexThread gt = new GetIconTexThread(i, key);
					AsyncTaskFactory.getNewInstance().addSyncTask(gt, gt);
				}
			}
		});
		loadPage = new MKSprite(Texture2D.make("images/ingredient/ui/ui02_logo.jpg"));
		loadPage.setPosition(240.0f, 400.0f);
		addChild(loadPage, 100);
		delayTime = 3.5f;
		DelayTime dt = DelayTime.make(delayTime);
		// The callback is looked up by the string "delayCallback(int)" and called with tag 0, so
		// renaming or changing that method's signature silently breaks the logo removal.
		CallFunc callFunc = CallFunc
				.make(new TargetSelector(this, "delayCallback(int)", new Object[] { 0 }));
		Sequence seq = Sequence.make(dt, callFunc);
		loadPage.runAction(seq);
		popLayer.setContentSize(480.0f, 800.0f);
		popLayer.setAnchor(0.5f, 0.5f);
		popLayer.setPosition(240.0f, 400.0f);
		popLayer.setRelativeAnchorPoint(true);
		addChild(popLayer, 2);
		popLayer.setVisible(false);
		MKSprite soundBg = new MKSprite(Texture2D.make("images/ingredient/ui/ui02_setting_bg.png"));
		soundBg.setPosition(240.0f, 460.0f);
		popLayer.addChild(soundBg, 1);
		voice_on = mTextureManagerUtil.createTexture(
				"images/ingredient/ui/ui02_setting_on.png", cache);
		voice_off = mTextureManagerUtil.createTexture(
				"images/ingredient/ui/ui02_setting_off.png", cache);
		// isBackPlaying starts true, so the music toggle starts with the "on" texture.
		if (isBackPlaying) {
			music = new MKSprite(voice_on, false);
		} else {
			music = new MKSprite(voice_off, false);
		}
		music.setTouchEnabled(true);
		// Maximum touch priority lets the toggles take touches ahead of the pop-up layer, which
		// gets MAX_VALUE - 1 when opened.
		music.setTouchPriority(Integer.MAX_VALUE);
		music.setPosition(250.0f, 100.0f);
		soundBg.addChild(music, 1);
		// 设置监听
		music.setOnMKSpriteTouchListener(new OnMKSpriteTouchListener() {

			@Override
			public void onMoveSprite(MKSprite mKSprite, int mPointerId,
					int mPointerSize, MotionEvent mEvent) {
			}

			@Override
			public void onClickUpSprite(MKSprite mKSprite, int mPointerId,
					MotionEvent mEvent) {
			}

			@Override
			public void onClickDownSprite(MKSprite mKSprite, int mPointerId,
					MotionEvent mEvent) {
				// The toggle reads the live playing state of backMusic rather than isBackPlaying,
				// so the icon always flips to match what the player was actually doing.
				if (HomeActivity.backMusic.isPlaying()) {
					mKSprite.setTexture(voice_off);
					isBackPlaying = false;
					Application.isMusicPlaying = false;
					HomeActivity.backMusic.pause();
				} else {
					mKSprite.setTexture(voice_on);
					isBackPlaying = true;
					Application.isMusicPlaying = true;
					
					HomeActivity.backMusic.play();
				}

			}
		});

		// The initial icon and isCloseSound come from AppSettings; taps flip isCloseSound, where
		// true goes with the "on" texture.
		isCloseSound = AppSettings.getInstance().getSoundEnabled();
		if (isCloseSound) {
			sound = new MKSprite(voice_on, false);
		} else {
			sound = new MKSprite(voice_off, false);
		}
		sound.setTouchEnabled(true);
		sound.setTouchPriority(Integer.MAX_VALUE);
		sound.setPosition(250.0f, 42.0f);
		soundBg.addChild(sound, 1);
		// 设置监听
		sound.setOnMKSpriteTouchListener(new OnMKSpriteTouchListener() {

			@Override
			public void onMoveSprite(MKSprite mKSprite, int mPointerId,
					int mPointerSize, MotionEvent mEvent) {
			}

			@Override
			public void onClickUpSprite(MKSprite mKSprite, int mPointerId,
					MotionEvent mEvent) {
			}

			@Override
			public void onClickDownSprite(MKSprite mKSprite, int mPointerId,
					MotionEvent mEvent) {
				if (!HomeLayer.this.isCloseSound) {
					mKSprite.setTexture(voice_on);
					Application.isSoundNeedPlay = true;
					HomeLayer.this.isCloseSound = true;
				} else {
					mKSprite.setTexture(voice_off);
					Application.isSoundNeedPlay = false;
					HomeLayer.this.isCloseSound =false;
				}
			}
		});

		MKSprite close = new MKSprite(
				Texture2D.make("images/ingredient/ui/ui02_btn_close.png"));
		close.setPosition(350.0f, 193.0f);
		close.setTouchPriority(Integer.MAX_VALUE);
		soundBg.addChild(close, 1);
		close.setOnMKSpriteTouchListener(new OnMKSpriteTouchListener() {

			@Override
			public void onMoveSprite(MKSprite mKSprite, int mPointerId,
					int mPointerSize, MotionEvent mEvent) {
			}

			@Override
			public void onClickUpSprite(MKSprite mKSprite, int mPointerId,
					MotionEvent mEvent) {
				// Doubling undoes the halving done on touch down, so the button looks dimmed only
				// while pressed: a channel of 200 goes to 100 and back to 200.
				mKSprite.setColor(WYColor3B.make(mKSprite.getColor().r * 2,
						mKSprite.getColor().g * 2, mKSprite.getColor().b * 2));
				if (isSoundShowed) {
					// Closing re-enables touches on this layer and drops popLayer to the lowest
					// priority so it no longer intercepts touches.
					setTouchEnabled(true);
					popLayer.setTouchPriority(Integer.MIN_VALUE);
					isSoundShowed = false;
					popLayer.setVisible(false);
				}
			}

			@Override
			public void onClickDownSprite(MKSprite mKSprite, int mPointerId,
					MotionEvent mEvent) {
				mKSprite.setColor(WYColor3B.make(mKSprite.getColor().r / 2,
						mKSprite.getColor().g / 2, mKSprite.getColor().b / 2));

			}
		});
	}

	@Override
	public void makeHomeLayer() {
		start = mAudio.newSound("sound/start.mp3");
		// Entries are matched by index with spriteX and spriteY: index 3 is placed at (430, 745),
		// index 5 at (240, 310), and indices 1 and 2 have empty paths.
		spritePath = new String[] {
				"images/ingredient/ui/ui02_background_play_480.png",
				"", "",
				"images/ingredient/ui/ui02_btn_fav.png",
				"images/ingredient/ui/ui02_btn_more.png",
				"images/ingredient/ui/ui02_btn_start.png" };
		spriteX = new int[] { 0, 0, 0, 430, 50, 240 };
		spriteY = new int[] { 0, 0, 0, 745, 745, 310 };
	}

	@Override
	public void onStartClicked() {
		MoPubViewFull.getInstance().showad(1);

		HomeActivity.playSound(start, 1.0f);
		// Step01 needs a reference to its GameScene, so the two are linked before the scene
		// change.
		Step01 op = new Step01();
		GameScene gameScene = new GameScene(op);
		op.setGameScene(gameScene);
		BaseActivity.changeScene(gameScene);
	}

	@Override
	public void onFavoriteClicked() {
		FavoriteScene fs = new FavoriteScene(new FavoriteLayer());
		BaseActivity.changeScene(fs);
	}

	@Override
	public void onShopClicked() {
		ShopScene shop = new ShopScene(new ShopLayer());

		BaseActivity.changeScene(shop);
	}

	@Override
	public void onRestoreClicked() {
		// Without a network a one-button dialog reports it; with one, the restore request is sent
		// only on the first tap, because isRestoreClicked is set and not cleared here.
		if (!Utils.checkNetwork(Director.getInstance().getContext())) {
			Dialog d = MKDialogFactory.getInstance().createDialog(null,
					context.getString(R.string.no_network));
			Label lok = (Label) Label.make(
					context.getString(R.string.alert_dialog_ok), 40)
					.autoRelease();
			Button bok = (Button) Button
					.make(Sprite.make(Texture2D
							.make(MKDialogFactory.getInstance().btnPath)), null, null, null).autoRelease();
			d.addButton(bok, lok, null);
			d.show(true);
		} else {
			if (!isRestoreClicked) {
				isRestoreClicked = true;
				InAppBilling.getInstance().restore(BaseApplication.DEBUG_INFO);
			}
		}
	}

	@Override
	public void onReAdd() {
		super.onReAdd();
		MoPubViewManager.getInstance().hideAd();
	}

	public void completeLoad() {
		HomeActivity.isFirstShow = false;
		uiLayer.setVisible(true);

		MKSprite sprite = new MKSprite(Texture2D.make("images/ingredient/ui/ui02_btn_setting.png"));
		sprite.setPosition(350.0f, 745.0f);
		addChild(sprite, 1);
		sprite.setOnMKSpriteTouchListener(new OnMKSpriteTouchListener() {

			@Override
			public void onMoveSprite(MKSprite mKSprite, int mPointerId,
					int mPointerSize, MotionEvent mEvent) {

			}

			@Override
			public void onClickUpSprite(MKSprite mKSprite, int mPointerId,
					MotionEvent mEvent) {
				mKSprite.setColor(WYColor3B.make(mKSprite.getColor().r * 2,
						mKSprite.getColor().g * 2, mKSprite.getColor().b * 2));
				if (!isSoundShowed) {
					// Opening disables touches on this layer and raises popLayer just below the
					// toggles' priority, so the pop-up and its controls get the touches.
					setTouchEnabled(false);
					popLayer.setTouchPriority(Integer.MAX_VALUE - 1);
					isSoundShowed = true;
					popLayer.setVisible(true);
				}
			}

			@Override
			public void onClickDownSprite(MKSprite mKSprite, int mPointerId,
					MotionEvent mEvent) {
				mKSprite.setColor(WYColor3B.make(mKSprite.getColor().r / 2,
						mKSprite.getColor().g / 2, mKSprite.getColor().b / 2));
			}
		});
		// Music starts only if the shared flag says it is not already playing, so returning to the
		// home screen does not restart it.
		if (!Application.isMusicPlaying) {
			HomeActivity.playMusic(HomeActivity.backMusic, true, 1.0f);
			Application.isMusicPlaying = true;
			isBackPlaying = true;
		}
		// Each pass scales from 1.0 to 0.85 and back over 0.8 s per step, giving a 1.6 s pulse
		// repeated forever.
		ScaleTo scaleTo1 = ScaleTo.make(0.8f, 1.0f, 0.85f);
		ScaleTo scaleTo2 = ScaleTo.make(0.8f, 0.85f, 1.0f);
		Sequence sequence = Sequence.make(scaleTo1, scaleTo2);
		RepeatForever repeatForever = RepeatForever.make(sequence);
		if (startBtn != null) {
			startBtn.runAction(repeatForever);
		}
	}

	@Override
	public void resume(boolean resume) {
		super.resume(resume);
		MoPubViewManager.getInstance().hideAd();
	}

	@Override
	public boolean onBack() {
		// Always reports the back key as handled.
		return true;
	}

	@Override
	public void destory() {
		super.destory();
	}

	public void delayCallback(int tag) {
		this.removeChild(loadPage, false);
	}
}
