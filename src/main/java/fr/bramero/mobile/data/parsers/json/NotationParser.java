package fr.bramero.mobile.data.parsers.json;

import android.util.JsonReader;

import fr.bramero.mobile.data.models.parameters.Notation;
import fr.bramero.mobile.data.parsers.AbstractParser;

/**
 * Always returns null. skipValue consumes the whole value, nested objects included, so the reader
 * stays aligned.
 */
public class NotationParser extends AbstractParser<Notation> {

	@Override
	public Notation parse( final JsonReader reader ) throws Exception {
		clear();

		// Notation is not parsed: the value is skipped
		reader.skipValue();

		return null;
	}

}
