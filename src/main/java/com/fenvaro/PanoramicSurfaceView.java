/*
 * Hosts the panorama renderer and wires GL setup and touch input to it. The constructor builds the
 * renderer, wraps the GL it is given so matrices can be read back, installs the renderer and
 * creates two gesture listeners that share it; the second also holds the scale detector. The other
 * public methods forward to the renderer. release drops the listeners and the renderer, after
 * which touches go unhandled.
 */
package com.fenvaro;

import android.annotation.SuppressLint;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * GL surface showing the panorama: it owns the renderer and turns touches into drags, flings,
 * pinches and arrow taps. It draws only when asked (render mode when dirty).
 */
public class PanoramicSurfaceView extends GLSurfaceView {

	private PanoramicRenderer renderer;
	private PanoramicScaleGestureListener scaleGestureListener;
	private PanoramicGestureListener gestureListener;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public PanoramicSurfaceView(final Context context) {
		super(context);
		this.renderer = new PanoramicRenderer(this);
		// ArrowMesh reads the matrices back for hit tests, through MatrixGrabber.
		setGLWrapper(gl -> new MatrixTrackingGL((GL10) gl));
		setRenderer(this.renderer);
		// setRenderMode needs a renderer already set, so this call must stay after setRenderer.
		setRenderMode(RENDERMODE_WHEN_DIRTY);
		this.scaleGestureListener = new PanoramicScaleGestureListener(this, this.renderer);
		this.scaleDetector = new ScaleGestureDetector(context, this.scaleGestureListener);
		this.gestureListener = new PanoramicGestureListener(this, this.renderer, this.scaleDetector);
		this.gestureDetector = new GestureDetector(context, this.gestureListener);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// After release the renderer is null, so events are left to other handlers.
		if (this.renderer == null) {
			return false;
		}
		this.scaleDetector.onTouchEvent(event);
		this.gestureDetector.onTouchEvent(event);
		// Returning true claims the gesture from ACTION_DOWN on, so both detectors keep getting
		// its later events.
		return true;
	}

	public void setPanoramicProvider(final PanoramicProviderAbstract provider) {
		this.renderer.startCube(provider);
	}

	public void setListener(final PanoramicSurfaceViewListener listener) {
		this.renderer.setListener(listener);
	}

	public void setArrowMeshes(final List<ArrowMesh> arrows) {
		this.renderer.addArrowMeshes(arrows);
		// Adding arrows does not draw anything by itself, so a frame is requested here.
		requestRender();
	}

	public float getYaw() {
		return this.renderer.getYaw();
	}

	public void setYaw(final float yaw) {
		this.renderer.setYaw(yaw);
	}

	public float getFieldOfView() {
		return this.renderer.getFieldOfView();
	}

	public void release() {
		if (this.gestureListener != null) {
			this.gestureListener.release();
			this.gestureListener = null;
		}
		if (this.scaleGestureListener != null) {
			this.scaleGestureListener.release();
			this.scaleGestureListener = null;
		}
		if (this.renderer != null) {
			this.renderer.release();
			this.renderer = null;
		}
	}
}
