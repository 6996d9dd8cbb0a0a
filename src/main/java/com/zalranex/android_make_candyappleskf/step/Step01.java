/*
 * Runs the first making step: the player picks a candy-apple type from a horizontal list, drops
 * candy, milk and sugar onto the plate, then drags a scoop to mix. Picking a type stores CandyType
 * and reveals milk and sugar. One touch listener, keyed on sprite tags 1 to 4, handles the drops
 * and the mixing, counting drops in addCount and scoop moves in mixCount. After three drops the
 * scoop appears, forty scoop moves show the next button, and next() passes CandyType to a new
 * OperateLayer.
 */
package com.zalranex.android_make_candyappleskf.step;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.zalranex.android_make_candyappleskf.Application;
import com.zalranex.android_make_candyappleskf.HomeActivity;
import com.zalranex.android_make_candyappleskf.R;
import com.zalranex.android_make_candyappleskf.ads.MoPubViewManager;
import com.zalranex.android_make_candyappleskf.layer.OperateLayer;
import com.zalranex.android_make_candyappleskf.layer.ShopLayer;
import com.zalranex.android_make_candyappleskf.util.MKGridViewAdapter;
import com.zalranex.android_make_candyappleskf.util.MyListAdapter;
import com.zenlerix.framework.app.base.BaseActivity;
import com.zenlerix.framework.app.base.BaseApplication;
import com.zenlerix.framework.app.iap.InAppBilling;
import com.zenlerix.framework.audio.Music;
import com.zenlerix.framework.audio.Sound;
import com.zenlerix.framework.layers.BaseDecorationLayer;
import com.zenlerix.framework.scene.ShopScene;
import com.zenlerix.framework.sprtite.extend.MKRectLimitSprite;
import com.zenlerix.framework.sprtite.extend.MKSprite;
import com.zenlerix.framework.sprtite.extend.OnMKSpriteTouchListener;
import com.wiyun.engine.actions.RotateBy;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;

/**
 * 步骤一   选择TYPE  加牛奶，糖，做蜜           
 * 
 */
public class Step01 extends BaseDecorationLayer {
	private static final String[] TYPE_BUTTON = {
			"images/ingredient/ui/ui02_btn_choose_candy_apple0.png",
			"images/ingredient/ui/ui02_btn_choose_candy_apple1.png",
			"images/ingredient/ui/ui02_btn_choose_candy_apple2.png",
			"images/ingredient/ui/ui02_btn_choose_candy_apple3.png",
			};
	private static final String[] TYPE_BUTTON_H = {
			"images/ingredient/ui/ui02_btn_choose_candy_apple0_h.png",
			"images/ingredient/ui/ui02_btn_choose_candy_apple1_h.png",
			"images/ingredient/ui/ui02_btn_choose_candy_apple2_h.png",
			"images/ingredient/ui/ui02_btn_choose_candy_apple3_h.png",
			};
	
   /**
    * Set while the shop scene is open so that jOnExit keeps the sounds; resume clears it.
    */
   private boolean isGoShop=false;
    //类型按钮的纹理
    private ArrayList<Texture2D> lvItem1=new ArrayList<Texture2D>();
    /**
     * Filled in the same loop as lvItem1, so index i of both lists is the same type with its
     * normal and highlighted texture.
     */
    private ArrayList<Texture2D> lvItem2=new ArrayList<Texture2D>();
    private MyListAdapter mlAdapter;

	private MKRectLimitSprite sugar;
	private MKRectLimitSprite milk;
	private MKRectLimitSprite candy;
	
	/**
	 * Index of the picked list entry, 0 to 3 for the four buttons; it selects the candy and batter
	 * image paths and goes to the next step, and it stays 0 if no entry is clicked.
	 */
	private int CandyType;
    private Sound next;
    private Sound add;
	private Sound add_milk;
	private Sound add_sugar;
	private Music mixMusic;
	private Sprite plate;
	/**
	 * Counts ingredient drops; because candy, milk and sugar are each disabled after their drop,
	 * reaching 3 means all three are in.
	 */
	private int addCount;
	
