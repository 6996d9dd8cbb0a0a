/*
 * Runs the decoration step for one candy apple. The constructor builds a background sprite, a
 * plate sprite and the apple sprite, then sets up the inherited horizontal category list and the
 * 4×4 item grid. Each grid pick goes to onGridViweItemClick, which does one of four things: swap
 * the background or plate texture, add a movable sprite held inside the limit rectangle, or reuse
 * the single face sprite. next() passes the apple container, the recorded extras, the plate layout
 * code isCon and the current background and plate textures to a new EatLayer. reset() puts back
 * the default textures and removes every added sprite.
 */
package com.zalranex.android_make_candyappleskf.layer;

import android.graphics.Bitmap;

import com.zalranex.android_make_candyappleskf.Application;
import com.zalranex.android_make_candyappleskf.HomeActivity;
import com.zalranex.android_make_candyappleskf.R;
import com.zalranex.android_make_candyappleskf.ads.MoPubViewManager;
import com.zalranex.android_make_candyappleskf.util.MyListAdapter;
import com.zenlerix.framework.app.base.BaseActivity;
import com.zenlerix.framework.app.base.BaseApplication;
import com.zenlerix.framework.app.iap.InAppBilling;
import com.zenlerix.framework.audio.Sound;
import com.zenlerix.framework.layers.BaseDecorationLayer;
import com.zenlerix.framework.scene.ShopScene;
import com.zenlerix.framework.sprtite.extend.MKRectLimitSprite;
import com.zenlerix.framework.sprtite.extend.MKSprite;
import com.zenlerix.framework.widget.MKSimpleAdapter;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;
import com.wiyun.engine.types.WYRect;

import java.util.ArrayList;

public class DecorationLayer extends BaseDecorationLayer
{

    private ArrayList<Texture2D> cache = new ArrayList<Texture2D>();
    /**
     * Bounds given to every MKRectLimitSprite this layer creates: extras, faces and other items.
     */
    private WYRect limit = WYRect.make(50, 180, 380, 420);
    /**
     * Normal button images for the category list. Each entry is paired by index with btnpath_h, so
     * both arrays must keep the same length and order.
     */
    private String btnPath[] = { "images/ingredient/ui/ui02_btn_plates.png",// 0
            "images/ingredient/ui/ui02_btn_candy.png",// 1
            "images/ingredient/ui/ui02_btn_cookies.png",// 2
            "images/ingredient/ui/ui02_btn_faces.png",// 3
            "images/ingredient/ui/ui02_btn_extra.png",// 4
            "images/ingredient/ui/ui02_btn_backgrounds.png",// 5
            };
    private String btnpath_h[] = { "images/ingredient/ui/ui02_btn_plates_h.png",
            "images/ingredient/ui/ui02_btn_candy_h.png",
            "images/ingredient/ui/ui02_btn_cookies_h.png",
            "images/ingredient/ui/ui02_btn_faces_h.png",
            "images/ingredient/ui/ui02_btn_extra_h.png",
            "images/ingredient/ui/ui02_btn_backgrounds_h.png",
            };

    private Layer decorate = Layer.make();
    private MKRectLimitSprite face;
    /**
     * Plate ids that are drawn higher, with the top edge at y=240, and that give layout code
     * isCon=1.
     */
    private int plateArray[] = { 1, 7, 9, 10 };
    /**
     * Plate ids that are drawn lower, with the top edge at y=345, and that give layout code
     * isCon=2.
     */
    private int plateArray2[] = { 2, 8, 12 };
    /**
     * Plate layout code: 0 is the default position, 1 is plateArray and 2 is plateArray2.
     * EatLayer's switch reads it to place its plate the same way.
     */
    private int isCon;
    private ArrayList<Texture2D> lvItem1 = new ArrayList<Texture2D>();
    private ArrayList<Texture2D> lvItem2 = new ArrayList<Texture2D>();
    private Sound reset;
    private Sound next;
    /**
     * Held so the old background can be removed from TextureManager when it is replaced, and so it
     * can be passed to EatLayer.
     */
    private Texture2D bgTex;
    private MKSprite bg;
    private Texture2D plateTex;
    private MKSprite plate;
    private MKSprite cake;
    private MyListAdapter mlAdapter;

