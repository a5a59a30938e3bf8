/*
 * Reads an object whose firstLastStopsOnLineDirections array becomes a
 * FirstLastStopsOnLineDirectionList. Each element is handed to one reused child parser, and the
 * results are appended to a list under that same key.
 */
package fr.bramero.mobile.data.parsers.json;

import android.util.JsonReader;

import fr.bramero.mobile.data.models.firstlaststops.FirstLastStopsOnLineDirection;
import fr.bramero.mobile.data.models.firstlaststops.FirstLastStopsOnLineDirectionList;
import fr.bramero.mobile.data.parsers.AbstractParser;

public class FirstLastStopsOnLineDirectionListParser extends AbstractParser<FirstLastStopsOnLineDirectionList> {
	/**
	 * One instance parses every array element. Each of its parse calls begins with clear() and
	 * returns its built object before the next element is read.
	 */
	private final FirstLastStopsOnLineDirectionParser mFirstLastStopsOnLineDirectionParser = new FirstLastStopsOnLineDirectionParser();

	@Override
	public FirstLastStopsOnLineDirectionList parse(final JsonReader reader) throws Exception {
		// Clear data
		clear();

		reader.beginObject();
		while (reader.hasNext()) {
			final String key = reader.nextName();
			if ( key.equals("firstLastStopsOnLineDirections") ){
				reader.beginArray();
				while (reader.hasNext()) {
					final FirstLastStopsOnLineDirection value = mFirstLastStopsOnLineDirectionParser.parse(reader);
					addListValue(key, value);
				}
				reader.endArray();

			} else {
				reader.skipValue();
			}
		}
		reader.endObject();

		// Build firstLastStopsOnLineDirections
		final FirstLastStopsOnLineDirectionList firstLastStopsOnLineDirections = new FirstLastStopsOnLineDirectionList(getList("firstLastStopsOnLineDirections"));

		return firstLastStopsOnLineDirections;
	}

}
