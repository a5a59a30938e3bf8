/*
 * Consumes one JSON value of any shape without reading its contents and returns null instead of a
 * MultiItinerary. This leaves the reader at the next element.
 */
package fr.bramero.mobile.data.parsers.json;

import android.util.JsonReader;

import fr.bramero.mobile.data.models.parameters.MultiItinerary;
import fr.bramero.mobile.data.parsers.AbstractParser;

public class MultiItineraryParser extends AbstractParser<MultiItinerary> {

	@Override
	public MultiItinerary parse(final JsonReader reader) throws Exception {
		clear();

		// Itineraries are not parsed: the value is skipped
		reader.skipValue();

		return null;
	}

}
