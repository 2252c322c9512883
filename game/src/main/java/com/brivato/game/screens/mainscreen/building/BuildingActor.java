/*
 * BuildingActor draws one building on the main screen as a clickable button scaled to two thirds
 * of its size, with a mingpai image, a name label and a hidden level label on top. It starts
 * almost transparent and inert. The CharactersUpdateListener callback update() switches it on once
 * the character's level reaches the BuildingObj limit level, then fades it in and starts a slow
 * bob. Clicks either open the given XWindow or show a toast, and the input path differs while the
 * guide is unfinished. showCard and hideCard fade the mingpai, name and level overlays in and out.
 */
package com.brivato.game.screens.mainscreen.building;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.brivato.game.AudioManager;
import com.brivato.game.CliCommon;
import com.brivato.game.ConfigInfo;
import com.brivato.game.GameStart;
import com.brivato.game.listener.CharactersUpdateListener;
import com.brivato.game.sishen.SiShenWindow;
import com.brivato.xge.rpg.ui.FrameImageButton;
import com.brivato.xge.rpg.ui.XWindow;
import com.fentarex.obj.Characters;

import java.util.Random;

import static com.brivato.game.screens.mainscreen.building.BuildingManager.*;

/**
 * 建筑角色
 * 初始化建筑图片
 */
public class BuildingActor extends Group implements CharactersUpdateListener {
    /**
     * Tag passed to Gdx.app.log in update().
     */
    private String TAG = "BuildingActor";

    private FrameImageButton img = null;

    private String name = null;

    /**
     * Pixel distance in screen coordinates that a drag may move on either axis before the pending
     * click is cancelled.
     */
    private final int dragScope = 20;


    /**
     * Becomes true once, in update(), when the character level first reaches the limit level, and
     * it never goes back to false. Both listeners read it to decide between opening the window and
     * showing the limit-level toast.
     */
    private boolean show = false;
    private BuildingObj buildingObj;
    private Image mingpaiImg;
    private Label nameL;
    private final Label levelL;

