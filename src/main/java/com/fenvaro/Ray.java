/*
 * Builds a picking ray through a screen point by unprojecting it at window depth 0 for near and
 * depth 1 for far, using matrices captured by MatrixGrabber. Each unprojected point is then
 * multiplied by the model-view matrix and divided by its w. A depth whose unprojection fails
 * leaves its end at (0, 0, 0).
 */
package com.fenvaro;

import android.opengl.GLU;
import android.opengl.Matrix;

public class Ray {
	float[] near;
	float[] far;

	public Ray(final MatrixGrabber matrixGrabber, final int screenWidth, final int screenHeight, final float x, final float y) {
		final int[] viewport = new int[] { 0, 0, screenWidth, screenHeight };
		final float[] result = new float[4];
		final float[] nearResult = new float[3];
		final float[] farResult = new float[3];
		final float[] startCoordinates = new float[4];
		final float[] endCoordinates = new float[4];
		// Screen y grows downward but GL window y grows upward: with height 800, y = 100 becomes
		// 700.
		final float newY = viewport[3] - y;

		// Get eye coordinates point
		if (1 == GLU.gluUnProject(x, newY, 1, //
				matrixGrabber.modelViewMatrix, 0, matrixGrabber.projectionMatrix, 0, viewport, 0, result, 0)) {
			Matrix.multiplyMV(endCoordinates, 0, matrixGrabber.modelViewMatrix, 0, result, 0);
			farResult[0] = endCoordinates[0] / endCoordinates[3];
			farResult[1] = endCoordinates[1] / endCoordinates[3];
			farResult[2] = endCoordinates[2] / endCoordinates[3];
		}

		if (1 == GLU.gluUnProject(x, newY, 0, //
				matrixGrabber.modelViewMatrix, 0, matrixGrabber.projectionMatrix, 0, viewport, 0, result, 0)) {
			Matrix.multiplyMV(startCoordinates, 0, matrixGrabber.modelViewMatrix, 0, result, 0);
			nearResult[0] = startCoordinates[0] / startCoordinates[3];
			nearResult[1] = startCoordinates[1] / startCoordinates[3];
			nearResult[2] = startCoordinates[2] / startCoordinates[3];
		}

		near = nearResult;
		far = farResult;
	}
}
