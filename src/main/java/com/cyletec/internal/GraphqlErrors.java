/*
 * Holds the errors from a GraphQL response, read by Jackson from an "errors" array. Each
 * GraphqlError keeps its message and an ErrorClassification read from the nested "extensions"
 * object. getClassification unwraps that into an ErrorType, whose constants are matched against
 * camel-case JSON names such as "ValidationError". The outer list is copied on construction and
 * only exposed through a read-only view.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.jcip.annotations.Immutable;

import org.jetbrains.annotations.VisibleForTesting;

/**
 * The errors of a graphql request.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Immutable
public class GraphqlErrors {

    @SuppressWarnings("unused")
    public enum ErrorType {
        @JsonProperty("InvalidSyntax")
        INVALID_SYNTAX,
        @JsonProperty("ValidationError")
        VALIDATION_ERROR,
        @JsonProperty("DataFetchingException")
        DATA_FETCHING_EXCEPTION,
        @JsonProperty("NullValueInNonNullableField")
        NULL_VALUE_IN_NON_NULLABLE_FIELD,
        @JsonProperty("OperationNotSupported")
        OPERATION_NOT_SUPPORTED,
        @JsonProperty("ExecutionAborted")
        EXECUTION_ABORTED;
    }

    @JsonProperty("errors")
    private final List<GraphqlError> errors = new ArrayList<>();

    /**
     * The collection is copied, so later changes to the caller's collection do not reach this
     * object. A null collection gives an empty list.
     */
    public GraphqlErrors(final Collection<GraphqlError> errors) {
        if (errors != null) {
            this.errors.addAll(errors);
        }
    }

    /**
     * A GraphqlError
     *
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @Immutable
    public static class GraphqlError {
        private final String message;
        private final ErrorClassification extensions;

        /**
         * Public constructor.
         *
         * @param message        the error message to display
         * @param classification the error classification
         */
        @JsonCreator
        public GraphqlError(@JsonProperty(value = "message") final String message, @JsonProperty(
                value = "extensions") final ErrorClassification classification) {
            this.message = message;
            this.extensions = classification;
        }

        /**
         * Returns null when the error had no "extensions" object. It also returns null when
         * "extensions" was present but had no "classification" field, because the creator then
         * receives null.
         */
        public ErrorType getClassification() {
            return extensions != null ? ErrorClassification.getClassification(extensions) : null;
        }

        public String getMessage() {
            return message;
        }
    }

    public List<GraphqlError> getErrors() {
        // A new read-only wrapper is created on each call. It is backed by the internal list
        // rather than being a separate copy.
        return Collections.unmodifiableList(errors);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    @Immutable
    @VisibleForTesting
    public static class ErrorClassification {
        private final ErrorType classification;

        /**
         * Used for JSON deserialization.
         */
        @JsonCreator
        @VisibleForTesting
        public ErrorClassification(@JsonProperty(value = "classification") final ErrorType errorType) {
            this.classification = errorType;
        }


        /**
         * This static package-level accessor lets GraphqlError read the classification without
         * ErrorClassification exposing a public getter.
         */
        static ErrorType getClassification(final ErrorClassification errorClassification) {
            return errorClassification.classification;
        }
    }
}
