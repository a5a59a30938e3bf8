/*
 * Reads one JSON object into an Edito. Recognised fields are stored under their JSON key while
 * scanning and other keys are skipped. After endObject the stored values are read back by key to
 * build the Edito.
 */
package fr.bramero.mobile.data.parsers.json;

import android.util.JsonReader;
import android.util.JsonToken;

import fr.bramero.mobile.data.models.parameters.Edito;
import fr.bramero.mobile.data.parsers.AbstractParser;

public class EditoParser extends AbstractParser<Edito> {

	@Override
	public Edito parse(final JsonReader reader) throws Exception {
		// Clear data
		clear();

		reader.beginObject();
		while (reader.hasNext()) {
			final String key = reader.nextName();
			if ( key.equals("type")){
				setValue(key, reader.nextString());
				
			} else if ( key.equals("url") && reader.peek() != JsonToken.NULL ){
				// Only reached for a non-null url; a JSON null url falls to skipValue and stores
				// nothing. The other fields have no null guard, so a null there makes nextString,
				// nextInt or nextDouble throw.
				setValue(key, reader.nextString());

			} else if ( key.equals("message") ){
				setValue(key, reader.nextString());
				
			} else if ( key.equals("delaiDisplay") ){
				setValue(key, reader.nextInt());
				
			} else if ( key.equals("backgroundOpacity") ){
				setValue(key, reader.nextDouble());
				
			} else {
				reader.skipValue();
			}
		}
		reader.endObject();

		final String type = (String) getValue("type");

		// Build edito
		final Edito pEdito = new Edito(
				(String) getValue("message"),
				type,
				(String) getValue("url"),
				(Integer) getValue("delaiDisplay"),
				(Double) getValue("backgroundOpacity")
				);

		return pEdito;
	}

}
