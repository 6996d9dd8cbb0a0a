/*
 * Shows the boiling stage for the chosen candy type: a stove, a bowl, and a batter sprite that
 * loops four boiling frames while a five-frame timer animation plays once. When the timer
 * animation stops, its callback halts the batter loop and the cook music and ends the step with a
 * Step03 for the same type. The cook music starts on jOnEnter, pauses and resumes with the layer,
 * and is stopped and disposed on jOnExit.
 */
package com.zalranex.android_make_candyappleskf.step;

import com.zalranex.android_make_candyappleskf.Application;
import com.zalranex.android_make_candyappleskf.HomeActivity;
import com.zenlerix.framework.audio.Music;
import com.zenlerix.framework.layers.BaseOperateLayer;
import com.zenlerix.framework.layers.StepLayer;
import com.zenlerix.framework.sprtite.extend.MKSprite;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

/**
 * 熬出蜜糖  
 *
 */
public class Step02 extends StepLayer {
	private int type;
	private MKSprite candy;
	private Music cookMusic;
	
	public Step02(BaseOperateLayer mOperateParent,int candType) {
		super(mOperateParent);
		// Kept for the Step03 created in the timer callback; candType also picks the
		// batter_boiling image set.
		type=candType;
		cookMusic = mAudio.newMusic("sound/cook.mp3");
		/*煤气灶*/
		Sprite stove=(Sprite) Sprite.make(Texture2D.make("images/ingredient/stove.png")).autoRelease();
		stove.setPosition(240, 200);
		this.addChild(stove, 0);
		/*碗*/
		Sprite bowl=(Sprite) Sprite.make(Texture2D.make("images/ingredient/bowl.png")).autoRelease();
		bowl.setPosition(240, 290);
		this.addChild(bowl, 0);
		/*加热之后的蜜糖*/
		candy = (MKSprite) new MKSprite(Texture2D.make("images/ingredient/batter/batter_boiling/batter_boiling_"+candType+"_0.png")).autoRelease();
		candy.setPosition(240, 310);
		this.addChild(candy, 0);
		/*蜜糖加热动画*/
		Animation anim = new Animation(0, 0.4f);
		// Adds frames batter_boiling_<type>_0 to _3, each with 0.4, and the resulting animation
		// runs forever on the batter sprite.
		for (int i = 0; i < 4; i++) {
			anim.addFrame(
					0.4f,
					Texture2D.make("images/ingredient/batter/batter_boiling/batter_boiling_"
					+ candType + "_" + i + ".png"));
		}
		Animate candyAction = (Animate) Animate.make(anim).autoRelease();
		/*时间动画*/
		Animation anim2 = new Animation(0, 0.4f);
		// Five timer frames of 1.7 each, about 8.5 in total, set how long boiling lasts before
		// Step03.
		for (int i = 0; i < 5; i++) {
			anim2.addFrame(1.7f,
					Texture2D.make("images/ingredient/ui/timer_" + i + ".png"));
		}
		Animate timeAction = (Animate) Animate.make(anim2).autoRelease();
		timeAction.setCallback(new Action.Callback() {

			@Override
			public void onUpdate(int arg0, float arg1) {

			}

			@Override
			public void onStop(int arg0) {
				// The forever loop on the batter is stopped here because nothing else ends it.
				candy.stopAllActions();
				if (cookMusic!=null&&cookMusic.isPlaying()) {
					cookMusic.stop();
				}
				OperateEnd(new Step03(mOperateParent, type));
			}

			@Override
			public void onStart(int arg0) {

			}
		});
		
		Sprite timer=(Sprite) Sprite.make(Texture2D.make("images/ingredient/ui/timer_0.png")).autoRelease();
		timer.setPosition(240, 640);
		this.addChild(timer,1);
		timer.runAction(timeAction);
		candy.runActionForever(candyAction);
	}

	@Override
	public void End() {
		
	}
	
	@Override
	public void jOnEnter() {
		super.jOnEnter();
		if (cookMusic!=null&&Application.isSoundNeedPlay) {
			HomeActivity.playMusic(cookMusic,false,1.0f);
		}
	}
	
	@Override
	public void jOnExit() {
		if (cookMusic!=null) {
			if (cookMusic.isPlaying()) {
				cookMusic.stop();
			}
			cookMusic.dispose();
		}
		super.jOnExit();
	}
	
	@Override
	public void pause() {
		if (cookMusic!=null&&cookMusic.isPlaying()) {
			cookMusic.pause();
		}
		super.pause();
	}
	
	@Override
	public void resume(boolean isActivityResume) {
		// Only music that is paused is restarted here, so music that has stopped stays silent.
		if (cookMusic!=null&&cookMusic.isPause()) {
			cookMusic.play();
		}
		super.resume(isActivityResume);
	}
}
