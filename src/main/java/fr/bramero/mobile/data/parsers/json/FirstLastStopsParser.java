/*
 * Reads one object into FirstLastStops. The nested destination object is flattened to
 * destinationid and destinationname, and the firstStopTime and lastStopTime strings are converted
 * to Date with DATEFORMAT_FIRSTLASTSTOPS. All four values are then read back by key to call the
 * constructor.
 */
package fr.bramero.mobile.data.parsers.json;

import android.util.JsonReader;

import fr.bramero.mobile.data.models.Constants;
import fr.bramero.mobile.data.models.firstlaststops.FirstLastStops;
import fr.bramero.mobile.data.parsers.AbstractParser;

import java.io.IOException;
import java.util.Date;

public class FirstLastStopsParser extends AbstractParser<FirstLastStops> {

	@Override
	public FirstLastStops parse(final JsonReader reader) throws Exception {
		// Clear data
		clear();
		
		reader.beginObject();
		while (reader.hasNext()) {
			final String key = reader.nextName();
			if ( key.equals("destination") ){
				readDestination(key, reader);

			} else if ( key.equals("firstStopTime") ){
				// Converted here so the stored value is already the Date that the build step casts
				// to.
				final Date firstStopTime = Constants.DATEFORMAT_FIRSTLASTSTOPS.parse(reader.nextString());
				setValue(key, firstStopTime);

			} else if ( key.equals("lastStopTime") ){
				final Date lastStopTime = Constants.DATEFORMAT_FIRSTLASTSTOPS.parse(reader.nextString());
				setValue(key, lastStopTime);

			} else {
				reader.skipValue();
			}
		}
		reader.endObject();

		// Build firstLastStops
		final FirstLastStops firstLastStops = new FirstLastStops(
				(Integer) getValue("destinationid"),
				(String) getValue("destinationname"),
				(Date) getValue("firstStopTime"),
				(Date) getValue("lastStopTime") 
				);

		return firstLastStops;
	}

	/**
	 * Prefixes id and name with the given key, so destination yields destinationid and
	 * destinationname. Other keys are skipped.
	 */
	private void readDestination( String destination, final JsonReader reader ) throws IOException {
		reader.beginObject();
		while (reader.hasNext()) {
			final String key = reader.nextName();
			if ( key.equals("id") ){
				setValue(destination+key, reader.nextInt());

			} else if ( key.equals("name") ){
				setValue(destination+key, reader.nextString());

			} else {
				reader.skipValue();
			}
		}
		reader.endObject();
	}

}
