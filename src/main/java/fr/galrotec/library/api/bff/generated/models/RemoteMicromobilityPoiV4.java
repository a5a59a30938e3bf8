/*
 * Links RemoteMicromobilityPoiV4 to its custom kotlinx.serialization serializer, which Java code
 * fetches via RemoteMicromobilityPoiV4.COMPANION.serializer().
 */
package fr.galrotec.library.api.bff.generated.models;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Micro mobility point of interest.
 */
@Serializable(with = RemoteMicromobilityPoiV4Serializer.class)
public interface RemoteMicromobilityPoiV4 {

    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        private Companion() {
        }

        /**
         * Created once when Companion initialises; the private constructor rules out further
         * instances, so COMPANION always points here.
         */
        static final Companion INSTANCE = new Companion();

        @NotNull
        public final KSerializer<RemoteMicromobilityPoiV4> serializer() {
            return RemoteMicromobilityPoiV4Serializer.INSTANCE;
        }
    }
}
