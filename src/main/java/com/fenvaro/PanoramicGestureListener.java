/*
 * Turns touch gestures into panorama rotation on a PanoramicRenderer. onDown records the touch
 * point and the renderer's yaw and pitch and stops any fling motion; scrolls then set absolute
 * angles from the drag distance, flings set per-frame angular velocities, and taps queue a press
 * on the view's event queue before asking the renderer to handle the tap. Once a scale gesture is
 * seen, scrolls and flings are ignored until the next onDown.
 */
package com.fenvaro;

import android.graphics.PointF;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.fenvaro.utils.GeomUtils;

public class PanoramicGestureListener extends GestureDetector.SimpleOnGestureListener
{
	private static final String TAG = PanoramicGestureListener.class.getSimpleName();

	private PanoramicSurfaceView surfaceView;
	private PanoramicRenderer renderer;
	private ScaleGestureDetector scaleDetector;
	/**
	 * Latched true when a scale gesture is seen and recomputed only in onDown, so a pinch that
	 * ends mid-gesture cannot turn into a drag.
	 */
	private boolean scaleInProgress = false;

	// Touch handling.
	private float downX = 0.f;
	private float downY = 0.f;

	// These tracks where we started dragging from, so we can track from
	// there.
	private float startYaw = 0.f;
	private float startPitch = 0.f;

	PanoramicGestureListener( PanoramicSurfaceView view, PanoramicRenderer renderer, ScaleGestureDetector scaleDetector )
	{
		this.surfaceView = view;
		this.renderer = renderer;
		this.scaleDetector = scaleDetector;
	}

	/**
	 * The event's coordinates are read when the queued task runs, not now; nothing is queued once
	 * the view is null.
	 */
	private void postPress( final MotionEvent event )
	{
		if( surfaceView != null )
		{
			surfaceView.queueEvent( new Runnable()
			{
				@Override
				public void run()
				{
					renderer.onShowPress( event.getX(), event.getY() );
					surfaceView.requestRender();
				}
			} );
		}
	}

	/**
	 * Angles are the start values plus the total offset from the down point, not accumulated per
	 * event, so repeated scroll callbacks cannot drift: a 100 px drag to the right always maps to
	 * the same yaw change.
	 */
	private void dragView( float x, float y )
	{
		float dragAmountX = x - downX;
		float dragAmountY = y - downY;
		float yaw = startYaw + GeomUtils.getYawFromDistance( surfaceView.getWidth(), surfaceView.getHeight(), dragAmountX, renderer.getFieldOfView() );
		float pitch = startPitch + GeomUtils.getPitchFromDistance( surfaceView.getHeight(), dragAmountY, renderer.getFieldOfView() );
		renderer.setYaw( yaw );
		renderer.setPitch( pitch );
		surfaceView.requestRender();
	}

	@Override
	public boolean onDoubleTap( MotionEvent event )
	{
		Log.v( TAG, "onDoubleTap" );
		return true;
	}

	@Override
	public boolean onDown( MotionEvent event )
	{
		// Captures whether a pinch is already under way when the finger lands.
		scaleInProgress = ( scaleDetector != null && scaleDetector.isInProgress() );
		downX = event.getX();
		downY = event.getY();
		startYaw = renderer.getYaw();
		startPitch = renderer.getPitch();

		// Stop auto-scrolling for new gesture.
		renderer.setVelocityYaw( 0.f );
		renderer.setVelocityPitch( 0.f );
		return true;
	}

	/**
	 * Take velocity values and start continuing the movement.
	 */
	@Override
	public boolean onFling( MotionEvent e1, MotionEvent e2, float velocityX, float velocityY )
	{
		boolean ret = false;
		if( !scaleInProgress && ( scaleDetector == null || !scaleDetector.isInProgress() ) )
		{
			// Fling velocity is in pixels per second; dividing by the frame rate gives pixels per
			// frame, turned into a per-frame angle. At 60 fps, 1200 px/s becomes 20 px per frame.
			float yawDelta = GeomUtils.getYawFromDistance( surfaceView.getWidth(), surfaceView.getHeight(), velocityX / renderer.getFramePerSecond(), renderer.getFieldOfView());
			float pitchDelta = GeomUtils.getPitchFromDistance( surfaceView.getHeight(), velocityY / renderer.getFramePerSecond(), renderer.getFieldOfView());
			
			renderer.setVelocityYaw(yawDelta);
			renderer.setVelocityPitch(pitchDelta);
	        
	        surfaceView.requestRender();
			ret = true;
		}
		else
		{
			// Latches the flag so the rest of this gesture stays blocked even after the pinch
			// ends.
			scaleInProgress = true;
		}
		return ret;
	}

	@Override
	public void onLongPress( MotionEvent event )
	{
		Log.v( TAG, String.format( "onLongPress %04.0f %04.0f", event.getX(), event.getY() ) );
	}

	/**
	 * Rotate the view according to scroll events.
	 */
	@Override
	public boolean onScroll( MotionEvent e1, MotionEvent e2, float distanceX, float distanceY )
	{
		boolean ret = false;
		if( !scaleInProgress && ( scaleDetector == null || !scaleDetector.isInProgress() ) )
		{
			// Uses the current absolute position and ignores the incremental distances.
			PointF e2pt = new PointF( e2.getX(), e2.getY() );

			dragView( e2pt.x, e2pt.y );

			ret = true;
		}
		else
		{
			scaleInProgress = true;
		}
		return ret;
	}

	@Override
	public void onShowPress( MotionEvent event )
	{
		postPress( event );
	}

	@Override
	public boolean onSingleTapConfirmed( MotionEvent event )
	{
		Log.v( TAG, String.format( "onSingleTapConfirmed %04.0f %04.0f", event.getX(), event.getY() ) );
		if( surfaceView != null && renderer != null )
		{
			postPress( event );
			// The press is only queued while onTap runs at once on this thread, so nothing orders
			// the press before the tap.
			boolean onTap = renderer.onTap( event.getX(), event.getY() );
			surfaceView.requestRender();
			
			return onTap;
		}
		else
		{
			return false;
		}
	}

	@Override
    public boolean onSingleTapUp(MotionEvent event) {
        return super.onSingleTapUp(event);
    }

	public void release()
	{
		surfaceView = null;
		renderer = null;
		scaleDetector = null;
	}
}
