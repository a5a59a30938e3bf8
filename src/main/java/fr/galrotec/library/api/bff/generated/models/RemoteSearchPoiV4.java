/*
 * Ties RemoteSearchPoiV4 to a custom kotlinx.serialization serializer, fetched from Java as
 * RemoteSearchPoiV4.COMPANION.serializer().
 */
package fr.galrotec.library.api.bff.generated.models;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable(with = RemoteSearchPoiV4Serializer.class)
public interface RemoteSearchPoiV4 {

    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    /**
     * Final with a private constructor, so the eagerly created INSTANCE is the only Companion.
     */
    final class Companion {
        private Companion() {
        }

        static final Companion INSTANCE = new Companion();

        @NotNull
        public final KSerializer<RemoteSearchPoiV4> serializer() {
            return RemoteSearchPoiV4Serializer.INSTANCE;
        }
    }
}
