/*
 * Reads one suggestion object, keeping its place text and its integer score and type while
 * skipping any other member, then builds a Suggest from them.
 */
package fr.bramero.mobile.data.parsers.json;

import android.util.JsonReader;

import fr.bramero.mobile.data.models.autocomplete.Suggest;
import fr.bramero.mobile.data.parsers.AbstractParser;

public class SuggestParser extends AbstractParser<Suggest> {

  @SuppressWarnings("ConstantConditions")
  @Override
  public Suggest parse(JsonReader reader) throws Exception {
    clear();

    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("place")) {
        setValue(name, reader.nextString());
      }
      else if (name.equals("score")) {
        setValue(name, reader.nextInt());
      }
      else if (name.equals("type")) {
        setValue(name, reader.nextInt());
      }
      else {
        reader.skipValue();
      }
    }
    reader.endObject();

    int type = (Integer) getValue("type");

    // Each value is cast back to the type it was stored with: String for place, Integer for score
    // and type.
    return new Suggest((String) getValue("place"), (Integer) getValue("score"), type);
  }
}
