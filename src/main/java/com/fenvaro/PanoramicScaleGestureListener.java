/*
 * Forwards pinch-zoom gestures to the renderer: each scale step divides the field of view by the
 * detector's factor and asks the view to redraw. Gesture begin and end only log. After release
 * both references are null, so no further callbacks may arrive.
 */
package com.fenvaro;

import android.util.Log;
import android.view.ScaleGestureDetector;

public class PanoramicScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
	private static final String TAG = PanoramicScaleGestureListener.class.getSimpleName();
	private PanoramicSurfaceView surfaceView;
	private PanoramicRenderer renderer;

	PanoramicScaleGestureListener(PanoramicSurfaceView panoramicSurfaceView, PanoramicRenderer panoramicRenderer) {
		this.surfaceView = panoramicSurfaceView;
		this.renderer = panoramicRenderer;
	}

	public boolean onScale(ScaleGestureDetector detector) {
		this.renderer.onScale(detector.getScaleFactor());
		this.surfaceView.requestRender();
		// Returning true marks the event handled, so the detector's next factor is measured from
		// this step.
		return true;
	}

	public boolean onScaleBegin(ScaleGestureDetector detector) {
		Log.v(TAG, "onScaleBegin:" + detector.getScaleFactor());
		// Returning true lets the detector continue with this gesture.
		return true;
	}

	public void onScaleEnd(ScaleGestureDetector detector) {
		Log.v(TAG, "onScaleEnd" + detector.getScaleFactor());
	}

	public void release() {
		this.surfaceView = null;
		this.renderer = null;
	}
}
