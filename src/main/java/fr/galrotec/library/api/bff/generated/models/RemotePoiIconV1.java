/*
 * Sets RemotePoiIconV1Serializer as the kotlinx.serialization serializer of RemotePoiIconV1 and
 * exposes it through a static Companion.
 */
package fr.galrotec.library.api.bff.generated.models;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Poi icon model.
 */
@Serializable(with = RemotePoiIconV1Serializer.class)
public interface RemotePoiIconV1 {

    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        private Companion() {
        }

        static final Companion INSTANCE = new Companion();

        /**
         * Java entry point to the serializer the annotation names, read from its INSTANCE field.
         */
        @NotNull
        public final KSerializer<RemotePoiIconV1> serializer() {
            return RemotePoiIconV1Serializer.INSTANCE;
        }
    }
}
