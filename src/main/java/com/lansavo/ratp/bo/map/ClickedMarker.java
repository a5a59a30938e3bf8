/*
 * Mutable holder for one MarkerInfo, null until setMarker stores one.
 */
package com.lansavo.ratp.bo.map;

import com.lansavo.ratp.views.map.MarkerInfo;

public class ClickedMarker {
    private MarkerInfo marker;

    public MarkerInfo getMarker() {
        return marker;
    }

    public void setMarker(MarkerInfo marker) {
        this.marker = marker;
    }
}
