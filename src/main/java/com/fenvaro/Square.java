package com.fenvaro;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * One textured quad of a cube face. When the provider has a deeper level, the square splits into a
 * grid of child squares, and only the leaves are drawn.
 */
final public class Square implements PanoramicProviderAbstract.PanoramicProviderListener, SquareTextureListener {
	private static final String TAG = Square.class.getSimpleName();
	/**
	 * Corners in vertex order top-left, top-right, bottom-left, bottom-right. This is the order
	 * GL_TRIANGLE_STRIP needs to draw a quad from four points.
	 */
	private static final float[] TEXTURE_COORDS = new float[] { 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f };
	private Bitmap bitmap;
	private List<Square> children = new CopyOnWriteArrayList<Square>();
	private int[] textureIds = new int[1];
	private FloatBuffer texCoordBuffer;
	private SquareTextureListener listener;
	private float[] vertices;
	private FloatBuffer vertexBuffer;
	private boolean textureReady = false;
	private boolean loaded = false;
	private boolean loadingFailed = false;
	private Bitmap loadedBitmap;
	private SquarePosition position;
	private PanoramicProviderAbstract provider;

	public Square(final float[] vertices, final SquareTextureListener listener, final SquarePosition position, final PanoramicProviderAbstract cubeDataProvider) {
		this.listener = listener;
		this.position = position;
		this.provider = cubeDataProvider;

		// -1 marks that there is no GL texture yet. onSurfaceCreated and deleteFreeTextures rely
		// on this value.
		this.textureIds[0] = -1;

		setVertices(vertices);
	}

	/*
	 * Apply the region of the parent bitmap that matches this child Square
	 */
	private void applyTextureRegion(final Bitmap b, final int childrenCountWidth, final int childrenCountHeight) {
		// Worked example: in a 2 by 2 grid, the child at x=1, y=0 gets u 0.5..1 and v 0..0.5 of
		// the parent bitmap. It shows this region until its own bitmap arrives.
		float tileWidth = 1f / childrenCountWidth;
		float tileHeight = 1f / childrenCountHeight;
		float texX = (float) this.position.getX() * tileWidth;
		float texY = (float) this.position.getY() * tileHeight;

		float tpLeft = texX;
		float tpRight = tpLeft + tileWidth;
		float tpTop = texY;
		float tpBottom = texY + tileHeight;

		final float[] childTextureCoords = new float[] { tpLeft, tpTop, tpRight, tpTop, tpLeft, tpBottom, tpRight, tpBottom }; 

		// Refresh the tex coord buffer to split the texture according to the bitmap
		setTexCoords(childTextureCoords);
		// Refresh the bitmap reference to split the texture according to the bitmap
		setBitmap(b);
	}

	private synchronized void splitAndLoadChildren() {
		if (this.provider != null) {
			// Children must exist before the parent bitmap is shared out, and each gets its region
			// before it requests its own bitmap.
			subdivideIfNeeded();
			propagateBitmapToChildren();

			for (final Square square : this.children) {
				square.loadBitmap();
			}
		}
	}
	
	private void releaseResources(){
		// The id array is handed to the renderer, which deletes it on the GL thread. This square
		// keeps no reference to it.
		PanoramicRenderer.addFreeTextureIds(this.textureIds);
		this.textureIds = null;
		cancel();
		setBitmap(null);
		if (this.loadedBitmap != null) {
			this.loadedBitmap = null;
		}
		this.textureReady = false;
		this.listener = null;
		this.position = null;
		this.provider = null;
		if (this.texCoordBuffer != null) {
			this.texCoordBuffer.clear();
			this.texCoordBuffer = null;
		}
		if (this.vertexBuffer != null) {
			this.vertexBuffer.clear();
			this.vertexBuffer = null;
		}

		this.vertices = null;
	}
	
	private void createChildren(final int subdivX, final int subdivY) {
		// Children are laid out row by row with grid indices [x][y]. Each child keeps the same
		// corner order as its parent.
		final Point3d[][] gridPoints = computeGrid(subdivX, subdivY);
		final Cube.Face face = this.position.getFace();
		final int nextLevel = this.position.getLevel() + 1;
		for (int y = 0; y < subdivY; y++) {
			for (int x = 0; x < subdivX; x++) {
				final Point3d m1 = gridPoints[x][y];
				final Point3d m2 = gridPoints[x + 1][y];
				final Point3d m3 = gridPoints[x][y + 1];
				final Point3d m4 = gridPoints[x + 1][y + 1];

				final float stx = m1.x;
				final float sty = m1.y;
				final float stz = m1.z;

				final float sbx = m2.x;
				final float sby = m2.y;
				final float sbz = m2.z;

				final float qtx = m3.x;
				final float qty = m3.y;
				final float qtz = m3.z;

				final float qbx = m4.x;
				final float qby = m4.y;
				final float qbz = m4.z;

				final float[] vertices = new float[] { stx, sty, stz, sbx, sby, sbz, qtx, qty, qtz, qbx, qby, qbz };

				final SquarePosition childPosition = new SquarePosition(face, nextLevel, x, y);
				final Square square = new Square(vertices, this, childPosition, this.provider);
				this.children.add(square);
			}
		}
	}

