/*
 * Shows the finished apple for the eating step. The constructor rebuilds the background and plate
 * from the two textures DecorationLayer passes in and places the plate by its layout code. It then
 * adds a title and recreates each recorded decoration sprite in eatSpriteLayer at its saved
 * position and z-order. Button placement comes from the index-matched arrays in initNecessaryInfo.
 * completeOperate reports save and favorite results in dialogs, and ads are shown on resume and
 * before a confirmed OK.
 */
package com.zalranex.android_make_candyappleskf.layer;

import android.view.MotionEvent;

import com.zalranex.android_make_candyappleskf.Application;
import com.zalranex.android_make_candyappleskf.HomeActivity;
import com.zalranex.android_make_candyappleskf.R;
import com.zalranex.android_make_candyappleskf.ads.MoPubViewFull;
import com.zalranex.android_make_candyappleskf.ads.MoPubViewManager;
import com.zenlerix.framework.audio.Sound;
import com.zenlerix.framework.layers.BaseEatLayer;
import com.zenlerix.framework.sprtite.extend.EatSpriteInfo;
import com.zenlerix.framework.sprtite.extend.MKSprite;
import com.zenlerix.framework.widget.MKDialogFactory;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;

public class EatLayer extends BaseEatLayer
{

    private Sound eat;
    private Sound preSound;

    /**
     * tex needs at least two entries: tex[0] is the background and tex[1] is the plate. Fewer
     * throws ArrayIndexOutOfBoundsException. isCon uses the same 0/1/2 codes as DecorationLayer.
     */
    public EatLayer(Sprite eatSprite, Texture2D eatShape, ArrayList<EatSpriteInfo> decoration, int isCon,
            Texture2D... tex)
    {
        super(eatSprite, eatShape);
        labelOk = Label.make(" ");
        labelCancel = Label.make(" ");
        eat = mAudio.newSound("sound/eat.mp3");
        preSound = mAudio.newSound("sound/previous.mp3");
        setTouchEnabled(true);
        eatSpriteLayer.setTouchPriority(Integer.MAX_VALUE);
        MKSprite bg = (MKSprite) new MKSprite(tex[0]).autoRelease();
        bg.setPosition(240, 400);
        this.addChild(bg, 0);

        Sprite plate = (Sprite) Sprite.make(tex[1]).autoRelease();
        plate.setAnchorY(1);
        // These positions mirror DecorationLayer's plate positions. Any other code leaves the
        // plate position unset.
        switch (isCon)
        {
        case 0:
            plate.setPosition(240, 310);

            break;
        case 1:
            plate.setPosition(240, 240);
            break;
        case 2:
            plate.setPosition(240, 345);
            break;
        default:
            break;
        }
        this.addChild(plate, 0);
        Sprite title = (Sprite) Sprite.make(
                Texture2D.make("images/ingredient/ui/ui02_tte.png"))
                .autoRelease();
        title.setAcceleration(20, 0);
        title.setPosition(240, 600);
        this.bottomLayer.addChild(title, 0);
        // A null list is allowed and adds no decorations. An empty list also adds nothing.
        if (decoration != null)
            for (int i = 0; i < decoration.size(); i++)
            {
                MKSprite sprite = (MKSprite) new MKSprite(decoration.get(i).getTex_eat()).autoRelease();
                sprite.setPosition(decoration.get(i).getX(), decoration.get(i)
                        .getY());
                eatSpriteLayer.addChild(sprite, decoration.get(i).getzOrder());
            }
    }

    /**
     * true disables back, favorite, start-new and the eat layer; false enables them. share and
     * save pass false before acting.
     */
    public void setMenu(boolean b)
    {
        preLayer.setEnabled(!b);
        favorite.setEnabled(!b);
        startNew.setEnabled(!b);
        eatSpriteLayer.setEnabled(!b);
    }

    public void share()
    {
        setMenu(false);
        sharePicture(context.getString(R.string.email_subject),
                context.getString(R.string.email_content));
    }

    public void save()
    {
        setMenu(false);
        super.onAlbumClick();
    }

