package fr.galrotec.domain.remoteconfig.models;

/**
 * A [RemoteConfigObjectType] is a type of [RemoteConfigType] that represents a remote config with a JSON object value.
 */
public interface RemoteConfigObjectType<T> extends RemoteConfigType {
}
