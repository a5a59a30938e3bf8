package fr.galrotec.domain.remoteconfig.models;

/**
 * A [RemoteConfigStringType] is a type of [RemoteConfigType] that represents a remote config with a string value.
 */
public interface RemoteConfigStringType extends RemoteConfigType {
}
