// Stand-in for Google Maps' Projection (play-services-maps is not served): a Web Mercator projection of the camera's
// position onto a screen of the given size (256 px tiles, 2^zoom of them across the world).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {

    private final CameraPosition mCamera;
    private final int mWidth;
    private final int mHeight;

    Projection(CameraPosition camera, int width, int height) {
        mCamera = camera;
        mWidth = width;
        mHeight = height;
    }

    private double scale() {
        return 256.0 * Math.pow(2, mCamera.zoom);
    }

    private static double worldX(double lon) {
        return (lon + 180.0) / 360.0;
    }

    private static double worldY(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    public Point toScreenLocation(LatLng point) {
        double x = (worldX(point.longitude) - worldX(mCamera.target.longitude)) * scale() + mWidth / 2.0;
        double y = (worldY(point.latitude) - worldY(mCamera.target.latitude)) * scale() + mHeight / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double wx = worldX(mCamera.target.longitude) + (point.x - mWidth / 2.0) / scale();
        double wy = worldY(mCamera.target.latitude) + (point.y - mHeight / 2.0) / scale();
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy))));
        return new LatLng(lat, wx * 360.0 - 180.0);
    }
}
