package fr.galrotec.domain.remoteconfig.models;

/**
 * A [RemoteConfigIntegerType] is a type of [RemoteConfigType] that represents a remote config with an integer value.
 */
public interface RemoteConfigIntegerType extends RemoteConfigType {

    /**
     * The minimum value expected for this remote config.
     */
    int getMin();

}