    public DecorationLayer(int candyType)
    {
        super();
        labelOk = Label.make(" ");
        labelCancel = Label.make(" ");
        reset = mAudio.newSound("sound/reset.mp3");
        next = mAudio.newSound("sound/next.mp3");

        // The default background and plate textures made here are made again in reset(), so the
        // two paths must stay the same.
        bgTex = Texture2D.make("images/ingredient/ui/480(2).png");
        bg = (MKSprite) new MKSprite(bgTex).autoRelease();
        bg.setPosition(240, 400);
        this.addChild(bg, 0);

        plateTex = Texture2D.make("images/ingredient/plates0.png");
        plate = (MKSprite) new MKSprite(plateTex).autoRelease();
        // Top anchor: every y given to setPosition for the plate places its top edge, not its
        // centre.
        plate.setAnchorY(1);
        plate.setPosition(240, 310);
        this.addChild(plate, 0);

        // The candyType argument selects the file, e.g. 3 gives "candy_apple3.png".
        cake = new MKSprite(Texture2D
                .make("images/ingredient/candy apples/candy_apple" + candyType
                        + ".png"));
        cake.setPosition(240, 172);
        // Bottom anchor, so the apple rests on y=172.
        cake.setAnchorY(0);
        // eatSpriteContainer is set in this file only by initNecessaryInfo, so that method has to
        // run before this line.
        eatSpriteContainer.addChild(cake, 0);

        // Builds lvItem1 (normal) and lvItem2 (highlighted) in the same index order; MyListAdapter
        // pairs them by position.
        for (int i = 0; i < btnPath.length; i++)
        {
            Texture2D tex1 = mTextureManagerUtil
                    .createTexture(btnPath[i], null);
            lvItem1.add(tex1);
            Texture2D tex2 = mTextureManagerUtil.createTexture(btnpath_h[i],
                    null);
            lvItem2.add(tex2);
        }
        mListView.setVisible(true);
        mListView.setSize(480, 135);
        mListView.setSpace(17);
        mListView.setLeftMargin(20);
        mListView.setRightMargin(20);
        mListView.setTopMargin(7);
        mListView.setHorizontal(true);
        // Moves the list to z=3 so it draws above the banner, which is added at z=2 below.
        topLayer.reorderChild(mListView, 3);
        MKSprite listbg = new MKSprite(mTextureManagerUtil.createTexture(
                "images/ingredient/ui/ui02_banner.png", null));
        listbg.setAnchor(0, 1);
        listbg.setPosition(0, 800);
        topLayer.addChild(listbg, 2);
        mlAdapter = new MyListAdapter(lvItem1, lvItem2);
        mListView.setAdapter(mlAdapter);

        // Raises each node the list has cached to the highest int touch priority.
        for (int i = 0; i < mListView.nodeCache.size(); i++)
            mListView.nodeCache.get(i).setTouchPriority(Integer.MAX_VALUE);

        // The grid opens on the first category's icons and that category's purchase state.
        currentTexs = BaseApplication.type_icons.get(mCategoriesNames[0]);
        gvAdapter = new MKSimpleAdapter(currentTexs, Texture2D
                .make("images/ingredient/ui/ui02_icon_lock.png"),
                mTextureManagerUtil.createTexture(
                        "images/ingredient/ui/ui02_unit_bg.png", null),
                InAppBilling.getCategory(mCategoriesNames[0]));
        mGridView.setSize(480, 665);
        mGridView.setSpace(10);
        mGridView.setH_space(5);
        mGridView.setColumn(4);
        mGridView.setRow(4);
        mGridView.setPosition(240, 330);
        mGridView.setTopMargin(15);
        mGridView.setBottomMargin(65);
        mGridView.setLeftMargin(15);
        mGridView.setAdapter(gvAdapter);
        mGridView.setOnVewItemClick(this);

        this.addChild(decorate, 10);
    }

