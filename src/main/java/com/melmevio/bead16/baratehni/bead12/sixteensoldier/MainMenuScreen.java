package com.melmevio.bead16.baratehni.bead12.sixteensoldier;

import com.badlogic.gdx.e.a.a.a;
import com.badlogic.gdx.e.a.b_2;
import com.badlogic.gdx.graphics.m;
import com.badlogic.gdx.p;

/**
 * Main menu screen.
 */
public class MainMenuScreen extends com.badlogic.gdx.j implements p {
    /**
     * Main menu with the CPU and two-player entries and a privacy link. It opens a settings panel
     * and an exit dialog, and is driven by both touch and the back key.
     */
    public com.badlogic.gdx.e.a.h stage;
    com.badlogic.gdx.e.a.e menuGroup, settingsGroup;
    private com.badlogic.gdx.graphics.g2d.k batch;
    private m background;
    /**
     * Static, so this value outlives any one screen instance. hideExitDialog sets it back to null,
     * and d() resets exiting.
     */
    public static com.badlogic.gdx.e.a.e exitGroup = null;
    public static boolean exiting = false;
    public com.badlogic.gdx.a.e assets;
    boolean paused = false;

    public MainMenuScreen(com.badlogic.gdx.e.a.h stage, com.badlogic.gdx.a.e assets) {
        this.stage = stage;
        this.assets = assets;
        menuGroup = new com.badlogic.gdx.e.a.e();
        this.stage.b(menuGroup);

    }

    @Override
    public void a() {

        batch = new com.badlogic.gdx.graphics.g2d.k();
        background = new m(MainGame.assetFolder + "mainpagebg.jpg");
        if (MainGame.platform != null)
            MainGame.platform.setBannerVisible(true);
        //main menu
        UiFactory.addNamedImage(menuGroup, MainGame.assetFolder + "cpu.png", 48.0F, 184.0F, 134.4F, 144.0F, 1, true, com.badlogic.gdx.e.a.i.enabled, assets, "play");
        UiFactory.addNamedImage(menuGroup, MainGame.assetFolder + "player.png", 297.6F, 184.0F, 134.4F, 144.0F, 1, true, com.badlogic.gdx.e.a.i.enabled, assets, "user");
        UiFactory.addNamedImage(menuGroup, MainGame.assetFolder + "privacypolicy.png", 168.0F, 120.00001F, 144.0F, 36.0F, 1, true, com.badlogic.gdx.e.a.i.enabled, assets, "privacy");

        menuGroup.a(new com.badlogic.gdx.e.a.g() {
            @Override
            public boolean a(com.badlogic.gdx.e.a.f event, float x, float y, int pointer, int button) {
                // Only the first pointer is handled; other simultaneous touches are ignored.
                if (pointer == 0) {
                    final b_2 hit = menuGroup.a(x, y, true);
                    // Unnamed actors are skipped, because the name is the only key the dispatch
                    // below uses.
                    if (hit != null && hit.w() != null) {
                        // The name check runs inside the Runnable, so it happens only after the
                        // two steps ahead of it in the sequence have completed.
                        hit.a(a.a(a.b(0.95f, 0.95f, 0.1f), a.b(1.0f, 1.0f, 0.1f), a.a(new Runnable() {
                            @Override
                            public void run() {
                                // Both entries open the same settings panel. bestScore, 0 for
                                // "play" and 1 for "user", is the only thing that tells them apart
                                // later.
                                if ("play".equals(hit.w())) {
                                    MainGame.bestScore = 0;
                                    showSettings();
                                } else if ("user".equals(hit.w())) {
                                    MainGame.bestScore = 1;
                                    showSettings();
                                } else if ("share".equals(hit.w())) {
                                    if (MainGame.platform != null)
                                        MainGame.platform.shareApp();
                                } else if ("rate".equals(hit.w())) {
                                    if (MainGame.platform == null)
                                        return;
                                    if (MainGame.platform.getAppUrl() == null)
                                        return;
                                    com.badlogic.gdx.g.f.a(MainGame.platform.getAppUrl());
                                } else if ("son".equals(hit.w())) {
                                    // The name is flipped before the texture path is built from
                                    // it. "son" becomes "soff" and loads soff.png, so swapping
                                    // these two lines would show the old image.
                                    hit.a("soff");
                                    ((com.badlogic.gdx.e.a.b.b) hit).a(new com.badlogic.gdx.e.a.c.g(new com.badlogic.gdx.graphics.g2d.j(UiFactory.loadTexture(MainGame.assetFolder + hit.w() + ".png", assets))));
                                } else if ("soff".equals(hit.w())) {
                                    hit.a("son");
                                    ((com.badlogic.gdx.e.a.b.b) hit).a(new com.badlogic.gdx.e.a.c.g(new com.badlogic.gdx.graphics.g2d.j(UiFactory.loadTexture(MainGame.assetFolder + hit.w() + ".png", assets))));
                                } else if ("setting".equals(hit.w())) {
                                    showSettings();
                                } else if ("privacy".equals(hit.w())) {
                                    if (MainGame.platform == null)
                                        return;
                                    if (MainGame.platform.getStudioUrl() == null)
                                        return;
                                    com.badlogic.gdx.g.f.a(MainGame.platform.getStudioUrl());
                                }
                            }
                        })));
                    }

                }
                return false;
            }
        });


        // input goes to this screen and the stage; the back key is caught
        com.badlogic.gdx.g.d.a(new com.badlogic.gdx.k(this, stage));
        com.badlogic.gdx.g.d.a(true);

    }

