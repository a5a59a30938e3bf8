/*
 * Reads an object into a NextStopsOnLineList. currentTime is converted to a Date with
 * DATEFORMAT_NEXTSTOP. Each nextStopsOnLines element is parsed by a reused NextStopsOnLineParser,
 * which in turn uses a NextStopParser, giving nested lists.
 */
package fr.bramero.mobile.data.parsers.json;

import android.util.JsonReader;

import fr.bramero.mobile.data.models.Constants;
import fr.bramero.mobile.data.models.nextstop.NextStopsOnLine;
import fr.bramero.mobile.data.models.nextstop.NextStopsOnLineList;
import fr.bramero.mobile.data.parsers.AbstractParser;

import java.util.Date;

public class NextStopsOnLineListParser extends AbstractParser<NextStopsOnLineList> {
	/**
	 * Reused for every array element. It clears itself at the start of each parse and returns a
	 * finished object before the next element is read.
	 */
	private final NextStopsOnLineParser mNextStopsOnLineParser = new NextStopsOnLineParser();

	@Override
	public NextStopsOnLineList parse(final JsonReader reader) throws Exception {
		// Clear data
		clear();

		reader.beginObject();
		while (reader.hasNext()) {
			final String key = reader.nextName();
			if ( key.equals("currentTime") ){
				final Date currentTime = Constants.DATEFORMAT_NEXTSTOP.parse(reader.nextString());
				setValue(key, currentTime);
				
			} else if ( key.equals("nextStopsOnLines") ){
				reader.beginArray();
				while (reader.hasNext()) {
					final NextStopsOnLine value = mNextStopsOnLineParser.parse(reader);
					addListValue(key, value);
				}
				reader.endArray();
				
			} else {
				reader.skipValue();
			}
		}
		reader.endObject();
		
		// Build nextStopsOnLineList
		final NextStopsOnLineList nextStopsOnLineList = new NextStopsOnLineList(
				(Date) getValue("currentTime"),
				getList("nextStopsOnLines")
				);

		return nextStopsOnLineList;
	}

}
