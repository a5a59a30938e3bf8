/*
 * Gson deserializer that builds a ScooterRIGeoPoint from one JSON object, with the same top-level
 * fields as the bicycle converter and a scooter-specific set of attribute keys. Recognised
 * attributes fill typed fields. Two of them are timestamps that accept either a number or ISO 8601
 * text. The remaining pairs are collected as generic Attribute objects. An empty object yields
 * null, and an object without an attributes array gets a null attribute list.
 */
package fr.bramero.mobile.webservices.converters;

import com.lansavo.ratp.bo.Attribute;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import fr.bramero.mobile.bo.ri.ScooterRIGeoPoint;
import fr.bramero.mobile.tools.utils.DateUtils;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ScooterRIGeoPointConverter implements JsonDeserializer<ScooterRIGeoPoint> {

    @Override
    public ScooterRIGeoPoint deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        // Assigned on every branch below, so the return sees either a built point or null.
        ScooterRIGeoPoint riGeoPoint;

        JsonObject root = json.getAsJsonObject();
        if (root != null && root.size() > 0) {
            riGeoPoint = new ScooterRIGeoPoint();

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

                // Defaults used when an attributes array exists: -1 for the two dates and the
                // status, and empty strings for the text fields. A point whose attributes lack a
                // key keeps these values, which lets callers tell an absent field from a present
                // one.
                riGeoPoint.setDateUpdate(-1L);
                riGeoPoint.setDateUpdateFlux(-1L);
                riGeoPoint.setBattery("");
                riGeoPoint.setNameToShow("");
                riGeoPoint.setAddress("");
                riGeoPoint.setPlate("");
                riGeoPoint.setUrl("");
                riGeoPoint.setUrlMobile("");
                riGeoPoint.setStatus(-1);


                for (JsonElement jsAtributeElement : jsAttributes) {
                    JsonObject jsAtribute = jsAtributeElement.getAsJsonObject();
                    // Entries without both a key and a value are ignored.
                    if (jsAtribute.has("key") && jsAtribute.has("value")) {
                        String key = jsAtribute.get("key").getAsString();
                        // Read once and shared by all cases; a JSON number comes back in its
                        // string form.
                        String value = jsAtribute.get("value").getAsString();
                        switch (key) {
                            case "dateUpdate":
                                // Number text is taken as is; otherwise ISO 8601 parsing through
                                // DateUtils gives epoch milliseconds. If both fail, the field ends
                                // at 0, which is distinct from the -1 absent default.
                                long timestamp = 0;
                                try {
                                    timestamp = Long.parseLong(value);
                                } catch (NumberFormatException e) {
                                    try {
                                        Date dateTimestamp = DateUtils.transformDateISO8601ToDate(value);
                                        timestamp = dateTimestamp.getTime();
                                    } catch (ParseException e1) {
                                        // Unparseable date: timestamp stays at 0
                                    }
                                }
                                riGeoPoint.setDateUpdate(timestamp);
                                break;
                            case "dateUpdateFlux":
                                // Same two-step parse as dateUpdate, kept in its own variable.
                                long timestampFlux = 0;
                                try {
                                    timestampFlux = Long.parseLong(value);
                                } catch (NumberFormatException e) {
                                    try {
                                        Date dateTimestamp = DateUtils.transformDateISO8601ToDate(value);
                                        timestampFlux = dateTimestamp.getTime();
                                    } catch (ParseException e1) {
                                        // Unparseable date: timestamp stays at 0
                                    }
                                }
                                riGeoPoint.setDateUpdateFlux(timestampFlux);
                                break;
                            case "battery":
                                riGeoPoint.setBattery(value);
                                break;
                            case "nameToShow":
                                riGeoPoint.setNameToShow(value);
                                break;
                            case "address":
                                riGeoPoint.setAddress(value);
                                break;
                            case "plate":
                                riGeoPoint.setPlate(value);
                                break;
                            case "url":
                                riGeoPoint.setUrl(value);
                                break;
                            case "urlMobile":
                                riGeoPoint.setUrlMobile(value);
                                break;
                            case "status":
                                // Status must be integer text; anything else throws
                                // NumberFormatException out of deserialize.
                                riGeoPoint.setStatus(Integer.parseInt(value));
                                break;
                            default:
                                // Unrecognised keys are kept with their raw string value.
                                Attribute attrToAdd = new Attribute();
                                attrToAdd.setKey(jsAtribute.get("key").getAsString());
                                attrToAdd.setValue(jsAtribute.get("value").getAsString());
                                attributesToReturn.add(attrToAdd);
                                break;
                        }
                    }
                }
                riGeoPoint.setAttributes(attributesToReturn);
            } else {
                // An explicit null, so callers can tell a missing attributes array (null) from an
                // empty one (an empty list).
                riGeoPoint.setAttributes(null);
            }
        } else {
            riGeoPoint = null;
        }

        return riGeoPoint;
    }
}
