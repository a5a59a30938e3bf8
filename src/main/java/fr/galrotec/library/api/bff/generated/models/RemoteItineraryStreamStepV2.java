/*
 * Pairs RemoteItineraryStreamStepV2 with RemoteItineraryStreamStepV2Serializer for
 * kotlinx.serialization; the serializer is obtained as COMPANION.serializer().
 */
package fr.galrotec.library.api.bff.generated.models;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Model representing an itinerary step.
 */
@Serializable(with = RemoteItineraryStreamStepV2Serializer.class)
public interface RemoteItineraryStreamStepV2 {

    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    /**
     * Final nested class with a private constructor, so INSTANCE below is its only object, built
     * when the class initialises.
     */
    final class Companion {
        private Companion() {
        }

        static final Companion INSTANCE = new Companion();

        @NotNull
        public final KSerializer<RemoteItineraryStreamStepV2> serializer() {
            return RemoteItineraryStreamStepV2Serializer.INSTANCE;
        }
    }
}
