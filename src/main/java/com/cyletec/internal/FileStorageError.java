/*
 * Error event for a file-storage failure that carries the affected file name and is tagged
 * FILE_STORAGE_ERROR through ErrorDetails. Code creates it with FileStorageErrorBuilder, which
 * starts from a message and error class or from a Throwable, takes an optional file name, and
 * calls the public constructor. Jackson uses the private no-argument constructor instead.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.jcip.annotations.Immutable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Immutable
public class FileStorageError extends ErrorDetails {
    @JsonProperty("filename")
    private final String fileName;

    /**
     * Private constructor used by Jackson, parsing from a json representation.
     */
    @SuppressWarnings("unused")
    private FileStorageError() {
        // Placeholder values for the chained constructor; Jackson then sets fileName from the
        // filename property.
        this(null, "", null, "");
    }

    public String getFileName() {
        return fileName;
    }

    public FileStorageError(final String message, final String code, final String errorClass, final String fileName) {
        super(EventType2.FILE_STORAGE_ERROR, message, code, errorClass);
        this.fileName = fileName;
    }

    public static final class FileStorageErrorBuilder extends BaseErrorBuilder<FileStorageErrorBuilder> {

        /**
         * Starts empty, so build passes null only when withFileName was given null.
         */
        private String fileName = "";

        public FileStorageErrorBuilder(final String message, final String errorClass) {
            super(message, errorClass);
        }

        public FileStorageErrorBuilder(final Throwable throwable) {
            super(throwable);
        }

        public FileStorageErrorBuilder withFileName(final String fileName) {
            this.fileName = fileName;
            return self();
        }

        @Override
        public FileStorageErrorBuilder self() {
            return this;
        }

        public FileStorageError build() {
            // Passes the inherited comment, message and stackTrace fields, then fileName, to the
            // public constructor in that order.
            return new FileStorageError(comment, message, stackTrace, fileName);
        }

    }
}
