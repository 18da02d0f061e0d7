// The start command (README): starts AndroidLauncher on the device stand-in, runs frames until the
// main menu shows, and prints each visible actor's name or text with its position.
package device;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.melmevio.bead16.baratehni.bead12.sixteensoldier.MainGame;
import com.melmevio.bead16.baratehni.bead12.sixteensoldier.MainMenuScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Play {
    @Test
    public void start() {
        Device device = new Device();
        device.until(() -> MainGame.instance.getScreen() instanceof MainMenuScreen, 30);
        device.seconds(0.5f);
        System.out.println("Screen: " + MainGame.instance.getScreen().getClass().getSimpleName());
        print(MainGame.instance.stage.getRoot(), "");
    }

    private static void print(Group group, String indent) {
        for (Actor actor : group.getChildren()) {
            if (!actor.isVisible()) continue;
            String what = actor instanceof Label ? "\"" + ((Label) actor).getText() + "\"" : actor.getName();
            // Unnamed actors that are not labels or groups print nothing, while a group without a
            // name still prints and recurses.
            if (what != null || actor instanceof Group)
                System.out.println(indent + (what != null ? what : "group") + " at (" + actor.getX() + ", " + actor.getY() + ")");
            if (actor instanceof Group) print((Group) actor, indent + "  ");
        }
    }
}
