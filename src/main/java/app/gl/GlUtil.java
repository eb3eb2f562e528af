package app.gl;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

/**
 * Shared GL helpers; the matrix below is set once at class load, then shared and writable by every
 * caller.
 */
public class GlUtil {
    /**
     * 4x4 identity matrix.
     */
    public static final float[] identityMatrix = new float[16];
    static {
        Matrix.setIdentityM(identityMatrix, 0);
    }

    /**
     * Checks for GL errors, logs and throws an exception if one is found.
     *
     * @param op The last operation.
     */
    public static void checkGlError(String op) {
        int error;
        // Throws on the first error read, so any further queued errors stay unread.
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            String msg = op + ": glError 0x" + Integer.toHexString(error);
            Log.e("Grafika", msg);
            throw new RuntimeException(msg);
        }
    }
}