    public BuildingActor(Drawable up, Drawable down, Skin skin, String name, float x, float y, final XWindow window, final BuildingObj _buildingObj) {
        this.name = name;
        this.buildingObj = _buildingObj;

        img = new FrameImageButton(up, down, null);
        // Scales the button to two thirds of its drawable size, so a 150x120 image becomes 100x80.
        // The group then copies that size.
        img.setWidth((float) (img.getWidth() / 1.5));
        img.setHeight((float) (img.getHeight() / 1.5));


        setWidth(img.getWidth());
        setHeight(img.getHeight());
        setX(0);
        setY(0);
        // The origin is the centre so that any scale or rotation applied to the group pivots
        // around the middle of the building.
        setOrigin(getWidth() / 2, getHeight() / 2);

        addActor(img);
        // This listener is attached only if the guide was unfinished when the actor was built. It
        // handles the opening during the guide, because clicked() below returns early in that
        // state.
        if (ConfigInfo.getInstance().isGuideDone() == false) {

            img.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Checked again on each touch, because the guide may finish after
                    // construction. From then on this listener always returns false and the
                    // ClickListener does the work.
                    if (ConfigInfo.getInstance().isGuideDone() == false) {

                        if (show == false) {
                            GameStart.getInstance().toast("" + _buildingObj.getLimitLevel() + "级开启");
                            // Returning false declines the touch, so the toast is the only effect
                            // for a building that is not yet shown.
                            return false;
                        } else {
                            if (window != null) {
                                window.open();
                            }
                            // Opening the window advances the guide through the main screen.
                            // Returning true claims the touch.
                            GameStart.getInstance().getMainScreen().pushGuideAction();
                            return true;
                        }
                    }

                    return false;
                }
            });
        }

        img.addListener(new ClickListener() {
            private float downX = 0, downY = 0;

            public void clicked(InputEvent event, float x, float y) {
                // During the guide, opening is left to the touchDown listener above, so a single
                // tap never opens the window twice.
                if (ConfigInfo.getInstance().isGuideDone() == false)
                    return;

                if (show == false) {
                    GameStart.getInstance().toast("" + _buildingObj.getLimitLevel() + "级开启");
                    return;
                }

                // The window opens only when it is non-null and its simple class name differs from
                // SiShenWindow's. In every other case, including a null window, the toast is shown
                // instead.
                if (window != null&&!window.getClass().getSimpleName().equals(SiShenWindow.class.getSimpleName())) {
                    window.open();
                    AudioManager.getInstance().playClick3();
                }
                else {
                    GameStart.getInstance().toast("陆续开放，敬请期待！");
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer,
                              int button) {
                // Records the raw Gdx.input screen position of the press as the reference point
                // for the drag test in touchDragged.
                downX = Gdx.input.getX();
                downY = Gdx.input.getY();
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y,
                                     int pointer) {

                float dx = Math.abs(Gdx.input.getX() - downX);
                float dy = Math.abs(Gdx.input.getY() - downY);
                // Example: a move from (100,100) to (125,105) gives dx 25, which is more than 20,
                // so cancel() drops the click and the drag does not open the window.
                if (dx > dragScope || dy > dragScope) {
                    cancel();
                }
            }
        });

        mingpaiImg = new Image(skin.getDrawable("mingpai"));


        // Centres the mingpai horizontally on the button, then shifts it by the per-building
        // offset. Its y is a fixed per-building height inside the group.
        mingpaiImg.setX((img.getWidth() - mingpaiImg.getWidth()) / 2 + getMingpaiX(name));
        mingpaiImg.setY(getMingpaiY(name));
        // The overlays ignore touches, so taps on them still reach the button beneath.
        mingpaiImg.setTouchable(Touchable.disabled);
        addActor(mingpaiImg);

        String chineseName = getWindowName(name);
        nameL = new Label(chineseName, skin);
        nameL.setWidth(75);
        nameL.setAlignment(Align.center);
        // The name label sits 55 px right of the mingpai's left edge. It is centred vertically on
        // the mingpai, plus 1 px.
        nameL.setX(mingpaiImg.getX() + 55);
        nameL.setY(mingpaiImg.getY() + (mingpaiImg.getHeight() - nameL.getHeight()) / 2 + 1);
        nameL.setTouchable(Touchable.disabled);

        addActor(nameL);

        // Placeholder text. update() replaces it and makes the label visible only for the
        // MENGJIANG, SHENBING and XUNLIAN buildings.
        levelL = new Label("Lv00", skin.get("f14", Label.LabelStyle.class));

        levelL.setX(this.mingpaiImg.getX() + 110);
        levelL.setY(nameL.getY());
        levelL.setVisible(false);

        addActor(levelL);

        // The overlays start fully transparent and the whole group at alpha 0.1, so a locked
        // building shows only faintly until update() fades it in.
        mingpaiImg.setColor(1, 1, 1, 0);
        nameL.setColor(1, 1, 1, 0);
        levelL.setColor(1, 1, 1, 0);
        setColor(1, 1, 1, 0.1f);
    }


    /**
     * Per-building horizontal offset for the mingpai. Any name not listed gets 0.
     */
    private float getMingpaiX(String name) {
        float X = 0;
        if (name.equals(WUSHEN)) {
            X = -20;
        } else if (name.equals(XUNLIAN)) {
            X = -15;
        } else if (name.equals(SHIKONGMEN)) {
            X = -20;
        } else if (name.equals(MENGJIANG)) {
            X = -10;
        } else if (name.equals(SHENBING)) {
            X = -5;
        } else if (name.equals(BANGPAI)) {
            X = 0;
        } else if (name.equals(JINGJI)) {
            X = -10;
        } else if (name.equals(WUXIAN)) {
            X = -5;
        } else if (name.equals(FENGLING)) {
            X = -10;
        } else if (name.equals(PIAOLIU)) {
            X = 0;
        } else if (name.equals(SISHEN)) {
            X = 5;
        } else if (name.equals(GUANXING)) {
            X = 0;
        }

        return X;
    }

    /**
     * Per-building y of the mingpai inside the group. Any name not listed gets 0.
     */
    private float getMingpaiY(String name) {
        float Y = 0;

        if (name.equals(WUSHEN)) {
            Y = 70;
        } else if (name.equals(XUNLIAN)) {
            Y = 15;
        } else if (name.equals(SHIKONGMEN)) {
            Y = 60;
        } else if (name.equals(MENGJIANG)) {
            Y = 20;
        } else if (name.equals(SHENBING)) {
            Y = 30;
        } else if (name.equals(BANGPAI)) {
            Y = 10;
        } else if (name.equals(JINGJI)) {
            Y = 0;
        } else if (name.equals(WUXIAN)) {
            Y = 5;
        } else if (name.equals(FENGLING)) {
            Y = 10;
        } else if (name.equals(PIAOLIU)) {
            Y = 38;
        } else if (name.equals(SISHEN)) {
            Y = 10;
        } else if (name.equals(GUANXING)) {
            Y = 20;
        }

        return Y;
    }

    /**
     * Maps a building key to the text of its name label. Any unrecognised key keeps the default
     * string.
     */
    private String getWindowName(String name) {
        String chineseName = "神秘建筑";
        if (name.equals(WUSHEN)) {
            chineseName = "武神殿";
        } else if (name.equals(BANGPAI)) {
            chineseName = "帮派";
        } else if (name.equals(GUANXING)) {
            chineseName = "将星录";
        } else if (name.equals(JINGJI)) {
            chineseName = "竞技场";
        } else if (name.equals(MENGJIANG)) {
            chineseName = "猛将阁";
        } else if (name.equals(PIAOLIU)) {
            chineseName = "漂流幻境";
        } else if (name.equals(SHENBING)) {
            chineseName = "兵器坊";
        } else if (name.equals(SHIKONGMEN)) {
            chineseName = "时空门";
        } else if (name.equals(SISHEN)) {
            chineseName = "四神殿";
        } else if (name.equals(WUXIAN)) {
            chineseName = "无限回廊";
        } else if (name.equals(XUNLIAN)) {
            chineseName = "训练场";
        } else if (name.equals(FENGLING)) {
            chineseName = "封灵塔";
        }

        return chineseName;
    }

    @Override
    public void update(Characters characters) {
        // The show flag makes this block run only once, even though update() is called on every
        // character change.
        if (characters.getLevel() >= buildingObj.getLimitLevel() && show == false) {
            show = true;
            Random rand = new Random();
            float rf = rand.nextFloat();
            // Each half of the bob takes rf/2+1 seconds, between 1 and 1.5. For example, rf 0.4
            // gives 1.2 s up and 1.2 s down, so buildings bob out of step with each other.
            Action sqaction = Actions.forever(
                    Actions.sequence(
                            Actions.moveBy(0, 2,
                                    rf / 2 + 1, Interpolation.circle),
                            Actions.moveBy(0, -2,
                                    rf / 2 + 1, Interpolation.circle)));
            addAction(sqaction);
            // Fades the whole group from 0.1 to full opacity over 3 seconds.
            addAction(Actions.alpha(1f, 3f));
        }

        // Only these three buildings show a level. Their index 0, 1 or 2 selects their value from
        // characters.getBuildLevel() through CliCommon.getBuildLevel.
        int buildIndex = -1;
        if (name.equals(BuildingManager.MENGJIANG)) {
            buildIndex = 0;
        } else if (name.equals(BuildingManager.SHENBING)) {
            buildIndex = 1;
        } else if (name.equals(BuildingManager.XUNLIAN)) {
            buildIndex = 2;
        }

        if (buildIndex != -1) {
            int level = CliCommon.getBuildLevel(characters.getBuildLevel(), buildIndex);
            // Left alignment for the name label makes room for the level text placed 110 px right
            // of the mingpai.
            nameL.setAlignment(Align.left);
            levelL.setVisible(true);
            Gdx.app.log(TAG," levelL.getX(); "+name+levelL.getX());
            levelL.setText("Lv" + level);
        }

    }

    public void showCard() {
        // Fades the overlays from their current alpha to 1 over 0.2 s. The level label stays
        // invisible unless update() has enabled it.
        mingpaiImg.addAction(Actions.alpha(1f, 0.2f));
        nameL.addAction(Actions.alpha(1f, 0.2f));
        levelL.addAction(Actions.alpha(1f, 0.2f));
    }

    public void hideCard() {
        // Clearing actions first stops a running showCard fade from raising the alpha again after
        // it has been set to 0.
        mingpaiImg.clearActions();
        mingpaiImg.setColor(1, 1, 1, 0);

        nameL.clearActions();
        nameL.setColor(1, 1, 1, 0);

        levelL.clearActions();
        levelL.setColor(1, 1, 1, 0);
    }

}
