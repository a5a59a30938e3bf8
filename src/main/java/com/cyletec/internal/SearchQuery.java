/*
 * Holds a query string serialized under the JSON key query, and offers static helpers that append
 * hand-built object-literal text to a StringBuilder. The helpers write keys without quotes, string
 * values in escaped double quotes, enum lists as bare names in brackets, and the literal null when
 * a value is absent. Callers can therefore chain them while assembling one larger text.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.place.Address;
import com.cyletec.model.domain.place.PoiReference;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

@SuppressWarnings("SpellCheckingInspection")
public class SearchQuery {

    /**
     * Written in place of an address or POI reference that has nothing to write.
     */
    private static final String NULL_LITERAL = "null";

    @JsonProperty("query")
    private final String query;

    public SearchQuery(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public static void appendAddress(StringBuilder jsonString, Address address) {
        // The LinkedHashMap keeps the fixed order floor, street, streetNumber, locality,
        // adminAreaLevel1, adminAreaLevel2, country, postalCode, and only non-empty parts are
        // added.
        var addressValueMap = new LinkedHashMap<String, String>();
        if (address.getFloor().length() > 0) {
            addressValueMap.put("floor", address.getFloor());
        }
        if (address.getStreet().length() > 0) {
            addressValueMap.put("street", address.getStreet());
        }
        if (address.getStreetNumber().length() > 0) {
            addressValueMap.put("streetNumber", address.getStreetNumber());
        }
        if (address.getLocality().length() > 0) {
            addressValueMap.put("locality", address.getLocality());
        }
        if (address.getAdminAreaLevel1().length() > 0) {
            addressValueMap.put("adminAreaLevel1", address.getAdminAreaLevel1());
        }
        if (address.getAdminAreaLevel2().length() > 0) {
            addressValueMap.put("adminAreaLevel2", address.getAdminAreaLevel2());
        }
        if (address.getCountry().length() > 0) {
            addressValueMap.put("country", address.getCountry());
        }
        if (address.getPostalCode().length() > 0) {
            addressValueMap.put("postalCode", address.getPostalCode());
        }
        // When every part is empty, the output is null rather than an empty object.
        if (addressValueMap.isEmpty()) {
            jsonString.append(NULL_LITERAL);
            return;
        }
        jsonString.append('{');
        // For street A and country B this yields {street:"A",country:"B"}.
        var addressEntries = addressValueMap.entrySet().stream()
                .map(e -> e.getKey() + ":\"" + escape(e.getValue()) + "\"")
                .collect(Collectors.joining(","));
        jsonString.append(addressEntries);
        jsonString.append('}');
    }

    @SuppressWarnings("CheckResult")
    public static void appendPoiReference(ObjectMapper mapper, StringBuilder jsonString, PoiReference poiReference) {
        // A missing reference, or one with a blank sourceName or sourceId, is written as null.
        if (poiReference == null
                || poiReference.getSourceName().isBlank()
                || poiReference.getSourceId().isBlank()) {
            jsonString.append(NULL_LITERAL);
            return;
        }
        jsonString.append("{sourceName:\"");
        jsonString.append(escape(poiReference.getSourceName()));
        jsonString.append("\",sourceId:\"");
        jsonString.append(escape(poiReference.getSourceId()));
        jsonString.append("\",type:");
        // The place type is appended exactly as EnumConverter.toJsonString returns it, without
        // added quotes.
        jsonString.append(EnumConverter.toJsonString(poiReference.getPlaceType()));
        jsonString.append(",categories:");
        //empty list results in "[]"
        if (poiReference.getCategories().isEmpty()) {
            jsonString.append("[]");
        } else {
            appendJsonArray(mapper, jsonString, poiReference.getCategories());
        }
        jsonString.append('}');
    }

    @SuppressWarnings("CheckResult")
    public static <T extends Enum<T>> void appendJsonArray(ObjectMapper mapper, StringBuilder jsonString, Collection<T> labels) {
        //null or empty collection results in "[]"
        if (labels == null || labels.isEmpty()) {
            jsonString.append("[]");
            return;
        }
        // Jackson writes the enums as a JSON array of strings and every double quote is then
        // removed, so a serialized ["X","Y"] becomes [X,Y]; a serialization failure falls back to
        // [].
        try {
            //only enums as string without quotations
            jsonString.append(mapper.writeValueAsString(labels).replace("\"", ""));
        } catch (JsonProcessingException e) {
            jsonString.append("[]");
        }
    }

    // escapes backslashes and quotes so a value cannot end its string literal
    private static String escape(String value) {
        // Backslashes are doubled first so that the backslashes added before quotes are not
        // doubled again; a"b\ becomes a\"b\\.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
