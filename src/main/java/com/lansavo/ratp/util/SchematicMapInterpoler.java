/*
 * Places a geographic position on the schematic map by interpolating from nearby stops whose map
 * coordinates are known. getBestPointsForInterpolation keeps the NB_POINTS stops nearest the
 * position, nearest first. interpolate then weights the first three of them to give map X and Y.
 */
package com.lansavo.ratp.util;

import android.database.Cursor;
import android.graphics.PointF;

import com.lansavo.ratp.bo.StopPlace;
import com.google.android.gms.maps.model.LatLng;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SchematicMapInterpoler {

    public static int NB_POINTS = 3;

    /**
     * Get the NB_POINTS nearest StopPlace from a latLng
     *
     * @param latLng
     * @param c
     * @return
     */
    public static List<StopPlace> getBestPointsForInterpolation(final LatLng latLng, Cursor c) {

        // Invariant: s holds at most NB_POINTS stops sorted by ascending distance, so its last
        // element is the farthest kept; a null, closed or empty cursor yields an empty list.
        List<StopPlace> s = new ArrayList<StopPlace>(NB_POINTS);

        boolean needSorting = false;

        if (c != null && !c.isClosed()) {

            ColumnsIndexCache colsIdx = new ColumnsIndexCache(c);
            // position before the first row so that the loop reads every row
            c.moveToPosition(-1);

            while (c.moveToNext()) {
                StopPlace nextStopPlace = new StopPlace(colsIdx);

                if (s.size() < NB_POINTS) {
                    s.add(nextStopPlace);
                    needSorting = true;
                } else if (nextStopPlace.distanceTo(latLng) < s.get(NB_POINTS - 1).distanceTo(latLng)) {
                    s.set(NB_POINTS - 1, nextStopPlace);
                    needSorting = true;
                }

                if (needSorting) {
                    Collections.sort(s, new Comparator<StopPlace>() {

                        @Override
                        public int compare(StopPlace lhs,
                                           StopPlace rhs) {
                            return Double.compare(lhs.distanceTo(latLng), rhs.distanceTo(latLng));
                        }
                    });
                    // Resets the flag to false, so rows that change nothing skip the sort.
                    needSorting = !needSorting;
                }
            }
        }

        return s;
    }

    public static PointF interpolate(LatLng latLng, List<StopPlace> stopPlaces) {

        // Only indices 0 to 2 are read below, so any extra stops are ignored.
        if (stopPlaces.size() < NB_POINTS) {
            throw new InvalidParameterException("At least " + NB_POINTS + " stopPlaces must be given.");
        }

        PointF a = GeoUtils.wgs84ToLambert2(stopPlaces.get(0).getLongitude(), stopPlaces.get(0).getLatitude());
        PointF b = GeoUtils.wgs84ToLambert2(stopPlaces.get(1).getLongitude(), stopPlaces.get(1).getLatitude());
        PointF c = GeoUtils.wgs84ToLambert2(stopPlaces.get(2).getLongitude(), stopPlaces.get(2).getLatitude());
        PointF point = GeoUtils.wgs84ToLambert2(latLng.longitude, latLng.latitude); // the point to interpolate in ratp existing coordinate system

        // With the first stop moved to the origin, the task becomes solving point = beta*b +
        // gamma*c, the weights of point along edges ab and ac.
        b.offset(-a.x, -a.y);
        c.offset(-a.x, -a.y);
        point.offset(-a.x, -a.y);
        a.set(0, 0);

        // Example: if point coincides with b, beta = 1 and gamma = (b.x - b.x)/c.x = 0, so the
        // result is exactly the second stop's X and Y. Precondition: the projected stops are not
        // collinear and c.x is non-zero.
        float beta = (point.y * c.x - c.y * point.x) / (b.y * c.x - c.y * b.x); // solve beta*b + gamma*c - p = 0 for beta
        float gamma = (point.x - b.x * beta) / c.x; // solve beta*b.x + gamma*c.x = point.x for gamma

        // Applies the same weights in map space: res = P0 + beta*(P1 - P0) + gamma*(P2 - P0).
        PointF res = new PointF(
                (float) (beta * (stopPlaces.get(1).getX() - stopPlaces.get(0).getX())
                        + gamma * (stopPlaces.get(2).getX() - stopPlaces.get(0).getX()) + stopPlaces.get(0).getX()),
                (float) (beta * (stopPlaces.get(1).getY() - stopPlaces.get(0).getY())
                        + gamma * (stopPlaces.get(2).getY() - stopPlaces.get(0).getY()) + stopPlaces.get(0).getY()));

        return res;

    }

}
