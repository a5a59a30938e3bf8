/*
 * Assigns RemoteNextStopsRequestIdV1 a dedicated kotlinx.serialization serializer and makes it
 * reachable through a singleton Companion and its serializer() method.
 */
package fr.galrotec.library.api.bff.generated.models;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * next-stops Api request identifier.
 */
@Serializable(with = RemoteNextStopsRequestIdV1Serializer.class)
public interface RemoteNextStopsRequestIdV1 {

    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        private Companion() {
        }

        static final Companion INSTANCE = new Companion();

        @NotNull
        public final KSerializer<RemoteNextStopsRequestIdV1> serializer() {
            return RemoteNextStopsRequestIdV1Serializer.INSTANCE;
        }
    }
}
