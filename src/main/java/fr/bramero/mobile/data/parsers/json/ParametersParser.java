/*
 * Reads the app parameters JSON object into one Parameters model. The model holds two integer
 * version bounds, a time-zone string, a list of edito entries and three nested sections, each
 * parsed by a sub-parser held in a field. While reading, each member's value is stored under its
 * JSON name through the base class. Once the object is closed, those values are read back by name
 * to build the result. A nested section that fails is replaced by its default, and a failed edito
 * entry is left out. For itinerary, around and edito entries that failed on a reader error, the
 * rest of the object is also skipped so the outer loop carries on at the next member.
 */
package fr.bramero.mobile.data.parsers.json;

import android.util.JsonReader;
import android.util.JsonToken;

import fr.bramero.mobile.data.models.parameters.Edito;
import fr.bramero.mobile.data.models.parameters.ItineraryResearch;
import fr.bramero.mobile.data.models.parameters.MapAround;
import fr.bramero.mobile.data.models.parameters.Notation;
import fr.bramero.mobile.data.models.parameters.Parameters;
import fr.bramero.mobile.data.parsers.AbstractParser;
import fr.bramero.mobile.tools.utils.L;

import java.io.IOException;

public class ParametersParser extends AbstractParser<Parameters> {

  /**
   * The four sub-parsers are separate instances reused across calls, so parsing a nested object
   * works on their own state and does not touch the values gathered here.
   */
  private final EditoParser mEditoParser = new EditoParser();
  private final MapAroundParser mMapAroundParser = new MapAroundParser();
  private final ItineraryResearchParser mItineraryResearchParser = new ItineraryResearchParser();
  private final NotationParser mNotationParser = new NotationParser();

  public ParametersParser() {
    super();
  }

  @SuppressWarnings({"SpellCheckingInspection", "ConstantConditions"})
  @Override
  public Parameters parse(JsonReader reader) throws Exception {
    // Called before reading so the values and lists behind the returned model come only from this
    // object.
    clear();

    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("minVersionAndroid")) {
        setValue(name, reader.nextInt());
      } else if (name.equals("maxVersionAndroid")) {
        setValue(name, reader.nextInt());
      } else if (name.equals("edito") && reader.peek() != JsonToken.NULL) {
        reader.beginArray();

        while (reader.hasNext()) {
          // Each element is parsed on its own, so a bad entry is logged and left out of the list
          // without ending the whole parse.
          readEdito(name, reader);
        }
        reader.endArray();
      } else if (name.equals("Horaire")) {
        setValue(name, reader.nextString());
      } else if (name.equals("notation")) {
        readNotation(name, reader);
      } else if (name.equals("around")) {
        readAround(name, reader);
      } else if (name.equals("images")) {
        // The images value is read past without being kept; the returned model has no field for
        // it.
        reader.skipValue();
      } else if (name.equals("Itinerary")) {
        readItineraryResearch(name, reader);
      } else {
        reader.skipValue();
      }
    }
    reader.endObject();

    String timeZone = (String) getValue("Horaire");

    // Values are fetched with the same keys used in the loop, so a renamed key must change in both
    // places, and each cast must match the type passed to setValue.
    return new Parameters((Integer) getValue("minVersionAndroid"),
                          (Integer) getValue("maxVersionAndroid"),
                          timeZone,
                          getList("edito"),
                          (Notation) getValue("notation"),
                          (MapAround) getValue("around"),
                          (ItineraryResearch) getValue("Itinerary"));
  }

  /**
   * On failure the stored value falls back to ItineraryResearch.getDefault(), so the result still
   * gets one; an error while skipping is only logged, and the reader stays wherever it stopped.
   */
  private void readItineraryResearch(final String name, final JsonReader reader) {
    try {
      final ItineraryResearch itineraryResearch = mItineraryResearchParser.parse(reader);
      setValue(name, itineraryResearch);
    } catch (final Exception e) {
      setValue(name, ItineraryResearch.getDefault());
      L.e("Unable to parse itineraryResearch", e);
      try {
        skipRestOfObject(reader, e);
      } catch (final Exception skipError) {
        L.e("Unable to skip itineraryResearch", skipError);
      }
    }
  }

  private void readAround(final String name, final JsonReader reader) {
    try {
      final MapAround mapAround = mMapAroundParser.parse(reader);
      setValue(name, mapAround);
    } catch (final Exception e) {
      setValue(name, MapAround.getDefault());
      L.e("Unable to parse mapAround", e);
      try {
        skipRestOfObject(reader, e);
      } catch (final Exception skipError) {
        L.e("Unable to skip mapAround", skipError);
      }
    }
  }

  /**
   * A notation failure only stores Notation.getDefault() and logs; the reader is not moved past
   * the rest of the object here.
   */
  private void readNotation(final String name, final JsonReader reader) {
    try {
      final Notation notation = mNotationParser.parse(reader);
      setValue(name, notation);
    } catch (final Exception e) {
      setValue(name, Notation.getDefault());
      L.e("Unable to parse notation", e);
    }
  }

  /**
   * An IOException thrown by skipRestOfObject is not caught here and ends the whole parse, unlike
   * in readAround and readItineraryResearch.
   */
  private void readEdito(final String name, final JsonReader reader) throws IOException {
    try {
      final Edito edito = mEditoParser.parse(reader);
      addListValue(name, edito);
    } catch (final Exception e) {
      L.e("Unable to parse edito", e);
      skipRestOfObject(reader, e);
    }
  }

  /**
   * Only a reader error leaves the reader inside the object; a model that fails to build after
   * endObject (a missing value, an empty multiItinerary) has already consumed it.
   */
  private static void skipRestOfObject(final JsonReader reader, final Exception e) throws IOException {
    // JsonReader throws IllegalStateException for an unexpected token and NumberFormatException
    // for a number it cannot read, so only these two are treated as stops inside the object; any
    // other exception returns at once without touching the reader.
    if (!(e instanceof IllegalStateException || e instanceof NumberFormatException)) {
      return;
    }
    // Skips every remaining member value, then closes the object so the caller's loop resumes at
    // the next sibling.
    while (reader.hasNext()) {
      reader.skipValue();
    }
    reader.endObject();
  }
}
