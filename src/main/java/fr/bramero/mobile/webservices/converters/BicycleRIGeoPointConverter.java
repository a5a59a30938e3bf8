/*
 * Gson deserializer that builds a BicycleRIGeoPoint from one JSON object. Top-level fields are
 * copied when present, then the attributes array is walked. Known keys fill typed station fields,
 * and every other key/value pair is kept in a list of generic Attribute objects. An empty object
 * yields null rather than an empty point.
 */
package fr.bramero.mobile.webservices.converters;

import com.lansavo.ratp.bo.Attribute;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import fr.bramero.mobile.bo.ri.BicycleRIGeoPoint;
import fr.bramero.mobile.tools.utils.DateUtils;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BicycleRIGeoPointConverter implements JsonDeserializer<BicycleRIGeoPoint> {

    @Override
    public BicycleRIGeoPoint deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        // Stays null for an empty object, and that null is what the caller receives.
        BicycleRIGeoPoint riGeoPoint = null;

        JsonObject root = json.getAsJsonObject();
        if (root != null && root.size() > 0) {
            riGeoPoint = new BicycleRIGeoPoint();

            // Each top-level field is optional; a missing key leaves the point's own default
            // untouched.
            if (root.has("type")) {
                riGeoPoint.setType(root.get("type").getAsString());
            }

            if (root.has("id")) {
                riGeoPoint.setId(root.get("id").getAsInt());
            }

            if (root.has("name")) {
                riGeoPoint.setName(root.get("name").getAsString());
            }

            if (root.has("latitude")) {
                riGeoPoint.setLatitude(root.get("latitude").getAsDouble());
            }
            if (root.has("longitude")) {
                riGeoPoint.setLongitude(root.get("longitude").getAsDouble());
            }

            if (root.has("zone")) {
                riGeoPoint.setZone(root.get("zone").getAsInt());
            }

            if (root.has("attributes")) {

                List<Attribute> attributesToReturn = new ArrayList<>();
                JsonArray jsAttributes = root.get("attributes").getAsJsonArray();

                // -1 marks a counter that the attributes did not supply. These defaults are
                // written only when an attributes array exists, so without one the point keeps its
                // own initial values.
                riGeoPoint.setAvailableStands(-1);
                riGeoPoint.setAvailableVelibs(-1);
                riGeoPoint.setTotalStands(-1);
                riGeoPoint.setLastUpdate(-1);
                riGeoPoint.setStationNumber(-1);

                for (JsonElement jsAtributeElement : jsAttributes) {
                    JsonObject jsAtribute = jsAtributeElement.getAsJsonObject();
                    // Entries missing key or value are skipped entirely and are not kept as
                    // generic attributes either. A repeated key overwrites the earlier typed
                    // value, or adds a second generic entry.
                    if (jsAtribute.has("key") && jsAtribute.has("value")) {
                        String key = jsAtribute.get("key").getAsString();
                        switch (key) {
                            case "number":
                                // Values are read as strings and then parsed, so both a JSON
                                // number and a numeric string are accepted. A non-numeric value
                                // throws NumberFormatException out of deserialize.
                                riGeoPoint.setStationNumber(Integer.parseInt(jsAtribute.get("value").getAsString()));
                                break;
                            case "last_update":
                                // Accepts either a number, which is taken as is, or ISO 8601 text,
                                // which is handed to DateUtils and turned into epoch milliseconds.
                                // If both parses fail the value is 0, so 0 means present but
                                // unreadable while -1 means absent.
                                String strTimestamp = jsAtribute.get("value").getAsString();
                                long timestamp = 0;
                                try {
                                    timestamp = Long.parseLong(strTimestamp);
                                } catch (NumberFormatException e) {
                                    try {
                                        Date dateTimestamp = DateUtils.transformDateISO8601ToDate(strTimestamp);
                                        timestamp = dateTimestamp.getTime();
                                    } catch (ParseException e1) {
                                        // Unparseable date: timestamp stays at 0
                                    }
                                }
                                riGeoPoint.setLastUpdate(timestamp);
                                break;
                            case "available_stands":
                                riGeoPoint.setAvailableStands(Integer.parseInt(jsAtribute.get("value").getAsString()));
                                break;
                            case "available_vls":
                                riGeoPoint.setAvailableVelibs(Integer.parseInt(jsAtribute.get("value").getAsString()));
                                break;
                            case "vls_stands":
                                riGeoPoint.setTotalStands(Integer.parseInt(jsAtribute.get("value").getAsString()));
                                break;
                            case "banking":
                                // Boolean.parseBoolean yields true only for "true" in any letter
                                // case; any other text, including "1", gives false.
                                riGeoPoint.setBanking(Boolean.parseBoolean(jsAtribute.get("value").getAsString()));
                                break;
                            case "bonus_station":
                                riGeoPoint.setBonusStation(Boolean.parseBoolean(jsAtribute.get("value").getAsString()));
                                break;
                            default:
                                // Unrecognised keys keep their raw string value.
                                Attribute attrToAdd = new Attribute();
                                attrToAdd.setKey(jsAtribute.get("key").getAsString());
                                attrToAdd.setValue(jsAtribute.get("value").getAsString());
                                attributesToReturn.add(attrToAdd);
                                break;
                        }
                    }
                }
                // Set only when an attributes array was present; without one setAttributes is
                // never called.
                riGeoPoint.setAttributes(attributesToReturn);
            }
        }

        return riGeoPoint;
    }
}
