/*
 * Reads one object describing a line affected by an incident into an ImpactedLine. Six recognised
 * fields are stored under their JSON key and others are skipped. After endObject the stored values
 * are passed to the constructor.
 */
package fr.bramero.mobile.data.parsers.json;

import android.util.JsonReader;
import android.util.JsonToken;

import fr.bramero.mobile.data.models.traffic.ImpactedLine;
import fr.bramero.mobile.data.parsers.AbstractParser;

public class ImpactedLineParser extends AbstractParser<ImpactedLine> {

	@Override
	public ImpactedLine parse(final JsonReader reader) throws Exception {
		// Clear data
		clear();

		reader.beginObject();
		while (reader.hasNext()) {
			final String key = reader.nextName();
			// A JSON null id takes the else branch and is skipped, so nothing is stored for it.
			// The string fields have no such guard, and nextString throws on a null.
			if ( key.equals("id") && reader.peek() != JsonToken.NULL ){
				setValue(key, reader.nextInt());
				
			} else if ( key.equals("name") ){
				setValue(key, reader.nextString());
				
			} else if ( key.equals("groupOfLinesName") ){
				setValue(key, reader.nextString());
				
			} else if ( key.equals("message") ){
				setValue(key, reader.nextString());
				
			} else if ( key.equals("shortMessage") ){
				setValue(key, reader.nextString());

			} else if ( key.equals("incidentSeverity") ){
				setValue(key, reader.nextString());
				
			} else {
				reader.skipValue();
			}
		}
		reader.endObject();

		final String severity = (String) getValue("incidentSeverity");
		// Build impactedLine
		final ImpactedLine impactedLine = new ImpactedLine(
				(Integer) getValue("id"),
				(String) getValue("name"),
				(String) getValue("groupOfLinesName"),
				(String) getValue("message"),
				(String) getValue("shortMessage"),
				severity
				);

		return impactedLine;
	}

}
