/*
 * Writes any Number as a JSON number rounded to two decimal places, and writes JSON null when the
 * value is null.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;

public final class RoundedNumberSerializer extends JsonSerializer<Number> {
    private static final int SCALE = 2;

    @Override
    public void serialize(Number value, JsonGenerator gen, SerializerProvider serializers)
            throws IOException {
        if (value == null) {
            gen.writeNull();
        } else {
            // The value passes through double and its shortest decimal string, so 2.345 rounds
            // HALF_UP to 2.35, 1.50 is stripped to 1.5, and 100.00 strips to the BigDecimal 1E+2.
            gen.writeNumber(BigDecimal.valueOf(value.doubleValue())
                    .setScale(SCALE, RoundingMode.HALF_UP)
                    .stripTrailingZeros());
        }
    }
}
