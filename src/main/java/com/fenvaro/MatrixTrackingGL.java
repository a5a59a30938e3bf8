package com.fenvaro;

import android.opengl.Matrix;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.microedition.khronos.opengles.GL10;

/**
 * GL10 wrapper that passes every call to the wrapped GL and keeps its own copy of the modelview,
 * projection and texture matrix stacks, so that MatrixGrabber can read them back with getMatrix
 * for ray casting (the fixed-function GL10 has no call for that). PanoramicSurfaceView installs it
 * through GLSurfaceView.setGLWrapper.
 */
public class MatrixTrackingGL implements GL10 {

	private final GL10 mgl;
	private int mMatrixMode = GL_MODELVIEW;
	private final float[] modelView = identity();
	private final float[] projection = identity();
	private final float[] texture = identity();
	private final Deque<float[]> modelViewStack = new ArrayDeque<float[]>();
	private final Deque<float[]> projectionStack = new ArrayDeque<float[]>();
	private final Deque<float[]> textureStack = new ArrayDeque<float[]>();
	private final float[] scratch = new float[32];

	public MatrixTrackingGL(final GL10 gl) {
		this.mgl = gl;
	}

	private static float[] identity() {
		final float[] m = new float[16];
		Matrix.setIdentityM(m, 0);
		return m;
	}

	private static float fixed(final int value) {
		return value / 65536f;
	}

	private static float[] fromFixed(final int[] m, final int offset) {
		final float[] f = new float[16];
		for (int i = 0; i < 16; i++) {
			f[i] = fixed(m[offset + i]);
		}
		return f;
	}

	private static float[] fromFixed(final IntBuffer buffer) {
		final int[] m = new int[16];
		final int position = buffer.position();
		buffer.get(m, 0, 16);
		buffer.position(position);
		return fromFixed(m, 0);
	}

	private float[] current() {
		switch (mMatrixMode) {
			case GL_PROJECTION:
				return projection;
			case GL_TEXTURE:
				return texture;
			default:
				return modelView;
		}
	}

	private Deque<float[]> currentStack() {
		switch (mMatrixMode) {
			case GL_PROJECTION:
				return projectionStack;
			case GL_TEXTURE:
				return textureStack;
			default:
				return modelViewStack;
		}
	}

	/**
	 * Copies the current matrix (of the mode set by glMatrixMode), column-major like GL.
	 */
	public void getMatrix(final float[] m, final int offset) {
		System.arraycopy(current(), 0, m, offset, 16);
	}

	private void push() {
		currentStack().push(current().clone());
	}

	private void pop() {
		final float[] top = currentStack().poll();
		if (top != null) {
			System.arraycopy(top, 0, current(), 0, 16);
		}
	}

	/** current = current x m, as glMultMatrix does. */
	private void multiply(final float[] m, final int offset) {
		final float[] cur = current();
		Matrix.multiplyMM(scratch, 0, cur, 0, m, offset);
		System.arraycopy(scratch, 0, cur, 0, 16);
	}

	private void loadFromBuffer(final FloatBuffer buffer) {
		final int position = buffer.position();
		buffer.get(current(), 0, 16);
		buffer.position(position);
	}

	private void multiplyFromBuffer(final FloatBuffer buffer) {
		final int position = buffer.position();
		buffer.get(scratch, 16, 16);
		buffer.position(position);
		multiply(scratch.clone(), 16);
	}

	private void rotate(final float angle, final float x, final float y, final float z) {
		Matrix.setRotateM(scratch, 16, angle, x, y, z);
		multiply(scratch.clone(), 16);
	}

	private void frustum(final float left, final float right, final float bottom, final float top, final float near, final float far) {
		Matrix.frustumM(scratch, 16, left, right, bottom, top, near, far);
		multiply(scratch.clone(), 16);
	}

	private void ortho(final float left, final float right, final float bottom, final float top, final float near, final float far) {
		Matrix.orthoM(scratch, 16, left, right, bottom, top, near, far);
		multiply(scratch.clone(), 16);
	}

	@Override
	public void glActiveTexture(int arg0) {
		mgl.glActiveTexture(arg0);
	}

	@Override
	public void glAlphaFunc(int arg0, float arg1) {
		mgl.glAlphaFunc(arg0, arg1);
	}

	@Override
	public void glAlphaFuncx(int arg0, int arg1) {
		mgl.glAlphaFuncx(arg0, arg1);
	}

	@Override
	public void glBindTexture(int arg0, int arg1) {
		mgl.glBindTexture(arg0, arg1);
	}

	@Override
	public void glBlendFunc(int arg0, int arg1) {
		mgl.glBlendFunc(arg0, arg1);
	}

