/*
 * Typed get and set of remote config values keyed by RemoteConfig, for one provider that carries a
 * priority.
 */
package fr.galrotec.library.core.featureflag

interface FeatureConfigProvider {
    /**
     * Current priority of this provider.
     */
    val priority: Int

    fun setInt(remoteFeatureConfig: RemoteConfig, value: Int?)

    fun setLong(remoteFeatureConfig: RemoteConfig, value: Long?)

    fun setString(remoteFeatureConfig: RemoteConfig, value: String?)

    fun setFloat(remoteFeatureConfig: RemoteConfig, value: Float?)

    fun getString(remoteFeatureConfig: RemoteConfig): String

    fun getInt(remoteFeatureConfig: RemoteConfig): Int

    fun getLong(remoteFeatureConfig: RemoteConfig): Long

    fun getFloat(remoteFeatureConfig: RemoteConfig): Float

    /**
     * The getters have non-null return types, so this is the check for whether the provider has a
     * value for the key.
     */
    fun hasRemoteConfig(remoteFeatureConfig: RemoteConfig): Boolean
}
