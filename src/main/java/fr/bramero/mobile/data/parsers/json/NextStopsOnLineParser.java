/*
 * Reads one line's departures into a NextStopsOnLine. lineId, lineName and groupOfLinesName are
 * stored by key. Every element of the nextStops array is parsed by a reused NextStopParser and
 * appended to a list under nextStops.
 */
package fr.bramero.mobile.data.parsers.json;

import android.util.JsonReader;

import fr.bramero.mobile.data.models.nextstop.NextStop;
import fr.bramero.mobile.data.models.nextstop.NextStopsOnLine;
import fr.bramero.mobile.data.parsers.AbstractParser;

public class NextStopsOnLineParser extends AbstractParser<NextStopsOnLine> {
	private final NextStopParser mNextStopParser = new NextStopParser();

	@Override
	public NextStopsOnLine parse(final JsonReader reader) throws Exception {
		// Clear data
		clear();

		reader.beginObject();
		while (reader.hasNext()) {
			final String key = reader.nextName();
			if ( key.equals("lineId") ){
				setValue(key, reader.nextInt());
				
			} else if ( key.equals("lineName") ){
				setValue(key, reader.nextString());

			}  else if ( key.equals("groupOfLinesName") ){
				setValue(key, reader.nextString());
				
			} else if ( key.equals("nextStops") ){
				// The whole array is read inside this branch, so any keys that follow nextStops in
				// the object are still handled by the outer loop.
				reader.beginArray();
				while (reader.hasNext()) {
					final NextStop value = mNextStopParser.parse(reader);
					addListValue(key, value);
				}
				reader.endArray();

			} else {
				reader.skipValue();
			}
		}
		reader.endObject();
		
		// Build nextStopsOnLine
		final NextStopsOnLine nextStopsOnLine = new NextStopsOnLine(
				(Integer) getValue("lineId"),
				(String) getValue("lineName"),
				(String) getValue("groupOfLinesName"),
				getList("nextStops")
				);

		return nextStopsOnLine;
	}

}
