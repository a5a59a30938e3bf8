package com.fenvaro;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The panorama cube: six Squares around the camera, one per face, each loading its tiles from the
 * provider. The listener hears onCubeDisplayable once, when every face has answered and can be
 * shown (true when some face failed to load), then onCubeUpdated for each later tile.
 */
public class Cube {

	public enum Face {
		FRONT, RIGHT, BACK, LEFT, UP, DOWN
	}

	/**
	 * Half the side of the cube: faces lie on the planes at plus or minus this distance.
	 */
	static final float HALF_SIZE = 1.0f;

	private final Square[] squares = new Square[Face.values().length];
	private final boolean[] answered = new boolean[Face.values().length];
	private PanoramicProviderAbstract provider;
	private CubeListener listener;
	private boolean displayable = false;

	public Cube(final PanoramicProviderAbstract provider, final CubeListener listener) {
		this.provider = provider;
		this.listener = listener;
		final int level = provider.getInitialLevel();
		for (final Face face : Face.values()) {
			final int index = face.ordinal();
			this.squares[index] = new Square(faceVertices(face), new FaceListener(index), new SquarePosition(face, level, 0, 0), provider);
		}
	}

	/**
	 * Corners of a face as seen from the centre, in Square's order: top-left, top-right,
	 * bottom-left, bottom-right. The camera looks down -z with +y up, so FRONT is the z = -1 plane
	 * and RIGHT the x = +1 plane; UP's bottom edge and DOWN's top edge meet FRONT.
	 */
	static float[] faceVertices(final Face face) {
		final float s = HALF_SIZE;
		switch (face) {
			case FRONT:
				return new float[] { -s, s, -s, s, s, -s, -s, -s, -s, s, -s, -s };
			case RIGHT:
				return new float[] { s, s, -s, s, s, s, s, -s, -s, s, -s, s };
			case BACK:
				return new float[] { s, s, s, -s, s, s, s, -s, s, -s, -s, s };
			case LEFT:
				return new float[] { -s, s, s, -s, s, -s, -s, -s, s, -s, -s, -s };
			case UP:
				return new float[] { -s, s, s, s, s, s, -s, s, -s, s, s, -s };
			case DOWN:
			default:
				return new float[] { -s, -s, -s, s, -s, -s, -s, -s, s, s, -s, s };
		}
	}

	public void startLoading() {
		for (final Square square : this.squares) {
			square.loadBitmap();
		}
	}

	public void draw(final GL10 gl) {
		for (final Square square : this.squares) {
			square.draw(gl);
		}
	}

	public void onSurfaceCreated(final GL10 gl, final EGLConfig config) {
		for (final Square square : this.squares) {
			square.onSurfaceCreated(gl, config);
		}
	}

	/**
	 * Squares cancel their requests before the provider itself is released.
	 */
	public synchronized void release() {
		this.listener = null;
		for (final Square square : this.squares) {
			square.clearSquareAndChildren();
		}
		if (this.provider != null) {
			this.provider.release();
			this.provider = null;
		}
	}

	private synchronized void onFaceAnswered(final int index) {
		this.answered[index] = true;
		final CubeListener currentListener = this.listener;
		if (currentListener == null) {
			return;
		}
		if (this.displayable) {
			currentListener.onCubeUpdated();
			return;
		}
		boolean failed = false;
		for (int i = 0; i < this.squares.length; i++) {
			// A square that has not answered yet has no children and would pass isDisplayable.
			if (!this.answered[i] || !this.squares[i].isDisplayable()) {
				currentListener.onCubeUpdated();
				return;
			}
			failed |= this.squares[i].loadingFailed();
		}
		this.displayable = true;
		currentListener.onCubeDisplayable(failed);
	}

	/**
	 * Listener of one face's Square; its children report through it too.
	 */
	private final class FaceListener implements SquareTextureListener {
		private final int index;

		FaceListener(final int index) {
			this.index = index;
		}

		@Override
		public void onSquareTextureLoaded() {
			onFaceAnswered(this.index);
		}

		@Override
		public void onSquareTextureLoadingFailed() {
			onFaceAnswered(this.index);
		}
	}
}