	public Step01() {
		reorderChild(bottomLayer, 4);
		
		next = mAudio.newSound("sound/next.mp3");
		add = mAudio.newSound("sound/add_chocolate.mp3");
		add_milk = mAudio.newSound("sound/add_liquid.mp3");
		add_sugar = mAudio.newSound("sound/add_powder.mp3");
		mixMusic = mAudio.newMusic("sound/mix.mp3");
		
		labelOk = Label.make(" ");
		labelCancel = Label.make(" ");
		btnNext.setVisible(false);
		btnReset.setVisible(false);
		/**步骤一中的选择类型list*/
		for (int i = 0; i < TYPE_BUTTON.length; i++) {
			Texture2D tex1 = mTextureManagerUtil.createTexture(
					TYPE_BUTTON[i], null);
			lvItem1.add(tex1);
			Texture2D tex2 = mTextureManagerUtil.createTexture(
					TYPE_BUTTON_H[i], null);
			lvItem2.add(tex2);
		}
		mListView.setVisible(true);		//显示listview
		mListView.setSize(480.f, 135.f);	//设置listview大小
		mListView.setSpace(17.f);			//设置listview的空隙
		mListView.setLeftMargin(20.f);		//左边空间
		mListView.setRightMargin(20.f);		//右边空间
		mListView.setTopMargin(7.f);
		mListView.setHorizontal(true);		//条目水平显示
		topLayer.reorderChild(mListView, 3);
		MKSprite listbg = new MKSprite(mTextureManagerUtil.createTexture("images/ingredient/ui/ui02_banner.png", null));
		listbg.setAnchor(0, 1);
		listbg.setPosition(0, 800);
		topLayer.addChild(listbg, 2);
		mlAdapter = new MyListAdapter(lvItem1, lvItem2);
		mListView.setAdapter(mlAdapter);
		// Every list entry gets the highest touch priority, the same setting the drop handler
		// later gives milk and sugar.
		for (int i = 0; i < mListView.nodeCache.size(); i++) {
			mListView.nodeCache.get(i).setTouchPriority(Integer.MAX_VALUE);
		}
		/*步骤一中的背景*/
		MKSprite bg = (MKSprite) new MKSprite(Texture2D.make("images/ingredient/ui/480(1).png")).autoRelease();
		bg.setPosition(240, 400);
		this.addChild(bg, 1);
		
		// The grid adapter is built from the first category's icons with a lock image and a
		// transparent image; the grid click handler below is empty.
		currentTexs = BaseApplication.type_icons.get(mCategoriesNames[0]);
		/*gridviews列表*/
		gvAdapter = new MKGridViewAdapter(currentTexs, Texture2D.make(
				"images/ingredient/ui/ui02_icon_lock.png"), Texture2D
				.make("images/ingredient/ui/transparent.png"),InAppBilling.getCategory(mCategoriesNames[0]));
		/*盘子*/
		plate=(Sprite) Sprite.make(Texture2D.make("images/ingredient/plate.png")).autoRelease();
		plate.setPosition(240, 270);
		this.addChild(plate,1);
		/*牛奶*/
		milk = new MKRectLimitSprite(Texture2D.make("images/ingredient/milk0.png"),plate.getBoundingBoxRelativeToWorld(), true);
		milk.setPosition(240, 600);
		milk.savePosition();
		// Milk and sugar stay hidden until a type is picked in clickListView.
		milk.setVisible(false);
		milk.setOnMKSpriteTouchListener(onLis);
		this.addChild(milk,1,2);
		/*糖粉*/
		sugar = new MKRectLimitSprite(Texture2D.make("images/ingredient/whitesugar0.png"),plate.getBoundingBoxRelativeToWorld(), true);
		sugar.setPosition(360, 600);
		sugar.savePosition();
		sugar.setOnMKSpriteTouchListener(onLis);
		sugar.setVisible(false);
		this.addChild(sugar,2,3);
		/*勺子*/
		MKRectLimitSprite scoop = new MKRectLimitSprite(Texture2D.make("images/ingredient/wood_scoop.png"),plate.getBoundingBoxRelativeToWorld(), false);
		scoop.setPosition(240, 270);
		scoop.savePosition();
		scoop.setOnMKSpriteTouchListener(onLis);
		// The scoop stays hidden until addCount reaches 3, when it is looked up by its tag 4.
		scoop.setVisible(false);
		this.addChild(scoop,20,4);
	}

