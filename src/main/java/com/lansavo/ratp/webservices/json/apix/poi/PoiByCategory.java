package com.lansavo.ratp.webservices.json.apix.poi;

import java.util.List;

/** The apix answer to searchPoiByCategory: how many points were found and the points. */
public class PoiByCategory {

    private Integer poiCount;
    private List<PointOfInterest> pointOfInterest;

    public Integer getPoiCount() {
        return poiCount;
    }

    public List<PointOfInterest> getPointOfInterest() {
        return pointOfInterest;
    }
}
