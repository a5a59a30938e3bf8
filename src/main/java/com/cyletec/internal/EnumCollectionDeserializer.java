/*
 * Jackson deserializer that reads an enum collection either from one comma-separated string or
 * from a JSON array. Jackson first calls createContextual with the target property, which returns
 * a new instance bound to the element type; deserialize then converts each string token through
 * EnumConverter, or hands arrays back to the context.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.deser.ContextualDeserializer;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

public final class EnumCollectionDeserializer
        <T extends Enum<T>> extends JsonDeserializer<Collection<T>> implements
        ContextualDeserializer {

    private static final String DELIMITER = ",";

    private final JavaType contentType;

    /**
     * Leaves the element type null, so only an instance returned by createContextual can parse
     * values.
     */
    private EnumCollectionDeserializer() {
        this(null);
    }

    @Override
    public JsonDeserializer<?> createContextual(
            DeserializationContext ctxt,
            BeanProperty property
    ) {
        // Takes the first type parameter of the property, e.g. a Set<X> property yields X.
        JavaType contentType = property.getType().containedType(0);
        return new EnumCollectionDeserializer<>(contentType);
    }

    private EnumCollectionDeserializer(JavaType contentType) {
        this.contentType = contentType;
    }

    @SuppressWarnings("unchecked")
    private T parseEnum(String value) {
        return (T) EnumConverter.fromJsonString((Class<Enum>) contentType.getRawClass(), value);
    }

    @Override
    public Collection<T> deserialize(JsonParser p, DeserializationContext ctxt)
            throws IOException {
        JsonToken t = p.getCurrentToken();
        if (JsonToken.VALUE_STRING == t) {
            // "A,B" gives [A, B]. Tokens are not trimmed, so "A, B" passes " B" to the converter.
            // An empty string gives an empty list.
            if (p.getText().isEmpty()) {
                return new ArrayList<>();
            }
            return Arrays.stream(p.getText().split(DELIMITER))
                    .map(this::parseEnum)
                    .collect(Collectors.toList());
        } else if (JsonToken.START_ARRAY == t) {
            // Arrays are read as a List of the element type by the context's own deserializers, so
            // their elements do not pass through parseEnum.
            return ctxt.readValue(p,
                    TypeFactory.defaultInstance().constructCollectionType(List.class, contentType));
        }
        // Any other token, such as a number or an object, fails.
        throw JsonMappingException.from(p, "not a string or array value");
    }
}
