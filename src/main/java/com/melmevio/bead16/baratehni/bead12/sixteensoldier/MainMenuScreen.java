/*
 * Runs the main menu: named images in menuGroup answer a tap with a short scale pulse, then act on
 * their name. The mode buttons set MainGame.gameMode and slide in a settings panel, whose arrows
 * step the background between 1 and 3 and whose "16" and "12" buttons set MainGame.currentLevel,
 * fade the shared stage and switch to a BoardScreen given the same stage and assets. The back key,
 * handled in keyDown, closes the panel or opens and hides an exit dialog tracked by the static
 * exitGroup and exiting. show() must run before render() or dispose(), which use the batch and
 * background it creates.
 */
package com.melmevio.bead16.baratehni.bead12.sixteensoldier;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Main menu screen.
 */
public class MainMenuScreen extends InputAdapter implements Screen {
    /**
     * Comes from the caller and is handed unchanged to BoardScreen, so actors and actions added to
     * it here stay unless removed.
     */
    public Stage stage;
    /**
     * menuGroup is built once in the constructor; settingsGroup is null until showSettings runs,
     * and keyDown sets it back to null after removing it.
     */
    Group menuGroup, settingsGroup;
    private SpriteBatch batch;
    private Texture background;
    /**
     * Static, so this value outlives any one screen instance. hideExitDialog and dispose() set it
     * back to null, and hide() resets exiting.
     */
    public static Group exitGroup = null;
    /**
     * True from the moment the exit dialog is requested until it is hidden again; keyDown reads it
     * together with exitGroup to choose between opening and hiding the dialog.
     */
    public static boolean exiting = false;
    public AssetManager assets;
    /**
     * Set by pause() and cleared by resume(); render reads it each frame.
     */
    boolean paused = false;

    public MainMenuScreen(Stage stage, AssetManager assets) {
        this.stage = stage;
        this.assets = assets;
        // Created here rather than in show(), so the group is already on the stage when show()
        // adds the menu images to it.
        menuGroup = new Group();
        this.stage.addActor(menuGroup);

    }

