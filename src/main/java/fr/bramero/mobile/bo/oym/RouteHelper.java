/*
 * Stateless helpers for route data: formatting a length as a localized distance string, collapsing
 * an attribute list into a map, and decoding a route's polyline text into map coordinates.
 */
package fr.bramero.mobile.bo.oym;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lansavo.ratp.R;
import com.google.android.gms.maps.model.LatLng;

import fr.bramero.mobile.bo.oym.models.Attribute;
import fr.bramero.mobile.bo.oym.models.Route;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class RouteHelper {

    private RouteHelper() {
    }

    @Nullable
    public static String getDistance(Context context, double length) {
        int unitId = 0;
        String distance = null;

        if (length >= 1) {
            unitId = R.string.route_unit_km;
            Locale locale = Locale.getDefault();
            NumberFormat nf = NumberFormat.getInstance(locale);
            nf.setMaximumFractionDigits(2);
            distance = nf.format(length);
        } else if (length > 0) {
            unitId = R.string.route_unit_m;
            distance = String.valueOf((int) (length * 1000));
        }

        return !TextUtils.isEmpty(distance) ? context.getString(unitId, distance) : null;
    }

    @NonNull
    public static Map<String, String> getMap(@NonNull List<Attribute> attributes) {
        Map<String, String> map = new HashMap<>();

        for (Attribute attribute : attributes) {
            map.put(attribute.getKey(), attribute.getValue());
        }

        return map;
    }

    @NonNull
    public static List<LatLng> decodePolyline(@Nullable Route route) {
        List<LatLng> points = new ArrayList<>();

        if (route != null && route.getGeometry() != null && !TextUtils.isEmpty(route.getGeometry().getPolyline())) {
            String[] stringPoints = route.getGeometry().getPolyline().split(" ");

            for (String stringPoint : stringPoints) {
                String[] latLngStr = stringPoint.split(",");

                if (latLngStr.length == 2) {
                    try {
                        double longitude = Double.valueOf(latLngStr[0]);
                        double latitude = Double.valueOf(latLngStr[1]);

                        points.add(new LatLng(latitude, longitude));
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        }

        return points;
    }
}
