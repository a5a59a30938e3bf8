/*
 * Tests Cube against a provider and a listener written here. FakeProvider answers inside each
 * getBitmap call, so the tests check request counts and reports as soon as startLoading returns;
 * it records every requested position, fails the level-0 tile of chosen faces and limits depth
 * through its levels field. RecordingListener keeps every displayable report with its failure
 * flag. The geometry test reads faceVertices as four corners of three floats each, in the order
 * top-left, top-right, bottom-left, bottom-right, and checks each face's shape, orientation and
 * distance from the centre before comparing shared corners of neighbouring faces.
 */
package com.fenvaro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The panorama cube: face geometry, and the loading of its tiles through the provider (levels,
 * splitting, when the cube is reported displayable).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CubeTest {

	/** Answers every tile at once; level 0 is one tile a face, level 1 a 2 x 2 grid. */
	private static class FakeProvider extends PanoramicProviderAbstract {
		/**
		 * Every position asked for, in order; the level-1 entries are the child tiles.
		 */
		final List<SquarePosition> requested = new ArrayList<>();
		/**
		 * Faces whose level-0 tile fails; their deeper levels still load.
		 */
		final Set<Cube.Face> failingFaces = new HashSet<>();
		/**
		 * Number of levels: hasNextLevel is true only below levels - 1, so 2 allows one split and
		 * 1 allows none.
		 */
		int levels = 2;
		boolean released;

		@Override
		public void getBitmap(SquarePosition position, PanoramicProviderListener listener) {
			requested.add(position);
			// Only level 0 fails, so a failed face can still be covered by its children.
			if (position.getLevel() == 0 && failingFaces.contains(position.getFace())) {
				listener.onBitmapFailed();
			} else {
				listener.onBitmapLoaded(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
			}
		}

		/**
		 * Every request is answered at once, so nothing is ever pending to cancel.
		 */
		@Override public void cancelBitmap(PanoramicProviderListener listener) { }
		@Override public int getInitialLevel() { return 0; }
		@Override public boolean hasNextLevel(int currentLevel) { return currentLevel + 1 < levels; }
		/**
		 * Both counts are 2 at level 1, which the expected four tiles a face, with x and y in 0
		 * and 1, rely on.
		 */
		@Override public int getChildCountWidth(int currentLevel) { return currentLevel == 0 ? 1 : 2; }
		@Override public int getChildCountHeight(int currentLevel) { return currentLevel == 0 ? 1 : 2; }
		@Override public void release() { released = true; }
	}

	/**
	 * Keeps every displayable report's failed flag, so a test can check it came once and with
	 * which value.
	 */
	private static class RecordingListener implements CubeListener {
		final List<Boolean> displayable = new ArrayList<>();
		int updates;

		@Override public void onCubeUpdated() { updates++; }
		@Override public void onCubeDisplayable(boolean failed) { displayable.add(failed); }
	}

	/**
	 * Corner n of the flat array sits at indices 3n to 3n + 2; corner 2 is v[6], v[7], v[8].
	 */
	private static float[] vertex(float[] v, int corner) {
		return new float[] { v[corner * 3], v[corner * 3 + 1], v[corner * 3 + 2] };
	}

	private static float[] minus(float[] a, float[] b) {
		return new float[] { a[0] - b[0], a[1] - b[1], a[2] - b[2] };
	}

	@Test
	public void eachFaceIsAnInwardFacingSquareOnItsPlaneAndSharesItsEdgesWithItsNeighbours() {
		for (Cube.Face face : Cube.Face.values()) {
			float[] v = Cube.faceVertices(face);
			float[] topLeft = vertex(v, 0);
			float[] right = minus(vertex(v, 1), topLeft);
			float[] down = minus(vertex(v, 2), topLeft);
			// The bottom-right corner closes the square.
			assertArrayEquals(face.name(), vertex(v, 3), new float[] { topLeft[0] + right[0] + down[0], topLeft[1] + right[1] + down[1], topLeft[2] + right[2] + down[2] }, 0f);
			// right x down points away from the centre: the image reads left to right, top to bottom, from inside.
			float[] normal = { right[1] * down[2] - right[2] * down[1], right[2] * down[0] - right[0] * down[2], right[0] * down[1] - right[1] * down[0] };
			// Top-left plus half the diagonal.
			float[] centre = { topLeft[0] + (right[0] + down[0]) / 2, topLeft[1] + (right[1] + down[1]) / 2, topLeft[2] + (right[2] + down[2]) / 2 };
			// With corners at plus or minus 1, right and down are 2 long, so right x down has
			// length 4 and the centre lies 1 from the origin along it: the dot product is 4, and a
			// negative value would mean the face looks outward. Tolerance 0 means the vertices
			// must come out exact.
			assertEquals(face.name(), 4f, normal[0] * centre[0] + normal[1] * centre[1] + normal[2] * centre[2], 0f);
		}
		float[] front = Cube.faceVertices(Cube.Face.FRONT);
		// FRONT's right edge is RIGHT's left edge; UP's bottom edge and DOWN's top edge are FRONT's top and bottom.
		assertArrayEquals(vertex(front, 1), vertex(Cube.faceVertices(Cube.Face.RIGHT), 0), 0f);
		assertArrayEquals(vertex(front, 0), vertex(Cube.faceVertices(Cube.Face.UP), 2), 0f);
		assertArrayEquals(vertex(front, 2), vertex(Cube.faceVertices(Cube.Face.DOWN), 0), 0f);
		// FRONT's top-left is LEFT's top-right and BACK's top-right is LEFT's top-left, so LEFT
		// joins the two.
		assertArrayEquals(vertex(front, 0), vertex(Cube.faceVertices(Cube.Face.LEFT), 1), 0f);
		assertArrayEquals(vertex(Cube.faceVertices(Cube.Face.BACK), 1), vertex(Cube.faceVertices(Cube.Face.LEFT), 0), 0f);
	}

	@Test
	public void loadsEachFaceThenItsChildTilesAndReportsTheCubeDisplayableOnce() {
		FakeProvider provider = new FakeProvider();
		RecordingListener listener = new RecordingListener();
		Cube cube = new Cube(provider, listener);

		// The fake answers within each request, so all the checks below hold as soon as this
		// returns.
		cube.startLoading();

		// 6 faces at level 0, then 4 tiles a face at level 1.
		assertEquals(6 + 6 * 4, provider.requested.size());
		// Keyed by face and grid position: 24 distinct keys out of the 24 level-1 requests in the
		// total of 30 shows that no child tile was asked twice.
		Set<String> childTiles = new HashSet<>();
		for (SquarePosition p : provider.requested) {
			if (p.getLevel() == 1) {
				childTiles.add(p.getFace() + ":" + p.getX() + "," + p.getY());
			}
		}
		assertEquals(24, childTiles.size());
		assertTrue(childTiles.contains("UP:1,1"));
		// Reported exactly once, with failed false.
		assertEquals(1, listener.displayable.size());
		assertEquals(Boolean.FALSE, listener.displayable.get(0));

		// release is passed on to the provider.
		cube.release();
		assertTrue(provider.released);
	}

	@Test
	public void aFailedTileIsReplacedByItsChildrenWhenThereIsADeeperLevelAndOtherwiseReportedAsAFailure() {
		FakeProvider provider = new FakeProvider();
		provider.failingFaces.add(Cube.Face.BACK);
		RecordingListener listener = new RecordingListener();
		new Cube(provider, listener).startLoading();
		// BACK's children loaded, so the face no longer counts as failed.
		assertEquals(30, provider.requested.size());
		assertEquals(Boolean.FALSE, listener.displayable.get(0));

		FakeProvider oneLevel = new FakeProvider();
		// hasNextLevel(0) is 0 + 1 < 1, false, so no face splits and a failed face has nothing to
		// fall back on.
		oneLevel.levels = 1;
		oneLevel.failingFaces.add(Cube.Face.BACK);
		RecordingListener failedListener = new RecordingListener();
		new Cube(oneLevel, failedListener).startLoading();
		// Only the six level-0 requests are made, and the single report carries failed true.
		assertEquals(6, oneLevel.requested.size());
		assertEquals(1, failedListener.displayable.size());
		assertEquals(Boolean.TRUE, failedListener.displayable.get(0));
	}
}
