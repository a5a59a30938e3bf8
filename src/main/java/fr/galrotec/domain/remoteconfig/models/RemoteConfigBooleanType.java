package fr.galrotec.domain.remoteconfig.models;

/**
 * A [RemoteConfigBooleanType] is a type of [RemoteConfigType] that represents a remote config with a boolean value.
 */
public interface RemoteConfigBooleanType extends RemoteConfigType {
}
