/*
 * Consumes whatever value comes next, whether object, array or scalar, and always returns null, so
 * no RequestProfile is ever built.
 */
package fr.bramero.mobile.data.parsers.json;

import android.util.JsonReader;

import fr.bramero.mobile.data.models.parameters.RequestProfile;
import fr.bramero.mobile.data.parsers.AbstractParser;

public class RequestProfileParser extends AbstractParser<RequestProfile> {

  public RequestProfileParser() {
    super();
  }

  @Override
  public RequestProfile parse(final JsonReader reader) throws Exception {
    clear();
    reader.skipValue();
    return null;
  }
}
