/*
 * Reads one upcoming departure into a NextStop. It stores the direction id and name, the
 * destination name, and the waiting time both as raw text and as an integer under their JSON keys.
 * Other keys are skipped, and the values are read back by key for the constructor.
 */
package fr.bramero.mobile.data.parsers.json;

import android.util.JsonReader;

import fr.bramero.mobile.data.models.nextstop.NextStop;
import fr.bramero.mobile.data.parsers.AbstractParser;

public class NextStopParser extends AbstractParser<NextStop> {

	@Override
	public NextStop parse(final JsonReader reader) throws Exception {
		// Clear data
		clear();

		reader.beginObject();
		while (reader.hasNext()) {
			final String key = reader.nextName();
			// None of these fields is guarded against JSON null, so a null value makes nextInt or
			// nextString throw.
			if ( key.equals("directionId") ){
				setValue(key, reader.nextInt());
				
			} else if ( key.equals("directionName") ){
				setValue(key, reader.nextString());
				
			}  else if ( key.equals("destinationName") ){
				setValue(key, reader.nextString());
				
			} else if ( key.equals("waitingTimeRaw") ){
				setValue(key, reader.nextString());

			} else if ( key.equals("waitingTime") ){
				setValue(key, reader.nextInt());

			} else {
				reader.skipValue();
			}
		}
		reader.endObject();
		
		// Build nextStop
		final NextStop nextStop = new NextStop(
				(Integer) getValue("directionId"),
				(String) getValue("directionName"),
				(String) getValue("destinationName"),
				(String) getValue("waitingTimeRaw"),
				(Integer) getValue("waitingTime")
				);

		return nextStop;
	}

}
