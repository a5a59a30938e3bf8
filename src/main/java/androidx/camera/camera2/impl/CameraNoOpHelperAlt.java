/*
 * Holds one static method with an empty body; calling it changes nothing.
 */
package androidx.camera.camera2.impl;

public final class CameraNoOpHelperAlt {

    public static void doNothing() {
    }
}
