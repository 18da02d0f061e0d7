package com.melmevio.bead16.baratehni.bead12.sixteensoldier;

import static org.junit.Assert.assertTrue;

import device.Device;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void loadingScreenLeadsToMainMenu() {
        Device device = new Device();
        assertTrue(device.until(() -> MainGame.instance.getScreen() instanceof MainMenuScreen, 20));
    }
}
