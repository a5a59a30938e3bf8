/*
 * Gives RemoteManageAddressBookmarkOperationV2 an explicitly named kotlinx.serialization
 * serializer and a single Companion whose serializer() returns it.
 */
package fr.galrotec.library.api.bff.generated.models;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable(with = RemoteManageAddressBookmarkOperationV2Serializer.class)
public interface RemoteManageAddressBookmarkOperationV2 {

    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    /**
     * Private constructor plus the static INSTANCE field limit the class to one object, shared by
     * every caller.
     */
    final class Companion {
        private Companion() {
        }

        static final Companion INSTANCE = new Companion();

        @NotNull
        public final KSerializer<RemoteManageAddressBookmarkOperationV2> serializer() {
            return RemoteManageAddressBookmarkOperationV2Serializer.INSTANCE;
        }
    }
}
