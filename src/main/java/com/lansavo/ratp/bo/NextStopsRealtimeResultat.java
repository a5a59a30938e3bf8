/*
 * Collects the per-line departure groups for one stop area together with the response's current
 * time. The list is exposed directly: callers append through addNextStop and read that same live
 * list through getNextStops.
 */
package com.lansavo.ratp.bo;

import java.util.ArrayList;
import java.util.List;

public final class NextStopsRealtimeResultat {
	/**
	 * moduleId and stopareaId are mapped as optional XML attributes for the Simple XML framework.
	 */
	@org.simpleframework.xml.Attribute(required = false)
	private String moduleId;
	@org.simpleframework.xml.Attribute(required = false)
	private int stopareaId;
	private String currentTime;
	private List<NextStopsOnLine> nextStopsOnLines = new ArrayList<>();


    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void addNextStop(NextStopsOnLine nextStop) {
        nextStopsOnLines.add(nextStop);
    }

    public List<NextStopsOnLine> getNextStops() {
        return nextStopsOnLines;
    }

    public int getStopareaId() {
        return stopareaId;
    }

    public void setStopareaId(int stopareaId) {
        this.stopareaId = stopareaId;
    }

}
