/*
 * Collects stop points in direction in a mutable list; addStopPointInDirection appends to it and
 * the getter returns that same list.
 */
package com.lansavo.ratp.bo;

import java.util.ArrayList;
import java.util.List;

public class StopPointsExtendedInfoResultat {

    private List<StopPointInDirection> stopPointsInDirection = new ArrayList<StopPointInDirection>();

    public List<StopPointInDirection> getStopPointsInDirection() {
        return stopPointsInDirection;
    }

    public void addStopPointInDirection(StopPointInDirection stopPoint) {
        this.stopPointsInDirection.add(stopPoint);
    }
}
