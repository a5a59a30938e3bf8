/*
 * Gives RemotePoiV6 its own kotlinx.serialization serializer, RemotePoiV6Serializer, and publishes
 * it through a single Companion instance.
 */
package fr.galrotec.library.api.bff.generated.models;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Details of a POI
 */
@Serializable(with = RemotePoiV6Serializer.class)
public interface RemotePoiV6 {

    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        private Companion() {
        }

        static final Companion INSTANCE = new Companion();

        /**
         * Each call reads RemotePoiV6Serializer.INSTANCE; nothing is cached in Companion itself.
         */
        @NotNull
        public final KSerializer<RemotePoiV6> serializer() {
            return RemotePoiV6Serializer.INSTANCE;
        }
    }
}
