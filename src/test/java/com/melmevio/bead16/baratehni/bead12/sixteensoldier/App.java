/*
 * Starts the app on a new Device and runs frames for up to 30 s until the main menu shows. Before
 * that it clears MainMenuScreen's static exit flag and dialog, which live on across tests in one
 * process. Tests then look actors up by name on the stage root and tap their centres. A tap first
 * waits up to 3 s for the actor and its parent to finish their actions, so it lands where the
 * actor comes to rest, then runs 0.3 s of frames so the result can show.
 */
package com.melmevio.bead16.baratehni.bead12.sixteensoldier;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import device.Device;

/** The app started from AndroidLauncher, with the main menu showing, and what a test reads or taps. */
class App {
    final Device device;

    App() {
        MainMenuScreen.exiting = false;
        MainMenuScreen.exitGroup = null;
        device = new Device();
        device.until(() -> MainGame.instance.getScreen() instanceof MainMenuScreen, 30);
    }

    static Actor find(String name) {
        return MainGame.instance.stage.getRoot().findActor(name);
    }

    /** Taps the middle of the named actor once it can take the tap, then lets its animation end. */
    void tap(String name) {
        Actor actor = find(name);
        tap(actor);
    }

    void tap(Actor actor) {
        device.until(() -> !actor.hasActions() && (actor.getParent() == null || !actor.getParent().hasActions()), 3);
        device.seconds(0.05f);
        // The centre is taken in the actor's own coordinates and converted to stage coordinates;
        // Device.tap then flips y for the screen.
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        device.tap(p.x, p.y);
        device.seconds(0.3f);
    }

    /**
     * Counts direct children only; actors inside nested groups are not seen.
     */
    static int count(Group group, Class<?> type) {
        int n = 0;
        for (Actor a : group.getChildren()) if (type.isInstance(a)) n++;
        return n;
    }
}
