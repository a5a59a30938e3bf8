/*
 * Feeds a four-station cursor, holding geographic and schematic coordinates, to the interpolation
 * helper. One test checks that it keeps the three stations nearest a position, nearest first. The
 * other checks that a station's own position maps to its schematic point.
 */
package com.lansavo.ratp.util;

import static org.junit.Assert.assertEquals;

import android.database.MatrixCursor;
import android.graphics.PointF;

import com.google.android.gms.maps.model.LatLng;
import com.lansavo.ratp.bo.StopPlace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The schematic map places a position among the three stations nearest to it, read from the referential database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SchematicMapInterpolerTest {

    /**
     * Each row pairs a station's latitude and longitude with its x and y on the schematic map.
     */
    private static MatrixCursor stations() {
        MatrixCursor c = new MatrixCursor(new String[] {"_id", "name", "latitude", "longitude", "x", "y"});
        c.addRow(new Object[] {1, "Châtelet", 48.8584, 2.3470, 1000.0, 800.0});
        c.addRow(new Object[] {2, "La Défense", 48.8919, 2.2380, 200.0, 500.0});
        c.addRow(new Object[] {3, "Gare de Lyon", 48.8443, 2.3730, 1300.0, 1000.0});
        c.addRow(new Object[] {4, "Nation", 48.8483, 2.3958, 1600.0, 900.0});
        return c;
    }

    @Test
    public void picksTheThreeNearestStationsNearestFirst() {
        // From 48.8450, 2.3740 the gaps in latitude and longitude are Gare de Lyon 0.0007 and
        // 0.0010, Nation 0.0033 and 0.0218, Châtelet 0.0134 and 0.0270, and La Défense 0.0469 and
        // 0.1360, so La Défense is left out.
        List<StopPlace> best = SchematicMapInterpoler.getBestPointsForInterpolation(new LatLng(48.8450, 2.3740), stations());

        assertEquals(3, best.size());
        assertEquals("Gare de Lyon", best.get(0).getName());
        assertEquals("Nation", best.get(1).getName());
        assertEquals("Châtelet", best.get(2).getName());
    }

    @Test
    public void aStationsPositionLandsOnItsSchematicPoint() {
        LatLng nation = new LatLng(48.8483, 2.3958);
        // Nation itself ranks first here, at zero distance.
        List<StopPlace> best = SchematicMapInterpoler.getBestPointsForInterpolation(nation, stations());

        PointF p = SchematicMapInterpoler.interpolate(nation, best);

        // Interpolating at Nation's own coordinates must land within 1 unit of its schematic
        // point, 1600 by 900.
        assertEquals(1600.0, p.x, 1.0);
        assertEquals(900.0, p.y, 1.0);
    }
}
