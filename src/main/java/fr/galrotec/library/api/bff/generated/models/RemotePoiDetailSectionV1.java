/*
 * Declares RemotePoiDetailSectionV1 as serialized by RemotePoiDetailSectionV1Serializer and
 * exposes that serializer to Java via COMPANION.
 */
package fr.galrotec.library.api.bff.generated.models;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * The with argument replaces the plugin-generated serializer with the named class for this
 * interface.
 */
@Serializable(with = RemotePoiDetailSectionV1Serializer.class)
public interface RemotePoiDetailSectionV1 {

    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        private Companion() {
        }

        static final Companion INSTANCE = new Companion();

        @NotNull
        public final KSerializer<RemotePoiDetailSectionV1> serializer() {
            return RemotePoiDetailSectionV1Serializer.INSTANCE;
        }
    }
}
