/*
 * Draws a textured flat arrow quad in a panorama with OpenGL ES 1.x and tells whether a screen
 * point hits it. Construction fills the vertex, index and texture-coordinate buffers and derives a
 * scale from a field of view. Each draw places the quad below and ahead of the camera, turned by
 * the view yaw minus the arrow's own yaw, uploads the normal or pressed bitmap, and captures the
 * matrices that intersect later uses for ray picking.
 */
package com.fenvaro;

import android.graphics.Bitmap;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.util.Log;
import android.view.ViewConfiguration;

import com.fenvaro.utils.GeomUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class ArrowMesh implements Mesh
{
    private static final String TAG = ArrowMesh.class.getSimpleName();

    /**
     * Where the arrow's base sits relative to the camera; applyTransform translates here first and
     * updateSize uses it for its limits.
     */
    private static final float ARROW_BOTTOM_Y = -0.325f;
    private static final float ARROW_BOTTOM_Z = -0.67f;
    private static final float ARROW_OFFSET_Z = 0.15f;

    private static final float ARROW_SCALE_MAX = 1.0f; // of the cube
    /**
     * Bounds handed with the view pitch to GeomUtils.boundSignedAngle before the arrow is tilted.
     */
    private static final float ARROW_ANGLE_MIN = -10F;
    private static final float ARROW_ANGLE_MAX = 45F;

    // Distance from the camera axis to the arrow's bottom anchor point.
    private static final float arrowDiagonal = (float) Math.hypot(ARROW_BOTTOM_Y, ARROW_BOTTOM_Z);
    private String id;
    private float[] vertices;
    private Bitmap texture;
    private Bitmap pressedTexture;
    private FloatBuffer vertexBuffer;
    private ShortBuffer indexBuffer;
    private FloatBuffer texCoordBuffer;

    // We store touch status to provide ui feedback.
    private long pressTime;

    private float yaw;
    private float size;

    /**
     * Null until the first draw, so intersect returns false before then.
     */
    private MatrixGrabber matrixGrabber;

    /**
     * One GL texture name; -1 means none exists on the current surface.
     */
    private int[] textureIds = new int[1];

    public ArrowMesh( float size, String id, float yaw, Bitmap texture, Bitmap pressedTexture ) {
        TextureCrop ftc = new TextureCrop( texture.getWidth(), texture.getHeight(), 0, 0, texture.getWidth(), texture.getHeight() );
        this.init(size, id, yaw, texture, pressedTexture, ftc);
    }

    public ArrowMesh( float size, String id, float yaw, Bitmap texture, Bitmap pressedTexture, TextureCrop ftc ) {
        this.init( size, id, yaw, texture, pressedTexture, ftc );
    }

    /**
     * Takes the smaller of the room left before the cube's front face and the room before the
     * field-of-view edge, both less the offset. The anchor diagonal is about 0.745, so the cube
     * limit is 1 - 0.745 - 0.15 ≈ 0.105; at fov 90 the edge limit is (0.67 - 0.325) × cos 45° -
     * 0.15 ≈ 0.094, which wins, while fov 60 gives about -0.096 and size is clamped to 0.
     */
    private void updateSize( float fov ) {
        float arrowMaxSizeToCubeFrontFace = ARROW_SCALE_MAX - arrowDiagonal - ARROW_OFFSET_Z;

        // Fond Center at A
        //	z
        //	|
        //	C------------------------ FOV Line
        //	| \
        // x|  \B			 
        //	A---0---------------------
        //		 \
        //		  \
        //		   \---
        //		       -- line
        double a = Math.toRadians( fov * .5f );

        // B is center of the FOV camera meaning the arrow's diagonal is there...so its value is the X 
        float arrowMaxSizeToFovPlane = (float) (( ( Math.tan( a ) * Math.abs( ARROW_BOTTOM_Z ) ) - Math.abs( ARROW_BOTTOM_Y ) ) * Math.cos( a ));
        arrowMaxSizeToFovPlane = arrowMaxSizeToFovPlane - ARROW_OFFSET_Z;

        Log.v("PANO", String.format( "arrowMaxSizeToCubeFrontFace: %f arrowMaxSizeToFovPlane: %f", arrowMaxSizeToCubeFrontFace, arrowMaxSizeToFovPlane ) );
        this.size = Math.min( arrowMaxSizeToFovPlane, arrowMaxSizeToCubeFrontFace );
        if( this.size < 0 ) {
            this.size = 0;
            Log.w( "PANO", "Arrow is too small (size < 0). Try changing circle (y,z) center or radius. Or projection Field Of View." );
        }
    }

    private void init( float size, String id, float yaw, Bitmap texture, Bitmap pressedTexture, TextureCrop ftc ) {
        this.textureIds[ 0 ] = -1;
        this.id = id;
        this.yaw = yaw;
        this.texture = texture;
        this.pressedTexture = pressedTexture;
        // The size argument reaches updateSize, which reads it as a field of view in degrees.
        this.updateSize( size );

        this.vertices = this.buildVertices( ftc );
        // GL reads direct native-order buffers, 4 bytes per float, from their current position, so
        // each buffer is rewound to 0 after filling.
        ByteBuffer buffer = ByteBuffer.allocateDirect( vertices.length * 4 );
        buffer.order( ByteOrder.nativeOrder() );
        vertexBuffer = buffer.asFloatBuffer();
        vertexBuffer.put( vertices );
        vertexBuffer.position( 0 );

        buffer = ByteBuffer.allocateDirect( indices.length * 2 );
        buffer.order( ByteOrder.nativeOrder() );
        indexBuffer = buffer.asShortBuffer();
        indexBuffer.put( indices );
        indexBuffer.position( 0 );

        float[] texCoords = this.buildTexCoords( ftc );
        buffer = ByteBuffer.allocateDirect( texCoords.length * 4 );
        buffer.order( ByteOrder.nativeOrder() );
        texCoordBuffer = buffer.asFloatBuffer();
        texCoordBuffer.put( texCoords );
        texCoordBuffer.position( 0 );
    }

    //A---------/D
    //|	         /  |
    //|        /   |
    //|	   /	  |
    //B--------C   |
    private float[] buildVertices( TextureCrop ftc ) {
        // Half-width is cropped width over cropped height and half-depth is 1, so a 200×100 crop
        // gives a quad from x -2 to 2 and z 1 to -1, flat in the y = 0 plane; the corner order
        // matches buildTexCoords and the index list.
        float coefHPerW = 1.0f * ftc.getCroppedWidth() / ftc.getCroppedHeight();
        float left = -coefHPerW;
        float right = coefHPerW;
        float ox = 0, oy = 0, oz = 1;

        float[] vs = {	
            left+ox,	oy,	oz, // bottom left(V3)
            right+ox,	oy,	oz, // bottom right(V1)
            right+ox,	oy, -oz, // top right(V2)
            left+ox,	oy, -oz // top left(V0)
        };
        return vs;
    }

    private float[] buildTexCoords( TextureCrop ftc ) {
        // Crop edges are divided by the texture size: cropping 0 to 128 of a 256-wide texture
        // gives u0 = 0 and u1 = 0.5; bottom corners then take v1 and top corners v0.
        float u0 = ftc.cropLeft / (float) ftc.textureWidth;
        float v0 = ftc.cropTop / (float) ftc.textureHeight;
        float u1 = ftc.cropRight / (float) ftc.textureWidth;
        float v1 = ftc.cropBottom / (float) ftc.textureHeight;

        float[] coords = { u0, v1, // bottom left
            u1, v1, // bottom right
            u1, v0, // top right
            u0, v0 // top left
        };
        return coords;
    }

    /**
     * Two triangles sharing the 0-2 diagonal cover the quad; hitTest rebuilds the same pair.
     */
    private short[] indices = new short[] { 0, 1, 2, // triangle 0
        0, 2, 3 // triangle 1
    };

    /**
     * Generates a name only when none exists but uploads the bitmap on every call, which lets each
     * draw switch bitmaps; edge clamping stops sampling from wrapping to the opposite edge.
     */
    private void loadTexture( GL10 gl, Bitmap texture ) {
        if( textureIds[ 0 ] == -1 ) {
            gl.glGenTextures( 1, textureIds, 0 );
        }

        gl.glBindTexture( GL10.GL_TEXTURE_2D, textureIds[ 0 ] );
        gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR );
        gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR );
        gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE );
        gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE );

        GLUtils.texImage2D( GL10.GL_TEXTURE_2D, 0, texture, 0 );
    }

    private void drawArrow( GL10 gl ) {
        gl.glEnable( GL10.GL_BLEND );
        // Adds the source unscaled over the destination weighted by one minus source alpha, the
        // blend used for premultiplied colours.
        gl.glBlendFunc( GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA );
        gl.glEnable( GL10.GL_DEPTH_TEST );
        // Depth is tested but not written, so nearer geometry hides the quad but the quad hides
        // nothing drawn later.
        gl.glDepthMask( false );

        loadTexture( gl, selectBitmap( isPressed() ) );
        gl.glEnableClientState( GL10.GL_VERTEX_ARRAY );
        gl.glEnableClientState( GL10.GL_TEXTURE_COORD_ARRAY );
        gl.glVertexPointer( 3, GL10.GL_FLOAT, 0, vertexBuffer );
        gl.glTexCoordPointer( 2, GL10.GL_FLOAT, 0, texCoordBuffer );
        gl.glDrawElements( GL10.GL_TRIANGLES, indices.length, GL10.GL_UNSIGNED_SHORT, indexBuffer );
        gl.glDisableClientState( GL10.GL_VERTEX_ARRAY );
        gl.glDisableClientState( GL10.GL_TEXTURE_COORD_ARRAY );

        // Resets depth writes, overwrite blending and the disabled depth test and blend that later
        // drawing starts from.
        gl.glDepthMask( true );
        gl.glBlendFunc( GL10.GL_ONE, GL10.GL_ZERO );
        gl.glDisable( GL10.GL_DEPTH_TEST );
        gl.glDisable( GL10.GL_BLEND );
    }

    private Bitmap selectBitmap( boolean pressed ) {
        if( pressed && pressedTexture != null ) {
            return pressedTexture;
        } else {
            return texture;
        }
    }

    /**
     * Moves each corner into eye space with the model-view matrix from the last draw, w = 1 and a
     * divide by w, then tests the ray against the same two triangles as the index list; a positive
     * result from either counts as a hit.
     */
    private boolean hitTest( Ray ray, MatrixGrabber mg ) {
        boolean intersect = false;
        if (ray != null && mg != null) {
            float[] f = new float[vertices.length];
            float[] model = new float[4];
            for (int i = 0; i < vertices.length; i += 3) {
                float[] vertex = new float[] { vertices[i + 0], vertices[i + 1], vertices[i + 2], 1.0f };
                Matrix.multiplyMV(model, 0, mg.modelViewMatrix, 0, vertex, 0);
                f[i + 0] = model[0] / model[3];
                f[i + 1] = model[1] / model[3];
                f[i + 2] = model[2] / model[3];
            }

            float[] a0 = new float[] { f[0], f[1], f[2] };
            float[] a1 = new float[] { f[3], f[4], f[5] };
            float[] a2 = new float[] { f[6], f[7], f[8] };
            Triangle t0 = new Triangle(a0, a1, a2);

            float[] b0 = new float[] { f[0], f[1], f[2] };
            float[] b1 = new float[] { f[6], f[7], f[8] };
            float[] b2 = new float[] { f[9], f[10], f[11] };
            Triangle t1 = new Triangle(b0, b1, b2);

            float[] col0 = new float[3];
            float[] col1 = new float[3];
            int inter0 = Triangle.intersectRayAndTriangle(ray, t0, col0);
            int inter1 = Triangle.intersectRayAndTriangle(ray, t1, col1);
            intersect = inter0 > 0 || inter1 > 0;
            if (intersect) {
                Log.w(TAG, "intersect " + id + " YES");
            }
        }
        return intersect;

    }

    /**
     * MatrixGrabber casts gl to MatrixTrackingGL, so draw needs that wrapper.
     */
    private void captureMatrices( GL10 gl ) {
        if( matrixGrabber == null ) {
            matrixGrabber = new MatrixGrabber();
        }
        matrixGrabber.getCurrentState( gl );
    }

    /**
     * Loads identity, discarding any earlier model-view. GL applies these to vertices in reverse,
     * so the quad is scaled, pushed out by the offset, turned by view yaw minus its own yaw,
     * tilted by the bounded pitch, then moved to the anchor; equal yaws cancel.
     */
    private void applyTransform( GL10 gl, float yaw, float pitch ) {
        gl.glLoadIdentity();
        gl.glTranslatef( 0, ARROW_BOTTOM_Y, ARROW_BOTTOM_Z );
        gl.glRotatef( GeomUtils.boundSignedAngle( pitch, ARROW_ANGLE_MIN, ARROW_ANGLE_MAX ), 1, 0, 0 );
        gl.glRotatef( yaw, 0, 1, 0 );
        gl.glRotatef( -this.yaw, 0, 1, 0 );
        gl.glTranslatef( 0, 0, -ARROW_OFFSET_Z );
        gl.glScalef( size, size, size );
    }

    @Override
    public synchronized void draw( GL10 gl, float yaw, float pitch ) {
        applyTransform( gl, yaw, pitch );
        gl.glFrontFace( GL10.GL_CCW );
        gl.glEnable( GL10.GL_CULL_FACE );
        gl.glCullFace( GL10.GL_BACK );
        this.drawArrow( gl );
        gl.glDisable( GL10.GL_CULL_FACE );
        this.captureMatrices( gl );
    }

    @Override
    public boolean equals( Object obj ) {
        if( this == obj ) {
            return true;
        }
        if( obj == null || getClass() != obj.getClass() ) {
            return false;
        }

        ArrowMesh arrowMesh = (ArrowMesh) obj;
        return this.getId().equals( arrowMesh.getId() );

    }

    public String getId() {
        return id;
    }

    public boolean intersect( int screenX, int screenY, float viewWidth, float viewHeight ) {
        boolean intersects = false;
        if( matrixGrabber != null ) {
            Ray ray = new Ray( matrixGrabber, screenX, screenY, viewWidth, viewHeight );
            intersects = hitTest( ray, matrixGrabber );

        }
        return intersects;
    }

    /**
     * True for one long-press timeout after setPressed; pressTime starts at 0, so a new arrow is
     * not pressed. With a 400 ms timeout, a draw 150 ms after setPressed shows the pressed bitmap.
     */
    public boolean isPressed() {
        return System.currentTimeMillis() - pressTime < ViewConfiguration.getLongPressTimeout();
    }

    /**
     * Passes the texture names to PanoramicRenderer.addFreeTextureIds instead of deleting them,
     * then drops buffers, bitmaps and id; being synchronized with draw, the two cannot interleave.
     */
    public synchronized void onDestroy() {
        PanoramicRenderer.addFreeTextureIds( textureIds );
        textureIds = null;
        if( vertexBuffer != null ) {
            vertexBuffer.clear();
            vertexBuffer = null;
        }
        if( indexBuffer != null ) {
            indexBuffer.clear();
            indexBuffer = null;
        }
        if( texCoordBuffer != null ) {
            texCoordBuffer.clear();
            texCoordBuffer = null;
        }
        texture = null;
        pressedTexture = null;
        vertices = null;
        matrixGrabber = null;
        id = null;
    }

    @Override
    public void onFieldOfViewChanged( float fov ) {
        this.updateSize( fov );
    }

    @Override
    public void onSurfaceCreated( GL10 gl, EGLConfig config ) {
        if( textureIds[ 0 ] != -1 ) {
            gl.glDeleteTextures( 1, textureIds, 0 );
            gl.glFlush();
            textureIds[ 0 ] = -1;
        }
    }

    public void setPressed() {
        pressTime = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return " arrow id : " + id;
    }

}
