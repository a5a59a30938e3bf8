package com.fenvaro;

/**
 * A point in the cube's 3D space; Square builds its grid of corner points with it.
 */
final class Point3d {
	final float x;
	final float y;
	final float z;

	Point3d(final float x, final float y, final float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
