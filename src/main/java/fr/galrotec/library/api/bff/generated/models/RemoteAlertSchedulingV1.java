/*
 * Binds RemoteAlertSchedulingV1 to RemoteAlertSchedulingV1Serializer for kotlinx.serialization and
 * hands that serializer out through one static Companion object.
 */
package fr.galrotec.library.api.bff.generated.models;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Scheduling defining when an alert should be triggered/visible.
 */
@Serializable(with = RemoteAlertSchedulingV1Serializer.class)
public interface RemoteAlertSchedulingV1 {

    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        private Companion() {
        }

        /**
         * With the constructor private, this eagerly built instance is the only Companion that can
         * exist.
         */
        static final Companion INSTANCE = new Companion();

        @NotNull
        public final KSerializer<RemoteAlertSchedulingV1> serializer() {
            return RemoteAlertSchedulingV1Serializer.INSTANCE;
        }
    }
}
