/*
 * Collects stop places in a mutable list that addStopPlace appends to and the getter returns
 * directly.
 */
package com.lansavo.ratp.bo;

import java.util.ArrayList;
import java.util.List;

public class StopPlacesResultat {
	
	private List<StopPlace> stopPlaces = new ArrayList<StopPlace>();
	
	public List<StopPlace> getStopPlaces() {
		return stopPlaces;
	}

	public void addStopPlace(StopPlace stopPlace) {
		this.stopPlaces.add(stopPlace);
	}
}
