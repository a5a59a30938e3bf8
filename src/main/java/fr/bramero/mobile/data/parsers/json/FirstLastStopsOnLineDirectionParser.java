/*
 * Reads one object describing a line direction into a FirstLastStopsOnLineDirection. Helper
 * methods flatten the nested groupOfLines, line and direction objects, storing each field under
 * the outer key joined to the inner key. A child FirstLastStopsParser reads the firstLastStops
 * array element by element into a list. Once the object is closed, every stored value is read back
 * by its joined key to call the constructor.
 */
package fr.bramero.mobile.data.parsers.json;

import android.util.JsonReader;

import fr.bramero.mobile.data.models.firstlaststops.FirstLastStops;
import fr.bramero.mobile.data.models.firstlaststops.FirstLastStopsOnLineDirection;
import fr.bramero.mobile.data.parsers.AbstractParser;

import java.io.IOException;

public class FirstLastStopsOnLineDirectionParser extends AbstractParser<FirstLastStopsOnLineDirection> {
	/**
	 * A separate instance from this one, reused for every element of the firstLastStops array.
	 */
	private final FirstLastStopsParser mFirstLastStopsParser = new FirstLastStopsParser();

	@Override
	public FirstLastStopsOnLineDirection parse(final JsonReader reader) throws Exception {
		// Clear data
		clear();

		reader.beginObject();
		while (reader.hasNext()) {
			final String key = reader.nextName();
			// The key itself is passed as the prefix, so an inner id becomes groupOfLinesid and an
			// inner name becomes groupOfLinesname. These are the names read at build time.
			if ( key.equals("groupOfLines") ){
				readGroupOfLines(key, reader);
					
			} else if ( key.equals("line") ){
				readLine(key, reader);

			} else if ( key.equals("direction") ){
				readDirection(key, reader);
					
			} else if ( key.equals("firstLastStops") ){
				// Read firstLastStops list
				reader.beginArray();
				while (reader.hasNext()) {
					final FirstLastStops value = mFirstLastStopsParser.parse(reader);
					addListValue(key, value);
				}
				reader.endArray();

			} else {
				reader.skipValue();
			}
		}

		reader.endObject();

		// Build firstLastStopsOnLineDirection
		final FirstLastStopsOnLineDirection firstLastStopsOnLineDirection = new FirstLastStopsOnLineDirection(
				(Integer) getValue("groupOfLinesid"),
				(String) getValue("groupOfLinesname"),
				(Integer) getValue("lineid"),
				(String) getValue("linecode"),
				(String) getValue("linename"),
				(Integer) getValue("directionid"),
				(String) getValue("directionname"),
				getList("firstLastStops") 
				);

		return firstLastStopsOnLineDirection;
	}

	/**
	 * Flattens the direction object: with prefix direction, id is stored under directionid and
	 * name under directionname. Other inner keys are skipped.
	 */
	private void readDirection( String direction, final JsonReader reader ) throws IOException {
		reader.beginObject();
		while (reader.hasNext()) {
			final String key = reader.nextName();
			if ( key.equals("id") ){
				setValue(direction+key, reader.nextInt());
				
			} else if ( key.equals("name") ){
				setValue(direction+key, reader.nextString());
				
			} else {
				reader.skipValue();
			}
		}
		reader.endObject();
	}

	/**
	 * Follows the same pattern for the line object, storing lineid, linecode and linename.
	 */
	private void readLine(String line, final JsonReader reader) throws IOException {
		reader.beginObject();
		while (reader.hasNext()) {
			final String key = reader.nextName();
			if ( key.equals("id") ){
				setValue(line+key, reader.nextInt());

			} else if ( key.equals("code") ){
				setValue(line+key, reader.nextString());

			} else if ( key.equals("name") ){
				setValue(line+key, reader.nextString());

			} else {
				reader.skipValue();
			}
		}
		reader.endObject();
	}

	private void readGroupOfLines( String groupOfLines, final JsonReader reader ) throws IOException {
		reader.beginObject();
		while (reader.hasNext()) {
			final String key = reader.nextName();
			if ( key.equals("id") ){
				setValue(groupOfLines+key, reader.nextInt());
					
			} else if ( key.equals("name") ){
				setValue(groupOfLines+key, reader.nextString());
					
			} else {
				reader.skipValue();
			}
		}
		reader.endObject();
	}

}
