/*
 * Connects RemoteTrackEventMetadataV2 to RemoteTrackEventMetadataV2Serializer for
 * kotlinx.serialization and makes it available through a static Companion singleton.
 */
package fr.galrotec.library.api.bff.generated.models;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Metadata for the event
 */
@Serializable(with = RemoteTrackEventMetadataV2Serializer.class)
public interface RemoteTrackEventMetadataV2 {

    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        private Companion() {
        }

        static final Companion INSTANCE = new Companion();

        /**
         * Returns the serializer class that the annotation names, via its INSTANCE field, for Java
         * callers.
         */
        @NotNull
        public final KSerializer<RemoteTrackEventMetadataV2> serializer() {
            return RemoteTrackEventMetadataV2Serializer.INSTANCE;
        }
    }
}
