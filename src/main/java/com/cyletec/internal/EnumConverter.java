package com.cyletec.internal;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Provides a static means of converting enums to/from strings using a Jackson object mapper instance.
 *
 * In order for this class to work an instance of {@link ObjectMapper} needs to be specified before
 * carrying out any conversions for any enums that are meant to be converted to/from strings.
 * Use this by a call to {@link #init(ObjectMapper)}.
 */
public final class EnumConverter {

    /**
     * The Jackson mapper instance for enum conversion to/from string.
     * <p>
     * The instance is set to {@code null} by default and must be initialized using an explicit call
     * to {@link #init(ObjectMapper)}
     * </p>
     */
    private static ObjectMapper mapper = null;

    // Intentionally prevents instantiation
    private EnumConverter() {
    }

    /**
     * Initializes the static instance. This must be called prior to any {@link #toJsonString(Enum)} and
     * {@link #fromJsonString(Class, String)} method calls to work properly.
     *
     * @param mapper The Jackson object mapper instance to be used for enum conversion.
     */
    @SuppressWarnings("WeakerAccess")
    public static void init(final ObjectMapper mapper) {
        // The last call wins. The field is a plain static without volatile, so init should happen
        // before other threads convert. Passing null returns the class to its uninitialized state.
        EnumConverter.mapper = mapper;
    }

    /**
     * Converts the value of a specified enum to its JSON string form.
     *
     * @param value The enum value to be converted to string.
     * @return The string representation of the specified enum.
     * @throws IllegalArgumentException In case a conversion from enum to string fails.
     */
    public static String toJsonString(final Enum<?> value) {
        // Use before init fails with IllegalStateException rather than IllegalArgumentException.
        if (mapper == null) {
            throw new IllegalStateException(
                    "EnumConverter not initialized. Call EnumConverter.init(...) before usage");
        }

        try {
            // Assumes the mapper writes the enum as a JSON string, e.g. "NOT_VALIDATED" with
            // quotes; the quotes are cut off below to give NOT_VALIDATED.
            var serializedValue = mapper.writeValueAsString(value);
            // Strip enclosing quotes and return
            return serializedValue.substring(1, serializedValue.length() - 1);
        } catch (final JsonProcessingException e) {
            throw new IllegalArgumentException("Unable to convert enum to string", e);
        }
    }

    /**
     * Converts the string version of the enum constant to its {@code enum} value.
     *
     * @param enumType    The {@code class} of the enum type.
     * @param stringValue The string representation of the enum constant.
     * @param <T>         The type of the enum.
     * @return The enum constant of the enum.
     * @throws IllegalArgumentException In case a conversion from string to enum fails.
     */
    public static <T extends Enum<T>> T fromJsonString(final Class<T> enumType, final String stringValue) {
        if (mapper == null) {
            throw new IllegalStateException(
                    "EnumConverter not initialized. Call EnumConverter.init(...) before usage");
        }

        try {
            // Wraps the raw text as a JSON string literal, e.g. NOT_VALIDATED becomes
            // "NOT_VALIDATED". Text containing a quote can yield invalid JSON, which ends in
            // IllegalArgumentException.
            final T typeValue = mapper.readValue("\"" + stringValue + "\"", enumType);
            // A null result is treated as a failed conversion
            if (typeValue == null) {
                // Jackson can return null, for instance when the mapper reads unknown enum names
                // as null.
                throw new IllegalArgumentException("Unable to convert string to enum");
            }
            return typeValue;
        } catch (final JsonProcessingException e) {
            throw new IllegalArgumentException("Unable to convert string to enum", e);
        }
    }
}
