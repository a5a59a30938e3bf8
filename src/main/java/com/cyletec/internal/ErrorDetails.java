/*
 * Models an error report as an immutable Metric carrying a message and a stack trace, and lets
 * Jackson pick the concrete class from the type property when reading JSON. Builders derived from
 * BaseErrorBuilder turn a Throwable, or a message and stack trace, into those fields.
 * UnclassifiedErrorBuilder creates an ErrorDetails of type UNCLASSIFIED_ERROR, optionally flagged
 * as a debug metric.
 */
package com.cyletec.internal;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.internal.campaign.impl.Defaults;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.Locale;

import net.jcip.annotations.Immutable;

/**
 * The type id is read from the object's existing type property, so a listed name such as
 * NETWORK_ERROR selects NetworkFailure, while a missing or unlisted name falls back to
 * ErrorDetails through defaultImpl.
 */
@JsonSubTypes({
        @JsonSubTypes.Type(name = "FILE_STORAGE_ERROR", value = FileStorageError.class),
        @JsonSubTypes.Type(name = "CAMPAIGN_OFFER_REDEMPTION_ERROR", value = RedemptionError.class),
        @JsonSubTypes.Type(name = "DATABASE_ERROR", value = DatabaseError.class),
        @JsonSubTypes.Type(name = "NETWORK_ERROR", value = NetworkFailure.class),
        @JsonSubTypes.Type(name = "PARSING_ERROR", value = ParsingErrorWithClass.class),
        @JsonSubTypes.Type(name = "UNCLASSIFIED_ERROR", value = ErrorDetails.class),
})
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.EXISTING_PROPERTY,
        property = "type",
        defaultImpl = ErrorDetails.class)
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class ErrorDetails extends Metric {

    @JsonProperty("errorMessage")
    private final String errorMessage;

    @JsonProperty("stackTrace")
    private final String stackTrace;

    // No-argument constructor for reflective creation, as by Jackson: the object starts as
    // UNCLASSIFIED_ERROR with a null comment, an empty message, no stack trace and not debug,
    // before any JSON values are applied.
    @SuppressWarnings("unused")
    private ErrorDetails() {
        this(EventType2.UNCLASSIFIED_ERROR, null, "", null, false);
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    @NonNull
    @Override
    public String toString() {
        // The stack trace is left out of the text and a null comment prints as empty, so a debug
        // error with message boom and no comment ends in message:boom comment:] (as debug metric).
        return String.format(Locale.ENGLISH, "[%s message:%s comment:%s]%s",
                getType(), errorMessage, getComment() != null ? getComment() : "",
                isDebug() ? " (as debug metric)" : "");
    }

    public ErrorDetails(EventType2 type, String comment, String errorMessage, String stackTrace) {
        this(type, comment, errorMessage, stackTrace, false);
    }

    public ErrorDetails(EventType2 type,
                        String comment,
                        String errorMessage,
                        String stackTrace,
                        boolean isDebug) {
        super(type, comment, false, isDebug);
        this.errorMessage = errorMessage;
        this.stackTrace = stackTrace;
    }

    public abstract static class BaseErrorBuilder<T extends BaseErrorBuilder<T>> extends MetricBuilder<T> {

        protected final String message;
        protected final String stackTrace;

        public BaseErrorBuilder(@NonNull Throwable t) {
            // The message passes through orDefault with "" as the second argument, and the stack
            // trace text comes from Log.getStackTraceString, before both go to the other
            // constructor.
            this(Defaults.orDefault(t.getMessage(), ""), Log.getStackTraceString(t));
        }

        public BaseErrorBuilder(@NonNull String message, @Nullable String stackTrace) {
            super();
            this.message = message;
            // A stack trace that Strings.isNotEmpty rejects is kept as null rather than as an
            // empty string.
            this.stackTrace = Strings.isNotEmpty(stackTrace) ? stackTrace : null;
        }
    }

    /**
     * Only use this builder if there is no better {@link EventType2} type
     */
    public static class UnclassifiedErrorBuilder extends BaseErrorBuilder<UnclassifiedErrorBuilder> {

        /**
         * Stays false unless asDebugMetric is called before build.
         */
        private boolean isDebug;

        public UnclassifiedErrorBuilder(@NonNull Throwable t) {
            super(t);
        }

        public UnclassifiedErrorBuilder(@NonNull String message, @Nullable String stacktrace) {
            super(message, stacktrace);
        }

        @NonNull
        public UnclassifiedErrorBuilder asDebugMetric() {
            isDebug = true;
            return self();
        }

        @NonNull
        public ErrorDetails build() {
            return new ErrorDetails(EventType2.UNCLASSIFIED_ERROR, comment, message, stackTrace, isDebug);
        }

        @NonNull
        @Override
        public UnclassifiedErrorBuilder self() {
            return this;
        }
    }
}
