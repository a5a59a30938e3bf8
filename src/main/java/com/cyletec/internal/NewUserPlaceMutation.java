/*
 * Builds the GraphQL text of a newUserPlace mutation: the input object is assembled by hand from a
 * UserPlaceCreate, and the selection set names the fields returned for the created place.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.place.Address;
import com.cyletec.model.domain.place.PoiReference;
import com.cyletec.model.domain.place.command.UserPlaceCreate;
import com.fasterxml.jackson.databind.ObjectMapper;

public class NewUserPlaceMutation extends SearchQuery {

    public NewUserPlaceMutation(ObjectMapper mapper, UserPlaceCreate userPlaceCreate) {
        super("mutation{" +
                "newUserPlace(userPlace:" +
                toGraphQlInput(mapper, userPlaceCreate) +
                "){" +
                "id lat lon name " +
                "address{street streetNumber locality adminAreaLevel1 " +
                "adminAreaLevel2 country postalCode} " +
                "timezone " +
                "source " +
                "placeDetectionDetails{radius} " +
                "blockDetails{reason timestamp} " +
                "poi{sourceName sourceId type categories} " +
                "labels" +
                "}" +
                "}");
    }

    private static String toGraphQlInput(
            ObjectMapper mapper, UserPlaceCreate userPlaceCreate) {
        // Latitude and longitude are always present and appended unquoted as numbers; name,
        // address, poi and labels are added only when set. A place with only a name yields
        // {lat:1.5,lon:2.0,name:"Home"}.
        final StringBuilder builder = new StringBuilder(100);
        builder.append("{");
        builder.append("lat:");
        builder.append(userPlaceCreate.getPosition().getLat());
        builder.append(",lon:");
        builder.append(userPlaceCreate.getPosition().getLon());
        final String name = userPlaceCreate.getName();
        if (name != null) {
            // For the name say "hi" the output is name:"say \"hi\"".
            builder.append(",name:\"");
            // escape backslashes and quotes so the name stays inside the string literal
            builder.append(name.replace("\\", "\\\\").replace("\"", "\\\""));
            builder.append("\"");
        }
        final Address address = userPlaceCreate.getAddress();
        if (address != null) {
            builder.append(",address:");
            appendAddress(builder, address);
        }
        final PoiReference poiReference = userPlaceCreate.getPoiReference();
        if (poiReference != null) {
            builder.append(",poi:");
            appendPoiReference(mapper, builder, poiReference);
        }
        // getLabels must not return null; an empty list leaves out the labels field entirely.
        if (userPlaceCreate.getLabels().size() > 0) {
            builder.append(",labels:");
            appendJsonArray(mapper, builder, userPlaceCreate.getLabels());
        }
        builder.append('}');
        return builder.toString();
    }
}
