/*
 * Drives the main menu with taps and back keys on a started app and checks MainGame's and
 * MainMenuScreen's static fields. A mode button sets MainGame.gameMode and opens a settings group
 * where the background is stepped and a board chosen. Choosing a board sets MainGame.currentLevel
 * and shows an interstitial. The privacy button starts a browser view intent. The back key first
 * closes the settings group, then opens and closes the exit dialog, whose yes finishes the
 * activity.
 */
package com.melmevio.bead16.baratehni.bead12.sixteensoldier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.google.android.gms.ads.InterstitialAd;
import device.Device;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private static InterstitialAd interstitial(App app) {
        // The interstitial is reached through AndroidLauncher's adManager so a test can read the
        // ad class's shown counter.
        return ReflectionHelpers.getField(app.device.activity.adManager, "interstitial");
    }

    private static String preview() {
        Image bg = null;
        // The preview is the child of the settings group sized exactly 144 by 240; if several are,
        // the last one is used.
        for (Actor a : ((MainMenuScreen) MainGame.instance.getScreen()).settingsGroup.getChildren())
            if (a.getWidth() == 144 && a.getHeight() == 240) bg = (Image) a;
        return ((TextureRegionDrawable) bg.getDrawable()).getRegion().getTexture().toString();
    }

    @Test
    public void cpuAndTwoPlayerButtonsOpenTheBoardChoiceAndSetTheMode() {
        App app = new App();
        app.tap("user");
        // user sets gameMode 1 (two players) and play sets 0 (against the CPU); both open the
        // board choice with its 12 and 16 buttons.
        assertEquals(1, MainGame.gameMode);
        assertNotNull(App.find("16"));
        // Back closes the board choice; 0.2 s of frames pass before play is tapped again.
        app.device.back();
        app.device.seconds(0.2f);
        app.tap("play");
        assertEquals(0, MainGame.gameMode);
        assertNotNull(App.find("12"));
    }

    @Test
    public void panelStepsTheBackgroundWithinOneToThreeAndOpensTheChosenBoard() {
        App app = new App();
        app.tap("play");
        // bgminus gives 1 here, and three bgplus taps from 1 end at 3, not 4, so the value stays
        // within 1 to 3.
        app.tap("bgminus");
        assertEquals(1, MainGame.selectedBackground);
        app.tap("bgplus");
        app.tap("bgplus");
        app.tap("bgplus");
        assertEquals(3, MainGame.selectedBackground);
        // The preview's texture follows the value: pbg3.png at 3, pbg2.png at 2.
        assertTrue(preview().endsWith("pbg3.png"));
        app.tap("bgminus");
        assertEquals(2, MainGame.selectedBackground);
        assertTrue(preview().endsWith("pbg2.png"));
        // shown is read before the tap so the check counts only this ad; the 12 button sets
        // currentLevel 1 and shows one more.
        int shown = interstitial(app).shown;
        app.tap("12");
        assertTrue(app.device.until(() -> MainGame.instance.getScreen() instanceof BoardScreen, 3));
        assertEquals(1, MainGame.currentLevel);
        assertEquals(shown + 1, interstitial(app).shown);
    }

    @Test
    public void privacyButtonOpensTheStudioPageInABrowser() {
        App app = new App();
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"));
        // Registers a browser activity for https view intents in Robolectric's package manager, so
        // the app's view intent has a handler to resolve to.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        ComponentName browser = new ComponentName("org.browser", "org.browser.Main");
        shadowOf(app.device.activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.device.activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
        app.tap("privacy");
        // getNextStartedActivity gives the intent the privacy button started; its data must be
        // StoreLinks.studioUrl.
        Intent started = shadowOf(app.device.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(StoreLinks.studioUrl, started.getData().toString());
    }

    @Test
    public void backKeyClosesThePanelFirstThenTogglesTheExitDialogAndYesEndsTheApp() {
        App app = new App();
        MainMenuScreen menu = (MainMenuScreen) MainGame.instance.getScreen();
        app.tap("play");
        // With the settings group open, the first back only closes it: settingsGroup becomes null
        // and no exit dialog opens.
        app.device.back();
        assertNull(menu.settingsGroup);
        assertNull(MainMenuScreen.exitGroup);
        // The second back opens the exit dialog; after 0.8 s of frames a third closes it again.
        app.device.back();
        assertNotNull(MainMenuScreen.exitGroup);
        app.device.seconds(0.8f);
        app.device.back();
        assertTrue(app.device.until(() -> MainMenuScreen.exitGroup == null, 2));
        // Back reopens the dialog; no closes it and clears exiting.
        app.device.back();
        app.tap("no");
        assertTrue(app.device.until(() -> MainMenuScreen.exitGroup == null, 2));
        assertFalse(MainMenuScreen.exiting);
        app.device.back();
        app.tap("yes");
        assertTrue(app.device.until(() -> app.device.activity.isFinishing(), 2));
        // Started again in the same process, the back key opens the exit dialog again.
        app.device.destroy();
        Device again = new Device();
        again.until(() -> MainGame.instance.getScreen() instanceof MainMenuScreen, 30);
        again.back();
        assertTrue(MainMenuScreen.exiting);
        assertNotNull(MainMenuScreen.exitGroup.getStage());
    }
}
