// Device stand-in (test scope): the phone's GL thread, screen, touch screen and back button.
// It starts AndroidLauncher under Robolectric, runs libGDX's renderer callbacks in real time (about
// 60 frames a second) and sends taps and the back key to the game view. It computes nothing of the
// game itself.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.melmevio.bead16.baratehni.bead12.sixteensoldier.AndroidLauncher;
import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class Device {
    public static final int WIDTH = 480, HEIGHT = 800;
    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;
    public final AndroidGraphics graphics;
    public final View gameView;
    /**
     * Every GL10 call returns null except glGetString, which gives "OpenGL ES 2.0" whatever name
     * is asked; a real driver answers each query itself.
     */
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);

    /** Starts the launcher and lets the GL thread create the surface: MainGame.create() runs. */
    public Device() {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        gameView = graphics.getView();
        graphics.onSurfaceCreated(gl, null);
        graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
        frame();
    }

    /** One frame: libGDX renders and takes queued input, then the main thread runs what was posted. */
    public void frame() {
        // The frame is drawn on the test's own thread, whereas a phone calls onDrawFrame on a
        // separate GL thread.
        graphics.onDrawFrame(gl);
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(16);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public void seconds(float seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (System.nanoTime() < end) frame();
    }

    /** Runs frames until the condition holds, for at most the given seconds; answers the condition. */
    public boolean until(BooleanSupplier condition, float seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (!condition.getAsBoolean() && System.nanoTime() < end) frame();
        return condition.getAsBoolean();
    }

    /** A finger down and up at stage point (x, y); the stage's y runs upward, the screen's down. */
    public void tap(float x, float y) {
        long now = SystemClock.uptimeMillis();
        touch(now, MotionEvent.ACTION_DOWN, x, HEIGHT - y);
        frame();
        touch(now, MotionEvent.ACTION_UP, x, HEIGHT - y);
        frame();
    }

    private void touch(long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        gameView.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * The activity's onPause, then, as a phone's GLSurfaceView.onPause() does, waits until the GL
     * thread has run the game's pause.
     */
    public void pause() {
        controller.pause();
        awaitGlThread();
    }

    /**
     * The activity's end: onPause, onStop, onDestroy. A phone's GL thread goes on drawing all the
     * while, and a finishing app's onPause waits for that next frame, in which libGDX disposes the
     * game; here one frame is queued on the GL thread every 16 ms until onDestroy has returned,
     * then this waits until that dispose has returned.
     */
    public void destroy() {
        AtomicBoolean destroyed = new AtomicBoolean();
        Thread drawing = new Thread(() -> {
            while (!destroyed.get()) {
                ((GLSurfaceView) gameView).queueEvent(() -> graphics.onDrawFrame(gl));
                SystemClock.sleep(16);
            }
        });
        drawing.start();
        controller.pause().stop().destroy();
        destroyed.set(true);
        awaitGlThread();
    }

    /**
     * Waits (at most 5 s) until the GL thread has run what is queued on it now: it runs its events
     * in order, so one queued now runs only after them.
     */
    private void awaitGlThread() {
        CountDownLatch done = new CountDownLatch(1);
        ((GLSurfaceView) gameView).queueEvent(done::countDown);
        try {
            done.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public void back() {
        // The key events go straight to the game view, not through the activity's window as the
        // system sends them.
        gameView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        gameView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frame();
    }
}
