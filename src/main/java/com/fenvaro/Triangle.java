/*
 * Tests a ray, given by its near and far points, against a triangle of three float-array vertices
 * and returns one of four int codes. It intersects the ray with the triangle's plane, then keeps
 * the hit only if its coordinates s and v along the two edges from V0 satisfy s≥0, v≥0 and s+v≤1.
 */
package com.fenvaro;

import java.util.Arrays;

/**
 * Intersection test between a ray and a triangle.
 */
public class Triangle {

	public float []
	V0,
			V1,
			V2;
	private final static float EPSILON = 0.00000001f;
	public Triangle(float[] v0,float[] v1,float[] v2)
	{
		V0 = v0;
		V1=v1;
		V2=v2;
	}

	public static int intersectRayAndTriangle(Ray ray, Triangle triangle, float[] intersectionPoint)
	{
		float[] edge1 = Vector.minus(triangle.V1,triangle.V0);
		float[] edge2 = Vector.minus(triangle.V2,triangle.V0);

		float[] normal = Vector.crossProduct(edge1,edge2);
		// Collinear vertices, e.g. (0,0,0), (1,0,0), (2,0,0), give a zero normal, so there is no
		// plane.
		if(normal[0]==0 && normal[1]==0 && normal[2]==0) return NO_TRIANGLE;

		float[] edge3 = Vector.minus(ray.far,ray.near);
		float d = -Vector.dot(normal,Vector.minus(ray.near, triangle.V0));
		float e = Vector.dot(normal,edge3);

		/**
		 * Paralleled
		 *
		 * */
		if(Math.abs(e)<EPSILON)
		{
			// A ray parallel to the plane misses it unless its near point lies in the plane (d
			// equals 0).
			return d!=0? NOT_IMPACT : INSIDE_PLANE;
		}

		// t is 0 at near and 1 at far; only t<0 is rejected, so hits beyond far still count.
		float t = d/e;

		//impact the other direction
		if(t<0) return NOT_IMPACT;

		float[] p = Vector.addition(ray.near,Vector.scalarProduct(t,edge3));

		// The plane hit is written before the inside test, so the caller's array is filled even
		// when NOT_IMPACT follows.
		intersectionPoint[0] = p[0];
		intersectionPoint[1] = p[1];
		intersectionPoint[2] = p[2];

		/**
		 * if s<0 or s>1 or v<0 or s+v>1 then the point is outside the triangle
		 * */
		float uu,uv,vv,wu,wv,inverseD;
		uu = Vector.dot(edge1,edge1);
		uv = Vector.dot(edge1,edge2);
		vv = Vector.dot(edge2,edge2);
		float[] intersectionWithV0 = Vector.minus(intersectionPoint,triangle.V0);
		wu = Vector.dot(intersectionWithV0,edge1);
		wv = Vector.dot(intersectionWithV0,edge2);

		inverseD = uv*uv-uu*vv;

		float s = (uv*wv-vv*wu)/inverseD;
		if(s<0 || s>1) return NOT_IMPACT;

		float v= (uv*wu-uu*wv)/inverseD;
		if(v<0 || (s+v)>1) return NOT_IMPACT;




		return INCLUDE_TRIANGLE;
	}

	public static final int INSIDE_PLANE = 2;
	public static final int INCLUDE_TRIANGLE = 1;
	public static final int NOT_IMPACT = 0;
	public static final int NO_TRIANGLE = -1;


}