	@Override
	public void initNecessaryInfo() {
		nextPath = "images/ingredient/ui/ui02_btn_next.png";
		resetPath = "images/ingredient/ui/transparent.png";
		eatSpriteContainer = new MKSprite(Texture2D.make("images/ingredient/ui/transparent.png"));
		nextX=430;
		nextY=400;
		resetX = 0;
		resetY = 0;
		lvX=0;
		lvY=790;
	}

	@Override
	public void screenShotToNext(Bitmap bmp) {
	}

	@Override
	public void btn_reset() {
	}

	@Override
	public void onGridViweItemClick(int position,String categoriesName) {
		
	}
	
	@Override
	public void clickListView(int position) {
		// Disables the picked entry and re-enables the others, so only one type button is inactive
		// at a time; for position 2, entry 2 is disabled and entries 0, 1 and 3 are enabled.
		for (int i = 0; i < mListView.nodeCache.size(); i++) {
			if(i==position){
				mListView.nodeCache.get(position).setEnabled(false);
			}else{
				mListView.nodeCache.get(i).setEnabled(true);
			}
		}
		
		CandyType=position;
		
		// The candy sprite is created on the first pick and only retextured afterwards, so it is
		// added once; position 2 loads images/ingredient/candy2_0.png.
		if (candy==null) {
			candy=new  MKRectLimitSprite(Texture2D.make("images/ingredient/candy"+position+"_0.png"),plate.getBoundingBoxRelativeToWorld(), true);
			candy.setPosition(120, 600);
			candy.savePosition();
			candy.setOnMKSpriteTouchListener(onLis);
			this.addChild(candy,2,1);
		}else{
			candy.setTexture(Texture2D.make("images/ingredient/candy"+position+"_0.png"));
		}
		sugar.setVisible(true);
		milk.setVisible(true);
	}

	@Override
	public void next() {
		HomeActivity.playSound(next, 1.0f);
		// The chosen type travels to the cooking layer, which hands it on to Step02.
		OperateLayer operate=new OperateLayer(CandyType);
		gameScene.addLayer(operate, true);
		operate.setGameScene(gameScene);
	}

	@Override
	public void gotoShop() {
		// Marked before the scene changes so jOnExit skips disposing the sounds while the shop is
		// shown; resume clears the flag.
		isGoShop=true;
		ShopScene shopScene=new ShopScene(new ShopLayer());
		BaseActivity.changeScene(shopScene);
	}
	
	@Override
	public boolean onBack() {
		Dialog d = getDialog(
				context.getString(R.string.restart_title),
				context.getString(R.string.restart),
				DIALOG_RESTART);
		d.show(true);
		return true;
	}
	
	@Override
	public void resume(boolean isActivityResume) {
		//显示广告
		MoPubViewManager.getInstance().showAd();
		isGoShop=false;
		super.resume(isActivityResume);
	}

	@Override
	public void jOnExit() {
		// Sounds and music are released only when the layer is not leaving for the shop.
		if(!isGoShop){
			next.dispose();
			add.dispose();
			add_milk.dispose();
			add_sugar.dispose();
			if(mixMusic!=null){
				if (mixMusic.isPlaying()) {
					mixMusic.stop();
				}
				mixMusic.dispose();
			}
		}
	}

	@Override
	public void jOnEnter() {
	}
	
