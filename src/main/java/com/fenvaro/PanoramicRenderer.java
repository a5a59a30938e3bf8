/*
 * Renders a panorama as a textured cube seen from inside, plus arrow meshes, with fixed-function
 * OpenGL ES. The GL thread drives onSurfaceCreated, onSurfaceChanged and onDrawFrame. Each frame
 * frees queued textures, rebuilds the projection from fieldOfView and aspectRatio, applies fling
 * velocity, rotates by pitch and yaw, then draws the cube and arrows. Gesture code changes yaw,
 * pitch, velocities and field of view through setters, several of which request a render. A new
 * cube loads into pendingCube and replaces cube only when it reports itself displayable.
 */
package com.fenvaro;

import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.util.Log;

import com.fenvaro.utils.GeomUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class PanoramicRenderer implements GLSurfaceView.Renderer, CubeListener {

	private static final String TAG = PanoramicRenderer.class.getSimpleName();
	/**
	 * Vertical field of view in degrees passed to gluPerspective; onSurfaceChanged resets the zoom
	 * to this value, and onScale's upper bound of 90 equals it.
	 */
	private static final float DEFAULT_FIELD_OF_VIEW = 90f;
	private static final float MIN_FIELD_OF_VIEW = 25f;
	/**
	 * setPitch clamps pitch to the range -45 to 45 degrees.
	 */
	private static final float MAX_PITCH = 45f;
	private static final float Z_FAR = 1000.0f;
	private static final float Z_NEAR = 0.001f;
	/**
	 * Each animated frame multiplies the velocity by this, and motion stops once it is 0.1 or
	 * less; a yaw velocity of 10 moves for 29 frames, since 10 × 0.85^28 ≈ 0.106 but 10 × 0.85^29
	 * ≈ 0.090.
	 */
	private static final float VELOCITY_DAMPING = 0.85f;
	/**
	 * Static, so shared by every renderer; squares add id arrays from any thread, and only
	 * deleteFreeTextures, on the GL thread, deletes and empties them.
	 */
	private static final List<int[]> FREE_TEXTURE_IDS = new ArrayList<int[]>();
	/**
	 * Copy-on-write so touch lookups and setFieldOfView can iterate without the lock while the
	 * list is replaced.
	 */
	private List<ArrowMesh> arrows = new CopyOnWriteArrayList<ArrowMesh>();
	private float aspectRatio;
	private Cube cube;
	private GLSurfaceView glSurfaceView;
	private long currentFrameTime;
	private PanoramicSurfaceViewListener listener;
	private long lastFrameTime;
	/**
	 * Cube still loading; it becomes cube in onCubeDisplayable, so the old cube stays visible
	 * meanwhile.
	 */
	private Cube pendingCube;
	private float fieldOfView = DEFAULT_FIELD_OF_VIEW;
	
	private float pitch;
	private float yaw;
	/**
	 * Degrees added to yaw and pitch per drawn frame, then damped.
	 */
	private float velocityYaw;
	private float velocityPitch;
	private int viewportWidth;
	private int viewportHeight;

	private float framesPerSecond;

	/**
	 * Keeps addArrowMeshes from replacing the arrows while onDrawFrame draws them.
	 */
	private final Object arrowsLock = new Object();

	PanoramicRenderer(GLSurfaceView panoramicSurfaceView) {
		this.glSurfaceView = panoramicSurfaceView;
	}

	/*
	 * Free all ArrowMesh item and release its ressources and clear the List
	 */
	private void releaseArrows() {
		// Called from addArrowMeshes while it holds arrowsLock.
		for (ArrowMesh currentArrowMesh : this.arrows) {
			currentArrowMesh.onDestroy();
		}
		this.arrows.clear();
	}

	/**
	 * Deletion is deferred because GL calls must run on the thread that owns the context; the ids
	 * are drained at the start of the next frame.
	 */
	protected static synchronized void addFreeTextureIds(int[] ids) {
		synchronized (FREE_TEXTURE_IDS) {
			FREE_TEXTURE_IDS.add(ids);
		}
	}

	private void applyProjection(final GL10 gl) {
		gl.glMatrixMode(GL10.GL_PROJECTION);
		// Reset the Projection Matrix
		gl.glLoadIdentity();
		GLU.gluPerspective(gl, this.fieldOfView, this.aspectRatio, Z_NEAR, Z_FAR);
	}

	private void deleteFreeTextures(final GL10 gl) {
		synchronized (FREE_TEXTURE_IDS) {
			for (int[] ids : FREE_TEXTURE_IDS) {
				// A first slot of -1 marks an array with no generated texture, so there is nothing
				// to delete.
				if (ids[0] != -1) {
					gl.glDeleteTextures(ids.length, ids, 0);
				}
			}
			gl.glFlush();
			// Emptied after deleting so each queued id is deleted only once.
			FREE_TEXTURE_IDS.clear();
		}
	}

	private List<ArrowMesh> findArrowsAt(final float x, final float y) {
		final List<ArrowMesh> arrowsTouched = new ArrayList<ArrowMesh>();

		for (ArrowMesh currentArrowMesh : this.arrows) {
			if (currentArrowMesh.intersect(this.viewportWidth, this.viewportHeight, x, y)) {
				// Inserted at the head, so the last hit arrow in list order, which is also drawn
				// last, comes first; callers act only on element 0.
				arrowsTouched.add(0, currentArrowMesh);
			}
		}

		return arrowsTouched;
	}

	/**
	 * Returns true if either axis moved, which makes onDrawFrame request another frame.
	 */
	private boolean applyVelocity() {
		boolean animated = false;
		if (Math.abs(this.velocityYaw) > 0.1f) {
			setYaw(this.yaw + this.velocityYaw);
			this.velocityYaw *= VELOCITY_DAMPING;
			animated = true;
		} else {
			// Small residual velocity snaps to zero so the animation ends.
			this.velocityYaw = 0;
		}

		if (Math.abs(this.velocityPitch) > 0.1f) {
			setPitch(this.pitch + this.velocityPitch);
			this.velocityPitch *= VELOCITY_DAMPING;
			animated = true;
		} else {
			this.velocityPitch = 0;
		}
		return animated;
	}

	public void addArrowMeshes(final List<ArrowMesh> arrows) {
		synchronized (this.arrowsLock) {
			releaseArrows();
			// Replaces rather than appends: the previous arrows were destroyed just above.
			this.arrows.addAll(arrows);
		}
	}

	void startCube(final PanoramicProviderAbstract provider) {
		// Only one load is kept in flight; a newer request releases the older pending cube.
		if (this.pendingCube != null) {
			this.pendingCube.release();
		}
		this.pendingCube = new Cube(provider, this);
		this.pendingCube.startLoading();
	}

	// ------------------------------------ GETTERS AND SETTERS
	// -----------------------------------------------------------------------------------------------------------------------------------

	public List<ArrowMesh> getArrows() {
		return this.arrows;
	}

	public float getFieldOfView() {
		return this.fieldOfView;
	}

	public float getFramePerSecond() {
		return this.framesPerSecond;
	}

	public float getPitch() {
		return this.pitch;
	}

	public float getYaw() {
		return this.yaw;
	}

	public void onCubeDisplayable(final boolean isCompleted) {
		Log.v(TAG, "onCubeDisplayable");
		if (this.cube != null) {
			this.cube.release();
		}
		// The pending cube takes over and the displayed one is released first; pendingCube becomes
		// null so a later startCube does not release the cube on screen.
		this.cube = this.pendingCube;
		this.pendingCube = null;

		if (this.glSurfaceView != null) {
			this.glSurfaceView.requestRender();
		}

		if (this.listener != null) {
			this.listener.onCubeDisplayed(isCompleted);
		}
	}

	public void onCubeUpdated() {
		Log.v(TAG, "onCubeUpdated");
		if (this.glSurfaceView != null) {
			this.glSurfaceView.requestRender();
		}
	}

	public void onDrawFrame(GL10 gl) {
		// Runs first so queued textures are freed before anything is drawn.
		deleteFreeTextures(gl);
		// Standard initialisations
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		// Rebuilt every frame so zoom changes from onScale take effect.
		applyProjection(gl);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		// Reset the ModelView Matrix
		gl.glLoadIdentity();
		// gluLookAt(gl, eyex, eyey, eyez, targetx, targety, targetz, upx, upy, upz)
		// - eye Define our eyes coordinates - center Define where are center
		// of our vision view - up Define the up vector for the camera.
		GLU.gluLookAt(gl, 0, 0, 0.1f, 0f, 0f, 0f, 0f, 1f, 0f);
		// Updates yaw and pitch before the rotations so this frame already shows the movement.
		boolean needRendering = applyVelocity();
		// Apply rotations
		gl.glRotatef(this.pitch, 1.0f, 0.0f, 0.0f);
		// glRotatef post-multiplies, so vertices are turned by yaw about Y first and then by pitch
		// about X, keeping up and down relative to the current heading.
		gl.glRotatef(this.yaw, 0.0f, 1.0f, 0.0f);
		if (this.cube != null) {
			this.cube.draw(gl);
		}
		synchronized (this.arrowsLock) {
			for (ListIterator<ArrowMesh> iterator = this.arrows.listIterator(); iterator.hasNext();) {
				ArrowMesh arrowMesh = iterator.next();
				arrowMesh.draw(gl, this.yaw, this.pitch);
				// A pressed arrow keeps frames coming.
				if (arrowMesh.isPressed()) {
					needRendering = true;
				}
			}
		}
		gl.glFlush();
		this.currentFrameTime = System.currentTimeMillis();
		if (this.currentFrameTime != this.lastFrameTime) {
			// Long division truncates: 16 ms between frames gives 62; 10 ms gives 100, which the
			// next check caps to 80.
			this.framesPerSecond = 1000L / (this.currentFrameTime - this.lastFrameTime);
			if (this.framesPerSecond > 90) {
				this.framesPerSecond = 80;
			}
		} else {
			// Equal timestamps are skipped to avoid dividing by zero.
			Log.w(TAG, "Two frames within the same currentTimeMillis: fps measurement won't be accurate");
		}
		this.lastFrameTime = this.currentFrameTime;
		// Reschedule the next redraw
		if (needRendering) {
			this.glSurfaceView.requestRender();
		}
	}

	public void onScale(float factor) {
		// A factor above 1 narrows the view: 90 / 1.5 = 60; 90 / 0.5 = 180 clamps to 90, and
		// anything below 25 clamps to 25.
		float desiredFov = getFieldOfView() / factor;
		if (desiredFov > 90) {
			desiredFov = 90;
		} else if (desiredFov < MIN_FIELD_OF_VIEW) {
			desiredFov = MIN_FIELD_OF_VIEW;
		}
		setFieldOfView(desiredFov);
	}

	public boolean onShowPress(final float x, final float y) {
		final List<ArrowMesh> arrowsTouched = findArrowsAt(x, y);

		if (arrowsTouched.size() > 0) {
			// Only the topmost hit arrow is pressed; that keeps onDrawFrame rendering.
			arrowsTouched.get(0).setPressed();
			return true;
		}
		return false;
	}

	/**
	 * Invoked when the surface changes size.
	 */
	public void onSurfaceChanged(final GL10 gl, final int width, final int height) {
		// Sets the current view port to the new size.
		gl.glViewport(0, 0, width, height);
		// Stored for the arrow hit tests in findArrowsAt.
		this.viewportWidth = width;
		this.viewportHeight = height;
		// A zero height keeps the previous ratio instead of dividing by zero.
		if (height != 0) {
			this.aspectRatio = (float) width / height;
		}
		setFieldOfView(DEFAULT_FIELD_OF_VIEW);
		applyProjection(gl);
	}

	/**
	 * 
	 * Called when the OpenGL surface is created or recreated.
	 * 
	 */
	public void onSurfaceCreated(final GL10 gl, final EGLConfig config) {
		// Set black as the default color when the buffer is cleared
		gl.glClearColor(0, 0, 0, 1);
		// Set depth's clear-value and enable depth testing
		gl.glClearDepthf(1.0f);
		// Texturing and depth testing are context state, so they are set again whenever the
		// surface is created.
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
		// Textures from a previous context are gone, so the cube and each arrow receive the
		// callback.
		if (this.cube != null) {
			this.cube.onSurfaceCreated(gl, config);
		}
		for (ListIterator<ArrowMesh> iterator = this.arrows.listIterator(); iterator.hasNext();) {
			ArrowMesh arrowMesh = iterator.next();
			arrowMesh.onSurfaceCreated(gl, config);
		}
	}

	public boolean onTap(float x, float y) {
		if (this.listener != null) {
			final List<ArrowMesh> arrowsTouched = findArrowsAt(x, y);

			if (arrowsTouched.size() > 0) {
				// Reports only when a listener is set, and only the topmost hit arrow's id.
				this.listener.onWayArrowClicked(arrowsTouched.get(0).getId());
				return true;
			}
		}
		return false;
	}

	public void release() {
		this.glSurfaceView = null;

		for (ArrowMesh currentArrowMesh : this.arrows) {
			currentArrowMesh.onDestroy();
		}
		this.arrows.clear();
		// After release arrows is null, so the renderer must not draw, take arrows or change field
		// of view again.
		this.arrows = null;
		this.listener = null;
		if (this.cube != null) {
			this.cube.release();
			this.cube = null;
		}
		if (this.pendingCube != null) {
			this.pendingCube.release();
			this.pendingCube = null;
		}
	}

	/**
	 * No clamping here; onScale bounds the value. Each arrow is told the new angle.
	 */
	public void setFieldOfView(float fov) {
		this.fieldOfView = fov;

		for (ArrowMesh currentArrowMesh : this.arrows) {
			currentArrowMesh.onFieldOfViewChanged(fov);
		}
		if (this.glSurfaceView != null) {
			this.glSurfaceView.requestRender();
		}
	}

	public void setListener(PanoramicSurfaceViewListener listener) {
		this.listener = listener;
	}

	public void setPitch(float pitch) {
		// Clamped to ±MAX_PITCH; unlike setYaw this does not request a render, as applyVelocity
		// already runs inside a frame.
		this.pitch = GeomUtils.boundSignedAngle(GeomUtils.normaliseToSignedAngle(pitch), -MAX_PITCH, MAX_PITCH);
	}

	public void setVelocityPitch(float velocityPitch) {
		this.velocityPitch = velocityPitch;
	}

	public void setVelocityYaw(float velocityYaw) {
		this.velocityYaw = velocityYaw;
	}

	public void setYaw(float yaw) {
		this.yaw = GeomUtils.normaliseToUnsignedAngle(yaw);
		if (this.glSurfaceView != null) {
			this.glSurfaceView.requestRender();
		}
	}
}