    /**
     * Linear search of plateArray. For example, 7 gives true and 8 gives false.
     */
    boolean isContait(int id)
    {
        boolean in = false;
        for (int pos : plateArray)
        {
            if (id == pos)
            {
                in = true;
                break;
            }
        }
        return in;
    }

    /**
     * Same search over plateArray2. For example, 8 gives true.
     */
    boolean isContait2(int id)
    {
        boolean in = false;
        for (int pos : plateArray2)
        {
            if (id == pos)
            {
                in = true;
                break;
            }
        }
        return in;
    }

    @Override
    public void initNecessaryInfo()
    {
        nextPath = "images/ingredient/ui/ui02_btn_next.png";
        resetPath = "images/ingredient/ui/ui02_btn_reset.png";
        nextX = 430;
        nextY = 400;
        resetX = 430;
        resetY = 40;
        eatSpriteContainer = Sprite.make(Texture2D
                .make("images/ingredient/ui/transparent.png"));
        lvX = 0;
        lvY = 790;

    }

    @Override
    public void clickListView(int id)
    {
        // Dragging decorations is enabled only while the grid is hidden. Next and Reset follow
        // isGridViewVisible, so they are off while the grid is open.
        decorate.setEnabled(!mGridView.isVisible());
        if (isGridViewVisible)
        {
            btnNext.setEnabled(false);
            btnReset.setEnabled(false);
        } else
        {
            btnNext.setEnabled(true);
            btnReset.setEnabled(true);
        }
    }

    @Override
    public void screenShotToNext(Bitmap bmp)
    {

    }

    @Override
    public void reset()
    {
        // If a category is open, this re-syncs the decorate layer and the buttons with the grid
        // state before clearing.
        if (currentTypePosition != -1)
        {
            clickListView(currentTypePosition);
        }
        // Clears the recorded extras so a later next() does not carry them into EatLayer.
        mEatSpriteInfos.clear();
        decorate.removeAllChildren(true);
        // The old textures are removed before the defaults are made again; replaced textures would
        // otherwise stay in TextureManager.
        TextureManager.getInstance().removeTexture(bgTex, true);
        TextureManager.getInstance().removeTexture(plateTex, true);
        bgTex = Texture2D.make("images/ingredient/ui/480(2).png");
        bg.setTexture(bgTex);
        plateTex = Texture2D.make("images/ingredient/plates0.png");
        plate.setTexture(plateTex);
        plate.setPosition(240, 310);
        isCon = 0;

        // The apple is detached without cleanup first, so the cleaning removeAllChildren does not
        // release it. It is then added back.
        eatSpriteContainer.removeChild(cake, false);
        eatSpriteContainer.removeAllChildren(true);
        eatSpriteContainer.addChild(cake);
        // Cleared so that the next face pick creates a new sprite rather than retexturing a
        // removed one.
        face = null;
        HomeActivity.playSound(reset, 1);
    }

    @Override
    public boolean onBack()
    {
        Dialog d = getDialog(context.getString(R.string.restart_title),context.getString(R.string.restart), DIALOG_RESTART);
        d.show(true);
        return true;
    }

    @Override
    public void next()
    {
        HomeActivity.playSound(next, 1);
        // The argument order matters: the varargs arrive in EatLayer as tex[0] = background and
        // tex[1] = plate.
        EatLayer mEatLayer = new EatLayer(eatSpriteContainer, Texture2D
                .make("images/ingredient/ui/eat.png"), mEatSpriteInfos, isCon,
                bgTex, plateTex);

        gameScene.addLayer(mEatLayer, false);
        mEatLayer.setGameScene(gameScene);
        if (currentTypePosition != -1)
        {
            clickListView(currentTypePosition);
        }
    }