    @Override
    public void a(float delta) {
        com.badlogic.gdx.g.g.glClearColor(0, 0, 0, 1);
        // color buffer bit
        com.badlogic.gdx.g.g.glClear(16384);
        batch.a();
        batch.a(background, 0, 0, com.badlogic.gdx.g.b.b(), com.badlogic.gdx.g.b.c());
        batch.b();
        // While paused, only stage.b() is skipped; stage.a() still runs every frame.
        if (!paused)
            stage.b();

        stage.a();
    }

    /**
     * Null-safe. The caller's field keeps its reference, so a later null test on that field still
     * sees the old group.
     */
    public void disposeGroup(com.badlogic.gdx.e.a.e group) {
        if (group != null) {
            group.e();
            group.a();
        }
    }

    @Override
    public boolean a(int keycode) {
        // 4 = back, 131 = escape
        if (keycode == 4 || keycode == 131) {
            System.out.println("groupExit " + exitGroup + "::" + exiting);
            // The branches are tried in order. An open settings panel is removed at once, with no
            // sequence. Otherwise the exit dialog is shown or hidden depending on the static pair.
            // If exitGroup is null while exiting is true, the key does nothing.
            if (settingsGroup != null) {
                settingsGroup.a();
                settingsGroup.e();
                settingsGroup = null;
                exiting = false;
            } else if (exitGroup == null && !exiting) {
                exiting = true;
                showExitDialog();
            } else if (exitGroup != null && exiting) {
                hideExitDialog();
            }
        }
        return false;
    }

    @Override
    public void a_(int width, int height) {
        stage.g().a(width, height);
        // The values 240 and 400 are fixed and do not depend on the width and height passed in.
        stage.j().a.a = 240;
        stage.j().a.b = 400;
        stage.j().a();

    }

    @Override
    public void b() {
        paused = true;
    }

    @Override
    public void c() {
        paused = false;
    }

    @Override
    public void d() {
        // exiting is static, so it is cleared here so the next instance does not start mid-exit.
        f();
        exiting = false;
        e();
    }

    /**
     * The fields are not nulled, and the static exitGroup still holds its reference afterwards.
     * batch.d() needs a() to have run first, because batch is created there.
     */
    public void e() {
        if (menuGroup != null) {
            menuGroup.e();
            menuGroup.a();

        }
        if (settingsGroup != null) {
            settingsGroup.e();
            settingsGroup.a();

        }
        if (exitGroup != null) {
            exitGroup.e();
            exitGroup.a();

        }
        batch.d();
    }

    public void f() {

    }


