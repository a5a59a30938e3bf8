/*
 * Binds RemotePoiDetailSubSectionV1 to a custom kotlinx.serialization serializer and offers it
 * from one shared Companion object.
 */
package fr.galrotec.library.api.bff.generated.models;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Sub-section for POI details
 */
@Serializable(with = RemotePoiDetailSubSectionV1Serializer.class)
public interface RemotePoiDetailSubSectionV1 {

    /**
     * Interface constants are implicitly public static final, so this alias to Companion.INSTANCE
     * cannot be reassigned.
     */
    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        private Companion() {
        }

        static final Companion INSTANCE = new Companion();

        @NotNull
        public final KSerializer<RemotePoiDetailSubSectionV1> serializer() {
            return RemotePoiDetailSubSectionV1Serializer.INSTANCE;
        }
    }
}