	@Override
	public void glClear(int arg0) {
		mgl.glClear(arg0);
	}

	@Override
	public void glClearColor(float arg0, float arg1, float arg2, float arg3) {
		mgl.glClearColor(arg0, arg1, arg2, arg3);
	}

	@Override
	public void glClearColorx(int arg0, int arg1, int arg2, int arg3) {
		mgl.glClearColorx(arg0, arg1, arg2, arg3);
	}

	@Override
	public void glClearDepthf(float arg0) {
		mgl.glClearDepthf(arg0);
	}

	@Override
	public void glClearDepthx(int arg0) {
		mgl.glClearDepthx(arg0);
	}

	@Override
	public void glClearStencil(int arg0) {
		mgl.glClearStencil(arg0);
	}

	@Override
	public void glClientActiveTexture(int arg0) {
		mgl.glClientActiveTexture(arg0);
	}

	@Override
	public void glColor4f(float arg0, float arg1, float arg2, float arg3) {
		mgl.glColor4f(arg0, arg1, arg2, arg3);
	}

	@Override
	public void glColor4x(int arg0, int arg1, int arg2, int arg3) {
		mgl.glColor4x(arg0, arg1, arg2, arg3);
	}

	@Override
	public void glColorMask(boolean arg0, boolean arg1, boolean arg2, boolean arg3) {
		mgl.glColorMask(arg0, arg1, arg2, arg3);
	}

	@Override
	public void glColorPointer(int arg0, int arg1, int arg2, Buffer arg3) {
		mgl.glColorPointer(arg0, arg1, arg2, arg3);
	}

	@Override
	public void glCompressedTexImage2D(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, Buffer arg7) {
		mgl.glCompressedTexImage2D(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7);
	}