    @Override
    public void show() {

        // batch and background are created on each show() and released in dispose(); render and
        // dispose depend on them existing.
        batch = new SpriteBatch();
        background = new Texture(MainGame.assetFolder + "mainpagebg.jpg");
        if (MainGame.platform != null)
            MainGame.platform.setBannerVisible(true);
        //main menu
        UiFactory.addNamedImage(menuGroup, MainGame.assetFolder + "cpu.png", 48.0F, 184.0F, 134.4F, 144.0F, 1, true, Touchable.enabled, assets, "play");
        // The last argument ("play", "user", "privacy") is the name the menu listener matches on,
        // so changing it here changes which branch a tap takes.
        UiFactory.addNamedImage(menuGroup, MainGame.assetFolder + "player.png", 297.6F, 184.0F, 134.4F, 144.0F, 1, true, Touchable.enabled, assets, "user");
        UiFactory.addNamedImage(menuGroup, MainGame.assetFolder + "privacypolicy.png", 168.0F, 120.00001F, 144.0F, 36.0F, 1, true, Touchable.enabled, assets, "privacy");

        // The listener sits on menuGroup, so x and y arrive in menuGroup's coordinates, which is
        // what menuGroup.hit expects.
        menuGroup.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Only the first pointer counts; a second finger touching at the same time is
                // ignored.
                if (pointer == 0) {
                    final Actor hit = menuGroup.hit(x, y, true);
                    if (hit != null && hit.getName() != null) {
                        // The Runnable runs after a 0.1s shrink to 95% and a 0.1s return to full
                        // size, so each button acts about 0.2s after the tap; hit is final so the
                        // Runnable can read it.
                        hit.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                // Both entries open the same settings panel. gameMode, 0 for
                                // "play" and 1 for "user", is the only thing that tells them apart
                                // later.
                                if ("play".equals(hit.getName())) {
                                    MainGame.gameMode = 0;
                                    showSettings();
                                } else if ("user".equals(hit.getName())) {
                                    MainGame.gameMode = 1;
                                    showSettings();
                                } else if ("share".equals(hit.getName())) {
                                    if (MainGame.platform != null)
                                        MainGame.platform.shareApp();
                                } else if ("rate".equals(hit.getName())) {
                                    if (MainGame.platform == null)
                                        return;
                                    if (MainGame.platform.getAppUrl() == null)
                                        return;
                                    Gdx.net.openURI(MainGame.platform.getAppUrl());
                                } else if ("son".equals(hit.getName())) {
                                    // The actor is renamed first, so the texture loaded next is
                                    // the one for the new name: a tap on "son" shows soff.png.
                                    hit.setName("soff");
                                    ((Image) hit).setDrawable(new TextureRegionDrawable(new TextureRegion(UiFactory.loadTexture(MainGame.assetFolder + hit.getName() + ".png", assets))));
                                } else if ("soff".equals(hit.getName())) {
                                    hit.setName("son");
                                    ((Image) hit).setDrawable(new TextureRegionDrawable(new TextureRegion(UiFactory.loadTexture(MainGame.assetFolder + hit.getName() + ".png", assets))));
                                } else if ("setting".equals(hit.getName())) {
                                    showSettings();
                                } else if ("privacy".equals(hit.getName())) {
                                    if (MainGame.platform == null)
                                        return;
                                    if (MainGame.platform.getStudioUrl() == null)
                                        return;
                                    Gdx.net.openURI(MainGame.platform.getStudioUrl());
                                }
                            }
                        })));
                    }

                }
                // Returning false leaves the touch unhandled, so this listener gets no touchUp or
                // drag for it.
                return false;
            }
        });


        // input goes to this screen and the stage; the back key is caught
        Gdx.input.setInputProcessor(new InputMultiplexer(this, stage));
        // With the back key caught, pressing it reaches keyDown rather than being handled by the
        // system.
        Gdx.input.setCatchBackKey(true);

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.begin();
        // The background is drawn with its own batch, sized from Gdx.graphics width and height
        // rather than through the stage camera.
        batch.draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        batch.end();
        // While paused, only stage.act() is skipped; stage.draw() still runs every frame.
        if (!paused)
            stage.act();

        stage.draw();
    }

    /**
     * Ignores null; clear() drops the group's children, actions and listeners before remove()
     * detaches it from the stage.
     */
    public void disposeGroup(Group group) {
        if (group != null) {
            group.clear();
            group.remove();
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        // The back key, or 131: escape's code in older libGDX versions, F1's in 1.11.0.
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.F1) {
            System.out.println("groupExit " + exitGroup + "::" + exiting);
            // An open settings panel takes priority: it is dropped at once with no slide-out, and
            // the exit dialog is left alone.
            if (settingsGroup != null) {
                settingsGroup.remove();
                settingsGroup.clear();
                settingsGroup = null;
                exiting = false;
            } else if (exitGroup == null && !exiting) {
                exiting = true;
                showExitDialog();
            } else if (exitGroup != null && exiting) {
                hideExitDialog();
            }
        }
        // Returning false lets the InputMultiplexer pass the key on to the stage as well.
        return false;
    }

    @Override
    public void resize(int width, int height) {
        // The camera is re-centred at (240, 400) after every viewport update; the 480 and 800
        // offsets used to slide panels in are twice these values.
        stage.getViewport().update(width, height);
        stage.getCamera().position.x = 240;
        stage.getCamera().position.y = 400;
        stage.getCamera().update();

    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void resume() {
        paused = false;
    }

    @Override
    public void hide() {
        // exiting is static; left true, a new MainMenuScreen would see exitGroup null with exiting
        // true, and keyDown would ignore the back key.
        exiting = false;
        dispose();
    }

    /**
     * The fields are not nulled, except the static exitGroup, so that a later start in the same
     * process can open the exit dialog again. batch.dispose() needs show() to have run first,
     * because batch is created there.
     */
    @Override
    public void dispose() {
        // menuGroup and settingsGroup may already have been cleared by disposeGroup before a
        // screen switch; doing it again finds nothing left to clear.
        if (menuGroup != null) {
            menuGroup.clear();
            menuGroup.remove();

        }
        if (settingsGroup != null) {
            settingsGroup.clear();
            settingsGroup.remove();

        }
        if (exitGroup != null) {
            exitGroup.clear();
            exitGroup.remove();
            exitGroup = null;
        }
        batch.dispose();
        background.dispose();
    }


    public void showSettings() {
        // Builds the panel only when none exists, so taps during its slide-in do not stack a
        // second panel.
        if (settingsGroup == null) {
            settingsGroup = new Group();
            stage.addActor(settingsGroup);
            // Starts 480 units to the right (x = 40 * 12) and slides to x = 0 over 0.6s with a
            // swingOut overshoot.
            settingsGroup.setPosition(40 * 12, 0);
            // Every opening resets the background choice to 1 and selectedRound to 2, whatever was
            // picked before.
            MainGame.selectedBackground = 1;
            MainGame.selectedRound = 2;

            // This touchable image spans -100..580 by -100..900 in group coordinates, so once the
            // panel is in place it takes taps that would otherwise reach menuGroup, which lies
            // below it on the stage.
            UiFactory.addScaledImage(settingsGroup, MainGame.assetFolder + "bg2.jpg", -100, -100, 680, 1000, 1, 1, true, Touchable.enabled, assets);
            UiFactory.addNamedImage(settingsGroup, MainGame.assetFolder + "16bead.png", 96, 74 * 8, 288, 96, 1, true, Touchable.enabled, assets, "16");
            UiFactory.addNamedImage(settingsGroup, MainGame.assetFolder + "12bead.png", 96, 480.00003F, 288, 96, 1, true, Touchable.enabled, assets, "12");
            UiFactory.addScaledImage(settingsGroup, MainGame.assetFolder + "pbgselect.png", 144, 51 * 8, 192, 48, 1, 1, true, Touchable.disabled, assets);
            UiFactory.addScaledImage(settingsGroup, MainGame.assetFolder + "rectbg.png", 72, 120.00001F, 336, 288, 1, 1, true, Touchable.disabled, assets);
            UiFactory.addNamedImage(settingsGroup, MainGame.assetFolder + "pnext.png", 326.4f, 240.00002F, 60, 60, 1, true, Touchable.enabled, assets, "bgplus");
            UiFactory.addNamedImage(settingsGroup, MainGame.assetFolder + "ppre.png", 93.6f, 240.00002F, 60, 60, 1, true, Touchable.enabled, assets, "bgminus");
            // bgImage is final so the arrow Runnables can swap its drawable; it starts on pbg1.png
            // because selectedBackground was just set to 1.
            final Image bgImage = UiFactory.addScaledImage(settingsGroup, MainGame.assetFolder + "pbg" + MainGame.selectedBackground + ".png", 168, 17.5f * 8, 144, 240, 1, 1, true, Touchable.disabled, assets);


            // The listener is attached only when the slide-in finishes, so taps during the 0.6s
            // animation do nothing on the panel.
            settingsGroup.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.6f, Interpolation.swingOut), Actions.run(new Runnable() {
                @Override
                public void run() {
                    settingsGroup.addListener(new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            if (pointer == 0) {
                                final Actor hit = settingsGroup.hit(x, y, true);
                                if (hit != null && hit.getName() != null) {
                                    if ("close".equals(hit.getName())) {
                                        hit.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f), Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                closeSettings();
                                            }
                                        })));
                                    } else if ("bgminus".equals(hit.getName())) {
                                        // selectedBackground stays within 1..3. It is tested again
                                        // inside the Runnable because several taps can queue
                                        // before the first one runs. For example, at 2 two quick
                                        // taps both pass this check, but the inner check stops the
                                        // second at 1.
                                        if (MainGame.selectedBackground > 1) {
                                            hit.addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f), Actions.run(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (MainGame.selectedBackground > 1) {
                                                        MainGame.selectedBackground--;
                                                        System.out.println(" bg counter " + MainGame.selectedBackground);
                                                        bgImage.setDrawable(new TextureRegionDrawable(new TextureRegion(UiFactory.loadTexture(MainGame.assetFolder + "pbg" + MainGame.selectedBackground + ".png", assets))));
                                                    }
                                                }
                                            })));
                                        }
                                    } else if ("bgplus".equals(hit.getName())) {

                                        // Mirror of bgminus: the upper bound 3 is checked before
                                        // queuing the pulse and again when the Runnable runs.
                                        if (MainGame.selectedBackground < 3) {
                                            hit.addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f), Actions.run(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (MainGame.selectedBackground < 3) {
                                                        MainGame.selectedBackground++;
                                                        bgImage.setDrawable(new TextureRegionDrawable(new TextureRegion(UiFactory.loadTexture(MainGame.assetFolder + "pbg" + MainGame.selectedBackground + ".png", assets))));
                                                    }
                                                }
                                            })));
                                        }
                                    }
                                    // A separate if, not part of the chain above: "16" picks level
                                    // 0 and "12" level 1, with no scale pulse.
                                    if ("16".equals(hit.getName())) {
                                        MainGame.currentLevel = 0;
                                        // The stage fades out over 0.35s, the screen switch
                                        // happens while it is transparent, and the trailing fadeIn
                                        // stays queued on the shared stage that BoardScreen
                                        // receives.
                                        stage.addAction(Actions.sequence(Actions.fadeOut(0.35f), Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Both groups are cleared and detached before the
                                                // switch so the menu is no longer drawn or hit on
                                                // the shared stage.
                                                disposeGroup(settingsGroup);
                                                disposeGroup(menuGroup);
                                                MainGame.platform.showInterstitial();
                                                MainGame.instance.setScreen(new BoardScreen(stage, assets));

                                            }
                                        }), Actions.fadeIn(0.35f)));
                                    } else if ("12".equals(hit.getName())) {
                                        MainGame.currentLevel = 1;
                                        stage.addAction(Actions.sequence(Actions.fadeOut(0.35f), Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                disposeGroup(settingsGroup);
                                                disposeGroup(menuGroup);
                                                MainGame.platform.showInterstitial();
                                                MainGame.instance.setScreen(new BoardScreen(stage, assets));

                                            }
                                        }), Actions.fadeIn(0.35f)));
                                    }

                                }
                            }
                            return false;
                        }
                    });
                }
            })));

        }
    }

    public void closeSettings() {
        if (settingsGroup != null) {
            // Closing starts only when settingsGroup.getActions().size is 0; otherwise the call does nothing.
            // The Runnable clears exiting but leaves the field set.
            if (settingsGroup.getActions().size == 0) {
                // Slides out to the left, x = -480, the opposite side from where it came in.
                settingsGroup.addAction(Actions.sequence(Actions.moveTo(-40 * 12, 0, 0.6f, Interpolation.swingOut), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        disposeGroup(settingsGroup);
                        exiting = false;

                    }
                })));
            }
        }
    }

    public void hideExitDialog() {
        if (exitGroup != null) {
            // A dialog still sliding in has a running action, so a hide request then is dropped; a
            // back press within 0.6s of opening leaves the dialog coming up.
            if (exitGroup.getActions().size == 0) {
                // Slides up to y = 800 over 0.6s, the mirror of the -800 start in showExitDialog.
                exitGroup.addAction(Actions.sequence(Actions.moveTo(0, 100 * 8, 0.6f, Interpolation.pow2Out), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        if (exitGroup != null) {
                            exitGroup.clear();
                            exitGroup.remove();
                            exitGroup = null;

                        }
                        // exiting is cleared whether or not exitGroup was still set.
                        exiting = false;

                    }
                })));
            }
        }
    }

    public void showExitDialog() {
        System.out.println("Call Exit");
        // Does nothing when a dialog already exists; keyDown's check on exiting and exitGroup
        // normally stops repeat calls first.
        if (exitGroup == null) {
            System.out.println("Call Exit 1");
            exiting = true;
            exitGroup = new Group();
            stage.addActor(exitGroup);
            // Starts 800 units below (y = -100 * 8) and rises to y = 0 over 0.6s.
            exitGroup.setPosition(0, -100 * 8);
            MainGame.platform.showInterstitial();
            // Like showSettings, this resets selectedBackground to 1 and selectedRound to 2.
            MainGame.selectedBackground = 1;

            MainGame.selectedRound = 2;

            UiFactory.addScaledImage(exitGroup, MainGame.assetFolder + "ebg.jpg", -100, -100, 680, 1000, 1, 1, true, Touchable.enabled, assets);
            // "no" sits at x = 288 and "yes" at x = 100.8, both at y = 296; the listener matches
            // these names.
            UiFactory.addNamedImage(exitGroup, MainGame.assetFolder + "en.png", 144 * 2, 37 * 8, 96, 96, 1, true, Touchable.enabled, assets, "no");
            UiFactory.addNamedImage(exitGroup, MainGame.assetFolder + "ey.png", 100.799995F, 37 * 8, 96, 96, 1, true, Touchable.enabled, assets, "yes");


            // As with the settings panel, the listener is added only once the slide-in ends.
            exitGroup.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.6f, Interpolation.pow2Out), Actions.run(new Runnable() {
                @Override
                public void run() {
                    exitGroup.addListener(new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            if (pointer == 0) {
                                final Actor hit = exitGroup.hit(x, y, true);
                                if (hit != null && hit.getName() != null) {
                                    if ("close".equals(hit.getName())) {
                                        hit.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f), Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                hideExitDialog();
                                            }
                                        })));
                                    } else if ("yes".equals(hit.getName())) {
                                        // No scale pulse here: the stage fades out over 0.25s
                                        // before Gdx.app.exit() is called.
                                        stage.addAction(Actions.sequence(Actions.fadeOut(0.25f), Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                Gdx.app.exit();

                                            }
                                        }), Actions.fadeIn(0.25f)));
                                    } else if ("no".equals(hit.getName())) {
                                        // exiting is cleared before hideExitDialog starts the
                                        // slide-out, which is why keyDown ignores the back key
                                        // until the dialog is gone.
                                        exiting = false;
                                        // Sets menuGroup back to Touchable.enabled so the menu
                                        // takes taps once the dialog leaves.
                                        menuGroup.setTouchable(Touchable.enabled);
                                        hideExitDialog();
                                    }


                                }
                            }
                            return false;
                        }
                    });
                }
            })));

        }
    }
}
