package fr.galrotec.domain.remoteconfig.models;

import org.jetbrains.annotations.NotNull;

/**
 * A [RemoteConfigType] is identified by a unique, non-null [key].
 */
public interface RemoteConfigType {

    /**
     * The key alone identifies a config, so no two types may share the same string.
     */
    @NotNull String getKey();

}
