package com.fenvaro;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * An object the renderer draws over the cube, seen from the camera at the given yaw and pitch.
 */
public interface Mesh {

	void draw(GL10 gl, float yaw, float pitch);

	void onFieldOfViewChanged(float fov);

	void onSurfaceCreated(GL10 gl, EGLConfig config);
}
