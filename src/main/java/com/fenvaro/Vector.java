package com.fenvaro;

/**
 * Operations on 3D vectors stored as float arrays.
 */
public class Vector {

    private static final int X_INDEX = 0;
    private static final int Y_INDEX = 1;
    private static final int Z_INDEX = 2;


    /**
     * add two vectors
     * ex v1 = [2,3], v2 =[4, 6], v1+v2 = [6, 9]
     *
     * @param v1 v1
     * @param v2 v2
     * @return v1+v2
     */
    public static float[] addition(float[] v1, float[] v2) {
        // Only indices 0 to 2 are read, so shorter arrays throw ArrayIndexOutOfBoundsException and
        // extra elements are ignored.
        return new float[] {
                v1[X_INDEX] + v2[X_INDEX],
                v1[Y_INDEX] + v2[Y_INDEX],
                v1[Z_INDEX] + v2[Z_INDEX],
        };
    }

    /**
     * subtract two vectors
     * ex v1 = [2,3], v2 =[4,6]
     * v1 - v2 = [-2, -3]
     *
     * @param v1 v1
     * @param v2 v2
     * @return v1 - v2
     */
    public static float[] minus(float[] v1, float[] v2) {
        // Each call returns a new array and never modifies its inputs, so callers may pass shared
        // vertex arrays.
        return new float[] {
                v1[X_INDEX] - v2[X_INDEX],
                v1[Y_INDEX] - v2[Y_INDEX],
                v1[Z_INDEX] - v2[Z_INDEX]
        };
    }

    /**
     * scale the vector
     *
     * @param v v
     * @param a a
     * @return a*[v]
     */
    public static float[] scalarProduct(float a, float[] v) {
        return new float[] {
                a * v[X_INDEX],
                a * v[Y_INDEX],
                a * v[Z_INDEX]
        };
    }


    /**
     * a Dot product of any vector with itself == |v|^2
     *
     * @param v1 v
     * @param v2 v
     * @return dot product of two vectors
     */
    public static float dot(float[] v1, float[] v2) {
        return v1[X_INDEX] * v2[X_INDEX] + v1[Y_INDEX] * v2[Y_INDEX] + v1[Z_INDEX] * v2[Z_INDEX];
    }

    /**
     * @param v v
     * @return length of the vector
     */
    public static float length(float[] v) {
        return (float) Math.abs(Math.sqrt(v[X_INDEX] * v[X_INDEX] + v[Y_INDEX] * v[Y_INDEX] + v[Z_INDEX] * v[Z_INDEX]));
    }

    /**
     * cross product of two vector is  new vector perpendicular to the two vector
     * * v1 cross v1 = 0
     * * v1 cross v2 = 0 if one of the vectors is the zero vector
     *
     * @param v1 v1
     * @param v2 v2
     * @return cross vector of two vector
     */
    public static float[] crossProduct(float[] v1, float[] v2) {
        // Argument order sets the sign: [1,0,0] x [0,1,0] = [0,0,1], and swapping them gives
        // [0,0,-1], which flips the triangle normal.
        return new float[] {
                v1[Y_INDEX] * v2[Z_INDEX] - v1[Z_INDEX] * v2[Y_INDEX],
                v1[Z_INDEX] * v2[X_INDEX] - v1[X_INDEX] * v2[Z_INDEX],
                v1[X_INDEX] * v2[Y_INDEX] - v1[Y_INDEX] * v2[X_INDEX]
        };
    }


}
