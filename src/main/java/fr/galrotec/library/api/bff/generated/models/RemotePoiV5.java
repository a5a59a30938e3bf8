/*
 * Wires RemotePoiV5 to RemotePoiV5Serializer for kotlinx.serialization, with the serializer
 * reachable from Java as RemotePoiV5.COMPANION.serializer().
 */
package fr.galrotec.library.api.bff.generated.models;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Details of a POI
 */
@Serializable(with = RemotePoiV5Serializer.class)
public interface RemotePoiV5 {

    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    /**
     * Only INSTANCE can exist, since the constructor is private and the class final.
     */
    final class Companion {
        private Companion() {
        }

        static final Companion INSTANCE = new Companion();

        @NotNull
        public final KSerializer<RemotePoiV5> serializer() {
            return RemotePoiV5Serializer.INSTANCE;
        }
    }
}
