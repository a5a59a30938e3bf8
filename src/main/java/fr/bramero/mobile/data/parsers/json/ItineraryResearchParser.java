/*
 * Reads an object into an ItineraryResearch from its timeout and its multiItinerary array. Each
 * array element goes to a reused MultiItineraryParser, and the returned values are appended under
 * multiItinerary.
 */
package fr.bramero.mobile.data.parsers.json;

import android.util.JsonReader;

import fr.bramero.mobile.data.models.parameters.ItineraryResearch;
import fr.bramero.mobile.data.models.parameters.MultiItinerary;
import fr.bramero.mobile.data.parsers.AbstractParser;

import java.util.List;

public class ItineraryResearchParser extends AbstractParser<ItineraryResearch> {
	private final MultiItineraryParser mMultiItineraryParser = new MultiItineraryParser();

	@Override
	public ItineraryResearch parse( final JsonReader reader ) throws Exception {
		clear();

		reader.beginObject();
		while (reader.hasNext()) {
			final String key = reader.nextName();
			if ( key.equals("timeout") ){
				setValue(key, reader.nextInt() );

			} else if ( key.equals("multiItinerary") ){
				reader.beginArray();
				while (reader.hasNext()) {
					final MultiItinerary value = mMultiItineraryParser.parse(reader);
					addListValue(key, value);
				}
				reader.endArray();
				
			} else {
				reader.skipValue();
			}
		}
		reader.endObject();

		final List<MultiItinerary> multiItineraryList = getList("multiItinerary");
		// Runs before the ItineraryResearch is built, so an empty list aborts parse with an
		// exception and no object is returned.
		checkMultiItineraryList( multiItineraryList );

		// Build itineraryResearch
		final ItineraryResearch itineraryResearch = new ItineraryResearch(
				(Integer) getValue("timeout"),
				multiItineraryList
				);

		return itineraryResearch;
	}

	/**
	 * Throws a plain Exception for an empty list. The argument must be non-null, because isEmpty
	 * is called on it directly.
	 */
	public void checkMultiItineraryList( final List pMultiItineraryList ) throws Exception{
		if ( pMultiItineraryList.isEmpty() ){
			throw new Exception("MultiItinerary list cannot be empty");
		}
	}

}
