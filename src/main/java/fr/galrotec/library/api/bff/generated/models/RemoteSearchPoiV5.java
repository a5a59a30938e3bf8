/*
 * Pairs RemoteSearchPoiV5 with RemoteSearchPoiV5Serializer for kotlinx.serialization and hands
 * that serializer out through one Companion object.
 */
package fr.galrotec.library.api.bff.generated.models;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable(with = RemoteSearchPoiV5Serializer.class)
public interface RemoteSearchPoiV5 {

    /**
     * As an interface field it is implicitly public static final and never reassigned.
     */
    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        private Companion() {
        }

        static final Companion INSTANCE = new Companion();

        @NotNull
        public final KSerializer<RemoteSearchPoiV5> serializer() {
            return RemoteSearchPoiV5Serializer.INSTANCE;
        }
    }
}
