package com.cyletec.internal;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

/**
 * A class for converting objects to POJOs using a provided Jackson-based {@link ObjectMapper}.
 *
 */
public final class JsonConverter2 {

    /**
     * Shared by all callers. Stays null until setMapper is called.
     */
    private static ObjectMapper mapper;

    private JsonConverter2() {

    }

    /**
     * Sets the {@link ObjectMapper} internally used by this converter.
     *
     * @param objectMapper the Jackson ObjectMapper instance
     */
    public static void setMapper(ObjectMapper objectMapper) {
        mapper = objectMapper;
    }

    /**
     * Nothing is converted until subscription, and each subscription converts again.
     */
    public static <T,R> Single<R> convert(final T json, final Class<R> valueType) {
        return Single.create(emitter ->
                convertInto(json, valueType, emitter));
    }

    private static void convertInto(Object json, Class valueType,
                                    SingleEmitter emitter) {
        // Read once, so the null check and the conversion use the same mapper.
        final ObjectMapper currentMapper = mapper;
        if (currentMapper == null) {
            emitter.onError(new IllegalStateException("ObjectMapper not initialized"));
            return;
        }
        try {
            final Object value = currentMapper.convertValue(json, valueType);
            emitter.onSuccess(value);
        } catch (IllegalArgumentException e) {
            emitter.onError(e);
        }
    }
}
