/*
 * Keeps float copies of GL's three fixed-function matrices in step with the real ones by
 * intercepting each call that changes them. Each such override forwards to the wrapped GL first.
 * It then applies the same operation to the array chosen by the mode last passed to glMatrixMode,
 * so a wrapped call that throws leaves the copy unchanged. Push and pop save and restore clones on
 * one deque per mode, fixed-point variants are converted from 16.16 to float before the same
 * maths, and every other call is only forwarded. The scratch array is reused by every
 * multiplication, so calls on one instance must not overlap across threads.
 */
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

	/**
	 * The real GL; every override calls it before touching any copy.
	 */
	private final GL10 mgl;
	/**
	 * Starts as GL_MODELVIEW, the mode GL itself starts in.
	 */
	private int mMatrixMode = GL_MODELVIEW;
	/**
	 * Column-major 4×4 copies that start at identity, as GL's matrices do. They are changed in
	 * place and never replaced, so an array returned by current() stays the live copy.
	 */
	private final float[] modelView = identity();
	private final float[] projection = identity();
	private final float[] texture = identity();
	/**
	 * Saved matrices per mode, newest first; push and pop reach them through currentStack().
	 */
	private final Deque<float[]> modelViewStack = new ArrayDeque<float[]>();
	private final Deque<float[]> projectionStack = new ArrayDeque<float[]>();
	private final Deque<float[]> textureStack = new ArrayDeque<float[]>();
	/**
	 * Shared work area: elements 0 to 15 receive the product in multiply, and 16 to 31 hold the
	 * right-hand operand built by rotate, frustum, ortho and multiplyFromBuffer.
	 */
	private final float[] scratch = new float[32];

	public MatrixTrackingGL(final GL10 gl) {
		this.mgl = gl;
	}

	/**
	 * A fresh array per call, so the three copies never share storage.
	 */
	private static float[] identity() {
		final float[] m = new float[16];
		Matrix.setIdentityM(m, 0);
		return m;
	}

	/**
	 * Converts a 16.16 fixed-point value to float: 65536 gives 1.0, 32768 gives 0.5 and -98304
	 * gives -1.5.
	 */
	private static float fixed(final int value) {
		return value / 65536f;
	}

	/**
	 * Converts the 16 fixed-point entries starting at offset into a new float matrix in the same
	 * column-major order; m needs at least offset + 16 elements.
	 */
	private static float[] fromFixed(final int[] m, final int offset) {
		final float[] f = new float[16];
		for (int i = 0; i < 16; i++) {
			f[i] = fixed(m[offset + i]);
		}
		return f;
	}

	/**
	 * Reads 16 values from the buffer's current position, then puts the position back so this read
	 * does not move the caller's buffer.
	 */
	private static float[] fromFixed(final IntBuffer buffer) {
		final int[] m = new int[16];
		final int position = buffer.position();
		buffer.get(m, 0, 16);
		buffer.position(position);
		return fromFixed(m, 0);
	}

	/**
	 * Returns the live array, not a copy, so callers edit the tracked matrix directly. After
	 * glMatrixMode(GL_TEXTURE) edits go to texture, while GL_MODELVIEW or any value other than the
	 * three named modes selects modelView.
	 */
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

	/**
	 * Switches on the same mode as current(), so a push and its matching pop use the deque paired
	 * with the same array.
	 */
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
		// m needs room for offset + 16 floats; a shorter array makes arraycopy throw.
		System.arraycopy(current(), 0, m, offset, 16);
	}

	/**
	 * Saves a clone, because saving the live array itself would let later edits change the saved
	 * entry too.
	 */
	private void push() {
		currentStack().push(current().clone());
	}

	/**
	 * poll returns null on an empty deque, so an unmatched pop leaves the copy unchanged instead
	 * of throwing. Copying into the live array, rather than swapping it, keeps the array held by
	 * current() the same object.
	 */
	private void pop() {
		final float[] top = currentStack().poll();
		if (top != null) {
			System.arraycopy(top, 0, current(), 0, 16);
		}
	}

	/** current = current x m, as glMultMatrix does. */
	private void multiply(final float[] m, final int offset) {
		// The operand goes on the right. After glTranslatef(1, 0, 0) then glRotatef(90, 0, 0, 1)
		// the copy is T × R, so a vertex is rotated first and moved second, matching GL's
		// post-multiplication.
		final float[] cur = current();
		// The product is written to scratch[0..15] and copied back, because multiplyMM gives
		// undefined results when its result overlaps an operand, and cur is an operand here.
		Matrix.multiplyMM(scratch, 0, cur, 0, m, offset);
		System.arraycopy(scratch, 0, cur, 0, 16);
	}

	/**
	 * Reads the matrix straight into the live array from the buffer's position, then restores that
	 * position.
	 */
	private void loadFromBuffer(final FloatBuffer buffer) {
		final int position = buffer.position();
		buffer.get(current(), 0, 16);
		buffer.position(position);
	}

	private void multiplyFromBuffer(final FloatBuffer buffer) {
		final int position = buffer.position();
		// The operand lands in scratch[16..31] and is cloned before multiply, so the array
		// multiply reads from is never the one it writes the product into.
		buffer.get(scratch, 16, 16);
		buffer.position(position);
		multiply(scratch.clone(), 16);
	}

	/**
	 * setRotateM takes the angle in degrees, as glRotatef does; 90 about (0, 0, 1) turns the x
	 * axis onto the y axis.
	 */
	private void rotate(final float angle, final float x, final float y, final float z) {
		Matrix.setRotateM(scratch, 16, angle, x, y, z);
		multiply(scratch.clone(), 16);
	}

	/**
	 * Builds the same perspective matrix as glFrustum and multiplies it onto the current copy;
	 * with left -1, right 1 and near 1 the x scale is 2·near/(right − left) = 1.
	 */
	private void frustum(final float left, final float right, final float bottom, final float top, final float near, final float far) {
		Matrix.frustumM(scratch, 16, left, right, bottom, top, near, far);
		multiply(scratch.clone(), 16);
	}

	/**
	 * Same path as frustum for a parallel projection; with left -2 and right 2 the x scale is
	 * 2/(right − left) = 0.5.
	 */
	private void ortho(final float left, final float right, final float bottom, final float top, final float near, final float far) {
		Matrix.orthoM(scratch, 16, left, right, bottom, top, near, far);
		multiply(scratch.clone(), 16);
	}

	@Override
	public void glActiveTexture(int texture) {
		mgl.glActiveTexture(texture);
	}

	@Override
	public void glAlphaFunc(int func, float ref) {
		mgl.glAlphaFunc(func, ref);
	}

	@Override
	public void glAlphaFuncx(int func, int ref) {
		mgl.glAlphaFuncx(func, ref);
	}

	@Override
	public void glBindTexture(int target, int texture) {
		mgl.glBindTexture(target, texture);
	}

	@Override
	public void glBlendFunc(int sfactor, int dfactor) {
		mgl.glBlendFunc(sfactor, dfactor);
	}

	@Override
	public void glClear(int mask) {
		mgl.glClear(mask);
	}

	@Override
	public void glClearColor(float red, float green, float blue, float alpha) {
		mgl.glClearColor(red, green, blue, alpha);
	}

	@Override
	public void glClearColorx(int red, int green, int blue, int alpha) {
		mgl.glClearColorx(red, green, blue, alpha);
	}

	@Override
	public void glClearDepthf(float depth) {
		mgl.glClearDepthf(depth);
	}

	@Override
	public void glClearDepthx(int depth) {
		mgl.glClearDepthx(depth);
	}

	@Override
	public void glClearStencil(int s) {
		mgl.glClearStencil(s);
	}

	@Override
	public void glClientActiveTexture(int texture) {
		mgl.glClientActiveTexture(texture);
	}

	@Override
	public void glColor4f(float red, float green, float blue, float alpha) {
		mgl.glColor4f(red, green, blue, alpha);
	}

	@Override
	public void glColor4x(int red, int green, int blue, int alpha) {
		mgl.glColor4x(red, green, blue, alpha);
	}

	@Override
	public void glColorMask(boolean red, boolean green, boolean blue, boolean alpha) {
		mgl.glColorMask(red, green, blue, alpha);
	}

	@Override
	public void glColorPointer(int size, int type, int stride, Buffer pointer) {
		mgl.glColorPointer(size, type, stride, pointer);
	}

	@Override
	public void glCompressedTexImage2D(int target, int level, int internalformat, int width, int height, int border, int imageSize, Buffer data) {
		mgl.glCompressedTexImage2D(target, level, internalformat, width, height, border, imageSize, data);
	}

	@Override
	public void glCompressedTexSubImage2D(int target, int level, int xoffset, int yoffset, int width, int height, int format, int imageSize, Buffer data) {
		mgl.glCompressedTexSubImage2D(target, level, xoffset, yoffset, width, height, format, imageSize, data);
	}

	@Override
	public void glCopyTexImage2D(int target, int level, int internalformat, int x, int y, int width, int height, int border) {
		mgl.glCopyTexImage2D(target, level, internalformat, x, y, width, height, border);
	}

	@Override
	public void glCopyTexSubImage2D(int target, int level, int xoffset, int yoffset, int x, int y, int width, int height) {
		mgl.glCopyTexSubImage2D(target, level, xoffset, yoffset, x, y, width, height);
	}

	@Override
	public void glCullFace(int mode) {
		mgl.glCullFace(mode);
	}

	@Override
	public void glDeleteTextures(int n, int[] textures, int offset) {
		mgl.glDeleteTextures(n, textures, offset);
	}

	@Override
	public void glDeleteTextures(int n, IntBuffer textures) {
		mgl.glDeleteTextures(n, textures);
	}

	@Override
	public void glDepthFunc(int func) {
		mgl.glDepthFunc(func);
	}

	@Override
	public void glDepthMask(boolean flag) {
		mgl.glDepthMask(flag);
	}

	@Override
	public void glDepthRangef(float zNear, float zFar) {
		mgl.glDepthRangef(zNear, zFar);
	}

	@Override
	public void glDepthRangex(int zNear, int zFar) {
		mgl.glDepthRangex(zNear, zFar);
	}

	@Override
	public void glDisable(int cap) {
		mgl.glDisable(cap);
	}

	@Override
	public void glDisableClientState(int array) {
		mgl.glDisableClientState(array);
	}

	@Override
	public void glDrawArrays(int mode, int first, int count) {
		mgl.glDrawArrays(mode, first, count);
	}

	@Override
	public void glDrawElements(int mode, int count, int type, Buffer indices) {
		mgl.glDrawElements(mode, count, type, indices);
	}

	@Override
	public void glEnable(int cap) {
		mgl.glEnable(cap);
	}

	@Override
	public void glEnableClientState(int array) {
		mgl.glEnableClientState(array);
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
	public void glFogf(int pname, float param) {
		mgl.glFogf(pname, param);
	}

	@Override
	public void glFogfv(int pname, float[] params, int offset) {
		mgl.glFogfv(pname, params, offset);
	}

	@Override
	public void glFogfv(int pname, FloatBuffer params) {
		mgl.glFogfv(pname, params);
	}

	@Override
	public void glFogx(int pname, int param) {
		mgl.glFogx(pname, param);
	}

	@Override
	public void glFogxv(int pname, int[] params, int offset) {
		mgl.glFogxv(pname, params, offset);
	}

	@Override
	public void glFogxv(int pname, IntBuffer params) {
		mgl.glFogxv(pname, params);
	}

	@Override
	public void glFrontFace(int mode) {
		mgl.glFrontFace(mode);
	}

	@Override
	public void glFrustumf(float left, float right, float bottom, float top, float zNear, float zFar) {
		mgl.glFrustumf(left, right, bottom, top, zNear, zFar);
		frustum(left, right, bottom, top, zNear, zFar);
	}

	@Override
	public void glFrustumx(int left, int right, int bottom, int top, int zNear, int zFar) {
		mgl.glFrustumx(left, right, bottom, top, zNear, zFar);
		// Each fixed-point bound is converted separately, then the same frustum as glFrustumf is
		// built.
		frustum(fixed(left), fixed(right), fixed(bottom), fixed(top), fixed(zNear), fixed(zFar));
	}

	@Override
	public void glGenTextures(int n, int[] textures, int offset) {
		mgl.glGenTextures(n, textures, offset);
	}

	@Override
	public void glGenTextures(int n, IntBuffer textures) {
		mgl.glGenTextures(n, textures);
	}

	@Override
	public int glGetError() {
		// Errors from forwarded calls show up here. The copies are updated whether or not GL
		// rejected the call, so they can differ from GL after an error.
		return mgl.glGetError();
	}

	@Override
	public void glGetIntegerv(int pname, int[] params, int offset) {
		mgl.glGetIntegerv(pname, params, offset);
	}

	@Override
	public void glGetIntegerv(int pname, IntBuffer params) {
		mgl.glGetIntegerv(pname, params);
	}

	@Override
	public String glGetString(int name) {
		return mgl.glGetString(name);
	}

	@Override
	public void glHint(int target, int mode) {
		mgl.glHint(target, mode);
	}

	@Override
	public void glLightModelf(int pname, float param) {
		mgl.glLightModelf(pname, param);
	}

	@Override
	public void glLightModelfv(int pname, float[] params, int offset) {
		mgl.glLightModelfv(pname, params, offset);
	}

	@Override
	public void glLightModelfv(int pname, FloatBuffer params) {
		mgl.glLightModelfv(pname, params);
	}

	@Override
	public void glLightModelx(int pname, int param) {
		mgl.glLightModelx(pname, param);
	}

	@Override
	public void glLightModelxv(int pname, int[] params, int offset) {
		mgl.glLightModelxv(pname, params, offset);
	}

	@Override
	public void glLightModelxv(int pname, IntBuffer params) {
		mgl.glLightModelxv(pname, params);
	}

	@Override
	public void glLightf(int light, int pname, float param) {
		mgl.glLightf(light, pname, param);
	}

	@Override
	public void glLightfv(int light, int pname, float[] params, int offset) {
		mgl.glLightfv(light, pname, params, offset);
	}

	@Override
	public void glLightfv(int light, int pname, FloatBuffer params) {
		mgl.glLightfv(light, pname, params);
	}

	@Override
	public void glLightx(int light, int pname, int param) {
		mgl.glLightx(light, pname, param);
	}

	@Override
	public void glLightxv(int light, int pname, int[] params, int offset) {
		mgl.glLightxv(light, pname, params, offset);
	}

	@Override
	public void glLightxv(int light, int pname, IntBuffer params) {
		mgl.glLightxv(light, pname, params);
	}

	@Override
	public void glLineWidth(float width) {
		mgl.glLineWidth(width);
	}

	@Override
	public void glLineWidthx(int width) {
		mgl.glLineWidthx(width);
	}

	@Override
	public void glLoadIdentity() {
		mgl.glLoadIdentity();
		// Resets only the copy for the current mode; the other two copies and all stacks keep
		// their contents.
		Matrix.setIdentityM(current(), 0);
	}

	@Override
	public void glLoadMatrixf(float[] m, int offset) {
		mgl.glLoadMatrixf(m, offset);
		// Replaces the copy outright with 16 column-major floats read from m starting at offset.
		System.arraycopy(m, offset, current(), 0, 16);
	}

	@Override
	public void glLoadMatrixf(FloatBuffer m) {
		mgl.glLoadMatrixf(m);
		loadFromBuffer(m);
	}

	@Override
	public void glLoadMatrixx(int[] m, int offset) {
		mgl.glLoadMatrixx(m, offset);
		// fromFixed returns a new array, which is copied in so the live array stays the same
		// object.
		System.arraycopy(fromFixed(m, offset), 0, current(), 0, 16);
	}

	@Override
	public void glLoadMatrixx(IntBuffer m) {
		mgl.glLoadMatrixx(m);
		System.arraycopy(fromFixed(m), 0, current(), 0, 16);
	}

	@Override
	public void glLogicOp(int opcode) {
		mgl.glLogicOp(opcode);
	}

	@Override
	public void glMaterialf(int face, int pname, float param) {
		mgl.glMaterialf(face, pname, param);
	}

	@Override
	public void glMaterialfv(int face, int pname, float[] params, int offset) {
		mgl.glMaterialfv(face, pname, params, offset);
	}

	@Override
	public void glMaterialfv(int face, int pname, FloatBuffer params) {
		mgl.glMaterialfv(face, pname, params);
	}

	@Override
	public void glMaterialx(int face, int pname, int param) {
		mgl.glMaterialx(face, pname, param);
	}

	@Override
	public void glMaterialxv(int face, int pname, int[] params, int offset) {
		mgl.glMaterialxv(face, pname, params, offset);
	}

	@Override
	public void glMaterialxv(int face, int pname, IntBuffer params) {
		mgl.glMaterialxv(face, pname, params);
	}

	@Override
	public void glMatrixMode(int mode) {
		mgl.glMatrixMode(mode);
		// Stored as given, without checks, after the forward. getMatrix, push, pop and every
		// matrix edit read it to pick their array, so the mode must be set before reading a matrix
		// back.
		mMatrixMode = mode;
	}

	@Override
	public void glMultMatrixf(float[] m, int offset) {
		mgl.glMultMatrixf(m, offset);
		// The caller's array is used directly as the right-hand operand, reading m[offset] to
		// m[offset + 15].
		multiply(m, offset);
	}

	@Override
	public void glMultMatrixf(FloatBuffer m) {
		mgl.glMultMatrixf(m);
		multiplyFromBuffer(m);
	}

	@Override
	public void glMultMatrixx(int[] m, int offset) {
		mgl.glMultMatrixx(m, offset);
		// fromFixed returns a new array starting at index 0, hence the zero offset.
		multiply(fromFixed(m, offset), 0);
	}

	@Override
	public void glMultMatrixx(IntBuffer m) {
		mgl.glMultMatrixx(m);
		multiply(fromFixed(m), 0);
	}

	@Override
	public void glMultiTexCoord4f(int target, float s, float t, float r, float q) {
		mgl.glMultiTexCoord4f(target, s, t, r, q);
	}

	@Override
	public void glMultiTexCoord4x(int target, int s, int t, int r, int q) {
		mgl.glMultiTexCoord4x(target, s, t, r, q);
	}

	@Override
	public void glNormal3f(float nx, float ny, float nz) {
		mgl.glNormal3f(nx, ny, nz);
	}

	@Override
	public void glNormal3x(int nx, int ny, int nz) {
		mgl.glNormal3x(nx, ny, nz);
	}

	@Override
	public void glNormalPointer(int type, int stride, Buffer pointer) {
		mgl.glNormalPointer(type, stride, pointer);
	}

	@Override
	public void glOrthof(float left, float right, float bottom, float top, float zNear, float zFar) {
		mgl.glOrthof(left, right, bottom, top, zNear, zFar);
		ortho(left, right, bottom, top, zNear, zFar);
	}

	@Override
	public void glOrthox(int left, int right, int bottom, int top, int zNear, int zFar) {
		mgl.glOrthox(left, right, bottom, top, zNear, zFar);
		ortho(fixed(left), fixed(right), fixed(bottom), fixed(top), fixed(zNear), fixed(zFar));
	}

	@Override
	public void glPixelStorei(int pname, int param) {
		mgl.glPixelStorei(pname, param);
	}

	@Override
	public void glPointSize(float size) {
		mgl.glPointSize(size);
	}

	@Override
	public void glPointSizex(int size) {
		mgl.glPointSizex(size);
	}

	@Override
	public void glPolygonOffset(float factor, float units) {
		mgl.glPolygonOffset(factor, units);
	}

	@Override
	public void glPolygonOffsetx(int factor, int units) {
		mgl.glPolygonOffsetx(factor, units);
	}

	@Override
	public void glPopMatrix() {
		mgl.glPopMatrix();
		// Pops from the deque of the mode in force now. Pushing under GL_PROJECTION and popping
		// under GL_MODELVIEW restores the modelview copy from its own deque, not the saved
		// projection.
		pop();
	}

	@Override
	public void glPushMatrix() {
		mgl.glPushMatrix();
		push();
	}

	@Override
	public void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels) {
		mgl.glReadPixels(x, y, width, height, format, type, pixels);
	}

	@Override
	public void glRotatef(float angle, float x, float y, float z) {
		mgl.glRotatef(angle, x, y, z);
		rotate(angle, x, y, z);
	}

	@Override
	public void glRotatex(int angle, int x, int y, int z) {
		mgl.glRotatex(angle, x, y, z);
		// The angle is fixed-point too: 5898240 (90 × 65536) converts to 90 degrees.
		rotate(fixed(angle), fixed(x), fixed(y), fixed(z));
	}

	@Override
	public void glSampleCoverage(float value, boolean invert) {
		mgl.glSampleCoverage(value, invert);
	}

	@Override
	public void glSampleCoveragex(int value, boolean invert) {
		mgl.glSampleCoveragex(value, invert);
	}

	@Override
	public void glScalef(float x, float y, float z) {
		mgl.glScalef(x, y, z);
		// scaleM in place multiplies the copy by a scale matrix on the right. On identity, scaling
		// by (2, 1, 1) doubles only the first column, so element 0 becomes 2.
		Matrix.scaleM(current(), 0, x, y, z);
	}

	@Override
	public void glScalex(int x, int y, int z) {
		mgl.glScalex(x, y, z);
		Matrix.scaleM(current(), 0, fixed(x), fixed(y), fixed(z));
	}

	@Override
	public void glScissor(int x, int y, int width, int height) {
		mgl.glScissor(x, y, width, height);
	}

	@Override
	public void glShadeModel(int mode) {
		mgl.glShadeModel(mode);
	}

	@Override
	public void glStencilFunc(int func, int ref, int mask) {
		mgl.glStencilFunc(func, ref, mask);
	}

	@Override
	public void glStencilMask(int mask) {
		mgl.glStencilMask(mask);
	}

	@Override
	public void glStencilOp(int fail, int zfail, int zpass) {
		mgl.glStencilOp(fail, zfail, zpass);
	}

	@Override
	public void glTexCoordPointer(int size, int type, int stride, Buffer pointer) {
		mgl.glTexCoordPointer(size, type, stride, pointer);
	}

	@Override
	public void glTexEnvf(int target, int pname, float param) {
		mgl.glTexEnvf(target, pname, param);
	}

	@Override
	public void glTexEnvfv(int target, int pname, float[] params, int offset) {
		mgl.glTexEnvfv(target, pname, params, offset);
	}

	@Override
	public void glTexEnvfv(int target, int pname, FloatBuffer params) {
		mgl.glTexEnvfv(target, pname, params);
	}

	@Override
	public void glTexEnvx(int target, int pname, int param) {
		mgl.glTexEnvx(target, pname, param);
	}

	@Override
	public void glTexEnvxv(int target, int pname, int[] params, int offset) {
		mgl.glTexEnvxv(target, pname, params, offset);
	}

	@Override
	public void glTexEnvxv(int target, int pname, IntBuffer params) {
		mgl.glTexEnvxv(target, pname, params);
	}

	@Override
	public void glTexImage2D(int target, int level, int internalformat, int width, int height, int border, int format, int type, Buffer pixels) {
		mgl.glTexImage2D(target, level, internalformat, width, height, border, format, type, pixels);
	}

	@Override
	public void glTexParameterf(int target, int pname, float param) {
		mgl.glTexParameterf(target, pname, param);
	}

	@Override
	public void glTexParameterx(int target, int pname, int param) {
		mgl.glTexParameterx(target, pname, param);
	}

	@Override
	public void glTexSubImage2D(int target, int level, int xoffset, int yoffset, int width, int height, int format, int type, Buffer pixels) {
		mgl.glTexSubImage2D(target, level, xoffset, yoffset, width, height, format, type, pixels);
	}

	@Override
	public void glTranslatef(float x, float y, float z) {
		mgl.glTranslatef(x, y, z);
		// translateM in place adds the transformed offset to the last column. On identity, (1, 2,
		// 3) sets elements 12, 13 and 14 to 1, 2 and 3.
		Matrix.translateM(current(), 0, x, y, z);
	}

	@Override
	public void glTranslatex(int x, int y, int z) {
		mgl.glTranslatex(x, y, z);
		Matrix.translateM(current(), 0, fixed(x), fixed(y), fixed(z));
	}

	@Override
	public void glVertexPointer(int size, int type, int stride, Buffer pointer) {
		mgl.glVertexPointer(size, type, stride, pointer);
	}

	@Override
	public void glViewport(int x, int y, int width, int height) {
		// Forwarded only; no copy of the viewport is kept here.
		mgl.glViewport(x, y, width, height);
	}
}
