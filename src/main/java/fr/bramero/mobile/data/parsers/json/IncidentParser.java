/*
 * Reads one incident object into an Incident. incidentId and description are stored by key. Each
 * element of the lines array is parsed by a reused ImpactedLineParser and appended to a list under
 * lines, and the three results go to the Incident constructor.
 */
package fr.bramero.mobile.data.parsers.json;

import android.util.JsonReader;

import fr.bramero.mobile.data.models.traffic.ImpactedLine;
import fr.bramero.mobile.data.models.traffic.Incident;
import fr.bramero.mobile.data.parsers.AbstractParser;

public class IncidentParser extends AbstractParser<Incident> {
    /**
     * One instance serves every element of the lines array and clears itself at the start of each
     * parse.
     */
    private final ImpactedLineParser mImpactedLineParser = new ImpactedLineParser();

	@Override
	public Incident parse(final JsonReader reader) throws Exception {
		// Clear data
		clear();

		reader.beginObject();
		while (reader.hasNext()) {
			final String key = reader.nextName();
			if ( key.equals("incidentId") ){
                setValue(key, reader.nextInt());
				
			} else if ( key.equals("description") ){
				setValue(key, reader.nextString());

			} else if ( key.equals("lines") ){
                reader.beginArray();
                while (reader.hasNext()) {
                    final ImpactedLine value = mImpactedLineParser.parse(reader);
                    addListValue(key, value);
                }
                reader.endArray();
				
			} else {
				reader.skipValue();
			}
		}
		reader.endObject();
		
		// Build incident
		final Incident incident = new Incident(
                (Integer) getValue("incidentId"),
				(String) getValue("description"),
				getList("lines")
				);

		return incident;
	}

}
