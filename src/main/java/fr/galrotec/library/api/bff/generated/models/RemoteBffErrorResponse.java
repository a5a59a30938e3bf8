package fr.galrotec.library.api.bff.generated.models;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The status code is a primitive int, so it is never null; only the error code may be absent.
 */
@Serializable(with = RemoteBffErrorResponseSerializer.class)
public interface RemoteBffErrorResponse {

    /**
     * Null when the response carries no error code; callers must handle that case.
     */
    @Nullable
    String getErrorCode();

    @NotNull
    String getMessage();

    int getStatusCode();

    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        private Companion() {
        }

        static final Companion INSTANCE = new Companion();

        @NotNull
        public final KSerializer<RemoteBffErrorResponse> serializer() {
            return RemoteBffErrorResponseSerializer.INSTANCE;
        }
    }
}
