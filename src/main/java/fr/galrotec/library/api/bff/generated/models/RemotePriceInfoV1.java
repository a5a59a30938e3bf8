/*
 * Associates RemotePriceInfoV1 with RemotePriceInfoV1Serializer under kotlinx.serialization and
 * exposes that serializer through the static COMPANION field.
 */
package fr.galrotec.library.api.bff.generated.models;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Price related information
 */
@Serializable(with = RemotePriceInfoV1Serializer.class)
public interface RemotePriceInfoV1 {

    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        private Companion() {
        }

        static final Companion INSTANCE = new Companion();

        @NotNull
        public final KSerializer<RemotePriceInfoV1> serializer() {
            return RemotePriceInfoV1Serializer.INSTANCE;
        }
    }
}
