package com.fenvaro;

import javax.microedition.khronos.opengles.GL10;

/**
 * This class can be used to capture the modelview and projection matrices from
 * a MatrixTrackingGL instance. It's not needed when no ray casting is needed.
 * 
 */

public class MatrixGrabber
{
	float[] modelViewMatrix;
	float[] projectionMatrix;

	public MatrixGrabber()
	{
		modelViewMatrix = new float[16];
		projectionMatrix = new float[16];
	}

	/*
	 * The matrix probe uses MatrixTrackingGL to get the matrices we need for
	 * the inverse projection
	 */
	private void fetchMatrix( GL10 gl, int type, float[] mat )
	{
		// gl must be a MatrixTrackingGL, otherwise this cast throws ClassCastException.
		MatrixTrackingGL gl2 = (MatrixTrackingGL) gl;
		gl2.glMatrixMode( type );
		gl2.getMatrix( mat, 0 );
	}

	public void getCurrentModelView( GL10 gl )
	{
		fetchMatrix( gl, GL10.GL_MODELVIEW, modelViewMatrix );
	}

	public void getCurrentProjection( GL10 gl )
	{
		fetchMatrix( gl, GL10.GL_PROJECTION, projectionMatrix );
	}

	public void getCurrentState( GL10 gl )
	{
		// Projection comes first so the matrix mode is left at GL_MODELVIEW, which draw relies on.
		getCurrentProjection( gl );
		getCurrentModelView( gl );
	}
}
