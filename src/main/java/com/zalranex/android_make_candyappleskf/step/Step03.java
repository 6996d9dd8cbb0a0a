/*
 * Lets the player pick one of two apples: each button calls btn_click with its index, which plays
 * a click, shows or re-skins a single preview sprite, and builds a Step04 carrying the stored type
 * and the chosen apple. The first pick hands that step to OperateEnd, and later picks swap it in
 * with replaceNextLayer. The click sound lives as long as the layer and is disposed in jOnExit.
 */
package com.zalranex.android_make_candyappleskf.step;

import com.zalranex.android_make_candyappleskf.HomeActivity;
import com.zenlerix.framework.audio.Sound;
import com.zenlerix.framework.layers.BaseOperateLayer;
import com.zenlerix.framework.layers.StepLayer;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

public class Step03 extends StepLayer {
	private int type;
	private Sound click = mAudio.newSound("sound/select.mp3");
	private Sprite candy;

	public Step03(BaseOperateLayer mOperateParent, int type) {
		super(mOperateParent);
		this.type = type;
		Sprite title = (Sprite) Sprite.make(
				Texture2D.make("images/ingredient/choseappleplate.png"))
				.autoRelease();
		title.setPosition(240.0f, 170.0f);
		addChild(title, 0);
		// Index i picks both the icon file and the argument sent to btn_click; i=0 sits at x 160
		// and i=1 at x 340, both at y 640.
		for (int i = 0; i < 2; i++) {
			Button button = Button
					.make(Sprite.make(Texture2D.make("images/ingredient/candy apples/icon_apple"
									+ i + ".png")), null, null, null,
							new TargetSelector(this, "btn_click(int)",
									new Object[] { i }));
			button.setPosition(160 + i * 180,640);
			addChild(button);
		}
	}

	public void btn_click(int i) {
		HomeActivity.playSound(click,1.0f);
		// The sprite is created only on the first pick, and later picks just change its texture,
		// so one preview sprite exists at a time.
		if (candy == null) {
			candy = (Sprite) Sprite.make(Texture2D.make("images/ingredient/candy apples/apple" + i+ ".png")).autoRelease();
			candy.setPosition(240.0f, 300.0f);
			addChild(candy, 0);
		} else {
			candy.setTexture(Texture2D.make("images/ingredient/candy apples/apple" + i + ".png"));
		}
		if(nextStep!=null){
			nextStep = new Step04(mOperateParent,type,i);
			replaceNextLayer(nextStep);
		}else{
			nextStep = new Step04(mOperateParent,type,i);
			OperateEnd(nextStep);
		}
	}

	private StepLayer nextStep;

	@Override
	public void End() {

	}
	
	@Override
	public void jOnExit() {
		click.dispose();
	}
}
