/*
 * Checks the first moments of a fresh Device: the layout that holds the game view and the banner,
 * and a loading bar that fills before the main menu replaces the loading screen. The wait loop
 * looks for the bar on every frame and keeps the last one found, since the bar is gone from the
 * stage once the menu shows.
 */
package com.melmevio.bead16.baratehni.bead12.sixteensoldier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.RelativeLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.google.android.gms.ads.AdView;
import device.Device;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherHoldsTheGameViewWithTheBannerInFront() {
        Device device = new Device();
        RelativeLayout layout = device.activity.findViewById(R.id.add);
        assertEquals(2, layout.getChildCount());
        // RelativeLayout draws children in index order, so the AdView at index 1 is drawn over the
        // game view at 0.
        assertSame(device.gameView, layout.getChildAt(0));
        assertTrue(layout.getChildAt(1) instanceof AdView);
        assertEquals(R.id.adView, layout.getChildAt(1).getId());
    }

    @Test
    public void loadingBarFillsThenTheMainMenuShowsItsThreeButtons() {
        Device device = new Device();
        ProgressBarActor[] bar = {null};
        device.until(() -> {
            for (Actor group : MainGame.instance.stage.getActors())
                if (group instanceof Group)
                    for (Actor a : ((Group) group).getChildren())
                        if (a instanceof ProgressBarActor) bar[0] = (ProgressBarActor) a;
            return MainGame.instance.getScreen() instanceof MainMenuScreen;
        }, 30);
        // visibleWidth equal to width, 288, means the bar was full when last seen.
        assertEquals(bar[0].width, bar[0].visibleWidth, 0.01f);
        assertEquals(288, bar[0].width, 0.01f);
        for (String name : new String[] {"play", "user", "privacy"}) assertNotNull(name, App.find(name));
        // Only one top-level actor is left on the stage once the menu shows.
        assertEquals(1, MainGame.instance.stage.getActors().size);
    }
}