    public void showSettings() {
        // The panel is built only while settingsGroup is null, so repeated calls do nothing.
        if (settingsGroup == null) {
            settingsGroup = new com.badlogic.gdx.e.a.e();
            stage.b(settingsGroup);
            settingsGroup.a(40 * 12, 0);
            // Every build resets the choice to 1 and round to 2, which matches the pbg1.png loaded
            // for bgImage.
            MainGame.selectedBead = 1;
            MainGame.selectedRound = 2;

            UiFactory.addScaledImage(settingsGroup, MainGame.assetFolder + "bg2.jpg", -100, -100, 680, 1000, 1, 1, true, com.badlogic.gdx.e.a.i.enabled, assets);
            UiFactory.addNamedImage(settingsGroup, MainGame.assetFolder + "16bead.png", 96, 74 * 8, 288, 96, 1, true, com.badlogic.gdx.e.a.i.enabled, assets, "16");
            UiFactory.addNamedImage(settingsGroup, MainGame.assetFolder + "12bead.png", 96, 480.00003F, 288, 96, 1, true, com.badlogic.gdx.e.a.i.enabled, assets, "12");
            UiFactory.addScaledImage(settingsGroup, MainGame.assetFolder + "pbgselect.png", 144, 51 * 8, 192, 48, 1, 1, true, com.badlogic.gdx.e.a.i.disabled, assets);
            UiFactory.addScaledImage(settingsGroup, MainGame.assetFolder + "rectbg.png", 72, 120.00001F, 336, 288, 1, 1, true, com.badlogic.gdx.e.a.i.disabled, assets);
            UiFactory.addNamedImage(settingsGroup, MainGame.assetFolder + "pnext.png", 326.4f, 240.00002F, 60, 60, 1, true, com.badlogic.gdx.e.a.i.enabled, assets, "bgplus");
            UiFactory.addNamedImage(settingsGroup, MainGame.assetFolder + "ppre.png", 93.6f, 240.00002F, 60, 60, 1, true, com.badlogic.gdx.e.a.i.enabled, assets, "bgminus");
            final com.badlogic.gdx.e.a.b.b bgImage = UiFactory.addScaledImage(settingsGroup, MainGame.assetFolder + "pbg" + MainGame.selectedBead + ".png", 168, 17.5f * 8, 144, 240, 1, 1, true, com.badlogic.gdx.e.a.i.disabled, assets);


            // The tap listener is attached only in the Runnable at the end of this sequence. Taps
            // made before the sequence finishes reach no settings handler.
            settingsGroup.a(a.a(a.a(0, 0, 0.6f, com.badlogic.gdx.math.d.E), a.a(new Runnable() {
                @Override
                public void run() {
                    settingsGroup.a(new com.badlogic.gdx.e.a.g() {
                        @Override
                        public boolean a(com.badlogic.gdx.e.a.f event, float x, float y, int pointer, int button) {
                            if (pointer == 0) {
                                final b_2 hit = settingsGroup.a(x, y, true);
                                if (hit != null && hit.w() != null) {
                                    if ("close".equals(hit.w())) {
                                        hit.a(a.a(a.b(0.95f, 0.95f, 0.1f), a.b(1.0f, 1.0f, 0.1f), a.a(new Runnable() {
                                            @Override
                                            public void run() {
                                                closeSettings();
                                            }
                                        })));
                                    } else if ("bgminus".equals(hit.w())) {
                                        // selectedBead stays within 1..3. It is tested again
                                        // inside the Runnable because several taps can queue
                                        // before the first one runs. For example, at 2 two quick
                                        // taps both pass this check, but the inner check stops the
                                        // second at 1.
                                        if (MainGame.selectedBead > 1) {
                                            hit.a(a.a(a.b(0.9f, 0.9f, 0.1f), a.b(1f, 1f, 0.1f), a.a(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (MainGame.selectedBead > 1) {
                                                        MainGame.selectedBead--;
                                                        System.out.println(" bg counter " + MainGame.selectedBead);
                                                        bgImage.a(new com.badlogic.gdx.e.a.c.g(new com.badlogic.gdx.graphics.g2d.j(UiFactory.loadTexture(MainGame.assetFolder + "pbg" + MainGame.selectedBead + ".png", assets))));
                                                    }
                                                }
                                            })));
                                        }
                                    } else if ("bgplus".equals(hit.w())) {

                                        if (MainGame.selectedBead < 3) {
                                            hit.a(a.a(a.b(0.9f, 0.9f, 0.1f), a.b(1f, 1f, 0.1f), a.a(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (MainGame.selectedBead < 3) {
                                                        MainGame.selectedBead++;
                                                        bgImage.a(new com.badlogic.gdx.e.a.c.g(new com.badlogic.gdx.graphics.g2d.j(UiFactory.loadTexture(MainGame.assetFolder + "pbg" + MainGame.selectedBead + ".png", assets))));
                                                    }
                                                }
                                            })));
                                        }
                                    }
                                    // This is a separate if, not part of the else-if chain above.
                                    // The names differ, so only one branch matches a given tap.
                                    // "16" sets currentLevel 0 and "12" sets 1.
                                    if ("16".equals(hit.w())) {
                                        MainGame.currentLevel = 0;
                                        // The screen switch runs between the two 0.35 steps.
                                        // MainGame.platform must be non-null here because it is
                                        // not checked.
                                        stage.a(a.a(a.a(0.35f), a.a(new Runnable() {
                                            @Override
                                            public void run() {
                                                disposeGroup(settingsGroup);
                                                disposeGroup(menuGroup);
                                                MainGame.platform.showInterstitial();
                                                MainGame.instance.a(new BoardScreen(stage, assets));

                                            }
                                        }), a.b(0.35f)));
                                    } else if ("12".equals(hit.w())) {
                                        MainGame.currentLevel = 1;
                                        stage.a(a.a(a.a(0.35f), a.a(new Runnable() {
                                            @Override
                                            public void run() {
                                                disposeGroup(settingsGroup);
                                                disposeGroup(menuGroup);
                                                MainGame.platform.showInterstitial();
                                                MainGame.instance.a(new BoardScreen(stage, assets));

                                            }
                                        }), a.b(0.35f)));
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
            // Closing starts only when settingsGroup.b().b is 0; otherwise the call does nothing.
            // The Runnable clears exiting but leaves the field set.
            if (settingsGroup.b().b == 0) {
                settingsGroup.a(a.a(a.a(-40 * 12, 0, 0.6f, com.badlogic.gdx.math.d.E), a.a(new Runnable() {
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
            if (exitGroup.b().b == 0) {
                exitGroup.a(a.a(a.a(0, 100 * 8, 0.6f, com.badlogic.gdx.math.d.K), a.a(new Runnable() {
                    @Override
                    public void run() {
                        // The static field is nulled so that showExitDialog can build a fresh
                        // dialog next time. exiting is cleared only once the sequence finishes.
                        if (exitGroup != null) {
                            exitGroup.e();
                            exitGroup.a();
                            exitGroup = null;

                        }
                        exiting = false;

                    }
                })));
            }
        }
    }

    public void showExitDialog() {
        System.out.println("Call Exit");
        // The dialog is built once while exitGroup is null. This method sets exiting itself and
        // needs MainGame.platform to be non-null.
        if (exitGroup == null) {
            System.out.println("Call Exit 1");
            exiting = true;
            exitGroup = new com.badlogic.gdx.e.a.e();
            stage.b(exitGroup);
            exitGroup.a(0, -100 * 8);
            MainGame.platform.showInterstitial();
            MainGame.selectedBead = 1;

            MainGame.selectedRound = 2;

            UiFactory.addScaledImage(exitGroup, MainGame.assetFolder + "ebg.jpg", -100, -100, 680, 1000, 1, 1, true, com.badlogic.gdx.e.a.i.enabled, assets);
            UiFactory.addNamedImage(exitGroup, MainGame.assetFolder + "en.png", 144 * 2, 37 * 8, 96, 96, 1, true, com.badlogic.gdx.e.a.i.enabled, assets, "no");
            UiFactory.addNamedImage(exitGroup, MainGame.assetFolder + "ey.png", 100.799995F, 37 * 8, 96, 96, 1, true, com.badlogic.gdx.e.a.i.enabled, assets, "yes");


            exitGroup.a(a.a(a.a(0, 0, 0.6f, com.badlogic.gdx.math.d.K), a.a(new Runnable() {
                @Override
                public void run() {
                    exitGroup.a(new com.badlogic.gdx.e.a.g() {
                        @Override
                        public boolean a(com.badlogic.gdx.e.a.f event, float x, float y, int pointer, int button) {
                            if (pointer == 0) {
                                final b_2 hit = exitGroup.a(x, y, true);
                                if (hit != null && hit.w() != null) {
                                    if ("close".equals(hit.w())) {
                                        hit.a(a.a(a.b(0.95f, 0.95f, 0.1f), a.b(1.0f, 1.0f, 0.1f), a.a(new Runnable() {
                                            @Override
                                            public void run() {
                                                hideExitDialog();
                                            }
                                        })));
                                    } else if ("yes".equals(hit.w())) {
                                        // The call in the Runnable runs only after the first 0.25
                                        // step completes.
                                        stage.a(a.a(a.a(0.25f), a.a(new Runnable() {
                                            @Override
                                            public void run() {
                                                com.badlogic.gdx.g.a.d();

                                            }
                                        }), a.b(0.25f)));
                                    } else if ("no".equals(hit.w())) {
                                        // exiting is cleared and menuGroup re-enabled right away.
                                        // hideExitDialog clears exiting again when its own
                                        // sequence ends.
                                        exiting = false;
                                        menuGroup.a(com.badlogic.gdx.e.a.i.enabled);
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