	private void subdivideIfNeeded() {
		if ((this.provider != null) && (this.position != null) && this.provider.hasNextLevel(this.position.getLevel())) {
			final int nextLevel = this.position.getLevel() + 1;
			final int childrenWidth = this.provider.getChildCountWidth(nextLevel);
			final int childrenHeight = this.provider.getChildCountHeight(nextLevel);
			createChildren(childrenWidth, childrenHeight);
		}
	}

	/**
	 * Builds a (subdivX+1) by (subdivY+1) grid of corner points. The top and bottom edges are
	 * divided linearly, then each column is divided between them. For subdivX = 2, the top edge
	 * gets points at 0, 1/2 and 1 of its length.
	 */
	private Point3d[][] computeGrid(final int subdivX, final int subdivY) {
		final Point3d topLeft = new Point3d(this.vertices[0], this.vertices[1], this.vertices[2]);
		final Point3d topRight = new Point3d(this.vertices[3], this.vertices[4], this.vertices[5]);
		final Point3d bottomLeft = new Point3d(this.vertices[6], this.vertices[7], this.vertices[8]);
		final Point3d bottomRight = new Point3d(this.vertices[9], this.vertices[10], this.vertices[11]);

		final Point3d[][] m = (Point3d[][]) Array.newInstance(Point3d.class, subdivX + 1, subdivY + 1);
		for (int i = 0; i < subdivX + 1; i++) {
			float x = topLeft.x + (topRight.x - topLeft.x) / subdivX * i;
			float y = topLeft.y + (topRight.y - topLeft.y) / subdivX * i;
			float z = topLeft.z + (topRight.z - topLeft.z) / subdivX * i;
			m[i][0] = new Point3d(x, y, z);
		}

		for (int i = 0; i < subdivX + 1; i++) {
			float x = bottomLeft.x + (bottomRight.x - bottomLeft.x) / subdivX * i;
			float y = bottomLeft.y + (bottomRight.y - bottomLeft.y) / subdivX * i;
			float z = bottomLeft.z + (bottomRight.z - bottomLeft.z) / subdivX * i;
			m[i][subdivY] = new Point3d(x, y, z);
		}

		for (int i = 0; i < subdivX + 1; i++) {
			Point3d left = m[i][0];
			Point3d right = m[i][subdivY];
			for (int y = 1; y < subdivY; y++) {
				float x = left.x + (right.x - left.x) / subdivY * y;
				float u = left.y + (right.y - left.y) / subdivY * y;
				float v = left.z + (right.z - left.z) / subdivY * y;
				m[i][y] = new Point3d(x, u, v);
			}
		}

		return m;
	}

	private void setTexCoords(final float[] textureCoords) {
		// Direct buffer in native byte order, 4 bytes per float, because GL reads it outside the
		// Java heap.
		final ByteBuffer tbb = ByteBuffer.allocateDirect(textureCoords.length * 4);
		tbb.order(ByteOrder.nativeOrder());
		this.texCoordBuffer = tbb.asFloatBuffer();
		this.texCoordBuffer.put(textureCoords);
		this.texCoordBuffer.position(0);
	}

	private void setVertices(final float[] vertices) {
		this.vertices = vertices;
		final ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		this.vertexBuffer = vbb.asFloatBuffer();
		this.vertexBuffer.put(vertices);
		this.vertexBuffer.position(0);
	}

