/*
 * Error details for a JSON parsing failure, always tagged with the PARSING_ERROR event type and
 * carrying the simple name of the class that parsing targeted. The nested builder starts from
 * either a throwable or an id and message, optionally takes the target class, and build() creates
 * the immutable result.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.jcip.annotations.Immutable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Immutable
public class ParsingErrorWithClass extends ErrorDetails {

    @JsonProperty("targetClass")
    private final String targetClass;

    /**
     * Default constructor to use by the deserializer.
     */
    private ParsingErrorWithClass() {
        // Supplies an empty message and null id, stack trace and target class; these remain when
        // the JSON omits the fields.
        this(null, "", null, null);
    }

    /**
     * The simple name of the class that was intended to parse the JSON (if known).
     *
     * @return the simple name of the target class
     */
    public String getTargetClass() {
        return targetClass;
    }

    public ParsingErrorWithClass(
            final String id,
            final String message,
            final String stackTrace,
            final String targetClass) {
        super(Metric.EventType2.PARSING_ERROR, id, message, stackTrace);
        this.targetClass = targetClass;
    }

    public static final class ParsingErrorBuilder
            extends ErrorDetails.BaseErrorBuilder<ParsingErrorBuilder> {

        private String targetClassName;

        public ParsingErrorBuilder(final Throwable throwable) {
            super(throwable);
        }

        public ParsingErrorWithClass build() {
            // The inherited comment field is passed as the id argument.
            return new ParsingErrorWithClass(comment, message, stackTrace, targetClassName);
        }

        @Override
        public ParsingErrorBuilder self() {
            return this;
        }

        public ParsingErrorBuilder(final String id, final String message) {
            super(id, message);
        }

        public ParsingErrorBuilder withTargetClass(final Class<?> targetClass) {
            // Only the simple name is kept, so same-named classes in different packages cannot be
            // told apart; a null class throws NullPointerException.
            this.targetClassName = targetClass.getSimpleName();
            return this;
        }
    }
}
