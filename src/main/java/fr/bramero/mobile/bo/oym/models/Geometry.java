package fr.bramero.mobile.bo.oym.models;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/** The line of a route: "lon,lat" points separated by spaces (RouteHelper.decodePolyline reads it). */
@Root(name = "geometry", strict = false)
public class Geometry {

    @Text(required = false)
    private String polyline;

    public String getPolyline() {
        return polyline;
    }
}
