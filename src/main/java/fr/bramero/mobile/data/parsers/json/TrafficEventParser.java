/*
 * Reads one traffic event object into a TrafficEvent. The event has an integer id, a type name,
 * and start and end dates converted from strings with the shared traffic date format. Its
 * incidents are each parsed by a reused IncidentParser. Values are stored under their JSON names
 * while reading and fetched by name after the object closes, and unknown members are skipped.
 */
package fr.bramero.mobile.data.parsers.json;

import android.util.JsonReader;

import fr.bramero.mobile.data.models.Constants;
import fr.bramero.mobile.data.models.traffic.Incident;
import fr.bramero.mobile.data.models.traffic.TrafficEvent;
import fr.bramero.mobile.data.parsers.AbstractParser;

import java.util.Date;

public class TrafficEventParser extends AbstractParser<TrafficEvent> {

  private final IncidentParser mIncidentParser = new IncidentParser();

  @SuppressWarnings({"ConstantConditions", "SpellCheckingInspection"})
  @Override
  public TrafficEvent parse(JsonReader reader) throws Exception {
    clear();

    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("eventId")) {
        setValue(name, reader.nextInt());
      }
      else if (name.equals("startDate")) {
        // The string is converted as soon as it is read, so the stored value is already a Date,
        // matching the cast when the model is built.
        setValue(name, Constants.DATEFORMAT_TRAFFIC.parse(reader.nextString()));
      }
      else if (name.equals("endDate")) {
        setValue(name, Constants.DATEFORMAT_TRAFFIC.parse(reader.nextString()));
      }
      else if (name.equals("typeName")) {
        setValue(name, reader.nextString());
      }
      else if (name.equals("incidents")) {
        reader.beginArray();
        while (reader.hasNext()) {
          Incident incident = mIncidentParser.parse(reader);
          // Incidents accumulate under the "incidents" key in array order, and getList hands them
          // to the model.
          addListValue(name, incident);
        }
        reader.endArray();
      }
      else {
        reader.skipValue();
      }
    }
    reader.endObject();

    String type = (String) getValue("typeName");

    return new TrafficEvent((Integer)getValue("eventId"),
                            (Date) getValue("startDate"),
                            (Date) getValue("endDate"),
                            type,
                            getList("incidents"));
  }
}
