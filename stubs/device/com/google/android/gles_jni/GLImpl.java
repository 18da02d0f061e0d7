// Device stand-in (test scope): replaces Android's native GL binding; the game draws through GLES20.
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/**
 * Has no GL methods, whereas Android's GLImpl implements GL10 and GL11.
 */
public class GLImpl implements GL {
}
