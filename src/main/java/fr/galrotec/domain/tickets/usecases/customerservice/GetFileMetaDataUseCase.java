/*
 * Declares a use case that takes an Android Uri and yields either FileMetaData or one of two
 * nested Error values.
 */
package fr.galrotec.domain.tickets.usecases.customerservice;

import android.net.Uri;

import fr.galrotec.library.core.domain.usecase.EitherUseCaseWithParams;
import fr.galrotec.library.core.model.FileMetaData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GetFileMetaDataUseCase extends EitherUseCaseWithParams<
        /* PARAM */ Uri, /* RESULT */ FileMetaData,
        /* ERROR */ GetFileMetaDataUseCase.Error> {
    /**
     * Marker interface with no methods. Each of its two implementations exposes a single INSTANCE
     * through a private constructor.
     */
    interface Error {
        final class FileTooLargeException implements Error {
            public static final @NotNull GetFileMetaDataUseCase.Error.FileTooLargeException
            INSTANCE = new GetFileMetaDataUseCase.Error.FileTooLargeException();
            private FileTooLargeException() {}

            /**
             * Equality is by type rather than by reference, so any object of this class equals
             * INSTANCE. Null fails the instanceof check and gives false.
             */
            @Override
            public boolean equals(@Nullable Object o) {
                if (this == o) return true;
                return o instanceof GetFileMetaDataUseCase.Error.FileTooLargeException;
            }

            /**
             * A fixed constant keeps the hashCode contract, since every object equal to this one
             * belongs to the same class.
             */
            @Override
            public int hashCode() {
                return 1140284932;
            }

            /**
             * Returns the bare class name, without the identity hash that the default toString
             * would append.
             */
            @Override
            public @NotNull String toString() {
                return "FileTooLargeException";
            }
        }

        /**
         * Built the same way as FileTooLargeException: a private constructor, a shared INSTANCE,
         * type-based equals, a constant hash and a name-only toString.
         */
        final class InvalidFileException implements Error {
            public static final @NotNull GetFileMetaDataUseCase.Error.InvalidFileException
            INSTANCE = new GetFileMetaDataUseCase.Error.InvalidFileException();
            private InvalidFileException() {}

            @Override
            public boolean equals(@Nullable Object o) {
                if (this == o) return true;
                return o instanceof GetFileMetaDataUseCase.Error.InvalidFileException;
            }

            @Override
            public int hashCode() {
                return -1094809564;
            }

            @Override
            public @NotNull String toString() {
                return "InvalidFileException";
            }
        }
    }
}
