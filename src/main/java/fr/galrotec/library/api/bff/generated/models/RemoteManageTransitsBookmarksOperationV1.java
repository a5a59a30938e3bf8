/*
 * Attaches RemoteManageTransitsBookmarksOperationV1Serializer to
 * RemoteManageTransitsBookmarksOperationV1 for kotlinx.serialization and exposes it from a static
 * Companion singleton.
 */
package fr.galrotec.library.api.bff.generated.models;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Naming the serializer here makes the kotlinx.serialization plugin use it for this interface
 * instead of generating one.
 */
@Serializable(with = RemoteManageTransitsBookmarksOperationV1Serializer.class)
public interface RemoteManageTransitsBookmarksOperationV1 {

    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        private Companion() {
        }

        static final Companion INSTANCE = new Companion();

        @NotNull
        public final KSerializer<RemoteManageTransitsBookmarksOperationV1> serializer() {
            return RemoteManageTransitsBookmarksOperationV1Serializer.INSTANCE;
        }
    }
}