	/**
	 * Counts scoop move events from the layer's creation and is not reset here, so each batter
	 * stage is reached once.
	 */
	private int mixCount;
	private OnMKSpriteTouchListener onLis = new OnMKSpriteTouchListener() {
		
		@Override
		public void onMoveSprite(MKSprite sprite, int tag, int count, MotionEvent event) {
			// Tag 4 is the scoop: each move event advances the mix, restarts the mix music if it
			// stopped and sound is on, and turns the milk sprite 90 degrees over 0.3.
			if(tag==4){
				if (mixMusic!=null&&!mixMusic.isPlaying()&&Application.isSoundNeedPlay) {
					HomeActivity.playMusic(mixMusic, false, 1.0f);
				}
				mixCount++;
				// The milk sprite becomes the batter. On the first move candy and sugar are
				// removed and it takes frame _0, then frames _1 to _4 at moves 10, 20, 30 and 40.
				// For type 3 at move 40 the path is
				// images/ingredient/batter/before_boiling/3/batter3_4.png, and the next button
				// appears.
				switch (mixCount) {
				case 1:
					removeChild(candy, true);
					removeChild(sugar, true);
					milk.setTexture(Texture2D.make("images/ingredient/batter/before_boiling/"
							+ CandyType + "/batter" + CandyType
							+ "_0.png"));
					break;
				case 10:
					milk.setTexture(Texture2D.make("images/ingredient/batter/before_boiling/"
							+ CandyType + "/batter" + CandyType
							+ "_1.png"));
					break;
				case 20:
					milk.setTexture(Texture2D.make("images/ingredient/batter/before_boiling/"
							+ CandyType + "/batter" + CandyType
							+ "_2.png"));
					break;
				case 30:
					milk.setTexture(Texture2D.make("images/ingredient/batter/before_boiling/"
							+ CandyType + "/batter" + CandyType
							+ "_3.png"));
					break;
				case 40:
					milk.setTexture(Texture2D.make("images/ingredient/batter/before_boiling/"
							+ CandyType + "/batter" + CandyType
							+ "_4.png"));
					btnNext.setVisible(true);
					break;
				default:
					break;
				}
				
				RotateBy rotate = (RotateBy) RotateBy.make(0.3f, 90f).autoRelease();
				milk.runAction(rotate);
			}
		}
		
		@Override
		public void onClickUpSprite(MKSprite sprite, int tag,  MotionEvent event) {
			// Lifting the scoop stops the mix music and the milk's rotation and returns before the
			// drop counting below.
			if(tag==4){
				if (mixMusic!=null&&mixMusic.isPlaying()) {
					mixMusic.stop();
				}
				milk.stopAllActions();
				return;
			}
			// Each ingredient counts once because its sprite is disabled right after the drop.
			addCount++;
			sprite.setEnabled(false);
			switch (tag) {
			case 1:
				HomeActivity.playSound(add,1.0f);
				// Dropping the candy disables the type list, so CandyType can no longer change.
				mListView.setEnabled(false);
				/*设置到最上层 避免触摸被影响*/
				milk.setTouchPriority(Integer.MAX_VALUE);
				sugar.setTouchPriority(Integer.MAX_VALUE);
				sprite.setTexture(Texture2D.make("images/ingredient/candy"
						+ CandyType + "_1.png"));
				sprite.setPosition(210, 290);
				reorderChild(sprite, 5);
				break;

			case 2:
				HomeActivity.playSound(add_milk,1.0f);
				sprite.setTexture(Texture2D
						.make("images/ingredient/milk1.png"));
				sprite.setPosition(240, 270);
				reorderChild(sprite, 4);
				break;
			case 3:
				HomeActivity.playSound(add_sugar,1.0f);
				sprite.setTexture(Texture2D
						.make("images/ingredient/whitesugar1.png"));
				sprite.setPosition(270, 220);
				reorderChild(sprite, 5);
				break;
			}
			// getChild(4) finds the scoop by its tag.
			if(addCount==3){
				getChild(4).setVisible(true);
			}
		}
		
		@Override
		public void onClickDownSprite(MKSprite sprite, int tag,  MotionEvent event) {
			
		}
	};

}