    @Override
    public void btn_reset()
    {
        Dialog d = getDialog(context.getString(R.string.reset_title),context.getString(R.string.reset_message), DIALOG_RESET);
        d.show(true);
    }

    @Override
    public void gotoShop()
    {
        BaseActivity.changeScene(new ShopScene(new ShopLayer()));
    }

    @Override
    public void resume(boolean is)
    {
        MoPubViewManager.getInstance().showAd();
        // Registers the Reset button with the ad manager; onRemoved unregisters it.
        MoPubViewManager.getInstance().addNeedChangePositionSprite(btnReset);
        super.resume(is);
    }

    @Override
    public void onReAdd()
    {
        showADs();
    }

    @Override
    public void onRemoved()
    {
        super.onRemoved();
        // Disposes both sounds, so this layer cannot play them after removal.
        mTextureManagerUtil.recycle(cache, true);
        reset.dispose();
        next.dispose();
        MoPubViewManager.getInstance()
                .removeNeedChangePositionSprite(btnReset);
    }

    @Override
    public void onGridViweItemClick(int id, String categoriesName)
    {
        decorate.setEnabled(true);
        // Item file path. For example, category "plates" with id 8 gives IMAGE_PATH +
        // "plates/plates8.png"; backgrounds switch to .jpg.
        String path = Application.IMAGE_PATH + categoriesName + "/"
                + categoriesName + id + ".png";

        if ("backgrounds".equals(categoriesName))
        {
            path = Application.IMAGE_PATH + categoriesName + "/"
                    + categoriesName + id + ".jpg";
            TextureManager.getInstance().removeTexture(bgTex, true);
            bgTex = Texture2D.make(path);
            bg.setTexture(bgTex);

        } else if ("plates".equals(categoriesName))
        {
            TextureManager.getInstance().removeTexture(plateTex, true);
            plateTex = Texture2D.make(path);
            plate.setTexture(plateTex);
            // Reset to 0 first, so a plate outside both arrays keeps the default layout. For
            // example, id 8 gives y=345 and isCon=2, and id 3 gives y=310 and isCon=0.
            isCon = 0;
            if (isContait(id))
            {
                plate.setPosition(240, 240);
                isCon = 1;
            } else if (isContait2(id))
            {
                plate.setPosition(240, 345);
                isCon = 2;
            } else
            {
                plate.setPosition(240, 310);
            }
        } else if ("extras".equals(categoriesName))
        {
            // Extras go into the decorate layer and are linked back to this layer. Their info is
            // saved so that EatLayer can rebuild them at their position and z-order.
            MKRectLimitSprite s = new MKRectLimitSprite(mTextureManagerUtil
                    .createTexture(path, null), limit, false);
            s.setPosition(240, 430);
            decorate.addChild(s);
            s.setSpriteToEat(this);
            saveEatSprite(s.getEsinfo());
        } else if ("faces".equals(categoriesName))
        {
            // Only one face exists at a time. Later picks swap its texture in place.
            if (face == null)
            {
                face = new MKRectLimitSprite(mTextureManagerUtil
                        .createTexture(path, null), limit, false);
                face.setPosition(240, 400);
                eatSpriteContainer.addChild(face, 10);
            } else
            {
                face.setTexture(mTextureManagerUtil.createTexture(path, null));
            }
        } else
        {
            // Any other category adds a sprite to the apple container at z=10. It is not recorded
            // in mEatSpriteInfos.
            MKRectLimitSprite s = new MKRectLimitSprite(mTextureManagerUtil
                    .createTexture(path, null), limit, false);
            s.setPosition(240, 520);
            eatSpriteContainer.addChild(s, 10);
        }
        // Any pick re-enables Next and Reset and notifies the list adapter.
        btnNext.setEnabled(true);
        btnReset.setEnabled(true);
        mlAdapter.click();
    }
}