	private void uploadTexture(final GL10 gl, final Bitmap bitmap) {
		if ((bitmap != null) && (!bitmap.isRecycled())) {
			// Free texture
			if (this.textureIds[0] != -1) {
				gl.glDeleteTextures(this.textureIds.length, this.textureIds, 0);
				gl.glFlush();
			}
			// Generate one texture pointer...
			gl.glGenTextures(1, this.textureIds, 0);

			// ...and bind texture to it
			gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textureIds[0]);

			// Set up texture filters for scaled up (> 1) and scaled down
			// (< 1). GL_NEAREST uses the nearest pixel and results in
			// a "blocky / pixelated" look; GL_LINEAR "blurs" the result
			// between neighbour pixels.
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			// "Clamp" the UV texture coordinates to the edge.
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
			// The bitmap is checked again just before the upload, in case it was recycled after
			// the first check.
			if (bitmap.isRecycled()) {
				this.textureReady = false;
				return;
			}
			// Specify the 2D texture image for the currently "bound"
			// texture specifiied by GL_TEXTURE_2D.
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
			// Remembering the uploaded bitmap lets draw skip re-uploads until the bitmap changes
			// or the surface is recreated.
			this.loadedBitmap = bitmap;
			this.textureReady = true;
			gl.glFlush();
		}
	}

	private void setBitmap(final Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	private void propagateBitmapToChildren() {
		if ((this.provider != null) && this.provider.hasNextLevel(this.position.getLevel())) {
			int nextLevel = this.position.getLevel() + 1;
			int childrenWidth = this.provider.getChildCountWidth(nextLevel);
			int childrenHeight = this.provider.getChildCountHeight(nextLevel);

			// refresh each child
			for (final Square square : this.children) {
				square.applyTextureRegion(this.bitmap, childrenWidth, childrenHeight);
			}
		}
	}

	public void cancel() {
		if(this.provider != null){
			this.provider.cancelBitmap(this);
		}
	}
	
	/*
	 * This method releases the ressources of the square and its children, and clears the children list
	 */
	public void clearSquareAndChildren(){
		//clear the children and release ressources
		for (final Square square : this.children) {
			square.clearSquareAndChildren();
		}
		this.children.clear();
		
		//release ressources of this square
		releaseResources();
	}
	
	/*
	 * Draw the square if the children list is empty, call draw for each Square children otherwise
	 */
	public final void draw(final GL10 gl) {
		// Only leaves draw; a split square is covered entirely by its children.
		if (this.children.isEmpty()) {
			try {
				final Bitmap currentBitmap = this.bitmap;
				// Uploads happen here, on the GL thread, rather than in the provider callbacks.
				if ((currentBitmap != null) && ((currentBitmap != this.loadedBitmap) || !this.textureReady)) {
					uploadTexture(gl, currentBitmap);
				}
				// textureIds is null once the resources have been released.
				if ((this.textureReady) && (this.textureIds != null)) {
					gl.glEnable(GL10.GL_TEXTURE_2D);
					gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textureIds[0]);

					gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
					gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

					try {
						gl.glVertexPointer(3, GL10.GL_FLOAT, 0, this.vertexBuffer);
						gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, this.texCoordBuffer);
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Draw the vertices as triangle strip
					gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
					gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
					gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			for (final Square square : this.children) {
				square.draw(gl);
			}
		}
	}

	/*
	 * Returns true if the Square is loaded or if all of its children are loaded. A Square whose
	 * load failed with no deeper level counts as displayable, so the failure can be reported.
	 */
	public boolean isDisplayable() {
		// A loaded square counts as displayable even while its children are still loading.
		if (this.loaded) {
			return true;
		}

		for (final Square square : this.children) {
			if (!square.isDisplayable()) {
				return false;
			}
		}
		return !this.children.isEmpty() || this.loadingFailed;
	}

	/*
	 * Ask the provider for the Square Bitmap. (The loading depends on the provider implementation)
	 */
	public void loadBitmap() {
		if (this.provider != null) {
			this.provider.getBitmap(this.position, this);
		}
	}

	public boolean loadingFailed() {
		// Checks only the flags of the direct children: a single child that did not fail is enough
		// to return false.
		for (final Square square : this.children) {
			if (!square.loadingFailed) {
				return false;
			}
		}
		return this.loadingFailed;
	}

	/*
	 * Implements the method from PanoramicProviderListener. If the provider has a next level, the Square is split and its children are loaded.
	 */
	public void onBitmapFailed() {
		// On failure, a square with a deeper level still splits, so its children can load.
		if ((this.provider != null) && this.provider.hasNextLevel(this.position.getLevel())) {
			splitAndLoadChildren();
			setBitmap(null);
		}
		this.loadingFailed = true;

		// Loading error: notify the listener
		if (this.listener != null) {
			this.listener.onSquareTextureLoadingFailed();
		}

	}

	/*
	 * Implements the method from PanoramicProviderListener. If the owner (this) has children to be splitted, we asked for the child bitmap.
	 * @param (Bitmap) The bitmap returned by to the Square owner
	 */
	public void onBitmapLoaded(final Bitmap bitmap) {
		setBitmap(bitmap);
		// A bitmap loaded for this square covers the whole quad and replaces any region taken from
		// the parent.
		setTexCoords(TEXTURE_COORDS);
		this.loaded = true;
		this.loadingFailed = false;
		// Forces draw to upload the new bitmap.
		this.textureReady = false;
		if ((this.provider != null) && this.provider.hasNextLevel(this.position.getLevel())) {
			splitAndLoadChildren();
			// After splitting, the parent drops its bitmap; the children now hold it as their
			// placeholder.
			setBitmap(null);
		}
		onSquareTextureLoaded();
	}

	public void onSquareTextureLoaded() {
		if (this.listener != null) {
			this.listener.onSquareTextureLoaded();
		}
	}

	public void onSquareTextureLoadingFailed() {
		if (this.listener != null) {
			this.listener.onSquareTextureLoadingFailed();
		}

	}

	public void onSurfaceCreated(final GL10 gl, final EGLConfig config) {
		// A recreated surface makes the old ids meaningless. They are reset to -1 so that draw
		// uploads again from the bitmap.
		this.textureReady = false;
		if (this.textureIds[0] != -1) {
			gl.glDeleteTextures(this.textureIds.length, this.textureIds, 0);
			gl.glFlush();
			this.textureIds[0] = -1;
		}

		for (final Square square : this.children) {
			square.onSurfaceCreated(gl, config);
		}
	}
}
