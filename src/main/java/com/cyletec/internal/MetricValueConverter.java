package com.cyletec.internal;

import androidx.annotation.Nullable;
import androidx.room.ProvidedTypeConverter;
import androidx.room.TypeConverter;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Stores a metric as its JSON text; the "type" property picks the subclass when read back.
 * Room cannot construct this itself; an instance must be registered on the database builder.
 */
@ProvidedTypeConverter
public final class MetricValueConverter {
    private final ObjectMapper objectMapper;

    public MetricValueConverter(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
    }

    @TypeConverter
    @Nullable
    public Metric toMetric(@Nullable String value) {
        if (value == null || value.isBlank()) {
            return null;
        }
        try {
            return objectMapper.readValue(value, Metric.class);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException("Stored metric cannot be read", e);
        }
    }

    @TypeConverter
    @Nullable
    public String fromMetric(@Nullable Metric metric) {
        if (metric == null) {
            return null;
        }
        try {
            return objectMapper.writeValueAsString(metric);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException("Metric cannot be written", e);
        }
    }
}
