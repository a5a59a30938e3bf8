/*
 * Collects the traffic events of one situation query in the order addEvent receives them.
 */
package com.lansavo.ratp.bo;

import java.util.ArrayList;
import java.util.List;

public final class TrafficSituationResultat {
    private List<TrafficEvent> events = new ArrayList<TrafficEvent>();

    public void addEvent(TrafficEvent event) {
        this.events.add(event);
    }

    public List<TrafficEvent> getEvents() {
        return this.events;
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: both depend only on the events list, which compares
        // elements pairwise and in order.
        return this.events.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TrafficSituationResultat) {
            final TrafficSituationResultat o = (TrafficSituationResultat) obj;
            return this.events.equals(o.events);
        } else {
            return false;
        }
    }
}
