/*
 * Reads an autocomplete response holding a statusCode and a data object. The suggests array inside
 * data is turned, element by element, into Suggest models by a reused SuggestParser. The status
 * code and the collected list become a SuggestList, and any other member is skipped at both
 * levels.
 */
package fr.bramero.mobile.data.parsers.json;

import android.util.JsonReader;

import fr.bramero.mobile.data.models.autocomplete.Suggest;
import fr.bramero.mobile.data.models.autocomplete.SuggestList;
import fr.bramero.mobile.data.parsers.AbstractParser;

public class SuggestListParser extends AbstractParser<SuggestList> {

  private final SuggestParser mSuggestParser = new SuggestParser();

  @SuppressWarnings("ConstantConditions")
  @Override
  public SuggestList parse(JsonReader reader) throws Exception {
    clear();

    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("statusCode")) {
        setValue(name, reader.nextInt());
      }
      else if (name.equals("data")) {
        readData(reader);
      }
      else {
        reader.skipValue();
      }
    }
    reader.endObject();

    int resultCode = (Integer) getValue("statusCode");

    return new SuggestList(resultCode, getList("suggests"));
  }

  private void readData(JsonReader reader) throws Exception {
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("suggests")) {
        reader.beginArray();
        while (reader.hasNext()) {
          Suggest suggest = mSuggestParser.parse(reader);
          // Suggests accumulate in array order under the "suggests" key, which getList reads back
          // after the outer object ends; the nested parser's own clear() does not affect this
          // list.
          addListValue(name, suggest);
        }
        reader.endArray();
      }
      else {
        reader.skipValue();
      }
    }
    reader.endObject();
  }
}