	@Override
	public void glCompressedTexSubImage2D(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, Buffer arg8) {
		mgl.glCompressedTexSubImage2D(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
	}

	@Override
	public void glCopyTexImage2D(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7) {
		mgl.glCopyTexImage2D(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7);
	}

	@Override
	public void glCopyTexSubImage2D(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7) {
		mgl.glCopyTexSubImage2D(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7);
	}

	@Override
	public void glCullFace(int arg0) {
		mgl.glCullFace(arg0);
	}

	@Override
	public void glDeleteTextures(int arg0, int[] arg1, int arg2) {
		mgl.glDeleteTextures(arg0, arg1, arg2);
	}

	@Override
	public void glDeleteTextures(int arg0, IntBuffer arg1) {
		mgl.glDeleteTextures(arg0, arg1);
	}

	@Override
	public void glDepthFunc(int arg0) {
		mgl.glDepthFunc(arg0);
	}

	@Override
	public void glDepthMask(boolean arg0) {
		mgl.glDepthMask(arg0);
	}

	@Override
	public void glDepthRangef(float arg0, float arg1) {
		mgl.glDepthRangef(arg0, arg1);
	}

	@Override
	public void glDepthRangex(int arg0, int arg1) {
		mgl.glDepthRangex(arg0, arg1);
	}

	@Override
	public void glDisable(int arg0) {
		mgl.glDisable(arg0);
	}

	@Override
	public void glDisableClientState(int arg0) {
		mgl.glDisableClientState(arg0);
	}

	@Override
	public void glDrawArrays(int arg0, int arg1, int arg2) {
		mgl.glDrawArrays(arg0, arg1, arg2);
	}

	@Override
	public void glDrawElements(int arg0, int arg1, int arg2, Buffer arg3) {
		mgl.glDrawElements(arg0, arg1, arg2, arg3);
	}

	@Override
	public void glEnable(int arg0) {
		mgl.glEnable(arg0);
	}

	@Override
	public void glEnableClientState(int arg0) {
		mgl.glEnableClientState(arg0);
	}

	@Override
	public void glFinish() {
		mgl.glFinish();
	}

	@Override
	public void glFlush() {
		mgl.glFlush();
	}

	@Override
	public void glFogf(int arg0, float arg1) {
		mgl.glFogf(arg0, arg1);
	}

	@Override
	public void glFogfv(int arg0, float[] arg1, int arg2) {
		mgl.glFogfv(arg0, arg1, arg2);
	}

	@Override
	public void glFogfv(int arg0, FloatBuffer arg1) {
		mgl.glFogfv(arg0, arg1);
	}

	@Override
	public void glFogx(int arg0, int arg1) {
		mgl.glFogx(arg0, arg1);
	}

	@Override
	public void glFogxv(int arg0, int[] arg1, int arg2) {
		mgl.glFogxv(arg0, arg1, arg2);
	}

	@Override
	public void glFogxv(int arg0, IntBuffer arg1) {
		mgl.glFogxv(arg0, arg1);
	}

	@Override
	public void glFrontFace(int arg0) {
		mgl.glFrontFace(arg0);
	}

	@Override
	public void glFrustumf(float arg0, float arg1, float arg2, float arg3, float arg4, float arg5) {
		mgl.glFrustumf(arg0, arg1, arg2, arg3, arg4, arg5);
		frustum(arg0, arg1, arg2, arg3, arg4, arg5);
	}

	@Override
	public void glFrustumx(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5) {
		mgl.glFrustumx(arg0, arg1, arg2, arg3, arg4, arg5);
		frustum(fixed(arg0), fixed(arg1), fixed(arg2), fixed(arg3), fixed(arg4), fixed(arg5));
	}

	@Override
	public void glGenTextures(int arg0, int[] arg1, int arg2) {
		mgl.glGenTextures(arg0, arg1, arg2);
	}

	@Override
	public void glGenTextures(int arg0, IntBuffer arg1) {
		mgl.glGenTextures(arg0, arg1);
	}

	@Override
	public int glGetError() {
		return mgl.glGetError();
	}

	@Override
	public void glGetIntegerv(int arg0, int[] arg1, int arg2) {
		mgl.glGetIntegerv(arg0, arg1, arg2);
	}

	@Override
	public void glGetIntegerv(int arg0, IntBuffer arg1) {
		mgl.glGetIntegerv(arg0, arg1);
	}

	@Override
	public String glGetString(int arg0) {
		return mgl.glGetString(arg0);
	}

	@Override
	public void glHint(int arg0, int arg1) {
		mgl.glHint(arg0, arg1);
	}

	@Override
	public void glLightModelf(int arg0, float arg1) {
		mgl.glLightModelf(arg0, arg1);
	}

	@Override
	public void glLightModelfv(int arg0, float[] arg1, int arg2) {
		mgl.glLightModelfv(arg0, arg1, arg2);
	}

	@Override
	public void glLightModelfv(int arg0, FloatBuffer arg1) {
		mgl.glLightModelfv(arg0, arg1);
	}

	@Override
	public void glLightModelx(int arg0, int arg1) {
		mgl.glLightModelx(arg0, arg1);
	}

	@Override
	public void glLightModelxv(int arg0, int[] arg1, int arg2) {
		mgl.glLightModelxv(arg0, arg1, arg2);
	}

	@Override
	public void glLightModelxv(int arg0, IntBuffer arg1) {
		mgl.glLightModelxv(arg0, arg1);
	}

	@Override
	public void glLightf(int arg0, int arg1, float arg2) {
		mgl.glLightf(arg0, arg1, arg2);
	}

	@Override
	public void glLightfv(int arg0, int arg1, float[] arg2, int arg3) {
		mgl.glLightfv(arg0, arg1, arg2, arg3);
	}

	@Override
	public void glLightfv(int arg0, int arg1, FloatBuffer arg2) {
		mgl.glLightfv(arg0, arg1, arg2);
	}

	@Override
	public void glLightx(int arg0, int arg1, int arg2) {
		mgl.glLightx(arg0, arg1, arg2);
	}

	@Override
	public void glLightxv(int arg0, int arg1, int[] arg2, int arg3) {
		mgl.glLightxv(arg0, arg1, arg2, arg3);
	}

	@Override
	public void glLightxv(int arg0, int arg1, IntBuffer arg2) {
		mgl.glLightxv(arg0, arg1, arg2);
	}

	@Override
	public void glLineWidth(float arg0) {
		mgl.glLineWidth(arg0);
	}

	@Override
	public void glLineWidthx(int arg0) {
		mgl.glLineWidthx(arg0);
	}

	@Override
	public void glLoadIdentity() {
		mgl.glLoadIdentity();
		Matrix.setIdentityM(current(), 0);
	}

	@Override
	public void glLoadMatrixf(float[] arg0, int arg1) {
		mgl.glLoadMatrixf(arg0, arg1);
		System.arraycopy(arg0, arg1, current(), 0, 16);
	}

	@Override
	public void glLoadMatrixf(FloatBuffer arg0) {
		mgl.glLoadMatrixf(arg0);
		loadFromBuffer(arg0);
	}

	@Override
	public void glLoadMatrixx(int[] arg0, int arg1) {
		mgl.glLoadMatrixx(arg0, arg1);
		System.arraycopy(fromFixed(arg0, arg1), 0, current(), 0, 16);
	}

	@Override
	public void glLoadMatrixx(IntBuffer arg0) {
		mgl.glLoadMatrixx(arg0);
		System.arraycopy(fromFixed(arg0), 0, current(), 0, 16);
	}

	@Override
	public void glLogicOp(int arg0) {
		mgl.glLogicOp(arg0);
	}

	@Override
	public void glMaterialf(int arg0, int arg1, float arg2) {
		mgl.glMaterialf(arg0, arg1, arg2);
	}

	@Override
	public void glMaterialfv(int arg0, int arg1, float[] arg2, int arg3) {
		mgl.glMaterialfv(arg0, arg1, arg2, arg3);
	}

	@Override
	public void glMaterialfv(int arg0, int arg1, FloatBuffer arg2) {
		mgl.glMaterialfv(arg0, arg1, arg2);
	}

	@Override
	public void glMaterialx(int arg0, int arg1, int arg2) {
		mgl.glMaterialx(arg0, arg1, arg2);
	}

	@Override
	public void glMaterialxv(int arg0, int arg1, int[] arg2, int arg3) {
		mgl.glMaterialxv(arg0, arg1, arg2, arg3);
	}

	@Override
	public void glMaterialxv(int arg0, int arg1, IntBuffer arg2) {
		mgl.glMaterialxv(arg0, arg1, arg2);
	}

	@Override
	public void glMatrixMode(int arg0) {
		mgl.glMatrixMode(arg0);
		mMatrixMode = arg0;
	}

	@Override
	public void glMultMatrixf(float[] arg0, int arg1) {
		mgl.glMultMatrixf(arg0, arg1);
		multiply(arg0, arg1);
	}

	@Override
	public void glMultMatrixf(FloatBuffer arg0) {
		mgl.glMultMatrixf(arg0);
		multiplyFromBuffer(arg0);
	}

	@Override
	public void glMultMatrixx(int[] arg0, int arg1) {
		mgl.glMultMatrixx(arg0, arg1);
		multiply(fromFixed(arg0, arg1), 0);
	}

	@Override
	public void glMultMatrixx(IntBuffer arg0) {
		mgl.glMultMatrixx(arg0);
		multiply(fromFixed(arg0), 0);
	}

	@Override
	public void glMultiTexCoord4f(int arg0, float arg1, float arg2, float arg3, float arg4) {
		mgl.glMultiTexCoord4f(arg0, arg1, arg2, arg3, arg4);
	}

	@Override
	public void glMultiTexCoord4x(int arg0, int arg1, int arg2, int arg3, int arg4) {
		mgl.glMultiTexCoord4x(arg0, arg1, arg2, arg3, arg4);
	}

	@Override
	public void glNormal3f(float arg0, float arg1, float arg2) {
		mgl.glNormal3f(arg0, arg1, arg2);
	}

	@Override
	public void glNormal3x(int arg0, int arg1, int arg2) {
		mgl.glNormal3x(arg0, arg1, arg2);
	}

	@Override
	public void glNormalPointer(int arg0, int arg1, Buffer arg2) {
		mgl.glNormalPointer(arg0, arg1, arg2);
	}

	@Override
	public void glOrthof(float arg0, float arg1, float arg2, float arg3, float arg4, float arg5) {
		mgl.glOrthof(arg0, arg1, arg2, arg3, arg4, arg5);
		ortho(arg0, arg1, arg2, arg3, arg4, arg5);
	}

	@Override
	public void glOrthox(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5) {
		mgl.glOrthox(arg0, arg1, arg2, arg3, arg4, arg5);
		ortho(fixed(arg0), fixed(arg1), fixed(arg2), fixed(arg3), fixed(arg4), fixed(arg5));
	}

	@Override
	public void glPixelStorei(int arg0, int arg1) {
		mgl.glPixelStorei(arg0, arg1);
	}

	@Override
	public void glPointSize(float arg0) {
		mgl.glPointSize(arg0);
	}

	@Override
	public void glPointSizex(int arg0) {
		mgl.glPointSizex(arg0);
	}

	@Override
	public void glPolygonOffset(float arg0, float arg1) {
		mgl.glPolygonOffset(arg0, arg1);
	}

	@Override
	public void glPolygonOffsetx(int arg0, int arg1) {
		mgl.glPolygonOffsetx(arg0, arg1);
	}

	@Override
	public void glPopMatrix() {
		mgl.glPopMatrix();
		pop();
	}

	@Override
	public void glPushMatrix() {
		mgl.glPushMatrix();
		push();
	}

	@Override
	public void glReadPixels(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5, Buffer arg6) {
		mgl.glReadPixels(arg0, arg1, arg2, arg3, arg4, arg5, arg6);
	}

	@Override
	public void glRotatef(float arg0, float arg1, float arg2, float arg3) {
		mgl.glRotatef(arg0, arg1, arg2, arg3);
		rotate(arg0, arg1, arg2, arg3);
	}

	@Override
	public void glRotatex(int arg0, int arg1, int arg2, int arg3) {
		mgl.glRotatex(arg0, arg1, arg2, arg3);
		rotate(fixed(arg0), fixed(arg1), fixed(arg2), fixed(arg3));
	}

	@Override
	public void glSampleCoverage(float arg0, boolean arg1) {
		mgl.glSampleCoverage(arg0, arg1);
	}

	@Override
	public void glSampleCoveragex(int arg0, boolean arg1) {
		mgl.glSampleCoveragex(arg0, arg1);
	}

	@Override
	public void glScalef(float arg0, float arg1, float arg2) {
		mgl.glScalef(arg0, arg1, arg2);
		Matrix.scaleM(current(), 0, arg0, arg1, arg2);
	}

	@Override
	public void glScalex(int arg0, int arg1, int arg2) {
		mgl.glScalex(arg0, arg1, arg2);
		Matrix.scaleM(current(), 0, fixed(arg0), fixed(arg1), fixed(arg2));
	}

	@Override
	public void glScissor(int arg0, int arg1, int arg2, int arg3) {
		mgl.glScissor(arg0, arg1, arg2, arg3);
	}

	@Override
	public void glShadeModel(int arg0) {
		mgl.glShadeModel(arg0);
	}

	@Override
	public void glStencilFunc(int arg0, int arg1, int arg2) {
		mgl.glStencilFunc(arg0, arg1, arg2);
	}

	@Override
	public void glStencilMask(int arg0) {
		mgl.glStencilMask(arg0);
	}

	@Override
	public void glStencilOp(int arg0, int arg1, int arg2) {
		mgl.glStencilOp(arg0, arg1, arg2);
	}

	@Override
	public void glTexCoordPointer(int arg0, int arg1, int arg2, Buffer arg3) {
		mgl.glTexCoordPointer(arg0, arg1, arg2, arg3);
	}

	@Override
	public void glTexEnvf(int arg0, int arg1, float arg2) {
		mgl.glTexEnvf(arg0, arg1, arg2);
	}

	@Override
	public void glTexEnvfv(int arg0, int arg1, float[] arg2, int arg3) {
		mgl.glTexEnvfv(arg0, arg1, arg2, arg3);
	}

	@Override
	public void glTexEnvfv(int arg0, int arg1, FloatBuffer arg2) {
		mgl.glTexEnvfv(arg0, arg1, arg2);
	}

	@Override
	public void glTexEnvx(int arg0, int arg1, int arg2) {
		mgl.glTexEnvx(arg0, arg1, arg2);
	}

	@Override
	public void glTexEnvxv(int arg0, int arg1, int[] arg2, int arg3) {
		mgl.glTexEnvxv(arg0, arg1, arg2, arg3);
	}

	@Override
	public void glTexEnvxv(int arg0, int arg1, IntBuffer arg2) {
		mgl.glTexEnvxv(arg0, arg1, arg2);
	}

	@Override
	public void glTexImage2D(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, Buffer arg8) {
		mgl.glTexImage2D(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
	}

	@Override
	public void glTexParameterf(int arg0, int arg1, float arg2) {
		mgl.glTexParameterf(arg0, arg1, arg2);
	}

	@Override
	public void glTexParameterx(int arg0, int arg1, int arg2) {
		mgl.glTexParameterx(arg0, arg1, arg2);
	}

	@Override
	public void glTexSubImage2D(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, Buffer arg8) {
		mgl.glTexSubImage2D(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
	}

	@Override
	public void glTranslatef(float arg0, float arg1, float arg2) {
		mgl.glTranslatef(arg0, arg1, arg2);
		Matrix.translateM(current(), 0, arg0, arg1, arg2);
	}

	@Override
	public void glTranslatex(int arg0, int arg1, int arg2) {
		mgl.glTranslatex(arg0, arg1, arg2);
		Matrix.translateM(current(), 0, fixed(arg0), fixed(arg1), fixed(arg2));
	}

	@Override
	public void glVertexPointer(int arg0, int arg1, int arg2, Buffer arg3) {
		mgl.glVertexPointer(arg0, arg1, arg2, arg3);
	}

	@Override
	public void glViewport(int arg0, int arg1, int arg2, int arg3) {
		mgl.glViewport(arg0, arg1, arg2, arg3);
	}
}
