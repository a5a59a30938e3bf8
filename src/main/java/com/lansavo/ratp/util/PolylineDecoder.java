/*
 * Decodes an encoded polyline string into LatLng points: each point is stored as two signed
 * deltas, which are added to running totals and scaled by 1e5.
 */
package com.lansavo.ratp.util;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class PolylineDecoder {
	public static ArrayList<LatLng> decodePolyline(String encoded) {
		ArrayList<LatLng> poly = new ArrayList<>();
        int index = 0;
        int len = encoded.length();
        // These running totals are in units of 1e-5 degrees; each point only stores the change
        // from the previous one.
        int lat = 0;
        int lng = 0;

        while (index < len) {
	        int shift = 0;
	        int result = 0;
	        int b;

            // Each character minus 63 gives a 6-bit chunk: the low 5 bits are data and 0x20 means
            // more chunks follow, with the least significant chunk first.
            do {
	            b = encoded.charAt(index++) - 63;
	            result |= (b & 0x1f) << shift;
	            shift += 5;
            } while (b >= 0x20);

            // An odd value encodes a negative number: for example, result 3 decodes to -2 and
            // result 2 decodes to 1.
            int dlat = ((result & 1) != 0 ? ~(result >> 1) : result >> 1);
            lat += dlat;

            shift = 0;
            result = 0;

            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);

            int dlng = ((result & 1) != 0 ? ~(result >> 1) : result >> 1);
            lng += dlng;

            // For example, a lat total of 4885000 becomes 48.85. A string that ends partway
            // through a point makes charAt throw StringIndexOutOfBoundsException.
            LatLng p = new LatLng( (((lat) / 1E5)),
                                   (((lng) / 1E5)) );
            poly.add(p);
        }

        return poly;
    }
}
