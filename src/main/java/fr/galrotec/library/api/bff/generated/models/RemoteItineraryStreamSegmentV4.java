/*
 * Associates RemoteItineraryStreamSegmentV4 with RemoteItineraryStreamSegmentV4Serializer and
 * exposes it via a singleton Companion; the kotlin.Deprecated annotation makes Kotlin callers see
 * a deprecation warning.
 */
package fr.galrotec.library.api.bff.generated.models;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Defines a segment.
 *
 * @deprecated Deprecated in OpenAPI
 */
@kotlin.Deprecated(message = "Deprecated in OpenAPI")
@Serializable(with = RemoteItineraryStreamSegmentV4Serializer.class)
public interface RemoteItineraryStreamSegmentV4 {

    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        private Companion() {
        }

        static final Companion INSTANCE = new Companion();

        @NotNull
        public final KSerializer<RemoteItineraryStreamSegmentV4> serializer() {
            return RemoteItineraryStreamSegmentV4Serializer.INSTANCE;
        }
    }
}
