/*
 * Reads a top-level JSON array, not an object, into a ParametersList. Each element goes to one
 * reused ParametersParser and is appended under the internal key list, which the build step reads
 * back.
 */
package fr.bramero.mobile.data.parsers.json;

import android.util.JsonReader;

import fr.bramero.mobile.data.models.parameters.Parameters;
import fr.bramero.mobile.data.models.parameters.ParametersList;
import fr.bramero.mobile.data.parsers.AbstractParser;

public class ParametersListParser extends AbstractParser<ParametersList> {
	private final ParametersParser mParametersParser = new ParametersParser();

	@Override
	public ParametersList parse(final JsonReader reader) throws Exception {
		// Clear data
		clear();

		reader.beginArray();
		while (reader.hasNext()) {
			final Parameters value = mParametersParser.parse(reader);
			addListValue("list", value);
		}
		reader.endArray();
		
		// Build parameterList
		final ParametersList parameterList  = new ParametersList(getList("list"));

		return parameterList;
	}

}
