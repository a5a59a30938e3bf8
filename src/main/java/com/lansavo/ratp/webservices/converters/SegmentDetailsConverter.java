package com.lansavo.ratp.webservices.converters;

import com.lansavo.ratp.bo.SegmentDetails;
import com.lansavo.ratp.bo.TransportSegmentDetails;
import com.lansavo.ratp.bo.WalkSegmentDetails;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

/**
 * Chooses the concrete SegmentDetails subclass from the string s and delegates to the Jackson
 * deserializer for that subclass.
 */
public class SegmentDetailsConverter extends JsonDeserializer<SegmentDetails> {

    /**
     * This method take a SegmentDetails object based on the "type" contain on JSON format
     *
     * @return : A SegmentDetails object ; null if we don't have this type
     * @throws java.io.IOException
     */
    @Override
    public SegmentDetails deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        JsonNode node = jp.readValueAsTree();
        String s = node.path("type").textValue();
        jp = node.traverse(jp.getCodec());
        jp.nextToken();

        if ("walkSegmentDetails".equals(s)) {
            // instantiate walk segment details
            return ctxt.readValue(jp, WalkSegmentDetails.class);
        }

        if ("transportSegmentDetails".equals(s)) {
            // instantiate transport segment details
            return ctxt.readValue(jp, TransportSegmentDetails.class);
        }

        // Any other value, null included, yields null rather than an exception.
        return null;
    }
}
