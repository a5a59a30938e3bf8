/*
 * Metric event of type DEVICE_STORAGE_LOW that carries the remaining storage as storageLeft.
 * LowStorageErrorBuilder collects the available bytes and an inherited comment, then builds it.
 * Jackson uses the private constructor instead.
 */
package com.cyletec.internal;

import androidx.annotation.IntRange;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.jcip.annotations.Immutable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Immutable
public class LowStorageError extends Metric {
    @JsonProperty("storageLeft")
    private final long storageLeft;

    /**
     * Private constructor used by Jackson, parsing from a json representation.
     */
    @SuppressWarnings("unused")
    private LowStorageError() {
        // Placeholders until Jackson fills storageLeft from the JSON property of the same name.
        this(0, null);
    }

    public long getStorageLeft() {
        return storageLeft;
    }

    public LowStorageError(final long storageLeft, final String comment) {
        super(EventType2.DEVICE_STORAGE_LOW, comment);
        this.storageLeft = storageLeft;
    }

    public static class LowStorageErrorBuilder extends MetricBuilder<LowStorageErrorBuilder> {
        /**
         * Stays 0 until setAvailableBytes is called, so an unset builder builds with 0.
         */
        private long availableBytes;

        public LowStorageError build() {
            // IntRange is only a lint hint, so this check at build time is what rejects negative
            // values; 0 is allowed.
            if (availableBytes < 0) {
                throw new IllegalArgumentException("availableBytes must be non-negative");
            }

            return new LowStorageError(availableBytes, comment);
        }

        @Override
        public LowStorageErrorBuilder self() {
            return this;
        }

        public LowStorageErrorBuilder setAvailableBytes(@IntRange(from = 0) final long availableBytes) {
            this.availableBytes = availableBytes;
            return this;
        }
    }

}
