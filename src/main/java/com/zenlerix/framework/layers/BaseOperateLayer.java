package com.zenlerix.framework.layers;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

/**
 * Runs the making steps one after another over the background bgPath. When a step is done the
 * Next button (btnPath at btnX, btnY) shows; a tap on it goes to the next step, or after the last
 * one to the decorating layer.
 */
public abstract class BaseOperateLayer extends BaseLayer {
	protected String bgPath;
	protected String btnPath;
	protected float btnX;
	protected float btnY;
	protected Button btn_next;
	private StepLayer currentStep;
	private StepLayer nextStep;
	private BaseDecorationLayer nextDecoration;

	public BaseOperateLayer() {
		initNecessaryInfo();
		Sprite bg = Sprite.make(Texture2D.make(bgPath));
		bg.setPosition(240, 400);
		addChild(bg, 0);
		btn_next = Button.make(Sprite.make(Texture2D.make(btnPath)), null, null, null, this, "btnClick");
		btn_next.setPosition(btnX, btnY);
		btn_next.setVisible(false);
		addChild(btn_next, 10);
	}

	public abstract void completeAllStep();

	public void doFirstStep(StepLayer step) {
		currentStep = step;
		addChild(step, 1);
	}

	void setNext(StepLayer step, BaseDecorationLayer decoration) {
		nextStep = step;
		nextDecoration = decoration;
		btn_next.setVisible(true);
	}

	public void btnClick() {
		btn_next.setVisible(false);
		if (nextDecoration != null) {
			completeAllStep();
			gameScene.addLayer(nextDecoration, true);
			nextDecoration.setGameScene(gameScene);
		} else if (nextStep != null) {
			removeChild(currentStep, true);
			currentStep = nextStep;
			nextStep = null;
			addChild(currentStep, 1);
		}
	}
}