    @Override
    public void initNecessaryInfo()
    {

        // btnsX, btnsY and texturePaths are matched by index (five entries each), so they must
        // keep equal lengths.
        btnsX = new float[] { 10, 224, 0, 310, 396 };
        btnsY = new float[] { 370, 716, 0, 716, 716 };

        texturePaths = new String[] {
                "images/ingredient/ui/ui02_btn_back.png",
                "images/ingredient/ui/ui02d_btn_share.png", "",
                "images/ingredient/ui/ui02_btn_fav.png",
                "images/ingredient/ui/ui02_btn_home.png", };

    }

    @Override
    public void preLayer()
    {
        HomeActivity.playSound(preSound, 1);
        super.preLayer();
    }

    @Override
    public void onShareClick()
    {
        // Disables the layer for 2 seconds; onStop turns it back on. Taps made while sharing
        // starts are therefore ignored.
        this.setEnabled(false);
        DelayTime dely = DelayTime.make(2);
        dely.setCallback(new Action.Callback()
        {

            @Override
            public void onUpdate(int arg0, float arg1)
            {

            }

            @Override
            public void onStop(int arg0)
            {
                EatLayer.this.setEnabled(true);

            }

            @Override
            public void onStart(int arg0)
            {

            }
        });
        this.runAction(dely);
        sharePicture(context.getString(R.string.email_subject),
                context.getString(R.string.email_content));
    }

    @Override
    public void completeOperate(int type, boolean isSuccess)
    {
        // Type 2 is a save and type 3 is a favorite. A failed favorite reuses the save_failed
        // message.
        switch (type)
        {
        /** 保存 **/
        case 2:
            if (isSuccess)
            {
                Dialog d = MKDialogFactory.getInstance().createDialog(null,
                        context.getString(R.string.save_ok));
                d.addButton(btnYes, labelOk, null);
                d.show(true);
            } else
            {
                Dialog d = MKDialogFactory.getInstance().createDialog(null,
                        context.getString(R.string.save_failed));
                d.addButton(btnYes, labelOk, null);
                d.show(true);
            }
            break;
        /** 添加收藏 **/
        case 3:
            if (isSuccess)
            {
                Dialog d = MKDialogFactory.getInstance().createDialog(null,
                        context.getString(R.string.add_favorite_ok));
                d.addButton(btnYes, labelOk, null);
                d.show(true);
            } else
            {
                Dialog d = MKDialogFactory.getInstance().createDialog(null,
                        context.getString(R.string.save_failed));
                d.addButton(btnYes, labelOk, null);
                d.show(true);
            }
            break;
        default:
            break;
        }
    }

    @Override
    public boolean wyTouchesBegan(MotionEvent event)
    {
        // Plays the eat sound on every touch and returns true.
        HomeActivity.playSound(eat, 1);
        return true;
    }

    @Override
    public void startNewOne()
    {
        Dialog d = getDialog(context.getString(R.string.restart_title),context.getString(R.string.restart), DIALOG_RESTART);
        d.show(true);
    }

    @Override
    public boolean onBack()
    {
        // Same restart confirmation as startNewOne, but without a title.
        Dialog d = getDialog(null, context.getString(R.string.restart), DIALOG_RESTART);
        d.show(true);
        return true;
    }

    @Override
    public void onRemoved()
    {
        // Frees the labels, sounds and all children; the layer is unusable afterwards.
        labelCancel.autoRelease();
        labelOk.autoRelease();
        eat.dispose();
        preSound.dispose();
        removeAllChildren(true);
    }

    @Override
    public void resume(boolean is)
    {

        MoPubViewManager.getInstance().showAd();
        // The full-screen ad is shown on resume only while Application.isShowedAds is false.
        if (!Application.isShowedAds)
            MoPubViewFull.getInstance().showad(1);
    }

    @Override
    public void btnOkClick_new(Object object)
    {
        // The full-screen ad is shown before the base handling of the confirmed dialog.
        MoPubViewFull.getInstance().showad(1);
        super.btnOkClick_new(object);
    }
}
